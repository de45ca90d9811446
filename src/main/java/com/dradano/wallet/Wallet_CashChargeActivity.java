/*
 * Lets the user top up one of two wallet balances, picked by the "iType" intent extra, by choosing
 * a preset amount or typing one, then paying through Alipay, WeChat Pay or UnionPay via the
 * AllinPay assistant. The amount lives in selectMoney, which both the grid and the text watcher
 * write. A click on a pay row stores the method in flag and calls judgeVal. judgeVal checks the
 * amount, then either calls doAliPay directly or calls createOrder, whose reply stores sOrderNo
 * and dispatches to doUnionPay or doWeChatPay. A success from the AllinPay result or the WeChat
 * broadcast opens Wallet_ChonzhiScuessActivity with sOrderNo.
 */
package com.dradano.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allinpay.appayassistex.APPayAssistEx;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.Wallet_MoneyAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.MyBC;
import com.dradano.bc.utils.CommonUtils;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.AliPayInfo;
import com.dradano.utils.AliPayUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.utils.PaaCreator;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Wallet_CashChargeActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_money;
    private View line;
    private View line2;
    private MyGridView gV_PriceType;
    private List<String> moneyTypeList;
    private RelativeLayout rL_AliPay;
    private RelativeLayout rL_WeChatPay;
    private RelativeLayout rL_UnionPay;

    private TextView mTvTitleBar;
    private String MoneyType;//资金类型
    /**
     * Recharge type from the launching intent. "0" and "1" are the handled values. It is also sent
     * as an integer to createRechargeOrder and handed to the adapter and the success screen.
     */
    private String iType;
    /**
     * Amount to charge, as text, written by a grid tap or by the text watcher. judgeVal rejects it
     * when null or empty.
     */
    private String selectMoney;
    /**
     * Method of the last clicked row: "unionPay", "aliPay" or "weChatPay". createOrder's callback
     * reads it later to choose the next step.
     */
    private String flag;
    private IWXAPI api;
    private Wallet_MoneyAdapter wallet_detailed_adapter;
    /**
     * Loading dialog shared by createOrder, doUnionPay and doWeChatPay. Each request path
     * dismisses it and sets it to null on reply, on failure or when there is no network.
     */
    private LoadingViewDialog coLoadingViewDialog = null;
    /**
     * Order number from createRechargeOrder. It must be set before doUnionPay or doWeChatPay run,
     * and it is passed to the success screen.
     */
    private String sOrderNo;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Label of the balance being charged, sent in the Alipay request.
     */
    private String mType;
    private String msg = "";
    /**
     * Account kind sent to queryTongId to look up the user's AllinPay id.
     */
    private String mTongType;
    /**
     * Merchant id passed to PaaCreator.randomPaa for the UnionPay payload. It is chosen per
     * balance type in initUI.
     */
    private String mTradeNo;// 支付商户id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_cashcharge_activity);
        // initUI must run before initData: it reads iType and creates the adapter, and initData
        // fills that adapter with the list and iType.
        initUI();
        initData();
        onTextChangedListener();
        // From API 33 the receiver is registered as not exported to other apps. On older versions,
        // senders must hold TTDBroadcastAction.PERMISSION instead. onDestroy undoes this
        // registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeWeChatPayTips, new IntentFilter("WEICHAT_PAY_WIN_ACTION"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeWeChatPayTips, new IntentFilter("WEICHAT_PAY_WIN_ACTION"), TTDBroadcastAction.PERMISSION, null);
        }
    }

    private void initUI() {
        et_money = (EditText) $(R.id.et_money);
        line = $(R.id.line);
        line2 = $(R.id.line2);
        rL_AliPay = (RelativeLayout) $(R.id.rL_AliPay);
        rL_WeChatPay = (RelativeLayout) $(R.id.rL_WeChatPay);
        rL_UnionPay = (RelativeLayout) $(R.id.rL_UnionPay);
        mTvTitleBar = (TextView) $(R.id.mTvTitleBar);
        gV_PriceType = (MyGridView) $(R.id.gV_PriceType);
        // 创建IWXAPI
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 充值类型
        iType = getIntent().getStringExtra("iType");

        // Each type sets the title, balance label, order type, AllinPay account kind and merchant
        // id. Both types show the Alipay and UnionPay rows and hide the WeChat row with its
        // divider.
        if (iType.equals("0")) {
            mTongType = "debit";
            mTvTitleBar.setText("余额充值");
            mType = "余额";
            MoneyType = "2";
            mTradeNo = "YOUR_MERCHANT_ID_DEBIT";
            rL_AliPay.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            rL_WeChatPay.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            rL_UnionPay.setVisibility(View.VISIBLE);
        } else if (iType.equals("1")) {
            mTongType = "debit_and_credit";
            mTvTitleBar.setText("绑定余额充值");
            mType = "绑定余额";
            MoneyType = "3";
            mTradeNo = "YOUR_MERCHANT_ID_CREDIT";
            rL_AliPay.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            rL_WeChatPay.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            rL_UnionPay.setVisibility(View.VISIBLE);
        }
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        wallet_detailed_adapter = new Wallet_MoneyAdapter(this);
        rL_AliPay.setOnClickListener(this);
        rL_WeChatPay.setOnClickListener(this);
        rL_UnionPay.setOnClickListener(this);
    }

    private void initData() {
        // Six preset amounts. Position in this list equals grid position, which is why onItemClick
        // can index it directly.
        moneyTypeList = new ArrayList<>();
        moneyTypeList.add("100");
        moneyTypeList.add("200");
        moneyTypeList.add("500");
        moneyTypeList.add("1000");
        moneyTypeList.add("2000");
        moneyTypeList.add("5000");
        wallet_detailed_adapter.setAdd(moneyTypeList, iType);

        gV_PriceType.setAdapter(wallet_detailed_adapter);
        // Starts with no cell highlighted by passing -1 and an empty name before the first draw.
        wallet_detailed_adapter.setSelectedPosition(-1);
        wallet_detailed_adapter.setsSpName("");
        wallet_detailed_adapter.notifyDataSetChanged();
        gV_PriceType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Order matters here. setText("") re-enters the watcher with empty text, which
                // sets selectMoney to "". Assigning the preset afterwards leaves the tapped amount
                // in place, e.g. tapping "500" ends with selectMoney "500". The empty-text branch
                // does not clear the selection, so the highlight set here stays.
                wallet_detailed_adapter.setSelectedPosition(position);
                et_money.setText("");
                selectMoney = moneyTypeList.get(position);
            }
        });

    }



    /**
     * 输入框监听
     */
    private void onTextChangedListener() {
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimal places. For "12.345", the length is 6 and the dot is
                // at index 2, so 6-1-2 = 3 > 2, and the text is cut to index 5, giving "12.34".
                // setText re-enters the watcher with the shorter text, and the rest of this call
                // goes on with the cut value in s.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        et_money.setText(s);
                        et_money.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_money.setText(s);
                    et_money.setSelection(2);
                }

                // A leading zero followed by anything but a dot, such as "05", is cut back to "0",
                // while "0.5" passes. "0" alone reaches the else branch and is later rejected by
                // judgeVal as below 0.01.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".")) {
                    et_money.setText(s.subSequence(0, 1));
                    et_money.setSelection(1);
                } else {
                    // Any non-empty text becomes the amount and clears the grid highlight, so a
                    // typed amount replaces a tapped one. Empty text clears the amount.
                    if (!"".equals(s.toString())) {
                        selectMoney = s.toString();
                        // 手动输入金额时取消已选的金额选项
                        wallet_detailed_adapter.setSelectedPosition(-1);
                        wallet_detailed_adapter.setsSpName("");
                    } else {
                        selectMoney = "";
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //支付宝充值
    private void doAliPay() {
        // The account is sent as the phone field. The order number is the current time in
        // milliseconds as text, and the server builds the Alipay order from it without
        // createOrder.
        String phone = userLoginInfoCACHE.getAccount();
        //订单号
        String orderNum = "" + CommonUtils.getSysCurrentTimeMillis();
        // selectMoney has already passed judgeVal, so it is non-empty and parses to at least 0.01.
        MyCallBack.getAliPayInfo(orderNum, phone, Double.parseDouble(selectMoney), mType, "币种充值", new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                LogUtil.e(LogUtil.getTag(), object.toString());
                // The reply is parsed with fastjson. The Alipay SDK starts only when the state is
                // "Success" and a result bean exists. Any other state shows the server's message.
                AliPayInfo payInfo = JSON.parseObject(object.toString(), AliPayInfo.class);

                if (payInfo != null) {
                    if (payInfo.getState().equals("Success")) {
                        AliPayInfo.ResultBean resultBean = payInfo.getResult();
                        if (resultBean != null) {
                            String info = resultBean.getPayinfo();
                            // Payment outcomes only show a toast and keep this screen open. The
                            // UnionPay and WeChat paths move to the success screen instead.
                            AliPayUtil.alipay(Wallet_CashChargeActivity.this, info, new AliPayUtil.OnAlipayCallback() {
                                @Override
                                public void onPaySuccess() {
                                    CommonUtil.showCustomToast(Wallet_CashChargeActivity.this, "支付成功");
                                }

                                @Override
                                public void onPayFailure() {
                                    CommonUtil.showCustomToast(Wallet_CashChargeActivity.this, "支付失败");
                                }

                                @Override
                                public void onAuthSuccess(String userId, String result, String resultStatus) {

                                }

                                @Override
                                public void onAuthFailure() {

                                }
                            });
                        }
                    } else {
                        CommonUtil.showCustomToast(Wallet_CashChargeActivity.this, payInfo.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each row only records its method and calls judgeVal, so flag must be set before the
        // amount check and the later order reply read it.
        switch (v.getId()) {
            case R.id.rL_UnionPay://银联充值
                flag = "unionPay";
                judgeVal();
                break;
            case R.id.rL_AliPay://支付宝充值
                flag = "aliPay";
                judgeVal();
                break;
            case R.id.rL_WeChatPay://微信充值
                flag = "weChatPay";
                judgeVal();
                break;

            default:
                break;
        }
    }

    /**
     * 判断充值金额
     */
    private void judgeVal() {
        // Rejects a null or empty amount first, then any value below 0.01, such as "0" or "0.00".
        if (TextUtils.isEmpty(selectMoney)) {
            CommonUtil.showToast(Wallet_CashChargeActivity.this, "请输入您要充值的金额");
            return;
        }
        if (Double.valueOf(selectMoney) < 0.01) {
            CommonUtil.showToast(this, "请输入正确的金额数");
            return;
        }
        // 若选择支付宝充值
        if (flag.equals("aliPay")) {
            doAliPay();
        } else {
            createOrder();
        }
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        try {
            // The dialog is shown before the network check so a failed check can dismiss it. An
            // exception here is only logged, and the request below still goes out.
            coLoadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {
                CommonUtil.showToast(this, "未连接网络, 请检查");
                if (coLoadingViewDialog != null) {
                    coLoadingViewDialog.dismiss();
                    coLoadingViewDialog = null;
                }
                return;
            }
        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
        }
        // iType goes as an integer, 0 or 1. An iRet of "0" means the order was made. sOrderNo is
        // stored before dispatching on flag because both pay methods read it.
        MyCallBack.createRechargeOrder(userLoginInfoCACHE.getAccount(), selectMoney, Integer.parseInt(iType), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if (coLoadingViewDialog != null) {
                        coLoadingViewDialog.dismiss();
                        coLoadingViewDialog = null;
                    }
                    // The reply is read as a HashMap. A different type or a missing key lands in
                    // the catch and shows a parse-error toast.
                    HashMap hashMap = (HashMap) object;
                    String iRet = hashMap.get("iRet").toString();

                    if ("0".equals(iRet)) {
                        sOrderNo = hashMap.get("sOrderNo").toString();
                        if (flag.equals("unionPay")) {
                            doUnionPay();
                        } else if (flag.equals("weChatPay")) {
                            doWeChatPay();
                        }
                    } else {
                        CommonUtil.showToast(Wallet_CashChargeActivity.this, hashMap.get("err").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(Wallet_CashChargeActivity.this, "解析出错，请稍后重试");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (coLoadingViewDialog != null) {
                    coLoadingViewDialog.dismiss();
                    coLoadingViewDialog = null;
                }
                CommonUtil.showToast(Wallet_CashChargeActivity.this, err);
            }
        });
    }

    private void doUnionPay() {
        try {
            // Same dialog-then-network-check pattern as createOrder. The dialog stays up until the
            // id lookup replies.
            coLoadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {
                CommonUtil.showToast(this, "未连接网络, 请检查");
                if (coLoadingViewDialog != null) {
                    coLoadingViewDialog.dismiss();
                    coLoadingViewDialog = null;
                }
                return;
            }
        } catch (Exception e) {
            CommonUtil.showLog("e", e.toString());
        }

        // 查询通联id
        MyBC.queryTongId(userLoginInfoCACHE.getAccount(), mTongType, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (coLoadingViewDialog != null) {
                    coLoadingViewDialog.dismiss();
                    coLoadingViewDialog = null;
                }

                LogUtil.e(LogUtil.getTag(), object.toString());

                try {
                    HashMap hsm = (HashMap) object;
                    if (hsm.get("iRet").toString().equals("0")) {
                        String id = hsm.get("sAllInPayUserId").toString();
                        JSONObject payData = PaaCreator.randomPaa(Double.parseDouble(selectMoney), id, sOrderNo, "http://pay.example/AllInPayInUnionPay/Notify/Rechange.aspx", mTradeNo);
                        LogUtil.e(LogUtil.getTag(), payData.toString());
                        APPayAssistEx.startPay(Wallet_CashChargeActivity.this, payData.toString(), "00", "com.dradano");
                    } else {
                        CommonUtil.showToast(Wallet_CashChargeActivity.this, hsm.get("err").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(Wallet_CashChargeActivity.this, "解析出错，请稍后重试");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (coLoadingViewDialog != null) {
                    coLoadingViewDialog.dismiss();
                    coLoadingViewDialog = null;
                }
                CommonUtil.showToast(Wallet_CashChargeActivity.this, err);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result intent is ignored for every request code.
        if (data == null) {
            return;
        }

        //支付页面返回处理
        if (1356 == requestCode) {
            if (data != null) {
                String payRes = null;
                String payAmount = null;
                String payTime = null;
                String payOrderId = null;
                try {
                    JSONObject resultJson = new JSONObject(data.getExtras().getString("result"));
                    payRes = resultJson.getString("allinpay_pay_res");
                    payAmount = resultJson.getString("payAmount");
                    payTime = resultJson.getString("payTime");
                    payOrderId = resultJson.getString("payOrderId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != payRes && payRes.equals("allinpay_pay_success")) {
                    //支付成功
                    Bundle bundle = new Bundle();
                    bundle.putString("sOrderNo", sOrderNo);
                    bundle.putString("iType", iType);
                    readyGoThenKill(Wallet_ChonzhiScuessActivity.class, bundle);

                } else {
                    CommonUtil.showCustomToast(this, "支付失败");
                }
                // Logs the four parsed fields. Any field not reached before a JSON error prints as
                // null.
                LogUtil.e(LogUtil.getTag(), "payRes: " + payRes + "  payAmount: " + payAmount + "  payTime: " + payTime + "  payOrderId: " + payOrderId);
            }
        }
    }


    // 微信充值
    private void doWeChatPay() {
        // Compares the API level WeChat reports against a fixed minimum. The toast covers both an
        // old WeChat and one that is not installed.
        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            CommonUtil.showToast(Wallet_CashChargeActivity.this, "当前微信版本不支持支付或未安装微信");
        } else {
            try {
                // Shows the loading dialog and checks the network as the other request paths do.
                coLoadingViewDialog = showNetWorkTips();
                if (!CommonUtil.isNetworkAvailable(this)) {
                    CommonUtil.showToast(this, "未连接网络, 请检查");
                    if (coLoadingViewDialog != null) {
                        coLoadingViewDialog.dismiss();
                        coLoadingViewDialog = null;
                    }
                    return;
                }
            } catch (Exception e) {
                CommonUtil.showLog("e", e.toString());
            }

            // sTlWeiChatRecharge reuses sOrderNo from createOrder, so it runs only after a
            // successful order.
            MyCallBack.sTlWeiChatRecharge(sOrderNo, selectMoney, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (coLoadingViewDialog != null) {
                            coLoadingViewDialog.dismiss();
                            coLoadingViewDialog = null;
                        }
                        HashMap hsm = (HashMap) object;
                        // sResult is a JSON string of signed pay fields. An empty object, or one
                        // carrying "retcode", sends no request and shows nothing.
                        if (hsm.get("iRet").toString().equals("0")) {
                            String sResult = (String) hsm.get("sResult");
                            JSONObject jsonObject = new JSONObject(sResult);
                            if (null != jsonObject && jsonObject.length() > 0 && !jsonObject.has("retcode")) {
                                String sign = jsonObject.getString("sign");
                                String timestamp = jsonObject.getString("timestamp");
                                String nonceStr = jsonObject.getString("noncestr");
                                String partnerId = jsonObject.getString("partnerid");
                                String prepayId = jsonObject.getString("prepayid");
                                String sPackage = jsonObject.getString("package");
                                String appId = jsonObject.getString("appid");
                                // The signed fields from the reply are copied unchanged into a
                                // PayReq. The reply's app id is registered before sendReq so the
                                // request goes out under that id.
                                PayReq req = new PayReq();
                                req.appId = appId;
                                req.partnerId = partnerId;
                                req.prepayId = prepayId;
                                req.nonceStr = nonceStr;
                                req.timeStamp = timestamp;
                                req.packageValue = sPackage;
                                req.sign = sign;
                                api.registerApp(appId);
                                api.sendReq(req);
                            }
                        } else {
                            CommonUtil.showToast(Wallet_CashChargeActivity.this, hsm.get("err").toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (coLoadingViewDialog != null) {
                        coLoadingViewDialog.dismiss();
                        coLoadingViewDialog = null;
                    }
                    CommonUtil.showToast(Wallet_CashChargeActivity.this, err);
                }
            });
        }
    }

    /**
     * 微信支付结果广播
     */
    private BroadcastReceiver closeWeChatPayTips = new BroadcastReceiver() {
        // Handles the WeChat result action registered in onCreate. Only an sFlag of "SUCCESS"
        // opens the success screen, with sOrderNo but without iType. Any other value leaves this
        // screen as it is.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WEICHAT_PAY_WIN_ACTION")) {
                String sFlag = intent.getExtras().getString("sFlag");
                if ("SUCCESS".equals(sFlag)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sOrderNo", sOrderNo);
                    readyGoThenKill(Wallet_ChonzhiScuessActivity.class, bundle);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate so it gets no broadcasts after the activity is
        // destroyed.
        unregisterReceiver(closeWeChatPayTips);
        super.onDestroy();
    }
}
