/*
 * Binds each product of one order into a products_item row: a resized thumbnail, name, spec,
 * welfare label, price, coin amount, count and an optional gift-coin tip. All rows share the
 * single orderShopModel given to the constructor. Tapping a row first checks the network. If it is
 * up, the row opens OrderDetailActivity with the order number, the shop id and a short text
 * summary of the product. If it is down, only a toast is shown.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.OrderDetailActivity;
import com.dradano.model.OrderShopModel;
import com.dradano.model.WaitForGoodsModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class WaitForGoodsProductsAdapter extends BaseQuickAdapter<WaitForGoodsModel.Product, BaseViewHolder> {
    /**
     * Read only inside the row click listener, so every row opens the details of this same order
     * and shop.
     */
    public OrderShopModel orderShopModel;

    public WaitForGoodsProductsAdapter(List<WaitForGoodsModel.Product> data, OrderShopModel orderShopModel) {
        super(R.layout.products_item, data);

        this.orderShopModel = orderShopModel;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final WaitForGoodsModel.Product product) {
        ImageView iV_ProductPic = baseViewHolder.getView(R.id.iV_ProductPic);

        String sImgUrl = product.getProduct_image();
        // The image URL must not be null, since contains is called on it. If the URL already
        // carries the image-processing query, the resize step is appended to it. Otherwise the
        // query is started, so "a.jpg" becomes
        // "a.jpg?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0".
        if (sImgUrl.contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "/resize,m_fixed,h_150,w_150,limit_0", iV_ProductPic);
        } else {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", iV_ProductPic);
        }

        double dSpWelfare = product.getSp_welfare();
        // Stays empty when sp_welfare is zero or negative, which blanks the welfare text view
        // instead of showing a zero amount.
        String sWelfare = "";
        if (dSpWelfare > 0)
            sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dSpWelfare);

        // The gift-coin tip and the coin display exclude each other. When gift_coin > 0 the tip
        // text is set and shown, and iV1 and tV_ProductCoin are hidden. Otherwise the tip is
        // emptied and hidden, and the coin views are shown.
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

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the bundle is never built and a toast is shown instead of
                // navigating.
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sOrderNum", orderShopModel.getsOrderNum());
                    bundle.putInt("iShopId", orderShopModel.getiShopId());

                    String sProductName = product.getProduct_name();
                    StringBuilder sDetail = new StringBuilder();
                    // Builds "name-count件", keeping only the first 30 characters of the name, and
                    // adds "等" when count exceeds 1. For example, "Tea" with count 3 gives
                    // "Tea-3件等", and with count 1 gives "Tea-1件". A 35-character name keeps its
                    // first 30 characters.
                    if (product.getCount() > 1){
                        if (sProductName.length() >= 30){
                            sProductName = sProductName.substring(0, 30);
                            sDetail.append(sProductName)
                                    .append("-")
                                    .append(product.getCount())
                                    .append("件等");
                        } else {
                            sDetail.append(sProductName)
                                    .append("-")
                                    .append(product.getCount())
                                    .append("件等");
                        }
                    } else {
                        if (sProductName.length() >= 30){
                            sProductName = sProductName.substring(0, 30);
                            sDetail.append(sProductName)
                                    .append("-")
                                    .append(product.getCount())
                                    .append("件");
                        } else {
                            sDetail.append(sProductName)
                                    .append("-")
                                    .append(product.getCount())
                                    .append("件");
                        }
                    }
                    // OrderDetailActivity receives this summary under the key "sDetail", next to
                    // "sOrderNum" and "iShopId".
                    bundle.putString("sDetail", sDetail.toString());

                    BaseUtil.readyGo(mContext, OrderDetailActivity.class, bundle);
                } else
                    CommonUtil.showToast(mContext, "当前网络不可用");
            }
        });
    }
}
