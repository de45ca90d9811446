/*
 * Lets a buyer confirm an order that spans several stores before paying. Prices, shipment and
 * per-store product lists arrive as Intent extras and are grouped under their stores for the list
 * adapter, while the default shipping address and the coin balance are fetched over the network.
 * Submitting first checks that an address is shown and that the balance covers the coins, then
 * asks the wallet service whether a payment password exists, sending the user to set one if it
 * does not. Only then is one order posted, with a JSON list per store. Each per-store order the
 * server accepts becomes a PayOrderBean handed to PaymentWayActivity, and this screen finishes.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.adapter.ConfirmOrderInfoAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.ConfirmOrderListBean;
import com.dradano.entity.GroupInfoParcelable;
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
 * Also acts as the adapter's IConfirmOrder callback, so list rows can open the delivery-mode
 * dialog and the call dialog, which both belong to this activity.
 */
public class ConfirmOrderInfoActivity extends BaseActivity implements View.OnClickListener, ConfirmOrderInfoAdapter.IConfirmOrder {
    private RelativeLayout mrHaveAdr, mrNoAdr;
    private TextView mTvShiper, mTvShipNumber, mTvShipAdr, mTvCountPriceCoin, mTvCoinBalance;
    private MyListView mLvConfirmOrderInfoList;
    private Button mBtnSubmitOrder;
    private int shipperCode = 0;//收获地址Id ===》> 0 表示没添加地址, 地址Id存在表示有添加了收货地址
    /**
     * newIsSpot holds the delivery choice from buyerSpotDialog: 1 after pickup, 0 after courier.
     * submitOrder uses it as the starting is_spot value for every store.
     */
    private int newIsSpot = 0, newIsImpot = 0;
    /**
     * Floor of the fetched coin balance. It stays 0 until the balance request succeeds, so a
     * submit made before then is checked against 0.
     */
    private int iBalance = 0;//余额
    /**
     * totalPrice is goods price plus shipment from the extras, and the pickup choice never changes
     * it; countCoin is the raw coin total, floored only where shown or compared.
     */
    private double totalPrice = 0, countCoin = 0;//总价， 购物币
    /**
     * Shared by the default-address load and the balance load, so initUIView must create it before
     * either runs.
     */
    private MyJsonObjectRequest jsonObjectRequest;
    private ConfirmOrderInfoAdapter mConfirmOrderInfoAdapter;
    private List<ConfirmOrderListBean> mOrderInfoListDataBeenList;
    private ArrayList<GroupInfoParcelable> groupInfoArrayList;//Bundle传过来的父商品参数
    private ArrayList<ChildrenParcelable> childrenInfoArrayList;//Bundle传过来的子商品参数
    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    private String userId = "", userName = "", userPhone = "";
    private String facePic = "", inversePic = "";//正反面地址
    /**
     * Cleared and refilled on every submit, with one bean for each store order the server accepts.
     */
    private ArrayList<PayOrderBean> payOrderBeanList = new ArrayList<>();//跳转去支付界面需要传递的数据集合
    /**
     * Keyed by the store's position in groupInfoArrayList, so the phone can be matched to the i-th
     * order result.
     */
    private Map<Object, Object> shopPhoneMap = new HashMap<Object, Object>();//店铺电话
    /**
     * Keyed by the product's position in childrenInfoArrayList across all stores, not per store.
     */
    private Map<Object, Object> productInfoMap = new HashMap<Object, Object>();//商品名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUIView must run before the loads because it fills userId and userPhone, which go
        // into the request URLs, and creates the request helper, adapter and list that the later
        // steps use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_info);
        ((TextView) $(R.id.mTvTitleBar)).setText("确认订单");
        initUIView();//初始化视图控件
        initAdrData();//加载收货地址
        getBalanceCoin();//获取当前购物币
        initData();//加载其余数据
        addListener();//各控件的监听
    }

    /*** 初始化视图控件 ***/
    private void initUIView() {
        this.mrHaveAdr = (RelativeLayout) $(R.id.mrHaveAdr);
        this.mrNoAdr = (RelativeLayout) $(R.id.mrNoAdr);
        this.mTvShiper = (TextView) $(R.id.mTvShiper);
        this.mTvShipNumber = (TextView) $(R.id.mTvShipNumber);
        this.mTvShipAdr = (TextView) $(R.id.mTvShipAdr);
        this.mTvCountPriceCoin = (TextView) $(R.id.mTvCountPriceCoin);
        this.mTvCoinBalance = (TextView) $(R.id.mTvCoinBalance);
        this.mLvConfirmOrderInfoList = (MyListView) $(R.id.mLvConfirmOrderInfoList);
        this.mBtnSubmitOrder = (Button) $(R.id.mBtnSubmitOrder);
        ((ScrollView) $(R.id.mScrollView)).smoothScrollTo(0, 20);//解决一开始界面跳到TV价格的顶部

        mLvConfirmOrderInfoList.setFocusable(false);//解决多层嵌套 焦点顶部

        //获取登录的用户信息
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        userId = mUserLoginInfoCACHE.getUserId();
        userName = mUserLoginInfoCACHE.getNickName();
        // Single quotes are stripped from the nickname before it is sent as userName; submitOrder
        // strips them from the receiver and address the same way.
        if (userName.contains("'")) {//用户昵称 包含单引号
            userName = userName.replace("'", "");//去除单引号
        }

        userPhone = mUserLoginInfoCACHE.getAccount();

        // The adapter calls back into this activity through setiConfirmOrder for the delivery
        // dialog and the call action.
        mConfirmOrderInfoAdapter = new ConfirmOrderInfoAdapter(this);
        mConfirmOrderInfoAdapter.setiConfirmOrder(this);
        mOrderInfoListDataBeenList = new ArrayList<>();
        jsonObjectRequest = new MyJsonObjectRequest(this);
    }

    /*** 加载其余数据 ***/
    private void initData() {

        Bundle bundle = getIntent().getExtras();
        // Missing extras default to 0 or an empty string, but both parcelable lists must be
        // present, because size() is called on them directly.
        double countPrice = bundle.getDouble("CountPrice", 0);
        countCoin = bundle.getDouble("CountCoin", 0);
        double dShipment = bundle.getDouble("dShipment", 0);
        facePic = bundle.getString("facePic", "");
        inversePic = bundle.getString("inversePic", "");
        // Example: CountPrice 100, dShipment 10 and CountCoin 35.7 give totalPrice 110, and the
        // label reads "￥110.00+购物币35". submitOrder later parses this label back to get the price.
        totalPrice = countPrice + dShipment;//总价
        mTvCountPriceCoin.setText("￥" + String.format("%.2f", totalPrice) + "+购物币" + (int) Math.floor(countCoin));
        groupInfoArrayList = bundle.getParcelableArrayList("GroupInfoArrayList");
        childrenInfoArrayList = bundle.getParcelableArrayList("ChildrenInfoArrayList");
        int groupInfoSize = groupInfoArrayList.size();//父层集合的size
        int childrenInfoSize = childrenInfoArrayList.size();//子集合的size
        if (null != groupInfoArrayList && groupInfoSize > 0) {
            if (null != childrenInfoArrayList && childrenInfoSize > 0) {
                // For each store, the inner loop scans every child and keeps those whose shop id
                // equals the store id as an exact string match. A store with no matching child
                // still gets a row, with zero totals and an empty product list.
                for (int i = 0; i < groupInfoSize; i++) {
                    ConfirmOrderListBean confirmOrderListBean = new ConfirmOrderListBean();
                    String sStoreID = groupInfoArrayList.get(i).getStoreID();
                    String sStoreName = groupInfoArrayList.get(i).getStoreName();
                    int iCount = 0;//商品总数
                    double dCountPrice = 0, dGCountCoin = 0;//商品总价
                    List<ChildrenParcelable> productOrderBeanList = new ArrayList<>();
                    for (int j = 0; j < childrenInfoSize; j++) {
                        ChildrenParcelable childrenParcelable1 = childrenInfoArrayList.get(j);
                        String sShopID = childrenParcelable1.getsShopId();
                        String sShopName = childrenParcelable1.getsShopName();

                        if (sStoreID.equals(sShopID)) {
                            // Copies the child's fields one by one into a fresh object for the row
                            // list, leaving the entries in childrenInfoArrayList as they were,
                            // since submitOrder reads those later.
                            ChildrenParcelable childrenParcelable = new ChildrenParcelable();
                            childrenParcelable.setlPid(childrenParcelable1.getlPid());
                            childrenParcelable.setlMsProductId(childrenParcelable1.getlMsProductId());
                            childrenParcelable.setsProductMarkId(childrenParcelable1.getsProductMarkId());
                            childrenParcelable.setsMsProductName(childrenParcelable1.getsMsProductName());
                            childrenParcelable.setsProductImageUrl(childrenParcelable1.getsProductImageUrl());
                            childrenParcelable.setsPName(childrenParcelable1.getsPName());
                            childrenParcelable.setdPrice(childrenParcelable1.getdPrice());
                            childrenParcelable.setdCoin(childrenParcelable1.getdCoin());
                            childrenParcelable.setCount(childrenParcelable1.getCount());
                            childrenParcelable.setPosition(childrenParcelable1.getPosition());
                            childrenParcelable.setState(childrenParcelable1.getState());
                            childrenParcelable.setIsImport(childrenParcelable1.getIsImport());
                            childrenParcelable.setIsSpot(childrenParcelable1.getIsSpot());
                            childrenParcelable.setsShopId(childrenParcelable1.getsShopId());

                            // Per-store sums: a child with count 2, price 15.5 and coin 3 adds 2
                            // to iCount, 31 to dCountPrice and 6 to dGCountCoin.
                            iCount += childrenParcelable1.getCount();
                            dCountPrice += (childrenParcelable1.getCount() * childrenParcelable1.getdPrice());
                            dGCountCoin += (childrenParcelable1.getCount() * childrenParcelable1.getdCoin());

                            productOrderBeanList.add(childrenParcelable);
                        }

                    }

                    // Each store's summary gets the same dShipment from the extras, while the
                    // count, price and coin figures are that store's own sums.
                    OrderTopBottom orderTopBottom = new OrderTopBottom();
                    orderTopBottom.setStoreID(sStoreID);
                    orderTopBottom.setStoreName(sStoreName);
                    orderTopBottom.setdShipment(dShipment);//运费
                    orderTopBottom.setDelivery("");//物流信息
                    orderTopBottom.setdCountPrice(dCountPrice);//总价
                    orderTopBottom.setdCountCoin(dGCountCoin);//购物币
                    orderTopBottom.setiCount(iCount);//数量

                    confirmOrderListBean.setProductOrderBeanList(productOrderBeanList);
                    confirmOrderListBean.setOrderTopBottom(orderTopBottom);

                    mOrderInfoListDataBeenList.add(confirmOrderListBean);

                    // The adapter is handed the growing list and the ListView is re-bound after
                    // each store, so the list shows every store once the outer loop ends.
                    mConfirmOrderInfoAdapter.addConfirmOrder(mOrderInfoListDataBeenList);
                    mLvConfirmOrderInfoList.setAdapter(mConfirmOrderInfoAdapter);
                    mConfirmOrderInfoAdapter.notifyDataSetChanged();
                }
            }

        }

    }

    /*** 各控件的监听 ***/
    private void addListener() {
        this.mrHaveAdr.setOnClickListener(this);
        this.mrNoAdr.setOnClickListener(this);
        this.mBtnSubmitOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mrHaveAdr:
                // Both address layouts open the picker with request code 7, and onActivityResult
                // fills the address fields from its result.
                readyGoForResult(SelectShipAddressActivity.class, 7);
                break;

            case R.id.mrNoAdr:
                readyGoForResult(SelectShipAddressActivity.class, 7);
                break;

            case R.id.mBtnSubmitOrder:
                // Submission goes through the address, balance and wallet-password checks first;
                // submitOrder is reached only from there or after the password screen returns.
                isSetWalletPwd();//判断是否设置钱包密码 供提交订单之用
                break;

        }
    }

    @Override
    protected void onResume() {
        // shipperCode becomes nonzero only in onActivityResult. That callback runs before
        // onResume, so an address picked with a nonzero ShipperCode is not replaced by the default
        // one when the picker returns. On first start, both onCreate and this method request the
        // default address.
        if (shipperCode == 0) {
            initAdrData();
        }
        super.onResume();
    }

    /*** 加载默认地址 ***/
    private void initAdrData() {
        // The loading dialog is shown before the network check and dismissed on every outcome: no
        // network, success, or a Volley error.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "网络未连接, 请检查");
        } else {
            jsonObjectRequest.get(Constant.sDefaultUserAddressUrl + userId, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (null != loadingViewDialog) {
                            loadingViewDialog.dismiss();
                        }
                        // Only state "0" with a non-empty result object shows the address block.
                        // Any other state, a null result or an empty object shows the "no address"
                        // prompt instead.
                        String state = response.getString("state");
                        if (state.equals("0")) {
                            // A result that is not a JSONObject, or one missing any of the string
                            // keys, throws inside the try. The exception is only printed, so both
                            // address layouts keep their current visibility.
                            JSONObject object = (JSONObject) response.get("result");
                            if (null != object) {
                                if (object.length() > 0) {
                                    long iAddressId = object.getLong("iAddressId");
                                    String sConsignee = object.getString("sConsignee");//收货人
                                    String sMobile = object.getString("sMobile");//收货电话
                                    String sDetailedAddress = object.getString("sDetailedAddress");//详细地址
                                    String sRemark = object.getString("sRemark");//备注

                                    // Filling mTvShiper matters beyond display: isSetWalletPwd
                                    // treats an empty receiver text as "no address chosen".
                                    mTvShiper.setText(sConsignee);
                                    mTvShipNumber.setText(sMobile);
                                    mTvShipAdr.setText(sDetailedAddress);

                                    mrHaveAdr.setVisibility(View.VISIBLE);
                                    mrNoAdr.setVisibility(View.GONE);

                                } else {//获取到地址了但是默认的地址是空的 这时应当设置 没添加地址的布局展示
                                    mrHaveAdr.setVisibility(View.GONE);
                                    mrNoAdr.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mrHaveAdr.setVisibility(View.GONE);
                                mrNoAdr.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mrHaveAdr.setVisibility(View.GONE);
                            mrNoAdr.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (null != loadingViewDialog) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(ConfirmOrderInfoActivity.this, "请求失败");
                }
            });
        }
    }

    /*** 判断是否设置钱包密码 ***/
    private void isSetWalletPwd() {
        // The address check reads the receiver TextView, which is filled either by the
        // default-address load or by the picker result.
        String shipper = mTvShiper.getText().toString();
        if (TextUtils.isEmpty(shipper)) {
            CommonUtil.showToast(this, "请选择收货地址");
        } else {
            // Coins are compared as whole numbers: countCoin 35.7 floors to 35, so a balance of 35
            // passes and 34 shows the "insufficient coins" toast.
            int floor_Coin = (int) Math.floor(countCoin);
            if (floor_Coin > iBalance) {
                CommonUtil.showToast(this, "您的购物币不足");
            } else {
                final LoadingViewDialog loadingViewDialog = showNetWorkTips();
                if (!CommonUtil.isNetworkAvailable(this)) {
                    if (null != loadingViewDialog) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(this, "网络未连接, 请检查");
                } else {
                    // The request sends an empty parameter map, and the account phone travels in
                    // the query string instead.
                    Map<String, String> mParams = new HashMap<>();
                    // A separate Ly_JsonObjectRequest is used here for a POST, while the shared
                    // jsonObjectRequest field handles the GETs.
                    Ly_JsonObjectRequest jsonObjectRequest = new Ly_JsonObjectRequest(this);
                    jsonObjectRequest.post("http://wallet-api.example/GetDataInterface/LoginInterface.aspx?phone=" + userPhone, new Ly_CallBackListener<JSONObject>() {
                        @Override
                        public void onSuccessResponse(JSONObject response) {
                            try {
                                if (null != loadingViewDialog) {
                                    loadingViewDialog.dismiss();
                                }
                                // statePay 1 opens the password setup with request code 199, and
                                // onActivityResult resumes submission from there. Value 0 submits
                                // directly. Any other value, or a missing key caught below, does
                                // nothing after the dialog closes.
                                int statePay = response.getInt("statePay");
                                if (statePay == 1) {//1 未设置
                                    readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
                                } else if (statePay == 0) {//0 已经设置过了
                                    submitOrder();//则可以提交订单了
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (null != loadingViewDialog) {
                                loadingViewDialog.dismiss();
                            }
                            CommonUtil.showToast(ConfirmOrderInfoActivity.this, "请求失败");
                        }
                    }, mParams);
                }

            }
        }
    }

    /*** 提交订单 ***/
    private void submitOrder() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (null != loadingViewDialog) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "网络未连接, 请检查");
        } else {
            // Form parameters are userId, userName and userPhone as plain strings. address and
            // list are added as JSON strings built with fastjson.
            final Map<String, String> mParams = new HashMap<String, String>();
            mParams.put("userId", userId);
            mParams.put("userName", userName);
            mParams.put("userPhone", userPhone);
            // These collections are cleared first so a repeated submit, for example after a failed
            // one, does not carry over beans, phones or names from the previous attempt.
            payOrderBeanList.clear();
            shopPhoneMap.clear();
            productInfoMap.clear();


            // The receiver and address have single quotes removed, but the phone is sent as shown.
            String sDetailAddress = mTvShipAdr.getText().toString().replace("'", "");//详细地址
            String sReceiver = mTvShiper.getText().toString().replace("'", "");//收货人
            String sPhone = mTvShipNumber.getText().toString();//收货电话

            Map<String, String> addressMap = new HashMap<String, String>();
            addressMap.put("detailAddress", sDetailAddress);
            addressMap.put("receiver", sReceiver);
            addressMap.put("phone", sPhone);

            mParams.put("address", JSON.toJSONString(addressMap));
            //商店集合下，商品集合
            List<Map<String, Object>> BigHashMapList = new ArrayList<Map<String, Object>>();//商店大集合
            // detailList is final because the response callback reads it. It gets one summary per
            // store that has at least one product, in store order.
            final List<String> detailList = new ArrayList<String>();

            /**
             * 每个商品: 店铺名称 + 【 商品名称 + 件数 + 等 】
             *
             * bigHaspMapList:
             * list
             * userMessage  shopId  shopName  shopPhone  is_seckill  is_spot  is_import  products  identity_img
             * product_mark_id  cartId  name  spec  count  productImg
             */

            int groupInfoSize = groupInfoArrayList.size();
            int childrenInfoSize = childrenInfoArrayList.size();
            if (null != groupInfoArrayList && groupInfoSize > 0) {

                if (null != childrenInfoArrayList && childrenInfoSize > 0) {

                    // Stores are serialized in groupInfoArrayList order, and the response loop
                    // pairs its i-th result with the i-th store's summary and phone. The server
                    // results must therefore come back in the same order as the stores were sent.
                    for (int i = 0; i < groupInfoSize; i++) {
                        String sStoreID = groupInfoArrayList.get(i).getStoreID();//店铺的
                        Map<String, Object> hashMap = new HashMap<String, Object>();//单个店铺集合 （String + list）
                        hashMap.put("userMessage", "");
                        // The store id must parse as an int here. This code runs outside any try
                        // block, so a non-numeric id throws before the request is built.
                        hashMap.put("shopId", Integer.valueOf(sStoreID));
                        hashMap.put("shopName", groupInfoArrayList.get(i).getStoreName());
                        hashMap.put("shopPhone", groupInfoArrayList.get(i).getShopPhone());
                        hashMap.put("is_seckill", 0);
                        shopPhoneMap.put(i, groupInfoArrayList.get(i).getShopPhone());
                        // shopIsSpot starts from the dialog choice and shopIsImport from 0 for
                        // every store, so one store's products do not affect another's flags.
                        int shopIsSpot = newIsSpot, shopIsImport = 0;//每个店铺单独判断

                        List<Map<String, Object>> list = new ArrayList<>();//商店子集合
                        for (int j = 0; j < childrenInfoSize; j++) {
                            ChildrenParcelable childrenParcelable = childrenInfoArrayList.get(j);
                            String sShopId = childrenParcelable.getsShopId();

                            if (sStoreID.equals(sShopId)) {
                                String productName = childrenParcelable.getsMsProductName();
                                // Product names are recorded for all matched products across all
                                // stores, keyed by child position; the response loop joins them
                                // into productInfo.
                                productInfoMap.put(j, productName);
                                Map<String, Object> hashMap1 = new HashMap<String, Object>();//商品详情集合
                                hashMap1.put("product_mark_id", childrenParcelable.getsProductMarkId());
                                hashMap1.put("cartId", childrenParcelable.getlPid());
                                hashMap1.put("name", productName);
                                hashMap1.put("spec", childrenParcelable.getsPName());
                                hashMap1.put("count", childrenParcelable.getCount());
                                hashMap1.put("productImg", childrenParcelable.getsProductImageUrl());


                                // While shopIsSpot is 0, each product's isSpot overwrites it, so
                                // it sticks at 1 once any product, or the pickup choice, gives 1.
                                // Example: newIsSpot 0 and products with isSpot 0, 1, 0 give
                                // is_spot 1.
                                if (shopIsSpot == 0) {//上门取货和快递
                                    shopIsSpot = childrenParcelable.getIsSpot();//0 需要快递    1 上门取货
                                }

                                // Until a cross-border product is seen, identity_img is reset to
                                // empty face and inverse values. The first product with isImport 1
                                // stores facePic and inversePic, and later products no longer
                                // change the flag or the images.
                                if (shopIsImport == 0) {
                                    Map<String, String> identityImgMap = new HashMap<String, String>();//面部和反面地址集合
                                    identityImgMap.put("face", "");//正面图片地址
                                    identityImgMap.put("inverse", "");//反面图片地址
                                    hashMap.put("identity_img", JSON.toJSON(identityImgMap));//没有正反面的

                                    shopIsImport = childrenParcelable.getIsImport();//0 非跨境购    1 是跨境购

                                    if (shopIsImport == 1) {//面部和反面图片地址
                                        identityImgMap.put("face", facePic);
                                        identityImgMap.put("inverse", inversePic);
                                        hashMap.put("identity_img", JSON.toJSON(identityImgMap));//有正反面
                                    }
                                }


                                // These keys are written only when a product matches. A store with
                                // no products is therefore sent with an empty products list and
                                // without is_spot, is_import or identity_img.
                                hashMap.put("is_spot", shopIsSpot);
                                hashMap.put("is_import", shopIsImport);
                                list.add(hashMap1);

                                // Summary format is shop name, then 【product name-count等】.
                                // Example: shop S with 3 of product P gives "S【P-3等】".
                                String sDetail = childrenInfoArrayList.get(j).getsShopName()
                                        + "【" + childrenInfoArrayList.get(j).getsMsProductName()
                                        + "-" + childrenInfoArrayList.get(j).getCount() + "等" + "】";
                                // Only the first product of each store produces a summary, so
                                // detailList ends up with one entry per non-empty store.
                                if (list.size() == 1) {//每个店铺只取第一个商品
                                    detailList.add(sDetail);
                                }
                            }

                        }
                        hashMap.put("products", list);
                        BigHashMapList.add(hashMap);
                    }
                }

            }
            // The whole per-store structure is sent as a single JSON string under "list", next to
            // the "address" JSON string.
            mParams.put("list", JSON.toJSONString(BigHashMapList));

            /**
             * userId  userName  userPhone  address  list
             */
            CustomRequest customRequest = new CustomRequest(ConfirmOrderInfoActivity.this, 1, Constant.sCreateOrderUrl, mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (null != loadingViewDialog) {
                            loadingViewDialog.dismiss();
                        }
                        // optJSONArray gives null when "result" is missing or is not an array. A
                        // null fails the instanceof check, so the response is then read as a
                        // single state and message pair in the else branch.
                        JSONArray jsonArray = response.optJSONArray("result");
                        if (jsonArray instanceof JSONArray) {
                            if (null != jsonArray && jsonArray.length() > 0) {

                                int len = jsonArray.length();
                                boolean orderState = false;
                                // Results are read in order. State "0" adds a bean and sets
                                // orderState. State "1" or "2" clears it, shows a toast and stops
                                // the loop. Any other state leaves orderState unchanged, so
                                // navigation happens only when the last decisive result was a
                                // success.
                                for (int i = 0; i < len; i++) {
                                    JSONObject object = (JSONObject) jsonArray.get(i);

                                    String state = object.getString("state");
                                    String sOrderId = object.getString("orderId");
                                    String shopName = object.getString("shopName");
                                    long lShopId = object.getLong("shopId");
                                    if ("0".equals(state)) {
                                        orderState = true;
                                        PayOrderBean payOrderBean = new PayOrderBean();
                                        // Both detailList and shopPhoneMap are looked up by the
                                        // result's position i, not by the returned shopId.
                                        payOrderBean.setDetailName(detailList.get(i));//JSONObject->JSONArry->JSONObject (商品名称 + 等)
                                        payOrderBean.setOrderId(sOrderId);//JSONObject->JSONArry->JSONObject (订单id)
                                        payOrderBean.setlShopId(lShopId);//JSONObject->JSONArry->JSONObject (店铺id)

                                        // Every bean carries the whole order's totalPrice and
                                        // countCoin rather than per-store figures.
                                        payOrderBean.setCountPrice(totalPrice);//总价格
                                        payOrderBean.setCountCoin(countCoin);//商品总购物币

                                        payOrderBean.setShopPhone(shopPhoneMap.get(i).toString());//商店电话

                                        // With one recorded name, productInfo is that name. With
                                        // several, each name is followed by "和", so names A and B
                                        // give "A和B和". Keys are looked up as 0 to size-1, matching
                                        // positions in childrenInfoArrayList.
                                        int size = (productInfoMap.size());//拼接商品名称
                                        if (productInfoMap != null && size > 0) {
                                            String productInfo = "";
                                            for (int j = 0; j < size; j++) {
                                                if (size == 1) {
                                                    productInfo = productInfoMap.get(0).toString();
                                                } else {
                                                    productInfo = productInfo + productInfoMap.get(j).toString() + "和";
                                                }
                                            }
                                            payOrderBean.setProductInfo(productInfo);
                                        }
                                        payOrderBeanList.add(payOrderBean);
                                    } else if (state.equals("1")) {
                                        orderState = false;
                                        String msg = object.optString("msg", "下单失败");
                                        CommonUtil.showToast(ConfirmOrderInfoActivity.this, msg);
                                        break;
                                    } else if (state.equals("2")) {
                                        orderState = false;
                                        CommonUtil.showToast(ConfirmOrderInfoActivity.this, shopName + "商店的商品库存不足");
                                        break;
                                    }

                                }

                                // The payment screen gets the price from the label rather than
                                // totalPrice, so a pickup choice made in buyerSpotDialog, which
                                // lowers only the label, carries through.
                                if (orderState) {
                                    CommonUtil.showLog("payOrderBeanList", "" + payOrderBeanList);
                                    String tPrice = mTvCountPriceCoin.getText().toString();
                                    // Example: "￥100.00+购物币35" has its last "+" after the price,
                                    // so substring(1, last) gives "100.00", which is parsed to
                                    // 100.0. The price text itself never contains "+".
                                    int last = tPrice.lastIndexOf("+");
                                    tPrice = tPrice.substring(1, last);

                                    // The submit button is made unclickable before the navigation
                                    // and finish, so a second tap cannot post the order again.
                                    mBtnSubmitOrder.setClickable(false);
                                    Bundle bundle = new Bundle();
                                    bundle.putDouble("TotalPrice", Double.valueOf(tPrice));
                                    bundle.putDouble("CountCoin", countCoin);
                                    bundle.putParcelableArrayList("PayOrderBeanList", payOrderBeanList);
                                    readyGo(PaymentWayActivity.class, bundle);
                                    finish();
                                }
                                // Returns whether or not navigation happened, so a non-empty
                                // result array never reaches the single-message branch below.
                                return;
                            }
                        } else  {
                            // When there is no result array, "result" is read as the message text
                            // and is shown only for state "1". A missing key throws and is caught
                            // below, with nothing shown.
                            String state = response.getString("state");
                            String msg = response.getString("result");
                            if (state.equals("1")) {
                                CommonUtil.showToast(ConfirmOrderInfoActivity.this, msg);
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (null != loadingViewDialog) {
                        loadingViewDialog.dismiss();
                    }

                    CommonUtil.showToast(ConfirmOrderInfoActivity.this, "请求失败");
                }
            });
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only for RESULT_OK; a cancelled picker or password screen leaves the
        // current state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 7) {
                if (null != data) {
                    // A missing ShipperCode reads as 0. In that case the fields are still filled,
                    // but the next onResume reloads the default address over them.
                    shipperCode = data.getIntExtra("ShipperCode", 0);
                    String shipper = data.getStringExtra("Shipper");
                    String shipperMobile = data.getStringExtra("ShipperMobile");
                    String shipperAdr = data.getStringExtra("ShipperAdr");

                    mTvShiper.setText(shipper);
                    mTvShipNumber.setText(shipperMobile);
                    mTvShipAdr.setText(shipperAdr);

                    mrHaveAdr.setVisibility(View.VISIBLE);
                    mrNoAdr.setVisibility(View.GONE);
                } else {
                    mrHaveAdr.setVisibility(View.GONE);
                    mrNoAdr.setVisibility(View.VISIBLE);
                }

            } else if (requestCode == 199) {
                if (null != data) {
                    String type = data.getStringExtra("type");
                    // Only the exact "scuess" value from the password screen resumes submission;
                    // any other value leaves the user here to submit again.
                    if (type.equals("scuess")) {
                        submitOrder();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //自动获取到了买家自提点需要弹出的Dialog  @快递业务
    @Override
    public void buyerSpotDialog(final TextView mTvSelectWay, final double shipment) {
        // Offers courier or pickup for a row. Either choice updates that row's TextView, the
        // shared newIsSpot and the total label; cancel changes nothing.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View viewUI = getLayoutInflater().inflate(R.layout.buyer_spot_dialog_layout, null);
        Button mBtnCourier = (Button) viewUI.findViewById(R.id.mBtnCourier);
        mBtnCourier.setText("快递：" + String.format("%.2f", shipment));
        mBtnCourier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mTvSelectWay.setText("快递：" + String.format("%.2f", shipment));
                newIsSpot = 0;
                // Choosing courier restores the full total, shipment included, in the label.
                double totalPrice2 = totalPrice;
                mTvCountPriceCoin.setText("￥" + String.format("%.2f", totalPrice2) + "+购物币" + (int) Math.floor(countCoin));
            }
        });
        viewUI.findViewById(R.id.mBtnDoorMust).setOnClickListener(new View.OnClickListener() {//上门取货=不需要快递的
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mTvSelectWay.setText("上门取货");
                newIsSpot = 1;
                // Example: totalPrice 110 and shipment 10 show "￥100.00" for pickup. Only the
                // label changes, and submitOrder later parses that label to send the reduced price
                // on to payment.
                double newPrice = totalPrice - shipment;
                mTvCountPriceCoin.setText("￥" + String.format("%.2f", newPrice) + "+购物币" + (int) Math.floor(countCoin));
            }
        });
        viewUI.findViewById(R.id.mBtnCanCle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setView(viewUI, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

        // For a 1080-pixel display, mWidth / 6 gives params.width 900, and mWidth / 3 gives the
        // setLayout width 720. setLayout runs after params.width is assigned, and the params
        // object is then applied again.
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();//宽度
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = mWidth - mWidth / 6;//宽度的 5/6
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);//宽度的 2/3
        mDialog.getWindow().setAttributes(params);
    }


    /**
     * 顶部BuyShopName 点击 打电话
     */
    @Override
    public void callPhone(String storeId) {
        //店家电话是个固定的官方号码
        callShopper("4000000000");
    }

    /*** 联系卖家=打电话 ***/
    private void callShopper(final String phoneNumber) {
        // An empty number only shows a toast, and the dialog is neither filled nor shown.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.call_phone_dialog_layout, null);
        final TextView phoneNum = (TextView) view.findViewById(R.id.mTvPhoneNumber);
        if (TextUtils.isEmpty(phoneNumber)) {
            CommonUtil.showToast(this, "号码无效，不能拨打!");
        } else {
            phoneNum.setText(phoneNumber);
            view.findViewById(R.id.mBtnCallPhone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                    // Without the CALL_PHONE permission, the tap only closes the dialog and no
                    // call starts; the permission is not requested here.
                    if (ActivityCompat.checkSelfPermission(ConfirmOrderInfoActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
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

            // Same sizing as buyerSpotDialog: a 1080-pixel display gives 900 for params.width and
            // 720 for the setLayout width.
            int mWidth = getWindowManager().getDefaultDisplay().getWidth();//宽度
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = mWidth - mWidth / 6;//宽度的 5/6
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);//宽度的 2/3
            mDialog.getWindow().setAttributes(params);
        }
    }


    /*** 获取余额 ***/
    private void getBalanceCoin() {
        // Runs right after initAdrData in onCreate, without its own loading dialog. The result
        // arrives asynchronously and updates both the label and iBalance.
        jsonObjectRequest.get("http://wallet-api.example/GetDataInterface/GetBalanceInterfaceNew.aspx?phone=" + userPhone, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try {
                    // Example: Balance_Duo "123.9" floors to iBalance 123. An empty string shows 0
                    // and leaves iBalance as it was.
                    String balance_Duo = response.getString("Balance_Duo");
                    if (!"".equals(balance_Duo)) {
                        double balance = Double.valueOf(balance_Duo);
                        iBalance = (int) Math.floor(balance);
                        mTvCoinBalance.setText(String.valueOf(iBalance));
                    } else {
                        mTvCoinBalance.setText("0");
                    }
                } catch (Exception e) {
                    // A missing key or unparsable number shows 0 but does not reset iBalance,
                    // which keeps its earlier value (0 if no response has set it).
                    mTvCoinBalance.setText("0");
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error likewise shows 0 and leaves iBalance unchanged, so later coin
                // checks compare against that stored value.
                mTvCoinBalance.setText("0");
            }
        });
    }


}
