/*
 * Fills rows of a recommended-shop list from a bean list: front photo, star score, name, distance,
 * a points offer line and an auth badge. setShopList swaps in a new list and refreshes the view,
 * while settype only stores the mode, which hides a divider on the next bind. Count and items come
 * straight from the current list, and each row's id is its position. A row tap opens the shop
 * detail screen only while the network is available.
 */
package com.dradano.payHome.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.payHome.bean.HotMerchantBean;
import com.dradano.payHome.view.RatingBarView;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class HotMerchantAadapter extends BaseAdapterUtils {

    private Context context;
    private List<HotMerchantBean.ShopListBean> shopListBeen;
    /**
     * Mode 2 hides view3 at bind time; the default mode is 1.
     */
    private int type  = 1;

    public HotMerchantAadapter(Context context, List<HotMerchantBean.ShopListBean> shopListBeen) {
        super(context);
        this.context = context;
        this.shopListBeen = shopListBeen;
    }

    public void setShopList(List<HotMerchantBean.ShopListBean> shopListBeen) {
        this.shopListBeen = shopListBeen;
        notifyDataSetChanged();
    }
    public void settype(int type) {
        this.type = type;
    }

    @Override
    public void getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final HotMerchantBean.ShopListBean shopListBean = shopListBeen.get(position);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.area_photo_iv);
        if (!TextUtils.isEmpty(shopListBean.getSShopFrontPhoto())) {

            // A URL that already carries the 700 by 700 resize query is loaded as is, and any
            // other URL gets a 530 by 380 resize query appended. An empty URL shows the fallback
            // image instead.
            if (shopListBean.getSShopFrontPhoto().contains("?x-oss-process=image/resize,m_fixed,h_700,w_700,limit_0")) {
                BaseUtil.PicassoLoad(context, shopListBean.getSShopFrontPhoto(), imageView);

            } else {
                BaseUtil.PicassoLoad(context, shopListBean.getSShopFrontPhoto() + "?x-oss-process=image/resize,m_fixed,h_380,w_530,limit_0", imageView);

            }
        } else {
            imageView.setImageResource(R.mipmap.pay_home_emp_ic);
        }

        RatingBarView rationgbar_rv = (RatingBarView) convertView.findViewById(R.id.rationgbar_rv);
        TextView name = (TextView) convertView.findViewById(R.id.company_name_tv);
        TextView area_discount_tv = (TextView) convertView.findViewById(R.id.area_discount_tv);
        TextView tV_Distance = (TextView) convertView.findViewById(R.id.tV_Distance);
        TextView is_iAuth_tv = (TextView) convertView.findViewById(R.id.is_iAuth_tv);
        View view3 = convertView.findViewById(R.id.view3);

        // The distance string is parsed as a long and integer-divided by 1000. "150000" gives 150
        // and hides the label, while "100999" gives 100 and shows sDistance. Long.parseLong throws
        // NumberFormatException on null or on text that is not a whole number.
        long a = Long.parseLong( shopListBean.getLDistance()) / 1000;
        if (a > 100) {
            tV_Distance.setVisibility(View.GONE);
        } else {
            tV_Distance.setVisibility(View.VISIBLE);
            tV_Distance.setText(shopListBean.getSDistance() + "");
        }

        if(type ==2){
            view3.setVisibility(View.GONE);
        }

        rationgbar_rv.setClickable(false);
        // The score is cast to float for the star bar, which is made non-clickable so it only
        // displays the rating.
        rationgbar_rv.setStar((float) shopListBean.getiScore());
        name.setText(shopListBean.getSShopName() + "");
        // Coin type 1 uses the zcg4A color, while type 0 and every other value use the global
        // color. Each type gets its own label wording built around the ticket scale percentage.
        int aa = shopListBean.getiCoinType();
        if (aa == 0) { //通用积分
            area_discount_tv.setText("赠送消费额x" + shopListBean.getITicketScale() + "%通用积分");
            area_discount_tv.setTextColor(ContextCompat.getColor(context, R.color.global_color));
        } else if (aa == 1) {
            area_discount_tv.setText("送" + shopListBean.getITicketScale() + "%专属积分");
            area_discount_tv.setTextColor(ContextCompat.getColor(context, R.color.zcg4A));
        } else {
            area_discount_tv.setText("送" + shopListBean.getITicketScale() + "%乐兑积分");
            area_discount_tv.setTextColor(ContextCompat.getColor(context, R.color.global_color));
        }

        // The badge shows only for auth value 2, and every other value hides it, so a recycled row
        // never keeps a stale badge.
        if(shopListBean.getIAuth() == 2){
            is_iAuth_tv.setVisibility(View.VISIBLE);
        }else {
            is_iAuth_tv.setVisibility(View.GONE);
        }


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the shop key, the shop type id and the unaltered front photo URL to the
                // detail screen; without a network connection, only a toast appears.
                if (CommonUtil.isNetworkAvailable(context)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sPrimaryKey", shopListBean.getSPrimaryKey());
                    bundle.putString("type", shopListBean.getSShopType());// 传过去的是 商家类型id
                    bundle.putString("img", shopListBean.getSShopFrontPhoto());

                    BaseUtil.readyGo(context, NearbyShopDetailActivity.class, bundle);
                } else {
                    CommonUtil.showToast(context, "当前网络不可用");
                }

            }
        });
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.pay_hot_merchant_recommend_item;
    }

    @Override
    public int getCount() {
        // Reads the current list, so after setShopList its own notify redraws the rows against the
        // new list.
        return shopListBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return shopListBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
