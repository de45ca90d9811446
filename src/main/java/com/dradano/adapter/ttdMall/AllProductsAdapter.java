/*
 * Shows the products of one shop's order as list rows and opens that order's detail screen when a
 * row is tapped. The constructor keeps the shop model that supplies the order number and shop id.
 * convert loads a resized product image, fills the text fields and attaches a click listener. The
 * listener checks the network before building the bundle it passes to OrderDetailActivity. Every
 * row shares the same orderShopModel, so one adapter instance covers one shop order.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.OrderDetailActivity;
import com.dradano.model.AllOrderProdModel;
import com.dradano.model.OrderShopModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class AllProductsAdapter extends BaseQuickAdapter<AllOrderProdModel.Product, BaseViewHolder> {
    /**
     * Source of the order number and shop id put into every row's click bundle. It must be
     * non-null by the time a row is tapped.
     */
    public OrderShopModel orderShopModel;
    public AllProductsAdapter(List<AllOrderProdModel.Product> data, OrderShopModel orderShopModel) {
        super(R.layout.products_item, data);
        InstantFixClassMap.get(7519, 56479);
        this.orderShopModel = orderShopModel;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AllOrderProdModel.Product product) {
        // A non-null change object takes over the whole call, and the binding below is skipped.
        final IncrementalChange change = InstantFixClassMap.get(7519, 56480);
        if (change != null) {
            change._access$dispatch(56480, this, baseViewHolder, product);
        } else {
            ImageView imageView = baseViewHolder.getView(R.id.iV_ProductPic);
            String image_url = product.getProduct_image();
            // If the URL already carries an image processing query, the resize step is chained
            // with a slash; otherwise the query is started. For example, "a.jpg" becomes
            // "a.jpg?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0". The image URL must
            // be non-null or contains throws.
            if (image_url.contains("?x-oss-process=image")){
                BaseUtil.PicassoLoadPic(mContext, image_url + "/resize,m_fixed,h_150,w_150,limit_0", imageView);
            }else {
                BaseUtil.PicassoLoadPic(mContext, image_url + "?x-oss-process=image/resize,m_fixed,h_150,w_150,limit_0", imageView);
            }
            String sWelfare = "";
            // The welfare label appears only for a positive value, formatted to two decimals after
            // the contribution value prefix. Zero or a negative value leaves the label empty.
            sWelfare = product.getSp_welfare() > 0 ? ("贡献值"+CommonUtil.sPriceOrCoin(2,product.getSp_welfare())) : "";
            // A positive gift coin shows the tip about points granted within 24 hours of
            // confirming receipt and hides the coin icon and coin text. Otherwise the tip is
            // hidden and the coin fields are shown.
            baseViewHolder.setText(R.id.tV_ProductName, product.getProduct_name())
                    .setText(R.id.tV_Other, CommonUtil.showSpecName(product.getSp_name()))
                    .setText(R.id.tV_Welfare, sWelfare)
                    .setText(R.id.tV_ProductPrice, "¥" + CommonUtil.sPriceOrCoin(2,product.getSp_price()))
                    .setText(R.id.tip, product.getGift_coin() > 0.0 ? ("确认收货后24小时内可获赠" + CommonUtil.sPriceOrCoin(2,product.getGift_coin()) + "积分哦") : "")
                    .setVisible(R.id.tip, product.getGift_coin() > 0.0)
                    .setText(R.id.tV_ProductCoin, CommonUtil.sPriceOrCoin(2,product.getSp_coin()))
                    .setText(R.id.tV_Number, "×" + product.getCount())
                    .setVisible(R.id.iV1, product.getGift_coin() <= 0.0)
                    .setVisible(R.id.tV_ProductCoin, product.getGift_coin() <= 0.0);
            baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
                {
                    InstantFixClassMap.get(7432, 56052);
                }

                public void onClick(View v) {
                    final IncrementalChange change = InstantFixClassMap.get(7432, 56053);
                    if (change != null) {
                        change._access$dispatch(56053, this, v);
                    } else if (CommonUtil.isNetworkAvailable(mContext)) {//当前网络连接是否可用
                        Bundle bundle = new Bundle();
                        bundle.putString("sOrderNum", orderShopModel.getsOrderNum());
                        bundle.putInt("iShopId", orderShopModel.getiShopId());
                        StringBuilder builder = new StringBuilder();
                        String name = product.getProduct_name();
                        // The detail text is the name, cut to its first 30 characters when it has
                        // 30 or more, then a dash and the count. Counts above 1 add a suffix
                        // meaning "items etc.", so a count of 3 gives "name-3件等". A count of 1 or
                        // less gives "name-1件".
                        if (product.getCount() > 1) {
                            if (name.length() >= 30) {
                                name = name.substring(0, 30);
                                builder.append(name).append("-").append(product.getCount()).append("件等");
                            } else {
                                builder.append(name).append("-").append(product.getCount()).append("件等");
                            }
                        } else {
                            if (name.length() >= 30) {
                                name = name.substring(0, 30);
                                builder.append(name).append("-").append(product.getCount()).append("件");
                            } else {
                                builder.append(name).append("-").append(product.getCount()).append("件");
                            }
                        }
                        bundle.putString("sDetail", builder.toString());
                        BaseUtil.readyGo(mContext, OrderDetailActivity.class, bundle);
                    } else {
                        // Without a network, only a toast saying the network is unavailable is
                        // shown.
                        CommonUtil.showToast(mContext, "当前网络不可用");
                    }
                }
            });
        }
    }
}
