/*
 * Shows a paged two-column list of marketing products near a location, with a category filter
 * popup and two sort tabs. Location, town and area come from the launching Intent. Every list load
 * goes through getBusinessMarketing, which sends the current type, sort and page and appends the
 * returned products to marketingBeanList, the list the adapter displays. Sort taps and category
 * picks reset page to 1 and clear the list, while onLoad moves to the next page. Categories are
 * fetched on a filter tap while none are held, then reused by a lazily built HomeClassPopWindow.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.adapter.ttdPay.BusinessMarketingAllAdapter;
import com.dradano.adapter.ttdPay.BusinessMarketingSelectAdapter;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.entity.BMClassBean;
import com.dradano.entity.BusinessMarketingBean;
import com.dradano.payHome.activity.CouponDetailsActivity;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, pull-to-load and product item listener, so all user input lands in the
 * methods below.
 */
public class BusinessMarketingActivity extends BaseActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener,BusinessMarketingAllAdapter.IOnItemClick {
    private TextView tv_classname,tv_ClosestToMe,tv_HighestSales,tv_reselect; //业态名，里我最近，销量最高,重新选择
    private LinearLayout ll_classification,ll_nodata; //流程之分类点击
    private RelativeLayout rl_ClosestToMe,rl_HighestSales; //离我最近，销量最高
    private RecyclerView recyclerView;
    private BusinessMarketingAllAdapter businessMarketingAllAdapter;
    private SwipyRefreshLayout refreshLayout; //下拉刷新
    /**
     * Screen width in pixels, read in onCreate before initUI so the product adapter can size its
     * cells from it.
     */
    private int screenWidth;
    private String town, area; //位置区分
    private double gpsLat, gpsLon; //经纬度
    private int page = 1; //页码
    private int sort = 1; //离我最近  销量最高  1/2
    private String type = ""; //商品分类
    private View view_ClosestToMe,view_HighestSales;
    /**
     * Holds every product loaded so far across pages; the same list object is handed to the
     * adapter, so positions in OnMyItemClick match rows on screen.
     */
    private List<BusinessMarketingBean> marketingBeanList;
    public Activity mContext;
    /**
     * Category list from getclass; the popup's item positions index into it.
     */
    private List<BMClassBean>mdatas;
    private HomeClassPopWindow mClassifyPopupWindow;
    /**
     * Set true only after a request returns a non-empty page; onLoad uses it to decide whether to
     * advance page.
     */
    private boolean isCanFresh = false; //默认不能刷新
    /**
     * Dialog for the current list request; reassigned before each reload and dismissed on every
     * response path and on the no-network exit.
     */
    private LoadingViewDialog pLoadingViewDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_marketing);
        mContext=this;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        initUI();
        // The list must exist before getBusinessMarketing runs, since a success response appends
        // to it.
        marketingBeanList = new ArrayList<>();
        mdatas=new ArrayList<>();
        town = getIntent().getStringExtra("town");
        area = getIntent().getStringExtra("area");
        // Missing coordinates default to 0; town and area are null if those extras are absent.
        gpsLat = getIntent().getDoubleExtra("gpsLat", 0);
        gpsLon = getIntent().getDoubleExtra("gpsLon", 0);
        pLoadingViewDialog = showNetWorkTips();
        getBusinessMarketing();
    }

    /**
     * Requests one page of products using the current town, area, type, sort, coordinates and page
     * fields, so callers set those fields first. With no network it only dismisses the dialog and
     * shows a toast, leaving page and the list unchanged.
     */
    private void getBusinessMarketing() {
        if(!CommonUtil.isNetworkAvailable(this)){
            if(pLoadingViewDialog != null){
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this,"未连接网络, 请检查");

            return;
        }

        PayCallBack.getBusinessMarketingAll(town, area, type, sort, gpsLat, gpsLon, page, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if(pLoadingViewDialog != null){
                        pLoadingViewDialog.dismiss();
                    }
                    // The callback result is cast to a map with "state", "result" and "msg"; a
                    // missing state or an unexpected type throws and lands in the catch below,
                    // which shows the parse-failure toast.
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) object;
                    JSONObject result;
                    if ("0".equals(hashMap.get("state").toString())) {
                        result = (JSONObject) hashMap.get("result");
                        JSONArray products = (JSONArray) result.get("products");
                        if (products != null) {
                            // This local mdatas shadows the category field of the same name; it
                            // only holds the products of this one page.
                            List<BusinessMarketingBean> mdatas = JSON.parseArray(products.toString(), BusinessMarketingBean.class);
                            if (mdatas != null && mdatas.size() > 0) {
                                ll_nodata.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // Pages are appended, not replaced: after page 1 with 10 items and
                                // page 2 with 10, the list holds 20 and the adapter is given that
                                // whole list again.
                                marketingBeanList.addAll(mdatas);
                                isCanFresh = true; //能刷新
                                businessMarketingAllAdapter.setNewData(marketingBeanList);
                                businessMarketingAllAdapter.notifyDataSetChanged();
                                // Only a fresh first page scrolls back to the top; later pages
                                // keep the user's position.
                                if (page == 1) {
                                    recyclerView.smoothScrollToPosition(0);
                                }
                            } else {
                                nodata();
                            }

                        } else {
                            nodata();
                        }
                    } else {
                        // A non-zero state blocks page advance, so the next onLoad asks for the
                        // same page again.
                        isCanFresh = false; //停止刷新
                        CommonUtil.showToast(getApplicationContext(),hashMap.get("msg")+"");
                    }
                    // Hides the loading indicator on every success path, including empty pages.
                    refreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    refreshLayout.setRefreshing(false);
                    isCanFresh = false; //停止刷新
                    CommonUtil.showLog("e", e.toString());
                    CommonUtil.showToast(getApplicationContext(),"数据解析失败");
                }
            }

            @Override
            public void RequestFail(String err) {
                if(pLoadingViewDialog != null){
                    pLoadingViewDialog.dismiss();
                }
                refreshLayout.setRefreshing(false);
                isCanFresh = false;
                CommonUtil.showToast(getApplicationContext(),err);
            }
        });
    }

    /**
     * An empty page when page > 1 means the end of the data, so the toast says all is loaded and
     * the list stays as it is; on page 1 it swaps the list for the empty view. Either way
     * isCanFresh becomes false, so the next onLoad requests the same page instead of skipping
     * ahead: page 3 comes back empty, and onLoad keeps page at 3.
     */
    private void nodata() {
        isCanFresh = false; //停止刷新
        if (page > 1) {
            CommonUtil.showToast(getApplicationContext(),"数据已全部加载完！");
        } else {
            CommonUtil.showToast(getApplicationContext(),"暂无数据");
            // On page 1 the list was cleared before the request or never filled, so this gives the
            // adapter an empty list.
            businessMarketingAllAdapter.setNewData(marketingBeanList);
            ll_nodata.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the category list for the current town and area and, when it is non-empty, opens the
     * popup. It uses its own local dialog, separate from the field used by list loads.
     */
    private void getclass() {
        LoadingViewDialog pLoadingViewDialog = showNetWorkTips();
        if(!CommonUtil.isNetworkAvailable(this)){
            if(pLoadingViewDialog != null){
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this,"未连接网络, 请检查");
            return;
        }

        PayCallBack.getBMClassification(town, area, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    if(pLoadingViewDialog != null){
                        pLoadingViewDialog.dismiss();
                    }
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) object;
                    JSONObject result;
                    if (hashMap.get("state").toString().equals("0")) {
                        result = (JSONObject) hashMap.get("result");
                        // This local type shadows the field used as the product filter. Any
                        // exception in this block is only logged, with no toast, so the next
                        // filter tap fetches again if mdatas is still empty.
                        JSONArray type = result.getJSONArray("type");
                        mdatas= JSON.parseArray(type.toString(),BMClassBean.class);
                        if(mdatas!=null&&mdatas.size()>0){
                            setdata();
                        }
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("e",e.toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                if(pLoadingViewDialog != null){
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(getApplicationContext(),err);
            }
        });

    }
    /**
     * Builds the popup only once; its adapter was given the list object held in mdatas when the
     * popup was constructed.
     */
    private void setdata() {
        if (mClassifyPopupWindow == null) {
            mClassifyPopupWindow = new HomeClassPopWindow(mContext);
        }
        mClassifyPopupWindow.showAsDropDown(ll_classification);
    }

    private void initUI() {
        setTopTitle("百业联销");
        ll_classification = $(R.id.ll_classification);
        tv_classname = $(R.id.tv_classname);
        tv_ClosestToMe = $(R.id.tv_ClosestToMe);
        tv_HighestSales = $(R.id.tv_HighestSales);
        tv_reselect = $(R.id.tv_reselect);
        rl_ClosestToMe = $(R.id.rl_ClosestToMe);
        rl_HighestSales = $(R.id.rl_HighestSales);
        view_ClosestToMe = $(R.id.view_ClosestToMe);
        view_HighestSales = $(R.id.view_HighestSales);
        ll_nodata = $(R.id.ll_nodata);
        recyclerView = $(R.id.recyerview);
        refreshLayout = $(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // Two-column staggered grid for products.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        // Adapter starts with no data; getBusinessMarketing supplies it through setNewData.
        businessMarketingAllAdapter = new BusinessMarketingAllAdapter(null);
        recyclerView.setAdapter(businessMarketingAllAdapter);
        businessMarketingAllAdapter.setWidth(screenWidth);
        businessMarketingAllAdapter.setiOnItemClick(this);
        ll_classification.setOnClickListener(this);
        rl_ClosestToMe.setOnClickListener(this);
        rl_HighestSales.setOnClickListener(this);
        tv_reselect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_classification: //分类
                // Categories already held are shown directly; otherwise they are fetched first,
                // and getclass opens the popup itself on success.
                if(mdatas!=null&&mdatas.size()>0){
                    setdata();
                }else {
                    getclass();
                }
                break;
            case R.id.rl_ClosestToMe: //最靠近我
                tv_ClosestToMe.setTextColor(getResources().getColor(R.color.cff4848));
                tv_HighestSales.setTextColor(getResources().getColor(R.color.c1D1D1D));
                view_ClosestToMe.setVisibility(View.VISIBLE);
                view_HighestSales.setVisibility(View.GONE);
                // Sort 1 is sent as-is to the server. The page reset and cleared list make the
                // response replace the current results instead of being appended.
                sort = 1;
                page = 1;
                if (marketingBeanList != null && marketingBeanList.size() > 0) {
                    marketingBeanList.clear();
                }
                isCanFresh = false; //停止刷新
                pLoadingViewDialog = showNetWorkTips();
                getBusinessMarketing();
                break;
            case R.id.rl_HighestSales: //销量最高
                tv_ClosestToMe.setTextColor(getResources().getColor(R.color.c1D1D1D));
                tv_HighestSales.setTextColor(getResources().getColor(R.color.cff4848));
                view_ClosestToMe.setVisibility(View.GONE);
                view_HighestSales.setVisibility(View.VISIBLE);
                // Sort 2 goes through the same reset as the other tab.
                sort = 2;
                page = 1;
                if (marketingBeanList != null && marketingBeanList.size() > 0) {
                    marketingBeanList.clear();
                }
                isCanFresh = false; //停止刷新
                pLoadingViewDialog = showNetWorkTips();
                getBusinessMarketing();
                break;
            case R.id.tv_reselect: //重新选择

                // Reuses the category tap path, so re-selecting behaves exactly like tapping the
                // filter bar.
                ll_classification.performClick();

                break;
        }
    }

    /**
     * A pull at the top does no loading here; only onLoad sends requests.
     */
    @Override
    public void onRefresh(int index) {
    }

    @Override
    public void onLoad(int index) {
        // Page advances only after a successful non-empty load; otherwise the same page is
        // retried. For example, if page 2 failed, the next pull requests page 2 again.
        if (isCanFresh) {
            page = page + 1;
        }
        getBusinessMarketing();
    }
    @Override
    public void OnMyItemClick(int position) {
        Bundle bundle = new Bundle();
        // position indexes marketingBeanList directly, relying on it being the list given to the
        // adapter.
        BusinessMarketingBean bm = marketingBeanList.get(position);
        bundle.putString("idPlatform",bm.getIdPlatform());
        bundle.putString("idProduct",bm.getIdProduct());
        BaseUtil.readyGo(this, CouponDetailsActivity.class,bundle);
    }

    /**
     * Inner, non-static class, so it can read mdatas and rewrite type, page and the product list
     * of the enclosing activity.
     */
    public class HomeClassPopWindow extends PopupWindow {
        RecyclerView recyerview;

        private HomeClassPopWindow(Context mContext) {
            super();
            View layout = getLayoutInflater().inflate(R.layout.business_marketing_popu_sel, null);
            recyerview = (RecyclerView) layout.findViewById(R.id.recyerview);
            // Three-column grid of category names.
            recyerview.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            recyerview.setHasFixedSize(true);
            recyerview.addItemDecoration(new MyItemDecoration(mContext));
            BusinessMarketingSelectAdapter businessMarketingAllAdapter = new BusinessMarketingSelectAdapter(null);
            recyerview.setAdapter(businessMarketingAllAdapter);
            businessMarketingAllAdapter.setiOnItemClick(new BusinessMarketingSelectAdapter.IOnItemClick() {
                @Override
                public void OnMyItemClick(int position) {
                    String ClassName = mdatas.get(position).getName();
                    tv_classname.setText(ClassName);
                    // The "全部" entry clears the filter by sending an empty type; any other name is
                    // sent as the type itself.
                    if (ClassName.equals("全部"))
                    {
                        type = "";
                    }else
                    {
                        type = ClassName;
                    }
                    // Same reset as the sort tabs, so the new filter replaces the results starting
                    // from page 1.
                    page = 1;
                    if (marketingBeanList != null && marketingBeanList.size() > 0) {
                        marketingBeanList.clear();
                    }
                    isCanFresh = false; //停止刷新
                    pLoadingViewDialog = showNetWorkTips();
                    getBusinessMarketing();
                    dismiss();
                }
            });
            businessMarketingAllAdapter.setNewData(mdatas);
            setTouchable(true);
            setOutsideTouchable(true);
            setFocusable(true);
            // Touches that the content root receives close the popup on finger up; returning true
            // consumes them.
            layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dismiss();
                    }
                    return true;
                }
            });
            setContentView(layout);
            // Full-screen size with a semi-transparent dark background dims everything under the
            // popup; animation style 0 turns off the show and hide animation.
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            setBackgroundDrawable(dw);
            setAnimationStyle(0);
        }

        @Override
        public void showAsDropDown(View anchor) {
            // Android 7.0+ 上全屏高度会盖住锚点，改为锚点以下的剩余高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                // Height is the screen height minus the anchor's bottom edge on screen. With a
                // 1920-pixel screen and the bar ending at 400, the popup is 1520 pixels tall.
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
            }
            super.showAsDropDown(anchor);
        }
    }
}
