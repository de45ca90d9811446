/*
 * Binds product search results into quick-adapter rows that show a name, one promotion badge, a
 * price, a coin amount and a 300x300 thumbnail. Each bind resets every view it touches, because
 * rows are recycled. A tap checks the network, then opens one of three detail screens, chosen from
 * the product's seckill and welfare fields.
 */
package com.dradano.payHome.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.payHome.bean.HotMerchantBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class MallSearchAdapter extends BaseQuickAdapter<HotMerchantBean.SProductsBean, BaseViewHolder> {
    public MallSearchAdapter(List<HotMerchantBean.SProductsBean> data) {
        super(R.layout.happy_mall_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HotMerchantBean.SProductsBean evauateBean) {
        // Price, coin, image and click all use the item at the holder's adapter position in mData.
        // Name and badge use the bound item passed in.
        final int possion = baseViewHolder.getAdapterPosition();
        final HotMerchantBean.SProductsBean productsBean = mData.get(possion);

        TextView tV_ProductName = baseViewHolder.getView(R.id.company_name_tv);
        tV_ProductName.setText(evauateBean.getName());
        ImageView ivLabel = baseViewHolder.getView(R.id.iV_Label);
        // Visibility is reset to VISIBLE first, since a recycled row may have hidden the badge.
        // The first flag equal to 1 wins, in the order bargain, auth, enoughGif, enoughCut, so a
        // product with both bargain and auth shows only the bargain icon.
        ivLabel.setVisibility(View.VISIBLE);
        if (evauateBean.getIs_bargain() == 1) {
            ivLabel.setImageResource(R.mipmap.bargin_icon_nor);
        } else if (evauateBean.getIs_auth() == 1) {
            ivLabel.setImageResource(R.mipmap.spxq_renzheng_s_icon_nor);
        } else if (evauateBean.getIs_enoughGif() == 1) {
            ivLabel.setImageResource(R.mipmap.is_enough_gif);
        } else if (evauateBean.getIs_enoughCut() == 1) {
            ivLabel.setImageResource(R.mipmap.is_enough_cut);
        } else {
            ivLabel.setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.company_money_tv, "\u00A5" + CommonUtil.sPriceOrCoin(2, productsBean.getPrice())).setText(R.id.company_coin_tv, productsBean.getCoin() + "");
        ImageView imageView = baseViewHolder.getView(R.id.happy_mall_search_iv);
        // A missing image URL falls back to a placeholder. A URL that already carries an
        // x-oss-process query gets the resize step chained with a slash. Any other URL gets the
        // query added, so a.jpg becomes
        // a.jpg?x-oss-process=image/resize,m_fixed,h_300,w_300,limit_0.
        if (TextUtils.isEmpty(productsBean.getImage())) {
            imageView.setImageResource(R.mipmap.shopavatar);
        } else if (productsBean.getImage().contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoad(mContext, productsBean.getImage() + "/resize,m_fixed,h_300,w_300,limit_0", imageView);
        } else {
            BaseUtil.PicassoLoad(mContext, productsBean.getImage() + "?x-oss-process=image/resize,m_fixed,h_300,w_300,limit_0", imageView);
        }
        baseViewHolder.getView(R.id.activity_search_nearby_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", String.valueOf(productsBean.getId()));
                    // A seckill value of 1 opens the seckill detail with an isseckill flag. A
                    // value of 0 opens the merchant-zone detail when welfare is positive,
                    // otherwise the plain product detail. Any other value leaves the tap with no
                    // effect.
                    int isSecKill = productsBean.getIs_seckill();
                    if (isSecKill == 1) {
                        bundle.putInt("isseckill", 1);
                        BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class, bundle);
                    } else if (isSecKill == 0) {
                        if (productsBean.getWelfare() > 0) {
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
