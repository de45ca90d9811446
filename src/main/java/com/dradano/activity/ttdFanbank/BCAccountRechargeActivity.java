/*
 * Recharge screen where the user picks a preset amount or types one, chooses whether to top up the
 * fan balance or the points, picks a payment method and confirms with a payment password. The
 * preset grid and the amount field both write the shared $_selectMoney. A payment row click sets
 * mPayType, checks the amount in judgeVal, then opens SecurityDialog. When the password is
 * entered, payOrder sends $_selectMoney, mPayType and mGetType to the server. onActivityResult
 * applies the target chosen on BCRechargeSelectTypeActivity, changing mType, mGetType, the labels
 * and which payment rows are visible.
 */
package com.dradano.activity.ttdFanbank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.BCAccountBean;
import com.dradano.adapter.wallet.Wallet_MoneyAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.SecurityDialog;

import java.util.ArrayList;
import java.util.List;

//充值
public class BCAccountRechargeActivity extends BaseActivity {

    public static final int FORM = 1000;
    /**
     * Request code for the type-selection screen, passed to readyGoForResult and matched again in
     * onActivityResult.
     */
    public static final int FANS = 1001;
    @BindView(R.id.recharge_title)
    public TextView mRechargeTitle;
    @BindView(R.id.balance_money)
    public TextView mBalanceMoney;
    @BindView(R.id.eT_Money)
    public EditText mETMoney;
    @BindView(R.id.gV_CashRecharge)
    public MyGridView mGVCashRecharge;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.type_icon)
    public ImageView mTypeIcon;
    @BindView(R.id.type_select)
    public LinearLayout mTypeSelect;
    @BindView(R.id.rL_BalancePay)
    public RelativeLayout mRLBalancePay;
    @BindView(R.id.rL_LeduiJi)
    public RelativeLayout mRLLeduiJi;
    @BindView(R.id.rL_UsualJi)
    public RelativeLayout mRLUsualJi;
    public Wallet_MoneyAdapter wallet_detailed_adapter;
    public List<String> moneyTypeList;
    /**
     * Amount string sent to the server; filled either from a preset in the grid or from the typed
     * text, so whichever was touched last wins.
     */
    public String $_selectMoney;
    /**
     * Payment method label sent as-is to the server; set by whichever payment row was clicked.
     */
    public String mPayType;
    public String mFansMoney;
    public String mJiMoney;
    /**
     * Target chosen on the selection screen: 1 for fan balance, 2 for points. It is sent back to
     * that screen so it can show the current choice.
     */
    public int mType = 1;
    /**
     * Type code sent with the trade request; kept in step with mType by onActivityResult and
     * defaulting to fan balance.
     */
    public int mGetType = 1;

    public String mDoType = "充值";

    public UserLoginInfoCACHE mUserLoginInfoCACHE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_recharge_layout);
        // Views must be bound before initView, because getData writes into mBalanceMoney.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        getData();
        setNavTitle("粉丝余额充值");
        wallet_detailed_adapter = new Wallet_MoneyAdapter(this);
        moneyTypeList = new ArrayList<>();
        moneyTypeList.add("100");
        moneyTypeList.add("200");
        moneyTypeList.add("500");
        moneyTypeList.add("1000");
        moneyTypeList.add("2000");
        moneyTypeList.add("5000");
        wallet_detailed_adapter.setAdd(moneyTypeList, "");
        mGVCashRecharge.setAdapter(wallet_detailed_adapter);
        // A position of -1 leaves every preset unhighlighted until the user taps one.
        wallet_detailed_adapter.setSelectedPosition(-1);  //默认不选中
        wallet_detailed_adapter.setsSpName("");
        wallet_detailed_adapter.notifyDataSetChanged();
        mGVCashRecharge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                wallet_detailed_adapter.setSelectedPosition(position);
                // Clearing the field first matters: setText("") fires the watcher, which blanks
                // $_selectMoney, and only then does the next line store the preset value.
                mETMoney.setText("");
                $_selectMoney = moneyTypeList.get(position);
            }
        });
        mETMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimals, e.g. "12.345": the dot is at index 2 and 6-1-2=3>2,
                // so the text is cut to "12.34". setText re-enters this watcher with the shortened
                // text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mETMoney.setText(s);
                        mETMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mETMoney.setText(s);
                    mETMoney.setSelection(2);
                }

                // A leading zero not followed by a dot, e.g. "05", is reset to "0". The return
                // skips the update below, but setText re-runs the watcher with "0", which then
                // stores "0". judgeVal later rejects that value.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mETMoney.setText(s.subSequence(0, 1));
                        mETMoney.setSelection(1);
                        return;
                    }
                }
                // Typing anything clears the grid highlight, so the typed amount replaces any
                // preset.
                if (!"".equals(s.toString())) {
                    $_selectMoney = s.toString();
                    wallet_detailed_adapter.setSelectedPosition(-1);  //取消选中
                    wallet_detailed_adapter.setsSpName("");
                } else {
                    $_selectMoney = "";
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

    private void getData() {
        Intent intent = getIntent();
        // Without extras, both balances stay null and the label keeps its layout text.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mFansMoney = bundle.getString("fans");
            mJiMoney = bundle.getString("ji");
            mBalanceMoney.setText("当前粉丝余额￥" + mFansMoney);
        }
    }

    @OnClick({R.id.type_select, R.id.rL_BalancePay, R.id.rL_UsualJi, R.id.rL_LeduiJi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_select: //切换转入类型
                Bundle bundle = new Bundle();
                // Sends the current target so the selection screen can show it; the reply arrives
                // in onActivityResult under FANS.
                bundle.putInt("type", mType);
                readyGoForResult(BCRechargeSelectTypeActivity.class, FANS, bundle);
                break;
            case R.id.rL_BalancePay: //余额支付
                // mPayType is set before validation, so a failed check still leaves it changed; it
                // only takes effect through a later payOrder call.
                mPayType = "余额";
                if (judgeVal()) {
                    showPayDialog();
                }
                break;
            case R.id.rL_UsualJi: //通用积分支付
                mPayType = "通用积分";
                if (judgeVal()) {
                    showPayDialog();
                }
                break;
            case R.id.rL_LeduiJi: //乐兑积分支付
                mPayType = "乐兑积分";
                if (judgeVal()) {
                    showPayDialog();
                }
                break;
        }
    }

    private void showPayDialog() {
        final SecurityDialog mSecurityDialog = new SecurityDialog(this);
        mSecurityDialog.setCanceledOnTouchOutside(false);//不能通过触摸屏幕消失
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String PassWord, Context context) {

                // The dialog's input comes with commas between characters; they are removed, and
                // the digits are hashed with CommonUtil.getSha1 before being passed on, so the
                // plain password is never given to payOrder.
                String inputPwd = PassWord.replace(",", "");//替换
                inputPwd = CommonUtil.getSha1(inputPwd);
                payOrder(inputPwd);

            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {
                // Opens the payment-password recovery screen; the dialog stays open behind it.
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        mSecurityDialog.show();
    }

    //交易
    private void payOrder(String inputPwd) {
        // The loading dialog is shown before the network check, so each of the three outcomes
        // below must dismiss it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (CommonUtil.isNetworkAvailable(this)) {
            // Sends the user id and account from the login cache, the target type, the fixed
            // action label, the amount, the hashed password and the payment method in one request.
            MyCallBack.fansAccountMoneyTrade(mUserLoginInfoCACHE.getUserId(), mGetType, mUserLoginInfoCACHE.getAccount(), mDoType, $_selectMoney, inputPwd, mPayType, "天天兑", new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    LogUtil.e(LogUtil.getTag(), object.toString());
                    // The response text is parsed into BCAccountBean. Only a state equal to
                    // exactly "Success" closes the screen. Any other state shows the server
                    // message, and a null bean shows nothing.
                    BCAccountBean bean = JSONObject.parseObject(object.toString(), BCAccountBean.class);
                    if (bean != null) {
                        if ("Success".equals(bean.getState())) {
                            CommonUtil.showCustomToast(BCAccountRechargeActivity.this, "充值成功");
                            finish();
                        } else {
                            CommonUtil.showToast(BCAccountRechargeActivity.this, bean.getMsg());
                        }
                    }

                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // On failure the server or transport error text is shown and the screen stays
                    // open for another try.
                    CommonUtil.showCustomToast(BCAccountRechargeActivity.this, err);
                }
            });
        } else {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
        }
    }


    /**
     * Returns true only for a non-empty amount of at least 0.01. For example, "0" and "0.00" show
     * the invalid-amount toast, while "0.01" passes.
     */
    private boolean judgeVal() {
        boolean bOK = false;
        if (TextUtils.isEmpty($_selectMoney)) {
            CommonUtil.showToast(this, "请输入您要充值的金额");

        } else if (Double.valueOf($_selectMoney) < 0.01) {
            CommonUtil.showToast(this, "请输入正确的金额数");
        } else {
            bOK = true;
        }
        return bOK;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests or cancelled selections leave the current target unchanged.
        if (resultCode == RESULT_OK && requestCode == FANS) {
            // A missing extra falls back to 1, the fan balance.
            mType = data.getIntExtra("type", 1);
            // Type 1 shows only the balance payment row and the fan balance. Type 2 hides it,
            // shows the two points payment rows and shows the points balance. Any other value
            // updates mType but leaves the layout and mGetType unchanged.
            if (mType == 1) {
                mGetType = 1;
                mTitle.setText("粉丝余额");
                mRechargeTitle.setText("充值到粉丝余额");
                setNavTitle("粉丝余额充值");
                mTypeIcon.setImageResource(R.mipmap.fen);
                mRLBalancePay.setVisibility(View.VISIBLE);
                mRLLeduiJi.setVisibility(View.GONE);
                mRLUsualJi.setVisibility(View.GONE);
                mBalanceMoney.setText("当前粉丝余额￥" + mFansMoney);
            } else if (mType == 2) {
                mGetType = 2;
                mTitle.setText("积分");
                mRechargeTitle.setText("充值到积分");
                setNavTitle("积分充值");
                mTypeIcon.setImageResource(R.mipmap.ji);
                mRLBalancePay.setVisibility(View.GONE);
                mRLLeduiJi.setVisibility(View.VISIBLE);
                mRLUsualJi.setVisibility(View.VISIBLE);
                mBalanceMoney.setText("当前积分￥" + mJiMoney);
            }
        }
    }
}
