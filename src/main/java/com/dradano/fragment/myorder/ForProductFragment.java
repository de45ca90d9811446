/*
 * Shows the user's orders awaiting receipt and lets the user confirm receipt with a payment
 * password. When the fragment becomes visible, setUserVisibleHint builds a fresh adapter, list and
 * request helper, reads the user id and account from the login cache, and calls initData. initData
 * fetches the orders for that user id and turns each JSON order into an OrderListDataBean for the
 * ListView. The adapter calls back into doConfirmGoods, whose password dialog hands the digits to
 * startPay. startPay posts the confirmation and reloads the list through initData when the server
 * reports success.
 */
package com.dradano.fragment.myorder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.R;
import com.dradano.adapter.OrderInfoAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.OrderListDataBean;
import com.dradano.entity.OrderTopAndBottom;
import com.dradano.entity.ProductOrderBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.BottomPopupWindowDialog;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：我的订单中待收货
 */
public class ForProductFragment extends BaseFragment implements OrderInfoAdapter.MyOrderConfirmGoodsInterface{

    /**
     * Set in onCreateView and cleared in onDestroyView only while it still points at this
     * instance, so destroying an older instance cannot wipe a newer instance's reference.
     */
    public static ForProductFragment forProductFragment = null;
    private FrameLayout mFList;
    private ListView mOrderInfoList;
    private LinearLayout mLNoOrderInfo;
    private MyJsonObjectRequest jsonObjectRequest;
    private OrderInfoAdapter mOrderInfoAdapter;
    private List<OrderListDataBean> mOrderInfoListDataBeenList;
    /**
     * userId and phone start empty and are filled from the login cache each time the page becomes
     * visible. initData appends userId to the list URL and startPay sends phone, so both rely on
     * setUserVisibleHint having run with an activity attached.
     */
    private String  userId =  "";
    private String  phone =  "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_order_fragment_layout, container, false);
        forProductFragment = this;
        initUIView(view);
        // The pager makes its first page visible before attaching it; that page loads here.
        if (getUserVisibleHint()) setUserVisibleHint(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (forProductFragment == this) {
            forProductFragment = null;
        }
        super.onDestroyView();
    }

    //初始化布局
    private void initUIView(View view) {
        mFList = (FrameLayout) view.findViewById(R.id.mFList);
        mOrderInfoList = (ListView) view.findViewById(R.id.mOrderInfoList);
        mLNoOrderInfo = (LinearLayout) view.findViewById(R.id.mLNoOrderInfo);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity() is null before attachment, and the pager may set the hint then;
        // onCreateView repeats the call once the view exists. Each visible transition replaces the
        // adapter and the list and reloads, so coming back to this tab always refetches.
        if (isVisibleToUser && getActivity() != null) {

            //底部弹出框
            BottomPopupWindowDialog bottomPopupWindow = new BottomPopupWindowDialog(getActivity());

            mOrderInfoAdapter = new OrderInfoAdapter(getActivity(), bottomPopupWindow);
            mOrderInfoListDataBeenList = new ArrayList<>();
            // Registers this fragment so that the adapter's confirm-receipt action reaches
            // doConfirmGoods.
            mOrderInfoAdapter.setMyOrderConfirmGoodsInterface(this);
            jsonObjectRequest = new MyJsonObjectRequest(getContext());
            UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(getContext());
            userId = userLoginInfoCACHE.getUserId();
            phone = userLoginInfoCACHE.getAccount();
            initData();

        }
    }


    public void initData(){

        // The loading dialog is shown before the connectivity check and dismissed on each exit
        // path: no network, success and request error.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if(loadingViewDialog != null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getContext(), "网络未连接, 请检查");
            return;
        }

        jsonObjectRequest.get(Constant.sDeliveredOrderListUrl + userId, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try{
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }
                    // State "0" means the call succeeded. Any other state, or an empty result
                    // array, hides the list and shows the no-orders layout instead.
                    String state = response.getString("state");

                    if(state.equals("0")){
                        //解析返回的数据
                        JSONArray jsonArray = response.getJSONArray("result");

                        int length=jsonArray.length();

                        if(jsonArray!=null&&length>0) {

                            mFList.setVisibility(View.VISIBLE);

                            mLNoOrderInfo.setVisibility(View.GONE);

                            // Drops the orders from the previous load, so a reload replaces the
                            // list instead of appending to it.
                            if (mOrderInfoListDataBeenList.size() > 0) {
                                mOrderInfoListDataBeenList.removeAll(mOrderInfoListDataBeenList);
                            }

                            for (int i = 0; i < length; i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                OrderListDataBean type = new OrderListDataBean();
                                JSONArray productSP = json.getJSONArray("products");
                                // For each order, allCount sums the counts of all its products,
                                // sProductNum ends as the last product's count, and sProductName
                                // is the first product's name. For example, products with counts 2
                                // and 3 give allCount 5 and sProductNum 3.
                                int allCount = 0;
                                String sProductName = "";
                                int sProductNum = 0;
                                for (int j = 0; j < productSP.length(); j++) {
                                    JSONObject object = productSP.getJSONObject(j);
                                    ProductOrderBean op = new ProductOrderBean();
                                    sProductNum = object.getInt("count");
                                    allCount += object.getInt("count");
                                    sProductName = productSP.getJSONObject(0).getString("product_name");
                                    op.setCount(object.getInt("count"));
                                    op.setProduct_image(object.getString("product_image"));
                                    op.setProduct_name(object.getString("product_name"));
                                    op.setSp_coin(object.getString("sp_coin"));
                                    op.setSp_price(object.getString("sp_price"));
                                    op.setSp_name(object.getString("sp_name"));

                                    // The order-level id, shop id and shop name are copied onto
                                    // each product, so each product row carries the identity of
                                    // its order.
                                    op.setOrderNo(json.getString("id"));
                                    op.setShopId(json.getString("shop_id"));
                                    op.setShopName(json.getString("shop_name"));
                                    type.addProduct(op);
                                }
                                OrderTopAndBottom otb = new OrderTopAndBottom();
                                otb.setShopName(json.getString("shop_name"));
                                otb.setShopId(json.getInt("shop_id"));
                                otb.setMoney(json.getDouble("all_price"));
                                otb.setNumber(allCount);
                                otb.setOid(json.getString("id"));
                                // Marks every order on this page as awaiting receipt; the
                                // pending-shipment page uses 1 instead.
                                otb.setOrderstate(2);    //添加订单状态,待收货;

                                otb.setScore(json.getDouble("all_coin"));
                                otb.setYunfei(json.getDouble("all_shipment"));
                                otb.setShipment_code(json.getString("shipment_code"));
                                otb.setRefund(json.getInt("refund"));
                                otb.setProductName(sProductName);
                                otb.setProductNum(sProductNum);
                                otb.setProductNumall(productSP.length());

                                // The same OrderTopAndBottom object serves as both the header and
                                // the footer of the order row.
                                type.setTop(otb);
                                type.setBottom(otb);
                                mOrderInfoListDataBeenList.add(type);
                                // The adapter receives the whole list after each order is added,
                                // with the arguments 4 and 0 that this page passes, so the
                                // ListView shows every parsed order once the loop ends.
                                mOrderInfoAdapter.addOrderInfo(4, 0, mOrderInfoListDataBeenList);
                                mOrderInfoList.setAdapter(mOrderInfoAdapter);
                                mOrderInfoAdapter.notifyDataSetChanged();
                            }

                        }else{
                            mFList.setVisibility(View.GONE);
                            mLNoOrderInfo.setVisibility(View.VISIBLE);
                        }
                    }else{
                        mFList.setVisibility(View.GONE);
                        mLNoOrderInfo.setVisibility(View.VISIBLE);
                    }
                }catch(Exception e){
                    // A missing key or a type mismatch in the JSON stops parsing here. The dialog
                    // was already dismissed at the top of the try, and orders parsed before the
                    // failure stay shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if(loadingViewDialog != null){
                    loadingViewDialog.dismiss();
                }
                // A failed request leaves the current list and the layout visibility unchanged and
                // only shows a toast.
                CommonUtil.showToast(getContext(), "请求失败");
            }
        });
    }

    //确认收货
    @Override
    public void doConfirmGoods(int iType, final String orderId,final String shopId) {
        //确认收货密码框
        final SecurityDialog mSecurityDialog = new SecurityDialog(getContext());
        // A tap outside the dialog does not close it, so the user leaves it through backView.
        mSecurityDialog.setCanceledOnTouchOutside(false);
        mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String PassWord, Context mContext) {
                // The dialog delivers the digits with commas between them, and removing the commas
                // gives the plain password: "1,2,3" becomes "123".
                String inputPwd = PassWord.replace(",", "");
                startPay(inputPwd,orderId,shopId);

            }

            @Override
            public void backView() {
                mSecurityDialog.dismiss();
            }

            @Override
            public void forgetPwd(Context context) {
                // Opens the forgot-payment-password screen through BaseFragment's readyGo.
                readyGo(Wallet_ForgetToPayThePasswordActivity.class);  //去忘记支付密码页面
            }
        });
        mSecurityDialog.show();
    }

    //确认订单
    private void startPay(String inputPwd,String orderId,String shopId){
        // Same loading and connectivity handling as initData; with no network, nothing is posted.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getContext(), "网络未连接, 请检查");
            return;
        }

        Map<String, String> mParams = new HashMap<String, String>();
        mParams.put("shopId", shopId);
        mParams.put("orderId", orderId);
        // The password is encrypted with TymLock.AESLockWithKey before it is sent. The shop id,
        // order id and phone go as plain form values.
        mParams.put("payPwd", TymLock.AESLockWithKey("meizhifu",inputPwd,4));  //加密
        mParams.put("phone", phone);

        // CustomRequest posts the form map to the confirm URL. Unlike the helper used in initData,
        // it is not sent until it is queued at the end of this method.
        CustomRequest customRequest = new CustomRequest(getContext(), Request.Method.POST, Constant.sUpdateOrderToConfirmUrl, mParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }

                    String state = jsonObject.getString("state");
                    String result = jsonObject.getString("result");
                    // On state "0" the list is refetched so that it reflects the confirmed order,
                    // and the server's result text is shown. States "1" and "2" only show that
                    // text, and any other state shows nothing.
                    if (state.equals("0")) {
                        initData();
                        CommonUtil.showToast(getContext(),result);
                    } else if (state.equals("1")) {
                        CommonUtil.showToast(getContext(),result);
                    }else if(state.equals("2")){
                        CommonUtil.showToast(getContext(),result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(getContext(), "请求失败");
            }
        });
        // The request is added to the application-wide Volley queue here; building it does not
        // send it.
        ApplicationManage.getInstance().addToRequestQueue(customRequest);
    }
}
