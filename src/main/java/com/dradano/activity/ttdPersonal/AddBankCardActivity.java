/*
 * First step of binding a bank card: collects the cardholder name and card number, checks them,
 * and hands them on to FillBankCardInfoActivity. onCreate builds the views and a
 * UserLoginInfoCACHE for this context. doNextStep runs the checks in order and stops at the first
 * failure with a toast.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.ClearEditText;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity {

    public Activity mContext;
    public UserLoginInfoCACHE userLoginInfoCACHE;

    public ClearEditText eT_Name, eT_BankCardNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);

        mContext = this;
        initUI();
    }

    private void initUI() {
        setNavTitle("填写银行卡信息");
        eT_Name = (ClearEditText) $(R.id.eT_Name);
        eT_BankCardNum = (ClearEditText) $(R.id.eT_BankCardNum);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        getIDCardInfo();

    }

    private void getIDCardInfo() {
    }

    /**
     * Both inputs are trimmed first, so a field holding only spaces counts as empty. The name is
     * checked before the number, and the number must then pass CommonUtil.isVerification with rule
     * BankID.
     */
    public void doNextStep(View view) {
        String sName = eT_Name.getText().toString().trim();
        String sBankCardNum = eT_BankCardNum.getText().toString().trim();
        if (TextUtils.isEmpty(sName)) {
            CommonUtil.showToast(mContext, "请输入持卡人姓名");
        } else if (TextUtils.isEmpty(sBankCardNum)) {
            CommonUtil.showToast(mContext, "请输入银行卡号");
        } else {

            if (!CommonUtil.isVerification(sBankCardNum, "BankID")) {
                CommonUtil.showToast(mContext, "请输入正确银行卡号");
                return;
            }
            //进入填写下一个页面
            Bundle bundle = new Bundle();
            bundle.putString("name", sName);
            bundle.putString("sBankCardID", sBankCardNum);
            bundle.putString("type", "bind");
            readyGo(FillBankCardInfoActivity.class, bundle);
        }
    }

}
