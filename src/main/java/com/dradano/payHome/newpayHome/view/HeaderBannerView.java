/*
 * Adds an ad carousel as a ListView header and turns a tap on a banner into navigation. toAddView
 * must run first, because it inflates the header and stores the container and the BannerLayout
 * that toAddData later fills. toAddData hides the whole header for a null or empty list; otherwise
 * it hands the list to the banner and installs a click listener that reads that same list. The
 * click path maps each ad's origin code to a target screen and passes the ad's url field as a
 * product id, shop id, web link or category id.
 */
package com.dradano.payHome.newpayHome.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradano.R;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.model.AdModel;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.BannerLayout;

import java.util.List;

/**
 * areas:ttdPay
 * 轮播页
 */
public class HeaderBannerView extends AbsHeaderView<List<AdModel>> {
    /**
     * Set in toAddView; toAddData and the click listener use it, so they fail if toAddView has not
     * run.
     */
    public BannerLayout mbannerlayout;
    public LinearLayout banner_layout_ll;
    /**
     * Kept as an Activity because the click handler needs it for network checks, toasts and
     * starting screens.
     */
    public Activity mContext;

    public HeaderBannerView(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void toAddView(ListView listView) {
        View banner_ll = mInflate.inflate(R.layout.header_banner_layout,listView,false);

        banner_layout_ll = (LinearLayout) banner_ll.findViewById(R.id.banner_layout_ll);
        mbannerlayout = (BannerLayout) banner_ll.findViewById(R.id.mbannerlayout);
        listView.addHeaderView(banner_ll);
    }

    @Override
    public void toAddData(List<AdModel> mlist) {

        // A null or empty list collapses the header with GONE, so it takes no space in the list.
        if (mlist != null && mlist.size() > 0) {
            banner_layout_ll.setVisibility(View.VISIBLE);
            mbannerlayout.setAdViewUrls2(mlist);
            fillNoticeData(mlist);
        }else{
            banner_layout_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void getView(List<AdModel> mlist,ListView listView) {
    }

    /**
     * 轮播页点击 banner事件
     *
     * @param adModelList
     */
    private void fillNoticeData(final List<AdModel> adModelList) {
        mbannerlayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Checked on every tap before any lookup, so a tap while offline only shows a
                // toast.
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                    return;
                }

                if (adModelList == null || !(adModelList.size() > 0)) {
                    return;
                }

                // position is the index reported by BannerLayout and is used directly on the list
                // given to toAddData.
                AdModel adModel = adModelList.get(position);
                Bundle bundle = new Bundle();
//                                  origin 	是 	string 	跳转类型 1：浏览器跳转 2：甜商城商品详情 3：店铺页面 4:全球购分类 5:威海专区
                String origin = adModel.getOrigin();
                // An origin other than "1" to "5" matches no branch, and the tap does nothing.
                if ("2".equals(origin)) {
//                    is_seckill 	是 	int 	是否秒杀：0正常商品，1秒杀
                    bundle.putString("ProductId",adModel.getUrl());
                    // Only 1 and 0 are handled, so any other value leaves an origin-2 tap with no
                    // navigation; for 0, a welfare above zero sends the product to the
                    // merchant-zone detail screen.
                    int isSecKill = adModel.getIs_seckill();
                    if (isSecKill ==1 ){
                        bundle.putInt("isseckill",1);
                        BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class,bundle);
                    }else if(isSecKill == 0){
                        if (adModel.getWelfare() > 0){
                            BaseUtil.readyGo(mContext, MerChantZoneProdDetail2Activity.class,bundle);
                        }else{
                            BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class,bundle);
                        }
                    }
                }else if("3".equals(origin)){
                 // url 是 	string 	商家ID
                    bundle.putLong("ms_shop_id", Long.valueOf(adModel.getUrl()));
                    // For origin 3 the url is parsed as a long shop id just above, so a
                    // non-numeric url throws NumberFormatException before navigation.
                    BaseUtil.readyGo(mContext, MerchantShopActivity.class,bundle);
                }else if("1".equals(origin)){
                    //url 	是 	string 	商品链接
                    bundle.putInt("type", 6);
                    bundle.putString("loadUrl", adModel.getUrl());
                    bundle.putString("title", adModel.getTitle());
                    bundle.putString("image", adModel.getShare_icon());
                    bundle.putString("detail", adModel.getShare_content());
                    BaseUtil.readyGo(mContext, PublicWebViewActivity.class, bundle);
                }else if("4".equals(origin)){
                    //    url 	是 	string 	分类Id
                    bundle.putString("lClassifyId",adModel.getUrl());
                    bundle.putString("sClassifyName",adModel.getTitle());
                    // Origins 4 and 5 open the same list screen, told apart by activityType;
                    // origin 5 ignores url, always uses classify id 573, and puts the title under
                    // a different key.
                    bundle.putInt("activityType", 4);
                    BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                }else if("5".equals(origin)){
                    //  url 	是 	Str 		分类Id  如果是接口的专区是传固定值 “573”
                    bundle.putString("lClassifyId","573");
                    bundle.putString("sTitleName",adModel.getTitle());
                    bundle.putInt("activityType", 5);
                    BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                }
            }
        });

    }

}
