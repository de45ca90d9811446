/*
 * Recharges one of two account kinds: the user picks a preset amount or types one, chooses a pay
 * row, and the server first creates an order and then pays it with a password entered in a
 * SecurityDialog. initView fills the amount grid and the text watcher, and both write
 * $_selectMoney, which judgeVal checks and createOrder sends. A pay row click sets mPayType and
 * calls createOrder. On a state equal to FORM, createOrder opens the password dialog, and
 * finishing it calls payOrder, which closes the screen on success. The type chosen in
 * BCRechargeSelectTypeActivity comes back through onActivityResult, which switches mGetType, the
 * labels and the visible pay rows.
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
import com.dradano.adapter.wallet.Wallet_MoneyAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.FormBean;
import com.dradano.utils.CommonUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.SecurityDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 充值
 */
public class FormAccountRechargeActivity extends BaseActivity {

    @BindView(R.id.type_select)
    public LinearLayout mTypeSelect;
    @BindView(R.id.balance_money)
    public TextView mBalanceMoney;
    @BindView(R.id.eT_Money)
    public EditText mETMoney;
    @BindView(R.id.gV_CashRecharge)
    public MyGridView mGVCashRecharge;
    public Wallet_MoneyAdapter wallet_detailed_adapter;
    public List<String> moneyTypeList;
    /**
     * Amount string sent to the server. The grid click and the text watcher set it; it is empty or
     * null until one of them runs.
     */
    public String $_selectMoney;
    @BindView(R.id.rL_BalancePay)
    public RelativeLayout mRLBalancePay;
    @BindView(R.id.rL_LeduiJi)
    public RelativeLayout mRLLeduiJi;
    @BindView(R.id.rL_UsualJi)
    public RelativeLayout mRLUsualJi;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.recharge_title)
    public TextView mRechargeTitle;
    @BindView(R.id.type_icon)
    public ImageView mTypeIcon;
    public String mFansMoney;
    public String mJiMoney;
    public int mType = 1;//1粉丝余额, 2积分
    public int mFrom;

    /**
     * FORM is also the response state that createOrder and payOrder count as success; FANS is the
     * request code for the type selection screen.
     */
    public static final int FORM = 1000;
    public static final int FANS = 1001;
    /**
     * Set by the clicked pay row (7, 3 or 4) just before createOrder reads it.
     */
    public int mPayType;
    /**
     * Starts at 6 to match the default mType of 1; onActivityResult sets 6 for type 1 and 7 for
     * type 2.
     */
    public int mGetType = 6;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_recharge_layout);
        // Binding must come before initView, because getData writes to mBalanceMoney, which is
        // null until bound.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // createOrder reads the user id and account from this cache, so it is built before any
        // order can be placed.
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
        // Six preset amounts; selected position -1 means no preset starts highlighted.
        wallet_detailed_adapter.setAdd(moneyTypeList, "");
        mGVCashRecharge.setAdapter(wallet_detailed_adapter);
        wallet_detailed_adapter.setSelectedPosition(-1);
        wallet_detailed_adapter.setsSpName("");
        wallet_detailed_adapter.notifyDataSetChanged();
        mGVCashRecharge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The field is cleared before the amount is set, so the watcher's clearing of the
                // amount on empty text does not undo this preset value.
                wallet_detailed_adapter.setSelectedPosition(position);
                mETMoney.setText("");
                $_selectMoney = moneyTypeList.get(position);
            }
        });

        mETMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps at most two decimals. For "12.345", length 6 minus 1 minus index 2 gives
                // 3, which is over 2, so subSequence(0, 5) leaves "12.34". setText fires the
                // watcher again with the shorter text, and the cursor moves to the end.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    mETMoney.setText(s);
                    mETMoney.setSelection(s.length());
                }
                // substring(0) is the whole trimmed text, so only a lone "." matches; it becomes
                // "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mETMoney.setText(s);
                    mETMoney.setSelection(2);
                }
                // Rejects a leading zero not followed by a dot. "05" has '5' at index 1, so the
                // field resets to "0"; "0.5" passes to the else branch. The reset fires the
                // watcher again, and "0" (length 1) then stores "0" as the amount.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    mETMoney.setText(s.subSequence(0, 1));
                    mETMoney.setSelection(1);
                } else {
                    // Any non-empty typed amount replaces a grid choice and clears the grid
                    // highlight. Empty text clears the amount.
                    if (!"".equals(s.toString())) {
                        $_selectMoney = s.toString();
                        wallet_detailed_adapter.setSelectedPosition(-1);
                        wallet_detailed_adapter.setsSpName("");
                    } else {
                        $_selectMoney = "";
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

    /**
     * Runs only when extras exist; otherwise both balances stay null and the balance label keeps
     * its layout text.
     */
    private void getData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mFansMoney = bundle.getString("fans");
            mJiMoney = bundle.getString("ji");
            // Shows the first kind's balance, since mType starts at 1.
            mBalanceMoney.setText("当前粉丝余额￥" + mFansMoney);
            mFrom = bundle.getInt("from", 0);
        }
    }

    @OnClick({R.id.type_select, R.id.rL_BalancePay, R.id.rL_LeduiJi, R.id.rL_UsualJi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_select:
                // Passes the current type so the selection screen can show it; the result comes
                // back to onActivityResult under FANS.
                Bundle bundle = new Bundle();
                bundle.putInt("type", mType);
                readyGoForResult(BCRechargeSelectTypeActivity.class, FANS, bundle);
                break;
            case R.id.rL_BalancePay:
                mPayType = 7;
                createOrder();
                break;
            case R.id.rL_UsualJi:
                mPayType = 3;
                createOrder();
                break;
            case R.id.rL_LeduiJi:
                mPayType = 4;
                createOrder();
                break;
        }
    }


    /**
     * Nothing happens unless judgeVal passes. The loading dialog is shown before the network
     * check, so the offline path must dismiss it itself.
     */
    private void createOrder() {
        if (judgeVal()) {
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(this, "未连接网络, 请检查");
                return;
            }
            // Sends $_selectMoney as the raw string from the grid or the field, together with the
            // pay row's mPayType and the account kind's mGetType.
            MyCallBack.formAccountRechargeCreateOrder(mUserLoginInfoCACHE.getUserId(), mUserLoginInfoCACHE.getAccount(),
                    $_selectMoney, mPayType, mGetType, new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            // A null bean leaves only the dismissed loading dialog; any state
                            // other than FORM shows the server's message.
                            FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                            if (formBean != null) {
                                if (formBean.getState() == FORM) {
                                    // The order number is captured by the dialog listener and
                                    // passed unchanged to payOrder.
                                    final String orderNum = formBean.getOrderNo();
                                    showPayDialog(orderNum);
                                } else {
                                    CommonUtil.showCustomToast(FormAccountRechargeActivity.this, formBean.getMsg());
                                }
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            CommonUtil.showCustomToast(FormAccountRechargeActivity.this, err);
                        }
                    });
        }
    }

    private void showPayDialog(final String orderNum) {
        final SecurityDialog mSecurityDialog = new SecurityDialog(this);
        mSecurityDialog.setCanceledOnTouchOutside(false);//设置不能通过点击窗口以外其他区域取消弹窗
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String PassWord, Context context) {
                // Commas are removed from the dialog's password string before it is sent.
                String inputPwd = PassWord.replace(",", "");
                payOrder(orderNum, inputPwd);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {
                // Opens the password recovery screen; the dialog is not dismissed here.
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        mSecurityDialog.show();
    }

    /**
     * Uses the same loading, offline and response pattern as createOrder. On success it shows a
     * toast and finishes the activity, so the dialog does not outlive the screen.
     */
    private void payOrder(String orderNum, String inputPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        MyCallBack.formAccountRechargeCreateOrderPay(orderNum, inputPwd, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (formBean != null) {
                    if (formBean.getState() == FORM) {
                        CommonUtil.showCustomToast(FormAccountRechargeActivity.this, "充值成功");
                        finish();
                    } else {
                        CommonUtil.showCustomToast(FormAccountRechargeActivity.this, formBean.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showCustomToast(FormAccountRechargeActivity.this, err);
            }
        });
    }

    /**
     * Empty input gets the enter-amount prompt. Otherwise the string is parsed as a double and
     * anything under 0.01 is rejected: "0" and "0.00" fail, "0.01" passes.
     */
    private boolean judgeVal() {
        if (TextUtils.isEmpty($_selectMoney)) {
            CommonUtil.showToast(this, "请输入您要充值的金额");
            return false;
        }
        if (Double.valueOf($_selectMoney) < 0.01) {
            CommonUtil.showToast(this, "请输入正确的金额数");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the FANS request is handled; data is read directly in that
        // case.
        if (resultCode == RESULT_OK && requestCode == FANS) {
            // A missing extra falls back to 1. Any type other than 1 or 2 is stored but changes
            // nothing on screen.
            mType = data.getIntExtra("type", 1);
            if (mType == 1) {
                // Type 1 shows only the balance pay row, so after this choice mPayType can only
                // become 7.
                mGetType = 6;
                mTitle.setText("粉丝余额");
                mRechargeTitle.setText("充值到粉丝余额");
                setNavTitle("粉丝余额充值");
                mTypeIcon.setImageResource(R.mipmap.fen);
                mRLBalancePay.setVisibility(View.VISIBLE);
                mRLLeduiJi.setVisibility(View.GONE);
                mRLUsualJi.setVisibility(View.GONE);
                mBalanceMoney.setText("当前粉丝余额￥" + mFansMoney);
            } else if (mType == 2) {
                // Type 2 hides the balance pay row and shows the other two, so mPayType becomes 3
                // or 4, and the label switches to the second balance read in getData.
                mGetType = 7;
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
