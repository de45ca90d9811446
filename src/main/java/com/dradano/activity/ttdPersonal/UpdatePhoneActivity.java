/*
 * Runs the first step of changing the account's phone number. Tapping the button checks the typed
 * number and fetches an image captcha, which GetCodePopupWindow shows. The popup hands the typed
 * captcha back through codeResult, and verifyCode then requests an SMS code for the number. On
 * success, a countdown disables the button until it ends. nextStep checks both fields and forwards
 * them to UpdatePhoneTwoActivity. onDestroy cancels the countdown and unregisters the SMS
 * observer, which exists only if the permission was granted.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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

/**
 * Implementing codeResult lets the popup report back here, both when the user submits a captcha
 * and when the user asks for a new image.
 */
public class UpdatePhoneActivity extends BaseActivity implements GetCodePopupWindow.codeResult {

    public Activity mContext;
    public SmsContent smsContent;
    public Button btn_CheckCodes;
    public ClearEditText eT_PhoneNum;
    public ClearEditText eT_code;
    public GetCodePopupWindow getCodePopupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        mContext = this;
        // The popup and its callback are set up before initUI attaches the button listener,
        // because getImgCode's success path uses getCodePopupWindow.
        getCodePopupWindow = new GetCodePopupWindow(this);
        getCodePopupWindow.setCodeResult(this);
        initUI();
        setNavTitle("更换手机号");
        setRequestPermission();
    }

    private void setRequestPermission() {
        // The observer is created only in the granted branch, so smsContent stays null when
        // permission is denied; onDestroy checks for that null.
        XPermissionUtils.requestPermissions(this, 316, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                CommonUtil.showLog("onPermissionGranted", "onPermissionGranted");

                try {
                    // eT_code is passed in here, so initUI must already have run, which the call
                    // order in onCreate guarantees. The Handler is built on the main thread, so
                    // observer callbacks posted through it run on the UI thread.
                    smsContent = new SmsContent(new Handler(), UpdatePhoneActivity.this, eT_code);
                    getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void onPermissionDenied() {

            }
        });
    }

    private void initUI() {
        btn_CheckCodes = (Button) $(R.id.btn_CheckCode);
        eT_PhoneNum = (ClearEditText) $(R.id.eT_PhoneNum);
        eT_code = (ClearEditText) $(R.id.eT_code);

        btn_CheckCodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImgCode(1);
            }
        });
    }

    /**
     * The SMS code is not checked with the server here; both raw strings go out under the keys
     * "phoneNum" and "sCheckCode", and the next screen must read those same keys.
     */
    public void nextStep(View ver) {
        //验证 号码
        String phoneNum = eT_PhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            CommonUtil.showToast(mContext, "请输入手机号码");
            return;
        }
        if (!CommonUtil.isVerification(phoneNum, "phone")) {
            CommonUtil.showToast(mContext, "手机号码不正确");
            return;
        }
        String sCheckCode = eT_code.getText().toString().trim();
        if (TextUtils.isEmpty(sCheckCode)) {
            CommonUtil.showToast(mContext, "请输入验证码");
            return;
        }
        Bundle b = new Bundle();
        b.putString("phoneNum",phoneNum);
        b.putString("sCheckCode",sCheckCode);

        readyGo(UpdatePhoneTwoActivity.class,b);

    }

    /**
     * The phone number is checked again because the user may have edited it while the captcha
     * popup was open.
     */
    private void verifyCode(final String sCode) {
        final String sRegisterPhone = eT_PhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入新手机号码");
            return;
        }
        if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
            return;
        }
        // The loading dialog appears before the network check, so every exit dismisses it:
        // offline, success and failure.
        final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (codeLoadingViewDialog != null) {
                codeLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        LoginAndRegisterCallBack.getVerifyCodeV2(sRegisterPhone, sCode, 1, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object result) {
                try {
                    if (codeLoadingViewDialog != null) {
                        codeLoadingViewDialog.dismiss();
                    }
                    HashMap<String, Object> map = (HashMap<String, Object>) result;
                    String iRet = map.get("iRet").toString();
                    // Only iRet "0" starts the countdown and closes the popup; any other value
                    // shows the server message and keeps the popup open for another try. For
                    // example, MyCount(100000, 1000) runs 100 seconds and ticks once per second.
                    if ("0".equals(iRet)) {
                        myCount = new MyCount(100000, 1000);
                        myCount.start();//启动计时器
                        CommonUtil.showToast(mContext, map.get("sMsg").toString());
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

    @Override
    public void codeResult(String codes) {
        verifyCode(codes);
    }

    @Override
    public void codeRefresh() {
        getImgCode(2);
    }

    /**
     * A type of 1 opens the popup with the new image, and any other value (refresh passes 2) only
     * swaps the image in the open popup.
     */
    private void getImgCode(final int type) {
        String sRegisterPhone = eT_PhoneNum.getText().toString().trim();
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
            public void RequestScuess(Object result) {
                if (type == 1) {
                    getCodePopupWindow.showCodePopupWindow((Bitmap) result);
                } else {
                    getCodePopupWindow.setImg((Bitmap) result);
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    /**
     * Assigned only after a successful SMS request, so it stays null until then.
     */
    private MyCount myCount;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
        try {
            if (smsContent != null) {
                getContentResolver().unregisterContentObserver(smsContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * 验证码的倒计时
    */
    public class MyCount extends CountDownTimer {
        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the clickable look so the user can request a new captcha and code.
            btn_CheckCodes.setBackgroundResource(R.drawable.login_getcode);
            btn_CheckCodes.setText("  重新获取  ");
            btn_CheckCodes.setEnabled(true);
            btn_CheckCodes.setTextColor(getResources().getColor(R.color.c262626));

        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_CheckCodes.setBackgroundResource(R.drawable.login_getcodewait);
            // Integer division drops the fraction; for example, 57400 ms gives " 57秒后获取 ".
            // Re-disabling the button on every tick keeps it locked for the whole countdown.
            btn_CheckCodes.setText(" " + millisUntilFinished / 1000 + "秒后获取 ");
            btn_CheckCodes.setEnabled(false);
            btn_CheckCodes.setTextColor(getResources().getColor(R.color.white));

        }
    }
}
