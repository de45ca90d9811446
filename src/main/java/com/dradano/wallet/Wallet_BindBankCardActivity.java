/*
 * Collects a bank card number and cardholder name before moving to
 * Wallet_FillinInformationActivitytwo. On creation it requests card information for the logged-in
 * account. If iRet is "0", it prefills the name field with the returned sName and places the
 * cursor at the end. The next button checks, in order, that the card number is non-empty and
 * passes the BankID check, then that the name is non-empty, and forwards both with type "bind". A
 * static field points at the live instance between onCreate and onDestroy.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;

import java.util.HashMap;

/**
 * Describe：绑定银行卡
 */
@SuppressLint("HandlerLeak")
public class Wallet_BindBankCardActivity extends BaseActivity {
    /**
     * Reused across calls to getIDCardInfo.
     */
    public LoadingDialog loadingDialog;
    public EditText eT_banknum, eT_name;
    public static Wallet_BindBankCardActivity wallet_bindBankCardActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_bindbankcard_activity);
        wallet_bindBankCardActivity = this;

        TextView mTvTitleBar = $(R.id.mTvTitleBar);
        mTvTitleBar.setText("填写银行卡资料");
        eT_banknum = $(R.id.eT_banknum);
        eT_name = $(R.id.eT_name);

        // The request completes through callbacks, so the name may be filled in after the screen
        // is already usable.
        getIDCardInfo();
        $(R.id.rl_next).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only the trimmed text is validated and forwarded.
                String banknum = eT_banknum.getText().toString().trim();
                if (TextUtils.isEmpty(banknum)) {
                    CommonUtil.showToast(Wallet_BindBankCardActivity.this, "请输入银行卡号");
                } else {
                    boolean isbank = CommonUtil.isVerification(banknum, "BankID");
                    if (!isbank) {
                        CommonUtil.showToast(Wallet_BindBankCardActivity.this, "请输入正确银行卡号");
                    } else {

                        String name = eT_name.getText().toString().trim();
                        if (TextUtils.isEmpty(name)) {
                            CommonUtil.showToast(Wallet_BindBankCardActivity.this, "请输入持卡人姓名");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("sBankCardID", banknum);
                            bundle.putString("name", name);
                            bundle.putString("type", "bind");
                            readyGo(Wallet_FillinInformationActivitytwo.class,bundle);
                        }

                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cleared only when it still refers to this instance, so a newer instance's reference
        // survives an older one's destruction.
        if (wallet_bindBankCardActivity == this) {
            wallet_bindBankCardActivity = null;
        }
        super.onDestroy();
    }


    /**
     * 获得信息  自动填写
     */
    private void getIDCardInfo() {
        // The dialog is created on the first call and shown on every call. Every callback path
        // dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
        }
        loadingDialog.show();
        UserLoginInfoCACHE uesrCache = new UserLoginInfoCACHE(getApplicationContext());
        // The login account is sent as the mobile number for the lookup.
        String mobile = uesrCache.getAccount();
        MyCallBack.getBankCardInfoByMobile(mobile, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                    // Only a zero iRet changes the name field. Other results and any exception
                    // leave what the user typed.
                    if ("0".equals(hsm.get("iRet").toString())) {
                        String sName = (String) hsm.get("sName");
                        eT_name.setText(sName);
                        eT_name.setSelection(sName.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                // A failed lookup only removes the dialog, and the name is left for the user to
                // enter.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

            }
        });

    }
}
