/*
 * Binds product search results in a caller-given layout. Each row gets one promotion label picked
 * by priority, a place name read from a JSON address and a welfare-dependent colour scheme. It
 * also loads an image resized through an OSS query. Tapping a row while online opens one of three
 * detail screens, chosen by the seckill flag and the welfare value, with the product id in a
 * Bundle. mType is stored by the constructor but convert never reads it.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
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
import com.dradano.model.SearchProdResultModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class SearchProdResultAdapter extends BaseQuickAdapter<SearchProdResultModel,BaseViewHolder> {

    private int mType;//判断类型
    public static final int TYPE_LIST = 1;//标识列表显示方法
    public static final int TYPE_GRID = 2;//标识网格显示方法

    public SearchProdResultAdapter(int layoutResId, List<SearchProdResultModel> data,int Type) {
        super(layoutResId, data);
        this.mType = Type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final SearchProdResultModel searchProdResultModel) {

        ImageView iVLabel = baseViewHolder.getView(R.id.iV_Label);
        TextView tVProductPrice = baseViewHolder.getView(R.id.tV_ProductPrice);
        ImageView iVCoinIcon = baseViewHolder.getView(R.id.iV_CoinIcon);
        TextView tVProductCoin = baseViewHolder.getView(R.id.tV_ProductCoin);

        // The first flag equal to 1, checked in the order bargain, auth, enough-gift, enough-cut,
        // picks the icon. A product with both is_auth and is_enoughCut set shows the auth icon.
        // The final else hides the label so a recycled row loses any old icon.
        if (searchProdResultModel.getIs_bargain() == 1) {
            iVLabel.setVisibility(View.VISIBLE);
            iVLabel.setImageResource(R.mipmap.bargin_icon_nor);
        }else if (searchProdResultModel.getIs_auth() == 1){
            iVLabel.setVisibility(View.VISIBLE);
            iVLabel.setImageResource(R.mipmap.spxq_renzheng_s_icon_nor);
        }else if (searchProdResultModel.getIs_enoughGift()==1){
            iVLabel.setVisibility(View.VISIBLE);
            iVLabel.setImageResource(R.mipmap.is_enough_gif);
        }else if (searchProdResultModel.getIs_enoughCut()==1){
            iVLabel.setVisibility(View.VISIBLE);
            iVLabel.setImageResource(R.mipmap.is_enough_cut);
        }else  {
            iVLabel.setVisibility(View.GONE);
        }

        // Stays empty when parsing fails, so the address text is cleared rather than left over
        // from a recycled row.
        String address = "";
        try {
            JSONObject object = JSON.parseObject(searchProdResultModel.getAddress());

            String city = object.getString("city");
            // City is used when present. A null or empty city falls back to province, so
            // {"province":"P"} shows P.
            if (city == null || city.isEmpty()) {
                address = object.getString("province");
            }else {
                address = city;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Final because the click listener reads it later to choose the detail screen.
        final double dWelfare = searchProdResultModel.getWelfare();
        TextView tV_Welfare = baseViewHolder.getView(R.id.tV_Welfare);
        // A positive welfare shows the welfare line and turns the price, coin icon and coin text
        // blue. Otherwise they turn red, and the welfare view goes INVISIBLE, which still keeps
        // its space in the row.
        if (dWelfare > 0){
            tV_Welfare.setVisibility(View.VISIBLE);
            tV_Welfare.setText("贡献值" + CommonUtil.sPriceOrCoin(2,dWelfare));

            tVProductPrice.setTextColor(mContext.getResources().getColor(R.color.mall_blue));
            iVCoinIcon.setImageResource(R.mipmap.gouwuka_blue);
            tVProductCoin.setTextColor(mContext.getResources().getColor(R.color.mall_blue));
        }else {
            tV_Welfare.setVisibility(View.INVISIBLE);

            tVProductPrice.setTextColor(mContext.getResources().getColor(R.color.mall_red_bg));
            iVCoinIcon.setImageResource(R.mipmap.gouwuka_red);
            tVProductCoin.setTextColor(mContext.getResources().getColor(R.color.mall_red_bg));
        }

        // Price and coin go through sPriceOrCoin with 2 decimals before formatPrice, and the
        // setText calls chain on the holder.
        baseViewHolder.setText(R.id.tV_ProductPrice, CommonUtil.formatPrice("¥" + CommonUtil.sPriceOrCoin(2,searchProdResultModel.getPrice())))
                .setText(R.id.tV_ProductCoin, CommonUtil.formatPrice(CommonUtil.sPriceOrCoin(2,searchProdResultModel.getCoin())))
                .setText(R.id.tv_address,address)
                .setText(R.id.tV_ProductName,searchProdResultModel.getName());

        ImageView iV_ProductPic = baseViewHolder.getView(R.id.iV_ProductPic);

        String imageUrl = searchProdResultModel.getImage();

        // Uses the same append rule as for an existing OSS query, but at 350 by 350.
        if (imageUrl.contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoad3(mContext,imageUrl + "/resize,m_fixed,h_350,w_350,limit_0",iV_ProductPic);
        } else {
            BaseUtil.PicassoLoad3(mContext,imageUrl + "?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0",iV_ProductPic);
        }

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, only a toast is shown and nothing opens.
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", String.valueOf(searchProdResultModel.getId()));

                    int isSeckill = searchProdResultModel.getIs_seckill();

                    // Seckill 1 opens the seckill detail with an isseckill extra. Seckill 0 opens
                    // the merchant-zone detail when welfare is above 0, otherwise the normal
                    // detail. Any other value does nothing.
                    if (isSeckill == 1) {
                        bundle.putInt("isseckill", 1);
                        BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class, bundle);
                    } else if (isSeckill == 0) {

                        if (dWelfare > 0) {
                            BaseUtil.readyGo(mContext, MerChantZoneProdDetail2Activity.class, bundle);
                        }else {
                            BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class, bundle);
                        }
                    }
                }else {
                    CommonUtil.showToast(mContext,"当前网络不可用");
                }
            }
        });
    }

}
