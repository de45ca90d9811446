/*
 * Withdraws wallet balance to a bank card. On start it loads the withdrawable balance, and the
 * card comes back from WalletSelectBankActivity through onActivityResult. Submit checks card,
 * amount and balance, then a SecurityDialog takes the pay password. createOrder registers a
 * withdraw order under a locally made order number, and only on "Success" does payOrder pay it
 * with the password's SHA-1, closing the screen when that succeeds. mBalance and mBankCardID are
 * the state these steps share.
 */
package com.dradano.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.entity.QrCodeBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

import java.util.HashMap;

/**
 * 提现: the balance goes to one of the user's bank cards (chosen in WalletSelectBankActivity); a
 * withdraw order is created, then paid with the pay password.
 */
public class Wallet_PresentApplicationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult so that only the bank picker's result sets the
     * card.
     */
    private static final int SELECT_BANK = 1001;
    private TextView tv_bankname, tv_balance;
    private EditText et_money;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Starts at "0", so the balance check in onClick refuses every amount until the balance
     * request succeeds. The "all" button copies this string into the amount field as it is.
     */
    private String mBalance = "0";
    /**
     * Null until a card is picked; submit will not go on while it is empty.
     */
    private String mBankCardID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_presentapplication);
        setNavTitle("提现");
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        tv_bankname = $(R.id.tv_bankname);
        tv_balance = $(R.id.tv_balance);
        et_money = $(R.id.et_money);
        TTDCommonUtil.setPricePoint(et_money);
        $(R.id.rl_bank).setOnClickListener(this);
        $(R.id.tv_all).setOnClickListener(this);
        $(R.id.btn_submit).setOnClickListener(this);
        getMoney();
    }

    private void getMoney() {
        if (!CommonUtil.isNetworkAvailable(this)) {
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        MyCallBack.sGetMoneyNew1(userLoginInfoCACHE.getAccount(), null, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                MemberMoneyBean moneyBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                // Only a "Success" state with a result updates the balance. Any other parsed
                // answer shows the server's message, and a null parse shows nothing.
                if (moneyBean != null && "Success".equals(moneyBean.getState()) && moneyBean.getResult() != null) {
                    mBalance = moneyBean.getResult().getdMoney();
                    tv_balance.setText("可提现余额￥" + mBalance);
                } else if (moneyBean != null) {
                    CommonUtil.showToast(Wallet_PresentApplicationActivity.this, moneyBean.getMsg());
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(Wallet_PresentApplicationActivity.this, err);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bank:
                readyGoForResult(WalletSelectBankActivity.class, SELECT_BANK);
                break;
            case R.id.tv_all:
                et_money.setText(mBalance);
                break;
            case R.id.btn_submit:
                String money = et_money.getText().toString().trim();
                // Checks run in order: card first, then a non-empty amount of at least 0.01, then
                // the loaded balance. For example, with mBalance "50.00", "60" is refused as 余额不足
                // and "0.005" as a wrong amount.
                if (TextUtils.isEmpty(mBankCardID)) {
                    CommonUtil.showToast(this, "请选择银行卡");
                } else if (TextUtils.isEmpty(money) || Double.valueOf(money) < 0.01) {
                    CommonUtil.showToast(this, "请输入正确的金额数");
                } else if (Double.valueOf(money) > Double.valueOf(mBalance)) {
                    CommonUtil.showToast(this, "余额不足");
                } else {
                    showPayDialog(money);
                }
                break;
        }
    }

    private void showPayDialog(final String money) {
        final SecurityDialog securityDialog = new SecurityDialog(this);
        securityDialog.setCanceledOnTouchOutside(false);
        securityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String passWord, Context context) {
                // Commas are stripped from the dialog's password string before it is sent on with
                // the amount checked in onClick.
                createOrder(money, passWord.replace(",", ""));
            }

            @Override
            public void backView() {
                securityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        securityDialog.show();
    }

    private void createOrder(String money, final String password) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // The order number is made on the client and kept, so payOrder pays the same order once
        // the create call succeeds.
        final String orderNo = CommonUtil.CreateOrderNo();
        MyCallBack.withdrawCreateOrder(userLoginInfoCACHE.getAccount(), money, mBankCardID, orderNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                loadingViewDialog.dismiss();
                QrCodeBean bean = JSON.parseObject(object.toString(), QrCodeBean.class);
                // Payment starts only after the order exists on the server; a failure here stops
                // before the password is sent.
                if (bean != null && "Success".equals(bean.getState())) {
                    payOrder(orderNo, password);
                } else if (bean != null) {
                    CommonUtil.showToast(Wallet_PresentApplicationActivity.this, bean.getMsg());
                }
            }

            @Override
            public void RequestFail(String err) {
                loadingViewDialog.dismiss();
                CommonUtil.showToast(Wallet_PresentApplicationActivity.this, err);
            }
        });
    }

    private void payOrder(String orderNo, String password) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // The password is sent as its SHA-1 digest, not as typed.
        MyCallBack.withdrawPay(CommonUtil.getSha1(password), orderNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                loadingViewDialog.dismiss();
                QrCodeBean bean = JSON.parseObject(object.toString(), QrCodeBean.class);
                // On success the screen closes. On any other state the user stays, and a new
                // submit creates a new order with a new number.
                if (bean != null && "Success".equals(bean.getState())) {
                    CommonUtil.showCustomToast(Wallet_PresentApplicationActivity.this, "提现成功");
                    finish();
                } else if (bean != null) {
                    CommonUtil.showToast(Wallet_PresentApplicationActivity.this, bean.getMsg());
                }
            }

            @Override
            public void RequestFail(String err) {
                loadingViewDialog.dismiss();
                CommonUtil.showToast(Wallet_PresentApplicationActivity.this, err);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing intent leaves the previous card unchanged. The result
        // carries a map under "datas" holding "bankid" and "bankname".
        if (requestCode == SELECT_BANK && resultCode == RESULT_OK && data != null) {
            HashMap bank = (HashMap) data.getSerializableExtra("datas");
            mBankCardID = (String) bank.get("bankid");
            tv_bankname.setText((String) bank.get("bankname"));
        }
    }
}
