/*
 * Collects the details for binding a bank card and hands them to Wallet_VerifyPhoneActivity.
 * onCreate reads the card number, holder name and mode from the launching Intent, builds the views
 * through initUI, and then either masks or prefills the card and name fields. It also shows the
 * logged-in account and loads province and city data from assets. The address row, help icon and
 * agreement link each open a dialog or page through onClick. The next button checks each field in
 * order before it forwards a Bundle.
 */
package com.dradano.wallet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.selectprovincecity.ChooseCityInterface;
import com.dradano.widget.selectprovincecity.ChooseCityUtil;
import com.dradano.widget.selectprovincecity.CityBean;

import java.util.List;

/**
 * 功  能：填写银行卡资料页面
 */
public class Wallet_FillinInformationActivitytwo extends BaseActivity implements View.OnClickListener{

    /**
     * Holds the most recently created instance; it is assigned in onCreate and cleared in
     * onDestroy.
     */
    public static Wallet_FillinInformationActivitytwo wallet_fillinInformationActivitytwo;
    public EditText eT_banknum, eT_name, eT_IDCard, eT_zhihag, eT_bankname;
    public TextView tV_address, tV_phone;
    public RelativeLayout rl_address;
    public CheckBox cb_agreee;
    public ImageView iV_zhuyi;
    public TextView tv_xieyi;
    /**
     * provice and city are set only by the city chooser's confirm callback and are later joined
     * into the addr extra; phone comes from the login cache; uname and type come from the
     * launching Intent.
     */
    public String provice = "", city = "", phone = "", uname = "", type = "";
    /**
     * Starts true and changes only through the agreement checkbox listener, so the agreement check
     * in onClick passes until the box is first unchecked.
     */
    public boolean ischeck = true ;// 是否同意服务协议
    public String sBankCardID;
    public Button rl_next;
    public RelativeLayout mLayout;
    /**
     * Stays null when the asset list is empty; chooseCityDialog then shows a toast and does not
     * open the chooser.
     */
    public CityBean cityBean = null; // 城市选择

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_fillininformation_activitytwo);
        wallet_fillinInformationActivitytwo = this;
        // The card number, holder name and mode are read from the Intent under the keys
        // sBankCardID, name and type.
        sBankCardID = getIntent().getStringExtra("sBankCardID");
        uname = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        initUI();

        // In ftptp mode the fields stay empty and hints show only masked stored values, so the
        // user must retype both in full. For example, card 6222000012345678 gives the hint
        // ****5678, and the name hint is *** followed by the name's last character. In bind mode
        // the values are prefilled as text, and any other type leaves both fields untouched.
        if(type.equals("ftptp")){
            String bankNum = sBankCardID.substring(sBankCardID.length() - 4,
                    sBankCardID.length());
            String name = uname.substring(uname.length() - 1, uname.length());

            eT_banknum.setHint("****"+bankNum+"(请输入完整卡号)");
            eT_name.setHint("***"+name+"(请输入完整姓名)");
        }else if(type.equals("bind")){
            eT_banknum.setText(sBankCardID);
            eT_name.setText(uname);
        }
        // Concatenating with an empty string turns whatever getAccount returns into a String
        // before it is displayed.
        phone = "" + new UserLoginInfoCACHE(getApplicationContext()).getAccount();
        tV_phone.setText(phone);
        // Province and city data are read from app assets once per creation and are wrapped in a
        // CityBean only when the list is not empty.
        List<CityBean.Data> city = TTDCommonUtil.getassetinfo(Wallet_FillinInformationActivitytwo.this);
        if (city.size()>0){
            cityBean = new CityBean();
            cityBean.setData(city);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this instance, so destroying
        // an older copy after a newer one started does not wipe the newer one.
        if (wallet_fillinInformationActivitytwo == this) {
            wallet_fillinInformationActivitytwo = null;
        }
        super.onDestroy();
    }

    /*** 控件初始化 */
    private void initUI(){
        ((TextView)$(R.id.mTvTitleBar)).setText("填写银行卡资料");
        eT_banknum = (EditText) $(R.id.eT_banknum);
        eT_name = (EditText) $(R.id.eT_name);
        eT_IDCard = (EditText) $(R.id.eT_IDCard);
        eT_zhihag = (EditText) $(R.id.eT_zhihag);
        eT_bankname = (EditText) $(R.id.eT_bankname);
        rl_address = (RelativeLayout) $(R.id.rl_address);
        tV_address = (TextView) $(R.id.tV_address);
        tV_phone = (TextView) $(R.id.tV_phone);
        cb_agreee = (CheckBox) $(R.id.cb_agreee);
        tv_xieyi = (TextView) $(R.id.tv_xieyi);
        rl_next = (Button) $(R.id.rl_next);
        iV_zhuyi = (ImageView) $(R.id.iV_zhuyi);
        mLayout = (RelativeLayout) $(R.id.banNameLayout);

        tv_xieyi.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        rl_next.setOnClickListener(this);
        iV_zhuyi.setOnClickListener(this);
        cb_agreee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ischeck = true ;
                }else{
                    ischeck = false ;
                }
            }
        });
    }

    /**
     * 问号弹框
     */
    private void bank_exp() {
        // The layout is inflated without a parent and set as the window content only after show(),
        // because the dialog's window content is replaced once the dialog is showing.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.popwindowphone_exp, null);
        RelativeLayout rl_know = (RelativeLayout) layout
                .findViewById(R.id.rl_know);
        final Dialog dialog = new AlertDialog.Builder(this).create();

        dialog.show();
        dialog.getWindow().setContentView(layout);

        rl_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 选择城市dialog
     */
    public void chooseCityDialog() {

        if (cityBean==null){
            CommonUtil.showToast(getApplicationContext(),"暂无数据，请稍后！");
            return;
        }
        // While the address still shows its prompt, a two-element placeholder array is passed so
        // the chooser always gets a province and a city entry. Otherwise the displayed "province
        // city" text is split on the space to preselect the current choice.
        String[] oldCityArray = null;
        if (tV_address.getText().toString().equals("请选择开户所属地")) {
            oldCityArray = "a b".split(" ");
        } else {
            oldCityArray = tV_address.getText().toString().split(" ");
        }
        ChooseCityUtil cu = new ChooseCityUtil();
        cu.createDialog(this, new ChooseCityInterface() {
            @Override
            public void sure(String[] newCityArray) {
                // The chooser returns the province at index 0 and the city at index 1. They are
                // displayed joined by a space, which is the format split again the next time the
                // dialog opens.
                provice = newCityArray[0];
                city = newCityArray[1];
                tV_address.setText(newCityArray[0] + " " + newCityArray[1]);
                tV_address.setTextColor(getResources().getColor(
                        R.color.c2b2b2d));
            }
        }, cityBean, oldCityArray);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_next:
                // Checks run in screen order and stop at the first failure with a toast. The card
                // number, name and ID card are trimmed before their empty check, the address must
                // differ from its prompt, and then the branch name and the agreement flag are
                // checked.
                String banknum = eT_banknum.getText().toString().trim();
                if(TextUtils.isEmpty(banknum)){
                    CommonUtil.showToast(this,"请输入银行卡号");
                    return;
                }
                String name = eT_name.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    CommonUtil.showToast(this,"请输入持卡人姓名");
                    return;
                }
                String IDCard = eT_IDCard.getText().toString().trim();
                if(TextUtils.isEmpty(IDCard)){
                    CommonUtil.showToast(this,"请输入身份证号");
                    return;
                }
                if(tV_address.getText().toString().equals("请选择开户所属地")){
                    CommonUtil.showToast(this,"请选择开户所属地");
                    return;
                }
                String zhihag = eT_zhihag.getText().toString();
                if(TextUtils.isEmpty(zhihag)){
                    CommonUtil.showToast(this,"请输入开户支行名称");
                    return;
                }
                if(!ischeck){
                    CommonUtil.showToast(this,"请选择同意服务协议");
                    return;
                }
                Bundle bundle = new Bundle() ;
                bundle.putString("banknum",banknum);
                bundle.putString("IDCard",IDCard);
                bundle.putString("name",name);
                bundle.putString("zhihang",zhihag);
                // addr joins province and city with a hyphen, so Guangdong and Shenzhen give
                // Guangdong-Shenzhen. bankname is forwarded without any check and may be empty.
                bundle.putString("addr",provice+"-"+city);
                // The verification screen receives type fixed to two and cardType set to an empty
                // string.
                bundle.putString("type","two");
                bundle.putString("bankname",eT_bankname.getText().toString().trim());
                bundle.putString("cardType","");
                readyGo(Wallet_VerifyPhoneActivity.class,bundle);
                break;
            case R.id.rl_address:
                chooseCityDialog();
                break;
            case R.id.iV_zhuyi:
                bank_exp();
                break;
            case R.id.tv_xieyi:
                Bundle bundle1 = new Bundle() ;
                bundle1.putString("loadUrl","http://register.example:8080/appbs/publichttp/serviceagreement_new/mepay_user_service_agreement.html");
                // 66 is the type value sent to the web view together with the agreement page
                // address.
                bundle1.putInt("type",66);//钱包协议
                readyGo(PublicWebViewActivity.class,bundle1);
                break;
        }
    }
}
