/*
 * Shows the user's orders awaiting shipment. Each time the fragment becomes visible,
 * setUserVisibleHint builds a fresh adapter, list and request helper, reads the user id from the
 * login cache and calls initData. initData fetches the pending-shipment orders for that id and
 * turns each JSON order into an OrderListDataBean shown in the ListView. onResume reloads only
 * once orders are already held. No confirm-receipt callback is registered with the adapter.
 */
package com.dradano.fragment.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.dradano.R;
import com.dradano.adapter.OrderInfoAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.OrderListDataBean;
import com.dradano.entity.OrderTopAndBottom;
import com.dradano.entity.ProductOrderBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.BottomPopupWindowDialog;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述：我的订单中待发货
 */
public class ForSendProductFragment extends BaseFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView only while it still refers to this
     * instance, so destroying an older instance leaves a newer one's reference intact.
     */
    public static ForSendProductFragment forSendProductFragment = null;
    private FrameLayout mFList;
    private ListView mOrderInfoList;
    private LinearLayout mLNoOrderInfo;
    private MyJsonObjectRequest jsonObjectRequest;
    private OrderInfoAdapter mOrderInfoAdapter;
    private List<OrderListDataBean> mOrderInfoListDataBeenList;
    /**
     * Empty until the page first becomes visible; initData appends it to the list URL.
     */
    private String  userId =  "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_order_fragment_layout, container, false);
        forSendProductFragment = this;
        initUIView(view);
        // The pager makes its first page visible before attaching it; that page loads here.
        if (getUserVisibleHint()) setUserVisibleHint(true);
        return view;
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
        // The hint can arrive before the activity is attached, so loading waits until
        // getActivity() is non-null; onCreateView repeats the call after inflating.
        if (isVisibleToUser && getActivity() != null) {
            //底部弹出框
            BottomPopupWindowDialog bottomPopupWindow = new BottomPopupWindowDialog(getActivity());

            mOrderInfoAdapter = new OrderInfoAdapter(getActivity(), bottomPopupWindow);
            mOrderInfoListDataBeenList = new ArrayList<>();

            jsonObjectRequest = new MyJsonObjectRequest(getContext());

            // Only the user id is read, because this page sends no phone number.
            userId = new UserLoginInfoCACHE(getActivity()).getUserId();

            initData();
        }
    }


    public void initData(){

        // The loading dialog is shown first and dismissed on the no-network, success and error
        // paths alike.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if(loadingViewDialog != null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getContext(), "网络未连接, 请检查");
            return;
        }

        jsonObjectRequest.get(Constant.sUpDeliverOrderListUrl + userId, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try{
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }
                    //解析返回的数据
                    String state = response.getString("state");

                    // Any state other than "0", or an empty result array, shows the no-orders
                    // layout in place of the list.
                    if(state.equals("0")){
                        //解析返回的数据
                        JSONArray jsonArray = (JSONArray) response.get("result");

                        int length=jsonArray.length();

                        if(jsonArray!=null&&length>0) {

                            mFList.setVisibility(View.VISIBLE);

                            mLNoOrderInfo.setVisibility(View.GONE);

                            // Clears the previous load, so a refresh from onResume replaces the
                            // orders instead of duplicating them.
                            if (mOrderInfoListDataBeenList.size() > 0) {
                                mOrderInfoListDataBeenList.removeAll(mOrderInfoListDataBeenList);
                            }

                            for (int i = 0; i < length; i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                OrderListDataBean type = new OrderListDataBean();
                                JSONArray productSP = json.getJSONArray("products");
                                // allCount totals the counts of all products, sProductNum keeps
                                // the last product's count, and sProductName keeps the first
                                // product's name. For example, counts 1, 4 and 2 give allCount 7
                                // and sProductNum 2.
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
                                // Marks each order as awaiting shipment (1), where the
                                // pending-receipt page uses 2. This page also reads is_spot and
                                // does not read shipment_code.
                                otb.setOrderstate(1);

                                otb.setScore(json.getDouble("all_coin"));
                                otb.setYunfei(json.getDouble("all_shipment"));
                                otb.setRefund(json.getInt("refund"));
                                otb.setIsSpot(json.getInt("is_spot"));
                                otb.setProductName(sProductName);
                                otb.setProductNum(sProductNum);
                                otb.setProductNumall(productSP.length());
                                type.setTop(otb);
                                type.setBottom(otb);
                                mOrderInfoListDataBeenList.add(type);
                                // The whole list is handed to the adapter with the arguments 5 and
                                // 0 after each order is added, so the ListView shows every parsed
                                // order once the loop ends.
                                mOrderInfoAdapter.addOrderInfo(5, 0, mOrderInfoListDataBeenList);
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
                    // A parse failure stops at the first bad order, and orders already added stay
                    // displayed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if(loadingViewDialog != null){
                    loadingViewDialog.dismiss();
                }
                // On a request error the list and the layout visibility stay as they were, and
                // only a toast is shown.
                CommonUtil.showToast(getContext(), "请求失败");
            }
        });
    }

    @Override
    public void onResume() {
        //已有数据时重新加载
        if(mOrderInfoListDataBeenList != null && mOrderInfoListDataBeenList.size() > 0){
            initData();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (forSendProductFragment == this) {
            forSendProductFragment = null;
        }
        super.onDestroyView();
    }
}
