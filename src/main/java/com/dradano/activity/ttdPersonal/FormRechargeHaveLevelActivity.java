/*
 * Runs a purchase screen where the user picks a number of units, each priced at a cash amount plus
 * a points amount times ten, then creates and pays an order through a chain of server calls. On
 * start it loads the user's level pricing, which sets mMoney, mMoneyCoin and the shown maximum;
 * the minus and plus buttons then keep the number field and the total label in step. Tapping the
 * balance row first asks the server for an unpaid order: if one exists the user can pay it with a
 * password, otherwise createOrder posts a new order and a password dialog leads to payOrder. Every
 * network step shows a loading dialog and dismisses it on success, on failure, or when no network
 * is found.
 */
package com.dradano.activity.ttdPersonal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dradano.entity.FormBean;
import com.dradano.entity.FormMoneyBean;
import com.dradano.utils.CommonUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.SecurityDialog;

import java.math.BigDecimal;
import java.util.List;

public class FormRechargeHaveLevelActivity extends BaseActivity {
    @BindView(R.id.mTvAveragePrice)
    TextView mMTvAveragePrice;
    @BindView(R.id.tv_hand_num)
    TextView mTvHandNum;
    @BindView(R.id.gV_PriceType)
    MyGridView mGVPriceType;
    @BindView(R.id.mBtnReduceNum)
    ImageButton mMBtnReduceNum;
    @BindView(R.id.mTvNumber)
    EditText mMTvNumber;
    @BindView(R.id.mBtnAddNum)
    ImageButton mMBtnAddNum;
    @BindView(R.id.mTvCanBuyNum)
    TextView mMTvCanBuyNum;
    @BindView(R.id.canBuy)
    RelativeLayout mCanBuy;
    @BindView(R.id.select_text)
    TextView mSelectText;
    @BindView(R.id.total_money)
    TextView mTotalMoney;
    @BindView(R.id.rL_AliPay)
    RelativeLayout mRLAliPay;
    @BindView(R.id.rL_WeChatPay)
    RelativeLayout mRLWeChatPay;
    @BindView(R.id.rL_UnionPay)
    RelativeLayout mRLUnionPay;
    @BindView(R.id.tV_l)
    TextView mTVL;
    /**
     * Cash price per unit step, parsed from the level response; it stays 0 until getLevelData
     * succeeds, so totals computed earlier come out as zero.
     */
    private double mMoney;
    /**
     * Points price per unit step, parsed alongside mMoney; every total adds the two before
     * multiplying.
     */
    private double mMoneyCoin;
    /**
     * Lowest quantity allowed; reduceNum stops here and createOrder rejects anything below it.
     */
    private int mMinNum = 1;
    /**
     * Largest quantity the top level allows, derived in setListData and shown in mMTvCanBuyNum.
     */
    private int mMaxNum;
    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    private List<FormMoneyBean.DataBean> mList;
    /**
     * Last computed total as text; createOrder overwrites it with an exact decimal string just
     * before sending it to the server.
     */
    private String mTotalMoneyTv;

    /**
     * Value of the "pushId" extra, if any; createOrder replaces a missing or empty value with "0",
     * and payOrder later sends that same field.
     */
    private String mOtherId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_rechage_layout);
        // Binding must come before initView, which reads the bound views straight away.
        ButterKnife.bind(this);

        initView();
    }


    private void initView() {
        mCanBuy.setVisibility(View.GONE);
        setNavTitle("报单购买");
        // The extras bundle may be absent, in which case mOtherId stays null until createOrder
        // defaults it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOtherId = bundle.getString("pushId");
        }

        // The cache must exist before getLevelData, which reads the user id from it.
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);

        mSelectText.setVisibility(View.GONE);
        mGVPriceType.setVisibility(View.GONE);

        getLevelData();
    }

    /**
     * Fetches the user's level pricing and fills the price label and limits; on failure it only
     * dismisses the loader, so prices stay 0.
     */
    private void getLevelData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(this)) {
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        MyCallBack.getFormMemberLevel(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(Object object) {
                if (null != loadingViewDialog) {
                    loadingViewDialog.dismiss();
                }

                FormMoneyBean formMoneyBean = JSON.parseObject(object.toString(), FormMoneyBean.class);

                // The state here is compared as the string "1000", while the other responses
                // compare an int state; a null bean or any other state leaves the screen
                // unchanged.
                if (null != formMoneyBean && "1000".equals(formMoneyBean.getState())) {

                    // Both price fields arrive as strings, and Double.parseDouble throws if either
                    // is null or not numeric.
                    mMoney = Double.parseDouble(formMoneyBean.getMoney());
                    mMoneyCoin = Double.parseDouble(formMoneyBean.getMoneyb());

                    mMTvAveragePrice.setText("￥" + mMoney + "+积分" + mMoneyCoin);

                    mList = formMoneyBean.getData();

                    setListData(mList);
                }
            }

            @Override
            public void RequestFail(String err) {
                if (null != loadingViewDialog) {
                    loadingViewDialog.dismiss();
                }
            }
        });


    }

    /**
     * Uses the last level's upper bound as the overall cap, so the list is taken to be ordered by
     * level, and an empty or null list leaves every label untouched.
     */
    private void setListData(List<FormMoneyBean.DataBean> list) {
        if (null != list && list.size() > 0) {
            double maxMoney = Double.parseDouble(list.get(list.size() - 1).getGrademoneymax());
            // One unit costs (money + points) × 10 and the cast to int truncates: a cap of 6000
            // with money 100 and points 25 gives 6000 / 1250 = 4.8, shown as 4.
            mMaxNum = (int) (maxMoney / ((mMoney + mMoneyCoin) * 10));

            mMTvCanBuyNum.setText(mMaxNum + "");
            // Resets the quantity to 1 so the field and the total set below describe the same unit
            // count.
            mMTvNumber.setText("1");
            mTotalMoney.setText("￥" + (mMoney + mMoneyCoin) * 10);
        }
    }

    @OnClick({R.id.mBtnReduceNum, R.id.mBtnAddNum, R.id.rL_AliPay, R.id.rL_WeChatPay, R.id.rL_balance, R.id.rL_UnionPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Only the minus, plus and balance rows act here; the other bound rows reach the
            // switch but match no case.
            case R.id.mBtnReduceNum://减
                reduceNum();
                break;
            case R.id.mBtnAddNum://加
                addNum();
                break;
            case R.id.rL_balance://报单购买
                checkHaveUnfinishedOrder();
                break;
        }
    }

    /**
     * Lowers the quantity by one down to mMinNum and recomputes the total in double arithmetic,
     * e.g. 2 units at money 100 and points 25 shows "￥2500.0". An empty field is reset to "1"
     * without touching the total.
     */
    private void reduceNum() {
        String num = mMTvNumber.getText().toString();
        if (!TextUtils.isEmpty(num)) {
            // A hand-typed value that is not a whole number makes Integer.valueOf throw here.
            int number = Integer.valueOf(num);
            if (number > mMinNum) {
                number = number - 1;
                mMTvNumber.setText(String.valueOf(number));
                mTotalMoneyTv = String.valueOf((mMoney + mMoneyCoin) * 10 * number);
                mTotalMoney.setText("￥" + mTotalMoneyTv);
            } else {
                CommonUtil.showToast(this, "亲，不能再减了");
            }
        } else {
            mMTvNumber.setText("1");
        }
    }

    /**
     * Raises the quantity by one with the same per-unit formula as reduceNum; an empty field is
     * reset to "1" instead of incremented.
     */
    private void addNum() {
        String num = mMTvNumber.getText().toString();
        if (!TextUtils.isEmpty(num)) {
            int number = Integer.valueOf(num);
            number = number + 1;
            mMTvNumber.setText(String.valueOf(number));
            mTotalMoneyTv = String.valueOf((mMoney + mMoneyCoin) * 10 * number);
            mTotalMoney.setText("￥" + mTotalMoneyTv);
        } else {
            mMTvNumber.setText("1");
        }
    }


    /**
     * First step of the order flow: state 1000 means an unpaid order exists and its number is
     * offered for payment, any other state goes on to createOrder, and a null parsed bean does
     * nothing.
     */
    private void checkHaveUnfinishedOrder() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(this)) {
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        MyCallBack.checkFormNoPay(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (null != loadingViewDialog) {
                    loadingViewDialog.dismiss();
                }
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (null != formBean) {
                    if (formBean.getState() == 1000) {
                        final String orderNo = formBean.getOrdernumber();
                        showAlertDialog(orderNo);
                    } else {
                        createOrder();
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (null != loadingViewDialog) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(FormRechargeHaveLevelActivity.this, err);
            }
        });
    }

    /**
     * 弹出一个提示dialog
     */

    private void showAlertDialog(final String orderNo) {
        // Confirming this dialog pays the existing order through showPasswordDialog and
        // payOrderAgain; cancelling or tapping outside just closes it and creates no new order.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View layoutID = getLayoutInflater().inflate(R.layout.form_dialog_layout, null);
        layoutID.findViewById(R.id.btn_LoginOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                showPasswordDialog(orderNo);
            }
        });
        layoutID.findViewById(R.id.btn_CanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(layoutID, 0, 0, 0, 0);

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // Sizing is applied after show(), from the screen width: on a 1080-pixel display
        // params.width is 1080 − 180 = 900 and setLayout is given 1080 − 360 = 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();

        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout((mWidth - (mWidth / 3)), LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 余额不足
     */
    private void showRechargeDialog() {

        // Shown when order creation returns state 1010; confirming goes to FormAccountActivity via
        // readyGo.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View layoutID = getLayoutInflater().inflate(R.layout.dialog_recharge_layout, null);
        layoutID.findViewById(R.id.btn_LoginOut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                readyGo(FormAccountActivity.class);
            }
        });
        layoutID.findViewById(R.id.btn_CanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(layoutID, 0, 0, 0, 0);

        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        int mWidth = getWindowManager().getDefaultDisplay().getWidth();

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();

        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout((mWidth - (mWidth / 3)), LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }



    private void createOrder() {

        // The default is written back into the field, so the later payOrder call sends "0" too.
        if (TextUtils.isEmpty(mOtherId)) {
            mOtherId = "0";
        }

        String num = mMTvNumber.getText().toString();
        // An empty quantity ends the flow silently, before any loader or request.
        if (TextUtils.isEmpty(num)) {
            return;
        }
        int number = Integer.valueOf(num);
        // Validation runs before the network check, so a too-small value is reported even when
        // offline.
        if (number < mMinNum) {
            CommonUtil.showToast(this, "亲，不能小于可买入最小值");
            return;
        }
        // The total is recomputed here so the amount sent matches the number field even if it was
        // edited by hand. It goes to the server as an exact decimal string, so 3 units at
        // money 100 and moneyb 25 send "3750.0".
        mTotalMoneyTv = BigDecimal.valueOf(mMoneyCoin).add(BigDecimal.valueOf(mMoney)).multiply(BigDecimal.valueOf(number * 10)).toPlainString();
        mTotalMoney.setText("￥" + mTotalMoneyTv);


        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(this)) {
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }


        // Sends the raw text of the quantity field alongside the recomputed total and both unit
        // prices.
        MyCallBack.getFormOrder(mUserLoginInfoCACHE.getUserId(), mUserLoginInfoCACHE.getAccount(), mTotalMoneyTv, mOtherId, num, mMoney, mMoneyCoin, 1, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (null != loadingViewDialog) {
                    loadingViewDialog.dismiss();
                }

                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (null != formBean) {
                    // State 1003 returns the new order number and opens the password dialog, 1010
                    // opens the recharge dialog, and any other state shows the server's message.
                    if (formBean.getState() == 1003) {
                        final String orderNum = formBean.getOrdernumber();
                        showPayDialog(orderNum);

                    } else if (formBean.getState() == 1010) {
                        showRechargeDialog();

                    } else {
                        CommonUtil.showCustomToast(FormRechargeHaveLevelActivity.this, formBean.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {
                if (null != loadingViewDialog) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(FormRechargeHaveLevelActivity.this, err);
            }
        });
    }

    /**
     * 支付输入密码
     */
    private void showPasswordDialog(final String orderNo) {
        // The password from SecurityDialog is sent with its commas stripped, and it pays the
        // existing order found by checkHaveUnfinishedOrder, not a new one.
        SecurityDialog mSecurityDialog = new SecurityDialog(this);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String PassWord, Context context) {
                String inputPwd = PassWord.replace(",", "");
                payOrderAgain(orderNo, inputPwd);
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
     * 输入密码支付新订单
     */
    private void showPayDialog(final String orderNum) {

        // Same password handling as showPasswordDialog, but it pays the order just created through
        // payOrder.
        SecurityDialog mSecurityDialog = new SecurityDialog(this);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String PassWord, Context context) {
                String inputPwd = PassWord.replace(",", "");
                payOrder(orderNum, inputPwd);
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
     * 支付未成功订单
     */
    private void payOrderAgain(String orderNo, String inputPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(this)) {
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        MyCallBack.payFormOrderAgain(orderNo, inputPwd, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (null != loadingViewDialog) {
                    loadingViewDialog.dismiss();
                }

                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (null != formBean) {
                    if (formBean.getState() == 1000) {
                        CommonUtil.showToast(FormRechargeHaveLevelActivity.this, "支付成功！");

                    } else {
                        CommonUtil.showToast(FormRechargeHaveLevelActivity.this, formBean.getMsg());
                    }
                }    }

            @Override
            public void RequestFail(String err) {
                if (null != loadingViewDialog) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(FormRechargeHaveLevelActivity.this, err);
            }
        });
    }


    /**
     * Pays the new order with the user id, account, password and mOtherId; state 1005 hands off to
     * readyGoThenKill with FormRechargeSuccessActivity and a "type" of 1, and any other state
     * shows the server's message.
     */
    private void payOrder(String orderNum, String psd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(this)) {
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        MyCallBack.getFormPay(mUserLoginInfoCACHE.getUserId(), mUserLoginInfoCACHE.getAccount(), psd, orderNum, mOtherId, 1, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (null != loadingViewDialog) {
                    loadingViewDialog.dismiss();
                }
                FormBean formBean = JSONObject.parseObject(object.toString(), FormBean.class);
                if (null != formBean) {
                    if (formBean.getState() == 1005) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        readyGoThenKill(FormRechargeSuccessActivity.class, bundle);
                    } else {
                        CommonUtil.showCustomToast(FormRechargeHaveLevelActivity.this, formBean.getMsg());
                    }
                }

            }

            @Override
            public void RequestFail(String err) {
                if (null != loadingViewDialog) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(FormRechargeHaveLevelActivity.this, err);
            }
        });
    }

}
