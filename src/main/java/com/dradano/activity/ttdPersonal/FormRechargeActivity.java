/*
 * Runs a purchase screen where the user picks a grade tier, sets a quantity and pays from balance
 * with a payment password. On start it fetches per-unit cash and points prices plus the tier list,
 * and choosing a tier (the first one by default) derives the allowed quantity range and total
 * through getMaxNum. Tapping the balance row first asks the server for an unpaid order: if one
 * exists the user can pay it through payOrderAgain; otherwise createOrder checks the quantity,
 * creates an order and opens the password dialog that leads to payOrder. Prices, bounds and total
 * live in fields that every step reads, and they stay at their defaults until the tier response is
 * handled.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.Wallet_MoneyAdapter;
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
import java.util.ArrayList;
import java.util.List;

public class FormRechargeActivity extends BaseActivity {


    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they can be used only after
     * setContentView and bind have run.
     */
    @BindView(R.id.mTvNumber)
    public EditText mMTvNumber;
    @BindView(R.id.mTvCanBuyNum)
    public TextView mMTvCanBuyNum;
    @BindView(R.id.mTvAveragePrice)
    public TextView mMTvAveragePrice;
    @BindView(R.id.mBtnReduceNum)
    public ImageButton mMBtnReduceNum;
    @BindView(R.id.mBtnAddNum)
    public ImageButton mMBtnAddNum;
    @BindView(R.id.total_money)
    public TextView mTotalMoney;
    @BindView(R.id.gV_PriceType)
    public MyGridView mGVPriceType;
    @BindView(R.id.rL_WeChatPay)
    public RelativeLayout mRLWeChatPay;
    @BindView(R.id.rL_AliPay)
    public RelativeLayout mRLAliPay;
    @BindView(R.id.rL_UnionPay)
    public RelativeLayout mRLUnionPay;
    @BindView(R.id.rL_balance)
    public RelativeLayout mRLBalance;


    /**
     * Passed as it stands to the adapter in setListData; nothing in this class assigns it.
     */
    public String iType;
    /**
     * Holds the latest total as text. getMaxNum, addNum and reduceNum refresh it with double
     * arithmetic, while createOrder recomputes it with BigDecimal just before sending it as the
     * order amount.
     */
    public String mTotalMoneyTv;
    /**
     * Holds the launching intent's "id" extra. createOrder turns an empty value into "0", and the
     * value is sent with both the order and its payment.
     */
    public String mOtherId;

    /**
     * Supplies the user id and account for every request; it is created in initData before the
     * first request reads it.
     */
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    /**
     * Grid adapter that shows the tier names; its selected position marks the tier whose bounds
     * are held in mMinNum and mMaxNum.
     */
    public Wallet_MoneyAdapter wallet_detailed_adapter;
    /**
     * Tier names in the same order as mList, so one grid position indexes both lists.
     */
    public List<String> moneyTypeList;

    /**
     * Tiers from the grade response; each carries the min and max money bounds that getMaxNum
     * divides.
     */
    public List<FormMoneyBean.DataBean> mList;
    /**
     * Per-unit cash price, with mMoneyCoin as the per-unit points price; both come from the grade
     * response and stay 0 until a response with state "1000" arrives.
     */
    public double mMoney;
    public double mMoneyCoin;
    public int mMaxNum; //可购入最大数
    public int mMinNum; //可购入最小数

    /**
     * The layout must be set before ButterKnife.bind so the annotated views can be found; initView
     * then starts the data load.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_rechage_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setNavTitle("报单购买");
        initData();
    }

    private void initData() {
        // The cache must exist before getGradeData, which reads the user id from it.
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        // Without extras mOtherId stays null here; createOrder later sends it as "0".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOtherId = bundle.getString("id");

        }
        // Called before moneyTypeList and the adapter below are assigned, even though setListData
        // in its callback uses both.
        getGradeData();


        moneyTypeList = new ArrayList<>();
        wallet_detailed_adapter = new Wallet_MoneyAdapter(this);
        // Tapping a tier moves the highlight, recomputes the bounds, resets the quantity to that
        // tier's minimum and refreshes the total.
        mGVPriceType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                wallet_detailed_adapter.setSelectedPosition(position);
                getMaxNum(position);
            }
        });

    }

    /**
     * Fetches prices and tiers. On state "1000" it stores both prices, shows the per-unit price
     * and fills the grid. Any other state, and any failure, only closes the loading dialog, so
     * prices and bounds keep their previous values.
     */
    private void getGradeData() {
        // The loading dialog is shown first and closed on each path: offline, success or failure;
        // every close is guarded because showNetWorkTips may return null.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            MyCallBack.getFormMemberLevel(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    // The response text is parsed with fastjson; money and moneyb must be numeric
                    // strings, since Double.parseDouble is applied to them directly.
                    FormMoneyBean mBean = JSON.parseObject(object.toString(), FormMoneyBean.class);
                    if (mBean != null) {
                        if ("1000".equals(mBean.getState())) {
                            mMoney = Double.parseDouble(mBean.getMoney());
                            mMoneyCoin = Double.parseDouble(mBean.getMoneyb());
                            // Shows both unit prices; for example, 5.0 and 5.0 display as
                            // ￥5.0+积分5.0.
                            mMTvAveragePrice.setText("￥" + mMoney + "+积分" + mMoneyCoin);
                            mList = mBean.getData();
                            setListData(mList);
                        }
                    }

                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                }
            });
        }
    }

    /**
     * Each quantity step costs ten times the combined cash and points price, so the tier's money
     * bounds divided by that cost, truncated toward zero by the int cast, give the range. With
     * mMoney 5, mMoneyCoin 5 and a tier from 250 to 1000, the step cost is 100, mMinNum is 2 (from
     * 2.5), mMaxNum is 10 and the total shows ￥200.0.
     */
    private void getMaxNum(int position) {
        double min = Double.parseDouble(mList.get(position).getGrademoneymin());
        double max = Double.parseDouble(mList.get(position).getGrademoneymax());
        mMaxNum = (int) (max / ((mMoney + mMoneyCoin) * 10));
        mMinNum = (int) (min / ((mMoney + mMoneyCoin) * 10));
        // Shows the maximum and resets the entered quantity to the minimum, so the total below
        // matches the entered value.
        mMTvCanBuyNum.setText(mMaxNum + "");
        mMTvNumber.setText(mMinNum + "");
        mTotalMoneyTv = String.valueOf((mMoney + mMoneyCoin) * 10 * mMinNum);
        mTotalMoney.setText("￥" + mTotalMoneyTv);

    }

    /**
     * Only a non-empty list is shown; the first tier is then selected and getMaxNum(0) fills the
     * bounds, so the screen has a range and total before any tap.
     */
    private void setListData(List<FormMoneyBean.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                moneyTypeList.add(dataList.get(i).getGradename());
            }
            // Names are handed over and the adapter attached before the selection is set and the
            // grid refreshed.
            wallet_detailed_adapter.setAdd(moneyTypeList, iType);
            mGVPriceType.setAdapter(wallet_detailed_adapter);
            wallet_detailed_adapter.setSelectedPosition(0);
            wallet_detailed_adapter.setsSpName("");
            wallet_detailed_adapter.notifyDataSetChanged();
            getMaxNum(0);
        }
    }


    /**
     * 生成订单
     */
    private void createOrder() {
        // Reached only from checkHaveUnfinishedOrder when the server reports no unpaid order; an
        // empty or missing id is sent as "0".
        if (TextUtils.isEmpty(mOtherId))
            mOtherId = "0";
        String s = mMTvNumber.getText().toString();
        // An empty quantity field ends the method with no message and no request.
        if (!TextUtils.isEmpty(s)) {
            final int number = Integer.valueOf(s);
            // The typed quantity must lie within mMinNum and mMaxNum inclusive; the bounds are
            // checked here because the field can be edited directly, not only through the add and
            // reduce buttons.
            if (number < mMinNum) {
                CommonUtil.showToast(this, "亲，不能小于可买入最小值");
                return;
            } else if (number > mMaxNum) {
                CommonUtil.showToast(this, "亲, 不能大于可买入最大值");
                return;
            } else {
                // BigDecimal adds the two prices exactly before scaling; with prices 5.0 and 5.0
                // and a quantity of 3, the int product number * 10 is 30 and the amount is 10.0
                // times 30, giving "300.0".
                mTotalMoneyTv = BigDecimal.valueOf(mMoneyCoin).add(BigDecimal.valueOf(mMoney)).multiply(BigDecimal.valueOf(number * 10)).toPlainString();
                mTotalMoney.setText("￥" + mTotalMoneyTv);
                final LoadingViewDialog loadingViewDialog = showNetWorkTips();
                if (!CommonUtil.isNetworkAvailable(this)) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(this, "未连接网络, 请检查");
                } else {
                    // Sends the raw quantity text s, both unit prices and the total just shown, so
                    // the server receives the same amount the user sees.
                    MyCallBack.getFormOrder(mUserLoginInfoCACHE.getUserId(), mUserLoginInfoCACHE.getAccount(), mTotalMoneyTv, mOtherId, s,mMoney,mMoneyCoin, 0, new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            if (loadingViewDialog != null)
                                loadingViewDialog.dismiss();
                            FormBean mBean = com.alibaba.fastjson.JSONObject.parseObject(object.toString(), FormBean.class);
                            if (mBean != null) {
                                // State 1003 carries the new order number to pay; 1010 opens the
                                // recharge dialog; any other state shows the server's message.
                                if (mBean.getState() == 1003) {
                                    String orderNum = mBean.getOrdernumber();
                                    showPayDialog(orderNum);
                                } else if (mBean.getState() == 1010) { //余额不足
                                    showRechargeDialog();

                                } else {
                                    CommonUtil.showCustomToast(FormRechargeActivity.this, mBean.getMsg());
                                }
                            }

                        }

                        @Override
                        public void RequestFail(String err) {
                            if (loadingViewDialog != null)
                                loadingViewDialog.dismiss();
                            // A failed request shows the error text and leaves the form as it was,
                            // so the user can retry from the balance row.
                            CommonUtil.showToast(FormRechargeActivity.this, err);
                        }
                    });
                }
            }

        }
    }

    /**
     * Offers to open FormAccountActivity or to close; it is shown only when order creation returns
     * state 1010.
     */
    private void showRechargeDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View v = getLayoutInflater().inflate(R.layout.dialog_recharge_layout, null);
        (v.findViewById(R.id.btn_LoginOut)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                readyGo(FormAccountActivity.class);
            }
        });
        (v.findViewById(R.id.btn_CanCle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Zero spacing lets the inflated layout fill the dialog's content area.
        mDialog.setView(v, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // Sizing runs after show(), once the dialog window is in use; on a 1080-pixel display
        // params.width becomes 900, while setLayout is given 720.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();

        params.width = mWidth - (mWidth / 6);

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 减数
     */
    private void reduceNum() {
        // Lowers the quantity by one only while it is above mMinNum, then refreshes the total. An
        // empty field is reset to "1" without recomputing the total.
        String s = mMTvNumber.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            int number = Integer.valueOf(s);
            if (number > mMinNum) {
               number = number - 1;
                mMTvNumber.setText(String.valueOf(number));
                mTotalMoneyTv = String.valueOf((mMoney + mMoneyCoin) * 10 * number);
                mTotalMoney.setText("￥" + mTotalMoneyTv);
            } else {
                CommonUtil.showToast(this, "亲，不能再减了");
                return;
            }
        } else {
            mMTvNumber.setText("1");
        }

    }

    /**
     * 增加
     */
    private void addNum() {
        // Raises the quantity by one only while it is below mMaxNum, then refreshes the total. An
        // empty field is reset to "1" without recomputing the total.
        String s = mMTvNumber.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            int number = Integer.valueOf(s);
            if (number < mMaxNum) {
                number = number + 1;
                mMTvNumber.setText(String.valueOf(number));
                mTotalMoneyTv = String.valueOf((mMoney + mMoneyCoin) * 10 * number);
                mTotalMoney.setText("￥" + mTotalMoneyTv);
            } else {
                CommonUtil.showToast(this, "亲, 已到可买入最大值");
                return;
            }
        } else {
            mMTvNumber.setText("1");
        }

    }

    /**
     * 显示支付Dialog
     */
    private void showPayDialog(final String orderNum) {

        // Password entry for a freshly created order; touching outside does not close it, and
        // backView closes it.
        final SecurityDialog mSecurityDialog = new SecurityDialog(this);
        mSecurityDialog.setCanceledOnTouchOutside(false);

        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(final String PassWord, final Context context) {
                // Commas are stripped from the entered password before it is sent, so "1,2,3"
                // becomes "123".
                String oldpwd = PassWord.replace(",", "");
                payOrder(orderNum, oldpwd);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(final Context context) {

                // Opens the reset-password screen; this listener does not close the password
                // dialog.
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);

            }
        });


        mSecurityDialog.show();
    }

    /**
     * Pays the order created by createOrder using the account, password, order number and
     * mOtherId. State 1005 opens FormRechargeSuccessActivity with type 0 and finishes this screen;
     * other states show the server's message.
     */
    private void payOrder(String orderNum, final String pwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            MyCallBack.getFormPay(mUserLoginInfoCACHE.getUserId(), mUserLoginInfoCACHE.getAccount(), pwd, orderNum, mOtherId,0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    FormBean mBean = com.alibaba.fastjson.JSONObject.parseObject(object.toString(), FormBean.class);
                    if (mBean != null) {
                        if (mBean.getState() == 1005) { //支付成功
                            Bundle bundle = new Bundle();
                            bundle.putInt("type",0);
                            // Finishing this screen here means returning from the success screen
                            // does not show the spent form again.
                            readyGoThenKill(FormRechargeSuccessActivity.class,bundle);
                        } else {
                            CommonUtil.showCustomToast(FormRechargeActivity.this, mBean.getMsg());
                        }
                    }

                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(FormRechargeActivity.this, err);
                }
            });

        }

    }


    /**
     * The reduce and add buttons only adjust the quantity; the balance row is the single entry
     * point to ordering and payment.
     */
    @OnClick({R.id.mBtnReduceNum, R.id.mBtnAddNum, R.id.rL_WeChatPay, R.id.rL_AliPay, R.id.rL_UnionPay, R.id.rL_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnReduceNum:
                reduceNum();
                break;
            case R.id.mBtnAddNum:
                addNum();
                break;
            case R.id.rL_WeChatPay:
                break;
            case R.id.rL_AliPay:
                break;
            case R.id.rL_UnionPay:
                break;
            case R.id.rL_balance:
                    checkHaveUnfinishedOrder();
                break;
        }
    }

    /**
     * 检查是否有未完成订单
     */
    private void checkHaveUnfinishedOrder() {
        // Asks whether the user already has an unpaid order before creating a new one. State 1000
        // offers to pay that order; any other state goes on to createOrder.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            MyCallBack.checkFormNoPay(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    final FormBean mBean = com.alibaba.fastjson.JSONObject.parseObject(object.toString(), FormBean.class);
                    if (mBean != null) {
                        if (mBean.getState() == 1000) {
                            // The unpaid order's number is taken from this response and used for
                            // the repeat payment instead of creating a new order.
                            final String orderNo = mBean.getOrdernumber();
                            showAlertDialog(orderNo);
                        } else {
                            createOrder();

                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    // Unlike the grade request, a failure here shows the error text to the user.
                    CommonUtil.showToast(FormRechargeActivity.this, err);
                }
            });
        }
    }

    /**
     * Confirm opens password entry for the unpaid order and cancel just closes; the window is
     * sized the same way as the recharge dialog.
     */
    private void showAlertDialog(final String orderNo) {
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View v = getLayoutInflater().inflate(R.layout.form_dialog_layout, null);
        (v.findViewById(R.id.btn_LoginOut)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The confirm dialog closes before the password dialog opens, so only one dialog
                // is on screen at a time.
                showPasswordDialog(orderNo);
            }
        });
        (v.findViewById(R.id.btn_CanCle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(v, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();

        params.width = mWidth - (mWidth / 6);

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 显示支付Dialog
     */
    private void showPasswordDialog(final String orderNo) {

        // Same password entry as showPayDialog, but its completion goes to payOrderAgain with the
        // existing order number.
        final SecurityDialog mSecurityDialog = new SecurityDialog(this);
        mSecurityDialog.setCanceledOnTouchOutside(false);

        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(final String PassWord, final Context context) {
                // Commas are removed here too, giving the same password format that payOrder
                // sends.
                String pwd = PassWord.replace(",", "");
                payOrderAgain(orderNo, pwd);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(final Context context) {
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });


        mSecurityDialog.show();
    }

    /**
     * Pays an existing unpaid order with only its number and the password. State 1000 shows a
     * success toast and the screen stays open, unlike payOrder, which moves on to the success
     * screen.
     */
    private void payOrderAgain(String orderNo, final String pwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            MyCallBack.payFormOrderAgain(orderNo, pwd, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    final FormBean mBean = com.alibaba.fastjson.JSONObject.parseObject(object.toString(), FormBean.class);
                    // A null parse result is ignored: the loading dialog is already closed and no
                    // message is shown.
                    if (mBean != null) {
                        if (mBean.getState() == 1000) {
                            CommonUtil.showToast(FormRechargeActivity.this, "支付成功！");
                        } else {
                            CommonUtil.showToast(FormRechargeActivity.this, mBean.getMsg());
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    CommonUtil.showToast(FormRechargeActivity.this, err);
                }
            });
        }
    }
}
