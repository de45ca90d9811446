/*
 * Fills the product rows nested inside one unpaid order card. Each row loads a 150×150 thumbnail,
 * shows the product's name, spec, price, points and count, and shows either the gift-points tip or
 * the points price. Tapping a row opens the order detail screen with the shop data given to the
 * constructor and a one-line summary of that product.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.OrderDetailActivity;
import com.dradano.model.ForPayOrderModel;
import com.dradano.model.OrderShopModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class ForPayProductsAdapter extends BaseQuickAdapter<ForPayOrderModel.Product, BaseViewHolder> {

    /**
     * Shared by all rows of one order; its order number and shop id are read only when a row is
     * tapped.
     */
    public OrderShopModel orderShopModel;

    public ForPayProductsAdapter(List<ForPayOrderModel.Product> data, OrderShopModel orderShopModel) {
        super(R.layout.products_item, data);
        this.orderShopModel = orderShopModel;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final ForPayOrderModel.Product product) {
        ImageView ivProductPic = (ImageView) baseViewHolder.getView(R.id.iV_ProductPic);
        String sImgUrl = product.getProduct_image();
        // The resize step uses an OSS image-process query: a URL that already has one gets
        // "/resize,…" chained onto it, and any other gets the whole query added, so "a.jpg"
        // becomes "a.jpg?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0".
        if (sImgUrl.contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "/resize,m_fixed,h_150,w_150,limit_0", ivProductPic);
        } else {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", ivProductPic);
        }

        String sWelfare = "";
        double dWelfare = product.getSp_welfare();
        // Left empty unless the product's welfare is positive, so a recycled row shows no old
        // value.
        if (dWelfare > 0) {
            sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dWelfare);
        }
        baseViewHolder.setText(R.id.tV_ProductName, product.getProduct_name())
                .setText(R.id.tV_Other, CommonUtil.showSpecName(product.getSp_name()))
                .setText(R.id.tV_Welfare, sWelfare)
                .setText(R.id.tV_ProductPrice, "¥" + CommonUtil.sPriceOrCoin(2, product.getSp_price()))
                .setText(R.id.tip, product.getGift_coin() > 0 ? "确认收货后24小时内可获赠" + CommonUtil.sPriceOrCoin(2, product.getGift_coin()) + "积分哦" : "")
                .setVisible(R.id.tip, product.getGift_coin() > 0)
                .setText(R.id.tV_ProductCoin, CommonUtil.sPriceOrCoin(2, product.getSp_coin()))
                .setText(R.id.tV_Number, "×" + product.getCount())
                .setVisible(R.id.iV1, product.getGift_coin() <= 0)
                .setVisible(R.id.tV_ProductCoin, product.getGift_coin() <= 0);


        // 订单详情
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // Detail screen arguments come from the order, not the product, so every row
                    // of one order opens the same order.
                    bundle.putString("sOrderNum", orderShopModel.getsOrderNum());
                    bundle.putInt("iShopId", orderShopModel.getiShopId());
                    String sProductName = product.getProduct_name();
                    StringBuilder sDetail = new StringBuilder();
                    // Same summary rule as the order card: the name cut to 30 characters, a dash,
                    // the count, and 件等 when count > 1, so a name of 40 characters with count 1
                    // gives its first 30 characters and "-1件".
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
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });

    }


}
