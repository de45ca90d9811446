/*
 * Binds each pending-shipment order to a card showing its shop, status, item count, total price
 * with freight and points, and contribution value. It nests a list of the order's products through
 * a fresh ToSendGoodsProductsAdapter per bind, passing an OrderShopModel so product taps open the
 * same order. Handlers on the status text, shop name, scan button and remind button open the order
 * detail, shop or scan screens, or show a toast when the network is unavailable. The contact-buyer
 * handler calls the IToSendGoodsClick callback for orders with a non-zero third_type, so
 * setiToSendGoodsClick must run before such a row can be tapped.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.OrderDetailActivity;
import com.dradano.activity.ttdMall.ScanProductActivity;
import com.dradano.model.OrderShopModel;
import com.dradano.model.ToSendGoodsModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * 待发货订单适配器
 */
public class ToSendGoodsAdapter extends BaseQuickAdapter<ToSendGoodsModel, BaseViewHolder> {

    /**
     * Reassigned on every convert call, so it only holds the product adapter of the row bound most
     * recently.
     */
    public ToSendGoodsProductsAdapter toSendGoodsProductsAdapter;
    /**
     * Called without a null check by the contact-buyer handler when third_type is non-zero.
     */
    public IToSendGoodsClick iToSendGoodsClick;

    public ToSendGoodsAdapter(List<ToSendGoodsModel> data) {
        // Every order row inflates order_product_item.
        super(R.layout.order_product_item, data);
    }

    public void setiToSendGoodsClick(IToSendGoodsClick iToSendGoodsClick) {
        this.iToSendGoodsClick = iToSendGoodsClick;
    }

    @Override
    public void convert(BaseViewHolder helper, final ToSendGoodsModel homeListModels) {
        Button btnRemindDelivery = helper.getView(R.id.btn_RemindDelivery);//提醒发货
        btnRemindDelivery.setVisibility(View.VISIBLE);
        Button btnContactBuyer = helper.getView(R.id.btn_ContactBuyer);//联系买家
        btnContactBuyer.setVisibility(View.VISIBLE);
        Button btn_ScanGoods = helper.getView(R.id.btn_ScanGoods);//扫描商品，现货字段
        // Both branches set visibility because a recycled view may still carry the previous
        // order's state; is_spot 0 hides scanning and any other value shows it.
        if (homeListModels.getIs_spot() == 0) {//非0是就是现货
            btn_ScanGoods.setVisibility(View.GONE);
        } else {
            btn_ScanGoods.setVisibility(View.VISIBLE);
        }
        RecyclerView rcV_ProductList = helper.getView(R.id.rcV_ProductList);//商品数据

        //商品订单model
        final OrderShopModel orderShopModel = new OrderShopModel();
        // Copies the order id, shop id and shop name so each product row can open the detail
        // screen for this order without holding the order model.
        orderShopModel.setsOrderNum(homeListModels.getId());
        orderShopModel.setiShopId(homeListModels.getShop_id());
        orderShopModel.setsShopName(homeListModels.getShop_name());
        // Starts with null data; products are only supplied below when the list is non-empty.
        toSendGoodsProductsAdapter = new ToSendGoodsProductsAdapter(null, orderShopModel);
        rcV_ProductList.setAdapter(toSendGoodsProductsAdapter);
        int iCountNum = 0;//商品数量
        //商品数据适配器
        final List<ToSendGoodsModel.Product> productList = homeListModels.getProducts();
        // A null or empty product list leaves the nested list empty and without a layout manager,
        // and the card reads "共0件商品".
        if (productList != null && productList.size() > 0) {
            rcV_ProductList.setLayoutManager(new LinearLayoutManager(mContext));
            toSendGoodsProductsAdapter.setNewData(productList);
            iCountNum = productList.size();
        }
        // The shown total adds freight to the goods price: all_price 100 and all_shipment 10 are
        // formatted together as 110.
        String sCountPrice = CommonUtil.sPriceOrCoin(2, (homeListModels.getAll_price() + homeListModels.getAll_shipment()));//商品金额（含运费）

        String sCountCoin = CommonUtil.sPriceOrCoin(2, (homeListModels.getAll_coin()));
        String sCountShipment = CommonUtil.sPriceOrCoin(2, (homeListModels.getAll_shipment()));//运费
        double dAllWelfare=homeListModels.getAll_welfare();
        String sWelfare = "";
        // A contribution value of zero or less leaves the label as an empty string.
        if(dAllWelfare>0){
            sWelfare=  "贡献值" + CommonUtil.sPriceOrCoin(2, dAllWelfare);
        }
        //订单状态
        String sOrderState = "";
        // Only is_import 1 shows the purchasing state; every other value shows pending shipment.
        if (homeListModels.getIs_import() == 1) {
            sOrderState = "商品采购中";
        } else {
            sOrderState = "待发货";
        }
        // The points part of the price is appended only when all_coin is above zero.
        helper.setText(R.id.tV_StoreName, homeListModels.getShop_name())
                .setText(R.id.tV_Status, sOrderState)
                .setText(R.id.tV_ProductCountNum, "共" + iCountNum + "件商品")
                .setText(R.id.tV_ProductCountPrice, "¥" + sCountPrice + (homeListModels.getAll_coin() > 0 ? "+积分" + sCountCoin : ""))
                .setText(R.id.tV_Welfare, sWelfare)
                .setText(R.id.tV_Freight, "(含运费¥" + sCountShipment + ")");

        //进入订单详情
        helper.getView(R.id.tV_Status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    // With no products nothing happens on tap, because the detail summary needs
                    // the first product.
                    if (productList != null && productList.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sOrderNum", homeListModels.getId());
                        bundle.putInt("iShopId", homeListModels.getShop_id());
                        //商品名字
                        ToSendGoodsModel.Product product = productList.get(0);
                        String sProductName = product.getProduct_name();
                        StringBuilder sDetail = new StringBuilder();
                        // Both inner branches build the same text; they differ only in whether the
                        // name was cut first.
                        if (product.getCount() > 1) {//商品个数
                            if (sProductName.length() >= 30) {
                                sProductName = sProductName.substring(0, 30);
                                sDetail.append(sProductName).append("-").append(product.getCount()).append("件")
                                        .append("等");
                            } else {
                                sDetail.append(sProductName).append("-").append(product.getCount()).append("件")
                                        .append("等");
                            }
                        } else {
                            if (sProductName.length() >= 30) {
                                sProductName = sProductName.substring(0, 30);
                                sDetail.append(sProductName).append("-").append(product.getCount()).append("件");
                            } else {
                                sDetail.append(sProductName).append("-").append(product.getCount()).append("件");
                            }
                        }
                        bundle.putString("sDetail", sDetail.toString());
                        BaseUtil.readyGo(mContext, OrderDetailActivity.class, bundle);
                    }
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }

            }
        });

        //进入店铺
        helper.getView(R.id.tV_StoreName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // The shop id is stored as a long under ms_shop_id here, unlike the int stored
                    // under iShopId for the detail screen, so each receiver must read the matching
                    // type.
                    bundle.putLong("ms_shop_id", homeListModels.getShop_id());
                    BaseUtil.readyGo(mContext, MerchantShopActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }

            }
        });

        //扫描商品
        btn_ScanGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // The scan screen gets the order id under sOrderId, not the sOrderNum key used
                    // for order detail.
                    bundle.putString("sOrderId", homeListModels.getId());
                    BaseUtil.readyGo(mContext, ScanProductActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        //提醒发货
        btnRemindDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a success toast; this handler does nothing else.
                CommonUtil.showToast(mContext, "提醒发货成功");
            }
        });

        //联系买家
        btnContactBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // third_type 0 opens in-app messaging; any other value hands off to the host's
                // phone-call callback.
                if (homeListModels.getThird_type() == 0) {
                    CommonUtil.doImContactSeller(mContext);
                } else {
                    iToSendGoodsClick.callPhone();
                }
            }
        });
    }

    /**
     * Supplied by the hosting screen to handle the contact action for orders whose third_type is
     * not 0.
     */
    public interface IToSendGoodsClick {
        public void callPhone();
    }
}
