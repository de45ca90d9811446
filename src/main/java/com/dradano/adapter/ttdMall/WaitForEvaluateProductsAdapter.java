/*
 * Binds each product of an order awaiting evaluation into a list row, showing a resized thumbnail,
 * name, spec, price, contribution value and either a coin amount or a gift-coin tip. The order
 * number and shop id from the shared OrderShopModel given at construction are passed to every
 * row's tap handler. When the network is available, a tap opens OrderDetailActivity with those two
 * values and a short product summary; otherwise it shows a toast.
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
import com.dradano.model.WaitForEvaluateModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * 待评价订单详情的商品列表适配器
 */
public class WaitForEvaluateProductsAdapter extends BaseQuickAdapter<WaitForEvaluateModel.Product, BaseViewHolder> {

    /**
     * Supplies sOrderNum and iShopId to the tap handler of every row; it is read only when a row
     * is tapped.
     */
    private OrderShopModel orderShopModel;

    public WaitForEvaluateProductsAdapter(List<WaitForEvaluateModel.Product> data, OrderShopModel orderShopModel) {
        super(R.layout.products_item, data);
        this.orderShopModel = orderShopModel;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final WaitForEvaluateModel.Product product) {
        ImageView iVProductPic = baseViewHolder.getView(R.id.iV_ProductPic);
        String sImgUrl = product.getProduct_image();
        // A URL that already carries the image-processing query gets only a further "/resize"
        // step; a plain URL gets the whole query, e.g. "p.jpg" becomes
        // "p.jpg?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0".
        if (sImgUrl.contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "/resize,m_fixed,h_150,w_150,limit_0", iVProductPic);
        } else {
            BaseUtil.PicassoLoadPic(mContext, sImgUrl + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", iVProductPic);
        }

        double dSpWelfare = product.getSp_welfare();
        String sWelfare = "";
        // A zero or negative value leaves the label as an empty string.
        if (dSpWelfare > 0) {
            sWelfare = "贡献值" + CommonUtil.sPriceOrCoin(2, dSpWelfare);
        }

        // A positive gift_coin shows the gift tip and hides iV1 and tV_ProductCoin. Otherwise the
        // tip is empty and hidden and the coin amount is shown.
        baseViewHolder.setText(R.id.tV_ProductName, product.getProduct_name())
                .setText(R.id.tV_Other, CommonUtil.showSpecName(product.getSp_name()))
                .setText(R.id.tV_Welfare, sWelfare)
                .setText(R.id.tV_ProductPrice, "¥" + CommonUtil.sPriceOrCoin(2, product.getSp_price()))
                .setText(R.id.tip, product.getGift_coin() > 0 ? "确认收货后24小时内可获赠"
                        + CommonUtil.sPriceOrCoin(2, product.getGift_coin())
                        + "积分哦" : "")
                .setVisible(R.id.tip, product.getGift_coin() > 0)
                .setText(R.id.tV_ProductCoin, CommonUtil.sPriceOrCoin(2, product.getSp_coin()))
                .setText(R.id.tV_Number, "×" + product.getCount())
                .setVisible(R.id.iV1, !(product.getGift_coin() > 0))
                .setVisible(R.id.tV_ProductCoin, !(product.getGift_coin() > 0));

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sOrderNum", orderShopModel.getsOrderNum());
                    bundle.putInt("iShopId", orderShopModel.getiShopId());
                    String sProductName = product.getProduct_name();
                    StringBuilder detail = new StringBuilder();

                    // The summary is the name cut to its first 30 characters, then "-" and this
                    // product's count, with "件等" when the count is above 1 and "件" otherwise. For
                    // example, a 40-character name with count 3 gives the first 30 characters plus
                    // "-3件等".
                    if (product.getCount() > 1) {
                        if (sProductName.length() >= 30) {
                            detail.append(sProductName.substring(0, 30));
                            detail.append("-").append(product.getCount()).append("件等");
                        } else {
                            detail.append(sProductName).append("-").append(product.getCount()).append("件等");
                        }
                    } else {
                        if (sProductName.length() >= 30) {
                            detail.append(sProductName.substring(0, 30));
                            detail.append("-").append(product.getCount()).append("件");
                        } else {
                            detail.append(sProductName).append("-").append(product.getCount()).append("件");
                        }
                    }

                    bundle.putString("sDetail", detail.toString());
                    BaseUtil.readyGo(mContext, OrderDetailActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }
}
