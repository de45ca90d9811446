/*
 * Takes a payment from the current user to another person identified by scanned content. That
 * content arrives as the "loadUrl" extra and is parsed into a map: "refuserid" names the payee,
 * and an optional "order" key switches the screen from a typed amount to an existing order with a
 * fixed amount. On start the screen loads the payee's profile and, in order mode, the order's
 * amount and remark. Confirming sends a receivables-order request with the chosen pay type, and
 * the returned order number goes to the UnionPay flow for type 3 or to a password dialog and
 * balance payment otherwise. After payment the order is queried again, and a paid status hands the
 * totals to PayPersonSuccessActivity.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.CircleImageView;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

//个人付款界面

public class PersonalPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views bound by ButterKnife.bind in onCreate; they stay null until that call has run.
     */
    @BindView(R.id.iv_pson_titel)
    CircleImageView mIvTitel;
    @BindView(R.id.tv_pson_name)
    TextView mTvName;
    @BindView(R.id.tv_pson_chengepaytype)
    TextView mTvChengepaytype;
    @BindView(R.id.et_pson_inputsum)
    EditText mEtInputsum;
    @BindView(R.id.tv_pson_paymoney)
    TextView mTvPaymoney;
    @BindView(R.id.et_pson_remark)
    EditText mEtRemark;
    @BindView(R.id.bt_pson_sure)
    Button mBtSure;
    @BindView(R.id.tv_pson_sum)
    TextView mTvSum;
    /**
     * In order mode initView hides mLlImportsum and shows mLlSum, and getOrderInfo later writes
     * the order total into mTvSum.
     */
    @BindView(R.id.ll_pson_importsum)
    LinearLayout mLlImportsum;
    @BindView(R.id.ll_pson_sum)
    LinearLayout mLlSum;
    @BindView(R.id.tv_pson_type)
    TextView mTvType;

    /**
     * Raw scanned content from the "loadUrl" extra; it is parsed once into mMap in initView and
     * not read again.
     */
    private String mPayResultCode;//订单二维码内容
    private AlertDialog mDialog;
    /**
     * Selected pay method as set by onClick: 0 余额, 1 绑定余额, 3 银联, 5 积分. It starts at 0, so
     * confirming without opening the chooser pays from the balance.
     */
    private int payType = 0;//支付类型
    private TextView mCssh, mMBalancePoint,mShopCoin,mBalanceduo;//余额、绑定余额、购物币
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Appended after the timestamp and user id when createOrder and createNewOrder build the local
     * order number.
     */
    public static final String BUSINESSID = "01";
    public static final String CUSTOMERSTYPE = "02";
    private String mAccoutPhone;//当前用户账号
    private String mErr;
    private Activity mContext;
    private String mSNickName;
    private String mSAccount;
    /**
     * Parameters parsed from the scanned content; whether it holds "order" decides the mode in
     * initView, ininData and confirmPay.
     */
    private Map mMap;
    private String userId;
    private int mIRecType;
    /**
     * Amount to pay, typed by the user in confirmPay or loaded from the existing order by
     * getOrderInfo; doUnionPay also sends this field.
     */
    private double mDMoney;
    private String mRefuserid;
    /**
     * Order number returned by the server when the order is created; used later to query the
     * status after a balance payment or a UnionPay result.
     */
    private String mReturnOrderNo;
    private String mSMark;
    /**
     * Points share of the order; reset to 0 before each request and set to the whole amount only
     * when payType is 5.
     */
    private double mDShopCoin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pson_pay);
        // Binding must come before initView, which touches the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // initView must run first because it builds mMap, which ininData reads.
        ininData();

    }

    private void initView() {
        setNavTitle("付款");
        Bundle bundle = getIntent().getExtras();
        // getExtras is dereferenced directly, so the launching intent must carry extras; a missing
        // "loadUrl" falls back to an empty string.
        mPayResultCode = bundle.getString("loadUrl", "");
        mIRecType = bundle.getInt("iRecType", 0);
        mMap = CommonUtil.getMapValuesByUrl(mPayResultCode);

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        mAccoutPhone = userLoginInfoCACHE.getAccount();
        userId = userLoginInfoCACHE.getUserId();

        if (mMap.containsKey("order")) {
            mLlImportsum.setVisibility(View.GONE);
            mLlSum.setVisibility(View.VISIBLE);
            mTvPaymoney.setVisibility(View.GONE);

        }

        TTDCommonUtil.setPricePoint(mEtInputsum);
        mEtInputsum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button is enabled in the yellow style only while the amount field
                // holds text, and turns grey and disabled when it is cleared. Spaces count as text
                // here; confirmPay trims them later.
                if (!s.toString().equals("")) {
                    mBtSure.setEnabled(true);
                    mBtSure.setBackgroundResource(R.drawable.shape_yellow_r60_bg);
                    mBtSure.setTextColor(getResources().getColor(R.color.c2b2b2d));
                } else {
                    mBtSure.setEnabled(false);
                    mBtSure.setBackgroundResource(R.drawable.shape_gray_r60_bg);
                    mBtSure.setTextColor(0XFFFFFFFF);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void ininData() {

        // Both branches read the payee id; order mode also fetches the order so its total and
        // remark can be pre-filled.
        if (mMap.containsKey("order")) {
            mRefuserid = (String) mMap.get("refuserid");
                 String order = (String) mMap.get("order");
            getOrderInfo(order);
        } else {
            mRefuserid = (String) mMap.get("refuserid");
        }

        // The payee profile sets mSAccount and mSNickName, which order creation and the success
        // screen read later.
        getPsonInfo(mRefuserid);

    }

    @OnClick({R.id.tv_pson_chengepaytype, R.id.bt_pson_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pson_chengepaytype:
                showSetPayTypeDialog();
                break;
            case R.id.bt_pson_sure:
                confirmPay();

                break;
        }
    }


    /**
     * 确认付款
     */
    private void confirmPay() {
        // In order mode the amount is mDMoney as loaded by getOrderInfo. This branch skips the
        // empty, minimum and network checks made for a typed amount.
        if (mMap.containsKey("order")) {
            createNewOrder(mDMoney);

        } else {
            //输入付款金额
            String mPayMoney = mEtInputsum.getText().toString().trim();
            if (TextUtils.isEmpty(mPayMoney)) {
                CommonUtil.showToast(mContext, "请输入付款金额");
                return;
            }
            // Example: "0.005" parses to 0.005, which is below 0.01 and is rejected; "12.50"
            // becomes 12.5 and continues.
            mDMoney  = Double.valueOf(mPayMoney);
            if (mDMoney<0.01){
                CommonUtil.showToast(mContext,"请输入有效金额");
                return;
            }
            if (!CommonUtil.isNetworkAvailable(mContext)) {
                CommonUtil.showToast(mContext, "当前网络不可用");
                return;
            }
            createOrder(mDMoney);

        }

    }

    // 为已有订单生成单号
    private void createNewOrder(double dMoney) {
        // Reset so that a points share left from an earlier attempt with payType 5 is not sent
        // again.
        mDShopCoin = 0.00d;
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // The payee id from the scanned map must be a numeric string, or Long.parseLong throws
        // before any request is sent.
        long lUserId = Long.parseLong(mRefuserid);
        // 订单号（创建订单时间 + userid + businessid + customerstype）
        long time = System.currentTimeMillis();
        // Built by string concatenation because userId is a String: with time 123 and userId "45"
        // the number reads "123450102".
        String sOrderNo = time + userId + BUSINESSID + CUSTOMERSTYPE;
        String remark = mEtRemark.getText().toString().trim();
        double dNotDividedMoney = 0;
        // For points the amount moves out of the money argument, so 12.5 becomes dMoney 0 and
        // mDShopCoin 12.5. Only the parameter changes; the field mDMoney keeps 12.5.
        if (payType == 5) {
            mDShopCoin = dMoney;
            dMoney = 0.00d;

        }

        // Sends the payee id, pay type, cash amount, local order number, payer account, payee
        // account from getPsonInfo, remark, receive type from the intent and points amount; the
        // reply decides the next step.
        PayCallBack.createReceivablesOrder(lUserId, payType, null, dMoney, sOrderNo, userLoginInfoCACHE.getAccount(), dNotDividedMoney, mSAccount, remark, mIRecType, mDShopCoin, 2, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                // 隐藏正在加载的提示
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    HashMap mHashMap = (HashMap) object;
                    // err is read before iRet, so a reply without it throws. Any exception in this
                    // handler is caught and only printed, and no message reaches the user.
                    mErr = mHashMap.get("err").toString();
                    // iRet 0 with a non-empty sOrderNo continues to payment: UnionPay for payType
                    // 3, otherwise the password and balance path.
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        String sOrderNo = mHashMap.get("sOrderNo").toString();
                        if (sOrderNo != null && !"".equals(sOrderNo)) {
                            mReturnOrderNo = sOrderNo;
                            if (payType == 3) {
                                doUnionPay(mReturnOrderNo);
                            } else {
                                CashOrBindcashPay(mHashMap);
                            }
                        }
                    } else if ("-19".equals(mHashMap.get("iRet").toString())) {
                        // iRet -19 passes the server message to CommonUtil.payWeChatAuthor; the
                        // "积分不足" text match is checked only after both iRet codes.
                        CommonUtil.payWeChatAuthor(mContext, mErr);
                    } else if ("积分不足".equals(mErr)) {
                        CommonUtil.showDialog(mContext, 3);
                    } else {
                        CommonUtil.showToast(mContext, mErr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                // 隐藏正在加载的提示
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });

    }


    /**
     * 从界面上选择支付方式
     */
    private void showSetPayTypeDialog() {
        // The chooser is rebuilt each time it opens. Its rows report to this activity's onClick,
        // and the amount views are kept in fields so the callback in setUI can fill them after the
        // dialog is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater2 = getLayoutInflater();
        View view = inflater2.inflate(R.layout.dialog_setpaytype2, null);
        builder.setView(view);
        //余额
        mCssh = (TextView) view.findViewById(R.id.tV_ChangeMoney);
        //绑定余额
        mMBalancePoint = (TextView) view.findViewById(R.id.tV_IntegralMoney);
        //购物币
        mShopCoin = (TextView) view.findViewById(R.id.tV_shopCoin);
        mBalanceduo = (TextView) view.findViewById(R.id.tv_balance_duo);

        ImageView dismis = (ImageView) view.findViewById(R.id.iv_dismis);
        RelativeLayout rL_ConsumeChange = (RelativeLayout) view.findViewById(R.id.rL_ConsumeChange);//余额
        RelativeLayout rL_ConsumeIntegral = (RelativeLayout) view.findViewById(R.id.rL_ConsumeIntegral);//绑定余额
        RelativeLayout rL_shopcoin = (RelativeLayout) view.findViewById(R.id.rL_shopcoin);//购物币
        RelativeLayout rL_ConsumeUnionPay = (RelativeLayout) view.findViewById(R.id.rL_ConsumeUnionPay);//银联

        dismis.setOnClickListener(this);
        rL_ConsumeChange.setOnClickListener(this);
        rL_ConsumeIntegral.setOnClickListener(this);
        rL_shopcoin.setOnClickListener(this);//购物币
        rL_ConsumeUnionPay.setOnClickListener(this);
        //设置用户信息
        setUI();
        // Kept in a field so onClick can close it; each opening replaces it.
        mDialog = builder.create();
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each row sets payType and the label in mTvType and closes the chooser; the close icon
        // only closes it and leaves payType unchanged.
        switch (v.getId()) {
            case R.id.rL_ConsumeChange:
                mTvType.setText("余额");
                payType = 0;
                mDialog.dismiss();
                break;
            case R.id.rL_ConsumeIntegral:
                mTvType.setText("绑定余额");
                payType = 1;
                mDialog.dismiss();
                break;
            case R.id.iv_dismis:
                mDialog.dismiss();
                break;
            case R.id.rL_ConsumeUnionPay:
                mTvType.setText("银联");
                payType = 3;
                mDialog.dismiss();
                break;
            case R.id.rL_shopcoin:
                mTvType.setText("积分");
                payType = 5;
                mDialog.dismiss();
                break;
        }
    }


    /**
     * 设置用户信息
     */
    private void setUI() {
        // 提示正在加载数据
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();

        // The loading dialog is shown before the network check, so this early return has to
        // dismiss it again.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        // Queries the payer's balances by account; the reply text is parsed as JSON into
        // MemberMoneyBean.
        MyCallBack.sGetMoneyNew1(mAccoutPhone, null, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                MemberMoneyBean moneyBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                if ("Success".equals(moneyBean.getState())) {
                    MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                    if (resultBean != null) {
                        // The amounts arrive as strings and are parsed with Double.valueOf, so a
                        // missing or non-numeric field throws inside this callback.
                        double dBalance = Double.valueOf(resultBean.getdMoney());//余额
                        double dBalancePoint = Double.valueOf(resultBean.getdBindMoney());//绑定余额
                        double dBalanceDuo = Double.valueOf(resultBean.getdShopCoin());//购物币
                        double dBindShopCoin = Double.valueOf(resultBean.getdBindShopCoin());//绑定购物币
                        mCssh.setText("¥" + CommonUtil.sPriceOrCoin(2, dBalance));
                        mMBalancePoint.setText("¥" + CommonUtil.sPriceOrCoin(2, dBalancePoint));
                        // The points row shows the sum of the shop-coin and bound shop-coin
                        // balances: 10.5 and 2 appear as one amount of 12.5, formatted by
                        // sPriceOrCoin with 2.
                        mShopCoin.setText("¥"+CommonUtil.sPriceOrCoin(2,dBalanceDuo+dBindShopCoin));
                        mBalanceduo.setText(CommonUtil.sPriceOrCoin(2,dBalanceDuo+dBindShopCoin));
                    }
                } else {
                    CommonUtil.showToast(mContext, moneyBean.getMsg());
                }
            }

            @Override
            public void RequestFail(String err) {
                //隐藏正在加载数据
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    // 生成单号
    private void createOrder(double dMoney) {
        // Sends the same request and handles the reply the same way as createNewOrder; confirmPay
        // calls it for a typed amount only after checking the amount and the network.
        mDShopCoin = 0.00d;
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        long lUserId = Long.parseLong(mRefuserid);
        // 订单号（创建订单时间 + userid + businessid + customerstype）
        long time = System.currentTimeMillis();
        String sOrderNo = time + userId + BUSINESSID + CUSTOMERSTYPE;
        String remark = mEtRemark.getText().toString().trim();
        double dNotDividedMoney = 0;

        // As in createNewOrder, points move the whole amount into mDShopCoin and send zero money.
        if (payType == 5) {
            mDShopCoin = dMoney;
            dMoney = 0.00d;

        }

        PayCallBack.createReceivablesOrder(lUserId, payType, null, dMoney, sOrderNo, userLoginInfoCACHE.getAccount(), dNotDividedMoney, mSAccount, remark, mIRecType, mDShopCoin, 2, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                // 隐藏正在加载的提示
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    HashMap mHashMap = (HashMap) object;
                    mErr = mHashMap.get("err").toString();
                    // Success leads to UnionPay or the password dialog, -19 and "积分不足" get their
                    // own prompts, and any other reply is shown as a toast.
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        String sOrderNo = mHashMap.get("sOrderNo").toString();
                        if (sOrderNo != null && !"".equals(sOrderNo)) {
                            mReturnOrderNo = sOrderNo;
                            if (payType == 3) {
                                doUnionPay(mReturnOrderNo);
                            } else {
                                CashOrBindcashPay(mHashMap);
                            }
                        }
                    } else if ("-19".equals(mHashMap.get("iRet").toString())) {
                        CommonUtil.payWeChatAuthor(mContext, mErr);
                    } else if ("积分不足".equals(mErr)) {
                        CommonUtil.showDialog(mContext, 3);
                    } else {
                        CommonUtil.showToast(mContext, mErr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                // 隐藏正在加载的提示
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });

    }

    /**
     * 现金或绑定余额支付
     *
     * @param mHashMap
     */
    private void CashOrBindcashPay(HashMap mHashMap) {

        // iPayId comes from the create-order reply as an Integer; a missing value fails unboxing,
        // and the caller's catch absorbs it. 0 means the server found no order to pay.
        int iPayId = (Integer) mHashMap.get("iPayId");

        if (iPayId != 0) {
            inputPayPwd(iPayId);
        } else {
            CommonUtil.showToast(mContext, "此订单不存在");
        }
    }

    //银联支付
    private void doUnionPay(final String sOrderNo) {
        // The loading dialog is shown before the network check, so the no-network path must
        // dismiss it again.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }

            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }

        // Requests a UnionPay transaction number for the order, sending the field mDMoney rather
        // than the points-adjusted amount.
        PayCallBack.getTnByConsumeShop(sOrderNo, mDMoney, 0, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    HashMap hsm = (HashMap) object;
                    if ("0".equals(hsm.get("iRet").toString())) {
                        // The remark update is sent without waiting for its result, and the
                        // UnionPay plugin starts in the same step. The plugin's outcome returns
                        // through onActivityResult.
                        updateOrderByOrderNo(sOrderNo);
                        String tn = hsm.get("sTN").toString();
                        UPPayAssistEx.startPay(mContext, null, null, tn, "00");
                    } else {
                        CommonUtil.showToast(mContext, hsm.get("err").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    //修改订单
    private void updateOrderByOrderNo(String sOrderNo) {
        // Reads the remark field at this point, so edits made after the order was created are sent
        // as well.
        mSMark = mEtRemark.getText().toString().trim();
        // Both callbacks are empty, so neither success nor failure of the update is reported.
        PayCallBack.updateOrderByOrderNo(sOrderNo, mSMark, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {

            }

            @Override
            public void RequestFail(String err) {

            }
        });

    }


    /**
     * 输入支付密码弹出框
     */
    private void inputPayPwd(final int iPayId) {

        // The payment request starts from the dialog's input callback; in the shown code the
        // dialog is dismissed only through backView.
        final SecurityDialog mSecurityDialog = new SecurityDialog(mContext);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String passWord, Context mContext) {
                // Commas are removed before hashing: input "1,2,3,4,5,6" becomes "123456", and
                // only its MD5 form is sent.
                String inputPwd = CommonUtil.stringToMD5(passWord.replace(",", ""));
                pay(iPayId, inputPwd);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context mContext) {
                // Opens the forgot-password screen while the dialog stays open behind it.
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        mSecurityDialog.show();
    }

    /**
     * 余额支付
     *
     * @param iPayId   支付ID
     * @param inputPwd 支付密码
     */
    private void pay(final int iPayId, final String inputPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Pays the server-side payment id from the order reply with the hashed password.
        PayCallBack.singlePayByOrderNo(iPayId, inputPwd, new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(Object object) {
                try {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    HashMap mHashMap = (HashMap) object;
                    // Success here is not final: the order is queried by mReturnOrderNo, and only
                    // a "已付款" status opens the success screen.
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        // 查询订单支付状态
                        getOrderInfo(mReturnOrderNo);
                    } else {
                        String error = mHashMap.get("err").toString();
                        // Insufficient balance opens dialog 1 for payType 0 and dialog 2 for
                        // payType 1; for other pay types this branch shows nothing.
                        if ("余额不足".equals(error)) {
                            if (payType == 0) {
                                CommonUtil.showDialog(mContext, 1);
                            }
                            if (payType == 1) {
                                CommonUtil.showDialog(mContext, 2);
                            }
                        } else {
                            CommonUtil.showToast(mContext, error);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                // 隐藏正在加载的提示
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }


    //获取收款人详细信息
    private void getPsonInfo(String refuserid) {

        // 提示正在加载数据
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }

        // Fetches the payee by id. Failure or a non-zero iRet only closes the loading dialog,
        // which leaves the name line, mSNickName and mSAccount unset.
        ChatCallBack.getUserInfoByID(14, refuserid, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                HashMap hsm = (HashMap) object;
                if ("0".equals(hsm.get("iRet").toString())) {
                    JSONObject entity = (JSONObject) hsm.get("entity");
                    String sHeadImage = entity.getString("sHeadImage");
                    mSNickName = entity.getString("sNickName");//收款人昵称
                    mSAccount = entity.getString("sAccount");//收款人账号

                    // An empty head image URL falls back to the bundled default avatar.
                    if (TextUtils.isEmpty(sHeadImage)) {
                        Glide.with(mContext).load(R.mipmap.dp_mrtx_img_nor).into(mIvTitel);
                    } else {
                        Glide.with(mContext).load(sHeadImage).into(mIvTitel);
                    }

                    mTvName.setText("向个人用户 (" + mSNickName + ") 付款");

                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
            }

        });

    }

    //获取订单详细信息
    private void getOrderInfo(String returnOrderNo) {

        // Serves two callers: at startup in order mode it pre-fills the order, and after a balance
        // or UnionPay payment it checks the status. In both cases a "已付款" status goes straight to
        // PayPersonSuccessActivity.
        PayCallBack.getOrderInfo(returnOrderNo, new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap mHashMap = (HashMap) object;
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        String sStatus = mHashMap.get("sStatus").toString();//订单状态
                        if ("已付款".equals(sStatus)) {
                            Bundle bundle = new Bundle();
                            bundle.putDouble("dGiveWelfare",Double.valueOf(mHashMap.get("dGiveWelfare").toString()));
                            bundle.putDouble("dMoney",Double.valueOf(mHashMap.get("dMoney").toString()));
                            bundle.putDouble("dShopCoin",Double.valueOf(mHashMap.get("dShopCoin").toString()));
                                String sGiveShoppingCoin = mHashMap.get("dGiveShopCoin").toString();//付款赠送购物币
                                // An empty string would make Double.valueOf throw, so it is
                                // replaced with "0.00" first.
                                if (TextUtils.isEmpty(sGiveShoppingCoin))
                                    sGiveShoppingCoin = "0.00";

                            bundle.putDouble("dGiveShoppingCoin", Double.valueOf(sGiveShoppingCoin));//购物币
                            bundle.putString("sOrderNO", returnOrderNo);
                            bundle.putString("sMerchantName", mSNickName);
                            // Passes the current payType and mIRecType through; sQrCodeID is
                            // always empty here.
                            bundle.putInt("iPayType", payType);
                            bundle.putString("sQrCodeID", "");
                            bundle.putInt("mIRecType", mIRecType);

                            readyGoThenKill(PayPersonSuccessActivity.class, bundle);

                        } else {
                            // For an unpaid order, a non-empty remark goes into the field with the
                            // cursor at its end. A non-empty amount becomes mDMoney, is shown in
                            // mTvSum and enables the button, because the amount field is hidden in
                            // order mode.
                            String dMoney = mHashMap.get("dMoney").toString();
                            String sRemark = mHashMap.get("sRemark").toString();

                            if (!TextUtils.isEmpty(sRemark)) {
                                mEtRemark.setText(sRemark);
                                mEtRemark.setSelection(sRemark.length());
                            }
                            if (!TextUtils.isEmpty(dMoney)) {
                                mDMoney = Double.valueOf(dMoney);
                                mTvSum.setText(CommonUtil.sPriceOrCoin(2,mDMoney));
                                mBtSure.setEnabled(true);
                                mBtSure.setBackgroundResource(R.drawable.shape_yellow_r60_bg);
                                mBtSure.setTextColor(getResources().getColor(R.color.c2b2b2d));
                            }
                        }
                    } else {
                        CommonUtil.showToast(mContext, mHashMap.get("err").toString());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the UnionPay plugin result read from the "pay_result" extra; any value other
        // than success, fail or cancel leaves the message empty.
        if (resultCode == RESULT_OK) { //RESULT_OK = -1
            if (data != null) {
                String msg = "";
                String mPayResult = data.getExtras().getString("pay_result"); // 通过Extra获取支付结果
                if ("success".equalsIgnoreCase(mPayResult)) {
                    msg = "支付成功";

                } else if ("fail".equalsIgnoreCase(mPayResult)) {
                    msg = "支付失败";

                } else if ("cancel".equalsIgnoreCase(mPayResult)) {
                    msg = "您已取消了本次订单的支付";
                }
                final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
                View view = getLayoutInflater().inflate(R.layout.unionpay_dialog_layout, null);

                TextView mTvStr = (TextView) view.findViewById(R.id.mTvStr);
                mTvStr.setText(msg);
                view.findViewById(R.id.mBtnSure).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        // Only success re-queries the order by mReturnOrderNo to reach the success
                        // screen; fail, cancel or any other value closes this screen.
                        if ("success".equalsIgnoreCase(mPayResult)) {
                            getOrderInfo(mReturnOrderNo);

                        } else {
                            finish();
                        }
                    }
                });
                mDialog.setView(view, 0, 0, 0, 0);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();

                // Sized after show() from the display width: on a 1080-pixel display params.width
                // becomes 900 and setLayout is given 720. setLayout runs before setAttributes.
                int mWidth = getWindowManager().getDefaultDisplay().getWidth();
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                params.width = mWidth - mWidth / 6;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
                mDialog.getWindow().setAttributes(params);
            }
        }
        // The superclass call runs for every request and result code, after any dialog handling
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
