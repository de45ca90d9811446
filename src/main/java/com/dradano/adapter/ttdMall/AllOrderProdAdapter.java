/*
 * Binds one order per row of the all-orders list: it turns the order's refund and order-state
 * codes into a status label and a set of visible action buttons, fills a nested product list, and
 * formats the totals. Each bind builds a fresh inner AllProductsAdapter from an OrderShopModel and
 * sets fresh click listeners that capture the row's model and product list. Some buttons open
 * activities directly with Bundle extras through BaseUtil.readyGo. Confirm, cancel, delete, pay,
 * phone and multi-parcel logistics go to the host through the IAllOrderProdClick callback, so the
 * host must register it with setiAllOrderProdClick before those buttons are clicked.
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
import com.dradano.activity.ttdMall.LookJdProdTrackActivity;
import com.dradano.activity.ttdMall.LookProdLogisticsTrackActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.OrderDetailActivity;
import com.dradano.activity.ttdMall.OrderProductEvaluationActivity;
import com.dradano.activity.ttdMall.ScanProductActivity;
import com.dradano.model.AllOrderProdModel;
import com.dradano.model.OrderPayModel;
import com.dradano.model.OrderShopModel;
import com.dradano.model.WaitForEvaluateModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单内中间的商品适配器
 */
public class AllOrderProdAdapter extends BaseQuickAdapter<AllOrderProdModel, BaseViewHolder> {

    /**
     * Reassigned on every convert call, so it only ever references the inner adapter of the row
     * bound most recently, not of any particular row.
     */
    public AllProductsAdapter allProductsAdapter;
    /**
     * Host callback used by the confirm, cancel, delete, pay, contact (third-party orders) and
     * multi-parcel logistics buttons; it is dereferenced without a check when those buttons are
     * clicked.
     */
    public IAllOrderProdClick iAllOrderProdClick;

    /**
     * Every row inflates order_product_item; the given list is handed to BaseQuickAdapter as the
     * backing data.
     */
    public AllOrderProdAdapter(List<AllOrderProdModel> data) {
        super(R.layout.order_product_item, data);
    }

    /**
     * Registers the host callback; call it before the list is shown so the button handlers have a
     * target.
     */
    public void setiAllOrderProdClick(IAllOrderProdClick iAllOrderProdClick) {
        this.iAllOrderProdClick = iAllOrderProdClick;
    }

    /**
     * Called for each bound row; since holders are recycled, every visibility, text and listener
     * set here replaces whatever a previous order left on the same views.
     */
    @Override
    public void convert(final BaseViewHolder baseViewHolder, final AllOrderProdModel allOrderProdModel) {
        final Button btnScanGoods = (Button) baseViewHolder.getView(R.id.btn_ScanGoods);
        final Button btnRemindDelivery = (Button) baseViewHolder.getView(R.id.btn_RemindDelivery);
        final Button btnLookLogistics = (Button) baseViewHolder.getView(R.id.btn_LookLogistics);
        final Button btnConfirmGoods = (Button) baseViewHolder.getView(R.id.btn_ConfirmGoods);
        final Button btnContactBuyer = (Button) baseViewHolder.getView(R.id.btn_ContactBuyer);
        final Button btnCanCleOrder = (Button) baseViewHolder.getView(R.id.btn_CanCleOrder);
        final Button btnDeleteOrder = (Button) baseViewHolder.getView(R.id.btn_DeleteOrder);
        Button btnEvaluation = (Button) baseViewHolder.getView(R.id.btn_Evaluation);
        final Button btnPay = (Button) baseViewHolder.getView(R.id.btn_Pay);

        // Stays empty when the refund code is 0 and the order state is outside 0–6, so the status
        // view then shows no text.
        String sOrderState = "";
        // 退款状态
        final int iRefund = allOrderProdModel.getRefund(); // 0 无退款，4 退款成功，其他为退款中
        // The refund code takes precedence: only orders with no refund (0) look at the order
        // state; 4 and every other value are handled below regardless of order state.
        if (iRefund == 0) {
            // 根据订单状态，显示不同的按钮
            int iOrderState = allOrderProdModel.getOrder_state(); //订单状态 0 待付款 1 待发货 2 已发货 3 取消的订单 4 已收货 5 交易完成 6 交易关闭
            // Each branch below sets all nine buttons explicitly to VISIBLE or GONE, so a reused
            // holder never keeps a button from the previous order.
            if (iOrderState == 0) {
                sOrderState = "等待付款";
                btnContactBuyer.setVisibility(View.VISIBLE);
                btnCanCleOrder.setVisibility(View.VISIBLE);
                btnPay.setVisibility(View.VISIBLE);
                btnScanGoods.setVisibility(View.GONE);
                btnRemindDelivery.setVisibility(View.GONE);
                btnLookLogistics.setVisibility(View.GONE);
                btnConfirmGoods.setVisibility(View.GONE);
                btnDeleteOrder.setVisibility(View.GONE);
                btnEvaluation.setVisibility(View.GONE);
            } else if (iOrderState == 1) {
                // Only the label differs with is_import; the buttons shown in state 1 are the same
                // either way.
                if (allOrderProdModel.getIs_import() == 1) {
                    sOrderState = "商品采购中";
                } else {
                    sOrderState = "待发货";
                }
                btnRemindDelivery.setVisibility(View.VISIBLE);
                btnContactBuyer.setVisibility(View.VISIBLE);
                btnLookLogistics.setVisibility(View.GONE);
                btnConfirmGoods.setVisibility(View.GONE);
                btnCanCleOrder.setVisibility(View.GONE);
                btnDeleteOrder.setVisibility(View.GONE);
                btnEvaluation.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
                // The scan button is hidden only when is_spot is exactly 0; any other value shows
                // it.
                if (allOrderProdModel.getIs_spot() == 0) {
                    btnScanGoods.setVisibility(View.GONE);
                } else {
                    btnScanGoods.setVisibility(View.VISIBLE);
                }
            } else if (iOrderState == 2) {
                sOrderState = "已发货";
                btnConfirmGoods.setVisibility(View.VISIBLE);
                btnLookLogistics.setVisibility(View.VISIBLE);
                btnContactBuyer.setVisibility(View.VISIBLE);
                btnScanGoods.setVisibility(View.GONE);
                btnRemindDelivery.setVisibility(View.GONE);
                btnCanCleOrder.setVisibility(View.GONE);
                btnDeleteOrder.setVisibility(View.GONE);
                btnEvaluation.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
            } else if (iOrderState == 3) {
                sOrderState = "订单已取消";
                btnDeleteOrder.setVisibility(View.VISIBLE);
                btnScanGoods.setVisibility(View.GONE);
                btnRemindDelivery.setVisibility(View.GONE);
                btnLookLogistics.setVisibility(View.GONE);
                btnConfirmGoods.setVisibility(View.GONE);
                btnContactBuyer.setVisibility(View.GONE);
                btnCanCleOrder.setVisibility(View.GONE);
                btnEvaluation.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
            } else if (iOrderState == 4) {
                sOrderState = "已收货";
                btnEvaluation.setVisibility(View.VISIBLE);
                btnLookLogistics.setVisibility(View.VISIBLE);
                btnDeleteOrder.setVisibility(View.VISIBLE);
                btnScanGoods.setVisibility(View.GONE);
                btnRemindDelivery.setVisibility(View.GONE);
                btnConfirmGoods.setVisibility(View.GONE);
                btnContactBuyer.setVisibility(View.GONE);
                btnCanCleOrder.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
            } else if (iOrderState == 5) {
                sOrderState = "交易成功";
                btnDeleteOrder.setVisibility(View.VISIBLE);
                btnScanGoods.setVisibility(View.GONE);
                btnRemindDelivery.setVisibility(View.GONE);
                btnLookLogistics.setVisibility(View.GONE);
                btnConfirmGoods.setVisibility(View.GONE);
                btnContactBuyer.setVisibility(View.GONE);
                btnCanCleOrder.setVisibility(View.GONE);
                btnEvaluation.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
            } else if (iOrderState == 6) {
                sOrderState = "交易关闭";
                btnDeleteOrder.setVisibility(View.VISIBLE);
                btnScanGoods.setVisibility(View.GONE);
                btnRemindDelivery.setVisibility(View.GONE);
                btnLookLogistics.setVisibility(View.GONE);
                btnConfirmGoods.setVisibility(View.GONE);
                btnContactBuyer.setVisibility(View.GONE);
                btnCanCleOrder.setVisibility(View.GONE);
                btnEvaluation.setVisibility(View.GONE);
                btnPay.setVisibility(View.GONE);
            }
        } else if (iRefund == 4) {
            // Refund code 4: only deletion stays available.
            sOrderState = "退款成功";
            btnDeleteOrder.setVisibility(View.VISIBLE);
            btnScanGoods.setVisibility(View.GONE);
            btnRemindDelivery.setVisibility(View.GONE);
            btnLookLogistics.setVisibility(View.GONE);
            btnConfirmGoods.setVisibility(View.GONE);
            btnContactBuyer.setVisibility(View.GONE);
            btnCanCleOrder.setVisibility(View.GONE);
            btnEvaluation.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else {
            // Any refund code other than 0 and 4, for example 1 or 2, lands here; only the contact
            // button is left visible.
            sOrderState = "退款中";
            btnDeleteOrder.setVisibility(View.GONE);
            btnScanGoods.setVisibility(View.GONE);
            btnRemindDelivery.setVisibility(View.GONE);
            btnLookLogistics.setVisibility(View.GONE);
            btnConfirmGoods.setVisibility(View.GONE);
            btnContactBuyer.setVisibility(View.VISIBLE);
            btnCanCleOrder.setVisibility(View.GONE);
            btnEvaluation.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        }

        // 加载列表（商品）
        final RecyclerView rcvProductList = (RecyclerView) baseViewHolder.getView(R.id.rcV_ProductList);
        // The shop header passed to the inner adapter carries the order id, shop id and shop name
        // so its rows know which order and shop they belong to.
        OrderShopModel orderShopModel = new OrderShopModel();
        orderShopModel.setsOrderNum(allOrderProdModel.getId());
        orderShopModel.setiShopId(allOrderProdModel.getShop_id());
        orderShopModel.setsShopName(allOrderProdModel.getShop_name());
        // Created with null data and filled only when the order has products, so an order with no
        // products shows an empty inner list.
        allProductsAdapter = new AllProductsAdapter(null, orderShopModel);
        rcvProductList.setAdapter(allProductsAdapter);
        // Captured by the status, logistics and pay listeners below, so those handlers work on
        // this bind's product list.
        final List<AllOrderProdModel.Product> productList = allOrderProdModel.getProducts();
        int iCountNum = 0;
        // iCountNum counts product lines, not item quantities: two lines with counts 3 and 1
        // display "共2件商品".
        if (productList != null && productList.size() > 0) {
            rcvProductList.setLayoutManager(new LinearLayoutManager(mContext));
            allProductsAdapter.setNewData(productList);
            iCountNum = productList.size();
        }
        // 计算价格福利币等
        String sWelfare = "";
        // The contribution label stays empty unless all_welfare is positive; 0 or a negative value
        // shows nothing.
        double dAllWelfare = allOrderProdModel.getAll_welfare();
        if (dAllWelfare > 0) {
            sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dAllWelfare);
        }
        // The displayed total includes postage: all_price 99.5 plus all_shipment 10 gives 109.5
        // before formatting through sPriceOrCoin with precision 2.
        double dCountPrice = allOrderProdModel.getAll_price() + allOrderProdModel.getAll_shipment();
        String sCountPrice = CommonUtil.sPriceOrCoin(2, dCountPrice);
        // The points part is appended to the price text only when all_coin is greater than 0;
        // otherwise only the "¥" amount shows.
        String sCountCoin = CommonUtil.sPriceOrCoin(2, allOrderProdModel.getAll_coin()); // 积分
        String sCountShipment = CommonUtil.sPriceOrCoin(2, allOrderProdModel.getAll_shipment()); // 邮费

        // setText returns the holder, which lets the six text views be filled in one chained call.
        baseViewHolder.setText(R.id.tV_StoreName, allOrderProdModel.getShop_name())
                .setText(R.id.tV_Status, sOrderState)
                .setText(R.id.tV_ProductCountNum, "共" + iCountNum + "件商品")
                .setText(R.id.tV_ProductCountPrice, "¥" + sCountPrice +
                        (allOrderProdModel.getAll_coin() > 0 ? "+积分" + sCountCoin : ""))
                .setText(R.id.tV_Welfare, sWelfare)
                .setText(R.id.tV_Freight, "(含运费¥" + sCountShipment + ")");

        // Tapping the status opens the order detail; offline it shows a toast, and with no
        // products it does nothing.
        baseViewHolder.getView(R.id.tV_Status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    // The detail summary uses only the first product: names of 30 or more
                    // characters are cut to their first 30, then "-count件" is added, with "等"
                    // appended when the count exceeds 1.
                    if (productList != null && productList.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sOrderNum", allOrderProdModel.getId());
                        bundle.putInt("iShopId", allOrderProdModel.getShop_id());
                        // Example: a 45-character name with count 3 becomes its first 30
                        // characters followed by "-3件等"; a 12-character name with count 1 becomes
                        // the name followed by "-1件".
                        AllOrderProdModel.Product product = productList.get(0);
                        String sProductName = product.getProduct_name();
                        StringBuilder sDetail = new StringBuilder();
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

        // Tapping the store name opens the merchant shop page for this order's shop.
        baseViewHolder.getView(R.id.tV_StoreName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // The int shop id is widened and stored as a long under "ms_shop_id", so the
                    // receiving side has to read it with getLong.
                    bundle.putLong("ms_shop_id", allOrderProdModel.getShop_id());
                    BaseUtil.readyGo(mContext, MerchantShopActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        // Opens the scan screen keyed by the order id under "sOrderId".
        btnScanGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sOrderId", allOrderProdModel.getId());
                    BaseUtil.readyGo(mContext, ScanProductActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        // Only shows a success toast; nothing else is called.
        btnRemindDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.showToast(mContext, "提醒发货成功");
            }
        });

        // Logistics tracking needs the first product's image and count, so an order without
        // products returns before any screen opens.
        btnLookLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    if (productList == null || productList.isEmpty()) {
                        return;
                    }
                    AllOrderProdModel.Product product = productList.get(0);
                    // third_type 0 uses the order's own shipment code; any other value is tracked
                    // by third_id instead.
                    if (allOrderProdModel.getThird_type() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ProdPicUrl", product.getProduct_image());
                        bundle.putInt("ProdSize", product.getCount());
                        bundle.putString("LogisticsId", allOrderProdModel.getShipment_code());
                        BaseUtil.readyGo(mContext, LookProdLogisticsTrackActivity.class, bundle);
                    } else {
                        String sThirdId = allOrderProdModel.getThird_id();
                        // A comma in third_id means several ids, which are passed whole to the
                        // host with type 1; a single id opens the single-parcel track screen
                        // directly.
                        if (sThirdId.contains(",")) {
                            iAllOrderProdClick.doMultipleLogistics(1, product.getProduct_image(), product.getCount(), sThirdId);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("ProdPicUrl", product.getProduct_image());
                            bundle.putInt("ProdSize", product.getCount());
                            bundle.putString("jdOrderId", allOrderProdModel.getThird_id());
                            BaseUtil.readyGo(mContext, LookJdProdTrackActivity.class, bundle);
                        }
                    }
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

        // Confirming receipt is delegated to the host with the order id and shop id.
        btnConfirmGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iAllOrderProdClick.doConfirmGoods(allOrderProdModel.getId(), allOrderProdModel.getShop_id());
            }
        });

        btnContactBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // third_type 0 contacts the seller through CommonUtil's in-app messaging; other
                // types ask the host to place a phone call.
                if (allOrderProdModel.getThird_type() == 0) {
                    CommonUtil.doImContactSeller(mContext);
                } else {
                    iAllOrderProdClick.callPhone();
                }
            }
        });

        // Cancelling is delegated to the host with the order id and shop id.
        btnCanCleOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iAllOrderProdClick.doCanCleOrder(allOrderProdModel.getId(), allOrderProdModel.getShop_id());
            }
        });

        btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the button is clicked, not at bind time, so it
                // reflects any insertions or removals made since this row was bound.
                iAllOrderProdClick.doDeleteOrder(baseViewHolder.getAdapterPosition(), allOrderProdModel.getId(), allOrderProdModel.getShop_id());
            }
        });

        // Opens the evaluation screen with every product of the order, copied into
        // WaitForEvaluateModel.Product objects.
        btnEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local list shadows the captured productList; the loop reads
                // allOrderProdModel.getProducts() again instead.
                ArrayList<WaitForEvaluateModel.Product> productList = new ArrayList<>();
                for (int i = 0; i < allOrderProdModel.getProducts().size(); i++) {
                    WaitForEvaluateModel.Product product = new WaitForEvaluateModel.Product();
                    AllOrderProdModel.Product _Product = allOrderProdModel.getProducts().get(i);
                    product.setMs_product_id(_Product.getMs_product_id());
                    product.setProduct_mark_id(_Product.getProduct_mark_id());
                    product.setProduct_name(_Product.getProduct_name());
                    product.setProduct_image(_Product.getProduct_image());
                    product.setSp_name(_Product.getSp_name());
                    product.setSp_price(_Product.getSp_price());
                    product.setSp_coin(_Product.getSp_coin());
                    product.setSp_welfare(_Product.getSp_welfare());
                    product.setCount(_Product.getCount());
                    productList.add(product);
                }
                Bundle bundle = new Bundle();
                // putParcelableArrayList needs Parcelable elements, which is why each product is
                // copied into the evaluation model rather than passed as is.
                bundle.putParcelableArrayList("EvaluateModelList", productList);
                bundle.putString("sOrderNum", allOrderProdModel.getId());
                BaseUtil.readyGo(mContext, OrderProductEvaluationActivity.class, bundle);
            }
        });

        // Builds one payment entry per product and hands the whole list, the is_seckill value and
        // the button itself to the host; with no products it does nothing.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productList != null && productList.size() > 0) {
                    List<OrderPayModel> orderPayModelList = new ArrayList<>();
                    // The builder is shared across loop iterations, so each entry's detail name
                    // contains every product line appended so far: for products A (count 2) and B
                    // (count 1) the first entry holds "A-2件等" and the second "A-2件等B-1件".
                    StringBuilder sDetailName = new StringBuilder();
                    int size = productList.size();
                    for (int i = 0; i < size; i++) {
                        AllOrderProdModel.Product product = productList.get(i);
                        String sProductName = product.getProduct_name();
                        // Same 30-character cut and "件"/"件等" suffix rule as the status summary,
                        // applied to every product here.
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

                        // Apart from the detail name and product name, every field copies
                        // order-level values, so all entries of one order carry identical totals.
                        OrderPayModel orderPayModel = new OrderPayModel();
                        orderPayModel.setsDetailName(sDetailName.toString());
                        orderPayModel.setiShopId(allOrderProdModel.getShop_id());
                        orderPayModel.setsOrderId(allOrderProdModel.getId());
                        // Matches the total shown in the row: price plus postage.
                        orderPayModel.setdCountPrice(allOrderProdModel.getAll_price() + allOrderProdModel.getAll_shipment());
                        orderPayModel.setdCountCoin(allOrderProdModel.getAll_coin());
                        orderPayModel.setdWelfare(allOrderProdModel.getAll_welfare());
                        orderPayModel.setdGiftCoin(allOrderProdModel.getGift_coin());
                        orderPayModel.setsShopPhone(allOrderProdModel.getShopPhone());
                        orderPayModel.setsProductInfo(product.getProduct_name());
                        orderPayModelList.add(orderPayModel);
                    }

                    // The host receives the button too, which lets its payment handling act on the
                    // button that was pressed.
                    iAllOrderProdClick.doPay(allOrderProdModel.getIs_seckill(), btnPay, orderPayModelList);
                }
            }
        });
    }

    /**
     * Callbacks the hosting screen implements for actions that need data or UI this adapter does
     * not own.
     */
    public interface IAllOrderProdClick {
        /**
         * Receives the order id and shop id of the row whose confirm button was clicked.
         */
        void doConfirmGoods(String sOrderNum, int iShopId);

        void doCanCleOrder(String sOrderNum, int iShopId);

        /**
         * iPosition is the adapter position at click time, letting the host remove the matching
         * row after deleting the order.
         */
        void doDeleteOrder(int iPosition, String sOrderNum, int iShopId);

        /**
         * iIsSeckill is the order's is_seckill value; the list holds one OrderPayModel per product
         * line, all with the same order totals.
         */
        void doPay(int iIsSeckill, Button btnPay, List<OrderPayModel> orderPayModelList);

        void callPhone();

        /**
         * Called with iType 1 and the whole comma-containing third_id when an order has several
         * tracking ids; the image and count come from the first product.
         */
        void doMultipleLogistics(int iType, String sProdPicUrl, int iProdSize, String sThirdId);
    }
}
