/*
 * Collects a bank card number, holder name, ID number, branch name and province/city, then hands
 * them to BankVerifyPhoneActivity. initUI fills the form from the launching intent's extras
 * according to their "type": "ftptp" only shows masked hints, while "bind" prefills the card
 * number and name. The province/city dialog writes sProvice and sCity, which doNextStep later
 * joins into the address it sends. The checkbox listener keeps isCheck in step with the agreement
 * box. doNextStep checks the network, then each field in turn, then the agreement, and only then
 * navigates.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.ClearEditText;
import com.dradano.widget.selectprovincecity.ChooseCityInterface;
import com.dradano.widget.selectprovincecity.ChooseCityUtil;
import com.dradano.widget.selectprovincecity.CityBean;

import java.util.List;

/**
 *@description  填写银行卡信息
 */
public class FillBankCardInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds this activity; it is used for toasts, the login cache, the asset loader and dialogs.
     */
    public Activity mContext;
    public ClearEditText eT_BankCardNum, eT_Name, eT_IDCard, eT_BankName;
    public TextView tV_Address, tV_PhoneNum;
    public CheckBox cBox_Agree;//是否同意服务协议

    /**
     * Built only when the asset list has entries; otherwise it stays null and is passed as-is to
     * the city dialog.
     */
    public CityBean cityBean;//省市区数据源

    public UserLoginInfoCACHE userLoginInfoCACHE;

    /**
     * Set only by the city dialog's sure callback. An empty address stops doNextStep earlier, so
     * these are read only after a city has been chosen.
     */
    public String sProvice, sCity;
    /**
     * Starts true, so the agreement check passes until the box is unchecked; doNextStep reads it
     * last.
     */
    public boolean isCheck = true;//协议是否已勾选

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_bank_card_info);
        mContext = this;
        initUI();
        listener();
    }

    private void initUI() {
        setNavTitle("填写银行卡信息");

        eT_BankCardNum = (ClearEditText) $(R.id.eT_BankCardNum);
        eT_Name = (ClearEditText) $(R.id.eT_Name);
        eT_IDCard = (ClearEditText) $(R.id.eT_IDCard);
        eT_BankName = (ClearEditText) $(R.id.eT_BankName);
        tV_Address = (TextView) $(R.id.tV_Address);
        tV_PhoneNum = (TextView) $(R.id.tV_PhoneNum);
        cBox_Agree = (CheckBox) $(R.id.cBox_Agree);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        // Requires the intent to carry extras. Missing keys fall back to empty strings, so sType
        // is never null in the equals checks below.
        Bundle bundle = getIntent().getExtras();
        String sName = bundle.getString("name", "");
        String sBankCardID = bundle.getString("sBankCardID", "");
        String sType = bundle.getString("type", "");

        tV_PhoneNum.setText(userLoginInfoCACHE.getAccount());

        // For "ftptp" only hints are set. Card ID "6222020012345678" gives the hint
        // "****5678(请输入完整卡号)", and the name's last character follows "***". The card ID needs at
        // least four characters and the name at least one.
        if (sType.equals("ftptp")) {
            String sBankCardIDs = sBankCardID.substring(sBankCardID.length() - 4, sBankCardID.length());
            String name = sName.substring(sName.length() - 1, sName.length());
            eT_BankCardNum.setHint("****" + sBankCardIDs + "(请输入完整卡号)");
            eT_Name.setHint("***" + name + "(请输入完整姓名)");
        }else if (sType.equals("bind")){
            eT_BankCardNum.setText(sBankCardID);
            eT_BankCardNum.setSelection(sBankCardID.length());
            eT_Name.setText(sName);
        }

        // The province/city list comes from TTDCommonUtil.getassetinfo and becomes the data source
        // for the address dialog.
        List<CityBean.Data> prov = TTDCommonUtil.getassetinfo(mContext);
        if (prov.size() > 0) {
            cityBean = new CityBean();
            cityBean.setData(prov);
        }
    }

    private void listener() {
        tV_Address.setOnClickListener(this);
        $(R.id.iBtn_Agree).setOnClickListener(this);
        $(R.id.tV_TtdUserProtocol).setOnClickListener(this);
        $(R.id.btn_NextStep).setOnClickListener(this);

        // Copies the checkbox state into isCheck, so isCheck always equals the last isChecked
        // value.
        cBox_Agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCheck = true;
                } else {
                    isCheck = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tV_Address:
                chooseCityDialog();
                break;
            case R.id.iBtn_Agree:
                instruction();
                break;
            case R.id.tV_TtdUserProtocol:
                Bundle bundle = new Bundle();
                // Opens the agreement page in PublicWebViewActivity, passing type 66 through to
                // that activity.
                bundle.putString("loadUrl","http://register.example:8080/appbs/publichttp/serviceagreement_new/mepay_user_service_agreement.html");
                bundle.putInt("type",66);
                readyGo(PublicWebViewActivity.class,bundle);
                break;
            case R.id.btn_NextStep:
                doNextStep();
                break;
        }
    }

    private void chooseCityDialog() {
        String sAddress = tV_Address.getText().toString();
        String[] oldCityArray;
        // With no address chosen yet, a two-element placeholder array stands in for the previous
        // selection. Otherwise the label is split on the single space that sure() writes between
        // province and city.
        if (TextUtils.isEmpty(sAddress)){
            oldCityArray = "a b".split(" ");
        }else {
            oldCityArray = tV_Address.getText().toString().split(" ");
        }

        final ChooseCityUtil cityUtil = new ChooseCityUtil();
        cityUtil.createDialog(FillBankCardInfoActivity.this, new ChooseCityInterface() {
            @Override
            public void sure(String[] newCityArray) {
                // Stores the chosen province and city and shows them as "province city", the same
                // format the next dialog call splits. The colour change marks the label as filled.
                sProvice = newCityArray[0];
                sCity = newCityArray[1];
                tV_Address.setText(newCityArray[0] + " " + newCityArray[1]);
                tV_Address.setTextColor(getResources().getColor(R.color.c2b2b2d));
            }
        }, cityBean, oldCityArray);
    }

    private void doNextStep() {

        // The network is checked first, so no field toasts appear while offline.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        String sBankCardNum = eT_BankCardNum.getText().toString().trim();
        String sName = eT_Name.getText().toString().trim();
        String sIDCard = eT_IDCard.getText().toString().trim();
        String sAddress = tV_Address.getText().toString().trim();
        String sBankName = eT_BankName.getText().toString().trim();

        // Values are trimmed, so whitespace-only input counts as empty; fields are checked in this
        // order and only the first empty one is reported.
        if (TextUtils.isEmpty(sBankCardNum)) {
            CommonUtil.showToast(mContext, "请输入银行卡号");
        } else if (TextUtils.isEmpty(sName)) {
            CommonUtil.showToast(mContext, "请输入持卡人姓名");
        } else if (TextUtils.isEmpty(sIDCard)) {
            CommonUtil.showToast(mContext, "请输入身份证号");
        } else if (TextUtils.isEmpty(sAddress)) {
            CommonUtil.showToast(mContext, "请选择开户所属地");
        } else if (TextUtils.isEmpty(sBankName)) {
            CommonUtil.showToast(mContext, "请输入开户支行名称");
        } else {

            // The agreement is checked only after every field is filled.
            if (!isCheck){
                CommonUtil.showToast(mContext, "请勾选且同意服务协议");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("sBankCardNum", sBankCardNum);
            bundle.putString("sIDCard", sIDCard);
            bundle.putString("sName", sName);
            bundle.putString("sBankName", sBankName);
            // The address is built from sProvice and sCity, not from the label, e.g. "广东 深圳"
            // becomes "广东-深圳". The fixed type "two" is passed through to the next screen.
            bundle.putString("sAddress", sProvice + "-" + sCity);
            bundle.putString("type","two");
            readyGo(BankVerifyPhoneActivity.class, bundle);
        }
    }

    /**
     * 说明对话框
     */
    private void instruction() {
        // Uses a custom layout in which only rL_Sure closes the dialog; touches outside it are
        // ignored.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutID = getLayoutInflater().inflate(R.layout.phone_instr_dialog_layout, null);

        layoutID.findViewById(R.id.rL_Sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        }
        );

        // Zero spacing lets the custom layout fill the dialog window.
        mDialog.setView(layoutID, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        // The window is sized after show(). With a width of 1080, params.width becomes 900 and
        // setLayout is passed 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置弹框的位置在屏幕中间
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);

        mDialog.getWindow().setAttributes(params);

    }

}
