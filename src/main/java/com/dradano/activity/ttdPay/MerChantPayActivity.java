/*
 * Lets the logged-in user pay a merchant identified by a scanned QR payload, either by typing a
 * new amount or by settling an order already named in the payload. The "loadUrl" extra is parsed
 * into mMap; loadData then loads the shop header and, for an existing order, its amounts through
 * getOrderInfo. The sure button runs confirmPay, which creates an order on the server and
 * dispatches on payType to a password-checked balance payment, an Alipay web page, UnionPay
 * through the Allinpay assistant, or WeChat Pay. Balance, UnionPay and WeChat outcomes all return
 * to getOrderInfo, which opens the success screen once the order reads as paid. The callbacks
 * share state through the fields first, two, payType, mReturnOrderNo and the parsed amounts.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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

import com.alibaba.fastjson.JSON;
import com.allinpay.appayassistex.APPayAssistEx;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.MyBC;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.payHome.bean.ShopDetailBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.PaaCreator;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.CircleImageView;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类：MerChantPayActivity
 * 简述：向商家付款
 */
public class MerChantPayActivity extends BaseActivity implements View.OnClickListener {

    //region 声明
    // 状态变量
    public boolean first = false;
    /**
     * first is true while the amount field holds text other than "" or exactly "0"; two is true
     * while the shopping-coin field holds any text. Both are also set from server data in
     * getOrderInfo. Together they enable the sure button, hide the third-party payment group, and
     * trigger the error hint in confirmPay.
     */
    public boolean two = false;
    /**
     * Tracks whether the promotion row is open; each tap on the "more" text flips it in onClick.
     */
    public boolean isShowMore = false;
    // 付款方式: 默认为余额
    public int payType;
    // 单据类型
    public int mIRecType;
    // GET传入参数
    public String mPayResultCode,                                          // 付款码
            mQrCodeID,                                                 // 商家二维码号
            mAccoutPhone,                                              // 该账户手机号
            sMerchantName,                                             // 商家名称
            sPhoneNumber,
            mRecuserid;                                                // 用户id
    // 用于返回的数据
    public String mReturnOrderNo,                                          // 新订单/返回旧单号/当前订单号
            mReturnUserId;                                             // 商家id
    /**
     * mPayMoney holds the typed or server-side amount as text before parsing. mDShopCoin and
     * mPromoteMoney hold the order's coin and dNotDividedMoney values from getOrderInfo. mSRemark
     * and mSMark hold the trimmed remark text read at order creation and at each remark update.
     */
    public String mPayMoney,                                               // 消费总金额的String
            mDShopCoin,
            mSRemark,
            mPromoteMoney,
            mSMark;
    /**
     * mErr keeps the last server "err" text so the handlers can match it against specific
     * messages, such as the insufficient-points text, before falling back to a toast.
     */
    public String mErr,
            userId;
    /**
     * dPromoteMoney comes from the promotion field in confirmPay or from the order in
     * getOrderInfo, and is sent with every order and WeChat request. dShopCoin is only filled in
     * createNewOrder from mDShopCoin.
     */
    public double dShopCoin, dPromoteMoney;
    /**
     * mDMoney is the cash part and mDbalanceDuo the coin part of a new payment. confirmPay sets
     * whichever side is blank to 0 before validating.
     */
    public double mDMoney,                                                 // 付款金额
            mDbalanceDuo;
    /**
     * mPayId is parsed from the payload's "pay" parameter for an existing order. mShopCoinType
     * comes from the order's iShopCoinType; a value of 1 switches every coin label to the
     * exclusive wording and picks the exclusive coin balance.
     */
    public int mPayId, mShopCoinType;                                      // 订单号的id
    /**
     * Query parameters from the scanned payload. The presence of the "order" key selects the
     * existing-order path throughout the class.
     */
    public Map mMap;
    // 支付对话框
    public AlertDialog mDialog, mErrorDialog;
    // 其他
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Gives the wallet values cached under "Balance" and "Balance_Point". The payment-method
     * dialog shows them before getSum returns fresh figures.
     */
    public TTDSharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Created once in initView. doWeChatPay registers it again with the appId the server returns
     * before it sends the pay request.
     */
    public IWXAPI api;//微信支付服务

    // View
    public TextView mTV_integralMoney,                                     // 绑定余额
            mTV_changeMoney,                                           // 余额
            mTv_residue,                                               // 积分/专属积分
            mTv_balance_duo,                                           // 购物币/专属购物币
            mTv_bindCash,                                              // 绑定余额/绑定余额+积分/绑定余额+专属积分
            mTv_cash;                                                  // 余额/余额+积分/余额+专属积分
    @BindView(R.id.rv_merchantpay_paymoney)
    public RelativeLayout mRv_merchantpay_paymoney;//消费金额的布局
    /**
     * Hidden for an existing order, since that amount is read-only and shown in mLlSum instead.
     */
    @BindView(R.id.ll_merchantpay_importsum)
    public LinearLayout mLlImportsum;//填写的布局
    @BindView(R.id.v_line)
    public View mV_line;
    @BindView(R.id.iv_merchantpay_triangle)
    public ImageView mIvTriangle;
    @BindView(R.id.ll_merchantpay_sum)
    public LinearLayout mLlSum;
    @BindView(R.id.tv_merchantpay_sum)
    public TextView mTvSum;
    @BindView(R.id.tv_merchantpay_promoteMoney)
    public TextView mTvPromoteMoney;
    @BindView(R.id.ll_merchantpay_promoteMoney)
    public LinearLayout mll_promoteMoney;//隐藏和显示布局
    @BindView(R.id.v_line_shopcoin)
    public View mV_line_shopCoin;
    @BindView(R.id.ll_merchantpay_shopcoin)
    public LinearLayout mll_shopCoin;//隐藏和显示布局
    @BindView(R.id.tv_merchantpay_coinType)
    public TextView mTv_coinType;//积分/专属积分
    @BindView(R.id.tv_merchantpay_shopcoin)
    public TextView mTvShopcoin;
    @BindView(R.id.tv_merchantpay_more)
    public TextView mTvMore;
    // EditText
    @BindView(R.id.et_input_sum)
    public EditText mEtInputSum;
    /**
     * Coin input. It is hidden for an existing order, and any text in it sets two, which can
     * disable the third-party methods.
     */
    @BindView(R.id.et_merchantpay_Balance_Duo)
    //购物币输入
    public EditText mEtBalanceDuo;
    @BindView(R.id.et_remark_sum)
    public EditText mEtRemarkSum;
    /**
     * Promotion input. Clearing it when the row collapses makes confirmPay read an empty string,
     * so the promotion becomes 0.
     */
    @BindView(R.id.et_merchantpay_promoteMoney)
    public EditText mEtPromoteMoney;
    @BindView(R.id.bt_sure)
    public Button mBtSure;

    /**
     * Filled by setUI with the merchant name wrapped in the payment sentence.
     */
    @BindView(R.id.tv_mer_chant_name)
    //店铺名称
    public TextView mTvMerChantName;
    @BindView(R.id.iv_merchantpay_titel)
    //店铺照片
    public CircleImageView mIvTitel;
    @BindView(R.id.tv_mer_chant_qrcodeid)
    //商家二维码号
    public TextView mTvMerChantQrcodeid;
    @BindView(R.id.tv_mer_chant_chengepaytype)
    //改变支付种类
    public TextView mTvPaytype;
    /**
     * Every payment method chosen in the dialog writes its label into mTvMerChantType next to this
     * row.
     */
    @BindView(R.id.tv_merchantpay_paymoney)
    //消费金额
    public TextView mTvPaymoney;
    @BindView(R.id.tv_mer_chant_type)
    //付款方式
    public TextView mTvMerChantType;
    /**
     * The activity itself. It is used as the Context for dialogs, toasts and requests, and by
     * getWindowManager in showHint.
     */
    public Activity mContext;

    /**
     * BUSINESSID and CUSTOMERSTYPE are appended as text to each locally built order number. For
     * time 1234567890123 and userId "42", the result is "1234567890123" + "42" + "01" + "02" =
     * "1234567890123420102", because adding the long to a String concatenates.
     */
    public static final String BUSINESSID = "01";
    public static final String CUSTOMERSTYPE = "02";
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and bind must run before initView
        // touches any bound view. initView in turn must run before loadData, which reads the mMap
        // that initView builds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mer_chant_pay);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        loadData();
    }

    //region 设置初始View
    private void initView() {
        setNavTitle("付款");
        // "loadUrl" carries the scanned payload. iRecType defaults to 0 and is passed on to
        // getOrder and to the next screens unchanged.
        Bundle bundle = getIntent().getExtras();
        mPayResultCode = bundle.getString("loadUrl", "");
        mIRecType = bundle.getInt("iRecType", 0);
        // The parsed query map decides both the layout mode below and every id that loadData
        // reads.
        mMap = CommonUtil.getMapValuesByUrl(mPayResultCode);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        mAccoutPhone = userLoginInfoCACHE.getAccount();
        userId = userLoginInfoCACHE.getUserId();
        // Listens for the WeChat result broadcast, and only from senders that hold
        // TTDBroadcastAction.PERMISSION. onDestroy unregisters it, so the two calls must stay
        // paired.
        registerReceiver(closeWeChatPayTips, new IntentFilter("WEICHAT_PAY_WIN_ACTION"), TTDBroadcastAction.PERMISSION, null);
        mBtSure.setOnClickListener(this);
        mTvPaytype.setOnClickListener(this);
        mTvMore.setOnClickListener(this);//点击显示促销隐藏的
        //已有订单时改变的布局
        if (mMap.containsKey("order")) {
            mRv_merchantpay_paymoney.setVisibility(View.GONE);
            mLlImportsum.setVisibility(View.GONE);
            mEtBalanceDuo.setVisibility(View.GONE);
            mEtPromoteMoney.setVisibility(View.GONE);
            mTvPromoteMoney.setVisibility(View.VISIBLE);
            mTvShopcoin.setVisibility(View.VISIBLE);
            mLlSum.setVisibility(View.VISIBLE);
            mIvTriangle.setVisibility(View.GONE);
            mTvMore.setVisibility(View.GONE);
        }
        TTDCommonUtil.setPricePoint(mEtBalanceDuo);
        TTDCommonUtil.setPricePoint(mEtInputSum);
        TTDCommonUtil.setPricePoint(mEtPromoteMoney);
        // The two watchers recompute first or two on every keystroke and then refresh the button
        // through changeBtnState.
        mEtInputSum.addTextChangedListener(new TextWatcher() { // 输入框的监听事件
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only "" and exactly "0" count as empty, so "0.", "0.0" or "00" still set first
                // to true. confirmPay's 0.01 minimum then rejects those values.
                if (!s.toString().equals("") && !"0".equals(s.toString())) {
                    first = true;
                } else {
                    first = false;
                }
                changeBtnState();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mEtBalanceDuo.addTextChangedListener(new TextWatcher() {//购物币
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the amount field, any text here counts, even "0". So "0" coins with an
                // empty amount still lets the button be pressed, and confirmPay then rejects it as
                // below 0.01.
                if (!s.toString().equals("")) {
                    two = true;
                } else {
                    two = false;
                }
                changeBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    //endregion

    //region 设置数据
    private void loadData() {
        // Existing-order path. The payload's "pay" value must be an integer string, or parseInt
        // throws. The order number becomes mReturnOrderNo, which the later pay and refresh calls
        // reuse.
        if (mMap.containsKey("order")) {
            mQrCodeID = (String) mMap.get("lrefereeid");
            mRecuserid = (String) mMap.get("recuserid");
            String payId = (String) mMap.get("pay");
            mPayId = Integer.parseInt(payId);
            mReturnOrderNo = (String) mMap.get("order");
            // 获取订单详情
            getOrderInfo(mReturnOrderNo);
        } else {
            // The registration page link carries the merchant id under the camel-case key
            // lrefereeId. It also carries no recuserid.
            if (mPayResultCode.contains("http://register.example:8080/appbs/register/register.html")) {
                mQrCodeID = (String) mMap.get("lrefereeId");
                sPhoneNumber = "";
            } else {
                // Other payloads are read with the lower-case key first and fall back to the
                // camel-case key when that yields nothing.
                mQrCodeID = (String) mMap.get("lrefereeid");
                if (TextUtils.isEmpty(mQrCodeID)) {
                    mQrCodeID = (String) mMap.get("lrefereeId");
                }
                mRecuserid = (String) mMap.get("recuserid");
                sPhoneNumber = "";
            }
        }
        // Without an id, no shop request is made: the header stays blank and mReturnUserId stays
        // null, so order creation sends merchant user id 0.
        if (!TextUtils.isEmpty(mQrCodeID)) {
            getShopInfoByQrCodeID(mQrCodeID);
        }
    }

    //获取商家基本信息
    private void getShopInfoByQrCodeID(String qrCodeID) {
        // The loading dialog is shown before the network check so that the offline return and both
        // callbacks each dismiss it.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null)
                pLoadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        PayCallBack.shop_Detail(qrCodeID, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (pLoadingViewDialog != null)
                        pLoadingViewDialog.dismiss();
                    HashMap mHashMap = (HashMap) object;
                    String iRet = mHashMap.get("iRet").toString();
                    // iRet "0" fills the header. Any other code closes this screen and shows the
                    // server's sMsg, so an unknown shop ends the flow.
                    if ("0".equals(iRet)) {
                        setUI(mHashMap);
                    } else {
                        finish();
                        CommonUtil.showToast(mContext, mHashMap.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    // A wrong type or missing key is only printed here. The dialog was already
                    // dismissed at the start of the callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null)
                    pLoadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    //创建新订单(商家中心)
    private void createNewOrder() {
        // Used on the existing-order path. The merchant user id comes from setUI, and the coin
        // amount comes from getOrderInfo; an empty coin string is sent as 0.
        long lUserId = 0;
        if (!TextUtils.isEmpty(mReturnUserId))
            lUserId = Long.parseLong(mReturnUserId);
        if (TextUtils.isEmpty(mDShopCoin)) {
            dShopCoin = 0f;
        } else {
            dShopCoin = Double.valueOf(mDShopCoin);
        }
        long time = System.currentTimeMillis();
        // The order number is built the same way as in getOrder: current millis, user id, then the
        // two constant codes.
        String sOrderNo = time + userId + BUSINESSID + CUSTOMERSTYPE;
        // Compared with getOrder, this request sends a null remark, record type 0 and the coin
        // type read from the order, where getOrder sends a fixed 2.
        PayCallBack.createReceivablesOrder(lUserId, payType, mQrCodeID, mDMoney, sOrderNo,
                userLoginInfoCACHE.getAccount(), dPromoteMoney, sPhoneNumber, null, 0,
                dShopCoin, mShopCoinType, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        try {
                            HashMap mHashMap = (HashMap) object;
                            mErr = mHashMap.get("err").toString();
                            String iRet = mHashMap.get("iRet").toString();
                            // Success passes the returned order number and pay id to
                            // confirmNewOrderPay. iRet "-19" hands mErr to
                            // CommonUtil.payWeChatAuthor. The insufficient-points message opens
                            // dialog 3, and any other error text is toasted.
                            if ("0".equals(iRet)) {
                                mReturnOrderNo = mHashMap.get("sOrderNo").toString();
                                String iPayId = mHashMap.get("iPayId").toString();
                                confirmNewOrderPay(mReturnOrderNo, iPayId);
                                if (TextUtils.isEmpty(mReturnOrderNo)) {
                                    CommonUtil.showToast(mContext, "订单创建失败");
                                }
                            } else if ("-19".equals(iRet)) {
                                CommonUtil.payWeChatAuthor(mContext, mErr);
                            } else if ("积分不足"
                                    .equals(mErr)) {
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
                        CommonUtil.showToast(mContext, err);
                    }
                });

    }

    //确认付款(商家中心)
    private void confirmNewOrderPay(String newOrderNo, String sPayId) {
        // The pay id string from the response must parse as an integer. Values 0 and 1 need the
        // payment password; 2–4 go to the third-party channels. Any other payType does nothing.
        int iPayId = Integer.parseInt(sPayId);
        switch (payType) {
            case 0://余额
                inputPayPwd(iPayId);
                break;
            case 1: //绑定余额
                inputPayPwd(iPayId);
                break;
            case 2://支付宝
                AliPay(mDMoney);
                break;
            case 3: //银联
                // This path calls doUnionPay directly, since the order number is already known
                // here, where getOrder goes through UnionPay to re-read it from the response.
                doUnionPay(newOrderNo);
                break;
            case 4://微信
                doWeChatPay(newOrderNo);
                break;
        }
    }
    //endregion

    //region 设置是否付款的buttom
    @Override
    public void onClick(View v) {
        // One listener serves the activity's views and the views inside both dialogs, told apart
        // by view id.
        switch (v.getId()) {
            // The five method rows exist only in the dialog that showSetPayTypeDialog creates, so
            // mDialog is always set when they are clicked. Each row stores its payType code and
            // label and then closes the dialog.
            case R.id.rL_ConsumeChange://余额
                mTvMerChantType.setText("余额");
                payType = 0;
                mDialog.dismiss();
                break;
            case R.id.rL_ConsumeIntegral://绑定余额
                mTvMerChantType.setText("绑定余额");
                payType = 1;
                mDialog.dismiss();
                break;
            case R.id.rL_ConsumeAliPay://支付宝
                mTvMerChantType.setText("支付宝");
                payType = 2;
                mDialog.dismiss();
                break;
            case R.id.rL_ConsumeUnionPay://银联
                mTvMerChantType.setText("银联");
                payType = 3;
                mDialog.dismiss();
                break;
            case R.id.rL_WeChatPay://微信
                mTvMerChantType.setText("微信支付");
                payType = 4;
                mDialog.dismiss();
                break;
            case R.id.iv_dismis: //关闭支付方式
                mDialog.dismiss();
                break;
            case R.id.bt_sure: //确定支付
                confirmPay();
                break;
            case R.id.tv_mer_chant_chengepaytype: //改变支付方式
                showSetPayTypeDialog();
                break;
            // Buttons of the error hint from showHint. "Select" reopens the method dialog so the
            // user can choose balance or bound balance instead.
            case R.id.bt_err_cancel:
                mErrorDialog.dismiss();
                break;
            case R.id.bt_err_select:
                showSetPayTypeDialog();
                mErrorDialog.dismiss();
                break;
            // Collapsing clears the promotion text, so a value that is no longer visible is not
            // sent; expanding only shows the row and flips the arrow icon.
            case R.id.tv_merchantpay_more://点击显示
                if (isShowMore) {
                    mll_promoteMoney.setVisibility(View.GONE);
                    mV_line.setVisibility(View.GONE);
                    mIvTriangle.setImageResource(R.mipmap.triangle_black);
                    mEtPromoteMoney.setText("");
                    isShowMore = false;
                } else {
                    mll_promoteMoney.setVisibility(View.VISIBLE);
                    mV_line.setVisibility(View.VISIBLE);
                    mIvTriangle.setImageResource(R.mipmap.triangle_black_up);
                    isShowMore = true;
                }
                break;
        }
    }
    // 设置界面
    public void setUI(HashMap hashMap) {
        // The raw response map is written to JSON and read back with Gson to get a typed
        // ShopDetailBean. This fails if the map has no "entity" object.
        ShopDetailBean shopDetailBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap), ShopDetailBean.class);
        ShopDetailBean.EntityBean entityBean = shopDetailBean.getEntity();
        String sShopFrontPhoto = entityBean.getSShopFrontPhoto();
        // The merchant user id is kept for order creation, and the shop name is reused in the
        // Alipay detail text and on the success screen.
        mReturnUserId = entityBean.getLUserId();
        sMerchantName = entityBean.getSShopName();
        if (!TextUtils.isEmpty(sShopFrontPhoto)) {
            Glide.with(mContext).load(sShopFrontPhoto).into(mIvTitel);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.dp_mrtx_img_nor)
                    .into(mIvTitel);
        }
        // With shop name "Tea", the header reads "向商家 (Tea) 付款", and the next line shows the
        // platform number taken from mQrCodeID.
        mTvMerChantName.setText(new StringBuilder("向商家 (").append(sMerchantName).append(") 付款"));
        mTvMerChantQrcodeid.setText(new StringBuilder("平台号：").append(mQrCodeID));
    }

    //确认付款
    private void confirmPay() {
        // Coins only (first false, two true) combined with Alipay, UnionPay or WeChat opens the
        // error hint instead of creating an order. This check runs before the existing-order
        // branch, so it applies there too.
        if (!first && two && (payType == 2 || payType == 3 || payType == 4)) {
            showHint();//如果购物币支付但是输入金额为零
        } else if (mMap.containsKey("order")) {
            createNewOrder();
        } else {
            mPayMoney = mEtInputSum.getText().toString();//输入的金额
            String promoteMoney = mEtPromoteMoney.getText().toString();
            String sBalanceDuo = mEtBalanceDuo.getText().toString();//金额首页购物币
            // When both fields are empty, confirming does nothing at all.
            if (TextUtils.isEmpty(mPayMoney) && TextUtils.isEmpty(sBalanceDuo)) {
                // 若两者都为空，不调用此
            } else {//其他情况
                // Exactly one of these three blocks runs. The blank side is set to 0, and a filled
                // side must reach 0.01; with both filled, only both being under 0.01 is rejected.
                // For example, "0" cash with "5" coins passes.
                if (TextUtils.isEmpty(sBalanceDuo) && !TextUtils.isEmpty(mPayMoney)) {
                    mDbalanceDuo = 0f;
                    mDMoney = Double.valueOf(mPayMoney);
                    if (mDMoney < 0.01) {
                        CommonUtil.showToast(mContext, "请输入有效金额");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(sBalanceDuo) && TextUtils.isEmpty(mPayMoney)) {
                    mDMoney = 0f;
                    mDbalanceDuo = Double.valueOf(sBalanceDuo);
                    if (mDbalanceDuo < 0.01) {
                        CommonUtil.showToast(mContext, "请输入有效金额");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(sBalanceDuo) && !TextUtils.isEmpty(mPayMoney)) {
                    mDbalanceDuo = Double.valueOf(sBalanceDuo);
                    mDMoney = Double.valueOf(mPayMoney);
                    if (mDbalanceDuo < 0.01 && mDMoney < 0.01) {
                        CommonUtil.showToast(mContext, "请输入有效金额");
                        return;
                    }
                }
                if (TextUtils.isEmpty(promoteMoney)) {
                    dPromoteMoney = 0f;
                } else {
                    dPromoteMoney = Double.valueOf(promoteMoney);
                    // The promotion may be at most half of the cash part. With mDMoney 100, a
                    // promotion of 50 passes and 50.01 is refused; with coins only, mDMoney is 0,
                    // so any positive promotion is refused.
                    if (dPromoteMoney > (mDMoney) / 2) {//如果促销大于50%提示用户
                        CommonUtil.showToast(mContext, "此金额不能大于消费总金额的50%");
                        return;
                    }
                }
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    getOrder(mDMoney, mDbalanceDuo);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        }
    }

    private void showHint() {
        // Builds the coins-only error hint. Its two buttons route back through onClick, and
        // touches outside do not close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_errhint, null);
        builder.setView(view);
        Button cancel = (Button) view.findViewById(R.id.bt_err_cancel);
        Button select = (Button) view.findViewById(R.id.bt_err_select);
        cancel.setOnClickListener(this);
        select.setOnClickListener(this);
        mErrorDialog = builder.create();
        mErrorDialog.setView(view, 0, 0, 0, 0);
        mErrorDialog.setCanceledOnTouchOutside(false);
        mErrorDialog.show();
        // Sizing is done once the dialog is shown. On a 1080-pixel display, params.width is 1080 -
        // 180 = 900, while setLayout is given 1080 - 360 = 720; integer division drops remainders.
        int mWidth = mContext.getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mErrorDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mErrorDialog.getWindow().setLayout((mWidth - mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mErrorDialog.getWindow().setAttributes(params);
    }

    /**
     * Creates a new order for typed amounts. It takes the remark from the remark field, the record
     * type from the intent and a fixed coin type of 2. It then dispatches on payType with the
     * order number the server returns.
     */
    private void getOrder(final double dMoney, final double dBalanceDuo) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        long lUserId = 0;
        if (!TextUtils.isEmpty(mReturnUserId))
            lUserId = Long.parseLong(mReturnUserId);
        long time = System.currentTimeMillis();
        // The same number format as createNewOrder, for example "1234567890123" + "42" + "01" +
        // "02".
        String sOrderNo = time + userId + BUSINESSID + CUSTOMERSTYPE;

        mSRemark = mEtRemarkSum.getText().toString().trim();
        PayCallBack.createReceivablesOrder(lUserId, payType, mQrCodeID, dMoney, sOrderNo,
                userLoginInfoCACHE.getAccount(), dPromoteMoney, sPhoneNumber, mSRemark, mIRecType,
                dBalanceDuo, 2, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        try {
                            if (loadingViewDialog != null)
                                loadingViewDialog.dismiss();
                            HashMap mHashMap = (HashMap) object;
                            mErr = mHashMap.get("err").toString();
                            String iRet = mHashMap.get("iRet").toString();
                            // Result codes are handled as in createNewOrder. A success without an
                            // order number only shows the "order does not exist" toast.
                            if ("0".equals(iRet)) {
                                String sOrderNo = mHashMap.get("sOrderNo").toString();
                                if (sOrderNo != null && !"".equals(sOrderNo)) {
                                    mReturnOrderNo = sOrderNo;
                                    // Balance and bound balance need the iPayId from this
                                    // response. Alipay uses the cash amount passed in, and
                                    // UnionPay re-reads sOrderNo from the same map.
                                    switch (payType) {
                                        case 0://余额
                                            CashOrBindcashPay(mHashMap);
                                            break;
                                        case 1: //绑定余额
                                            CashOrBindcashPay(mHashMap);
                                            break;
                                        case 2://支付宝
                                            AliPay(dMoney);
                                            break;
                                        case 3: //银联支付
                                            UnionPay(mHashMap);
                                            break;
                                        case 4://微信
                                            doWeChatPay(mReturnOrderNo);
                                            break;
                                    }
                                } else {
                                    CommonUtil.showToast(mContext, "此订单不存在");
                                }
                            } else if ("-19".equals(iRet)) {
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
                        if (loadingViewDialog != null)
                            loadingViewDialog.dismiss();
                        CommonUtil.showToast(mContext, err);
                    }
                });
    }

    //微信付款
    private void doWeChatPay(final String sOrderNo) {
        // Stops early unless the installed WeChat reports an API level at or above the fixed
        // threshold. No loading dialog has been shown at this point, so nothing needs to be
        // dismissed.
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            CommonUtil.showToast(mContext, "当前微信版本不支持支付或未安装微信");
            return;
        }
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        // Sends the order number, the cash part and the promotion, and receives the signed payment
        // parameters in sResult.
        PayCallBack.sTlWeiXinConsume(sOrderNo, mDMoney, dPromoteMoney, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    HashMap hsm = (HashMap) object;
                    String iRet = hsm.get("iRet").toString();
                    if ("0".equals(iRet)) {
                        // The remark is saved on the order before the WeChat app is opened. That
                        // request's outcome is ignored.
                        updateOrderByOrderNo(sOrderNo);
                        String sResult = hsm.get("sResult").toString();
                        JSONObject jsonObject = new JSONObject(sResult);
                        // An empty result, or one that contains "retcode", launches nothing and
                        // shows no message. Any field missing from the JSON throws and is only
                        // printed.
                        if (jsonObject.length() > 0) {
                            if (!jsonObject.has("retcode")) {
                                String sign = jsonObject.getString("sign");
                                String timestamp = jsonObject.getString("timestamp");
                                String nonceStr = jsonObject.getString("noncestr");
                                String partnerId = jsonObject.getString("partnerid");
                                String prepayId = jsonObject.getString("prepayid");
                                String sPackage = jsonObject.getString("package");
                                String appId = jsonObject.getString("appid");
                                PayReq req = new PayReq();
                                req.appId = appId;
                                req.partnerId = partnerId;  //商户号
                                req.prepayId = prepayId;    //预支付交易会话ID
                                req.nonceStr = nonceStr;    //随机字符串
                                req.timeStamp = timestamp;  //时间戳
                                req.packageValue = sPackage;    //扩展字段
                                req.sign = sign;//签名
                                // The appId from the server is registered just before sendReq. The
                                // payment result comes back later through the
                                // WEICHAT_PAY_WIN_ACTION broadcast, not through this callback.
                                api.registerApp(appId);
                                api.sendReq(req);  // 正式发起微信支付...
                            }
                        }
                    } else {
                        CommonUtil.showToast(mContext, hsm.get("err").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    //银联付款
    private void UnionPay(HashMap mHashMap) {
        // Stores the response's order number in mReturnOrderNo before starting UnionPay. Both
        // doUnionPay and onActivityResult later read that field.
        String sOrderNo = mHashMap.get("sOrderNo").toString();
        if (sOrderNo != null && !"".equals(sOrderNo)) {
            mReturnOrderNo = sOrderNo;
            doUnionPay(mReturnOrderNo);
        } else {
            CommonUtil.showToast(mContext, "此订单不存在");
        }
    }

    private void doUnionPay(final String sOrderNo) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        // Looks up the user's Allinpay id for the account using the "debit_and_credit" type, which
        // is needed to build the payment request.
        MyBC.queryTongId(userLoginInfoCACHE.getAccount(), "debit_and_credit", new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                LogUtil.e(LogUtil.getTag(), object.toString());
                try {
                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {
                        // The remark is saved before the assistant launches. PaaCreator builds the
                        // request from the cash amount, the Allinpay user id, the order number,
                        // the notify address and the merchant id.
                        updateOrderByOrderNo(mReturnOrderNo);
                        String sAllInPayUserId = hsm.get("sAllInPayUserId").toString();
                        JSONObject jsonObject = PaaCreator.randomPaa(mDMoney, sAllInPayUserId, sOrderNo,
                                "http://mepay.example/AllInPayInUnionPay/Notify/Consume.aspx", "YOUR_ALLINPAY_MERCHANT_ID");
                        LogUtil.e(LogUtil.getTag(), jsonObject.toString());
                        // The assistant's result returns to onActivityResult. Any exception in
                        // this block, including a missing key, shows the generic parse-error
                        // toast.
                        APPayAssistEx.startPay(MerChantPayActivity.this, jsonObject.toString(), "00"
                                , "com.dradano");
                    } else {
                        CommonUtil.showToast(MerChantPayActivity.this, hsm.get("err").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(MerChantPayActivity.this, "解析出错，请稍后重试");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(MerChantPayActivity.this, err);
            }
        });
    }


    /**
     * 描述 支付结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1356 is handled here; a missing result Intent is ignored.
        if (1356 == requestCode) {   // 判断是支付页面请求码
            if (null == data) {         // 判断支付结果页面返回是否有效
                return;
            }
            JSONObject resultJson = null;       // 返回结果参数
            String payRes = null;
            String payAmount = null;
            String payTime = null;
            String payOrderId = null;
            // If the "result" JSON fails to parse, the later fields stay null, so payRes is null
            // and the failure toast is shown.
            try {
                resultJson = new JSONObject(data.getExtras().getString("result"));
                payRes = resultJson.getString("allinpay_pay_res");
                payAmount = resultJson.getString("payAmount");
                payTime = resultJson.getString("payTime");
                payOrderId = resultJson.getString("payOrderId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only "allinpay_pay_success" counts as success. Even then, the order is re-read
            // through getOrderInfo, which moves to the success screen only if the server reports
            // it as paid.
            if (payRes != null && payRes.equals("allinpay_pay_success")) {
                getOrderInfo(mReturnOrderNo);
            } else {
                CommonUtil.showCustomToast(this, "支付失败");
            }
            LogUtil.e(LogUtil.getTag(), "payRes: " + payRes + "  payAmount: " + payAmount + "  payTime: " + payTime + "  payOrderId: " + payOrderId);
        }
    }

    /**
     * 支付宝支付
     */
    private void AliPay(double dMoney) {
        // Saves the remark first, then builds the form that AliPayWebActivity submits. Unlike the
        // other channels, the result is not routed back through getOrderInfo here.
        updateOrderByOrderNo(mReturnOrderNo);
        // The Sign field is the MD5 of merchant id + phone + order number + "OTHERPAY". For
        // example "A1" + "100" + "X9" gives "A1100X9OTHERPAY" before hashing.
        String key = mQrCodeID + mAccoutPhone + mReturnOrderNo + "OTHERPAY";
        // The amount and the promotion are both formatted with CommonUtil.sPriceOrCoin(2, …) and
        // sent as Money and dNotDividedMoney; MoneyType is fixed at 1.
        String sMoney = CommonUtil.sPriceOrCoin(2, dMoney);
        String sNotDividedMoney = CommonUtil.sPriceOrCoin(2, dPromoteMoney);
        String sData = "MerchantQrcodeID=" + mQrCodeID + "&" +
                "CustomerPhone=" + mAccoutPhone + "&" +
                "OrderNO=" + mReturnOrderNo + "&" +
                "Sign=" + CommonUtil.stringToMD5(key) + "&" +
                "Money=" + sMoney + "&" +
                "dNotDividedMoney=" + sNotDividedMoney + "&" +
                "MoneyType=1&" +
                "Detail=附近消费【" + sMerchantName + mQrCodeID + "】【支付宝】&" +
                "CallbackUrl=http://mepay.example/MobileClient/NewReceivables/NewReceivables_CallBack.aspx?" + "sendsms=hide?isClient=Hide&" + "PayMethod=1&" +
                "Notify_url=http://mepay.example/MobileClient/NewReceivables/NewReceivables_Notify.aspx?" + "isClient=Hide";
        Bundle bundle = new Bundle();
        bundle.putString("sData", sData);
        bundle.putString("sOrderNO", mReturnOrderNo);
        bundle.putString("sMerchantName", sMerchantName);
        bundle.putString("dMoney", sMoney);
        bundle.putString("sQrCodeID", mQrCodeID);
        bundle.putInt("mIRecType", mIRecType);
        readyGo(AliPayWebActivity.class, bundle);
    }

    //余额 和绑定余额
    private void CashOrBindcashPay(HashMap mHashMap) {
        // iPayId must arrive as an Integer for this cast to work. A value of 0 is treated as a
        // missing order.
        int iPayId = (int) mHashMap.get("iPayId");
        if (iPayId != 0) {
            inputPayPwd(iPayId);
        } else {
            CommonUtil.showToast(mContext, "此订单不存在");
        }
    }

    private void inputPayPwd(final int iPayId) {
        //支付密码
        final SecurityDialog mSecurityDialog = new SecurityDialog(mContext);
        //点击外部空白框，弹框不消失
        mSecurityDialog.setCanceledOnTouchOutside(false);
        // The entered password has commas removed before MD5 hashing, so "1,2,3" becomes "123".
        // Only the hash is passed to pay.
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String passWord, Context context) {
                String inputPwd = CommonUtil.stringToMD5(passWord.replace(",", ""));
                pay(iPayId, inputPwd);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            // Opens the password-reset screen; this dialog stays in place behind it.
            @Override
            public void forgetPwd(Context context) {
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        mSecurityDialog.show();
    }


    /**
     * 余额和绑定余额支付
     */
    private void pay(int iPayId, String inputPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // On iRet "0" the order is re-read, which leads to the success screen. Otherwise the "err"
        // text decides the message: the exact exclusive-points-shortage text is toasted, any other
        // balance-shortage text opens dialog 1 for payType 0 or dialog 2 for payType 1, and
        // anything else is toasted.
        PayCallBack.singlePayByOrderNo(iPayId, inputPwd, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (loadingViewDialog != null)
                        loadingViewDialog.dismiss();
                    HashMap mHashMap = (HashMap) object;
                    String iRet = mHashMap.get("iRet").toString();
                    if ("0".equals(iRet)) {
                        getOrderInfo(mReturnOrderNo);
                    } else {
                        mErr = mHashMap.get("err").toString();
                        if (mErr.contains("余额不足")) {
                            if ("专属积分余额不足".equals(mErr)) {
                                CommonUtil.showToast(getApplicationContext(), mErr);
                            } else {
                                if (payType == 0) {//判断是不是余额不足
                                    CommonUtil.showDialog(mContext, 1);
                                }
                                if (payType == 1) {//判断是不是绑定余额不足
                                    CommonUtil.showDialog(mContext, 2);
                                }
                            }
                        } else {
                            CommonUtil.showToast(mContext, mErr);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    /**
     * 获取该订单的信息
     */
    final void getOrderInfo(final String returnOrderNo) {
        // Serves two roles. It confirms a payment by looking for the paid status, and it fills the
        // read-only fields for an unpaid existing order. mShopCoinType is stored whatever the
        // status.
        PayCallBack.getOrderInfo(returnOrderNo, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap mHashMap = (HashMap) object;
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        String sStatus = mHashMap.get("sStatus").toString();
                        mShopCoinType = (int) mHashMap.get("iShopCoinType");
                        // For a paid order, the amounts, rewards and identifiers are bundled for
                        // PayOrderSuccessActivity. An empty dGiveShopCoin is sent as "0.00".
                        if ("已付款".equals(sStatus)) {
                            Bundle bundle = new Bundle();
                            int iCoinType = (int) mHashMap.get("iCoinType");
                            bundle.putDouble("dGiveWelfare", Double.valueOf(mHashMap.get("dGiveWelfare").toString()));
                            bundle.putDouble("dMoney", Double.valueOf(mHashMap.get("dMoney").toString()));
                            bundle.putDouble("dShopCoin", Double.valueOf(mHashMap.get("dShopCoin").toString()));
                            String giveShoppingCoin = mHashMap.get("dGiveShopCoin").toString();
                            if (TextUtils.isEmpty(giveShoppingCoin))
                                giveShoppingCoin = "0.00";
                            bundle.putDouble("dGiveShoppingCoin", Double.valueOf(giveShoppingCoin));
                            bundle.putString("sOrderNO", returnOrderNo);
                            bundle.putString("sMerchantName", sMerchantName);
                            bundle.putInt("iPayType", payType);
                            bundle.putString("sQrCodeID", mQrCodeID);
                            bundle.putInt("mIRecType", mIRecType);
                            bundle.putInt("iShopCoinType", iCoinType);
                            bundle.putInt("mShopCoinType", mShopCoinType);
                            readyGoThenKill(PayOrderSuccessActivity.class, bundle);
                        } else {
                            //购物币
                            if (mHashMap.toString().contains("dShopCoin")) {
                                mDShopCoin = mHashMap.get("dShopCoin").toString();
                                if (!TextUtils.isEmpty(mDShopCoin)) {
                                    mTvShopcoin.setText(CommonUtil.sPriceOrCoin(2, Double.valueOf(mDShopCoin)));
                                    if (Double.valueOf(mDShopCoin) < 0.01) {
                                        mV_line_shopCoin.setVisibility(View.GONE);
                                        mll_shopCoin.setVisibility(View.GONE);
                                    } else {
                                        two = true;
                                    }
                                } else {
                                    mV_line_shopCoin.setVisibility(View.GONE);
                                    mll_shopCoin.setVisibility(View.GONE);
                                }
                            }
                            //消费金额
                            mPayMoney = mHashMap.get("dMoney").toString();
                            if (!TextUtils.isEmpty(mPayMoney)) {
                                mDMoney = Double.valueOf(mPayMoney);
                                if (mDMoney < 0.01) {
                                    first = false;
                                } else {
                                    first = true;
                                }
                            } else {
                                first = false;
                            }
                            //促销金额
                            mPromoteMoney = mHashMap.get("dNotDividedMoney").toString();
                            // An empty promotion becomes 0. The row stays hidden unless the text
                            // is non-empty and not exactly "0.00".
                            dPromoteMoney = TextUtils.isEmpty(mPromoteMoney) ? 0 : Double.valueOf(mPromoteMoney);
                            if (!TextUtils.isEmpty(mPromoteMoney) && !"0.00".equals(mPromoteMoney)) {
                                mll_promoteMoney.setVisibility(View.VISIBLE);//显示出来
                                mV_line.setVisibility(View.VISIBLE);
                                mTvPromoteMoney.setText(CommonUtil.sPriceOrCoin(2, Double.valueOf(mPromoteMoney)));
                            } else {
                                mll_promoteMoney.setVisibility(View.GONE);//隐藏
                                mV_line.setVisibility(View.GONE);
                            }
                            mTvSum.setText(CommonUtil.sPriceOrCoin(2, Double.valueOf(mPayMoney)));
                            // The button is enabled here directly, because the text watchers never
                            // fire for the hidden inputs of an existing order.
                            if (!TextUtils.isEmpty(mPayMoney) || !TextUtils.isEmpty(mDShopCoin)) {
                                mBtSure.setEnabled(true);
                                mBtSure.setBackgroundResource(R.drawable.shape_yellow_r60_bg);
                                mBtSure.setTextColor(getResources().getColor(R.color.c2b2b2d));
                            }
                            if (mShopCoinType == 1) {
                                mTv_coinType.setText("另加专属积分: ");
                            } else {
                                mTv_coinType.setText("另加积分: ");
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

    /**
     * 描述 设置支付方式
     */
    private void showSetPayTypeDialog() {
        // 更换消费方式
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // A new dialog is built on every call, and the mTV/mTv fields are repointed to its views
        // so that getSum's callback writes into the current dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_setpaytype, null);
        builder.setView(view);

        mTV_changeMoney = (TextView) view.findViewById(R.id.tV_ChangeMoney);
        mTV_integralMoney = (TextView) view.findViewById(R.id.tV_IntegralMoney);
        mTv_balance_duo = (TextView) view.findViewById(R.id.tv_balance_duo);
        mTv_cash = (TextView) view.findViewById(R.id.tv_merChantPay_cash);
        mTv_bindCash = (TextView) view.findViewById(R.id.tv_merChantPay_bindCash);
        mTv_residue = (TextView) view.findViewById(R.id.tv_merChantPay_residue);
        LinearLayout dsf = (LinearLayout) view.findViewById(R.id.ll_dsf);

        // The balance request runs before the dialog is created; its callback arrives later and
        // overwrites the cached values set below.
        getSum(mAccoutPhone);
        ImageView iv_dismis = (ImageView) view.findViewById(R.id.iv_dismis);

        RelativeLayout rL_ConsumeChange = (RelativeLayout) view.findViewById(R.id.rL_ConsumeChange);
        RelativeLayout rL_ConsumeIntegral = (RelativeLayout) view.findViewById(R.id.rL_ConsumeIntegral);
        RelativeLayout rL_ConsumeAliPay = (RelativeLayout) view.findViewById(R.id.rL_ConsumeAliPay);
        RelativeLayout rL_ConsumeUnionPay = (RelativeLayout) view.findViewById(R.id.rL_ConsumeUnionPay);
        RelativeLayout rL_WeChatPay = (RelativeLayout) view.findViewById(R.id.rL_WeChatPay);

        iv_dismis.setOnClickListener(this);

        rL_ConsumeChange.setOnClickListener(this);
        rL_ConsumeIntegral.setOnClickListener(this);
        rL_ConsumeAliPay.setOnClickListener(this);
        rL_ConsumeUnionPay.setOnClickListener(this);
        rL_WeChatPay.setOnClickListener(this);
        // 根据填写的金额设置是否显示支付宝，银联，微信
        if (!first && two) {
            dsf.setVisibility(View.GONE);
        } else {
            dsf.setVisibility(View.VISIBLE);
        }
        if (mShopCoinType == 1) {
            mTv_cash.setText("余额+专属积分");
            mTv_bindCash.setText("绑定余额+专属积分");
            mTv_residue.setText("剩余专属积分: ");
        } else {
            mTv_cash.setText("余额+积分");
            mTv_bindCash.setText("绑定余额+积分");
            mTv_residue.setText("剩余积分: ");
        }
        // Shows the cached wallet values first, so the dialog is not blank while getSum is in
        // flight.
        mTV_changeMoney.setText("¥" + sharedPreferencesUtil.getWallet("Balance"));
        mTV_integralMoney.setText("¥" + sharedPreferencesUtil.getWallet("Balance_Point"));
        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Fills the dialog from a raw map with the same keys that getSum reads from the bean. The coin
     * type picks the exclusive or the ordinary coin balance.
     */
    public void setSum(HashMap hashMap) {
        double dBalance = Double.valueOf(hashMap.get("dMoney").toString());
        double dBalancePoint = Double.valueOf(hashMap.get("dBindMoney").toString());
        mTV_changeMoney.setText("¥" + CommonUtil.sPriceOrCoin(2, dBalance));
        mTV_integralMoney.setText("¥" + CommonUtil.sPriceOrCoin(2, dBalancePoint));
        double dBalanceDuo = Double.valueOf(hashMap.get("dShopCoin").toString());
        double dPlatformExclusiveShopCoin = Double.valueOf(hashMap.get("dPlatformExclusiveShopCoin").toString());
        if (mShopCoinType == 1) {

            mTv_balance_duo.setText(CommonUtil.sPriceOrCoin(2, dPlatformExclusiveShopCoin));
        } else {
            mTv_balance_duo.setText(CommonUtil.sPriceOrCoin(2, dBalanceDuo));
        }
    }

    /**
     * 描述 提示 显示余额和积分
     */
    public void getSum(String account) {
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null)
                pLoadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        // The request sends the merchant's QR id as well as the account. Only the "Success" state
        // with a non-null result updates the views; other states toast the message.
        MyCallBack.sGetMoneyNew1(account, mQrCodeID, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (pLoadingViewDialog != null)
                    pLoadingViewDialog.dismiss();
                MemberMoneyBean moneyBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                if ("Success".equals(moneyBean.getState())) {
                    MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                    if (resultBean != null) {
                        double dBalance = Double.valueOf(resultBean.getdMoney());
                        double dBalancePoint = Double.valueOf(resultBean.getdBindMoney());
                        mTV_changeMoney.setText("¥" + CommonUtil.sPriceOrCoin(2, dBalance));
                        mTV_integralMoney.setText("¥" + CommonUtil.sPriceOrCoin(2, dBalancePoint));

                        double dBalanceDuo = Double.valueOf(resultBean.getdShopCoin());
                        double dPlatformExclusiveShopCoin = Double.valueOf(resultBean.getdPlatformExclusiveShopCoin());
                        if (mShopCoinType == 1) {

                            mTv_balance_duo.setText(CommonUtil.sPriceOrCoin(2, dPlatformExclusiveShopCoin));
                        } else {
                            mTv_balance_duo.setText(CommonUtil.sPriceOrCoin(2, dBalanceDuo));
                        }
                    }
                } else {
                    CommonUtil.showToast(mContext, moneyBean.getMsg());
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null)
                    pLoadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    //更新订单的备注
    private void updateOrderByOrderNo(String sOrderNo) {
        // Sends the trimmed remark for the given order. Both callbacks are empty, so a failure
        // here does not stop the payment that follows.
        mSMark = mEtRemarkSum.getText().toString().trim();
        PayCallBack.updateOrderByOrderNo(sOrderNo, mSMark, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {

            }

            @Override
            public void RequestFail(String err) {

            }

        });
    }

    //改变金额的状态style
    private void changeBtnState() {
        // Enabled when either amount is present. The yellow and gray backgrounds and the text
        // colour are switched together with the enabled state.
        if (first || two) {
            mBtSure.setEnabled(true);
            mBtSure.setBackgroundResource(R.drawable.shape_yellow_r60_bg);
            mBtSure.setTextColor(getResources().getColor(R.color.c2b2b2d));
        } else {
            mBtSure.setEnabled(false);
            mBtSure.setBackgroundResource(R.drawable.shape_gray_r60_bg);
            mBtSure.setTextColor(Color.WHITE);
        }
    }
    //endregion

    // 微信支付成功后刷新订单信息
    public BroadcastReceiver closeWeChatPayTips = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "SUCCESS" flag triggers a refresh of the current order; any other flag is
            // ignored and the screen stays as it is.
            if (intent.getAction().equals("WEICHAT_PAY_WIN_ACTION")) {
                String sFlag = intent.getExtras().getString("sFlag");
                if ("SUCCESS".equals(sFlag)) {
                    getOrderInfo(mReturnOrderNo);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Undoes the registerReceiver call in initView; the receiver is removed before the base
        // class is destroyed.
        unregisterReceiver(closeWeChatPayTips);
        super.onDestroy();
    }
}
