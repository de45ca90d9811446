/*
 * Shows search results in one of two modes, chosen once from the launching intent's extras.
 * Nearby-shop mode queries shops by type or name around a latitude and longitude read from shared
 * preferences, and pages them into a pull-to-refresh list by pulling the footer. Mall mode queries
 * mall products by keyword and pages them into a RecyclerView through the adapter's load-more
 * callback. Both modes share pageIndex: it is raised before each next-page request and lowered
 * again when that request fails. listBeen gathers every shop page received so far.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.PayBC;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.payHome.adapter.HotMerchantAadapter;
import com.dradano.payHome.adapter.MallSearchAdapter;
import com.dradano.payHome.bean.HotMerchantBean;
import com.dradano.payHome.view.ListViewForScrollView;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.PullToRefreshView;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SearchNearbyShopResultActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener,
BaseQuickAdapter.RequestLoadMoreListener {
    public Activity mContext;
    public ListViewForScrollView rcV_NearbyShop;
    public PullToRefreshView pull_refresh_view;
    public TextView tV_NoData,search_nearby_tv;
    public ImageButton iBtn_Back;
    public HotMerchantAadapter hotMerchantAadapter;
    public MallSearchAdapter mallSearchAdapter;
    public LoadingViewDialog loadingViewDialog;
    /**
     * One-based page number sent with each request; page 1 replaces mall results, and later pages
     * append.
     */
    public int pageIndex = 1;
    public String sShopType, sShopName, mallType, mallName;
    public double dLongitud, dLatitud;
    public LinearLayout pay_his_search_ll, happy_mall_search_ll;
    public RecyclerView happy_mall_search_rv;
    public TTDSharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Holds all shop pages loaded so far; setData appends to it, and onDestroy empties it.
     */
    public List<HotMerchantBean.ShopListBean> listBeen = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_nearby_shop_result);
        mContext = this;
        initUI();
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        rcV_NearbyShop = (ListViewForScrollView) $(R.id.rcV_NearbyShop);
        tV_NoData = (TextView) $(R.id.tV_NoData);
        iBtn_Back = (ImageButton) $(R.id.iBtn_Back);
        search_nearby_tv = (TextView) $(R.id.search_nearby_tv);
        pay_his_search_ll = (LinearLayout) $(R.id.pay_his_search_ll);
        happy_mall_search_ll = (LinearLayout) $(R.id.happy_mall_search_ll);
        happy_mall_search_rv = (RecyclerView) $(R.id.happy_mall_search_rv);
        happy_mall_search_rv.setLayoutManager(new LinearLayoutManager(this));
        happy_mall_search_rv.setHasFixedSize(true);//性能提高
        mallSearchAdapter = new MallSearchAdapter(null);
        happy_mall_search_rv.setAdapter(mallSearchAdapter);
        mallSearchAdapter.setOnLoadMoreListener(this);

        pull_refresh_view = (PullToRefreshView) $(R.id.pull_refresh_view);
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        // The stored coordinates must be numeric strings, because Double.valueOf throws on text it
        // cannot parse.
        dLatitud = Double.valueOf(sharedPreferencesUtil.getlat("latituded"));
        dLongitud = Double.valueOf(sharedPreferencesUtil.getlon("longituded"));
        iBtn_Back.setOnClickListener(this);
        pay_his_search_ll.setOnClickListener(this);
        pull_refresh_view.setOnFooterRefreshListener(this);
        pull_refresh_view.setLastUpdated(new Date().toLocaleString());
        // Header refresh is switched off, so the footer pull is the only way to page the shop
        // list.
        pull_refresh_view.isNeedHeaderRefresh = false;

        //其他Activity传递过来的数据
        sShopType = getIntent().getStringExtra("sShopType");
        sShopName = getIntent().getStringExtra("sShopName");
        mallName = getIntent().getStringExtra("mallType");
        mallType = getIntent().getStringExtra("mallType");
        mallName = getIntent().getStringExtra("mallName");

        //设置顶部统一颜色
        search_nearby_tv.setTextColor(search_nearby_tv.getCurrentHintTextColor());
        // The extras are checked in a fixed order: shop type, then shop name, then mall name, then
        // mall type. If none is present, no request is made. The mall branches copy the keyword
        // into sShopType because getDataMall sends that field.
        if (sShopType != null) {
            search_nearby_tv.setText(sShopType);
            getData();
        } else if (sShopName != null) {
            search_nearby_tv.setText(sShopName);
            getData();
        } else if (mallName != null) {
            sShopType = mallName;
            search_nearby_tv.setText(mallName);
            getDataMall();
        } else if (mallType != null) {
            sShopType = mallType;
            search_nearby_tv.setText(mallType);
            getDataMall();
        }
    }

    /**
     * 请求数据之前验证是否有网，是否有网络连接
     */
    private void inspectIntnet() {
        // The loading dialog is shown first and closed at once if there is no network. The callers
        // still send their request after this returns.
        loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        }
    }

    /**
     * 得到网络数据
     */
    private void getData() {
        inspectIntnet();
        // Hides the mall section so only the shop list can appear. The request asks for 20 shops
        // per page.
        happy_mall_search_ll.setVisibility(View.GONE);
        PayBC.searchClassify(sShopType, sShopName, "" + dLatitud, "" + dLongitud, pageIndex, 20, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                setData((HashMap<String, Object>) object);
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(SearchNearbyShopResultActivity.this, "请求网络错误。");
                // A failed next page is rolled back, so the next footer pull asks for the same
                // page again. For example, page 3 fails, pageIndex returns to 2, and the next pull
                // requests 3 again. Page 1 is never lowered.
                if (pageIndex > 1) pageIndex--;
                refreshComplete();
            }
        });
    }

    //搜索商城商品
    private void getDataMall() {
        inspectIntnet();
        // Hides the shop list so only the mall section can appear in this mode.
        pull_refresh_view.setVisibility(View.GONE);
        happy_mall_search_ll.setVisibility(View.VISIBLE);
        //获取数据

        PayBC.searchMall(sShopType, pageIndex, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                HashMap<String, Object> hashMapShopingMall = (HashMap<String, Object>) object;
                String iRet = hashMapShopingMall.get("iRet").toString();
                if ("0".equals(iRet)) {
                    // The response map is turned into JSON and parsed back with Gson to get a
                    // typed bean with the product list.
                    HotMerchantBean merchantBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMapShopingMall), HotMerchantBean.class);
                    List<HotMerchantBean.SProductsBean> list = merchantBean.getSProducts();

                    if (list != null && list.size() > 0) {
                        happy_mall_search_rv.setVisibility(View.VISIBLE);
                        // The first page replaces whatever the adapter holds, and later pages are
                        // appended. Both cases close the current load-more spinner.
                        if (pageIndex == 1) {
                            mallSearchAdapter.setNewData(list);
                            mallSearchAdapter.loadMoreComplete();
                        } else {
                            mallSearchAdapter.addData(list);
                            mallSearchAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty or missing page means there are no more products, so load-more
                        // is marked as ended.
                        mallSearchAdapter.loadMoreComplete();
                        mallSearchAdapter.loadMoreEnd();
                        mallSearchAdapter.isLoadMoreEnable();
                    }

                } else {
                    // A non-zero iRet shows the no-data text and hides the product list, whatever
                    // pages were shown before.
                    tV_NoData.setVisibility(View.VISIBLE);
                    happy_mall_search_rv.setVisibility(View.GONE);
                    mallSearchAdapter.loadMoreEnd();
                }
            }

            @Override
            public void RequestFail(String err) {
                // Marking load-more as failed lets the adapter offer another attempt for the same
                // page.
                if (pageIndex > 1) pageIndex--;
                mallSearchAdapter.loadMoreFail();
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取网络数据，加载到界面上
     */
    private void setData(HashMap<String, Object> hashMap) {
        // The response must contain an iRet entry; "0" means success.
        String iRet = hashMap.get("iRet").toString();
        if ("0".equals(iRet)) {
            HotMerchantBean merchantBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap), HotMerchantBean.class);
            List<HotMerchantBean.ShopListBean> list = merchantBean.getList();
            if (list != null && list.size() > 0) {
                // Each new page is appended to the shops already loaded. A new adapter is then
                // built over the whole list, so the list view shows every page so far.
                for (HotMerchantBean.ShopListBean bean : list) {
                    listBeen.add(bean);
                }
                pull_refresh_view.setVisibility(View.VISIBLE);
                tV_NoData.setVisibility(View.GONE);
                happy_mall_search_rv.setVisibility(View.GONE);
                rcV_NearbyShop.setVisibility(View.VISIBLE);
                hotMerchantAadapter = new HotMerchantAadapter(this, listBeen);
                rcV_NearbyShop.setAdapter(hotMerchantAadapter);
                hotMerchantAadapter.notifyDataSetChanged();
            }
            //不足一页时显示已到底
            if ((list == null || list.size() < 20) && listBeen.size() > 0) {
                refreshComplete();
                pull_refresh_view.setEndText();
            } else {
                refreshComplete();
            }

            // A successful response that leaves no shops at all shows the no-data text instead of
            // the list.
            if (listBeen.size() == 0) {
                tV_NoData.setVisibility(View.VISIBLE);
                rcV_NearbyShop.setVisibility(View.GONE);
                pull_refresh_view.setVisibility(View.GONE);
            }
        } else {
            // A non-zero iRet shows the no-data text and hides all shops, including pages loaded
            // earlier.
            pull_refresh_view.setVisibility(View.GONE);
            tV_NoData.setVisibility(View.VISIBLE);
            rcV_NearbyShop.setVisibility(View.GONE);
        }

    }

    /**
     * 刷新完成
     */
    private void refreshComplete() {
        // Ends the footer's loading state; both the success path and the failure path of getData
        // reach this.
        pull_refresh_view.onFooterRefreshComplete2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the accumulated shops when the activity is destroyed.
        listBeen.clear();
    }

    @Override
    public void onClick(View v) {
        // Back opens the home activity, and tapping the search bar opens the search page.
        switch (v.getId()) {
            case R.id.iBtn_Back:
                readyGo(TTDMainHomeActivity.class);
                break;
            case R.id.pay_his_search_ll:
                readyGo(SearchNearbyShopActivity.class);
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page number is raised before the request; getData's failure callback lowers it
        // again.
        pageIndex++;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // This is the mall counterpart of the footer refresh. The page is raised here, and
        // getDataMall's failure callback lowers it.
        pageIndex++;
        getDataMall();
    }
}
