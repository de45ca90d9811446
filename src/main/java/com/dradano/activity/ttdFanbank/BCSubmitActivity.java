/*
 * Runs a withdrawal screen with three destinations: cash to the in-app balance (type 1), points to
 * another points account (type 2), or cash to a bank card (type 3). initView reads the starting
 * amounts from the launching intent and getMoney fetches live balances. A selection screen,
 * returning through onActivityResult with request code 1002, switches the destination by rewriting
 * the shared fields and labels. Submitting runs checked(), then a password dialog, then payOrder.
 * For type 3 a successful payOrder chains into createBankOrder and then payOrderBank, so those
 * three requests always run in that order.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.BCSubmitBean;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.entity.QrCodeBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

public class BCSubmitActivity extends BaseActivity {
    @BindView(R.id.type_icon)
    public ImageView mTypeIcon;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.tv_sub)
    public TextView mTvSub;
    @BindView(R.id.type_select)
    public LinearLayout mTypeSelect;
    @BindView(R.id.balance_money)
    public TextView mBalanceMoney;
    @BindView(R.id.et_money)
    public EditText mEtMoney;
    @BindView(R.id.all_submit)
    public TextView mAllSubmit;
    @BindView(R.id.al_money)
    public TextView mAlMoney;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;
    @BindView(R.id.btn_un)
    public Button mBtnUn;
    @BindView(R.id.submit_title)
    public TextView mSubmitTitle;
    /**
     * Read from the "fans" extra and defaulted to "0.00", but not read again in this class.
     */
    public String mBalance;
    /**
     * Cash cap shown in mAlMoney for types 1 and 3; checked() and the all-amount button parse it
     * back out of that label.
     */
    public String mCash;
    /**
     * Server balance from getMoney; stays null until that request succeeds.
     */
    public String mCurrentBalance;
    /**
     * Server points value from getMoney, shown when type 2 is chosen.
     */
    public String mCurrentJi;
    /**
     * Points cap shown in mAlMoney for type 2.
     */
    public String mJi;
    /**
     * Destination chosen on the selection screen: 1, 2 or 3; any other returned value leaves the
     * labels and request fields unchanged.
     */
    public int mType;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    /**
     * Trimmed amount text stored by checked() and sent by payOrder, so checked() must run first.
     */
    public String $_selectMoney;
    /**
     * Sent to the trade call as its type argument: 0 for types 1 and 3, 2 for type 2.
     */
    public int mGetType = 0;
    public String mPayType;
    public String mInfo = "天天兑";
    /**
     * Card position returned by the selection screen, sent back to it only while type 3 is active.
     */
    public int mPosition;
    public String mBankName;
    /**
     * Full card number from the selection screen, used by createBankOrder; null unless type 3 was
     * chosen.
     */
    public String mCard;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_submit_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets up the default type 1 state and the amount watcher, then starts the balance request.
     */
    private void initView() {
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mBalance = bundle.getString("fans");
            mJi = bundle.getString("ji");
            mCash = bundle.getString("cash");
            // Empty or missing amounts become "0.00", so the label keeps a number that checked()
            // can parse.
            if (TextUtils.isEmpty(mBalance)) {
                mBalance = "0.00";
            }
            if (TextUtils.isEmpty(mJi)) {
                mJi = "0.00";
            }
            if (TextUtils.isEmpty(mCash)) {
                mCash = "0.00";
            }
        }
        // Matches the type 1 branch of onActivityResult, so submitting without opening the
        // selection screen sends a cash-to-balance trade.
        mType = 1;
        mPayType = "余额";
        setNavTitle("现金提现到天天兑余额");
        mBalanceMoney.setText("当前余额￥");
        mAlMoney.setText("￥" + mCash);
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enabled submit button is shown only while the field has text; otherwise the
                // placeholder button replaces it.
                if (!TextUtils.isEmpty(mEtMoney.getText().toString())) {
                    mBtnUn.setVisibility(View.GONE);
                    mBtnSubmit.setVisibility(View.VISIBLE);
                } else {
                    mBtnUn.setVisibility(View.VISIBLE);
                    mBtnSubmit.setVisibility(View.GONE);
                }
                if (s.toString().contains(".")) {
                    // Keeps at most two decimals: for "12.345" the dot is at 2, 6 - 1 - 2 = 3 > 2,
                    // so the text becomes subSequence(0, 5) = "12.34". setText runs this watcher
                    // again, and that pass finds nothing to trim.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                    }
                }
                //输入只有一个点时前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // Turns "." into "0." and puts the cursor after the dot.
                    s = "0" + s;
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(2);
                }

                // Stops leading zeros: "05" is reset to "0", while "0.5" is kept because its
                // second character is the dot.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtMoney.setText(s.subSequence(0, 1));
                        mEtMoney.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs in the background; until it succeeds, the balance label shows only the prefix.
        getMoney();
    }

    /**
     * Looks up the account's balance and points, and shows the balance in the label whatever the
     * current type.
     */
    private void getMoney() {
        MyCallBack.sGetMoneyNew1(mUserLoginInfoCACHE.getAccount(), null, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                MemberMoneyBean moneyBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                // Only a "Success" state with a non-null result fills both fields; any other state
                // toasts the server message.
                if ("Success".equals(moneyBean.getState())) {
                    MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                    if (resultBean != null) {
                        mCurrentBalance = resultBean.getdMoney();
                        mCurrentJi = resultBean.getdBindShopCoin();
                        mBalanceMoney.setText("当前余额￥" + mCurrentBalance);
                    }
                } else {
                    CommonUtil.showToast(BCSubmitActivity.this, moneyBean.getMsg());
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(BCSubmitActivity.this, err);
            }
        });
    }


    /**
     * Routes the destination picker, the all-amount link and the submit button.
     */
    @OnClick({R.id.type_select, R.id.btn_submit, R.id.all_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.type_select:
                Bundle bundle = new Bundle();
                bundle.putInt("type", mType);
                if (mType == 3) {
                    // Only a bank-card choice has a position to send back to the selection screen.
                    bundle.putInt("position", mPosition);
                }
                readyGoForResult(BCSubmitSelectActivity.class, 1002, bundle);
                break;
            case R.id.all_submit:
                // Drops the first character (the currency sign) of the cap label: "￥12.50" puts
                // "12.50" in the field, which also triggers the watcher.
                mEtMoney.setText(mAlMoney.getText().toString().substring(1));
                break;
            case R.id.btn_submit:
                createOrder();
                break;
        }
    }

    /**
     * Opens the password dialog only when checked() accepts the amount.
     */
    private void createOrder() {
        if (checked()) {
            showPayDialog();
        }
    }

    /**
     * Collects the payment password; only a completed entry moves on to payOrder, and cancelling
     * just closes the dialog.
     */
    private void showPayDialog() {
        final SecurityDialog mSecurityDialog = new SecurityDialog(BCSubmitActivity.this);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {

            @Override
            public void inputComplete(String PassWord, Context context) {
                // Strips the commas from the dialog's output and passes the digits through
                // CommonUtil.getSha1; the result is what every later request receives.
                String inputPwd = PassWord.replace(",", "");
                inputPwd = CommonUtil.getSha1(inputPwd);
                payOrder(inputPwd);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }

        });
        mSecurityDialog.show();

    }

    /**
     * Sends the withdrawal trade with the amount, type fields and hashed password. For types 1 and
     * 2 a success finishes the screen; for type 3 it is the first of three steps.
     */
    private void payOrder(String inputPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // The loading dialog is created before the check, so it must be dismissed on this early
        // return.
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(BCSubmitActivity.this, "未连接网络, 请检查");
            return;
        }
        MyCallBack.fansAccountMoneyTrade(mUserLoginInfoCACHE.getUserId(), mGetType,
                mUserLoginInfoCACHE.getAccount(), "提现", $_selectMoney, inputPwd,
                mPayType, mInfo, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        LogUtil.e(LogUtil.getTag(), object.toString());
                        BCSubmitBean bean = JSONObject.parseObject(object.toString(), BCSubmitBean.class);
                        if (bean != null) {
                            if ("Success".equals(bean.getState())) {
                                // For a bank card, the amount sent to the bank order is the
                                // server's real money, formatted by sPriceOrCoin with 2 as its
                                // first argument, not the typed amount.
                                if (mType == 3) {
                                    double money = bean.getResult().getRealMoney();
                                    String real = CommonUtil.sPriceOrCoin(2, money, true);
                                    createBankOrder(real, inputPwd);
                                } else {
                                    CommonUtil.showCustomToast(BCSubmitActivity.this, "提现成功");
                                    finish();
                                }
                            } else {
                                CommonUtil.showCustomToast(BCSubmitActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void RequestFail(String err) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showCustomToast(BCSubmitActivity.this, err);
                    }
                });
    }

    /**
     * Creates the bank withdrawal order for the formatted amount and card, then pays it with the
     * same hashed password.
     */
    private void createBankOrder(String money, final String password) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(BCSubmitActivity.this, "未连接网络, 请检查");
            return;
        }
        // Generated here so that this call and payOrderBank name the same order.
        final String orderNum = CommonUtil.CreateOrderNo();
        // A new local cache object hides the field for the rest of this method.
        UserLoginInfoCACHE mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        MyCallBack.withdrawCreateOrder(mUserLoginInfoCACHE.getAccount(), money, mCard, orderNum,
                new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        LogUtil.e(LogUtil.getTag(), object.toString());
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }

                        QrCodeBean bean = JSON.parseObject(object.toString(), QrCodeBean.class);
                        if (bean != null) {
                            if ("Success".equals(bean.getState())) {
                                payOrderBank(orderNum, password);
                            } else {
                                CommonUtil.showToast(BCSubmitActivity.this, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void RequestFail(String err) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(BCSubmitActivity.this, err);
                    }
                });
    }

    /**
     * Last step of a bank withdrawal: pays the order created in createBankOrder, and finishes the
     * screen only on "Success".
     */
    private void payOrderBank(String orderNum, String inputPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(BCSubmitActivity.this, "未连接网络, 请检查");
            return;
        }
        MyCallBack.withdrawPay(inputPwd, orderNum, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                LogUtil.e(LogUtil.getTag(), object.toString());
                QrCodeBean bean = JSON.parseObject(object.toString(), QrCodeBean.class);
                if (bean != null) {
                    if ("Success".equals(bean.getState())) {
                        CommonUtil.showCustomToast(BCSubmitActivity.this, "提现成功");
                        finish();
                    } else {
                        CommonUtil.showToast(BCSubmitActivity.this, bean.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(BCSubmitActivity.this, err);
            }
        });
    }

    /**
     * Accepts the amount only if it is non-empty, at least 0.01 and not above the cap parsed from
     * mAlMoney. With a cap label of "￥100.00", "100.01" is refused, while "100" passes and is
     * stored in $_selectMoney.
     */
    private boolean checked() {
        $_selectMoney = mEtMoney.getText().toString().trim();
        if (TextUtils.isEmpty($_selectMoney)) {
            CommonUtil.showToast(this, "请输入您要提现的金额");
            return false;
        } else {
            double mo = Double.valueOf($_selectMoney);
            // Also catches "0" and "0.00", which the watcher allows.
            if (mo < 0.01) {
                CommonUtil.showToast(this, "请输入正确的金额数");
                return false;
            } else {
                // The cap comes from the label, so it follows whichever type onActivityResult last
                // set.
                double maxMoney = Double.valueOf(mAlMoney.getText().toString().substring(1));
                if (mo > maxMoney) {
                    CommonUtil.showToast(this, "余额不足");
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Applies the destination returned by the selection screen, resetting the labels, icon and the
     * fields that payOrder sends.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 is the one used by the type_select click; a cancelled or different
        // result changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            mType = data.getIntExtra("type", 0);
            LogUtil.e(LogUtil.getTag(), mType + "------>");
            if (mType == 1) {
                mGetType = 0;
                mPayType = "余额";
                setNavTitle("现金提现到天天兑余额");
                mTitle.setText("粉丝余额");
                mTvSub.setText("提现现金");
                mSubmitTitle.setText("提现到天天兑余额");
                // The label shows the server balance while the cap uses the cash extra, so the two
                // numbers can differ.
                mBalanceMoney.setText("当前余额￥" + mCurrentBalance);
                mAlMoney.setText("￥" + mCash);
                mTypeIcon.setImageResource(R.mipmap.bc_balance);
                mInfo = "天天兑";
            } else if (mType == 2) {
                setNavTitle("积分转移到乐兑积分");
                mGetType = 2;
                mPayType = "乐兑积分";
                mTitle.setText("乐兑积分");
                mTvSub.setText("提现积分");
                mSubmitTitle.setText("转移到乐兑积分");
                // Shows the fetched points value, or "null" if getMoney has not succeeded.
                mBalanceMoney.setText("当前积分￥" + mCurrentJi);
                mAlMoney.setText("￥" + mJi);
                mTypeIcon.setImageResource(R.mipmap.ji);
                mInfo = "天天兑";
            } else if (mType == 3) {
                // Position defaults to -1 when the extra is missing.
                mPosition = data.getIntExtra("position", -1);
                mCard = data.getStringExtra("card");
                String cardShort = "";
                // Shows only the last four characters: "6222123412341234" gives "1234". Null,
                // empty or cards shorter than four characters leave the tail empty.
                if (!TextUtils.isEmpty(mCard) && mCard.length() > 3) {
                    cardShort = mCard.substring(mCard.length() - 4, mCard.length());
                }
                mBankName = data.getStringExtra("name");
                mGetType = 0;
                mPayType = "余额";
                setNavTitle("现金提现到银行卡");
                mTitle.setText(mBankName + "（尾号" + cardShort + "）");
                mTvSub.setText("提现现金");
                mSubmitTitle.setText("提现到银行卡");
                mBalanceMoney.setText(mBankName + "（尾号" + cardShort + "）");
                // A bank withdrawal draws on the same cash cap as type 1, and it sends the same
                // mGetType and mPayType as type 1 but a different mInfo.
                mAlMoney.setText("￥" + mCash);
                mTypeIcon.setImageResource(R.mipmap.qb_tjyhk_icon_nor2);
                mInfo = "银行卡";
            }
        }
    }


}
