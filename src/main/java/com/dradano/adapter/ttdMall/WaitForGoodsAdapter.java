/*
 * Binds each order awaiting receipt into a row showing the shop, status, item count, total price
 * with shipping, contribution value and a nested product list. Each row builds an OrderShopModel
 * from the order and hands it with the products to a new WaitForGoodsProductsAdapter. Taps on the
 * status or shop name open the order detail or shop page, but only when the network is available.
 * The logistics button opens a tracking screen or defers to the IWaitForGoodsClick callback. The
 * confirm button always goes to that callback, so the host must set the callback with the setter
 * before users can tap these buttons.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.LookJdProdTrackActivity;
import com.dradano.activity.ttdMall.LookProdLogisticsTrackActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.OrderDetailActivity;
import com.dradano.model.OrderShopModel;
import com.dradano.model.WaitForGoodsModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * 待收货的订单列表适配器
 */
public class WaitForGoodsAdapter extends BaseQuickAdapter<WaitForGoodsModel, BaseViewHolder> {

    /**
     * Receives the multi-logistics and confirm-receipt actions; the listeners call it directly
     * when tapped.
     */
    private IWaitForGoodsClick iWaitForGoodsClick;
    /**
     * Reassigned on every bind, so it refers only to the nested adapter of the most recently bound
     * row; each row keeps its own instance through its RecyclerView.
     */
    private WaitForGoodsProductsAdapter waitForGoodsProductsAdapter;

    public void setiWaitForGoodsClick(IWaitForGoodsClick iWaitForGoodsClick) {
        this.iWaitForGoodsClick = iWaitForGoodsClick;
    }

    public WaitForGoodsAdapter(List<WaitForGoodsModel> data) {
        super(R.layout.order_product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final WaitForGoodsModel waitForGoodsModel) {
        //确认收货和查看物流的按钮
        final Button btnConfirmGoods = baseViewHolder.getView(R.id.btn_ConfirmGoods);
        // Both buttons are made visible on every bind, since a recycled row view may have had them
        // hidden.
        btnConfirmGoods.setVisibility(View.VISIBLE);
        final Button btnLookLogistics = baseViewHolder.getView(R.id.btn_LookLogistics);
        btnLookLogistics.setVisibility(View.VISIBLE);
        final RecyclerView rcV_ProductList = baseViewHolder.getView(R.id.rcV_ProductList);
        OrderShopModel orderShopModel = new OrderShopModel();
        orderShopModel.setsOrderNum(waitForGoodsModel.getId());
        orderShopModel.setiShopId(waitForGoodsModel.getShop_id());
        orderShopModel.setsShopName(waitForGoodsModel.getShop_name());
        // Created with no data and filled below only when the order has products; an empty order
        // leaves the nested list empty.
        waitForGoodsProductsAdapter = new WaitForGoodsProductsAdapter(null, orderShopModel);
        rcV_ProductList.setAdapter(waitForGoodsProductsAdapter);
        final List<WaitForGoodsModel.Product> dataList = waitForGoodsModel.getProducts();
        int iCountNum = 0;
        // With null or empty products, no layout manager is set and iCountNum stays 0, so the row
        // reads "共0件商品".
        if (null != dataList && dataList.size() > 0) {
            rcV_ProductList.setLayoutManager(new LinearLayoutManager(mContext));
            waitForGoodsProductsAdapter.setNewData(dataList);
            iCountNum = dataList.size();
        }

        double dAllWelfare = waitForGoodsModel.getAll_welfare();
        String sWelfare = "";
        if (dAllWelfare > 0) {
            sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dAllWelfare);
        }

        //总价加上运费
        double price = waitForGoodsModel.getAll_price() + waitForGoodsModel.getAll_shipment();
        String sCountPrice = CommonUtil.sPriceOrCoin(2, price);
        String sCountCoin = CommonUtil.sPriceOrCoin(2, waitForGoodsModel.getAll_coin());
        String sCountShipment = CommonUtil.sPriceOrCoin(2, waitForGoodsModel.getAll_shipment());
        final double giftCoin = waitForGoodsModel.getGift_coin();
        // The coin part "+积分" plus all_coin is appended to the price only when gift_coin is
        // positive, not based on all_coin itself.
        baseViewHolder.setText(R.id.tV_StoreName, waitForGoodsModel.getShop_name())
                .setText(R.id.tV_Status, "已发货")
                .setText(R.id.tV_ProductCountNum, "共" + iCountNum + "件商品")
                .setText(R.id.tV_ProductCountPrice, "¥" + sCountPrice
                        + (giftCoin > 0 ? "+积分" + sCountCoin : ""))
                .setText(R.id.tV_Welfare, sWelfare)
                .setText(R.id.tV_Freight, "(含运费¥" + sCountShipment + ")");

        TextView textView = baseViewHolder.getView(R.id.tv_gift_coin);
        // The label is hidden in both branches; its text is filled only when giftCoin is positive.
        if (giftCoin > 0) {
            textView.setVisibility(View.GONE);
            textView.setText("*确认收货后将赠送积分" + CommonUtil.sPriceOrCoin(2, giftCoin));
        } else {
            textView.setVisibility(View.GONE);
        }

        //查看订单详情
        baseViewHolder.getView(R.id.tV_Status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    if (null != dataList && dataList.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sOrderNum", waitForGoodsModel.getId());
                        bundle.putInt("iShopId", waitForGoodsModel.getShop_id());
                        WaitForGoodsModel.Product product = dataList.get(0);
                        String sProductName = product.getProduct_name();
                        StringBuilder detail = new StringBuilder();

                        // Same rule as the evaluate list: at most 30 characters of the first
                        // product's name, then "-count件等" for a count above 1 and "-count件"
                        // otherwise, e.g. a short name with count 1 gives "name-1件".
                        if (product.getCount() > 1) {
                            if (sProductName.length() >= 30) {
                                sProductName = sProductName.substring(0, 30);
                                detail.append(sProductName);
                                detail.append("-").append(product.getCount()).append("件等");
                            } else {
                                detail.append(sProductName).append("-").append(product.getCount()).append("件等");
                            }
                        } else {
                            if (sProductName.length() >= 30) {
                                sProductName = sProductName.substring(0, 30);
                                detail.append(sProductName);
                                detail.append("-").append(product.getCount()).append("件");
                            } else {
                                detail.append(sProductName).append("-").append(product.getCount()).append("件");
                            }
                        }

                        bundle.putString("sDetail", detail.toString());
                        BaseUtil.readyGo(mContext, OrderDetailActivity.class, bundle);
                    }
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        //查看店铺详情
        baseViewHolder.getView(R.id.tV_StoreName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // The shop id is stored as a long under "ms_shop_id", so the shop screen must
                    // read it as a long.
                    bundle.putLong("ms_shop_id", waitForGoodsModel.getShop_id());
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
                // Without products the tap does nothing; otherwise the first product's image and
                // count stand for the order in the tracking screen.
                if (null == dataList || dataList.size() == 0) return;
                WaitForGoodsModel.Product product = dataList.get(0);
                // third_type 0 routes to tracking by shipment_code; any other value is treated as
                // a third-party order identified by third_id.
                if (waitForGoodsModel.getThird_type() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProdPicUrl", product.getProduct_image());
                    bundle.putInt("ProdSize", product.getCount());
                    bundle.putString("LogisticsId", waitForGoodsModel.getShipment_code());
                    BaseUtil.readyGo(mContext, LookProdLogisticsTrackActivity.class, bundle);
                } else {//京东的物流
                    String sThirdId = waitForGoodsModel.getThird_id();
                    // A comma marks several ids, e.g. "a,b", which are passed whole to the host
                    // callback with type 1. A single id opens LookJdProdTrackActivity directly.
                    if (sThirdId.contains(",")) {
                        iWaitForGoodsClick.doMultipleLogistics(1, product.getProduct_image(), product.getCount(), sThirdId);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("ProdPicUrl", product.getProduct_image());
                        bundle.putInt("ProdSize", product.getCount());
                        bundle.putString("jdOrderId", sThirdId);
                        BaseUtil.readyGo(mContext, LookJdProdTrackActivity.class, bundle);
                    }
                }
            }
        });

        //确认收货
        btnConfirmGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the order id and shop id are passed; confirming receipt and refreshing the
                // list are left to the host.
                iWaitForGoodsClick.doConfirmGoods(waitForGoodsModel.getId(), waitForGoodsModel.getShop_id());
            }
        });
    }

    /**
     * Implemented by the host to handle actions the adapter cannot finish itself: choosing among
     * several logistics ids and confirming receipt.
     */
    public interface IWaitForGoodsClick {
        //多个物流单号时查看物流
        void doMultipleLogistics(int iType, String sPicUrl, int iCount, String sThirdId);

        //确认收货
        void doConfirmGoods(String sOrderNum, int iShopId);
    }
}
