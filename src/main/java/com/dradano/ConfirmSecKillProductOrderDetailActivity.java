/*
 * Shows a flash-sale order confirmation for one product passed in the launching Intent, lets the
 * buyer pick a delivery address and delivery mode, and submits the order. onCreate wires the
 * views, starts two asynchronous requests (default address and wallet coin balance), then builds a
 * single ConfirmOrderListBean from the Intent extras for the adapter. Tapping submit checks the
 * address and coins, asks the wallet login endpoint whether a payment password must be set first,
 * then posts the order; success hands a PayOrderBean to PaymentWayActivity and finishes. Picker
 * and password results return through onActivityResult, and fields such as totalPrice, countCoin,
 * isSpot and iBalance carry state between these steps.
 */
package com.dradano;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.adapter.ConfirmOrderInfoAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.ConfirmOrderListBean;
import com.dradano.entity.OrderTopBottom;
import com.dradano.entity.PayOrderBean;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.Ly_JsonObjectRequest;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 确认秒杀购买
 */
public class ConfirmSecKillProductOrderDetailActivity extends BaseActivity implements View.OnClickListener, ConfirmOrderInfoAdapter.IConfirmOrder {

    /**
     * Every branch that makes one of these two panels visible hides the other, so exactly one is
     * shown once either has been set.
     */
    private RelativeLayout mrHaveAdr; // 有默认地址
    private RelativeLayout mrNoAdr; // 没有默认地址

    /**
     * These views also hold the chosen address: isSetWalletPwd and submitSkillOrder read receiver,
     * phone and address back from their text, so an empty receiver text means no address is
     * chosen.
     */
    private TextView mTvShiper; // 收件人
    private TextView mTvShipNumber; // 联系电话
    private TextView mTvShipAdr; // 地址

    /**
     * Rebuilt in initData and in both delivery buttons as "￥", the price to two decimals, "+购物币",
     * then the floored coin count.
     */
    private TextView mTvCountPriceCoin; // 总价+购物币
    /**
     * Shows iBalance once getBalanceCoin succeeds, and "0" on any empty, unparsable or failed
     * response.
     */
    private TextView mTvCoinBalance;
    private MyListView mLvConfirmOrderInfoList; // 显示订单信息
    private Button mBtnSubmitOrder;
    private ConfirmOrderInfoAdapter mConfirmOrderInfoAdapter;
    /**
     * Holds the single ConfirmOrderListBean built in initData, which the adapter displays.
     */
    private List<ConfirmOrderListBean> mOrderInfoListDataBeenList;

    private MyJsonObjectRequest jsonObjectRequest;
    private UserLoginInfoCACHE mUserLoginInfoCACHE;

    private ArrayList<ChildrenParcelable> parcelableArrayList;

    /**
     * Set from the "ShipperCode" extra of the address picker; while it is still 0, onResume
     * requests the default address again.
     */
    private int shipperCode = 0;  // 未从选择地址界面返回收货地址时为0
    /**
     * 0 means courier and 1 means pick-up at the store; it starts from the "isSpot" extra,
     * buyerSpotDialog changes it, and it is sent as is_spot and forwarded to the payment screen.
     */
    private int isSpot = 0;
    /**
     * Floored coin balance from getBalanceCoin; it stays 0 until that request succeeds, so a
     * submit while it is loading reports too few coins whenever the floored countCoin is above 0.
     */
    private int iBalance = 0;

    /**
     * Computed once in initData as dShipment plus the "CountPrice" extra; this is the price placed
     * in PayOrderBean after a successful order.
     */
    private double totalPrice = 0.0;  // 秒杀商品的总价（含快递费用）
    /**
     * Compared with iBalance after flooring, e.g. 12.7 coins counts as 12.
     */
    private double countCoin = 0.0;  // 秒杀商品的消费的币
    private double dShipment =0.0 ; // 快递费用

    /**
     * userName has single quotes removed in initUIView before it is sent with the order.
     */
    private String userId = "", userName = "", userPhone = "";
    private String sMsShopName = "", shopPhone = "";
    private String sProductMarkId = "";
    /**
     * Read from the "sMsShopId" extra; it is sent as shopId and stored as a string on the bean and
     * on OrderTopBottom.
     */
    private long lMsShopId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initUIView sets jsonObjectRequest, userId and userPhone used by
        // initAdrData and getBalanceCoin, and the adapter and list used by initData. The two
        // requests are asynchronous, so initData fills the list before they answer.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sec_kill_product_order_detail);
        ((TextView) $(R.id.mTvTitleBar)).setText("确认订单");

        initUIView();
        // onResume, which runs after onCreate, requests the default address again while
        // shipperCode is 0.
        initAdrData();
        getBalanceCoin(); // 初始化 用户可用的购物币
        initData();
    }

    /**
     * 初始化UI效果
     */
    private void initUIView() {
        mrHaveAdr = (RelativeLayout) $(R.id.mrHaveAdr);
        mrNoAdr = (RelativeLayout) $(R.id.mrNoAdr);
        mTvShiper = (TextView) $(R.id.mTvShiper);
        mTvShipNumber = (TextView) $(R.id.mTvShipNumber);
        mTvShipAdr = (TextView) $(R.id.mTvShipAdr);

        mTvCountPriceCoin = (TextView) $(R.id.mTvCountPriceCoin);
        mTvCoinBalance = (TextView) $(R.id.mTvCoinBalance);

        mLvConfirmOrderInfoList = (MyListView) $(R.id.mLvConfirmOrderInfoList);
        mBtnSubmitOrder = (Button) $(R.id.mBtnSubmitOrder);
        ((ScrollView) $(R.id.mScrollView)).smoothScrollTo(0, 20); // 初始让ScrollView滑到顶部附近
        // Keeps the list inside the ScrollView from taking focus when the screen opens.
        mLvConfirmOrderInfoList.setFocusable(false);
        mConfirmOrderInfoAdapter = new ConfirmOrderInfoAdapter(this);
        // The adapter calls back into buyerSpotDialog and callPhone through the IConfirmOrder
        // interface.
        mConfirmOrderInfoAdapter.setiConfirmOrder(this);
        mOrderInfoListDataBeenList = new ArrayList<>(); // 存放已保存的数据的集合

        // Shared helper used by initAdrData and getBalanceCoin; the wallet check and the order
        // post build their own request objects.
        jsonObjectRequest = new MyJsonObjectRequest(this);
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        // The login cache supplies the identity; userPhone (the account) is also the query key for
        // both wallet endpoints.
        userId = mUserLoginInfoCACHE.getUserId();
        userName = mUserLoginInfoCACHE.getNickName();

        // Removes every single quote from the nickname, e.g. "a'b'c" becomes "abc".
        if (userName.contains("'")) userName = userName.replace("'", "");

        userPhone = mUserLoginInfoCACHE.getAccount();

        // All three click targets are handled in onClick.
        mBtnSubmitOrder.setOnClickListener(this);
        mrHaveAdr.setOnClickListener(this);
        mrNoAdr.setOnClickListener(this);
    }

    /**
     * 初始化 地址
     */
    private void initAdrData() {
        // The loading dialog is shown before the network check, so every path below has to dismiss
        // it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "网络未连接, 请检查");
        } else {
            // The URL is the default-address base URL followed directly by userId.
            StringBuilder url = new StringBuilder();
            url.append(Constant.sDefaultUserAddressUrl);
            url.append(userId);

            jsonObjectRequest.get(url.toString(), new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        // Dismissing first, inside the try, closes the dialog even when parsing
                        // below throws.
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();

                        String state = response.getString("state");
                        // State "0" with a non-empty result object shows the address; any other
                        // state or an empty object shows the no-address panel. A result that is
                        // not a JSONObject throws in the cast and leaves both panels as they were.
                        if (state.equals("0")) {
                            JSONObject object = (JSONObject) response.get("result");
                            if (object != null && object.length() > 0) {
                                // The values of iAddressId and sRemark are discarded, but getLong
                                // and getString still throw when a key is missing, which skips the
                                // view updates through the catch.
                                object.getLong("iAddressId");
                                String sConsignee = object.getString("sConsignee");
                                String sMobile = object.getString("sMobile");
                                String sDetailedAddress = object.getString("sDetailedAddress");
                                object.getString("sRemark");

                                mTvShiper.setText(sConsignee);
                                mTvShipNumber.setText(sMobile);
                                mTvShipAdr.setText(sDetailedAddress);

                                mrHaveAdr.setVisibility(View.VISIBLE);
                                mrNoAdr.setVisibility(View.GONE);
                            } else {
                                mrHaveAdr.setVisibility(View.GONE);
                                mrNoAdr.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mrHaveAdr.setVisibility(View.GONE);
                            mrNoAdr.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // On a parse failure the panels keep their previous visibility.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error only a toast appears; both panels stay unchanged.
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(ConfirmSecKillProductOrderDetailActivity.this, "请求失败");
                }
            });
        }

    }

    /**
     * 初始化 商品的订单值
     */
    private void initData() {
        // Expects extras from the launching screen; without them bundle is null and the reads
        // below throw.
        Bundle bundle = this.getIntent().getExtras();
        lMsShopId = bundle.getLong("sMsShopId", 0);
        sMsShopName = bundle.getString("sMsShopName", "");
        shopPhone = bundle.getString("shopPhone", "");
        isSpot = bundle.getInt("isSpot", 0);
        String sDelivery = bundle.getString("sDelivery", "");
        dShipment = bundle.getDouble("dShipment", 0);
        double countPrice = bundle.getDouble("CountPrice", 0);
        countCoin = bundle.getDouble("CountCoin", 0);

        // E.g. dShipment 10 and CountPrice 89.5 give totalPrice 99.5, shown as "￥99.50+购物币30" when
        // countCoin is 30.9.
        totalPrice = dShipment + countPrice;
        mTvCountPriceCoin.setText("￥" + String.format("%.2f", totalPrice) + "+购物币" + (int)Math.floor(countCoin));

        // 商品信息值
        parcelableArrayList = bundle.getParcelableArrayList("ChildrenParcelableArrayList");
        // Only the first product is used, so the list must be non-empty or get(0) throws.
        sProductMarkId = parcelableArrayList.get(0).getsProductMarkId();

        ConfirmOrderListBean confirmOrderListBean = new ConfirmOrderListBean();
        List<ChildrenParcelable> productOrderBeanList =  new ArrayList<>();

        ChildrenParcelable childrenParcelable = parcelableArrayList.get(0);
        int count = childrenParcelable.getCount(); // 获得秒杀商品的数量
        // Changes the parcelable in place; it is the same object still held in
        // parcelableArrayList, now marked as a flash-sale item with the delivery mode and shop id.
        childrenParcelable.setIs_seckill(1);
        childrenParcelable.setIsSpot(isSpot);
        childrenParcelable.setsShopId(String.valueOf(lMsShopId));

        productOrderBeanList.add(childrenParcelable);

        // Shop-level summary row: countPrice here excludes shipment, which is set as its own
        // field.
        OrderTopBottom orderTopBottom = new OrderTopBottom();
        orderTopBottom.setStoreID(String.valueOf(lMsShopId));
        orderTopBottom.setStoreName(sMsShopName);
        orderTopBottom.setdShipment(dShipment);
        orderTopBottom.setDelivery(sDelivery);
        orderTopBottom.setdCountPrice(countPrice);
        orderTopBottom.setdCountCoin(countCoin);
        orderTopBottom.setiCount(count);

        confirmOrderListBean.setOrderTopBottom(orderTopBottom);
        confirmOrderListBean.setProductOrderBeanList(productOrderBeanList);

        mOrderInfoListDataBeenList.add(confirmOrderListBean);
        // The adapter receives the single-shop list; the list view is then bound and refreshed.
        mConfirmOrderInfoAdapter.addConfirmOrder(mOrderInfoListDataBeenList);

        mLvConfirmOrderInfoList.setAdapter(mConfirmOrderInfoAdapter);
        mConfirmOrderInfoAdapter.notifyDataSetChanged();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both address panels open the picker with request code 7, and onActivityResult reads
            // the chosen address back.
            case R.id.mrHaveAdr: // 有默认地址
                readyGoForResult(SelectShipAddressActivity.class, 7);
                break;
            case R.id.mrNoAdr: // 没有默认地址
                readyGoForResult(SelectShipAddressActivity.class, 7);
                break;
            case R.id.mBtnSubmitOrder: // 提交订单
                // Submitting goes through the address, coin and wallet-password checks before the
                // order is posted.
                isSetWalletPwd();
                break;
        }
    }

    /**
     * 是否设置 钱包密码了？
     */
    private void isSetWalletPwd() {
        // Checks run in order: receiver text present, then floored coins within iBalance. E.g.
        // countCoin 30.9 with iBalance 30 passes (30 > 30 is false), while iBalance 29 shows the
        // shortage toast.
        String shipper = mTvShiper.getText().toString();
        if (TextUtils.isEmpty(shipper))  CommonUtil.showToast(this, "请选择收货地址");
        else if ((int)Math.floor(countCoin) > iBalance) CommonUtil.showToast(this, "您的购物币不足");
        else {
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {
                if (loadingViewDialog != null) loadingViewDialog.dismiss();
                CommonUtil.showToast(this, "网络未连接, 请检查");
            } else {
                // No form fields are sent; the phone number travels in the query string.
                Map<String, String> mParams = new HashMap<>();
                String url = "http://wallet.example/GetDataInterface/LoginInterface.aspx?phone=" + userPhone;
                new Ly_JsonObjectRequest(this).post(url, new Ly_CallBackListener<JSONObject>() {
                    @Override
                    public void onSuccessResponse(JSONObject response) {
                        try {
                            if (loadingViewDialog != null) loadingViewDialog.dismiss();

                            // statePay 1 opens the password screen with request code 199, whose
                            // result submits the order; 0 submits at once; any other value only
                            // closes the loading dialog. A missing key throws and is caught.
                            int statePay = response.getInt("statePay");
                            if (statePay == 1) { // 去设置钱包密码
                                readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
                            } else if (statePay == 0) { // 不需要提示设置密码
                                submitSkillOrder();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        CommonUtil.showToast(ConfirmSecKillProductOrderDetailActivity.this, "请求失败");
                    }
                }, mParams);
            }
        }
    }

    /**
     * 提交订单
     */
    private void submitSkillOrder() {
        // Form fields are userId, userName, userPhone, address (a JSON string) and list (a JSON
        // string of shop entries).
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "网络未连接, 请检查");
        } else {
            Map<String, String> mParams = new HashMap<>();
            mParams.put("userId", userId);
            mParams.put("userName", userName);
            mParams.put("userPhone", userPhone);

            // Single quotes are removed from address and receiver, but not from the phone number.
            String sDetailAddress = mTvShipAdr.getText().toString().replace("'", "");
            String sReceiver = mTvShiper.getText().toString().replace("'", "");
            String sPhone = mTvShipNumber.getText().toString();

            Map<String, String> map = new HashMap<>();
            map.put("detailAddress", sDetailAddress);
            map.put("receiver", sReceiver);
            map.put("phone", sPhone);
            // The address is nested as a JSON string in one form field, e.g.
            // {"detailAddress":"...","receiver":"...","phone":"..."}.
            mParams.put("address", JSON.toJSONString(map));

            // Holds at most one shop entry; if parcelableArrayList is empty, "list" is sent as []
            // and the payment detail text stays empty.
            List<Map<String, Object>> BigHashMapList = new ArrayList<>();
            String sMsProductName = "";
            String sPName = "";
            String sProductImageUrl = "";
            String detail = "";
            int iCount = 0;

            // Only the first product feeds the order, matching the single item built in initData.
            if (parcelableArrayList != null && parcelableArrayList.size() > 0) {
                sMsProductName = parcelableArrayList.get(0).getsMsProductName();
                sPName = parcelableArrayList.get(0).getsPName();
                iCount = parcelableArrayList.get(0).getCount();
                sProductImageUrl = parcelableArrayList.get(0).getsProductImageUrl();

                Map<String, Object> parcelableMap = new HashMap<>();
                // Fixed values: no buyer message, is_import 0 and empty identity image fields.
                parcelableMap.put("userMessage", "");
                parcelableMap.put("shopId", lMsShopId);
                parcelableMap.put("shopName", sMsShopName);
                parcelableMap.put("shopPhone", shopPhone);

                // 这是秒杀
                parcelableMap.put("is_seckill", 1);
                parcelableMap.put("is_spot", isSpot);
                parcelableMap.put("is_import", 0);

                Map<String, String> identityImgMap = new HashMap<>();
                identityImgMap.put("face", "");
                identityImgMap.put("inverse", "");
                // JSON.toJSON gives a JSON object rather than text, so identity_img is nested as
                // an object when the list is serialized, unlike the string-encoded address.
                parcelableMap.put("identity_img", JSON.toJSON(identityImgMap));

                // 这是对应店铺的商品
                List<Map<String, Object>> productDetailList = new ArrayList<>();
                Map<String, Object> productsMap = new HashMap<>();
                // sProductMarkId was cached in initData from the same first product.
                productsMap.put("product_mark_id", sProductMarkId);
                productsMap.put("name", sMsProductName);
                productsMap.put("spec", sPName);
                productsMap.put("count", iCount);
                productsMap.put("productImg", sProductImageUrl);

                productDetailList.add(productsMap);

                parcelableMap.put("products", productDetailList);

                // 下订单成功后传递到 支付界面的参数
                detail = sMsShopName + "【" + sMsProductName + "-" + iCount + "】";
                BigHashMapList.add(parcelableMap);
            }

            // Final copies so the anonymous response listener can read them.
            final String pName = sMsProductName;
            final String newDetail = detail;
            mParams.put("list", JSON.toJSONString(BigHashMapList));

            // 这是具体的商品，店铺集合，id
            final CustomRequest skillOrderRequest = new CustomRequest(this, Request.Method.POST, Constant.sCreateOrderUrl, mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        // "result" is either an array of per-shop outcomes or, on other failures,
                        // a plain value read with the top-level state.
                        Object object = response.get("result");

                        if (object instanceof JSONArray) { // 正常逻辑
                            JSONArray jsonArray = (JSONArray) object;
                            // An empty array returns with the dialog closed and no message shown.
                            if (jsonArray == null || jsonArray.length() <= 0) return;

                            // Only the first shop outcome is read; a missing key throws and is
                            // caught, so nothing is shown.
                            JSONObject object1 = (JSONObject) jsonArray.get(0);
                            String state = object1.getString("state");
                            String sOrderId = object1.getString("orderId");
                            String shopName = object1.getString("shopName");
                            long lShopId = object1.getLong("shopId");
                            String info = "";

                            // States "0" to "4" are handled; any other state closes the dialog
                            // without a message.
                            switch (state) {
                                case "0": // 下单成功
                                    PayOrderBean payOrderBean = new PayOrderBean();
                                    payOrderBean.setDetailName(newDetail);
                                    payOrderBean.setOrderId(sOrderId);
                                    payOrderBean.setlShopId(lShopId);
                                    // The payment screen receives totalPrice, which includes
                                    // shipment, and the unfloored countCoin.
                                    payOrderBean.setCountPrice(totalPrice); // 秒杀
                                    payOrderBean.setCountCoin(countCoin);
                                    payOrderBean.setShopPhone(shopPhone);
                                    payOrderBean.setProductInfo(pName);

                                    ArrayList<PayOrderBean> payOrderBeanArrayList = new ArrayList<>();
                                    payOrderBeanArrayList.add(payOrderBean);

                                    Bundle bundle = new Bundle();
                                    // The "SecKill" marker, delivery mode and shipment fee tell
                                    // the payment screen how to treat this order.
                                    bundle.putString("SecKill", "SecKill");
                                    bundle.putInt("isSpot", isSpot); // 是否上门取货- 快递
                                    bundle.putDouble("dShipment", dShipment); //传递快递费
                                    bundle.putParcelableArrayList("PayOrderBeanList", payOrderBeanArrayList);
                                    readyGo(PaymentWayActivity.class, bundle);
                                    // Finishing removes this screen from the back stack, so
                                    // leaving the payment screen does not return to an order
                                    // already placed.
                                    finish();

                                    break;
                                case "1":
                                    // Uses the server's "msg" text when present, otherwise a
                                    // generic failure text.
                                    info = object1.optString("msg", "下单失败");
                                    CommonUtil.showToast(ConfirmSecKillProductOrderDetailActivity.this, info);
                                    break;
                                case "2":
                                    info = shopName + "商店的商品库存不足";
                                    CommonUtil.showToast(ConfirmSecKillProductOrderDetailActivity.this, info);
                                    break;
                                case "3":
                                    info = "超过限购数量";
                                    CommonUtil.showToast(ConfirmSecKillProductOrderDetailActivity.this, info);
                                    break;
                                case "4":
                                    info = "超过当月秒杀次数";
                                    CommonUtil.showToast(ConfirmSecKillProductOrderDetailActivity.this, info);
                                    break;
                            }
                        } else { // 非正常逻辑
                            // In the non-array case only state "1" shows the result text; other
                            // states stay silent.
                            String state = response.getString("state");
                            String msg = response.getString("result");

                            if (state.equals("1")) {
                                CommonUtil.showToast(ConfirmSecKillProductOrderDetailActivity.this, msg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(ConfirmSecKillProductOrderDetailActivity.this, "请求失败");
                }
            });
            ApplicationManage.getInstance().addToRequestQueue(skillOrderRequest);
        }
    }

    /**
     * 是否选择 上门取货 or 快递
     * @param shipment 快递的费用
     */
    @Override
    public void buyerSpotDialog(final TextView view, final double shipment) {
        // view is the adapter's delivery label and shipment its fee; the dialog offers courier,
        // pick-up or cancel.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View viewUI = getLayoutInflater().inflate(R.layout.buyer_spot_dialog_layout, null);

        Button mBtnCourier = (Button) viewUI.findViewById(R.id.mBtnCourier);
        // E.g. a fee of 8 shows "快递：8.00".
        mBtnCourier.setText("快递：" + String.format("%.2f", shipment));

        mBtnCourier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                //  更改 【快递】 与【上门取货】
                view.setText("快递：" + String.format("%.2f", shipment));

                // 快递状态
                isSpot = 0;
                // Choosing courier restores the full totalPrice in the total.
                mTvCountPriceCoin.setText("￥" + String.format("%.2f", totalPrice) + "+购物币" + (int)Math.floor(countCoin));
            }
        });
        viewUI.findViewById(R.id.mBtnDoorMust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                //  更改 【快递】 与【上门取货】
                view.setText("上门取货");

                // 上门取货状态
                isSpot = 1;

                // Display only: e.g. totalPrice 99.5 and shipment 10 show "￥89.50"; the totalPrice
                // field is left as it is.
                double newPrice = totalPrice - shipment; // 当点击上门取货时，商品总价减去快递费用
                mTvCountPriceCoin.setText("￥" + String.format("%.2f", newPrice) + "+购物币" + (int)Math.floor(countCoin));
            }
        });
        viewUI.findViewById(R.id.mBtnCanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves isSpot and both labels unchanged.
                mDialog.dismiss();
            }
        });

        // Zero spacing around the custom view; touching outside the dialog closes it.
        mDialog.setView(viewUI, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // Sizing runs after show(), once the dialog window exists; e.g. a 1080 px screen gives 900
        // px for the 5/6 width and 720 px for the width passed to setLayout.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - (mWidth / 6);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 拨打电话（固定号码）
     */
    @Override
    public void callPhone(String storeID) {
        // Ignores storeID and passes a fixed number held in the code.
        String phone = "4000000000";
        callShopper(phone);
    }

    private void callShopper(final String phoneNumber) {
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        TextView phoneNum = (TextView) view.findViewById(R.id.mTvPhoneNumber);

        // An empty number only shows a toast; the dialog is built but never shown.
        if (TextUtils.isEmpty(phoneNumber)) {
            CommonUtil.showToast(this, "号码无效，不能拨打!");
        } else {
            phoneNum.setText(phoneNumber);

            view.findViewById(R.id.mBtnCallPhone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                    // The call starts only if CALL_PHONE is already granted; otherwise tapping
                    // just closes the dialog, with no request for permission.
                    if (ActivityCompat.checkSelfPermission(ConfirmSecKillProductOrderDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                }
            });
            view.findViewById(R.id.mBtnCanCleCall).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            mDialog.setView(view, 0, 0, 0, 0);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();

            // Same sizing as in buyerSpotDialog, applied after show().
            int mWidth = getWindowManager().getDefaultDisplay().getWidth();
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = mWidth - (mWidth / 6);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
            mDialog.getWindow().setAttributes(params);
        }
    }

    @Override
    protected void onResume() {
        // onActivityResult runs before onResume, so an address picked with a non-zero ShipperCode
        // is set first and is not overwritten by the default-address request here.
        if (shipperCode == 0) {
            initAdrData();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results from either screen are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 7) { // 从选择地址界面 过来后
                if (data != null) {
                    // The picked address is written straight into the views that submitSkillOrder
                    // reads.
                    shipperCode = data.getIntExtra("ShipperCode", 0);
                    String Shipper = data.getStringExtra("Shipper");
                    String ShipperMobile = data.getStringExtra("ShipperMobile");
                    String ShipperAdr = data.getStringExtra("ShipperAdr");

                    mTvShiper.setText(Shipper);
                    mTvShipNumber.setText(ShipperMobile);
                    mTvShipAdr.setText(ShipperAdr);

                    mrHaveAdr.setVisibility(View.VISIBLE);
                    mrNoAdr.setVisibility(View.GONE);
                } else {
                    // RESULT_OK with no data shows the no-address panel without clearing the
                    // address views.
                    mrHaveAdr.setVisibility(View.GONE);
                    mrNoAdr.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 199) { // 设置钱包密码界面
                // The "type" extra must equal "scuess" exactly as spelled; the order is then
                // submitted without asking the wallet endpoint again.
                if (data != null && data.getStringExtra("type").equals("scuess")) {
                    submitSkillOrder();
                }
            }
        }

        // Calls the superclass after the screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获得用户的余额
     */
    private void getBalanceCoin() {
        // Runs without a loading dialog; the balance arrives as the "Balance_Duo" string.
        final String url = "http://wallet.example/GetDataInterface/GetBalanceInterfaceNew.aspx?phone=" + userPhone;
        jsonObjectRequest.get(url, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try {
                    String balance_Duo = response.getString("Balance_Duo");

                    if (!"".equals(balance_Duo)) {
                        // E.g. "45.8" parses to 45.8 and floors to an iBalance of 45.
                        double balance = Double.valueOf(balance_Duo);
                        iBalance = (int)Math.floor(balance);
                        mTvCoinBalance.setText(String.valueOf(iBalance));
                    } else {
                        // On an empty or unparsable value only the label shows "0"; iBalance keeps
                        // its previous value, which is 0 until a success.
                        mTvCoinBalance.setText("0");
                    }
                } catch (Exception e) {
                    mTvCoinBalance.setText("0");
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) { // 出错设置全部是0
                mTvCoinBalance.setText("0");
            }
        });
    }

}
