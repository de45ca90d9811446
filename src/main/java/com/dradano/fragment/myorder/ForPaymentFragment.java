/*
 * Lists the user's unpaid orders and pays them, either one at a time or several merged into one
 * request. On each visible hint setUserVisibleHint resets the static merge totals, hides the
 * merged-pay button, and registers this fragment with a new BottomPopupWindowDialog so the dialog
 * can call settlementOrder; it then calls initData, which fetches the orders and builds one row
 * per order. Static showallpay adds an order to the merge set or removes one, keeping the count
 * and the money, shipment and coin totals, and shows the merged-pay button once more than one
 * order is selected. Clicking that button opens the pay dialog with the summed totals.
 * settlementOrder then posts the chosen orders and, if any of them is paid, opens the success
 * screen and finishes the activity.
 */
package com.dradano.fragment.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.OrderPaySuccessActivity;
import com.dradano.R;
import com.dradano.adapter.OrderInfoAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.OrderListDataBean;
import com.dradano.entity.OrderTopAndBottom;
import com.dradano.entity.PayOrderBean;
import com.dradano.model.OrderPayModel;
import com.dradano.entity.ProductOrderBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.BottomPopupWindowDialog;
import com.dradano.widget.LoadingViewDialog;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 待付款
 */
public class ForPaymentFragment extends BaseFragment implements BottomPopupWindowDialog.ISettlementOrder {

    /**
     * Set in onCreateView and cleared in onDestroy only when it still points at this instance.
     */
    public static ForPaymentFragment forPaymentFragment;

    private LinearLayout mLNoOrderInfo;
    private FrameLayout mFList;
    private ListView mOrderInfoList;
    //合并订单支付按钮
    private static Button mBtnTogetherPay;
    //记录合并订单详情和一个合并订单的Id集合
    private static int num = 0;
    /**
     * Static so that showallpay, which has no instance, can reach it. It is created anew on each
     * visible hint, so showallpay must not run before the first visible hint.
     */
    private static List<PayOrderBean> payOrderBeanList;
    //记录合并订单金币钱和平台币总价
    private static double allmoney = 0;
    /**
     * allmoney plus allshipment is the cash total the merged-pay button passes on, e.g. prices
     * 10.0 and 5.0 with shipments 2.0 and 0.0 give 17.0; allcoin is passed separately as the coin
     * total.
     */
    private static double allshipment = 0;
    private static double allcoin = 0;
    /**
     * Rebuilt on every visible hint and given this fragment through setmISettlementOrder, which is
     * how the pay dialog reaches settlementOrder.
     */
    private BottomPopupWindowDialog bottomPopupWindow;
    private MyJsonObjectRequest jsonObjectRequest;
    private List<OrderListDataBean> mOrderInfoListDataBeenList;
    private String userId = "";
    /**
     * Account from the login cache, sent as the phone parameter when paying.
     */
    private String account = "";
    private OrderInfoAdapter mOrderInfoAdapter;
    /**
     * Chooses what settlementOrder sends. When true, and the bean passed in names no order (the
     * merged-pay button's), every order in payOrderBeanList is sent; otherwise only the bean passed
     * in. Only the merged-pay button sets it, and a row's own pay comes after it with its order id.
     */
    private boolean isheping = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_order_fragment_layout, container, false);
        forPaymentFragment = this;
        initUIView(view);
        // The pager makes its first page visible before attaching it; that page loads here.
        if (getUserVisibleHint()) setUserVisibleHint(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The button is static, so it is nulled along with the view and does not keep the
        // destroyed layout; the instance field is cleared later, in onDestroy.
        mBtnTogetherPay = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (forPaymentFragment == this) {
            forPaymentFragment = null;
        }
    }


    private void initUIView(View view) {
        mFList = (FrameLayout) view.findViewById(R.id.mFList);
        mOrderInfoList = (ListView) view.findViewById(R.id.mOrderInfoList);
        mBtnTogetherPay = (Button) view.findViewById(R.id.mBtnTogetherPay);
        mLNoOrderInfo = (LinearLayout) view.findViewById(R.id.mLNoOrderInfo);

        mBtnTogetherPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderPayModel orderPayModel = new OrderPayModel();
                // The model gets the merged totals but no order id, and that missing id is what
                // lets settlementOrder tell a merged payment from a single one.
                orderPayModel.setdCountPrice(allmoney + allshipment);
                orderPayModel.setdCountCoin(allcoin);
                isheping = true;
                bottomPopupWindow.showPayDialog(0, mBtnTogetherPay, orderPayModel);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null) {
            // The merge state is static and is zeroed here along with a new empty
            // payOrderBeanList, so each visit starts with no orders selected and the button
            // hidden.
            num = 0;
            allmoney = 0;
            allshipment = 0;
            allcoin = 0;
            if (mBtnTogetherPay != null) {
                mBtnTogetherPay.setVisibility(View.GONE);
            }
            UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(getContext());
            userId = userLoginInfoCACHE.getUserId();
            account = userLoginInfoCACHE.getAccount();
            bottomPopupWindow = new BottomPopupWindowDialog(getActivity());
            bottomPopupWindow.setmISettlementOrder(this);
            mOrderInfoAdapter = new OrderInfoAdapter(getActivity(), bottomPopupWindow);
            mOrderInfoListDataBeenList = new ArrayList<>();
            payOrderBeanList = new ArrayList<>();
            jsonObjectRequest = new MyJsonObjectRequest(getContext());
            initData();
        }
    }

    public void initData() {
        // Every exit path dismisses the loading dialog, which may be null.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getContext(), "网络未连接, 请检查");
            return;
        } else {
            // The user id is appended to the unpaid-order URL with no separator or encoding.
            jsonObjectRequest.get(Constant.sUpPayOrderListUrl + userId, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        String state = response.getString("state");
                        if (state.equals("0")) {
                            JSONArray jsonArray = (JSONArray) response.get("result");
                            int length = jsonArray.length();
                            if (jsonArray == null || length <= 0) {
                                mFList.setVisibility(View.GONE);
                                mLNoOrderInfo.setVisibility(View.VISIBLE);
                            } else {
                                mFList.setVisibility(View.VISIBLE);
                                mLNoOrderInfo.setVisibility(View.GONE);
                                // Removing the list from itself empties it, so a reload replaces
                                // the rows instead of appending to them.
                                if (mOrderInfoListDataBeenList != null && mOrderInfoListDataBeenList.size() > 0) {
                                    mOrderInfoListDataBeenList.removeAll(mOrderInfoListDataBeenList);
                                }
                                for (int i = 0; i < length; i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    OrderListDataBean type = new OrderListDataBean();
                                    JSONArray productSP = json.getJSONArray("products");
                                    // allCount sums the counts of all products, e.g. 1 and 4 give
                                    // 5. sProductNum ends as the last product's count and
                                    // sProductName is always the first product's name; showallpay
                                    // later builds the detail text from these two.
                                    int allCount = 0;
                                    String sProductName = "";
                                    int sProductNum = 0;
                                    for (int j = 0; j < productSP.length(); j++) {
                                        JSONObject object = productSP.getJSONObject(j);
                                        ProductOrderBean op = new ProductOrderBean();
                                        int count = object.getInt("count");
                                        sProductNum = count;
                                        allCount += count;
                                        sProductName = productSP.getJSONObject(0).getString("product_name");
                                        op.setCount(count);
                                        op.setProduct_image(object.getString("product_image"));
                                        op.setProduct_name(object.getString("product_name"));
                                        op.setSp_coin(object.getString("sp_coin"));
                                        op.setSp_price(object.getString("sp_price"));
                                        op.setSp_name(object.getString("sp_name"));
                                        op.setOrderNo(json.getString("id"));
                                        op.setShopId(json.getString("shop_id"));
                                        op.setShopName(json.getString("shop_name"));
                                        // Each product is marked with order state 1 while the
                                        // header below gets 0; both are fixed values, not read
                                        // from the response.
                                        op.setOrderstate(1);
                                        type.addProduct(op);
                                    }
                                    OrderTopAndBottom otb = new OrderTopAndBottom();
                                    otb.setShopName(json.getString("shop_name"));
                                    otb.setShopId(json.getInt("shop_id"));
                                    otb.setMoney(json.getDouble("all_price"));
                                    otb.setNumber(allCount);
                                    otb.setOid(json.getString("id"));
                                    otb.setOrderstate(0);
                                    otb.setScore(json.getDouble("all_coin"));
                                    // shopPhone and is_seckill are required here. If an order
                                    // lacks either, the getter throws and the catch stops building
                                    // rows at that order.
                                    otb.setShopPhone(json.getString("shopPhone"));
                                    otb.setIsSeckill(json.getInt("is_seckill"));
                                    otb.setYunfei(json.getDouble("all_shipment"));
                                    otb.setRefund(json.getInt("refund"));
                                    otb.setProductName(sProductName);
                                    otb.setProductNum(sProductNum);
                                    otb.setProductNumall(productSP.length());
                                    // One OrderTopAndBottom object is both header and footer, and
                                    // it is the bean showallpay later receives.
                                    type.setTop(otb);
                                    type.setBottom(otb);
                                    mOrderInfoListDataBeenList.add(type);
                                    // The whole list is passed again after each added order;
                                    // setAdapter and notifyDataSetChanged also run once per order.
                                    mOrderInfoAdapter.addOrderInfo(0, 1, mOrderInfoListDataBeenList);
                                    mOrderInfoList.setAdapter(mOrderInfoAdapter);
                                    mOrderInfoAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A state other than "0" shows the empty panel, the same as an empty
                            // result.
                            mOrderInfoList.setVisibility(View.GONE);
                            mFList.setVisibility(View.GONE);
                            mLNoOrderInfo.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getContext(), "请求失败");
                }
            });
        }

    }

    /**
     * Takes "add" or "del" and an order's header bean. Any other string still builds the bean and
     * updates the button, but changes no totals. The detail text is the shop name followed by the
     * first product's name and the last product's count in 【】, with 等 appended when the order has
     * more than one product, e.g. a two-product order gives Shop【Tea-3】等.
     */
    public static void showallpay(String info, OrderTopAndBottom infos) {
        String sDetail;
        int nums = infos.getProductNumall();
        if (nums > 1) {
            sDetail = infos.getShopName() + "【" + infos.getProductName() + "-"
                    + infos.getProductNum() + "】" + "等";
        } else {
            sDetail = infos.getShopName() + "【" + infos.getProductName() + "-"
                    + infos.getProductNum() + "】";
        }
        // The bean is built on every call but kept only for "add".
        PayOrderBean payOrderBean = new PayOrderBean();
        payOrderBean.setDetailName(sDetail);
        payOrderBean.setOrderId(infos.getOid());
        payOrderBean.setlShopId((long) infos.getShopId());
        payOrderBean.setShopPhone(infos.getShopPhone());
        payOrderBean.setProductInfo(infos.getProductName());
        if (info.equals("add")) {//合并订单
            payOrderBeanList.add(payOrderBean);
            num++;
            allcoin += infos.getScore();
            allmoney += infos.getMoney();
            allshipment += infos.getYunfei();
        } else if (info.equals("del")) {//移出合并订单
            // Removal subtracts the same amounts that "add" summed and drops the first bean whose
            // order id matches, so each order's "add" and "del" must come in pairs to keep num and
            // the totals right. For example, adding A (10) and then B (5) gives num 2 and allmoney
            // 15; removing A leaves 1 and 5.
            num--;
            allcoin -= infos.getScore();
            allmoney -= infos.getMoney();
            allshipment -= infos.getYunfei();
            for(int i = 0;i<payOrderBeanList.size();i++){
                if(payOrderBeanList.get(i).getOrderId().equals(infos.getOid())){
                    payOrderBeanList.remove(i);
                    break;
                }
            }

        }
        // The merged-pay button appears only when two or more orders are selected. The button is
        // nulled in onDestroyView, so this needs the view to exist.
        if (num > 1) {
            mBtnTogetherPay.setVisibility(View.VISIBLE);
        } else {
            mBtnTogetherPay.setVisibility(View.GONE);
        }
    }

    /**
     * The pay dialog calls this with the entered password, a pay type and the totals model. It
     * posts payPwd, phone, payType and an orders JSON array, then checks every entry of the
     * result. State "0" marks the payment as made, while states "1" to "4" each show a toast.
     * After the loop, a payment that was made opens OrderPaySuccessActivity and finishes the host
     * activity.
     */
    @Override
    public void settlementOrder(String inputPwd, final int pType, final OrderPayModel payOrderBean) {


        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        // 1、验证是否有可用网络
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getContext(), "网络未连接, 请检查");
            return;
        } else {
            Map<String, String> mParams = new HashMap<>();
            // The entered password is sent as the value TymLock.AESLockWithKey returns for it, not
            // as typed.
            mParams.put("payPwd", TymLock.AESLockWithKey("PAY_PWD_KEY_PLACEHOLDER", inputPwd, 4));
            mParams.put("phone", account);
            mParams.put("payType", String.valueOf(pType));
            // orders is always a list, even for a single order, so the server receives the same
            // shape from both branches.
            List<Map<String, Object>> hashMapList = new ArrayList<>();
            Map<String, Object> hashMap = new HashMap<>();
            if (isheping && payOrderBean.getsOrderId() == null) {
                // Each selected PayOrderBean becomes one map, in the order the orders were added;
                // if none were added, the array is empty.
                int size = payOrderBeanList.size();
                for (int i = 0; i < size; i++) {
                    PayOrderBean payOrderBeans = payOrderBeanList.get(i);
                    // A new map per order; reusing one map would make every list entry the same
                    // object, holding the last order's values.
                    hashMap = new HashMap<>();
                    hashMap.put("detail", payOrderBeans.getDetailName());
                    hashMap.put("shopId", payOrderBeans.getlShopId());
                    hashMap.put("orderId", payOrderBeans.getOrderId());
                    hashMap.put("shopPhone", payOrderBeans.getShopPhone());
                    hashMap.put("productInfo", payOrderBeans.getProductInfo());
                    hashMapList.add(hashMap);
                }
            } else {
                // The single-order branch reads the same five fields from the model the dialog
                // passed in.
                hashMap.put("detail", payOrderBean.getsDetailName());
                hashMap.put("shopId", payOrderBean.getiShopId());
                hashMap.put("orderId", payOrderBean.getsOrderId());
                hashMap.put("shopPhone", payOrderBean.getsShopPhone());
                hashMap.put("productInfo", payOrderBean.getsProductInfo());
                hashMapList.add(hashMap);
            }
            // fastjson turns the list into a JSON string, so orders travels as one string form
            // parameter.
            mParams.put("orders", JSON.toJSONString(hashMapList));
            CustomRequest customRequest = new CustomRequest(getContext(), Request.Method.POST, Constant.sUpdateOrderToPaymentUrl, mParams
                    , new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        // A missing result array throws; the catch only logs it, and the loading
                        // dialog has already been dismissed.
                        JSONArray resultArray = response.getJSONArray("result");

                        if (resultArray != null && resultArray.length() > 0) {
                            boolean paid = false;
                            // Every entry is checked, so a merged payment can show one toast per
                            // failed order while any success still counts; e.g. states "0" and "2"
                            // show the wrong-password toast and then the success screen.
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject object = (JSONObject) resultArray.get(i);
                                String state = object.getString("state");
                                // The shopId value is read but not kept; a missing key throws and
                                // ends handling of the response.
                                object.getLong("shopId");
                                String err = object.getString("err");
                                if (state.equals("0")) {
                                    paid = true;
                                } else if (state.equals("1")) {
                                    CommonUtil.showToast(getContext(), "支付错误");
                                } else if (state.equals("2")) {
                                    CommonUtil.showToast(getContext(), "支付密码错误");

                                } else if (state.equals("3")) {
                                    CommonUtil.showToast(getContext(), err);

                                } else if (state.equals("4")) {
                                    CommonUtil.showToast(getContext(), "支付订单重复");
                                }
                            }
                            if (paid) {
                                CommonUtil.showToast(getContext(), "支付成功");
                                Bundle bundle = new Bundle();
                                // In merged mode the model has no order id, so payOrderId is null,
                                // while the totals are the merged sums set by the button.
                                bundle.putString("payOrderId", payOrderBean.getsOrderId());
                                bundle.putInt("payWay", pType);
                                bundle.putDouble("payCountMoney", payOrderBean.getdCountPrice());
                                bundle.putDouble("payCountCoin", payOrderBean.getdCountCoin());
                                readyGo(OrderPaySuccessActivity.class, bundle);
                                // Finishing the activity also closes the order list, so the user
                                // is left on the success screen.
                                getActivity().finish();
                            }
                        } else {
                            CommonUtil.showToast(getContext(), "支付异常");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
                    , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // A failed request only shows a toast; the dialog is dismissed and no order
                    // state changes on screen.
                    CommonUtil.showToast(getContext(), "请求失败");
                }
            });
            // 3、将requests放入到队列中
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }
    }
}
