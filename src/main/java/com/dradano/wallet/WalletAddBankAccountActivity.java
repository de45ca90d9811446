/*
 * Lets a signed-in user bind a bank account to the wallet, either as a personal card (when the
 * "bankType" extra equals ADDPRIVATE) or as a corporate account (any other value). The page first
 * shows only the pay-password view. Once the password is verified remotely, setUI reveals the form
 * and attaches text watchers that each raise one boolean flag. Every watcher and the city picker
 * call istrue, which enables the submit button only when that mode's flags are all set. Typing a
 * card number starts a background lookup that fills in the bank name; submitting sends personal
 * data to Wallet_VerifyPhoneActivity in a Bundle, while corporate data goes straight to the bind
 * request and the page finishes on success.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.utils.HttpUtil;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.BankCardData;
import com.dradano.location.CityLocationUtils;
import com.dradano.model.BaseResultBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.selectprovincecity.ChooseCityInterface;
import com.dradano.widget.selectprovincecity.ChooseCityUtil;
import com.dradano.widget.selectprovincecity.CityBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 钱包绑定银行卡页面
 */
@SuppressLint("HandlerLeak")
public class WalletAddBankAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Compared with the "bankType" intent extra in initUI, setUI, clickNext and istrue. Equality
     * selects the personal-card flow; anything else, including a missing extra, selects the
     * corporate flow.
     */
    public static final String ADDPRIVATE = "私人银行卡";
    public RelativeLayout rl_addr;
    public TextView textView_addr;
    public EditText et_name;
    public EditText et_banknum;
    public EditText et_IDCard;
    public EditText et_zhihang;//支行
    public EditText et_bankname;
    public Activity mContext;
    /**
     * mOwnedBank is the bank name that bindBank sends; it comes from the card lookup and, in
     * corporate mode, from typing in et_bankname. cardType comes only from the lookup and is sent
     * as an empty string while still null.
     */
    public String mName, mOwnedBank, mPhone, cardType,mBankType;
    /**
     * provice and city are set together by the city picker and read by clickNext and bindBank;
     * mEtContent holds the last non-empty corporate card-number text.
     */
    public String provice = "", city = "", mEtContent;
    /**
     * Province data for the picker, built in onCreate. It stays null when the asset list is empty,
     * and chooseCityDialog then refuses to open.
     */
    public CityBean cityBean = null;
    public Button rl_next;
    /**
     * Readiness flags read by istrue, one per input: isfirst is the name, istwo the card number,
     * isthree the address, isfour the ID number, isfive the bank name and issix the branch. Each
     * starts false and changes only through the watchers, the lookup and the picker.
     */
    public boolean isfirst = false, istwo = false, isthree = false, isfour = false, isfive = false,issix=false;
    public ImageView iV_shuoming;
    public ScrollView sv_isshow;
    public Wallet_PasswordView passwordView;
    /**
     * Created lazily and shared by the password check, the name fetch, the lookup and the bind
     * call, so a dismiss from any of them hides the same dialog.
     */
    public LoadingDialog loadingDialog;
    public TextView tv_hint,mTv_companyName,mTv_companyAccount;
    public RelativeLayout mRl_addBank_openingBank,mRl_addBank_subbranch,mRl_idNumber;
    public View mV_line;
    /**
     * Bank name from the last successful lookup only. Unlike mOwnedBank, typing does not update
     * it, and it is the value the personal flow passes on in the Bundle.
     */
    public String bankName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wallet_add_bankaccount);
        // When getPathLocantion returns 0 or the cached city file reads as empty, the user sees a
        // toast and a download starts. The rest of setup is skipped, so for this instance the
        // views stay unbound and no listeners are attached.
        if (CityLocationUtils.getInstance().getPathLocantion() == 0
                || TextUtils.isEmpty(CityLocationUtils.getInstance().readTextSdCard("ttdCityLocation.txt"))) {
            CommonUtil.showToast(this, "获取位置失败，数据异常!");
            CityLocationUtils.getInstance().downloadChina(true);
        } else {
            mContext = this;
            mBankType = getIntent().getStringExtra("bankType");
            // The logged-in account is the phone number used later by getIDCardInfo and bindBank.
            mPhone = new UserLoginInfoCACHE(getApplicationContext()).getAccount();
            initUI();
            // This must come after initUI, because setOnClickListener there makes the button
            // clickable again. This line is what keeps submit disabled until istrue enables it.
            rl_next.setClickable(false);
            List<CityBean.Data> prov = TTDCommonUtil.getassetinfo(this);
            if (prov.size() > 0) {
                cityBean = new CityBean();
                cityBean.setData(prov);
            }
        }
    }

    /**
     * Binds every view and wires the password view and the click listeners. The title depends on
     * mBankType, which onCreate reads before calling this.
     */
    private void initUI() {
        if (ADDPRIVATE.equals(mBankType)){
            ((TextView)$(R.id.mTvTitleBar)).setText("添加个人银行卡");
        }else {
            ((TextView)$(R.id.mTvTitleBar)).setText("添加对公账户");
        }
        et_name = (EditText) $(R.id.et_name);
        et_banknum = (EditText) $(R.id.et_banknum);
        et_IDCard = (EditText) $(R.id.et_IDCard);
        rl_next = (Button) $(R.id.rl_next);
        textView_addr = (TextView) $(R.id.textView_addr);
        rl_addr = (RelativeLayout) $(R.id.rl_addr);
        sv_isshow = (ScrollView) $(R.id.sv_isshow);
        passwordView = (Wallet_PasswordView) $(R.id.passwordView);
        iV_shuoming = (ImageView) $(R.id.iV_shuoming);
        et_zhihang = (EditText) $(R.id.et_zhihang);
        et_bankname = (EditText) $(R.id.et_bankname);
        tv_hint = (TextView)$(R.id.tv0);
        mTv_companyName = (TextView)$(R.id.textView4);
        mTv_companyAccount = (TextView)$(R.id.textView5);
        mV_line = $(R.id.v_line);
        mRl_addBank_openingBank = (RelativeLayout)$(R.id.rl_addBank_openingBank);
        mRl_addBank_subbranch = (RelativeLayout)$(R.id.rl_addBank_subbranch);
        mRl_idNumber = (RelativeLayout)$(R.id.rl_IdNumber);
        finishpsw();

        rl_next.setOnClickListener(this);
        rl_addr.setOnClickListener(this);
        iV_shuoming.setOnClickListener(this);
    }

    private void finishpsw() {
        // Once the last password digit is entered, the whole string goes to yzpsw for remote
        // verification.
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                String inputPwd = passwordView.getStrPassword();
                yzpsw(inputPwd);
            }
        });
    }

    /**
     * Sends the account and the entered pay password for verification. On iRet "0", a true bState
     * opens the form through setUI and a false one hands the password view to
     * TTDCommonUtil.deletedialog; any other iRet shows the server's err text. A missing key makes
     * toString throw inside the try, so that reply is only logged.
     */
    private void yzpsw(String psw) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
        }
        loadingDialog.show();
        MyCallBack.verifyPayPass(new UserLoginInfoCACHE(getApplicationContext()).getAccount(), psw, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    HashMap hsm = (HashMap) object;
                    if ((hsm.get("iRet").toString()).equals("0")) {
                        // Boolean.valueOf returns true only for "true", ignoring case, so any
                        // other bState text counts as a failed check.
                        boolean bl = Boolean.valueOf(hsm.get("bState").toString());
                        if (bl) {
                            setUI();
                        } else {
                            TTDCommonUtil.deletedialog(WalletAddBankAccountActivity.this, passwordView);
                        }
                    } else {
                        CommonUtil.showToast(WalletAddBankAccountActivity.this, hsm.get("err").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                CommonUtil.showToast(WalletAddBankAccountActivity.this, err);
            }
        });
    }

    /**
     * 设置布局
     */
    private void setUI() {
        // Watchers are attached here rather than in initUI, so the flags only start tracking input
        // after the password is accepted.
        if (ADDPRIVATE.equals(mBankType)) {
            //个人银行卡
            jiantinedt();
            // Runs after jiantinedt so that the name filled in by the reply passes through the
            // et_name watcher and sets isfirst.
            getIDCardInfo();
            sv_isshow.setVisibility(View.VISIBLE);
            passwordView.setVisibility(View.GONE);
        } else {
            // The corporate layout shows the opening-bank and branch rows, hides the ID-number row
            // and relabels the name and account captions. This matches the flags istrue checks in
            // this mode, where isfive replaces isfour.
            bankInportListener();
            sv_isshow.setVisibility(View.VISIBLE);
            passwordView.setVisibility(View.GONE);
            mRl_addBank_openingBank.setVisibility(View.VISIBLE);
            mRl_addBank_subbranch.setVisibility(View.VISIBLE);
            mRl_idNumber.setVisibility(View.GONE);
            mV_line.setVisibility(View.VISIBLE);
            et_name.setHint("请输入公司名称");
            mTv_companyName.setText("公司名称");
            mTv_companyAccount.setText("公司账户");
            tv_hint.setText("请绑定对公账户的银行卡");
            rl_next.setText("完成");
        }
    }

    /**
     * Corporate watchers. The card-number watcher acts in afterTextChanged, and each non-empty
     * edit starts a lookup. The bank-name watcher keeps mOwnedBank in step with what is typed or
     * filled in by the lookup.
     */
    private void bankInportListener() {
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    isfirst = false;
                } else {
                    isfirst = true;
                }
                istrue();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_banknum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field sets istwo false but leaves the earlier bank name and card
                // type in place.
                if (s.toString().equals("")) {
                    istwo = false;
                } else {
                    mEtContent = s.toString();
                    istwo = true;
                    requestBank(mEtContent);
                }
                istrue();
            }
        });



        et_bankname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher also fires when requestBank writes a name here or clears the field
                // after a failed lookup, so isfive follows the field either way.
                if (s.toString().equals("")) {
                    isfive = false;
                } else {
                    mOwnedBank = s.toString();
                    isfive = true;
                }
                istrue();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_zhihang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                   issix = false;
                } else {
                    issix = true;

                }
                istrue();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 通过手机号去获取身份证名称
     */
    private void getIDCardInfo() {
        // Looks up the account holder's name by phone number and prefills et_name with the cursor
        // at its end. A failed request only closes the dialog, and the user fills the field by
        // hand.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
        }
        loadingDialog.show();
        MyCallBack.getBankCardInfoByMobile(mPhone, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    HashMap hsm = (HashMap) object;
                    if ((hsm.get("iRet").toString()).equals("0")) {
                        mName = (String) hsm.get("sName");
                        et_name.setText(mName);
                        et_name.setSelection(mName.length());
                    } else {
                        CommonUtil.showToast(mContext, hsm.get("err").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The next button only reaches its case while clickable, that is, after istrue has seen
        // all of this mode's flags set.
        switch (v.getId()) {
            case R.id.rl_next:
                clickNext();
                break;
            case R.id.rl_addr:
                chooseCityDialog();
                break;
            case R.id.iV_shuoming:
                bank_exp();
                break;
        }
    }

    /**
     * 银行卡类型判断
     */
    private void requestBank(final String bankNub) {
        // Each non-empty change starts its own thread and request. Several lookups can therefore
        // be in flight while typing, and the views end up with whichever reply is handled last.
        if (!bankNub.isEmpty()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String host = "http://api43.market.alicloudapi.com";
                        String path = "/api/c43";
                        String method = "GET";
                        String appcode = "YOUR_APPCODE";
                        Map<String, String> headers = new HashMap<String, String>();
                        //header中的格式(中间是英文空格)为Authorization:APPCODE <appcode>
                        headers.put("Authorization", "APPCODE " + appcode);
                        Map<String, String> querys = new HashMap<String, String>();
                        querys.put("apiversion", "2.0.5");
                        querys.put("bankcard", bankNub);
                        // Sends a GET with the card number as the "bankcard" query and an APPCODE
                        // authorization header. Any network or read failure is caught below and
                        // leaves the form unchanged.
                        HttpResponse response = HttpUtil.doGet(host, path, method, headers, querys);
                        //获取response的body
                        final String result = EntityUtils.toString(response.getEntity());
                        // Parsing and view updates are posted to the UI thread because views may
                        // only be touched there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                LogUtil.e(LogUtil.getTag(), result);
                                BankCardData data = null;
                                // A reply that is not valid JSON for BankCardData leaves data
                                // null, and nothing on the form changes.
                                try {
                                    data = new Gson().fromJson(result, BankCardData.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (data != null) {
                                    // Only error_code 0 with a non-null result fills the bank
                                    // name, card type and isfive. Any other reply blanks the
                                    // bank-name field, which in corporate mode also clears isfive
                                    // through its watcher.
                                    if (data.getError_code() == 0 && data.getResult() != null) {
                                        BankCardData.ResultBean resp = data.getResult();
                                        mOwnedBank = resp.getBankname();
                                        cardType = resp.getCardtype();
                                        et_bankname.setText(mOwnedBank);
                                        bankName = resp.getBankname();
                                        et_bankname.setSelection(et_bankname.length());
                                        isfive = true;
                                        // Called directly because in personal mode et_bankname has
                                        // no watcher to do it.
                                        istrue();
                                    } else {
                                        et_bankname.setText("");
                                    }

                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();

        }
    }


    /**
     * Re-checks the fields before acting, because the flags only record whether each field was
     * empty at its last edit. For example, a name of only spaces sets isfirst but fails the
     * trimmed check here. The address check compares against the view's default caption, which
     * stays until the picker's sure callback replaces it.
     */
    private void clickNext() {
        String userid = new UserLoginInfoCACHE(getApplicationContext()).getUserId();
        String name = et_name.getText().toString().trim();
        String banknum = et_banknum.getText().toString().trim();
        String addr = textView_addr.getText().toString();
        String IDCard = et_IDCard.getText().toString().trim();
        String zhihang = et_zhihang.getText().toString();
        // The personal flow does not call the server here; it passes everything to the phone
        // verification page. For province "P" and city "C", "addr" becomes "P-C".
        if (ADDPRIVATE.equals(mBankType)) {
            if (TextUtils.isEmpty(name)) {
                CommonUtil.showToast(this, "请输入姓名");
            } else if (TextUtils.isEmpty(banknum)) {
                CommonUtil.showToast(this, "请输入银行卡号");
            } else if (addr.equals("开户地址")) {
                CommonUtil.showToast(this, "请选择开户地址");
            } else if (TextUtils.isEmpty(IDCard)) {
                CommonUtil.showToast(this, "请输入身份证号");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("banknum", banknum);
                bundle.putString("IDCard", IDCard);
                bundle.putString("name", name);
                bundle.putString("zhihang", zhihang);
                bundle.putString("type", "one");
                bundle.putString("addr", provice + "-" + city);
                bundle.putString("bankname", bankName);
                bundle.putString("cardType", cardType == null ? "" : cardType);
                readyGo(Wallet_VerifyPhoneActivity.class, bundle);
            }
        } else {
            if (TextUtils.isEmpty(name)) {
                CommonUtil.showToast(this, "请输入公司名称");
            } else if (TextUtils.isEmpty(banknum)) {
                CommonUtil.showToast(this, "请输入银行卡号");
            } else if (addr.equals("开户地址")) {
                CommonUtil.showToast(this, "请选择开户地址");
            } else if (zhihang.equals("")) {
                CommonUtil.showToast(this, "请输入开户支行名称");
            } else {
                bindBank(userid, name, banknum, zhihang);
            }
        }

    }

    /**
     * 绑定银行卡
     */
    private void bindBank(String userid, String name, String banknum, String zhihang) {
        // Sends the bind request. Branch and location are packed into one argument with "|%#"
        // between the parts, so branch "B", province "P" and city "C" give "B|%#P|%#C". The
        // company name is passed twice, and cardType falls back to an empty string.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, 3, "操作中，请稍后...");
        }
        loadingDialog.show();
        MyCallBack.bindBanCard(mPhone, banknum, name,mOwnedBank, zhihang + "|%#" + provice + "|%#" + city, "02", name, cardType == null ? "" : cardType, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The success object is parsed with fastjson. The page closes only when state is
                // "Success"; otherwise the server's msg is shown and the user can retry.
                BaseResultBean bean = JSON.parseObject(object.toString(), BaseResultBean.class);
                if (bean != null) {
                    if ("Success".equals(bean.getState())) {
                        CommonUtil.showToast(mContext, "添加成功");
                        finish();
                    } else {
                        CommonUtil.showToast(mContext, bean.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    /**
     * Personal watchers, attached by setUI before getIDCardInfo. Unlike the corporate set, the
     * card-number watcher acts in onTextChanged, an ID-number watcher drives isfour, and there is
     * no bank-name watcher.
     */
    private void jiantinedt() {
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    isfirst = false;
                } else {
                    isfirst = true;
                }
                istrue();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_banknum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    istwo = false;
                } else {
                    istwo = true;
                    requestBank(s.toString());
                }
                istrue();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_IDCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    isfour = false;
                } else {
                    isfour = true;
                }
                istrue();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        et_zhihang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    issix = false;
                } else {
                    issix = true;

                }
                istrue();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Recomputes the submit button from the flags on every change. Personal mode needs the name,
     * card number, address, ID number and branch; corporate mode swaps the ID number for the bank
     * name. The enabled and disabled states also differ in background drawable and text colour.
     */
    private void istrue() {
        if (ADDPRIVATE.equals(mBankType)) {
            if (isfirst && istwo && isthree && isfour && issix) {
                rl_next.setClickable(true);
                rl_next.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
                rl_next.setTextColor(getResources().getColor(R.color.c2b2b2d));
            } else {
                rl_next.setClickable(false);
                rl_next.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow2);
                rl_next.setTextColor(Color.WHITE);
            }
        } else {
            if (isfirst && istwo && isthree && isfive && issix) {
                rl_next.setClickable(true);
                rl_next.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
                rl_next.setTextColor(getResources().getColor(R.color.c2b2b2d));
            } else {
                rl_next.setClickable(false);
                rl_next.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow2);
                rl_next.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * 开户省市选择
     */
    public void chooseCityDialog() {
        // cityBean is null when onCreate found no province data.
        if (cityBean == null) {
            CommonUtil.showToast(getApplicationContext(), "暂无数据，请稍后重试！");
            return;
        }
        String[] oldCityArray = null;
        // The picker receives the current selection as an array. With the default caption it gets
        // the two placeholder entries "a" and "b"; otherwise it gets the "province city" text
        // written by sure, split on the space, so "P C" gives {"P","C"}.
        if (textView_addr.getText().toString().equals("开户地址")) {
            String ss = "a b";
            oldCityArray = ss.split(" ");
        } else {
            oldCityArray = textView_addr.getText().toString().split(" ");
        }
        ChooseCityUtil cityUtil = new ChooseCityUtil();
        cityUtil.createDialog(this, new ChooseCityInterface() {
            @Override
            public void sure(String[] newCityArray) {
                // Only the first two entries are used, and picking a city is the only place
                // isthree is set true.
                provice = newCityArray[0];
                city = newCityArray[1];
                isthree = true;
                istrue();
                textView_addr.setText(newCityArray[0] + " " + newCityArray[1]);
                textView_addr.setTextColor(getResources().getColor(R.color.c2b2b2d));
            }
        }, cityBean, oldCityArray);
    }

    /**
     * Shows the bank-card explanation layout in a plain AlertDialog, whose know button closes it.
     */
    private void bank_exp() {
        final Dialog dialog;
        LayoutInflater inflater = LayoutInflater.from(WalletAddBankAccountActivity.this);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.popwindowbank_exp, null);
        RelativeLayout rl_know = (RelativeLayout) layout.findViewById(R.id.rl_know);
        dialog = new AlertDialog.Builder(WalletAddBankAccountActivity.this).create();
        dialog.show();
        // Set after show() because AlertDialog installs its own content when first shown, which
        // would replace a view set before that.
        dialog.getWindow().setContentView(layout);
        rl_know.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
