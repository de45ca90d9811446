/*
 * Collects a new payment password twice on a Wallet_PasswordView and, once both entries match,
 * sends it with the cached login account and the intent's access token through
 * MyCallBack.forgetPassword. The type field drives a two-step sequence: onCreate sets it to 1, the
 * first finished entry is stored in ypsw and moves it to 2, and each later entry is compared with
 * ypsw. loadingDialog is shared by the input listener, updatepsw and both request callbacks, which
 * dismiss it and set it back to null. On a "Success" state the screen moves on to
 * WalletBankAccountActivity.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.BaseResultBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.LogUtil;

@SuppressLint("HandlerLeak")
public class Wallet_GetPassWordActivity extends BaseActivity {
    /**
     * xpsw holds the confirmed password that is sent, and ypsw holds the first entry waiting for
     * confirmation.
     */
    public String xpsw, ypsw;
    public Wallet_PasswordView passwordView;
    public LoadingDialog loadingDialog = null;
    public int type = 0;
    /**
     * Read from the "sAccessToken" extra and passed unchanged to the request, so it is null if the
     * launching intent did not set it.
     */
    public String sAccessToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_getpasswordactivity);
        this.sAccessToken = getIntent().getStringExtra("sAccessToken");
        ((TextView) $(R.id.mTvTitleBar)).setText("忘记支付密码");
        this.passwordView = (Wallet_PasswordView) $(R.id.passwordView);
        this.passwordView.settitle("输入新支付密码");
        // Set before the listener is attached so that the first finished entry is taken as the new
        // password rather than the confirmation.
        this.type = 1;
        finishpsw();
    }

    // type 1: first entry of the new password, type 2: confirmation entry
    private void finishpsw() {
        this.passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                String inputPwd = Wallet_GetPassWordActivity.this.passwordView.getStrPassword();
                if (Wallet_GetPassWordActivity.this.type == 1) {
                    Wallet_GetPassWordActivity.this.ypsw = inputPwd;
                    Wallet_GetPassWordActivity.this.type = 2;
                    // Clearing the view lets the same widget take the confirmation entry.
                    Wallet_GetPassWordActivity.this.passwordView.cleanpsw();
                    Wallet_GetPassWordActivity.this.passwordView.settitle("确认支付密码");
                    return;
                }
                if (Wallet_GetPassWordActivity.this.type != 2) {
                    return;
                }
                if (Wallet_GetPassWordActivity.this.ypsw.equals(inputPwd)) {
                    // The dialog is created only when none is held. The null check in updatepsw then
                    // skips creating a second one.
                    if (Wallet_GetPassWordActivity.this.loadingDialog == null) {
                        Wallet_GetPassWordActivity.this.loadingDialog = new LoadingDialog(Wallet_GetPassWordActivity.this, 3, "操作中，请稍后...");
                        Wallet_GetPassWordActivity.this.loadingDialog.show();
                    }
                    Wallet_GetPassWordActivity.this.xpsw = inputPwd;
                    updatepsw();
                    return;
                }
                // On a mismatch type stays 2, ypsw is kept and the view is not cleared, so the
                // next finished entry is again compared with the first one.
                CommonUtil.showToast(Wallet_GetPassWordActivity.this.getApplicationContext(), "两次输入的密码不对!");
            }
        });
    }

    private void updatepsw() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
            this.loadingDialog.show();
        }
        // The account stored in the login cache is sent as the phone argument.
        String phone = new UserLoginInfoCACHE(getApplicationContext()).getAccount();
        MyCallBack.forgetPassword(phone, this.sAccessToken, this.xpsw, new HttpRequestInterfaces() {
            @Override
            public void RequestFail(String msg) {
                // Setting the field back to null lets a later updatepsw call create and show a
                // fresh dialog.
                if (Wallet_GetPassWordActivity.this.loadingDialog != null) {
                    Wallet_GetPassWordActivity.this.loadingDialog.dismiss();
                    Wallet_GetPassWordActivity.this.loadingDialog = null;
                }
                CommonUtil.showToast(Wallet_GetPassWordActivity.this, msg);
            }

            @Override
            public void RequestScuess(Object msg) {
                if (Wallet_GetPassWordActivity.this.loadingDialog != null) {
                    Wallet_GetPassWordActivity.this.loadingDialog.dismiss();
                    Wallet_GetPassWordActivity.this.loadingDialog = null;
                }
                LogUtil.e(LogUtil.getTag(), msg.toString());
                // If parsing yields null, nothing is shown and the user stays on this screen.
                BaseResultBean resultBean = JSON.parseObject(msg.toString(), BaseResultBean.class);
                if (resultBean != null) {
                    if ("Success".equals(resultBean.getState())) {
                        CommonUtil.showToast(Wallet_GetPassWordActivity.this, "成功获取新的支付密码");
                        Wallet_GetPassWordActivity.this.readyGo(WalletBankAccountActivity.class);
                        return;
                    }
                    // Any state other than "Success" shows the server's message and leaves type at
                    // 2, so a new entry is checked against the same first password.
                    CommonUtil.showToast(Wallet_GetPassWordActivity.this, resultBean.getMsg());
                }
            }
        });
    }
}
