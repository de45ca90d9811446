/*
 * Fills each flash-sale product row with a picture resized to 500 px height, the name, an optional
 * shop tag, the price, the coin amount and the sale start time. It also makes the row open the
 * flash-sale detail screen. The click listener captures the item passed to convert, so a tap sends
 * that row's product mark id and flash-sale product id in a Bundle.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.model.FlashProdModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class FlashProdAdapter extends BaseQuickAdapter<FlashProdModel, BaseViewHolder> {
    public FlashProdAdapter(List<FlashProdModel> data) {
        super(R.layout.flash_prod_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final FlashProdModel item) {
        ImageView ivProductPic = helper.getView(R.id.iV_ProductPic);
        String imageUrl = item.getLogoImageList();

        // A CommonUtil helper converts the shop tag before use. The converted value drives both
        // the tag text and the tag's visibility below.
        String sShopTag = CommonUtil.strConvertJson(item.getShopTag());
        // Only the height is fixed (500), with no width. A URL that already has the processing
        // query only gets "/resize,..." appended.
        if (imageUrl.contains("?x-oss-process=image")) {
            BaseUtil.PicassoLoad3(mContext, imageUrl + "/resize,m_fixed,h_500,limit_0", ivProductPic);
        } else {
            BaseUtil.PicassoLoad3(mContext, imageUrl + "?x-oss-process=image/resize,m_fixed,h_500,limit_0", ivProductPic);
        }

        // An empty tag hides the view. Both branches call setVisible, because a recycled row would
        // otherwise keep the previous item's visibility.
        if (TextUtils.isEmpty(sShopTag)) {
            helper.setVisible(R.id.tV_ShopTag, false);
        } else {
            helper.setVisible(R.id.tV_ShopTag, true);
        }

        // Price and coin are both formatted by sPriceOrCoin with 2, and the price gets a "¥"
        // prefix. The sale time is shown as it is, with a fixed suffix appended.
        helper.setText(R.id.tV_ProductName, item.getName())
                .setText(R.id.tV_ShopTag, sShopTag)
                .setText(R.id.tV_ProductPrice, "¥" + CommonUtil.sPriceOrCoin(2, item.getPrice()))
                .setText(R.id.tV_ProductCoin, CommonUtil.sPriceOrCoin(2,item.getCoin()))
                .setText(R.id.tV_Seckill_time, item.getSeckill_time()+"开始抢购");


        // Each bind sets a new listener, replacing the one bound for the row's previous item.
        helper.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only when a network connection is available. Otherwise a
                // toast is shown and nothing opens.
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", item.getProduct_mark_id());
                    bundle.putInt("seckill_product_id",item.getSeckill_product_id());
                    // This list always sends isseckill as 0.
                    bundle.putInt("isseckill",0);
                    BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class,bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }
}
