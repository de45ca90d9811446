/*
 * Binds each product in the invalid-goods part of the shopping cart to a shopcart_product_item
 * row. It loads a resized thumbnail, strikes through the price, coin and welfare text, colors them
 * by whether the product has a welfare value, and fills in name, spec, price and count. Tapping
 * the thumbnail opens a detail page only when the product state is "0". Any other state shows a
 * toast instead. The adapter keeps no state of its own beyond what BaseQuickAdapter holds.
 */
package com.dradano.adapter.ttdMall;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.entity.ProductInfo;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class ShopCartFailGoodsAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {

    public ShopCartFailGoodsAdapter(@Nullable List<ProductInfo> data) {
        super(R.layout.shopcart_product_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final ProductInfo product) {

        String productPic = product.getsProductImageUrl();
        ImageView ivProductPic = helper.getView(R.id.mIvProductPic);
        // The resize step is joined onto an existing OSS image query rather than starting a second
        // one. "a.jpg" becomes "a.jpg?x-oss-process=image/resize,m_fixed,h_250,w_250,limit_0",
        // while a URL already holding "?x-oss-process=image" only gains "/resize,...". productPic
        // must be non-null here, since contains is called on it.
        if (productPic.contains("?x-oss-process=image")){
            BaseUtil.PicassoLoad(mContext, productPic + "/resize,m_fixed,h_250,w_250,limit_0", ivProductPic);
        } else {
            BaseUtil.PicassoLoad(mContext, productPic + "?x-oss-process=image/resize,m_fixed,h_250,w_250,limit_0", ivProductPic);
        }
        TextView mTvProductPrice = helper.getView(R.id.mTvProductPrice);
        TextView mTvProductCoin = helper.getView(R.id.mTvProductCoin);
        TextView tVWelfare = helper.getView(R.id.tV_Welfare);
        CheckBox checkBox = helper.getView(R.id.mCbChildren);
        // The selection checkbox is hidden, so rows in this list offer no selection control.
        checkBox.setVisibility(View.GONE);
        ImageView mIvUserLess = helper.getView(R.id.mIvUserLess);
        // OR-ing keeps whatever flags the paint already has and only adds the strike-through line.
        mTvProductPrice.getPaint().setFlags(mTvProductPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置画笔样式，中间加上删除横线
        mTvProductCoin.getPaint().setFlags(mTvProductCoin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置画笔样式，中间加上删除横线
        tVWelfare.getPaint().setFlags(tVWelfare.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置画笔样式，中间加上删除横线
        mIvUserLess.setVisibility(View.VISIBLE);
        double dWelfare = product.getdWelfare();

        ImageView ivCoinIcon = helper.getView(R.id.iV_CoinIcon);
        // A welfare value above zero picks the blue coin icon and blue text. Zero or below picks
        // red and clears the welfare text, which matters because rows are recycled and would
        // otherwise keep text from an earlier product.
        if (dWelfare > 0) {
            tVWelfare.setText("贡献值" + CommonUtil.sPriceOrCoin(2, dWelfare));
            ivCoinIcon.setImageResource(R.mipmap.gouwuka_blue);
            int iColorId = mContext.getResources().getColor(R.color.mall_blue);
            mTvProductPrice.setTextColor(iColorId);
            mTvProductCoin.setTextColor(iColorId);
        } else {
            tVWelfare.setText("");
            ivCoinIcon.setImageResource(R.mipmap.gouwuka_red);
            int iColorId = mContext.getResources().getColor(R.color.mall_red_bg);
            mTvProductPrice.setTextColor(iColorId);
            mTvProductCoin.setTextColor(iColorId);
        }

        TextView mTvProductName = helper.getView(R.id.mTvProductName);
        mTvProductName.setText(product.getsMsProductName());
        String spName = CommonUtil.showSpecName(product.getsPname());
        mTvProductName.setText(product.getsMsProductName());
        helper.setText(R.id.mTvOther,spName);
        // Price and coin are both formatted by sPriceOrCoin with 2 as its first argument; only the
        // price gets a yen sign in front.
        mTvProductPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, product.getdPrice()));
        mTvProductCoin.setText(CommonUtil.sPriceOrCoin(2,product.getdCoin()));
        helper.setText(R.id.mTvNumber,"×" + product.getCount());//数量
        ivProductPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only state "0" counts as a valid product. Welfare above zero opens the
                // merchant-zone detail page, otherwise the regular product detail page opens, and
                // each receives the id as a string under "ProductId".
                if ("0".equals(product.getState())){//state 非0 为失效商品
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", String.valueOf(product.getlMsProductId()));
                    if (product.getdWelfare() > 0){
                        BaseUtil.readyGo(mContext, MerChantZoneProdDetail2Activity.class, bundle);
                    } else {
                        BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class, bundle);
                    }
                } else {
                    CommonUtil.showToast(mContext,"此商品已失效");
                }
            }
        });

    }

}
