/*
 * Binds one after-sale refund order per row: a status label from the refund code, the store name,
 * the product count, the totals, an optional welfare line and the freight, plus a nested product
 * list built by RefundProductAdapter. Each bind rebuilds the nested list and reattaches the click
 * listeners, so a row never keeps state from what a recycled view held before. Taps on the store
 * name and on the status label first check connectivity, then open the shop or this order's refund
 * detail. Without a network they only show a toast.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.RefundOrderDetailActivity;
import com.dradano.model.RefundAfterSaleModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class RefundAfterSaleAdapter extends BaseQuickAdapter<RefundAfterSaleModel, BaseViewHolder> {

    public RefundAfterSaleAdapter(List<RefundAfterSaleModel> data) {
        super(R.layout.refund_after_sale_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final RefundAfterSaleModel refundAfterSaleModel) {
        int iStatus = refundAfterSaleModel.getRefund();
        String sStatus = "";
        String sAllWelfare = "";
        // Refund codes 0 to 5 each map to a fixed label. Any other code leaves sStatus empty, so
        // the status view is cleared rather than keeping a recycled value.
        if (iStatus == 0) {
            sStatus = "未申请退款";
        } else if (iStatus == 1) {
            sStatus = "申请退款";
        } else if (iStatus == 2) {
            sStatus = "同意退款";
        } else if (iStatus == 3) {
            sStatus = "不同意退款";
        } else if (iStatus == 4) {
            sStatus = "退款成功";
        } else if (iStatus == 5) {
            sStatus = "客服介入";
        }
        List<RefundAfterSaleModel.ProductModel> productModelList = refundAfterSaleModel.getProducts();
        // A null product list counts as zero items, so the count text still shows a total of 0
        // goods.
        int size = productModelList == null ? 0 : productModelList.size();
        //获取总付款
        String sCountPrice = CommonUtil.sPriceOrCoin(2, refundAfterSaleModel.getAll_price());
        //获取总积分
        String sCountCoin = CommonUtil.sPriceOrCoin(2, refundAfterSaleModel.getAll_coin());
        //获取总运费
        String sCountFreight = CommonUtil.sPriceOrCoin(2, refundAfterSaleModel.getAll_shipment());
        double dAllWelfare = refundAfterSaleModel.getAll_welfare();
        // Welfare text is built only for a positive amount. At zero or below, the empty string is
        // bound, which blanks the view on reused rows.
        if (dAllWelfare > 0) {
            sAllWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dAllWelfare);
        }
        // The coin part of the total is appended only when gift_coin is 0 or less. An order with a
        // gift shows the cash total alone.
        baseViewHolder.setText(R.id.tV_StoreName, refundAfterSaleModel.getShop_name()) //店铺名字
                .setText(R.id.tV_Status, sStatus) //订单状态
                .setText(R.id.tV_Count, "共" + size + "件商品") //商品数量
                .setText(R.id.tV_CountPrice, "¥" + sCountPrice
                        + (refundAfterSaleModel.getGift_coin() > 0 ? "" : "+积分" + sCountCoin)) //总计
                .setText(R.id.tV_Welfare, sAllWelfare)
                .setText(R.id.tV_CountFree, "(运费: ¥" + sCountFreight + ")"); //购买邮费

        // The nested list gets a new layout manager and adapter on every bind that has products,
        // and its adapter is cleared otherwise. It receives the
        // order id so a product tap opens this order's refund detail.
        RecyclerView rcvProduct = baseViewHolder.getView(R.id.rcV_Product);
        if (productModelList != null && size > 0) {
            rcvProduct.setLayoutManager(new LinearLayoutManager(mContext));
            RefundProductAdapter refundProductAdapter = new RefundProductAdapter(productModelList, refundAfterSaleModel.getId());
            rcvProduct.setAdapter(refundProductAdapter);
        } else {
            // Clearing the adapter keeps a recycled row from showing the previous order's
            // products.
            rcvProduct.setAdapter(null);
        }

        baseViewHolder.getView(R.id.tV_StoreName).setOnClickListener(new View.OnClickListener() {//跳转商家门店
            @Override
            public void onClick(View view) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // The shop id is passed as a long under the key ms_shop_id.
                    bundle.putLong("ms_shop_id", refundAfterSaleModel.getShop_id());
                    BaseUtil.readyGo(mContext, MerchantShopActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        baseViewHolder.getView(R.id.tV_Status).setOnClickListener(new View.OnClickListener() {//跳转退款订单详情
            @Override
            public void onClick(View view) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // The order id goes under sOrderNo, the same key RefundProductAdapter uses, so
                    // a status tap and a product tap open the same detail screen.
                    bundle.putString("sOrderNo", refundAfterSaleModel.getId());
                    BaseUtil.readyGo(mContext, RefundOrderDetailActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }
}
