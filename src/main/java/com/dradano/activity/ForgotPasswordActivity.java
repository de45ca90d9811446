/*
 * Drives a password-reset screen in two steps that share one layout. In the first step the phone
 * number is checked, an image code is fetched into GetCodePopupWindow, and that code is sent to
 * request an SMS code; success starts the MyCount countdown on the get-code button. nextStep then
 * hides the code views and shows the new-password views. In the second step confirmPwd sends the
 * phone, SMS code and new password together. An SMS content observer, registered once permission
 * is granted, is handed the code field, and onDestroy unregisters it and cancels the countdown.
 */
package com.dradano.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

/**
 * 忘记密码页面类
 */

public class ForgotPasswordActivity extends BaseActivity implements GetCodePopupWindow.codeResult{

    /**
     * Set to this activity in onCreate and used as the context for toasts and network checks
     * inside the anonymous callbacks.
     */
    public Activity mContext;

    @BindView(R.id.eT_PhoneNum)
    public ClearEditText eTPhoneNum;
    @BindView(R.id.eT_code)
    public ClearEditText eTCode;
    @BindView(R.id.btn_CheckCode)
    public Button btnCheckCode;
    @BindView(R.id.rl_loginandreg)
    public RelativeLayout rlLoginandreg;
    @BindView(R.id.ll_code)
    public LinearLayout llCode;
    @BindView(R.id.eT_psw)
    public ClearEditText eTPsw;
    @BindView(R.id.eT_surepsw)
    public ClearEditText eTSurepsw;
    @BindView(R.id.rl_login)
    public RelativeLayout rlLogin;
    @BindView(R.id.ll_newpsw)
    public LinearLayout llNewpsw;
    @BindView(R.id.ll_login)
    public LinearLayout llLogin;
    @BindView(R.id.btn_sure)
    public Button btnSure;
    @BindView(R.id.ll_pswlogin)
    public LinearLayout llPswlogin;
    @BindView(R.id.ll_forgetpsw)
    public LinearLayout llForgetpsw;

    /**
     * Shared by getImgCode, which opens it or swaps its image, and by verifyCode, which closes it
     * only after the server accepts the image code.
     */
    public GetCodePopupWindow getCodePopupWindow;

    /**
     * Stays null when the SMS permission is denied or registration throws, which is why onDestroy
     * checks it before unregistering.
     */
    public SmsContent smsContent;
    /**
     * Replaced by a new timer on each accepted code request, and only the latest one is cancelled
     * in onDestroy.
     */
    public MyCount mMyCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding has to run right after setContentView, because every annotated view field is
        // null until then.
        ButterKnife.bind(this);
        mContext = this;

        getCodePopupWindow = new GetCodePopupWindow(this);
        // Registers this activity as the popup's listener, so codeResult and codeRefresh below are
        // called from the popup.
        getCodePopupWindow.setCodeResult(this);

        setNavTitle("忘记密码");

        setRequestPermission();
    }

    private void setRequestPermission() {
        // Uses request code 313 for the permission set in Constant.pSMS, and the observer is
        // created only in the granted branch.
        XPermissionUtils.requestPermissions(this, 313, Constant.pSMS, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                try {
                    // The Handler is created on the main thread here, so the observer's callbacks
                    // can touch eTCode.
                    smsContent = new SmsContent(new Handler(), ForgotPasswordActivity.this, eTCode);
                    getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContent);
                } catch (Exception e) {
                    // Only logs the error, so the screen still works with manual code entry and no
                    // observer.
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }

    @OnClick({R.id.rl_loginandreg, R.id.btn_CheckCode, R.id.rl_login, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns to step one by undoing each visibility change that nextStep makes and
            // restoring the "下一步" label that btn_sure checks.
            case R.id.rl_loginandreg://切换回验证码步骤
                llCode.setVisibility(View.VISIBLE);
                btnSure.setText("下一步");
                llForgetpsw.setVisibility(View.VISIBLE);
                llNewpsw.setVisibility(View.GONE);
                llPswlogin.setVisibility(View.GONE);
                llLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_CheckCode:
                //获取验证码
                getImgCode(1);
                break;
            case R.id.rl_login:
                nextStep();
                break;
            case R.id.btn_sure:
                // The button's label works as the step marker: nextStep sets "完成" and
                // rl_loginandreg sets "下一步" again, so one button either advances or submits.
                String bunsure = btnSure.getText().toString();
                if ("下一步".equals(bunsure)) {
                    nextStep();
                } else if ("完成".equals(bunsure)) {
                    confirmPwd();
                }
                break;
        }
    }
    //获取验证码
    @Override
    public void codeResult(String codes) {
        // The popup passes the image code the user typed, and it is sent straight on to request
        // the SMS code.
        verifyCode(codes);
    }

    @Override
    public void codeRefresh() {
        // Type 2 makes getImgCode swap the image inside the popup that is already open instead of
        // opening it again.
        getImgCode(2);
    }

    /**
     * 验证码验证
     */
    private void verifyCode(String sCode) {
        final String sResigeterPhone = eTPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sResigeterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号");
        } else if (!CommonUtil.isVerification(sResigeterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else {
            // The dialog is shown before the network check, so each path that follows has to
            // dismiss it itself.
            final LoadingViewDialog codeLoadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (codeLoadingViewDialog != null) {
                    codeLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                // Sends the phone, the image code and the constant 1 together, and the reply
                // arrives in one of the two callbacks below.
                LoginAndRegisterCallBack.getVerifyCodeV2(sResigeterPhone, sCode, 1, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        if (codeLoadingViewDialog != null) {
                            codeLoadingViewDialog.dismiss();
                        }
                        try {
                            // The reply is read as a map with iRet and sMsg. A missing key throws
                            // a NullPointerException that the catch below absorbs, and the dialog
                            // has already been dismissed by then.
                            HashMap result = (HashMap) object;
                            String code = result.get("iRet").toString();
                            if ("0".equals(code)) {
                                // Counts down 100000 ms and ticks every 1000 ms, so the get-code
                                // button stays disabled for about 100 seconds.
                                mMyCount = new MyCount(100000, 1000);
                                mMyCount.start();
                                CommonUtil.showToast(mContext, result.get("sMsg").toString());
                                // On a non-zero iRet the popup stays open, so the user can refresh
                                // the image and try again.
                                getCodePopupWindow.dismiss();
                            } else {
                                CommonUtil.showToast(mContext, result.get("sMsg").toString());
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
        }
    }

    /**
     * Checks the fields locally only: the SMS code is not sent here but is submitted later with
     * the new password in confirmPwd.
     */
    private void nextStep() {
        String sResigeterPhone = eTPhoneNum.getText().toString().trim();
        String sCode = eTCode.getText().toString().trim();
        if (TextUtils.isEmpty(sResigeterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号");
        } else if (!CommonUtil.isVerification(sResigeterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else if (TextUtils.isEmpty(sCode)) {
            CommonUtil.showToast(mContext, "请输入验证码");
        } else {
            llCode.setVisibility(View.GONE);
            btnSure.setText("完成");
            llForgetpsw.setVisibility(View.GONE);
            llNewpsw.setVisibility(View.VISIBLE);
            llPswlogin.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Each check stops at its first failure. For example, "abc12" has length 5, so it is rejected
     * by the length check before the character check runs.
     */
    private void confirmPwd() {
        final String sNewPwd = eTPsw.getText().toString().trim();
        String sConfirmNewPwd = eTSurepsw.getText().toString().trim();
        if (TextUtils.isEmpty(sNewPwd)) {
            CommonUtil.showToast(mContext, "请输入新密码");
        } else if (sNewPwd.length() < 6) {
            CommonUtil.showToast(mContext, "新密码不能小于6位");
        } else if (!CommonUtil.isVerification(sNewPwd, "password")) {
            CommonUtil.showToast(mContext, "新密码含有非法字符");
        } else if (TextUtils.isEmpty(sConfirmNewPwd)) {
            CommonUtil.showToast(mContext, "请输入确认密码");
        } else if (sConfirmNewPwd.length() < 6) {
            CommonUtil.showToast(mContext, "确认密码不能小于6位");
        } else if (!CommonUtil.isVerification(sConfirmNewPwd, "password")) {
            CommonUtil.showToast(mContext, "确认密码含有非法字符");
        } else if (!sConfirmNewPwd.equals(sNewPwd)) {
            CommonUtil.showToast(mContext, "确认密码与新密码不一致");
        } else {
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                // Phone and code are read again from the fields at send time, and both are still
                // on screen in step two, which only hides other layouts.
                LoginAndRegisterCallBack.forgetPassword(eTPhoneNum.getText().toString().trim(), eTCode.getText().toString().trim(), sNewPwd, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        try {
                            HashMap result = (HashMap) object;
                            String code = result.get("iRet").toString();
                            if ("0".equals(code)) {
                                // Closes the screen on success, and the toast still shows because
                                // it is raised with the activity's context just before the
                                // activity goes away.
                                finish();
                                CommonUtil.showToast(mContext, result.get("sMsg").toString());
                            } else {
                                CommonUtil.showToast(mContext, result.get("sMsg").toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void RequestFail(String err) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(mContext, err);
                    }
                });
            }
        }
    }

    /**
     * Type 1 comes from the get-code button and opens the popup. Type 2 comes from codeRefresh and
     * only replaces the image. Both require a valid phone number first.
     */
    private void getImgCode(final int type) {
        final String sRegisterPhone = eTPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(sRegisterPhone)) {
            CommonUtil.showToast(mContext, "请输入手机号");
        } else if (!CommonUtil.isVerification(sRegisterPhone, "phone")) {
            CommonUtil.showToast(mContext, "手机号格式不正确");
        } else {
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                CommonUtil.showToast(mContext, "当前网络不可用");
            } else {
                LoginAndRegisterCallBack.getImgCode(sRegisterPhone, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        if (type == 1) {
                            // The success object is cast to Bitmap, so this callback expects the
                            // image-code request to deliver a decoded image.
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
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so that onTick and onFinish stop updating btnCheckCode after
        // the activity is destroyed. The observer is removed so that it no longer holds this
        // activity and eTCode.
        try {
            if (smsContent != null) {
                getContentResolver().unregisterContentObserver(smsContent);
            }
            if (mMyCount != null) {
                mMyCount.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 倒计时
     */
    public class MyCount extends CountDownTimer {

        /**
         * Private, so the countdown is created only by verifyCode after the server accepts an
         * image code.
         */
        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the enabled style and the retry label once the full interval has passed.
            btnCheckCode.setBackgroundResource(R.drawable.login_getcode);
            btnCheckCode.setText("  重新获取  ");
            btnCheckCode.setEnabled(true);
            btnCheckCode.setTextColor(getResources().getColor(R.color.c262626));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnCheckCode.setBackgroundResource(R.drawable.login_getcodewait);
            // Integer division drops the fraction, so 42500 ms left shows as 42 seconds. The
            // button is disabled again on each tick.
            btnCheckCode.setText(" " + millisUntilFinished / 1000 + "秒后获取 ");
            btnCheckCode.setEnabled(false);
            btnCheckCode.setTextColor(getResources().getColor(R.color.white));
        }
    }


}
