/*
 * Shows the current user's orders that await evaluation as a list, or an empty-state panel when
 * there are none. Each time the page becomes visible to the user, setUserVisibleHint builds a
 * fresh adapter and row list, reads the user id from the login cache and calls initData. initData
 * fetches the orders from the unevaluated-order URL with that id appended. Its success callback
 * turns each order object into an OrderListDataBean, with one ProductOrderBean per product and one
 * OrderTopAndBottom for the header and footer, and hands the list to the adapter. The public
 * static field points at the instance whose view was created last and is cleared when that view is
 * destroyed.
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
 * 待评价
 */
public class ForEvaluateFragment extends BaseFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView only if it still points at this instance,
     * so destroying an older instance does not wipe a newer one's reference.
     */
    public static ForEvaluateFragment forEvaluateFragment;

    private LinearLayout mLNoOrderInfo;
    private FrameLayout mFList;
    private ListView mOrderInfoList;
    private MyJsonObjectRequest jsonObjectRequest;
    /**
     * Rows handed to the adapter; replaced by a new empty list on every visible hint, so nothing
     * from an earlier visit carries over.
     */
    private List<OrderListDataBean> mOrderInfoListDataBeenList;
    /**
     * User id from the login cache, appended directly to the request URL; it stays empty until the
     * page first becomes visible.
     */
    private String userId = "";
    private OrderInfoAdapter mOrderInfoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_order_fragment_layout, container, false);
        forEvaluateFragment = this;
        initUIView(view);
        // The pager makes its first page visible before attaching it; that page loads here.
        if (getUserVisibleHint()) setUserVisibleHint(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (forEvaluateFragment == this) {
            forEvaluateFragment = null;
        }
    }

    private void initUIView(View view) {
        mFList = (FrameLayout) view.findViewById(R.id.mFList);
        mOrderInfoList = (ListView) view.findViewById(R.id.mOrderInfoList);
        mLNoOrderInfo = (LinearLayout) view.findViewById(R.id.mLNoOrderInfo);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity() is null while the fragment is detached, and the dialog, adapter and
        // request helper all need a context, so nothing loads then. Every visible hint redoes all
        // of this, so returning to the tab reloads from the server.
        if(isVisibleToUser && getActivity() != null){
            BottomPopupWindowDialog bottomPopupWindow = new BottomPopupWindowDialog(getActivity());
            mOrderInfoAdapter = new OrderInfoAdapter(getActivity(), bottomPopupWindow);
            mOrderInfoListDataBeenList=new ArrayList<>();
            jsonObjectRequest = new MyJsonObjectRequest(getContext());
            UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(getContext());
            userId = userLoginInfoCACHE.getUserId();
            initData();
        }

    }

    public void initData() {
        // The loading dialog is obtained before the network check, so every exit path (no network,
        // success, error) has to dismiss it; it may be null, hence the checks.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getContext())) {
            if(loadingViewDialog!=null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getContext(), "网络未连接, 请检查");
            return;
        } else {
            // The id is concatenated with no separator or encoding, so the URL constant must
            // already end where the id belongs.
            jsonObjectRequest.get(Constant.sUnEvaluateOrderListUrl + userId, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if(loadingViewDialog!=null){
                            loadingViewDialog.dismiss();
                        }
                        // Only state "0" counts as success and any other value shows the empty
                        // panel; a missing key throws into the catch below, which leaves the views
                        // as they were.
                        String state = response.getString("state");
                        if (state.equals("0")) {
                            JSONArray jsonArray = (JSONArray) response.get("result");
                            int length = jsonArray.length();
                            // An empty result array switches to the empty panel and leaves the
                            // adapter untouched.
                            if (jsonArray == null || length <= 0) {
                                mFList.setVisibility(View.GONE);
                                mLNoOrderInfo.setVisibility(View.VISIBLE);
                            } else {
                                mFList.setVisibility(View.VISIBLE);
                                mLNoOrderInfo.setVisibility(View.GONE);
                                if (mOrderInfoListDataBeenList != null && mOrderInfoListDataBeenList.size() > 0) {
                                    // Removing the list from itself empties it, so a second
                                    // successful response replaces the rows instead of appending
                                    // to them.
                                    mOrderInfoListDataBeenList.removeAll(mOrderInfoListDataBeenList);
                                }
                                for (int i = 0; i < length; i++) {
                                    JSONObject json = jsonArray.getJSONObject(i);
                                    OrderListDataBean type = new OrderListDataBean();
                                    JSONArray productSP = json.getJSONArray("products");
                                    // allCount sums the counts of all products, e.g. counts 2 and
                                    // 3 give 5. sProductNum ends as the last product's count and
                                    // sProductName is always the first product's name, so for a
                                    // one-product order both describe that product.
                                    int allCount= 0;
                                    String sProductName = "";
                                    int sProductNum = 0;
                                    for (int j = 0; j < productSP.length(); j++) {
                                        JSONObject object = productSP.getJSONObject(j);
                                        ProductOrderBean op = new ProductOrderBean();
                                        int count = object.getInt("count");
                                        sProductNum = count;
                                        allCount+=count;
                                        sProductName = productSP.getJSONObject(0).getString("product_name");
                                        op.setCount(count);
                                        op.setProduct_image(object.getString("product_image"));
                                        op.setProduct_name(object.getString("product_name"));
                                        op.setSp_coin(object.getString("sp_coin"));
                                        op.setSp_price(object.getString("sp_price"));
                                        op.setSp_name(object.getString("sp_name"));
                                        // Order id, shop id and shop name come from the enclosing
                                        // order, so each product bean carries its order's
                                        // identity.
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
                                    // Order state 4 is fixed for every row on this page rather
                                    // than read from the response.
                                    otb.setOrderstate(4);
                                    otb.setScore(json.getDouble("all_coin"));
                                    otb.setYunfei(json.getDouble("all_shipment"));
                                    otb.setShipment_code(json.getString("shipment_code"));
                                    otb.setRefund(json.getInt("refund"));
                                    otb.setProductName(sProductName);
                                    otb.setProductNum(sProductNum);
                                    otb.setProductNumall(productSP.length());
                                    // The same OrderTopAndBottom object serves as both header and
                                    // footer, so a change to one shows in the other.
                                    type.setTop(otb);
                                    type.setBottom(otb);
                                    mOrderInfoListDataBeenList.add(type);
                                    // The whole list is passed again after each added order, so
                                    // the adapter's last call sees every order; setAdapter and
                                    // notifyDataSetChanged also run once per order.
                                    mOrderInfoAdapter.addOrderInfo(2, 0,mOrderInfoListDataBeenList);
                                    mOrderInfoList.setAdapter(mOrderInfoAdapter);
                                    mOrderInfoAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            mFList.setVisibility(View.GONE);
                            mLNoOrderInfo.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // A parse error, such as a missing field in one order, stops the loop at
                        // that order; orders added before it stay on screen.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if(loadingViewDialog!=null){
                        loadingViewDialog.dismiss();
                    }
                    // A failed request only shows a toast; the list and the empty panel keep
                    // whatever they showed before.
                    CommonUtil.showToast(getContext(), "请求失败");
                }
            });
        }

    }

}
