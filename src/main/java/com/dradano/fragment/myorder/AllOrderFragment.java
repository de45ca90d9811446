/*
 * Lists the signed-in user's orders on a pager page and pays for a chosen order. Each time the
 * page becomes visible, it rebuilds its adapter around a bottom payment popup and calls initData.
 * initData GETs the order list by user id, turns each order and its products into list beans, and
 * keeps each order's raw JSON by id. When the popup confirms, settlementOrder sends the encrypted
 * password, the phone, the pay type and a one-order array, looking up that order's shop in the
 * stored JSON. A state of "0" opens the success screen and finishes the activity.
 */
package com.dradano.fragment.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.OrderPaySuccessActivity;
import com.dradano.R;
import com.dradano.adapter.OrderInfoAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.OrderListDataBean;
import com.dradano.entity.OrderTopAndBottom;
import com.dradano.model.OrderPayModel;
import com.dradano.entity.ProductOrderBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.wallet.Wallet_PassWordPopupWindow;
import com.dradano.widget.BottomPopupWindowDialog;
import com.dradano.widget.LoadingViewDialog;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllOrderFragment extends BaseFragment implements OrderInfoAdapter.MyOrderConfirmGoodsInterface, BottomPopupWindowDialog.ISettlementOrder {

    /**
     * Static handle reset to the newest instance on every onCreateView; it is not cleared anywhere
     * in this class.
     */
    public static AllOrderFragment allOrderFragment;

    private LinearLayout mLNoOrderInfo;
    private ListView mOrderInfoList;

    // 用户id
    private String userId = "";

    //支付下单
    private String account = "";

    /**
     * Overwritten for every parsed order, so after a load they describe the last order in the
     * list; settlementOrder uses them only when the paid order id is missing from mOrderJsonMap.
     */
    private String shopName = "";
    private String orderId = "";
    private int shopId = 0;

    // 订单id -> 订单信息
    private Map<String, JSONObject> mOrderJsonMap = new HashMap<>();

    private FrameLayout mFList;

    /**
     * Adapter, bean list and request helper are rebuilt on each visibility change, so they are
     * null until the page is first shown; onResume checks for that null.
     */
    private OrderInfoAdapter mOrderInfoAdapter;

    private List<OrderListDataBean> mOrderInfoListDataBeenList;

    private MyJsonObjectRequest jsonObjectRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_order_fragment_layout, container, false);

        allOrderFragment = this;

        initUIView(view);

        // The pager makes its first page visible before attaching it; that page loads here.

        if (getUserVisibleHint()) setUserVisibleHint(true);

        return view;
    }

    private void initUIView(View view){

        mFList = (FrameLayout) view.findViewById(R.id.mFList);
        mOrderInfoList = (ListView) view.findViewById(R.id.mOrderInfoList);
        mLNoOrderInfo = (LinearLayout) view.findViewById(R.id.mLNoOrderInfo);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The getActivity() check skips calls made before the fragment is attached; onCreateView
        // covers that case by calling this method again once the view exists.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null){
            UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(getContext());
            userId = userLoginInfoCACHE.getUserId();
            account = userLoginInfoCACHE.getAccount();

            // The popup reports confirmed payments back to settlementOrder through the
            // ISettlementOrder callback.
            BottomPopupWindowDialog bottomPopupWindow = new BottomPopupWindowDialog(getActivity());
            bottomPopupWindow.setmISettlementOrder(this);

            mOrderInfoAdapter = new OrderInfoAdapter(getActivity(), bottomPopupWindow);
            mOrderInfoListDataBeenList = new ArrayList<>();
            mOrderInfoAdapter.setMyOrderConfirmGoodsInterface(this);
            jsonObjectRequest = new MyJsonObjectRequest(getActivity());
            initData();
        }
    }

    public void initData(){

        // The dialog is shown before the network check and dismissed on each exit path: offline,
        // success, and request error.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getContext(), "网络未连接, 请检查");
        } else {
            jsonObjectRequest.get(Constant.sOrderListUrl + userId, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {

                    try {

                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }

                        // Only state "0" carries a list; any other state shows the empty-orders
                        // view.
                        String state = response.getString("state");

                        if (state.equals("0")) {

                            // A missing "result" throws into the catch below; the dialog is
                            // already dismissed by then, and the views stay as they were.
                            JSONArray jsonArray = (JSONArray) response.get("result");

                            int length = jsonArray.length();

                            if (jsonArray != null && length > 0) {

                                mFList.setVisibility(View.VISIBLE);
                                mLNoOrderInfo.setVisibility(View.GONE);

                                // Empties the previous load so that a reload replaces the rows
                                // instead of appending to them.
                                if (mOrderInfoListDataBeenList.size() > 0){
                                    mOrderInfoListDataBeenList.removeAll(mOrderInfoListDataBeenList);
                                }

                                for (int i = 0; i < length; i++) {

                                    JSONObject json = jsonArray.getJSONObject(i);

                                    OrderListDataBean type = new OrderListDataBean();

                                    JSONArray productSP = json.getJSONArray("products");

                                    // Example with two products of counts 2 and 3: allCount
                                    // becomes 5, sProductNum ends at 3 (the last product's count),
                                    // productNumall is 2, and sProductName is the first product's
                                    // name.
                                    int allCount = 0;
                                    int sProductNum = 0;
                                    String sProductName = "";

                                    // 商品信息
                                    for (int j = 0; j < (productSP.length()); j++) {
                                        JSONObject object = productSP.getJSONObject(j);
                                        ProductOrderBean op = new ProductOrderBean();
                                        int count = object.getInt("count");
                                        sProductNum = count;
                                        allCount += count;
                                        // Reads index 0 on every pass, so the summary name is
                                        // always the first product's, whatever j is.
                                        sProductName = productSP.getJSONObject(0).getString("product_name");
                                        op.setCount(count);
                                        op.setMs_product_id(object.getInt("ms_product_id"));
                                        op.setProduct_mark_id(object.getString("product_mark_id"));
                                        op.setProduct_image(object.getString("product_image"));
                                        op.setProduct_name(object.getString("product_name"));
                                        op.setSp_coin(object.getString("sp_coin"));
                                        op.setSp_price(object.getString("sp_price"));
                                        op.setSp_name(object.getString("sp_name"));
                                        // Each product bean also carries its parent order's id,
                                        // shop id and shop name.
                                        op.setOrderNo(json.getString("id"));
                                        op.setShopId(json.getString("shop_id"));
                                        op.setShopName(json.getString("shop_name"));
                                        type.addProduct(op);
                                    }

                                    // 订单相关信息
                                    OrderTopAndBottom otb = new OrderTopAndBottom();
                                    shopName = json.getString("shop_name");
                                    shopId = json.getInt("shop_id");
                                    orderId = json.getString("id");
                                    // Keyed by order id, so a duplicate id keeps the later order's
                                    // JSON. The map is never cleared, so entries from earlier
                                    // loads stay and can still be looked up.
                                    mOrderJsonMap.put(orderId, json);
                                    otb.setShopName(json.getString("shop_name"));
                                    otb.setShopId(json.getInt("shop_id"));
                                    otb.setMoney(json.getDouble("all_price"));
                                    otb.setNumber(allCount);
                                    otb.setOid(json.getString("id"));
                                    otb.setOrderstate(json.getInt("order_state"));
                                    otb.setScore(json.getDouble("all_coin"));
                                    otb.setYunfei(json.getDouble("all_shipment"));
                                    otb.setShipment_code(json.getString("shipment_code"));
                                    otb.setRefund(json.getInt("refund"));
                                    otb.setIsSpot(json.getInt("is_spot"));
                                    otb.setProductName(sProductName);
                                    otb.setProductNum(sProductNum);
                                    otb.setProductNumall(productSP.length());
                                    // The same summary object serves as both the header and the
                                    // footer of the order row.
                                    type.setTop(otb);
                                    type.setBottom(otb);

                                    mOrderInfoListDataBeenList.add(type);

                                    // The adapter receives the whole growing list and is re-set on
                                    // each pass; after the loop it holds every order.
                                    mOrderInfoAdapter.addOrderInfo(1,
                                            0, mOrderInfoListDataBeenList);

                                    mOrderInfoList.setAdapter(mOrderInfoAdapter);

                                    mOrderInfoAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // 没有订单信息
                                mFList.setVisibility(View.GONE);
                                // An empty "result" array lands here, so the page shows the empty
                                // view instead of the list.
                                mLNoOrderInfo.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A non-"0" state hides the list even if an earlier load had filled
                            // it.
                            mFList.setVisibility(View.GONE);
                            mLNoOrderInfo.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        // A parse error part way through leaves the orders added so far on screen.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // A network or server error only shows a toast; the list keeps its earlier
                    // contents.
                    CommonUtil.showToast(getActivity(), "请求失败");
                }
            });
        }
    }

    @Override
    public void onResume() {
        // Reloads on resume only after a load that produced rows. The first load comes from
        // setUserVisibleHint, and an empty result is never retried from here.
        if (mOrderInfoListDataBeenList != null && mOrderInfoListDataBeenList.size() > 0) {
            initData();
        }
        super.onResume();
    }

    private Wallet_PassWordPopupWindow wallet_passWordPopupWindow;

    /**
     * Opens the password popup for confirming receipt and hands it the order id and shop ids.
     */
    @Override
    public void doConfirmGoods(int iType, String orderId, final String shopIds) {
        wallet_passWordPopupWindow = new Wallet_PassWordPopupWindow(getActivity(), "",
                "进行确认收货", 3);
        wallet_passWordPopupWindow.setdata(orderId, shopIds);
    }


    @Override
    public void settlementOrder(String inputPwd, final int pType, final OrderPayModel payOrderBean) {

        // Same pattern as initData: the dialog is shown first, then dismissed on the offline,
        // response and error paths.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getContext(), "网络未连接, 请检查");
        } else {

            Map<String, String> mParams = new HashMap<>();
            // The typed password is sent only as the output of TymLock.AESLockWithKey; it never
            // appears in the params as entered.
            mParams.put("payPwd", TymLock.AESLockWithKey("PAY_PWD_AES_KEY", inputPwd, 4));
            mParams.put("phone", account);
            mParams.put("payType", String.valueOf(pType));

            List<Map<String, Object>> hashMapList = new ArrayList<>();

            Map<String, Object> hashMap = new HashMap<>();
            // With the order's JSON found, the shop name and id come from it and the order id from
            // the bean. Example: paying "A12" after a load ending with "B7" uses A12's shop when
            // A12 is in the map; otherwise it falls back to B7's shop name, shop id and order id.
            JSONObject orderJson = mOrderJsonMap.get(payOrderBean.getsOrderId());
            String payShopName = orderJson != null ? orderJson.optString("shop_name") : shopName;
            int payShopId = orderJson != null ? orderJson.optInt("shop_id") : shopId;
            String payOrderId = orderJson != null ? payOrderBean.getsOrderId() : orderId;
            // The detail reads as the shop name followed by the product info in 【】 brackets, for
            // example "Shop【Tea x2】".
            hashMap.put("detail", payShopName + "【" + payOrderBean.getsProductInfo() + "】");
            hashMap.put("shopId", payShopId);
            hashMap.put("orderId", payOrderId);
            hashMap.put("shopPhone", payOrderBean.getsShopPhone());
            hashMap.put("productInfo", payOrderBean.getsProductInfo());
            hashMapList.add(hashMap);

            // "orders" is sent as a JSON array string holding exactly one order object.
            mParams.put("orders", JSON.toJSONString(hashMapList));

            CustomRequest customRequest = new CustomRequest(getContext(), 1,
                    Constant.sUpdateOrderToPaymentUrl, mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }

                        // getJSONArray throws if "result" is absent; the exception is only logged
                        // after the dialog closes, so the user sees no message.
                        JSONArray resultArray = response.getJSONArray("result");
                        if (resultArray != null && resultArray.length() > 0) {

                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject object = (JSONObject) resultArray.get(i);
                                String state = object.getString("state");
                                // The value is not kept, but a missing or non-numeric shopId
                                // throws here and skips the toast for this entry and for all the
                                // entries after it.
                                object.getLong("shopId");
                                String err = object.getString("err");

                                // States "0" to "4" each map to one outcome, and "3" shows the
                                // server's err text. Any other state shows nothing. On "0" the
                                // success screen gets the order id, pay type and totals, and the
                                // host activity finishes.
                                if (state.equals("0")){
                                    CommonUtil.showToast(getContext(), "支付成功");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("payOrderId", payOrderBean.getsOrderId());
                                    bundle.putInt("payWay", pType);
                                    bundle.putDouble("payCountMoney", payOrderBean.getdCountPrice());
                                    bundle.putDouble("payCountCoin", payOrderBean.getdCountCoin());
                                    readyGo(OrderPaySuccessActivity.class, bundle);
                                    getActivity().finish();
                                } else if (state.equals("1")){
                                    CommonUtil.showToast(getContext(), "支付错误");
                                } else if (state.equals("2")){
                                    CommonUtil.showToast(getContext(), "支付密码错误");
                                } else if (state.equals("3")){
                                    CommonUtil.showToast(getContext(), err);
                                } else if (state.equals("4")){
                                    CommonUtil.showToast(getContext(), "支付订单重复");
                                }
                            }
                        } else {
                            // An empty result array counts as a payment anomaly.
                            CommonUtil.showToast(getContext(), "支付异常");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // A transport or server error only closes the dialog and shows a toast; no
                    // payment state changes here.
                    CommonUtil.showToast(getContext(), "请求失败");
                }
            });
            // Nothing is sent until the request is added to the queue held by ApplicationManage.
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }

    }
}
