/*
 * Binds ClassifyProductModel items into product cells showing a name, a resized image and a
 * combined price, and turns the final cell into a "more" entry instead of a product. When the
 * network is up, product taps route by seckill flag and welfare value to one of three detail
 * activities, passing the product id. The more entry opens PublicFilterProductListActivity with a
 * fixed category name and activity type 3.
 */
package com.dradano.adapter.ttdPay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.model.ClassifyProductModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.FloatUtils;

import java.util.List;

public class PureCurrencyZoneAdapter extends BaseQuickAdapter<ClassifyProductModel, BaseViewHolder> {

    public PureCurrencyZoneAdapter(List<ClassifyProductModel> data) {
        super(R.layout.pure_currency_zone_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ClassifyProductModel classifyProductModel) {
        ImageView iV_ProductPic = baseViewHolder.getView(R.id.iV_ProductPic);
        LinearLayout lL_ClickMore = baseViewHolder.getView(R.id.lL_ClickMore);
        LinearLayout lL_ClickItem = baseViewHolder.getView(R.id.lL_ClickItem);
        TextView tV_HotRecPrice = baseViewHolder.getView(R.id.tV_HotRecPrice);
        TextView tV_HotRecCoin = baseViewHolder.getView(R.id.tV_HotRecCoin);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);

// --------------右边点击更多的控制------------------------
        int pos = baseViewHolder.getAdapterPosition();
        // Example: with 5 items, position 4 gives 4 + 1 == 5 and becomes the more cell, while
        // positions 0 to 3 show products.
        int size = getData().size();
// --------------判断要不要显示"更多"--------------------
        if (pos + 1 == size) {  // 看是不是最后一个,如果是最后一个进来就将显示"更多"
            lL_ClickMore.setVisibility(View.VISIBLE);
            lL_ClickItem.setVisibility(View.GONE);
            // A MeasureSpec of 0 means UNSPECIFIED with size 0, so the hidden item layout still
            // reports its natural height; copying that height to the more layout keeps the last
            // cell as tall as the product cells.
            lL_ClickItem.measure(0,0);                // 自己测量
            int height2 = lL_ClickItem.getMeasuredHeight();    // 测量后的高度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lL_ClickMore.getLayoutParams();
            params.height = height2;
            lL_ClickMore.setLayoutParams(params);
        } else {
            // Both branches set both visibilities because holders are recycled, and a holder that
            // was once the last cell must get its product view back at any other position.
            lL_ClickMore.setVisibility(View.GONE);
            lL_ClickItem.setVisibility(View.VISIBLE);
        }

        tv_name.setText(classifyProductModel.getName());

        String imageUrl = classifyProductModel.getImage();
        if (TextUtils.isEmpty(imageUrl)) {
            iV_ProductPic.setImageResource(R.mipmap.squareimg);
        } else {
            // A URL that already has the image-processing query gets the resize step chained with
            // a slash; otherwise the query is started, so a.jpg becomes
            // a.jpg?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0, a fixed 350 by 350
            // resize.
            if (imageUrl.contains("?x-oss-process=image")) {
                BaseUtil.PicassoLoad3(mContext, imageUrl + "/resize,m_fixed,h_350,w_350,limit_0", iV_ProductPic);
            } else {
                BaseUtil.PicassoLoad3(mContext, imageUrl + "?x-oss-process=image/resize,m_fixed,h_350,w_350,limit_0", iV_ProductPic);
            }
        }
        // The shown price is price plus coin, summed by FloatUtils.add and then formatted by
        // CommonUtil.sPriceOrCoin with 2 as its first argument.
        tV_HotRecPrice.setText("¥" + CommonUtil.sPriceOrCoin(2, FloatUtils.add(classifyProductModel.getPrice(), classifyProductModel.getCoin())));

        lL_ClickItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", String.valueOf(classifyProductModel.getId()));
                    int is_seckill = classifyProductModel.getIs_seckill();
                    // Only flags 1 and 0 are handled, and any other value makes the tap do
                    // nothing; only the seckill route adds isseckill to the bundle.
                    if (is_seckill == 1) {    // 说明此商品是秒杀商品
                        bundle.putInt("isseckill", 1);
                        BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class, bundle);
                    } else if (is_seckill == 0) {
                        // Non-seckill products with a positive welfare value open the
                        // merchant-zone detail screen; all others open the ordinary product detail
                        // screen.
                        if (classifyProductModel.getWelfare() > 0) {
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
        lL_ClickMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("sClassifyName", "积分商城");
                bundle.putInt("activityType", 3);
                BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
            }
        });
    }
}
