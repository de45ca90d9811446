/*
 * Account and security menu. Each of its four click handlers opens one screen: change the login
 * password, change the pay password, recover a forgotten pay password, or change the phone number.
 * No extras are passed and no state is held.
 */
package com.dradano.activity.ttdPersonal;

import android.os.Bundle;
import android.view.View;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;

/**
 * 类: AccountsAndSecurityActivity <br>
 * 描述: 账号与安全界面 <br>
 */
public class AccountsAndSecurityActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_and_security);

        setNavTitle("帐号与安全");
    }

    /**
     * 修改登录密码
     */
    public void UpdatePwd(View v){
        // The View argument only fits the click-handler signature and is not used.
        readyGo(UpdatePwdActivity.class);
    }

    /**
     * 修改支付密码
     * @param v
     */
    public void UpdatePayPwd(View v){
        readyGo(UpdatePayPwdActivity.class);
    }

    /**忘记支付密码
     * @param v
     * */
    public void ForgetPayPwd(View v){
        readyGo(Wallet_ForgetToPayThePasswordActivity.class);
    }

    /**
     * 修改手机号码
     * @param v
     */
    public void UpdatePhone(View v){
        readyGo(UpdatePhoneActivity.class);
    }


}
