/*
 * Binds each unpaid order to one card: it fills a nested product list through a fresh
 * ForPayProductsAdapter, shows the order totals, and wires the card's taps. Taps on the status or
 * the store name open the order detail or shop screens, and only when the network is up. Choosing,
 * cancelling, contacting and paying go back to the host through the IForPayOrderClick callback,
 * which must be set before any tap. The pay button turns the order's products into a list of
 * OrderPayModel values that the host receives together with the seckill flag.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.OrderDetailActivity;
import com.dradano.model.ForPayOrderModel;
import com.dradano.model.OrderPayModel;
import com.dradano.model.OrderShopModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ForPayOrderAdapter extends BaseQuickAdapter<ForPayOrderModel, BaseViewHolder> {

    /**
     * Replaced on every convert call, so after scrolling it holds the product adapter of the row
     * bound last, not of any given row.
     */
    public ForPayProductsAdapter forPayProductsAdapter;

    /**
     * Every click handler except the two navigation ones calls this directly, so the host must set
     * it before rows can be tapped.
     */
    public IForPayOrderClick iForPayOrderClick;

    public ForPayOrderAdapter(List<ForPayOrderModel> data) {
        super(R.layout.order_product_item, data);
    }

    /**
     * Call this right after building the adapter, before the list is shown.
     */
    public void setiForPayOrderClick(
            IForPayOrderClick iForPayOrderClick) {
        this.iForPayOrderClick = iForPayOrderClick;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final ForPayOrderModel forPayOrderModel) {
        final CheckBox mCbOrderGroup = (CheckBox) baseViewHolder.getView(R.id.mCbOrderGroup);
        mCbOrderGroup.setVisibility(View.GONE);
        final Button btnContactBuyer = (Button) baseViewHolder.getView(R.id.btn_ContactBuyer);
        btnContactBuyer.setVisibility(View.VISIBLE);
        final Button btnCanCleOrder = (Button) baseViewHolder.getView(R.id.btn_CanCleOrder);
        btnCanCleOrder.setVisibility(View.VISIBLE);

        final Button btnPay = (Button) baseViewHolder.getView(R.id.btn_Pay);
        btnPay.setVisibility(View.VISIBLE);

        RecyclerView rcvProductList = (RecyclerView) baseViewHolder.getView(R.id.rcV_ProductList);

        // Only the order number, shop id and shop name are copied, which is what the product rows
        // need to open the detail screen.
        OrderShopModel orderShopModel = new OrderShopModel();
        orderShopModel.setsOrderNum(forPayOrderModel.getId());
        orderShopModel.setiShopId(forPayOrderModel.getShop_id());
        orderShopModel.setsShopName(forPayOrderModel.getShop_name());

        final List<ForPayOrderModel.Product> productList = forPayOrderModel.getProducts();
        // Built with no data; when the order has no products the nested list keeps no layout
        // manager and no items.
        forPayProductsAdapter = new ForPayProductsAdapter(null, orderShopModel);
        rcvProductList.setAdapter(forPayProductsAdapter);

        int iCountNum = 0;
        if (null != productList && productList.size() > 0) {
            rcvProductList.setLayoutManager(new LinearLayoutManager(mContext));
            forPayProductsAdapter.setNewData(productList);
            // Counts product lines, not units: two lines with counts 3 and 1 show 2 items.
            iCountNum = productList.size();
        }

        String sWelfare = "";
        double dAllWelfare = forPayOrderModel.getAll_welfare();
        // The welfare text stays empty unless the total is positive, which clears recycled rows
        // too.
        if (dAllWelfare > 0) {
            sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dAllWelfare);
        }
        // The shown price already includes shipment, which the freight label then repeats as
        // included: price 10 and shipment 2 give a formatted 12.
        String sCountPrice = CommonUtil.sPriceOrCoin(2, forPayOrderModel.getAll_price() + forPayOrderModel.getAll_shipment());
        String sCountCoin = CommonUtil.sPriceOrCoin(2, forPayOrderModel.getAll_coin());
        String sCountShipment = CommonUtil.sPriceOrCoin(2, forPayOrderModel.getAll_shipment());
        baseViewHolder.setText(R.id.tV_StoreName, forPayOrderModel.getShop_name())
                .setText(R.id.tV_Status, "等待付款")
                .setText(R.id.tV_ProductCountNum, "共" + iCountNum + "件商品")
                .setText(R.id.tV_ProductCountPrice, "¥" + sCountPrice
                        + (forPayOrderModel.getAll_coin() > 0 ? "+积分" + sCountCoin : ""))
                .setText(R.id.tV_Welfare, sWelfare)
                .setText(R.id.tV_Freight, "(含运费¥" + sCountShipment + ")")
        ;

        // 订单详情
        baseViewHolder.getView(R.id.tV_Status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    // Nothing happens for an order without products, because the detail summary is
                    // built from the first product.
                    if (null != productList && productList.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sOrderNum", forPayOrderModel.getId());
                        bundle.putInt("iShopId", forPayOrderModel.getShop_id());
                        ForPayOrderModel.Product product = productList.get(0);
                        String sProductName = product.getProduct_name();
                        StringBuilder sDetail = new StringBuilder();
                        // Summary is the name cut to its first 30 characters, a dash and the
                        // count, with 件等 added when count > 1 and 件 otherwise: "Tea" with count 3
                        // gives "Tea-3件等".
                        if (product.getCount() > 1) {
                            if (sProductName.length() >= 30) {
                                sProductName = sProductName.substring(0, 30);
                                sDetail.append(sProductName).append("-").append(product.getCount()).append("件等");
                            } else {
                                sDetail.append(sProductName).append("-").append(product.getCount()).append("件等");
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

        // 商家首页
        baseViewHolder.getView(R.id.tV_StoreName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // The int shop id is stored as a long under a different key than the detail
                    // screen uses.
                    bundle.putLong("ms_shop_id", forPayOrderModel.getShop_id());
                    BaseUtil.readyGo(mContext, MerchantShopActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        // Reset on every bind so a recycled view does not carry over a tick from another order.
        mCbOrderGroup.setChecked(false);
        mCbOrderGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    // Only orders with is_seckill 0 can join a combined payment; a seckill order
                    // is unticked again at once and a toast explains it.
                    if (forPayOrderModel.getIs_seckill() == 0) {
                        iForPayOrderClick.doTogetherPay(true, forPayOrderModel);
                    } else {
                        mCbOrderGroup.setChecked(false);
                        CommonUtil.showToast(mContext, "秒杀商品只能单独付款");
                    }
                } else {
                    // Unticking reports false with the same order so the host can drop it from the
                    // combined set.
                    iForPayOrderClick.doTogetherPay(false, forPayOrderModel);
                }
            }
        });

        btnContactBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // third_type 0 opens the in-app chat through CommonUtil, and any other value
                // leaves the phone call to the host.
                if(forPayOrderModel.getThird_type() == 0){
                    CommonUtil.doImContactSeller(mContext);
                }else{
                    iForPayOrderClick.callPhone();
                }

            }
        });

        btnCanCleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id and shop id are passed as they are; any confirmation or removal of
                // the row is up to the host.
                iForPayOrderClick.doCanCleOrder(forPayOrderModel.getId(),forPayOrderModel.getShop_id());
            }
        });
        // 单独付款
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order without products sends nothing to the host.
                if (null == productList || productList.size() <= 0) {
                    return;
                }

                List<OrderPayModel> orderPayModelList = new ArrayList<>();
                // The builder is shared across the loop, so each model's detail name holds all
                // products so far with no separator: A(count 2) then B(count 1) give "A-2件等" and
                // then "A-2件等B-1件".
                StringBuilder sDetailName = new StringBuilder();
                for (int i = 0, size = productList.size(); i < size; i++) {

                    ForPayOrderModel.Product product = productList.get(i);
                    String sProductName = product.getProduct_name();
                    if (product.getCount() > 1) {
                        if (sProductName.length() >= 30) {
                            sProductName = sProductName.substring(0, 30);
                            sDetailName.append(sProductName).append("-").append(product.getCount()).append("件等");
                        } else {
                            sDetailName.append(sProductName).append("-").append(product.getCount()).append("件等");
                        }
                    } else {
                        if (sProductName.length() >= 30) {
                            sProductName = sProductName.substring(0, 30);
                            sDetailName.append(sProductName).append("-").append(product.getCount()).append("件");
                        } else {
                            sDetailName.append(sProductName).append("-").append(product.getCount()).append("件");
                        }
                    }
                    OrderPayModel orderPayModel = new OrderPayModel();
                    orderPayModel.setsDetailName(sDetailName.toString());
                    orderPayModel.setiShopId(forPayOrderModel.getShop_id());
                    orderPayModel.setsOrderId(forPayOrderModel.getId());
                    // Every model gets the whole order's totals, not the product's own, so all
                    // entries of one order carry the same amounts.
                    orderPayModel.setdCountPrice(forPayOrderModel.getAll_price() + forPayOrderModel.getAll_shipment());
                    orderPayModel.setdCountCoin(forPayOrderModel.getAll_coin());
                    orderPayModel.setdWelfare(forPayOrderModel.getAll_welfare());
                    orderPayModel.setdGiftCoin(forPayOrderModel.getGift_coin());
                    orderPayModel.setsShopPhone(forPayOrderModel.getShopPhone());
                    orderPayModel.setsProductInfo(product.getProduct_name());
                    orderPayModelList.add(orderPayModel);
                }

                // The button goes along with the list, which lets the host act on it while the
                // payment runs.
                iForPayOrderClick.doPay(forPayOrderModel.getIs_seckill(), btnPay, orderPayModelList);
            }
        });

    }

    /**
     * Host callbacks: combined-payment ticks, single-order payment, cancellation, and a phone
     * contact used when the order's third_type is not 0.
     */
    public interface IForPayOrderClick {
        void doTogetherPay(boolean bIsChecked, ForPayOrderModel forPayOrderModel);

        void doPay(int iIsSecKill, Button btnPay, List<OrderPayModel> orderPayModelList);

        void doCanCleOrder(String sOrderId,int iShopId);
        void callPhone();
    }

}
