/*
 * Binds each order awaiting evaluation to a card showing shop name, a fixed status text, item
 * count, total price with points and shipping, plus a nested list of that order's products. Each
 * convert call builds a small shop model and a fresh product adapter, then wires five click
 * targets. The status opens order details with a summary of the first product, and the shop name
 * opens the merchant shop. The logistics button opens in-app or third-party tracking, or hands
 * multi-parcel orders to the IWaitForEvaluateClick callback, which also receives deletes; the
 * evaluate button passes the product list to the evaluation screen. The callback must be set
 * through setiWaitForEvaluateClick before the delete button or a multi-parcel logistics tap is
 * used.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.LookJdProdTrackActivity;
import com.dradano.activity.ttdMall.LookProdLogisticsTrackActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.OrderDetailActivity;
import com.dradano.activity.ttdMall.OrderProductEvaluationActivity;
import com.dradano.model.OrderShopModel;
import com.dradano.model.WaitForEvaluateModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价订单
 */
public class WaitForEvaluateAdapter extends BaseQuickAdapter<WaitForEvaluateModel, BaseViewHolder> {
    /**
     * Reassigned on every convert call, so it refers to the product adapter of the most recently
     * bound row, not to any particular order.
     */
    public WaitForEvaluateProductsAdapter waitForEvaluateProductsAdapter;
    public WaitForEvaluateAdapter.IWaitForEvaluateClick
            iWaitForEvaluateClick;

    /**
     * 待评价订单点击事件
     */
    public interface IWaitForEvaluateClick {
        /**
         * The position is taken from getAdapterPosition when the button is tapped, not when the
         * row was bound, so it reflects any later insertions or removals in the list.
         */
        void doDeleteOrder(int position, String sOrderNumber, int iShopId);

        /**
         * Called only when the order has a nonzero third-party type and its third-party id
         * contains a comma. This adapter always passes orderType 1, together with the first
         * product's image and count.
         */
        void doMultipleLogistics(int orderType, String prodPicUrl, int prodSize, String logisticsId);//多个物流
    }

    public void setiWaitForEvaluateClick(WaitForEvaluateAdapter.IWaitForEvaluateClick iWaitForEvaluateClick) {
        this.iWaitForEvaluateClick = iWaitForEvaluateClick;
    }

    /**
     * The layout is fixed to order_product_item, which must hold the three buttons, the nested
     * product list and every text view set in convert.
     */
    public WaitForEvaluateAdapter(List<WaitForEvaluateModel> data) {
        super(R.layout.order_product_item, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final WaitForEvaluateModel item) {
        RecyclerView rcV_ProductList;
        Button btnDeleteOrder, btnLookLogistics, btnEvaluation;

        // The status text is the same constant for every row in this adapter.
        String sStatus = "";
        // Stays 0 when the order has no products, so the count label then reads zero items.
        int iCountNum = 0;

        btnDeleteOrder = helper.getView(R.id.btn_DeleteOrder);
        // All three buttons are forced visible on each bind, so a recycled row never keeps an
        // earlier visibility state.
        btnDeleteOrder.setVisibility(View.VISIBLE);//删除订单

        btnLookLogistics = helper.getView(R.id.btn_LookLogistics);
        btnLookLogistics.setVisibility(View.VISIBLE);//查看物流

        btnEvaluation = helper.getView(R.id.btn_Evaluation);
        btnEvaluation.setVisibility(View.VISIBLE);//立即评价

        rcV_ProductList = helper.getView(R.id.rcV_ProductList);
        //订单商品列表
        OrderShopModel orderShopModel = new OrderShopModel();
        orderShopModel.setsOrderNum(item.getId());
        orderShopModel.setiShopId(item.getShop_id());
        orderShopModel.setsShopName(item.getShop_name());
        //商品adapter
        waitForEvaluateProductsAdapter = new WaitForEvaluateProductsAdapter(null, orderShopModel);
        rcV_ProductList.setAdapter(waitForEvaluateProductsAdapter);

        final List<WaitForEvaluateModel.Product> productList = item.getProducts();
        if (productList != null && productList.size() > 0) {
            // The layout manager is attached only in this branch, together with the data.
            rcV_ProductList.setLayoutManager(new LinearLayoutManager(mContext));
            waitForEvaluateProductsAdapter.setNewData(productList);

            iCountNum = productList.size();
        }

        //待评价
        sStatus = "交易完成";
        double dWelfareOne = item.getAll_welfare();
        String sWelfare = "";
        // The welfare label stays empty unless the value is strictly positive.
        if (dWelfareOne > 0) {
            sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dWelfareOne);
        }

        //商品+运费总价=应付款
        double dAllPrice = item.getAll_price() + item.getAll_shipment();
        String sCountPrice = CommonUtil.sPriceOrCoin(2, dAllPrice);
        //积分
        String sCountCoin = CommonUtil.sPriceOrCoin(2, item.getAll_coin());
        //运费
        String sCountShipment = CommonUtil.sPriceOrCoin(2, item.getAll_shipment());

        BaseViewHolder helperOne = helper
                .setText(R.id.tV_StoreName, item.getShop_name())//店铺名
                .setText(R.id.tV_Status, sStatus)//订单状态
                .setText(R.id.tV_ProductCountNum, "共" + iCountNum + "件商品")//商品合计
                //商品价格（含运费）+积分
                .setText(R.id.tV_ProductCountPrice, "¥" + sCountPrice + (item.getAll_coin() > 0 ? "+积分" + sCountCoin : ""))
                .setText(R.id.tV_Welfare, sWelfare)//贡献值
                .setText(R.id.tV_Freight, "(含运费¥" + sCountShipment + ")");//运费

        helperOne.getView(R.id.tV_Status).setOnClickListener(new View.OnClickListener() {//进入订单详情

            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    // Even when online, a tap does nothing if the order has no products, because
                    // the summary is built from the first one.
                    if (productList != null && productList.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sOrderNum", item.getId());
                        bundle.putInt("iShopId", item.getShop_id());

                        // Example: a first product named Socks with count 3 gives Socks-3件等, and
                        // count 1 gives Socks-1件. Names of 30 or more characters are cut to their
                        // first 30 before the dash and count are added.
                        WaitForEvaluateModel.Product detailModel = productList.get(0);
                        String sProductName = detailModel.getProduct_name();
                        StringBuilder sDetailBuilder = new StringBuilder();
                        if (detailModel.getCount() > 1) {
                            if (sProductName.length() >= 30) {
                                sProductName = sProductName.substring(0, 30);

                                sDetailBuilder.append(sProductName).append("-").append(detailModel.getCount()).append("件等");
                            } else {
                                sDetailBuilder.append(sProductName).append("-").append(detailModel.getCount()).append("件等");
                            }
                        } else {
                            if (sProductName.length() >= 30) {
                                sProductName = sProductName.substring(0, 30);

                                sDetailBuilder.append(sProductName).append("-").append(detailModel.getCount()).append("件");
                            } else {
                                sDetailBuilder.append(sProductName).append("-").append(detailModel.getCount()).append("件");
                            }
                        }
                        bundle.putString("sDetail", sDetailBuilder.toString());

                        BaseUtil.readyGo(mContext, OrderDetailActivity.class, bundle);
                    }
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        helperOne.getView(R.id.tV_StoreName).setOnClickListener(new View.OnClickListener() {//进入店铺

            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // The shop id is stored as a long, widened from the int getter.
                    bundle.putLong("ms_shop_id", item.getShop_id());

                    BaseUtil.readyGo(mContext, MerchantShopActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        //查看物流
        btnLookLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing without products; only the first product's image and count are
                // passed on.
                if (productList == null || productList.isEmpty()) {
                    return;
                }
                WaitForEvaluateModel.Product detailModel = productList.get(0);
                // Third-party type 0 tracks with the order's own shipment code. Any other value
                // uses third_id instead, which may hold several ids separated by commas.
                if (item.getThird_type() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProdPicUrl", detailModel.getProduct_image());//图片路径
                    bundle.putInt("ProdSize", detailModel.getCount());
                    bundle.putString("LogisticsId", item.getShipment_code());

                    BaseUtil.readyGo(mContext, LookProdLogisticsTrackActivity.class, bundle);//查看物流
                } else {
                    String sThirdId = item.getThird_id();
                    if (sThirdId.contains(",")) {//一件商品多个物流id
                        iWaitForEvaluateClick.doMultipleLogistics(1, detailModel.getProduct_image(),
                                detailModel.getCount(), sThirdId);
                    } else {
                        Bundle bundleOne = new Bundle();
                        bundleOne.putString("ProdPicUrl", detailModel.getProduct_image());//图片路径
                        bundleOne.putInt("ProdSize", detailModel.getCount());
                        bundleOne.putString("jdOrderId", sThirdId);

                        BaseUtil.readyGo(mContext, LookJdProdTrackActivity.class, bundleOne);//查看京东物流
                    }
                }
            }
        });

        //删除订单
        btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete is delegated entirely to the callback together with the order id and shop
                // id; the adapter does not remove the row itself.
                iWaitForEvaluateClick.doDeleteOrder(helper.getAdapterPosition(), item.getId(), item.getShop_id());
            }
        });

        //到评价 --> 评价界面
        btnEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The cast requires getProducts to return an ArrayList whose elements are
                // Parcelable, so the whole product list can be placed in the bundle.
                bundle.putParcelableArrayList("EvaluateModelList", (ArrayList<? extends Parcelable>) item.getProducts());
                bundle.putString("sOrderNum", item.getId());

                BaseUtil.readyGo(mContext, OrderProductEvaluationActivity.class, bundle);// 商品评价界面
            }
        });
    }
}
