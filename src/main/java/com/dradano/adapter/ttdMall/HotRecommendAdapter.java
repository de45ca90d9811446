/*
 * Binds each hot-sale product to the fixed hot_recommend_item layout, showing a resized picture
 * and one combined price, and sends a tap to one of three product detail screens. The library
 * calls convert for each row it binds, and convert does the image, price and click wiring for that
 * row. The click decision reads the model's seckill and welfare values, and it only navigates when
 * the device reports a network connection.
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
import com.dradano.model.HotSaleProductModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.FloatUtils;

import java.util.List;

public class HotRecommendAdapter extends BaseQuickAdapter<HotSaleProductModel, BaseViewHolder> {

    public HotRecommendAdapter(List<HotSaleProductModel> data) {
        super(R.layout.hot_recommend_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final HotSaleProductModel hotSaleProductModel) {
        ImageView iV_ProductPic = baseViewHolder.getView(R.id.iV_ProductPic);

        String  image = hotSaleProductModel.getImage();
        // If the URL already carries an image-processing query, the resize step is appended as
        // another segment. Otherwise the query is started here, so "a.jpg" becomes
        // "a.jpg?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0".
        if(image.contains("?x-oss-process=image")){
            BaseUtil.PicassoLoad3(mContext, image+"/resize,m_fixed,h_350,w_350,limit_0", iV_ProductPic);
        }else{
            BaseUtil.PicassoLoad3(mContext, image+"?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0", iV_ProductPic);
        }

        // The shown price is price plus coin, summed through FloatUtils and then formatted with 2
        // as the first argument. For example, price 10.5 and coin 2 give 12.5 before formatting.
        double temp = FloatUtils.add(hotSaleProductModel.getPrice(), hotSaleProductModel.getCoin());
        String fromHtml = "¥" + CommonUtil.sPriceOrCoin(2, temp);
        baseViewHolder.setText(R.id.tV_HotRecPrice,fromHtml);


        // The listener is set again on every bind, and it captures the final model of this row, so
        // a recycled view opens the product it currently shows.
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network the user only gets a toast, and no screen is opened.
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", String.valueOf(hotSaleProductModel.getId()));

                    int is_seckill = hotSaleProductModel.getIs_seckill();
                    // An is_seckill of 1 opens the seckill page with an "isseckill" flag. An
                    // is_seckill of 0 opens the merchant-zone page when welfare is above zero, and
                    // the standard page otherwise. Any other value opens nothing.
                    if (is_seckill == 1) {
                        bundle.putInt("isseckill", 1);
                        BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class, bundle);
                    } else if (is_seckill == 0) {
                        if (hotSaleProductModel.getWelfare() > 0) {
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
