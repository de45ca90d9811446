/*
 * Runs the first step of a password reset. The user enters a phone number, solves an image captcha
 * in a popup to request an SMS code, then sends the phone number and code on to
 * SetNewPasswordActivity. The check-code button calls getImgCode(1) to fetch the captcha and show
 * the popup. The popup answers through codeResult, which calls verifyCode, or through codeRefresh,
 * which calls getImgCode(2). A successful verify starts a countdown that locks the button. If the
 * SMS permission is granted, an SmsContent observer is registered, and onDestroy unregisters it
 * and cancels the timer.
 */
package com.dradano.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.GetCodePopupWindow;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SmsContent;
import com.dradano.widget.XPermissionUtils;

import java.util.HashMap;

public class ForgotPasswordNewActivity extends BaseActivity implements GetCodePopupWindow.codeResult {

    @BindView(R.id.tV_NavTitle)
    TextView mTVNavTitle;
    @BindView(R.id.eT_PhoneNum)
    ClearEditText mETPhoneNum;
    @BindView(R.id.eT_code)
    ClearEditText mETCode;
    @BindView(R.id.btn_CheckCode)
    Button mBtnCheckCode;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    private GetCodePopupWindow getCodePopupWindow;
    /**
     * Always this activity; it is kept as a field so the anonymous callbacks can pass it to toasts
     * and network checks.
     */
    private Activity mContext;
    /**
     * Holds the countdown from the latest successful verify so onDestroy can cancel it and stop
     * later ticks from touching the button.
     */
    private MyCount mMyCount;
    /**
     * Stays null unless the SMS permission was granted, which is why onDestroy checks it before
     * unregistering.
     */
    private SmsContent smsContent;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The try block keeps a failure in unregistering or cancelling from being thrown out of
        // onDestroy.
        try {
            if (smsContent != null) {
                this.getContentResolver().unregisterContentObserver(smsContent);
            }
            if (mMyCount != null) {
                mMyCount.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_layout);
        ButterKnife.bind(this);
        mContext = this;
        // The popup gets this activity as its listener, so captcha input comes back through
        // codeResult and refresh requests through codeRefresh.
        getCodePopupWindow = new GetCodePopupWindow(this);
        getCodePopupWindow.setCodeResult(this);
        setNavTitle("忘记密码");

        setRequestPermission();
    }

    private void setRequestPermission() {

        XPermissionUtils.requestPermissions(this, 313, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                try {
                    // The observer is given the code field and watches the SMS content URI and its
                    // descendants (notifyForDescendants is true).
                    smsContent = new SmsContent(new Handler(), ForgotPasswordNewActivity.this, mETCode);
                    //注册
                    ForgotPasswordNewActivity.this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);

                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void onPermissionDenied() {

            }
        });
    }

    /**
     * A type of 1 opens the popup with the fetched image. Any other value, here 2 from
     * codeRefresh, only swaps the image in the popup. The phone number must be non-empty, pass the
     * phone check and have a network before any request is made.
     */
    private void getImgCode(final int type) {
        String sRegisterPhone = mETPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号");
            return;
        }
        if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
            return;
        }
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        LoginAndRegisterCallBack.getImgCode(sRegisterPhone, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (type == 1) {
                    getCodePopupWindow.showCodePopupWindow((Bitmap) object);
                } else {
                    getCodePopupWindow.setImg((Bitmap) object);
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });
    }


    private void verifyCode(String sCode) {
        String phoneNum = mETPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            CommonUtil.showToast(mContext, "请输入手机号");
            return;
        }
        if (!CommonUtil.isVerification(phoneNum, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
            return;
        }
        // The loading dialog is shown before the network check, so the no-network path must
        // dismiss it before returning.
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (codeLoadingViewDialog != null) {
                codeLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        LoginAndRegisterCallBack.getVerifyCodeV2(phoneNum, sCode, 1, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                try {
                    // The response is read as a map holding "iRet" and "sMsg". A failed cast or a
                    // missing key throws, and the error is only printed; the dialog was already
                    // dismissed above.
                    HashMap map = (HashMap) object;
                    if ("0".equals(map.get("iRet").toString())) {
                        // The timer runs 100000 ms in 1000 ms steps, so the button shows about 100
                        // seconds and counts down to zero.
                        mMyCount = new MyCount(100000, 1000);
                        mMyCount.start();
                        CommonUtil.showToast(mContext, map.get("sMsg").toString());
                        // The popup closes only on success, so after a failure the user can try
                        // the captcha again without reopening it.
                        getCodePopupWindow.dismiss();
                    } else {
                        CommonUtil.showToast(mContext, map.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });

    }


    @OnClick({R.id.tV_NavTitle, R.id.btn_CheckCode, R.id.btn_sure})
    public void onViewClicked(View view) {
        // The title view is bound to this handler but has no case, so clicking it does nothing.
        switch (view.getId()) {
            case R.id.btn_CheckCode:
                getImgCode(1);
                break;
            case R.id.btn_sure:
                nextStep();
                break;
        }
    }

    /**
     * The code is checked only for being non-empty here. It goes to the next screen under "code",
     * with the number under "phone".
     */
    private void nextStep() {
        String phoneNum = mETPhoneNum.getText().toString().trim();
        String checkCode = mETCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            CommonUtil.showToast(mContext, "请输入手机号");
            return;
        }
        if (!CommonUtil.isVerification(phoneNum, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(checkCode)) {
            CommonUtil.showToast(mContext, "请输入验证码");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("code", checkCode);
        bundle.putString("phone", phoneNum);
        readyGo(SetNewPasswordActivity.class, bundle);

    }

    @Override
    public void codeResult(String codes) {
        verifyCode(codes);
    }

    @Override
    public void codeRefresh() {
        getImgCode(2);
    }


    /**
     * The class is non-static so its callbacks can reach the button and getResources of the
     * enclosing activity.
     */
    class MyCount extends CountDownTimer {

        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            mBtnCheckCode.setBackgroundResource(R.drawable.login_getcodewait);
            // Integer division drops the remainder, so 45300 ms remaining displays as 45.
            mBtnCheckCode.setText(" " + millisUntilFinished / 1000 + "秒后获取 ");
            mBtnCheckCode.setEnabled(false);
            mBtnCheckCode.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onFinish() {
            // Restores the normal look and re-enables the button so a new captcha can be
            // requested.
            mBtnCheckCode.setBackgroundResource(R.drawable.login_getcode);
            mBtnCheckCode.setText("  重新获取  ");
            mBtnCheckCode.setEnabled(true);
            mBtnCheckCode.setTextColor(getResources().getColor(R.color.c262626));
        }
    }
}
