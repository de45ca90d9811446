/*
 * Shows the shops of one selected topic as a list that loads more pages on pull-up. onCreate reads
 * the city, coordinates, topic id, title and two image URLs from the launching intent, then
 * requests page 1, and onFooterRefresh requests each following page. Every successful response
 * lands in mHashMap, and upDataHot turns it into HotMerchantBean entries, appends them to
 * hShopList and binds them through a single adapter. refreshComplete closes the pull indicators
 * after success, after failure and when there is no network. page is shared between the footer
 * handler and the request callbacks to track which page was last asked for.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.payHome.adapter.HotMerchantAadapter;
import com.dradano.payHome.bean.HotMerchantBean;
import com.dradano.payHome.view.ListViewForScrollView;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.PullToRefreshView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * <p>描述：精选专题 </p>
 */
public class SelectedTopicsActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener {
    public ListViewForScrollView list_content_view;

    public Activity mContext;

    public HotMerchantAadapter hotMerchantAadapter;

    /**
     * Accumulates shops across all loaded pages and is cleared only when a page-1 response
     * arrives.
     */
    public List<HotMerchantBean.ShopListBean> hShopList = new ArrayList<>();
    public PullToRefreshView pull_refresh_view;
    /**
     * Raw response of the latest successful request, read by upDataHot.
     */
    public HashMap mHashMap;
    /**
     * Last page requested. The footer refresh increments it before requesting and a failed footer
     * request steps it back; only a successful page-1 response resets it to 1.
     */
    public int page = 1;
    public String sCity,title,Id,jingxuan,jxtxt;
    public double dLongitude,dLatitude;
    public ImageView iv_jingxuan,iv_txt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_topics);

        mContext = this;
        initUI();
        sCity = getIntent().getStringExtra("sCity");
        dLatitude = getIntent().getDoubleExtra("dLatitude", 0);
        dLongitude = getIntent().getDoubleExtra("dLongitude", 0);
        Id = getIntent().getStringExtra("specialId");
        title = getIntent().getStringExtra("sName");
        if (title!=null) {
            setTopTitle(title);
        }
        jingxuan =getIntent().getStringExtra("sBigTopPic");
        jxtxt = getIntent().getStringExtra("sBigBottonPic");
        getNearbyShopList();
        // The bottom picture URL fills iv_jingxuan and the top picture URL fills iv_txt, and an
        // empty URL shows the default shop avatar instead.
        if (!TextUtils.isEmpty(jxtxt)) {
            BaseUtil.PicassoLoad(mContext, jxtxt, iv_jingxuan);
        }else {
            iv_jingxuan.setImageResource(R.mipmap.shopavatar);
        }
        if (!TextUtils.isEmpty(jingxuan)) {
            BaseUtil.PicassoLoad(mContext, jingxuan, iv_txt);
        }else {
            iv_txt.setImageResource(R.mipmap.shopavatar);
        }
    }

    private void getNearbyShopList(){
        // No request is sent without a network, but the indicators are still reset so the footer
        // does not stay in its loading state.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext,"当前网络不可用");
            refreshComplete();
            return;
        }
        upDataContenst(1);
    }

    //返回数据
    private void upDataContenst(final int iPage) {
        // Coordinates are sent as text with "000" appended, so 113.25 becomes "113.25000", and 20
        // shops are requested per page for the city and topic id.
        PayCallBack.indexBoutiqueList(dLongitude+"000", dLatitude+"000", iPage, 20, sCity,Id, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                mHashMap = (HashMap) object;
                // A page-1 answer restarts paging and drops the earlier rows so they are not
                // listed twice.
                if(iPage==1){
                    page = 1;
                    hShopList.clear();
                }

                upDataHot();
                refreshComplete();
            }

            @Override
            public void RequestFail(String err) {
                // Steps page back only when the failed request is still the latest one, so the
                // next pull-up retries the same page. For example, page 3 failing while page is 3
                // leaves page at 2, and a failed page 1 never changes it.
                if (iPage > 1 && iPage == page) {
                    page--;
                }
                CommonUtil.showToast(mContext,err);
                refreshComplete();
            }
        });

    }

    public void upDataHot(){

        // Any iRet other than "0" leaves the list and the adapter untouched.
        if ("0".equals(mHashMap.get("iRet").toString())) {
            // Serialising the map back to JSON and parsing it again lets Gson fill the typed bean.
            HotMerchantBean h = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(mHashMap),HotMerchantBean.class);
            List<HotMerchantBean.ShopListBean> ht = h.getList();

            for (HotMerchantBean.ShopListBean sb:ht) {
                hShopList.add(sb);
            }
            // With no rows at all, the adapter is removed so the list shows empty.
            if (ht.size()==0&&hShopList.size()==0) {
                list_content_view.setAdapter(null);
            }

            if (hShopList.size() > 0&&hShopList!=null) {
                // The adapter is created once over hShopList, and later pages reattach it and hand
                // over the grown list.
                if (hotMerchantAadapter==null){
                    hotMerchantAadapter = new HotMerchantAadapter(mContext,hShopList);
                    list_content_view.setAdapter(hotMerchantAadapter);
                    hotMerchantAadapter. notifyDataSetChanged();
                }else {
                    list_content_view.setAdapter(hotMerchantAadapter);
                    hotMerchantAadapter.setShopList(hShopList);
                }
                hotMerchantAadapter.settype(2);
            }else {
                // Shown when the list is still empty, using the server's sMsg text.
                CommonUtil.showToast(mContext,mHashMap.get("sMsg").toString());
            }
        }
    }


    private void refreshComplete() {

        // Both indicators are closed because this runs for every outcome, and the header line gets
        // the current time.
        pull_refresh_view.onFooterRefreshComplete();
        pull_refresh_view.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Incremented before the request so the callbacks can compare their own page against it.
        page ++;
        upDataContenst(page);
    }


    private void initUI() {
        iv_jingxuan = $(R.id.iv_jingxuan);
        iv_txt = $(R.id.iv_txt);
        list_content_view =  $(R.id.list_content_view);
        list_content_view.setFocusable(false);

        pull_refresh_view = $(R.id.pull_refresh_view);

        pull_refresh_view.setOnFooterRefreshListener(this);

        // Only the pull-up footer loads data, because the header pull is turned off.
        pull_refresh_view.isNeedHeaderRefresh = false;// 只执行footer上啦加载
        pull_refresh_view.setLastUpdated(new Date().toLocaleString());

    }
}
