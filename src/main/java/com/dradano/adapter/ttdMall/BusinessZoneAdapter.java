/*
 * Shows merchant-zone products in a grid or a list and opens the matching product detail screen on
 * tap. convert picks at most one label icon by a fixed priority, derives a place name from the
 * product's JSON address, fills price, coin, welfare and name, and loads a resized image. It also
 * attaches a click listener that sends seckill products to a different detail activity.
 * resetLayout switches the item layout resource the base adapter inflates, so both layouts must
 * contain every id that convert looks up.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.model.BusinessZoneModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class BusinessZoneAdapter extends BaseQuickAdapter<BusinessZoneModel, BaseViewHolder> {

    public BusinessZoneAdapter(List<BusinessZoneModel> data) {
        super(R.layout.new_business_zone_grid_item, data);
        InstantFixClassMap.get(7556, 56609);

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BusinessZoneModel businessZoneModel) {
        // A non-null change object takes over the call, and this row is not bound here.
        final IncrementalChange change = InstantFixClassMap.get(7556, 56610);
        if (change != null) {
            change._access$dispatch(56610, this, baseViewHolder, businessZoneModel);
        } else {
            ImageView iV_Label = baseViewHolder.getView(R.id.iV_Label);
            // Only the first matching flag shows, in the order bargain, auth, enoughGift,
            // enoughCut. For example, a product with is_auth and is_enoughCut both 1 gets the auth
            // icon. Any value other than 1 counts as off, and with no flag set the label is
            // hidden.
            if (businessZoneModel.getIs_bargain() == 1) {//当且仅当为1时显示标签
                iV_Label.setVisibility(View.VISIBLE);
                iV_Label.setImageResource(R.mipmap.bargin_icon_nor);
            } else if (businessZoneModel.getIs_auth() == 1) {
                iV_Label.setVisibility(View.VISIBLE);
                iV_Label.setImageResource(R.mipmap.spxq_renzheng_s_icon_nor);
            } else if (businessZoneModel.getIs_enoughGift() == 1) {
                iV_Label.setVisibility(View.VISIBLE);
                iV_Label.setImageResource(R.mipmap.is_enough_gif);
            } else if (businessZoneModel.getIs_enoughCut() == 1) {
                iV_Label.setVisibility(View.VISIBLE);
                iV_Label.setImageResource(R.mipmap.is_enough_cut);
            } else {
                iV_Label.setVisibility(View.GONE);
            }
            // Show the city from the address JSON, falling back to the province
            String address;
            // Any exception while parsing or reading the address JSON, such as malformed text, is
            // printed and leaves the location label empty.
            try {
                JSONObject jsonObject = JSON.parseObject(businessZoneModel.getAddress());
                String city = jsonObject.getString("city");
                if (city == null || city.isEmpty()) {
                    address = jsonObject.getString("province");
                } else {
                    address = city;
                }
            } catch (Exception e) {
                e.printStackTrace();
                address = "";
            }
            // Price, coin and welfare are fixed to two decimals. The price's currency sign is
            // prepended before formatPrice runs, so the formatter sees it.
            baseViewHolder.setText(R.id.tV_ProductPrice, CommonUtil.formatPrice("¥" + CommonUtil.sPriceOrCoin(2, businessZoneModel.getPrice())))//指定两位小数
                    .setText(R.id.tV_LocationAddress, address)
                    .setText(R.id.tV_ProductCoin, CommonUtil.formatPrice(CommonUtil.sPriceOrCoin(2, businessZoneModel.getCoin())))//指定两位小数
                    .setText(R.id.tV_Welfare, ("贡献值" + CommonUtil.sPriceOrCoin(2, businessZoneModel.getWelfare())))//指定两位小数
                    .setText(R.id.tV_ProductName, businessZoneModel.getName());
            ImageView imageView = baseViewHolder.getView(R.id.iV_ProductPic);
            String imageUrl = businessZoneModel.getImage();
            // Same resize rule as the other product adapters: chain with a slash if a processing
            // query already exists, otherwise start one. The height is fixed at 500.
            if (imageUrl.contains("?x-oss-process=image")) {
                BaseUtil.PicassoLoad3(mContext, imageUrl + "/resize,m_fixed,h_500,limit_0", imageView);
            } else {
                BaseUtil.PicassoLoad3(mContext, imageUrl + "?x-oss-process=image/resize,m_fixed,h_500,limit_0", imageView);
            }

            baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
                {
                    InstantFixClassMap.get(7603, 56784);
                }

                public void onClick(View v) {
                    final IncrementalChange change = InstantFixClassMap.get(7603, 56785);
                    if (change != null) {
                        change._access$dispatch(56785, this, v);
                    } else if (CommonUtil.isNetworkAvailable(mContext)) {//当前网络连接是否可用
                        Bundle bundle = new Bundle();
                        // Any is_seckill value other than 0 counts as seckill and adds the
                        // isseckill flag of 1 for SecKillProductDetail2Activity. A value of 0
                        // opens MerChantZoneProdDetail2Activity with the id alone.
                        int isSecKill = businessZoneModel.getIs_seckill();
                        bundle.putString("ProductId", String.valueOf(businessZoneModel.getId()));//ProductId一定为字符串
                        if (isSecKill == 0) {
                            BaseUtil.readyGo(mContext, MerChantZoneProdDetail2Activity.class, bundle);
                        } else {
                            bundle.putInt("isseckill", 1);
                            BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class, bundle);
                        }
                    } else {
                        // Without a network, only a toast saying the network is unavailable is
                        // shown.
                        CommonUtil.showToast(mContext, "当前网络不可用");
                    }
                }
            });
        }
    }

    /**
     * False selects the list item layout, and true restores the grid layout the constructor starts
     * with. The method only sets the resource used when item views are created.
     */
    public void resetLayout(boolean isGrid) {
        final IncrementalChange change = InstantFixClassMap.get(7556, 56611);
        if (change != null) {
            // The flag is boxed because the dispatch takes its arguments as objects.
            change._access$dispatch(56611, this, new Boolean(isGrid));
        } else if (!isGrid)
            this.mLayoutResId = R.layout.business_zone_list_item;
        else
            this.mLayoutResId = R.layout.new_business_zone_grid_item;
    }
}
