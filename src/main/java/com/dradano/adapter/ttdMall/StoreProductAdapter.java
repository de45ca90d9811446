/*
 * Shows the products of a collected store in product_item rows with name, price, coin and a
 * resized picture. A tap on the row is routed to one of three detail pages. The target page
 * depends first on the seckill flag and then on the welfare value. The product id travels in a
 * Bundle under "ProductId".
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.model.CollectionStoreModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class StoreProductAdapter extends BaseQuickAdapter<CollectionStoreModel.ProductModel, BaseViewHolder> {

    public StoreProductAdapter(List<CollectionStoreModel.ProductModel> data) {
        super(R.layout.product_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final CollectionStoreModel.ProductModel productModel) {
        baseViewHolder.setText(R.id.tV_ProductName, productModel.getName())
                .setText(R.id.tV_ProductPrice, "¥" + CommonUtil.sPriceOrCoin(2, productModel.getPrice()))
                .setText(R.id.tV_ProductCoin, CommonUtil.sPriceOrCoin(2, productModel.getCoin()));

        ImageView ivProductPic = baseViewHolder.getView(R.id.iV_ProductPic);
        String imageUrl = productModel.getImage();
        // This uses the same URL rule as the cart adapter, here at 350 by 350. A plain image link
        // gains the full OSS query, while a link already carrying one gains only the resize step.
        if (imageUrl.contains("?x-oss-process=image")){
            BaseUtil.PicassoLoad(mContext, imageUrl + "/resize,m_fixed,h_350,w_350,limit_0", ivProductPic);
        } else {
            BaseUtil.PicassoLoad(mContext, imageUrl + "?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0", ivProductPic);
        }

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the tap only shows a toast saying the network is unavailable
                // and opens nothing.
                if (CommonUtil.isNetworkAvailable(mContext)){
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", productModel.getProduct_mark_id());
                    int isSecKill = productModel.getIs_seckill();//是否是秒杀商品
                    // Seckill products also get "isseckill" set to 1. An is_seckill value other
                    // than 0 or 1 opens no page at all.
                    if (isSecKill == 1){//秒杀
                        bundle.putInt("isseckill",1);
                        BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class, bundle);
                    } else if (isSecKill == 0){//非秒杀
                        // Non-seckill products with welfare above zero go to the merchant-zone
                        // page, and all others go to the regular product detail page.
                        if (productModel.getWelfare() > 0){
                            BaseUtil.readyGo(mContext, MerChantZoneProdDetail2Activity.class, bundle);
                        } else {
                            BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class, bundle);
                        }
                    }
                } else {
                    CommonUtil.showToast(mContext,"当前网络不可用");
                }
            }
        });
    }

}
