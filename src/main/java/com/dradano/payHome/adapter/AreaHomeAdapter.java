/*
 * Binds each HotMerchantBean.ShopListBean to a merchant row showing the front photo, star score,
 * name, reward percentage, distance and an auth badge. Tapping the row opens
 * NearbyShopDetailActivity when the network is up. Each row also has a discount panel that starts
 * hidden on every bind and is toggled by tapping discount_rl. Opening the panel fills the
 * adapter-wide list and gives the row a fresh DiscountsAdapter. The public type field changes one
 * layout detail, so it must be set before rows bind.
 */
package com.dradano.payHome.adapter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.payHome.bean.HotMerchantBean;
import com.dradano.payHome.view.ListViewForScrollView;
import com.dradano.payHome.view.RatingBarView;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaHomeAdapter extends BaseQuickAdapter<HotMerchantBean.ShopListBean, BaseViewHolder> {


    /**
     * Set true when a panel opens and false when one closes; all rows share it, so it reflects
     * only the last tap.
     */
    public boolean is = false;

    public DiscountsAdapter discountsAdapter;
    /**
     * When 2, convert hides view3 in each row it binds.
     */
    public int type = 1;
    public List<String> list = new ArrayList<>();

    public AreaHomeAdapter(List<HotMerchantBean.ShopListBean> data) {
        super(R.layout.pay_hot_recommend_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, final HotMerchantBean.ShopListBean item) {

        ImageView imageView = helper.getView(R.id.area_photo_iv);
        if (!TextUtils.isEmpty(item.getSShopFrontPhoto())) {
            // A URL already carrying the 700 by 700 resize parameter is loaded as is; any other
            // URL gets a 460 by 380 resize parameter appended.
            if (item.getSShopFrontPhoto().contains("?x-oss-process=image/resize,m_fixed,h_700,w_700,limit_0")) {
                BaseUtil.PicassoLoad(mContext,item.getSShopFrontPhoto(),imageView);
            }else{
                BaseUtil.PicassoLoad(mContext,item.getSShopFrontPhoto()+"?x-oss-process=image/resize,m_fixed,h_380,w_460,limit_0",imageView);
            }
        } else {
            imageView.setImageResource(R.mipmap.pay_home_emp_ic);
        }

        RatingBarView rationgbar_rv = helper.getView(R.id.rationgbar_rv);
        TextView name = helper.getView(R.id.company_name_tv);
        TextView area_discount_tv = helper.getView(R.id.area_discount_tv);
        final TextView tV_Distance = helper.getView(R.id.tV_Distance);
        final TextView is_iAuth_tv = helper.getView(R.id.is_iAuth_tv);
        View view3 = helper.getView(R.id.view3);
        // Integer division drops the remainder, so 150000 gives 150 and hides the label, while
        // 100999 gives 100 and shows it; a non-numeric value makes parseLong throw.
        if(Long.parseLong(item.getLDistance())/1000>100){
            tV_Distance.setVisibility(View.GONE);
        }else {
            tV_Distance.setVisibility(View.VISIBLE);
            tV_Distance.setText(item.getSDistance());
        }
        if(type==2){
            view3.setVisibility(View.GONE);
        }
        rationgbar_rv.setClickable(false);
        rationgbar_rv.setStar(item.getiScore());
        name.setText(item.getSShopName());
        // With coin type 0 and a ticket scale of 5, the text reads 送5%积分 in the global colour; any
        // other type adds 专属 and uses zcg4A.
        if (item.getiCoinType()==0){
            area_discount_tv.setText("送" + item.getITicketScale()+ "%积分");
            area_discount_tv.setTextColor(ContextCompat.getColor(mContext,R.color.global_color));
        }else{
            area_discount_tv.setText("送"+ item.getITicketScale()+"%专属积分");
            area_discount_tv.setTextColor(ContextCompat.getColor(mContext,R.color.zcg4A));
        }
        if(item.getIAuth()==2){
            is_iAuth_tv.setVisibility(View.VISIBLE);
        }else{
            is_iAuth_tv.setVisibility(View.GONE);
        }
        helper.getView(R.id.area_home_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network only a toast appears; otherwise the detail screen receives the
                // keys sPrimaryKey and type.
                if (CommonUtil.isNetworkAvailable(mContext)){
                    Bundle bundle = new Bundle();
                    bundle.putString("sPrimaryKey", item.getSPrimaryKey());
                    bundle.putString("type", item.getSShopType());
                    BaseUtil.readyGo(mContext, NearbyShopDetailActivity.class,bundle);
                }else{
                    CommonUtil.showToast(mContext,"当前网络不可用");
                }

            }
        });

        final ListViewForScrollView list_dic = helper.getView(R.id.list_dic);
        final RelativeLayout discount_rl = helper.getView(R.id.discount_rl);
        // Resetting to GONE on each bind keeps a recycled row from showing a panel opened for
        // another merchant.
        list_dic.setVisibility(View.GONE);
        discount_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `list` belongs to the adapter, not the row; the open state is read from this
                // row's own panel.
                if(list_dic.getVisibility() != View.VISIBLE){
                    // The four strings are added only while the shared list does not hold exactly
                    // four, so the first open takes it from 0 to 4 and later opens reuse them.
                    if(list.size() != 4){
                        list.add("你好");
                        list.add("你好1");
                        list.add("你好2");
                        list.add("你好3");
                    }
                    discountsAdapter = new DiscountsAdapter(mContext, list);
                    list_dic.setVisibility(View.VISIBLE);
                    list_dic.setAdapter(discountsAdapter);
                    is = true;
                }else{
                    is = false;
                    list_dic.setVisibility(View.GONE);
                }
            }
        });
    }
}
