/*
 * Binds "liked" products into a resettable layout showing a resized picture, a single promotion
 * label, a location, the total price and a highlighted coin deduction. A tap opens the standard
 * product detail page. Unlike the hot-sale rows, navigation always goes to the same screen and
 * uses the product mark ID rather than the numeric ID.
 */
package com.dradano.adapter.ttdMall;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.model.LikeProdModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class LikeProd2Adapter extends BaseQuickAdapter<LikeProdModel, BaseViewHolder> {
    /**
     * No list is passed here, so items have to be supplied to the adapter later.
     */
    public LikeProd2Adapter(@LayoutRes int layoutResId) {
        super(layoutResId, null);
    }

    public LikeProd2Adapter(List<LikeProdModel> data) {
        super(R.layout.like_prod_item2, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final LikeProdModel likeProdModel) {

        ImageView iV_ProductPic = baseViewHolder.getView(R.id.iV_ProductPic);

        String image = likeProdModel.getImage();
        // If the URL already has a processing query, the resize step is added as a segment.
        // Otherwise the query is started, with a 500 fixed height and no width.
        if (image.contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoad3(mContext, image + "/resize,m_fixed,h_500,limit_0", iV_ProductPic);
        } else {
            BaseUtil.PicassoLoad3(mContext, image + "?x-oss-process=image/resize,m_fixed,h_500,limit_0", iV_ProductPic);
        }


        ImageView iV_Label = baseViewHolder.getView(R.id.iV_Label);

        // The label precedence is bargain, auth, enough-gift, then enough-cut. GONE clears any
        // icon left by a recycled row.
        if (likeProdModel.getIs_bargain() == 1) {
            iV_Label.setVisibility(View.VISIBLE);
            iV_Label.setImageResource(R.mipmap.bargin_icon_nor);
        } else if (likeProdModel.getIs_auth() == 1) {
            iV_Label.setVisibility(View.VISIBLE);
            iV_Label.setImageResource(R.mipmap.spxq_renzheng_s_icon_nor);
        } else if (likeProdModel.getIs_enoughGift() == 1) {
            iV_Label.setVisibility(View.VISIBLE);
            iV_Label.setImageResource(R.mipmap.is_enough_gif);
        } else if (likeProdModel.getIs_enoughCut() == 1) {
            iV_Label.setVisibility(View.VISIBLE);
            iV_Label.setImageResource(R.mipmap.is_enough_cut);
        } else {
            iV_Label.setVisibility(View.GONE);
        }

        // Empty is the default whenever parsing or reading the JSON throws.
        String address = "";
        try {
            String addressP = likeProdModel.getAddress();
            JSONObject jsonObject = JSON.parseObject(addressP);
            // A missing or empty city falls back to the province.
            String city = jsonObject.getString("city");
            if (city == null || city.isEmpty()) {
                address = jsonObject.getString("province");
            } else {
                address = city;
            }
        } catch (Exception e) {
            // an unparsable address leaves the location empty
        }

        // The total is price plus coin. For example, price 8 and coin 1.5 are formatted from 9.5.
        String productPrice2 = CommonUtil.sPriceOrCoin(2, likeProdModel.getPrice() + likeProdModel.getCoin());
        String stringPrice = CommonUtil.sPriceOrCoin(2, likeProdModel.getCoin());

        // formatPrice is applied to the coin string. The span starts after the six-character
        // prefix, so only the amount is red.
        SpannableString productCoin = new SpannableString("可用积分抵扣" + CommonUtil.formatPrice(stringPrice));
        productCoin.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4848")), 6, productCoin.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Each setter returns the holder, so the four texts are set in one chain on the same row.
        baseViewHolder.setText(R.id.tV_ProductName, likeProdModel.getName())
                .setText(R.id.tV_LocationAddress, address)
                .setText(R.id.tV_ProductPrice, CommonUtil.formatPrice("¥" + productPrice2))
                .setText(R.id.tV_ProductCoin, productCoin);

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no seckill or welfare routing here. With a network connection every row
                // opens the standard detail page; without one a toast appears.
                if (CommonUtil.isNetworkAvailable(mContext)) {

                    Bundle bundle = new Bundle();
                    // The detail page receives the product mark ID as its "ProductId", not the
                    // numeric product ID.
                    bundle.putString("ProductId", likeProdModel.getProduct_mark_id());
                    BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class, bundle);

                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }
}
