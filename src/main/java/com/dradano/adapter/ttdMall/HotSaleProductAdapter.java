/*
 * Fills a caller-chosen product item layout with a promotion label, a city or province, a welfare
 * amount, the total price, a highlighted coin deduction and a resized picture, then wires a tap to
 * a product detail screen. The address arrives as a JSON string and is parsed on every bind. The
 * welfare value is read once and serves both the label and the navigation choice. Navigation needs
 * a network connection and otherwise shows a toast.
 */
package com.dradano.adapter.ttdMall;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.model.HotSaleProductModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class HotSaleProductAdapter extends BaseQuickAdapter<HotSaleProductModel, BaseViewHolder> {


    /**
     * The layout comes from the caller, so it must contain every view ID that convert looks up, or
     * those lookups fail.
     */
    public HotSaleProductAdapter(int layoutResId, List<HotSaleProductModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final HotSaleProductModel hotSaleProductModel) {

        ImageView iV_Label = baseViewHolder.getView(R.id.iV_Label);
        // Only one label is shown, checked in this order: bargain, then auth, then enough-gift,
        // then enough-cut. When none is set, GONE hides the label, so a recycled row does not keep
        // the icon of an earlier product.
        if (hotSaleProductModel.getIs_bargain() == 1) {
            iV_Label.setVisibility(View.VISIBLE);
            iV_Label.setImageResource(R.mipmap.bargin_icon_nor);
        } else if (hotSaleProductModel.getIs_auth() == 1) {
            iV_Label.setVisibility(View.VISIBLE);
            iV_Label.setImageResource(R.mipmap.spxq_renzheng_s_icon_nor);
        } else if (hotSaleProductModel.getIs_enoughGift() == 1) {
            iV_Label.setVisibility(View.VISIBLE);
            iV_Label.setImageResource(R.mipmap.is_enough_gif);
        } else if (hotSaleProductModel.getIs_enoughCut() == 1) {
            iV_Label.setVisibility(View.VISIBLE);
            iV_Label.setImageResource(R.mipmap.is_enough_cut);
        } else {
            iV_Label.setVisibility(View.GONE);
        }

        String address = "";
        // The city is preferred and the province is used when the city is null or empty. Any
        // exception while parsing or reading the JSON resets the address to empty instead of
        // failing the bind.
        try {
            JSONObject jsonObject = JSON.parseObject(hotSaleProductModel.getAddress());
            address = jsonObject.getString("city");
            if (address == null || address.isEmpty()) {
                address = jsonObject.getString("province");
            }
        } catch (Exception e) {
            address = "";
            e.printStackTrace();
        }

        // The value is final so the click listener below can use the same value that decided the
        // label.
        final double welfare = hotSaleProductModel.getWelfare();
        TextView tV_Welfare = baseViewHolder.getView(R.id.tV_Welfare);
        String welfare_str = "";
        if (welfare > 0) {
            welfare_str = "贡献值" + CommonUtil.sPriceOrCoin(2, welfare);
            tV_Welfare.setText(welfare_str);
            tV_Welfare.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE keeps the label's space in the layout, while GONE would let neighbouring
            // views shift between rows.
            tV_Welfare.setVisibility(View.INVISIBLE);
        }

        String stringPrice = CommonUtil.sPriceOrCoin(2, hotSaleProductModel.getCoin());
        mContext.getResources().getColor(R.color.mall_red_bg);
        // The total is plain double addition of price and coin, so price 10.5 and coin 2 show as
        // "￥" followed by the formatted 12.5.
        String productPrice2 = "￥" + CommonUtil.sPriceOrCoin(2, hotSaleProductModel.getPrice() + hotSaleProductModel.getCoin());
        int yellow = mContext.getResources().getColor(R.color.yellow);

        TextView  tV_ProductCoin = baseViewHolder.getView(R.id.tV_ProductCoin);
        SpannableString productCoin = new SpannableString("可用积分抵扣" + stringPrice);
        // The span starts at index 6, the length of the six-character prefix "可用积分抵扣", so only the
        // amount after it is drawn in #FF4848.
        productCoin.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4848")), 6, productCoin.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        baseViewHolder.setText(R.id.tV_ProductName, hotSaleProductModel.getName())
                .setText(R.id.tV_LocationAddress, address)
                .setText(R.id.tV_ProductPrice, (CharSequence) productPrice2);
        tV_ProductCoin.setText(productCoin);
        // The yellow text color applies to the text outside the span, which here is the prefix.
        tV_ProductCoin.setTextColor(yellow);


        ImageView iV_ProductPic = baseViewHolder.getView(R.id.iV_ProductPic);
        String image = hotSaleProductModel.getImage();
        // This uses the same query-or-segment rule as the other adapters, but with only a 500
        // fixed height and no width.
        if(image.contains("?x-oss-process=image")){
            BaseUtil.PicassoLoad3(mContext, image+"/resize,m_fixed,h_500,limit_0", iV_ProductPic);
        }else{
            BaseUtil.PicassoLoad3(mContext, image+"?x-oss-process=image/resize,m_fixed,h_500,limit_0", iV_ProductPic);
        }

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", String.valueOf(hotSaleProductModel.getId()));

                    int is_seckill = hotSaleProductModel.getIs_seckill();
                    // Routing matches the hot-recommend row: seckill 1, then seckill 0 split on
                    // welfare above zero, and any other value does nothing.
                    if (is_seckill == 1) {
                        bundle.putInt("isseckill", 1);
                        BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class, bundle);
                    } else if (is_seckill == 0) {
                        if (welfare > 0) {
                            BaseUtil.readyGo(mContext, MerChantZoneProdDetail2Activity.class, bundle);
                        } else {
                            BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class, bundle);
                        }
                    }

                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }

}
