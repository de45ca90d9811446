/*
 * Shows bargain products as list rows and opens a web page for the tapped bargain. convert loads a
 * resized image, maps the numeric state to a status label, fills the shop, name, spec, price and
 * coin fields, and attaches a click listener. The listener checks the network, then passes the
 * model and a page URL built from the bargain id and the cached login token to
 * PublicWebViewActivity.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.BargainProdModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class BargainProdAdapter extends BaseQuickAdapter<BargainProdModel, BaseViewHolder> {

    public BargainProdAdapter(List<BargainProdModel> data) {
        super(R.layout.prod_bargain_item, data);
        InstantFixClassMap.get(7485, 56302);

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, BargainProdModel bargainProdModel) {
        // A non-null change object takes over the call, and this row is not bound here.
        final IncrementalChange change = InstantFixClassMap.get(7485, 56303);
        if (change != null) {
            change._access$dispatch(56303, this, baseViewHolder, bargainProdModel);
        } else {
            ImageView imageView = baseViewHolder.getView(R.id.iV_ProductPic);
            String imageUrl = bargainProdModel.getSpec_image();
            // The resize keeps a fixed height of 500. The step is chained with a slash if the URL
            // already has a processing query; otherwise the query is started. A null image URL
            // makes contains throw.
            if (imageUrl.contains("?x-oss-process=image")) {
                BaseUtil.PicassoLoad3(mContext, imageUrl + "/resize,m_fixed,h_500,limit_0", imageView);
            } else {
                BaseUtil.PicassoLoad3(mContext, imageUrl + "?x-oss-process=image/resize,m_fixed,h_500,limit_0", imageView);
            }
            String state = "";
            // States 0, 1 and 2 map to in progress, lowest price reached and order ended. Any
            // other value, including negatives, falls through to the expired label.
            switch (bargainProdModel.getState()) {
                case 0: {
                    state = "砍价进行中";
                }
                break;

                case 1: {
                    state = "已到最低价";
                }
                break;

                case 2: {
                    state = "订单已结束";
                }
                break;
                default: {
                    state = "订单已过期";
                }
            }
            baseViewHolder.setText(R.id.tV_ShopName, bargainProdModel.getShopName())
                    .setText(R.id.tV_LowPrice, state)
                    .setText(R.id.tV_ProductName, bargainProdModel.getProductName())
                    .setText(R.id.tV_Spec, CommonUtil.showSpecName(bargainProdModel.getSpec_name()))
                    .setText(R.id.tV_ProductPrice, "¥" + CommonUtil.sPriceOrCoin(2, bargainProdModel.getPrice()))//指定两位小数
                    .setText(R.id.tV_ProductCoin, CommonUtil.sPriceOrCoin(2, bargainProdModel.getCoin()));//指定两位小数

            baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
                {
                    InstantFixClassMap.get(7435, 56067);
                }

                public void onClick(View v) {
                    final IncrementalChange change = InstantFixClassMap.get(7435, 56068);
                    if (change != null) {
                        change._access$dispatch(56068, this, v);
                    } else if (CommonUtil.isNetworkAvailable(mContext)) {//当前网络连接是否可用
                        Bundle bundle = new Bundle();
                        // The token is read from the login cache when the row is tapped, not when
                        // it is bound. The query also carries the bargain id.
                        String mParams = "cutpriceid=" + bargainProdModel.getId() + "&token=" + new UserLoginInfoCACHE(mContext).getToken() + "&appkey=YOUR_APP_KEY";
                        // The model travels as a Serializable so the web screen receives the whole
                        // bargain alongside the URL.
                        bundle.putSerializable("ProductInfo", bargainProdModel);
                        bundle.putString("loadUrl", "https://api.shop.example:18980/shop/view/app/cutprice/mycut.html?" + mParams);
                        BaseUtil.readyGo(mContext, PublicWebViewActivity.class, bundle);
                    } else {
                        // Without a network, only a toast saying the network is unavailable is
                        // shown.
                        CommonUtil.showToast(mContext, "当前网络不可用");
                    }
                }
            });
        }
    }
}
