/*
 * Verifies the phone number passed in the "phone" extra through a captcha step and then an SMS
 * code. Tapping the get-code button fetches an image captcha and shows it in a popup. The popup
 * hands the typed captcha back through codeResult, which requests an SMS code; on success a
 * 100-second countdown disables the button. Confirming sends the phone and the typed code to the
 * server and closes the screen with RESULT_OK on success. If SMS permission is granted, a content
 * observer on the SMS provider is given the code field. onDestroy cancels the countdown and
 * unregisters the observer.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.GetCodePopupWindow;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SmsContent;
import com.dradano.widget.XPermissionUtils;

import java.util.HashMap;

public class CheckDeviceActivity extends BaseActivity implements GetCodePopupWindow.codeResult {

    /**
     * Set in initView and used for toasts and network checks, so it is null until initView has
     * run.
     */
    private Context mContext;
    @BindView(R.id.group_chatinfo)
    ImageButton mGroupChatinfo;

    @BindView(R.id.eT_CheckCode)
    ClearEditText mETCheckCode;

    @BindView(R.id.btn_CheckCode)
    Button mBtnCheckCode;

    @BindView(R.id.rL_Sure)
    Button mRLSure;

    @BindView(R.id.tV_VerifyPhoneNum)
    TextView mTVVerifyPhoneNum;
    /**
     * Stays null when the intent has no extras, and null is then sent as the phone in every
     * request.
     */
    private String mPhone;
    private GetCodePopupWindow getCodePopupWindow;
    private SmsContent smsContent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_device_layout);
        ButterKnife.bind(this);
        // Must run after bind, because initView writes to the bound phone text view.
        initView();
    }

    private void initView() {
        setNavTitle("验证手机号码");
        mContext = this;
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mPhone = mBundle.getString("phone");
            mTVVerifyPhoneNum.setText(mPhone);
        }

        // Created once per activity. The popup's codeResult and codeRefresh callbacks route back
        // into this class.
        getCodePopupWindow = new GetCodePopupWindow(this);
        getCodePopupWindow.setCodeResult(this);
        // Requested at creation so the SMS observer can be registered before the code message
        // arrives.
        setRequestPermission();
    }

    @OnClick({R.id.btn_CheckCode, R.id.rL_Sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_CheckCode:
                // Type 1 opens the popup with a fresh captcha image. Type 2, used by codeRefresh,
                // only swaps the image in the popup already shown.
                getImgCode(1);
                break;
            case R.id.rL_Sure:
                checkCode();
                break;
        }
    }

    private void checkCode() {
        // Trimmed so that input made only of whitespace counts as empty.
        String sCheckCode = mETCheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(sCheckCode)) {
            CommonUtil.showToast(mContext, "请输入验证码");
            return;
        }

        // The dialog is shown before the network check, so the offline path must dismiss it too.
        // It may be null, hence the checks here and in both callbacks.
        LoadingViewDialog regLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (regLoadingViewDialog != null) {
                regLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Copied into a final local so the anonymous callback can use it.
        final LoadingViewDialog loadingViewDialog = regLoadingViewDialog;
        MyCallBack.getCode(mPhone, sCheckCode, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object result) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                HashMap mHashMap = (HashMap) result;
                // The result is read as a map. An "iRet" whose text is "0" means the code was
                // accepted; any other value shows the server's "sMsg".
                if ("0".equals(mHashMap.get("iRet").toString())) {
                    // RESULT_OK tells the calling activity that the phone was verified.
                    CheckDeviceActivity.this.setResult(Activity.RESULT_OK);
                    CheckDeviceActivity.this.finish();
                } else {
                    CommonUtil.showToast(mContext, mHashMap.get("sMsg").toString());
                }
            }

            @Override
            public void RequestFail(String msg) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, msg);
            }
        });
    }

    private void getImgCode(final int type) {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        LoginAndRegisterCallBack.getImgCode(mPhone, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object result) {
                if (type == 1) {
                    getCodePopupWindow.showCodePopupWindow((Bitmap) result);
                } else {
                    getCodePopupWindow.setImg((Bitmap) result);
                }
            }

            @Override
            public void RequestFail(String msg) {
                CommonUtil.showToast(mContext, msg);
            }
        });
    }

    private void setRequestPermission() {
        // Request code 315 identifies this permission request. A denial leaves smsContent null and
        // no observer registered.
        XPermissionUtils.requestPermissions(mContext, 315, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                CommonUtil.showLog("onPermissionGranted", "onPermissionGranted");
                try {
                    // 获取短信
                    smsContent = new SmsContent(new Handler(), mContext, mETCheckCode);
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

    private void sendMsg(String sCode) {
        // The loading dialog is shown first and dismissed on every exit path: offline, success and
        // failure.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        LoginAndRegisterCallBack.getVerifyCodeV2(mPhone, sCode, 1, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object result) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    HashMap mHashMap = (HashMap) result;
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        // The countdown runs 100000 ms in 1000 ms ticks. A tick with 59500 ms left
                        // shows 59500 / 1000 = 59 seconds, because of integer division.
                        mc = new MyCount(100000, 1000);
                        mc.start();
                        CommonUtil.showToast(mContext, mHashMap.get("sMsg").toString());
                        // The popup is dismissed only on success, so after a failure the user can
                        // retry the captcha in place.
                        getCodePopupWindow.dismiss();
                    } else {
                        CommonUtil.showToast(mContext, mHashMap.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String msg) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, msg);
            }
        });
    }

    @Override
    public void codeResult(String codes) {
        sendMsg(codes);
    }

    @Override
    public void codeRefresh() {
        // Called when the popup asks for a new captcha image, which replaces the current one
        // without reopening the popup.
        getImgCode(2);
    }

    // 定义一个倒计时的内部类
    public class MyCount extends CountDownTimer {
        /**
         * Arguments are the total duration and the tick interval, both in milliseconds.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button's style is restored and it becomes clickable
            // again so a new code can be requested.
            mBtnCheckCode.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
            mBtnCheckCode.setText("  重新获取  ");
            mBtnCheckCode.setClickable(true);
            mBtnCheckCode.setTextColor(getResources().getColor(R.color.c2b2b2d));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mBtnCheckCode.setBackgroundResource(R.drawable.selector_linear_item);
            mBtnCheckCode.setText(" " + millisUntilFinished / 1000 + "秒后重新获取  ");
            // Keeps the button unclickable on every tick, so no new request can start during the
            // countdown.
            mBtnCheckCode.setClickable(false);
            mBtnCheckCode.setTextColor(getResources().getColor(R.color.c602b2b2d));
        }
    }

    /**
     * Null until the first successful SMS request, so onDestroy checks it before cancelling.
     */
    private MyCount mc;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mc != null) {
            // Cancelled so that later ticks do not update views of a destroyed activity.
            mc.cancel();
        }
        try {
            // Null when permission was denied or registration failed, so there is nothing to
            // unregister.
            if (smsContent != null) {
                getContentResolver().unregisterContentObserver(smsContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
