/*
 * Loads the signed-in user's refund and after-sales orders once, when the screen is created. It
 * shows them in a list or, when there are none, an empty-state layout. The user id from
 * UserLoginInfoCACHE is appended to the refund list URL. The JSON reply becomes one
 * OrderListDataBean per order, holding a ProductOrderBean per product and one OrderTopAndBottom
 * for the order totals. A loading dialog covers the request and is dismissed on success, on error,
 * or when no network is available.
 */
package com.dradano;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dradano.adapter.RefundOrAftermarketAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.OrderListDataBean;
import com.dradano.entity.OrderTopAndBottom;
import com.dradano.entity.ProductOrderBean;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyRefundAfterSalesActivity extends BaseActivity {
    private MyJsonObjectRequest jsonObjectRequest;
    private String userId = "";
    private ListView lvShowReFund;
    private LinearLayout mLNoOrderInfo;
    private RefundOrAftermarketAdapter refundOrAftermarketAdapter;
    /**
     * Backing list handed to the adapter; it is emptied and refilled from a successful non-empty
     * reply.
     */
    private List<OrderListDataBean> mOrderInfoListDataBeenList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refund_after_sales);
        ((TextView) $(R.id.mTvTitleBar)).setText("退款/售后");
        initUI();
        initData();
    }

    private void initUI() {
        lvShowReFund = (ListView) $(R.id.lv_showrefund);
        mLNoOrderInfo = (LinearLayout) $(R.id.mLNoOrderInfo);
        refundOrAftermarketAdapter = new RefundOrAftermarketAdapter(this);
        mOrderInfoListDataBeenList = new ArrayList<>();
        jsonObjectRequest = new MyJsonObjectRequest(this);
        userId = new UserLoginInfoCACHE(this).getUserId();
    }

    private void initData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // Without a network the request is never sent, so the dialog from showNetWorkTips has to
        // be dismissed here, since no callback will do it.
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "网络未连接, 请检查");
            return;
        }
        jsonObjectRequest.get(Constant.sRefundOrderListByUserUrl + userId, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try {
                    // The dialog is dismissed first, inside the try, so it closes even when the
                    // parsing below throws.
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    String state = response.getString("state");
                    // Only state "0" counts as success; any other state shows the empty-state
                    // layout, just like an empty result.
                    if (state.equals("0")) {
                        // If "result" is missing or is not an array, the call throws and the
                        // exception is caught and printed, leaving the views as they were.
                        JSONArray jsonArray = (JSONArray) response.get("result");
                        int length = jsonArray.length();
                        if (null != jsonArray && length > 0) {
                            mLNoOrderInfo.setVisibility(View.GONE);
                            lvShowReFund.setVisibility(View.VISIBLE);
                            if (mOrderInfoListDataBeenList.size() > 0) {
                                mOrderInfoListDataBeenList.removeAll(mOrderInfoListDataBeenList);
                            }
                            for (int i = 0; i < length; i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                OrderListDataBean type = new OrderListDataBean();
                                JSONArray productSP = json.getJSONArray("products");
                                // Sum of the product counts for this order: products with counts 2
                                // and 3 give a number of 5.
                                int allCount = 0;
                                for (int j = 0; j < productSP.length(); j++) {
                                    JSONObject object = productSP.getJSONObject(j);
                                    ProductOrderBean op = new ProductOrderBean();
                                    int count = object.getInt("count");
                                    allCount += count;
                                    op.setCount(count);
                                    op.setProduct_image(object.getString("product_image"));
                                    op.setProduct_name(object.getString("product_name"));
                                    op.setSp_coin(object.getString("sp_coin"));
                                    op.setSp_price(object.getString("sp_price"));
                                    op.setSp_name(object.getString("sp_name"));
                                    // Every product row carries the id of the order it belongs to.
                                    op.setOrderNo(json.getString("id"));
                                    type.addProduct(op);
                                }
                                OrderTopAndBottom otb = new OrderTopAndBottom();
                                otb.setShopName(json.getString("shop_name"));
                                otb.setShopId(json.getInt("shop_id"));
                                otb.setMoney(json.getDouble("all_price"));
                                otb.setNumber(allCount);
                                otb.setScore(json.getDouble("all_coin"));
                                otb.setYunfei(json.getDouble("all_shipment"));
                                otb.setRefund(json.getInt("refund"));
                                // The same totals object serves as both the order's top and
                                // bottom, so both read the same shop name and amounts.
                                type.setTop(otb);
                                type.setBottom(otb);
                                mOrderInfoListDataBeenList.add(type);
                                // The adapter is re-fed the whole list and reset after every
                                // order, not once after the loop. If a later order fails to parse,
                                // the catch ends the loop, but the orders built before it stay on
                                // screen.
                                refundOrAftermarketAdapter.addOrderInfo(1, mOrderInfoListDataBeenList);
                                lvShowReFund.setAdapter(refundOrAftermarketAdapter);
                                refundOrAftermarketAdapter.notifyDataSetChanged();
                            }
                        } else {
                            mLNoOrderInfo.setVisibility(View.VISIBLE);
                            lvShowReFund.setVisibility(View.GONE);
                        }
                    } else {
                        mLNoOrderInfo.setVisibility(View.VISIBLE);
                        lvShowReFund.setVisibility(View.GONE);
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
                CommonUtil.showToast(MyRefundAfterSalesActivity.this, "请求失败");
            }
        });
    }
}
