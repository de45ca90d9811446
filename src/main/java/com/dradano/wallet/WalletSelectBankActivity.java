/*
 * Lets the user pick a bound bank card, from either a private or a public account, and returns it
 * to the caller. On each onResume and each tab switch, getbanks asks the server for the card list
 * of the account type that selectype picks. setinfo then turns the reply into maps of display
 * name, card id and card type for the list adapter. The last chosen card is kept encrypted in
 * shared preferences under bkdata, and its id preselects the matching row. Tapping a row stores
 * that card in bkdata, returns it with selectype as the result, and finishes.
 */
package com.dradano.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.Wallet_SelectBankAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.BankCardInfoBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class WalletSelectBankActivity extends BaseActivity implements View.OnClickListener {
    public List<HashMap> data_list;
    public ImageButton mIb_back;
    public ListView lv_selectbank;
    public Wallet_SelectBankAdapter wallet_selectBankAdapter;
    public LoadingDialog loadingDialog = null;
    public JSONArray jsonarray;
    /**
     * Id of the card saved in bkdata, or empty when none is saved. setinfo compares each card id
     * against it to find the row to preselect.
     */
    public String bankcardid = "";
    public Button bt_guanli;
    public TextView tv_nobank;
    public RelativeLayout mRl_private,mRl_public;
    public TextView tv_chat, tv_contacts;
    public View view_chat, view_contacts;
    public int selectype = 0;  // 0私人账户 1 公共账户
    /**
     * Account type sent to the server. getbanks sets it to "01" when selectype is 0 and to "02"
     * for any other value.
     */
    public String accountType="01";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_selectbank);

        data_list = new ArrayList<>();
        wallet_selectBankAdapter = new Wallet_SelectBankAdapter(getApplicationContext());
        TTDSharedPreferencesUtil sharedPreferencesUtil = new TTDSharedPreferencesUtil(getApplicationContext());
        String bkdata = sharedPreferencesUtil.getDataByName("bkdata");
        // An empty bkdata means no card was saved, so bankcardid stays empty and no row is
        // preselected. Otherwise the stored map is decrypted and its bankid entry is read.
        if (!bkdata.equals(""))
            bankcardid = (String) TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", bkdata, 4).get("bankid");
        initUI();
        // The caller chooses the starting tab, and the private tab (0) is used when the extra is
        // absent. setdata only styles the tabs; the list itself is loaded in onResume.
        selectype=getIntent().getIntExtra("selectype",0);
        setdata(selectype);
        lv_selectbank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is marked selected. The whole map (bankname, bankid, sCardType) is then
                // encrypted and saved as bkdata so the next visit preselects it, and the same map
                // is returned under datas.
                wallet_selectBankAdapter.setIsSelected(i, true);
                HashMap bank = data_list.get(i);
                String bkdata = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", bank, 4);
                new TTDSharedPreferencesUtil(getApplicationContext()).setDataByName("bkdata", bkdata);// 银行卡
                Intent in = new Intent();
                in.putExtra("datas", bank);
                in.putExtra("selectype", selectype);
                setResult(RESULT_OK, in);
                finish();
            }
        });

    }

    /**
     * Rebuilds data_list from the server reply. A null or empty result shows the no-card text and
     * a toast instead of rows.
     */
    private void setinfo(BankCardInfoBean bankCardInfoBean) {
        List<BankCardInfoBean.ResultBean> result=bankCardInfoBean.getResult();
        if (result!=null&&result.size() > 0) {
            // removeAll with the list itself empties it, so repeated loads do not add the same
            // rows twice.
            if (data_list.size() > 0)
                data_list.removeAll(data_list);
            // Index of the row whose id equals bankcardid. It stays -1 when no id matches, and
            // then nothing is preselected. If several ids match, the last one wins.
            int temp = -1;
            for (int i = 0; i < result.size(); i++) {
                HashMap hashMap = new HashMap();
                BankCardInfoBean.ResultBean resultBean=result.get(i);
                String cardType=resultBean.getExpired();
                String bankid = resultBean.getBankCardID();
                // Takes the last four characters, so an id ending in 6789 gives a display name
                // like the bank name followed by "(尾号6789)". substring needs an id at least four
                // characters long.
                String fournum = bankid.substring(bankid.length() - 4, bankid.length());
                String bankname = resultBean.getOwnedBank() +  "  (尾号" + fournum + ")";
                hashMap.put("bankname", bankname);
                hashMap.put("bankid", bankid);
                hashMap.put("sCardType", cardType);
                data_list.add(hashMap);
                if (bankcardid.equals(bankid))
                    temp = i;
            }
            wallet_selectBankAdapter.addData(data_list);
            lv_selectbank.setAdapter(wallet_selectBankAdapter);
            if (-1 != temp)
                wallet_selectBankAdapter.setIsSelected(temp, true);
        } else {
            CommonUtil.showToast(WalletSelectBankActivity.this, "您暂无绑定银行卡！");
            tv_nobank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the rows and hides the no-card text before the request, so the previous list is not
     * shown while the new one loads.
     */
    private void getbanks() {
        data_list.clear();
        tv_nobank.setVisibility(View.GONE);
        if(selectype==0){
            accountType="01";
        }else{
            accountType="02";
        }
        // The dialog is created on the first call, since the field is never reset to null, and
        // shown on every call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(WalletSelectBankActivity.this, 3, "操作中，请稍后...");
        }
        loadingDialog.show();
        // The account comes from the login cache. Both callbacks dismiss the loading dialog before
        // doing anything else.
        MyCallBack.getBankCardList(new UserLoginInfoCACHE(getApplicationContext()).getAccount(), 1,0,100,accountType, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());
                if (loadingDialog != null) loadingDialog.dismiss();
                BankCardInfoBean bankCardInfoBean = JSON.parseObject(object.toString(), BankCardInfoBean.class);
                // A reply that parses to null is ignored. A state other than Success shows the
                // server's message and leaves the list empty.
                if (bankCardInfoBean!=null){
                    if ("Success".equals(bankCardInfoBean.getState())) {
                        setinfo(bankCardInfoBean);
                    } else {
                        CommonUtil.showToast(WalletSelectBankActivity.this, bankCardInfoBean.getMsg());
                    }
                }

            }

            @Override
            public void RequestFail(String err) {
                if (loadingDialog != null) loadingDialog.dismiss();
                CommonUtil.showToast(WalletSelectBankActivity.this, err);
            }
        });
    }

    private void initUI() {
        mRl_private= (RelativeLayout) $(R.id.rl_private);
        mRl_public= (RelativeLayout) $(R.id.rl_public);
        tv_chat = (TextView) $(R.id.tv_chat);
        view_chat = $(R.id.view_chat);
        tv_contacts = (TextView) $(R.id.tv_contacts);
        view_contacts = $(R.id.view_contacts);
        mIb_back = (ImageButton) $(R.id.ib_back);
        bt_guanli = (Button) $(R.id.bt_wallet_manage);
        bt_guanli.setVisibility(View.VISIBLE);
        bt_guanli.setText("管理");
        $(R.id.ib_add).setVisibility(View.GONE);
        lv_selectbank = (ListView) $(R.id.lv_selectbank);
        tv_nobank = (TextView) $(R.id.tv_nobank);
        mIb_back.setOnClickListener(this);
        mRl_private.setOnClickListener(this);
        mRl_public.setOnClickListener(this);
        bt_guanli.setOnClickListener(this);
    }

    /**
     * Loading here rather than in onCreate refreshes the cards each time this screen comes back to
     * the front, for example after the bank account management screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        getbanks();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            // Switching tabs clears the rows and updates selectype, so the next load and the
            // returned result both use the new account type. It then restyles the tabs and
            // reloads.
            case R.id.rl_private:
                data_list.clear();
                selectype=0;
                setdata(0);
                getbanks();
                break;
            case R.id.rl_public:
                data_list.clear();
                selectype=1;
                setdata(1);
                getbanks();
                break;
            case R.id.bt_wallet_manage:
                readyGo(WalletBankAccountActivity.class);
                break;

            default:
                break;
        }

    }


    /**
     * With 0, the first tab gets the highlight color and its underline; any other value highlights
     * the second tab. The tab that is not chosen gets the muted text color and loses its
     * underline.
     */
    private void setdata(int i){
        if (i == 0) {
            view_chat.setVisibility(View.VISIBLE);
            view_contacts.setVisibility(View.GONE);
            tv_chat.setTextColor(Color.parseColor("#FF4848"));
            tv_contacts.setTextColor(Color.parseColor("#661C1C1C"));
        } else {
            view_chat.setVisibility(View.GONE);
            view_contacts.setVisibility(View.VISIBLE);
            tv_chat.setTextColor(Color.parseColor("#661C1C1C"));
            tv_contacts.setTextColor(Color.parseColor("#FF4848"));
        }

    }
}
