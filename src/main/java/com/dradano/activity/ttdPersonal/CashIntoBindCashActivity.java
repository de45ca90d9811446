/*
 * Moves an amount from the user's balance into the bound balance after a payment-password check.
 * On each resume the balance label shows the cached value from shared preferences and is then
 * refreshed from the server. A text watcher keeps the amount input to at most two decimals and no
 * stray leading zero. On confirm the amount is checked against the label, and the password dialog
 * starts createOrder. Its order number goes to submitOrder, which passes the server's result to
 * CashIntoBindCashSuccessActivity. The amount is re-read from the input field at each request, so
 * both requests send what the field holds at that moment.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

import java.util.HashMap;

/**
 * 余额转入绑定余额
 */

public class CashIntoBindCashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 用户余额
     */
    private TextView tV_Money;
    /**
     * 转入绑定余额
     */
    private EditText eT_Money;
    /**
     * This activity, used as the context for toasts, dialogs and the login cache.
     */
    private Activity mContext;
    /**
     * Caches the last balance under "dBalance" so the label has a value before the server replies.
     */
    private TTDSharedPreferencesUtil sharedPreferencesUtil;
    /**
     * 赠送几元
     */
    private TextView tV_SendCurrency;
    /**
     * Supplies the account that both order requests send as the user's phone.
     */
    private UserLoginInfoCACHE userLoginInfoCACHE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_into_bind_cash);
        mContext = this;
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(getApplicationContext());
        // initUI must run first, because listener and onTextChangedListener use the views it looks
        // up.
        initUI();
        listener();
        onTextChangedListener();
    }

    private void initUI() {
        setNavTitle("余额转入绑定余额");
        tV_Money = $(R.id.tV_Money);
        eT_Money = $(R.id.eT_Money);
        tV_SendCurrency = $(R.id.tV_SendCurrency);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
    }

    private void listener() {
        $(R.id.btn_onAllInto).setOnClickListener(this);//全部转入
        $(R.id.btn_ConfirmAllInto).setOnClickListener(this);//确认转入
    }

    /**
     * 按钮点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_onAllInto://全部转入
                // Copies the balance label's text into the input as it is and puts the cursor at
                // the end; the text watcher then cuts it to two decimals.
                String sAllMoney = tV_Money.getText().toString();
                eT_Money.setText(sAllMoney);
                eT_Money.setSelection(sAllMoney.length());
                break;
            case R.id.btn_ConfirmAllInto://确认转入
                confirmAllInto();
                break;
        }
    }

    /**
     * 确认转入 创建订单 拿到订单号 去转入
     */
    private void confirmAllInto() {
        // Checks run in order: empty input, below 0.01, then above the shown balance. The watcher
        // turns "." into "0.", which parses as 0.0 and gets the wrong-amount toast.
        final String intoMoney = eT_Money.getText().toString();
        if (TextUtils.isEmpty(intoMoney)) {
            CommonUtil.showToast(mContext, "请输入要转入绑定余额金额");
        } else {
            double money = Double.valueOf(intoMoney);
            if (money < 0.01) {
                CommonUtil.showToast(mContext, "请输入正确金额");
            } else {
                // Compares against the label text, which is either the cached value or the last
                // server value.
                double cash = Double.valueOf(tV_Money.getText().toString());
                if (money > cash) {
                    CommonUtil.showToast(mContext, "抱歉，余额不足");
                } else {
                    //输入密码
                    final SecurityDialog mSecurityDialog = new SecurityDialog(mContext);
                    mSecurityDialog.setCanceledOnTouchOutside(false);
                    mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
                        @Override
                        public void inputComplete(String PassWord, Context mContext) {
                            // The dialog reports the digits with commas between them, for example
                            // "1,2,3", and removing them gives "123".
                            final String inputPwd = PassWord.replace(",", "");
                            createOrder(inputPwd);
                        }

                        @Override
                        public void backView() {
                            mSecurityDialog.dismiss();
                        }

                        @Override
                        public void forgetPwd(Context mContext) {
                            readyGo(Wallet_ForgetToPayThePasswordActivity.class);
                        }
                    });
                    mSecurityDialog.show();
                }
            }
        }
    }

    /**
     * 生成订单
     */
    private void createOrder(final String payPwd) {
        // The loading dialog may be null. Each branch dismisses it before the user sees a toast or
        // the flow moves on.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // Sends the trimmed input text as the amount, not the parsed double checked in
            // confirmAllInto.
            MyCallBack.createRechargeOrder(userLoginInfoCACHE.getAccount(), eT_Money.getText().toString().trim(), 1, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        // The reply is read as a map in which iRet "0" means success. A missing
                        // key or wrong type throws, and the catch only prints the stack trace, so
                        // the user gets no message.
                        HashMap hashMap = (HashMap) object;
                        if ("0".equals(hashMap.get("iRet").toString())) {
                            // This order number, together with the password, is all that
                            // submitOrder needs besides the input field.
                            String sOrderNo = hashMap.get("sOrderNo").toString();
                            //点击确认转入
                            submitOrder(sOrderNo, payPwd);
                        } else {
                            CommonUtil.showToast(mContext, hashMap.get("err").toString());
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

    /**
     * 提交订单
     *
     * @param sOrderNo 零钱转到绑定零钱的订单号
     * @param payPwd   密码
     */
    private void submitOrder(String sOrderNo, String payPwd) {
        // Re-reads the field instead of taking the amount from createOrder, so it must not have
        // changed in between.
        String money = eT_Money.getText().toString().trim();
        String phone = userLoginInfoCACHE.getAccount();
        MyCallBack.rechargeByMoney(phone, sOrderNo, money, payPwd, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hsMap = (HashMap) object;
                    if ("0".equals(hsMap.get("iRet").toString())) {
                        // The server's dMoney and dGiveShopCoin are passed on under the keys
                        // "dMoney" and "bindCoin", which the success screen reads.
                        String dMoney = hsMap.get("dMoney").toString();
                        String bindCoin = hsMap.get("dGiveShopCoin").toString();
                        Bundle bundle = new Bundle();
                        bundle.putString("dMoney", dMoney);
                        bundle.putString("bindCoin", bindCoin);
                        readyGoThenKill(CashIntoBindCashSuccessActivity.class, bundle);
                    } else {
                        CommonUtil.showToast(mContext, hsMap.get("err").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the label is refreshed after coming back from
        // another screen such as the forgot-password one.
        getBalance();
        super.onResume();
    }

    /**
     * 获取用户余额
     */
    private void getBalance() {
        // Shows the cached balance first. When offline, the label keeps that value and only a
        // toast is shown.
        tV_Money.setText(sharedPreferencesUtil.getWallet("dBalance"));
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MyCallBack.sGetMoneyNew1(new UserLoginInfoCACHE(mContext).getAccount(), null, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    // Parses the reply text into MemberMoneyBean. Only State "Success" with a
                    // non-null result updates both the label and the cache; any other state shows
                    // the returned message.
                    MemberMoneyBean moneyBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                    if ("Success".equals(moneyBean.getState())) {
                        MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                        if (resultBean != null) {
                            tV_Money.setText(resultBean.getdMoney());
                            sharedPreferencesUtil.setWallet("dBalance", resultBean.getdMoney());
                        }
                    } else {
                        CommonUtil.showToast(mContext, moneyBean.getMsg());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(mContext, err);
                }
            });
        }
    }

    /**
     * 输入框监听事件
     */
    private void onTextChangedListener() {
        eT_Money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts everything after two decimals. For "12.345" the dot is at index 2, and 6 −
                // 1 − 2 = 3 > 2, so the text becomes "12.34". The setText call fires the watcher
                // again, and the shorter text passes.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        eT_Money.setText(s);
                        eT_Money.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    eT_Money.setText(s);
                    eT_Money.setSelection(2);
                }
                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" stays.
                if (s.toString().startsWith("0")) {
                    if (s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            eT_Money.setText(s.subSequence(0, 1));
                            eT_Money.setSelection(1);
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
