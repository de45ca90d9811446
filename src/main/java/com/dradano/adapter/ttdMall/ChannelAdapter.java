/*
 * Binds each CustomTemplateModel to a channel_item row that shows its name and a resized picture,
 * and on a tap opens a screen chosen by the model's integer type. The click handler checks the
 * network when the row is tapped. It then builds a Bundle whose keys and values depend on the
 * type, and passes the bundle with the target activity class to BaseUtil.readyGo. Several types
 * share PublicFilterProductListActivity and differ only in the activityType and iType extras they
 * put in the bundle.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdMall.BusinessZoneActivity;
import com.dradano.activity.ttdMall.ChinaLifeIntroducePicActivity;
import com.dradano.activity.ttdMall.ChinaRailwayShopActivity;
import com.dradano.activity.ttdMall.ClassificationActivity;
import com.dradano.activity.ttdMall.FlashProdActivity;
import com.dradano.activity.ttdMall.FootPrintActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.model.CustomTemplateModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<CustomTemplateModel, BaseViewHolder> {
    /**
     * The data list goes to BaseQuickAdapter, which holds it, and every row is inflated from
     * R.layout.channel_item.
     */
    public ChannelAdapter(List<CustomTemplateModel> data) {
        super(R.layout.channel_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CustomTemplateModel model) {
        helper.setText(R.id.tV_ChannelName, model.getName());
        ImageView iV_ChannelPic = helper.getView(R.id.iV_ChannelPic);
        // The suffix begins with "?", so the picture URL must have no query string of its own; the
        // suffix asks for a fixed 100 by 100 resize.
        BaseUtil.PicassoLoadPic2(mContext, model.getPic() + "?x-oss-process=image/resize,m_fixed,h_100,w_100,limit_0", iV_ChannelPic);

        // A new listener is set on every bind, so a recycled row always holds the model it is
        // currently showing.
        helper.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked when the row is tapped, not when it is bound; a tap
                // while offline only shows a toast and opens nothing.
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    int iType = model.getType();

                    Bundle bundle = new Bundle();
                    // A type that no branch below matches, such as 8 or anything above 16, makes
                    // the tap do nothing.
                    if (iType == 0) {
                        bundle.putString("sTitleName", model.getName());
                        BaseUtil.readyGo(mContext, FlashProdActivity.class, bundle);
                    } else if (iType == 1) {
                        bundle.putString("sClassifyName", model.getName());
                        bundle.putInt("activityType", 3);
                        BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                    } else if (iType == 2) { //商圈
                        bundle.putString("sTitleName", model.getName());
                        BaseUtil.readyGo(mContext, BusinessZoneActivity.class, bundle);
                    } else if (iType == 3) { //中铁
                        bundle.putString("sTitleName", model.getName());
                        BaseUtil.readyGo(mContext, ChinaRailwayShopActivity.class, bundle);
                    } else if (iType == 4) { //商城分类
                        bundle.putString("sTitleName", model.getName());
                        BaseUtil.readyGo(mContext, ClassificationActivity.class, bundle);
                    } else if (iType == 5) {
                        // Only a URL of exactly "581" takes this path. Any other value, including
                        // null because equals is called on the literal, falls through to id 573
                        // with a title key and activityType 5.
                        if("581".equals(model.getUrl())) {
                            bundle.putString("lClassifyId", 581+"");
                            bundle.putString("sClassifyName", model.getName());
                            bundle.putInt("activityType", 4);
                            BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                        } else {
                            bundle.putString("lClassifyId", 573+"");
                            bundle.putString("sTitleName", model.getName());
                            bundle.putInt("activityType", 5);
                            BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                        }
                    } else if (iType == 6) { //外链
                        // These are literal substring checks made in this order. A URL containing
                        // "?isJD=1&is_integral=1" gets type 6, while one with "&isJD=1" matches
                        // neither marker and gets type 7.
                        if(model.getUrl().contains("?isJD=1")){
                            bundle.putInt("type", 6);
                        }else if(model.getUrl().contains("?is_integral=1")){
                            bundle.putInt("type", 11);
                        }else{
                            bundle.putInt("type", 7);
                        }
                        bundle.putString("image", model.getShare_icon());
                        bundle.putString("detail", model.getShare_content());
                        bundle.putString("title", model.getTitle());
                        bundle.putString("loadUrl", model.getUrl());
                        BaseUtil.readyGo(mContext, PublicWebViewActivity.class, bundle);
                    } else if (iType == 7) {
                        // The URL field must hold a decimal shop id here, because Long.parseLong
                        // throws NumberFormatException on anything else.
                        bundle.putLong("ms_shop_id", Long.parseLong(model.getUrl()));
                        BaseUtil.readyGo(mContext, MerchantShopActivity.class, bundle);
                    } else if (iType == 9) { //足迹
                        // The footprint screen is started without a bundle.
                        BaseUtil.readyGo(mContext, FootPrintActivity.class);
                    } else if (iType == 10) {
                        // Types 10 and 11 both use activityType 7 and differ only in iType, 3
                        // versus 0.
                        bundle.putInt("iType", 3);
                        bundle.putString("sTitleName", model.getName());
                        bundle.putInt("activityType", 7);
                        BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                    } else if (iType == 11) {
                        bundle.putInt("iType", 0);
                        bundle.putString("sTitleName", model.getName());
                        bundle.putInt("activityType", 7);
                        BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                    } else if (iType == 12) {
                        // Types 12, 14, 15 and 16 all use activityType 6, with iType 7, 8, 9 and
                        // 10 in that order.
                        bundle.putString("sTitleName", model.getName());
                        bundle.putInt("activityType", 6);
                        bundle.putInt("iType", 7);
                        BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                    } else if (iType == 13) {
                        // The name goes under the key "sTitle" here, not the "sTitleName" key that
                        // most other branches use.
                        bundle.putString("sTitle", model.getName());
                        BaseUtil.readyGo(mContext, ChinaLifeIntroducePicActivity.class, bundle);
                    } else if (iType == 14) {
                        bundle.putString("sTitleName", model.getName());
                        bundle.putInt("iType", 8);
                        bundle.putInt("activityType", 6);
                        BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                    } else if (iType == 15) {
                        bundle.putString("sTitleName", model.getName());
                        bundle.putInt("iType", 9);
                        bundle.putInt("activityType", 6);
                        BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                    }else if (iType == 16) {
                        bundle.putString("sTitleName", model.getName());
                        bundle.putInt("iType", 10);
                        bundle.putInt("activityType", 6);
                        BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                    }
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }
}
