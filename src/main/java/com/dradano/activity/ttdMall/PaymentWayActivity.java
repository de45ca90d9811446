/*
 * Runs the payment-method screen for one or more mall orders passed in the launching Intent: it
 * works out the amount and points to show and keeps the user's choice among four checkboxes in
 * payTypeSign. The pay button branches on that value into three flows: a password dialog that
 * calls startPay; an Alipay flow whose success also ends in startPay; or a server call for a
 * combined order id followed by the AllinPay SDK, whose answer comes back through
 * onActivityResult. The success paths build the same result Bundle from the shared totals and open
 * OrderPaySuccessActivity, and lottery orders (choujiang 2) also call scanCodeDelivery. A
 * broadcast receiver, registered in initViewUI and removed in onDestroy, is one more success path,
 * and leaving the screen asks for confirmation first.
 */
package com.dradano.activity.ttdMall;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allinpay.appayassistex.APPayAssistEx;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.MyBC;
import com.dradano.bc.utils.CommonUtils;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.AliPayInfo;
import com.dradano.entity.PayOrderBean;
import com.dradano.utils.AliPayUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.utils.PaaCreator;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Description:支付方式界面
 */
@SuppressLint("SetTextI18n")
public class PaymentWayActivity extends TTdMallBaseActivity implements View.OnClickListener {

    //支付类型标志 0为未选中
    public int payTypeSign = 0;

    //用户缓存的登录信息
    public UserLoginInfoCACHE userLoginInfoCACHE;

    /**
     * View fields are filled by ButterKnife.bind in onCreate, so they are null until then. Each
     * mCbPay checkbox sits in a row (ll1, ll3, ll4) and the row cases in onClick forward to it.
     */
    @BindView(R.id.ll1)
    public LinearLayout ll1;
    @BindView(R.id.lv1)
    public View lv1;
    @BindView(R.id.mCbPay1)
    public CheckBox mCbPay1;
    @BindView(R.id.lv2)
    public View lv2;
    @BindView(R.id.mCbPay2)
    public CheckBox mCbPay2;
    @BindView(R.id.ll3)
    public LinearLayout ll3;
    @BindView(R.id.mCbPay3)
    public CheckBox mCbPay3;
    @BindView(R.id.ll4)
    public LinearLayout ll4;
    @BindView(R.id.mTvCountPriceCoin)
    public TextView mTvCountPriceCoin;
    /**
     * Bound to the mCbPay4 view id even though the field name carries an extra M, so the onClick
     * case is R.id.mCbPay4.
     */
    @BindView(R.id.mCbPay4)
    public CheckBox mMCbPay4;
    @BindView(R.id.mBtnNowPay)
    public Button mBtnNowPay;

    /**
     * Written only when countWelfare is positive, so it keeps its layout text otherwise.
     */
    @BindView(R.id.tV_CountWelfare)
    public TextView tvCountWelfare;


    //1为正常下单流程  2为从抽奖过来的
    public int choujiang = 1;

    //待支付的订单
    public ArrayList<PayOrderBean> payOrderBeanList;

    /**
     * Set once in initData and reused as the display amount, the AllinPay amount and payCountMoney
     * in every success Bundle.
     */
    public double totalPrice = 0;       //待支付总价

    public double countCoin = 0;        //待支付后可得积分


    public double countWelfare = 0; //共计可增加的贡献值


    //订单列表
    public List<String> sOrderList = new ArrayList<>();

    /**
     * Created eagerly with a reference to this activity so onReceive can read the current
     * payTypeSign and totals at the moment a broadcast arrives.
     */
    public BroadcastReceiver closeWeChatPayTips = new CloseWeChatPayReceiver(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before initViewUI and initData, because both write to
        // bound views. addListener runs last so its simulated click sees the final totals.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_way);
        ButterKnife.bind(this);
        initViewUI();
        initData();
        addListener();
    }

    public IWXAPI api;


    /**
     * Registers the receiver with TTDBroadcastAction.PERMISSION, so the system only delivers the
     * action from senders that hold that permission. It is unregistered in onDestroy.
     */
    private void initViewUI() {
        setNavTitle("付款方式");
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        registerReceiver(closeWeChatPayTips, new IntentFilter("WEICHAT_PAY_WIN_ACTION"), TTDBroadcastAction.PERMISSION, null);
    }

    /**
     * Filled only from an optional TotalGiftCoin extra on the non-seckill path, and passed through
     * unchanged to the success screen.
     */
    public double dTotalGiftCoin = 0;
    /**
     * Only the value 1 matters: backTip then also finishes PublicWebViewActivity.mActivity.
     */
    public int isBargain = 0;

    /**
     * Reads the Intent extras in one of three ways. A SecKill key hides every option row and uses
     * only the first order. Otherwise choujiang 1 takes the totals from the extras, and any other
     * choujiang value takes them from the first order. The bundle and the PayOrderBeanList entry
     * must be present, or get(0) and the loop fail.
     */
    private void initData() {
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        payOrderBeanList = bundle.getParcelableArrayList("PayOrderBeanList");
        if (bundle.containsKey("SecKill")) {//秒杀订单 隐藏其余支付选项，只取第一个订单
            ll1.setVisibility(View.GONE);
            lv1.setVisibility(View.GONE);
            lv2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            // Example: a first order priced 100 with isSpot 1 and dShipment 10 gives totalPrice
            // 90. With isSpot 0 the shipment is not subtracted.
            totalPrice = payOrderBeanList.get(0).getCountPrice();
            int isSpot = bundle.getInt("isSpot", 0);
            double dShipment = bundle.getDouble("dShipment", 0);//运费
            if (isSpot == 1)//计算总价扣减运费
                totalPrice = totalPrice - dShipment;
            countCoin = payOrderBeanList.get(0).getCountCoin();
            // On the seckill path only the first order id goes into sOrderList, even if more
            // orders were passed.
            sOrderList.add(payOrderBeanList.get(0).getOrderId());
        } else {
            choujiang = bundle.getInt("choujiang", 1);
            if (choujiang == 1) {
                totalPrice = bundle.getDouble("TotalPrice", 0);
                countCoin = bundle.getDouble("CountCoin", 0);
                countWelfare = bundle.getDouble("CountWelfare", 0);
            } else {
                totalPrice = payOrderBeanList.get(0).getCountPrice();
                countCoin = payOrderBeanList.get(0).getCountCoin();
                countWelfare = bundle.getDouble("CountWelfare", 0);
            }
            //将订单号放入集合
            for (PayOrderBean payOrderBean : payOrderBeanList) {
                sOrderList.add(payOrderBean.getOrderId());
            }
            //获取是否有砍价活动
            if (bundle.containsKey("isBargain")){
                isBargain = bundle.getInt("isBargain",0);
            }
            //获取礼券总价
            if (bundle.containsKey("TotalGiftCoin"))
                dTotalGiftCoin = bundle.getDouble("TotalGiftCoin");
        }
        // This initial text starts with ¥, but the handlers in onClick rewrite it without that
        // prefix. The points part is omitted when countCoin is 0 or less.
        mTvCountPriceCoin.setText("¥" + CommonUtil.sPriceOrCoin(2, totalPrice) + "元" + (countCoin > 0 ? "+积分" + CommonUtil.sPriceOrCoin(2, countCoin) : ""));
        if (countWelfare > 0)//有贡献值时才显示
            tvCountWelfare.setText("贡献值" + CommonUtil.sPriceOrCoin(2, countWelfare));
    }


    /**
     * The listener must be set before performClick. The simulated click checks mCbPay1 and routes
     * through onClick, which makes payTypeSign 6 as the default choice.
     */
    private void addListener() {
        mCbPay1.setOnClickListener(this);
        mCbPay1.performClick();
        mCbPay2.setOnClickListener(this);
        mCbPay3.setOnClickListener(this);
        mMCbPay4.setOnClickListener(this);
        mBtnNowPay.setOnClickListener(this);
    }

    /**
     * setChecked on the other boxes does not fire their OnClickListener, so payTypeSign always
     * reflects the last box the user clicked. Clicking a box that is already checked unchecks it
     * and sets payTypeSign back to 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll1:
                mCbPay1.performClick();
                break;
            case R.id.mCbPay1:
                mTvCountPriceCoin.setText(CommonUtil.sPriceOrCoin(2, totalPrice) + "元" + (countCoin > 0 ? "+积分" + CommonUtil.sPriceOrCoin(2, countCoin) : ""));
                mCbPay2.setChecked(false);
                mCbPay3.setChecked(false);
                mMCbPay4.setChecked(false);
                if (mCbPay1.isChecked()) payTypeSign = 6;
                else payTypeSign = 0;
                break;
            case R.id.ll2:
                mCbPay2.performClick();
                break;
            // Unlike the other boxes, its value is set in bindCashPay, which gives 7 when the box
            // ends up checked.
            case R.id.mCbPay2:
                mCbPay1.setChecked(false);
                mCbPay3.setChecked(false);
                mMCbPay4.setChecked(false);
                if (mCbPay2.isChecked()) {
                    //切换为现金支付
                    bindCashPay();
                } else {
                    payTypeSign = 0;
                    mTvCountPriceCoin.setText(CommonUtil.sPriceOrCoin(2, totalPrice) + "元" + (countCoin > 0 ? "+积分" + CommonUtil.sPriceOrCoin(2, countCoin) : ""));
                }
                break;
            case R.id.ll3:
                mCbPay3.performClick();
                break;
            case R.id.mCbPay3:
                mTvCountPriceCoin.setText(CommonUtil.sPriceOrCoin(2, totalPrice) + "元" + (countCoin > 0 ? "+积分" + CommonUtil.sPriceOrCoin(2, countCoin) : ""));
                mCbPay1.setChecked(false);
                mCbPay2.setChecked(false);
                mMCbPay4.setChecked(false);
                if (mCbPay3.isChecked()) payTypeSign = 8;
                else payTypeSign = 0;
                break;
            case R.id.ll4:
                mMCbPay4.performClick();
                break;
            case R.id.mCbPay4:
                mTvCountPriceCoin.setText(CommonUtil.sPriceOrCoin(2, totalPrice) + "元" + (countCoin > 0 ? "+积分" + CommonUtil.sPriceOrCoin(2, countCoin) : ""));
                mCbPay1.setChecked(false);
                mCbPay2.setChecked(false);
                mCbPay3.setChecked(false);
                if (mMCbPay4.isChecked()) payTypeSign = 9;
                else payTypeSign = 0;
                break;
            // Routing: 6 or 7 ask for a payment password. 8 (bank card, per the comment) needs a
            // positive totalPrice and then fetches a combined order. Any other non-zero value,
            // which from the checkboxes is 9, goes to Alipay, also only when totalPrice is
            // positive.
            case R.id.mBtnNowPay:
                if (payTypeSign == 0) {
                    CommonUtil.showToast(mContext, "请选择付款方式");
                    return;
                }
                if (payTypeSign == 6 || payTypeSign == 7) {//输入支付密码后支付
                    showNowPayUI();
                } else if (payTypeSign == 8) {//银联支付
                    if (totalPrice > 0) getTotalOrder(1);
                    else
                        CommonUtil.showToast(mContext, "余额为0不能使用银联支付！");
                } else {//默认支付宝
                    if (totalPrice > 0) doAliPay(CommonUtil.sPriceOrCoin(2, totalPrice));
                    else
                        CommonUtil.showToast(mContext, "余额为0不能使用支付宝支付！");
                }
                break;
        }
    }

    /**
     * 动态获取总订单
     *
     * @param type 不为0时获取后发起通联支付
     */
    private void getTotalOrder(final int type) {
        final LoadingViewDialog loadingViewDialog = CommonUtil.loadingDialog(getSupportFragmentManager());
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MallBc.getAliPayToken(userLoginInfoCACHE.getToken(),
                JSON.toJSONString(sOrderList), userLoginInfoCACHE.getAccount(),
                new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        LogUtil.e(LogUtil.getTag(), success);
                        try {
                            JSONObject jsonObject = JSON.parseObject(success);
                            String state = jsonObject.getString("state");
                            // On state 0 the result holds payId and mondyTotal. Any other state
                            // shows the server msg. Parse errors are only printed, so the user
                            // sees nothing in that case.
                            if ("0".equals(state)) {//0表示成功
                                //反馈对象
                                JSONObject object = jsonObject.getJSONObject("result");
                                //总订单号
                                final String orderNum = object.getString("payId");
                                //总金额
                                final String totalMoney = object.getString("mondyTotal");
                                // Only a non-zero type starts AllinPay. The single caller passes
                                // 1.
                                if (type != 0) {
                                    doWeChatPay(orderNum, loadingViewDialog, totalMoney);
                                }
                            } else {
                                CommonUtil.showToast(mContext, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        CommonUtil.showToast(mContext, err);
                    }

                    @Override
                    public void onCacheSuccess(String cache) {

                    }
                });
    }

    /**
     * Uses the current time in milliseconds as a one-off order number. The formatted amount string
     * is parsed back into a double for the request.
     */
    private void doAliPay(String totalMoney) {
        String orderNum = "" + CommonUtils.getSysCurrentTimeMillis();
        MyCallBack.getAliPayInfo(orderNum, userLoginInfoCACHE.getAccount(), Double.parseDouble(totalMoney),
                "绑定余额", "支付充值", new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        LogUtil.e(LogUtil.getTag(), object.toString());
                        final AliPayInfo payInfo = JSON.parseObject(object.toString(), AliPayInfo.class);
                        // Alipay is launched only when the response parses, its state equals
                        // Success and a result with payinfo exists. A non-Success state shows msg,
                        // and a null parse or a request failure does nothing.
                        if (payInfo != null) {
                            if (payInfo.getState().equals("Success")) {
                                AliPayInfo.ResultBean resultBean = payInfo.getResult();
                                if (resultBean != null) {
                                    String info = resultBean.getPayinfo();
                                    AliPayUtil.alipay(PaymentWayActivity.this, info,
                                            new AliPayUtil.OnAlipayCallback() {

                                                @Override
                                                public void onPaySuccess() {
                                                    // After Alipay reports success, the server is still
                                                    // told through startPay with pay type 7. A fixed
                                                    // marker string goes in the password slot, so the
                                                    // same order-update call as the password path
                                                    // finishes the payment.
                                                    payTypeSign = 7;
                                                    startPay("【内部调用】");
                                                }

                                                @Override
                                                public void onPayFailure() {
                                                    CommonUtil.showCustomToast(PaymentWayActivity.this, "支付失败");
                                                }

                                                @Override
                                                public void onAuthSuccess(String code, String token, String userId) {

                                                }

                                                @Override
                                                public void onAuthFailure() {

                                                }
                                            });
                                }
                            } else {
                                CommonUtil.showCustomToast(PaymentWayActivity.this, payInfo.getMsg());
                            }
                        }
                    }

                    @Override
                    public void RequestFail(String err) {

                    }
                });
    }

    /**
     * Queries the Alipay result for an order number. Any successful response, whatever its
     * content, sends the user to the success screen with the shared totals. Failures are ignored.
     */
    private void getPayResult(String orderNum) {
        MyCallBack.getAliPayResultInfo(orderNum, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());
                Bundle bundle = new Bundle();
                bundle.putInt("payWay", payTypeSign);
                bundle.putDouble("payCountMoney", totalPrice);
                bundle.putDouble("payCountCoin", countCoin);
                bundle.putDouble("payCountWelfare", countWelfare);
                bundle.putDouble("TotalGiftCoin", dTotalGiftCoin);
                if (choujiang == 2) scanCodeDelivery();
                readyGoThenKill(OrderPaySuccessActivity.class, bundle);
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    /**
     * Sends the order number to MyCallBack.aliPay and only logs the response. It changes no screen
     * state.
     */
    private void goPay(String orderNum) {
        MyCallBack.aliPay(orderNum, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    /**
     * 显示输入密码对话框
     */
    private void showNowPayUI() {

        SecurityDialog mSecurityDialog = new SecurityDialog(mContext);
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String sPassWord, Context mContext) {
                String inputPwd = sPassWord.replace(",", "");
                startPay(inputPwd);
            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            // For a lottery order the server order is cancelled first. That request finishes this
            // activity when it returns, while the forgot-password screen is opened right away.
            @Override
            public void forgetPwd(Context context) {
                //抽奖订单跳出时在后台取消当前的订单
                if (choujiang == 2) doDeleteOrClose();
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);
            }
        });
        mSecurityDialog.show();
    }

    /**
     * Sends payTypeSign, the password (or the Alipay marker) and the full order list to
     * updateOrderToPayment. The network check comes first so no request starts while offline.
     */
    private void startPay(String inputPwd) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MallBc.updateOrderToPayment(userLoginInfoCACHE.getToken(), inputPwd,
                userLoginInfoCACHE.getAccount(), payTypeSign, payOrderBeanList, new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        try {
                            // Each array entry is handled on its own by its state. 0 opens the
                            // success screen, 3 also shows dialog type 4 besides the toast, and 5
                            // passes err to payWeChatAuthor. A missing or empty array shows a
                            // payment-error toast, and a parse exception is only printed.
                            JSONArray resultArray = JSON.parseObject(success).getJSONArray("result");
                            if (resultArray != null && resultArray.size() > 0) {
                                int len = resultArray.size();
                                for (int i = 0; i < len; i++) {
                                    JSONObject object = resultArray.getJSONObject(i);
                                    String state = object.getString("state");
                                    String err = object.getString("err");
                                    if ("0".equals(state)) {//0--表示操作成功
                                        CommonUtil.showToast(getApplicationContext(), "支付成功");
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("payWay", payTypeSign);
                                        bundle.putDouble("payCountMoney", totalPrice);
                                        bundle.putDouble("payCountCoin", countCoin);
                                        bundle.putDouble("payCountWelfare", countWelfare);
                                        bundle.putDouble("TotalGiftCoin", dTotalGiftCoin);
                                        if (choujiang == 2)
                                            scanCodeDelivery();//抽奖订单通知发货
                                        readyGoThenKill(OrderPaySuccessActivity.class, bundle);
                                    } else if ("1".equals(state)) {//获取错误
                                        CommonUtil.showToast(mContext, err);
                                    } else if ("2".equals(state)) {//账号错误
                                        CommonUtil.showToast(mContext, err);
                                    } else if ("3".equals(state)) {//余额不够
                                        CommonUtil.showDialog(mContext, 4);
                                        CommonUtil.showToast(mContext, err);
                                    } else if ("4".equals(state)) {//支付密码验证错误
                                        CommonUtil.showToast(mContext, err);
                                    } else if ("5".equals(state)) {//获取微信授权信息
                                        CommonUtil.payWeChatAuthor(mContext, err);
                                    }
                                }
                            } else {
                                CommonUtil.showToast(mContext, "支付异常");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        CommonUtil.showToast(mContext, err);
                    }

                    @Override
                    public void onCacheSuccess(String cache) {

                    }
                });
    }


    /**
     * 切换支付方式为现金支付
     */
    private void bindCashPay() {
        mTvCountPriceCoin.setText(CommonUtil.sPriceOrCoin(2, totalPrice) + "元" + (countCoin > 0 ? "+积分" + CommonUtil.sPriceOrCoin(2, countCoin) : ""));
        payTypeSign = 7;
        mCbPay2.setChecked(true);
    }


    /**
     * 通联支付操作
     */
    private void doWeChatPay(final String sOrderNo, final LoadingViewDialog coLoadingViewDialog, final String money) {
        MyBC.queryTongId(userLoginInfoCACHE.getAccount(), "debit_and_credit", new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                coLoadingViewDialog.dismiss();
                LogUtil.e(LogUtil.getTag(), object.toString());
                try {
                    // The response is expected as a HashMap with iRet, sAllInPayUserId and err. A
                    // wrong type or a missing key throws, and the catch turns that into a
                    // parse-error toast.
                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {//成功
                        //先获取个人的通联ID 后发起支付
                        String id = hsm.get("sAllInPayUserId").toString();
                        final org.json.JSONObject payData = PaaCreator.randomPaa(totalPrice, id, sOrderNo,
                                "http://pay.example/AllInPayInUnionPay/Notify/Notify.aspx", "YOUR_ALLINPAY_MERCHANT_ID");
                        LogUtil.e(LogUtil.getTag(), payData.toString());
                        APPayAssistEx.startPay(PaymentWayActivity.this, payData.toString(), "00", "com.dradano");
                    } else {
                        CommonUtil.showToast(PaymentWayActivity.this, hsm.get("err").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(PaymentWayActivity.this, "解析出错，请稍后重试");
                }
            }

            @Override
            public void RequestFail(String err) {
                coLoadingViewDialog.dismiss();
                CommonUtil.showToast(PaymentWayActivity.this, err);
            }
        });
    }

    /**
     * Handles only requestCode 1356 with non-null data. The result extra is a JSON string. Only
     * allinpay_pay_success counts as success; the other fields are just logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //通联支付返回值
        if (1356 == requestCode) {
            if (data != null) {
                String payRes = null;
                String payAmount = null;
                String payTime = null;
                String payOrderId = null;
                try {
                    org.json.JSONObject resultJson = new org.json.JSONObject(data.getExtras().getString("result"));
                    payRes = resultJson.getString("allinpay_pay_res");
                    payAmount = resultJson.getString("payAmount");
                    payTime = resultJson.getString("payTime");
                    payOrderId = resultJson.getString("payOrderId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                if (payRes != null && payRes.equals("allinpay_pay_success")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("payWay", payTypeSign);
                    bundle.putDouble("payCountMoney", totalPrice);
                    bundle.putDouble("payCountCoin", countCoin);
                    bundle.putDouble("payCountWelfare", countWelfare);
                    bundle.putDouble("TotalGiftCoin", dTotalGiftCoin);
                    if (choujiang == 2)
                        scanCodeDelivery();//抽奖订单通知发货
                    readyGoThenKill(OrderPaySuccessActivity.class, bundle);
                } else {
                    CommonUtil.showCustomToast(this, "支付失败");
                }

                LogUtil.e(LogUtil.getTag(), "payRes: " + payRes + "  payAmount: " + payAmount + "  payTime: " + payTime + "  payOrderId: " + payOrderId);
            }
        }
    }

    /**
     * For the back key it shows the confirmation dialog instead of closing at once. The method
     * returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监控 返回键
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) backTip();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backTip();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 在后台取消当前的订单并关闭页面
     */
    public void doDeleteOrClose() {
        MallBc.updateOrderToCancle(userLoginInfoCACHE.getToken(), payOrderBeanList.get(0).getOrderId(),
                userLoginInfoCACHE.getUserId(), (int) payOrderBeanList.get(0).getlShopId(), new HttpRequestCallBack() {
                    @Override
                    public void onSuccess(String success) {
                        finish();
                    }

                    @Override
                    public void onError(String err) {
                        finish();
                    }

                    @Override
                    public void onCacheSuccess(String cache) {

                    }
                });
    }


    /**
     * 扫码送货
     */
    final void scanCodeDelivery() {
        long lShopId = 0;
        String sOrderId = "";
        for (PayOrderBean payOrder : payOrderBeanList) {
            lShopId = payOrder.getlShopId();
            sOrderId = payOrder.getOrderId();
        }
        // Results are ignored on purpose, so a failed ship notice never blocks the move to the
        // success screen.
        MallBc.scanOrderShip(userLoginInfoCACHE.getToken(), lShopId + "", sOrderId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                //不提示用户任何信息
            }

            @Override
            public void onError(String err) {
                //不提示用户任何信息
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /**
     * 提示用户是否要中断支付操作
     */
    private void backTip() {
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutId = getLayoutInflater().inflate(R.layout.pay_back_dialog_layout, null);
        layoutId.findViewById(R.id.btn_Confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (isBargain == 1) {//说明是砍价，退出商品详情
                    finish();
                    PublicWebViewActivity.mActivity.finish();
                } else {
                    //跳转关闭当前页面
                    if (choujiang == 2) doDeleteOrClose();
                    finish();
                }
            }
        });
        layoutId.findViewById(R.id.btn_Cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(layoutId, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // Sizes are taken from the display width after show. Example: a 1080-pixel width gives
        // params.width 900 (1080 - 180) and a setLayout width of 720 (1080 - 360).
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();

        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);

    }


    /**
     * 接收支付结果广播，成功后跳转支付成功页面并销毁当前页面
     */
    private static class CloseWeChatPayReceiver extends BroadcastReceiver {
        public final PaymentWayActivity activity;

        public CloseWeChatPayReceiver(PaymentWayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            assert action != null;
            if (action.equals("WEICHAT_PAY_WIN_ACTION")) {
                String sFlag = intent.getExtras().getString("sFlag");
                if ("SUCCESS".equals(sFlag)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("payWay", activity.payTypeSign);
                    bundle.putDouble("payCountMoney", activity.totalPrice);
                    bundle.putDouble("payCountCoin", activity.countCoin);
                    bundle.putDouble("payCountWelfare", activity.countWelfare);
                    bundle.putDouble("TotalGiftCoin", activity.dTotalGiftCoin);
                    if (activity.choujiang == 2)
                        activity.scanCodeDelivery();//抽奖订单通知发货
                    activity.readyGoThenKill(OrderPaySuccessActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Unregisters the receiver registered in initViewUI before the base teardown, so it gets no
     * broadcasts after this activity is destroyed.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(closeWeChatPayTips);
        super.onDestroy();
    }
}
