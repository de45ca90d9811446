/*
 * Lets a user confirm the logged-in account's phone number during bank card binding by requesting
 * an SMS code behind an image captcha. Tapping the code button fetches a captcha bitmap into a
 * popup. The popup returns the typed text through codeResult, which calls sendMsg, and a
 * successful reply starts a countdown that keeps the button disabled and closes the popup. Once
 * SMS permission is granted, an observer on the SMS provider is given the code field. The confirm
 * button only checks that a code was typed and that the network is up, and onDestroy stops the
 * countdown and removes the observer.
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
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.GetCodePopupWindow;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SmsContent;
import com.dradano.widget.XPermissionUtils;

import java.util.HashMap;

/**
 * 银行卡绑定，验证手机页面
 */

public class BankVerifyPhoneActivity extends BaseActivity implements View.OnClickListener, GetCodePopupWindow.codeResult {

    public TextView tV_VerifyPhoneNum; // 需要验证的手机号码
    public ClearEditText eT_CheckCode; // 验证码
    public Button btn_CheckCode;   // 获取验证码按钮

    public Activity mContext;
    public GetCodePopupWindow getCodePopupWindow;
    public SmsContent smsContent;   // 读取短信

    /**
     * The phone number comes from the cached login account; the bank fields are read from the
     * starting intent's extras, each defaulting to an empty string when missing.
     */
    public String sPhoneNum, sBankCardNum, sIDCard, sName, sBankName, sAddress;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    // 倒计时

    public class MyCount extends CountDownTimer {

        /**
         * Only sendMsg creates one, with 100000 ms total and 1000 ms ticks, so the button stays
         * locked for about 100 seconds.
         */
        private MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs when the countdown ends: re-enables the button with a retry label and the
            // active style.
            btn_CheckCode.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
            btn_CheckCode.setText("  重新获取  ");
            btn_CheckCode.setClickable(true);
            btn_CheckCode.setTextColor(getResources().getColor(R.color.c2b2b2d));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_CheckCode.setBackgroundResource(R.drawable.selector_linear_item);
            // Integer division truncates, so 99999 ms left shows as 99 seconds.
            btn_CheckCode.setText(" " + millisUntilFinished / 1000 + "秒后重新获取  ");
            // Blocking clicks stops a new captcha round while the countdown runs.
            btn_CheckCode.setClickable(false);
            btn_CheckCode.setTextColor(getResources().getColor(R.color.c602b2b2d));

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_verify_phone);
        mContext = this;
        getCodePopupWindow = new GetCodePopupWindow(this);
        getCodePopupWindow.setCodeResult(this);
        initUI();
        listener();
        // Called after initUI because a grant builds SmsContent with eT_CheckCode, which must
        // already be set.
        setRequestPermission();
    }

    /**
     * 处理权限
     */
    private void setRequestPermission() {
        XPermissionUtils.requestPermissions(this, 315, Constant.pSMS,
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        CommonUtil.showLog("onPermissionGranted", "onPermissionGranted");
                        // Errors here are only logged; the page still works without the observer.
                        try {
                            smsContent = new SmsContent(new Handler(), BankVerifyPhoneActivity.this, eT_CheckCode);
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

    /**
     * 初始化界面
     */
    private void initUI() {
        setNavTitle("验证手机号");
        tV_VerifyPhoneNum = (TextView) $(R.id.tV_VerifyPhoneNum);
        eT_CheckCode = (ClearEditText) $(R.id.eT_CheckCode);
        btn_CheckCode = (Button) $(R.id.btn_CheckCode);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sPhoneNum = userLoginInfoCACHE.getAccount();
        Bundle bundle = getIntent().getExtras();
        sBankCardNum = bundle.getString("sBankCardNum", "");
        sIDCard = bundle.getString("sIDCard", "");
        sName = bundle.getString("sName", "");
        sBankName = bundle.getString("sBankName", "");
        sAddress = bundle.getString("sAddress", "");
        tV_VerifyPhoneNum.setText(sPhoneNum);
    }

    // 发短信
    private void sendMsg(String sCode) {
        // The loading dialog appears before the network check, so every path below dismisses it,
        // including the offline one.
        final LoadingViewDialog mLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (mLoadingViewDialog != null) {
                mLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            LoginAndRegisterCallBack.getVerifyCodeV2(sPhoneNum, sCode, 1, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (mLoadingViewDialog != null) {
                        mLoadingViewDialog.dismiss();
                    }
                    // The reply is expected as a map whose iRet string "0" means sent; a bad cast
                    // or missing key is only printed, with the dialog already closed.
                    try {
                        HashMap<String, Object> user = (HashMap<String, Object>) object;
                        if ("0".equals(user.get("iRet").toString())) {
                            mc = new MyCount(100000, 1000);
                            mc.start();
                            CommonUtil.showToast(mContext, user.get("sMsg").toString());
                            // The popup closes only on success, so after a failure the user can
                            // enter another captcha.
                            getCodePopupWindow.dismiss();
                        } else {
                            CommonUtil.showToast(mContext, user.get("sMsg").toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String error) {
                    if (mLoadingViewDialog != null) {
                        mLoadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, error);
                }
            });
        }
    }

    /**
     * 事件监听者
     */
    private void listener() {
        btn_CheckCode.setOnClickListener(this);
        $(R.id.rL_Sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_CheckCode:    // 获取验证码
                // Type 1 opens the popup with a fresh captcha; codeRefresh passes 2 to swap the
                // image in the open popup instead.
                getImgCode(1);
                break;
            case R.id.rL_Sure:   // 确定
                bindBankCard();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getImgCode(final int type) {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            LoginAndRegisterCallBack.getImgCode(sPhoneNum, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (type == 1) {
                        getCodePopupWindow.showCodePopupWindow((Bitmap) object);
                    } else {
                        getCodePopupWindow.setImg((Bitmap) object);
                    }
                }

                @Override
                public void RequestFail(String error) {
                    CommonUtil.showToast(mContext, error);
                }
            });
        }
    }

    // 绑定银行卡
    private void bindBankCard() {
        // Trimmed first, so a code of only spaces counts as empty.
        String sCheckCode = eT_CheckCode.getText().toString().trim();
        if (TextUtils.isEmpty(sCheckCode)) {
            CommonUtil.showToast(mContext, "请输入验证码");
            return;
        }

        final LoadingViewDialog mLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (mLoadingViewDialog != null) {
                mLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        }
    }

    @Override
    public void codeResult(String codes) {
        sendMsg(codes);
    }

    @Override
    public void codeRefresh() {
        getImgCode(2);
    }

    /**
     * Null until the first successful SMS request, hence the check in onDestroy.
     */
    private MyCount mc;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // gone.
        if (mc != null) {
            mc.cancel();
        }
        try {
            // smsContent is set only once permission was granted; unregister errors are just
            // printed.
            if (smsContent != null) {
                getContentResolver().unregisterContentObserver(smsContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
