/*
 * Shows a store's products for whichever country entry is picked, with two ordering tabs and a
 * category filter. onCreate builds the two lists, then the country request fills the country list,
 * selects its first shop, and loads that shop's first product page and filter categories. The
 * shared fields iShopId, iSortId, iPage and iQueryType form the request path
 * shopId/sortId/page/queryType, which each load resets or advances. bSign records which tab is
 * active, so country and filter changes reload the same tab. The inner FilterPopupWindow reads and
 * writes these fields directly when its choice is confirmed.
 */
package com.dradano.activity.ttdMall;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.adapter.ttdMall.CountryAdapter;
import com.dradano.adapter.ttdMall.FilterProductAdapter;
import com.dradano.adapter.ttdMall.HotSaleProductAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.model.CountryModel;
import com.dradano.model.FilterModel;
import com.dradano.model.HotSaleProductModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * @describe：中铁跨境购
 */

public class ChinaRailwayShopActivity extends TTdMallBaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Index 0, 1 and 2 of each of the three tab lists below mean the comprehensive, sales and
     * filter tabs, so listener and onClick rely on this order matching across all three.
     */
    @BindViews({R.id.rL_Comprehensive, R.id.rL_Sale, R.id.rL_Filter})
    public List<RelativeLayout> mRelativeList;
    @BindViews({R.id.tV_Comprehensive, R.id.tV_Sale, R.id.tV_Filter})
    public List<TextView> mTextViewList;
    @BindViews({R.id.v_Comprehensive, R.id.v_Sale, R.id.v_Filter})
    public List<View> mViewList;
    /**
     * Index 0 holds the country list and index 1 the product list; init and the callbacks address
     * them by these positions.
     */
    @BindViews({R.id.rcV_CountryName, R.id.rcV_ProductList})
    public List<RecyclerView> mRecyclerViewList;
    @BindView(R.id.lL_NoProduct)
    public LinearLayout lL_NoProduct;
    public CountryAdapter countryAdapter;
    public HotSaleProductAdapter hotSaleProductAdapter;
    /**
     * Categories from the last successful getFilterSpecies call; FilterPopupWindow feeds them to
     * its adapter, and they are replaced when another shop is picked.
     */
    public List<FilterModel> filterModelList;
    /**
     * Set once the first cached response has been shown; after that, cached responses reaching
     * either tab loader are ignored.
     */
    public boolean isInitCache = false;
    /**
     * True while the comprehensive tab is active, false for the sales tab; country and filter
     * changes use it to choose initComprehensive or loadSale.
     */
    public boolean bSign = true;
    /**
     * iPage is the next page onLoadMoreRequested asks for, iQueryType the last path segment (0
     * comprehensive, 1 sales), iSortId the confirmed filter category with 0 meaning none, and
     * iSelected the highlighted filter position with -1 meaning none.
     */
    public int iShopId, iPage = 1, iQueryType = 0, iSortId = 0, iSelected = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_railway_shop);
        // init must run before initCountryData because the country callback uses the adapters
        // created there.
        init();
        initCountryData();
        listener();
    }

    private void init() {
        // The title falls back to the default text only when the key is missing; getExtras()
        // itself must be non-null.
        setNavTitle(getIntent().getExtras().getString("sTitleName", "中铁跨境购"));
        /*综合销量*/
        mRecyclerViewList.get(0).setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewList.get(1).setLayoutManager(new LinearLayoutManager(mContext));
        hotSaleProductAdapter = new HotSaleProductAdapter(R.layout.china_railway_product_list_item, null);
        mRecyclerViewList.get(1).setAdapter(hotSaleProductAdapter);
        // Binds paging to the product list: reaching its end calls onLoadMoreRequested.
        hotSaleProductAdapter.setOnLoadMoreListener(this, mRecyclerViewList.get(1));
        /*国别*/
        countryAdapter = new CountryAdapter(mContext);
        countryAdapter.setiCountry(new CountryAdapter.ICountry() {
            @Override
            public void onItemClick(int iPosition, int iStoreId) {
                // Picking a country starts over from the first page with no filter category and no
                // highlighted filter, so a category chosen for one shop is not sent for another.
                iPage = 1;
                iShopId = iStoreId;
                iSortId = 0;
                iSelected = -1;
                // Moves the highlight to the tapped entry and redraws the whole list.
                countryAdapter.setiSelected(iPosition);
                countryAdapter.notifyDataSetChanged();
                // Reloads the categories for the new shop so the next filter popup lists them.
                getFilterSpecies(iStoreId);
                // Reloads whichever tab is showing.
                if (bSign) {
                    initComprehensive(iSortId);
                } else {
                    loadSale();
                }
            }
        });
    }

    private void listener() {
        mRelativeList.get(0).setOnClickListener(this);
        mRelativeList.get(1).setOnClickListener(this);
        mRelativeList.get(2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rL_Comprehensive:
                // Switching tabs keeps iSortId, so the chosen filter category still applies; only
                // the page and query type restart.
                bSign = true;
                iPage = 1;
                iQueryType = 0;
                // Highlights this tab and hides the other tab's underline; the filter tab's text
                // and underline are not touched here.
                mTextViewList.get(0).setTextColor(getResources().getColor(R.color.mall_red_bg));
                mViewList.get(0).setVisibility(View.VISIBLE);
                mViewList.get(0).setBackgroundColor(getResources().getColor(R.color.mall_red_bg));
                mTextViewList.get(1).setTextColor(getResources().getColor(R.color.mall_font_bg2));
                mViewList.get(1).setVisibility(View.GONE);

                initComprehensive(iSortId);
                break;
            case R.id.rL_Sale:
                bSign = false;
                iPage = 1;
                iQueryType = 1;
                mTextViewList.get(0).setTextColor(getResources().getColor(R.color.mall_font_bg2));
                mViewList.get(0).setVisibility(View.GONE);
                mTextViewList.get(1).setTextColor(getResources().getColor(R.color.mall_red_bg));
                mViewList.get(1).setVisibility(View.VISIBLE);
                mViewList.get(1).setBackgroundColor(getResources().getColor(R.color.mall_red_bg));

                loadSale();
                break;
            case R.id.rL_Filter:
                // A new popup is built on each tap, so it always lists the current filterModelList
                // and selection.
                FilterPopupWindow filterPopupWindow = new FilterPopupWindow(mContext);
                CommonUtil.showAsDropDown(filterPopupWindow, v, 0, 0);
                break;
        }
    }

    /*初始化国别数据*/
    private void initCountryData() {
        // The country list is fetched once on create; onError and the cache callback do nothing,
        // so a failed request leaves both lists empty.
        MallBc.getCountryList(new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    // A state of "0" marks success; otherwise result carries a message that is
                    // shown as a toast.
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<CountryModel> countryModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), CountryModel.class);
                        if (countryModelList != null && countryModelList.size() > 0) {
                            countryAdapter.addData(countryModelList);
                            mRecyclerViewList.get(0).setAdapter(countryAdapter);
                            // The first country's shop becomes the active one; its products load
                            // on the comprehensive tab with category 0, matching the initial bSign
                            // and iSortId.
                            iShopId = countryModelList.get(0).getShopId();
                            initComprehensive(0);
                            getFilterSpecies(iShopId);
                        }
                    } else {
                        CommonUtil.showToast(mContext, jsonObject.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {

            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /*初始化数据-综合*/
    private void initComprehensive(int iSortId) {
        // showNetWorkTips may return null, hence the null check before every dismiss.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Always asks for page 1 with query type 0; for example shop 12 with category 5 builds
        // "12/5/1/0".
        MallBc.getChinaRailwayProd(iShopId + "/" + iSortId + "/" + 1 + "/" + 0, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<HotSaleProductModel> hotSaleProductModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), HotSaleProductModel.class);
                        if (hotSaleProductModelList != null && hotSaleProductModelList.size() > 0) {
                            // Page 1 is now on screen, so the next load-more request asks for page
                            // 2.
                            iPage = 2;
                            // setNewData replaces the list instead of appending, since this is a
                            // fresh first page.
                            hotSaleProductAdapter.setNewData(hotSaleProductModelList);
                            mRecyclerViewList.get(1).setVisibility(View.VISIBLE);
                            lL_NoProduct.setVisibility(View.GONE);
                        } else {
                            // An empty first page swaps the product list for the no-product view.
                            mRecyclerViewList.get(1).setVisibility(View.GONE);
                            lL_NoProduct.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {
                // Cached data is rendered at most once; the flag is set after onSuccess so later
                // cache hits do not overwrite what is shown.
                if (!isInitCache) {
                    onSuccess(cache);
                    isInitCache = true;
                }
            }
        });
    }

    /*初始化数据-销量*/
    private void loadSale() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Same as initComprehensive but with query type 1, e.g. "12/5/1/1" for shop 12 and
        // category 5.
        MallBc.getChinaRailwayProd(iShopId + "/" + iSortId + "/" + 1 + "/" + 1, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<HotSaleProductModel> hotSaleProductModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), HotSaleProductModel.class);
                        if (hotSaleProductModelList != null && hotSaleProductModelList.size() > 0) {
                            iPage = 2;
                            hotSaleProductAdapter.setNewData(hotSaleProductModelList);
                            mRecyclerViewList.get(1).setVisibility(View.VISIBLE);
                            lL_NoProduct.setVisibility(View.GONE);
                        } else {
                            mRecyclerViewList.get(1).setVisibility(View.GONE);
                            lL_NoProduct.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }

            @Override
            public void onCacheSuccess(String cache) {
                // isInitCache is shared with initComprehensive, so whichever loader receives cache
                // first uses it up for both.
                if (!isInitCache) {
                    onSuccess(cache);
                    isInitCache = true;
                }
            }
        });
    }

    /*加载更多*/
    @Override
    public void onLoadMoreRequested() {
        // Uses iQueryType instead of a fixed value, so paging follows the active tab; e.g. after
        // the sales tab showed page 1 of shop 12 with category 0, this asks for "12/0/2/1".
        MallBc.getChinaRailwayProd(iShopId + "/" + iSortId + "/" + iPage + "/" + iQueryType, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<HotSaleProductModel> hotSaleProductModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), HotSaleProductModel.class);
                        if (hotSaleProductModelList != null && hotSaleProductModelList.size() > 0) {
                            // The page advances only on a non-empty result, so a failed attempt
                            // retries the same page next time.
                            iPage++;
                            hotSaleProductAdapter.addData(hotSaleProductModelList);
                            hotSaleProductAdapter.loadMoreComplete();
                        } else {
                            // An empty page means there is no more data; loadMoreEnd stops further
                            // requests.
                            hotSaleProductAdapter.loadMoreEnd();
                            hotSaleProductAdapter.isLoadMoreEnable();
                        }
                    } else {
                        // A non-zero state, a parse failure and a network error all mark the load
                        // as failed so the adapter can offer a retry.
                        hotSaleProductAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hotSaleProductAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String err) {
                CommonUtil.showToast(mContext, err);
                hotSaleProductAdapter.loadMoreFail();
            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /*获取筛选分类*/
    private void getFilterSpecies(int iShopId) {
        // Only a successful response replaces filterModelList; errors and cache leave the previous
        // shop's categories in place.
        MallBc.getFilterSpecies(iShopId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        filterModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(), FilterModel.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {

            }

            @Override
            public void onCacheSuccess(String cache) {

            }
        });
    }

    /*点击筛选*/
    public class FilterPopupWindow extends PopupWindow {

        /**
         * Set to 1 when reset was the last change before confirm, which clears the confirmed
         * highlight; a later category tap sets it back to 0.
         */
        public int iReset = 0;
        /**
         * Copies of the confirmed category and highlight taken when the popup opens; taps and
         * reset edit only these until confirm.
         */
        private int iPendingSortId = iSortId, iPendingSelected = iSelected;

        private FilterPopupWindow(Context mContext) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.filter_popup_item, null);
            RecyclerView rcvFilter = (RecyclerView) layout.findViewById(R.id.rcV_Filter);
            // Categories are laid out four per row.
            rcvFilter.setLayoutManager(new GridLayoutManager(mContext, 4));
            final FilterProductAdapter filterProductAdapter = new FilterProductAdapter(mContext);
            /*数据*/
            filterProductAdapter.addData(filterModelList);
            rcvFilter.setAdapter(filterProductAdapter);
            // Opens with the confirmed highlight, where -1 shows none.
            filterProductAdapter.setiSelected(iSelected);
            filterProductAdapter.setiClick(new FilterProductAdapter.IClick() {
                @Override
                public void onFilterClick(int position, int iStoreId) {
                    // Taps change only the pending values; confirm applies them, and closing
                    // without confirm keeps the current ones.
                    iPendingSortId = iStoreId;
                    iPendingSelected = position;
                    iReset = 0;
                    filterProductAdapter.setiSelected(iPendingSelected);
                    filterProductAdapter.notifyDataSetChanged();
                }
            });

            /*重置*/
            layout.findViewById(R.id.btn_Reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset clears the pending category; the category and iSelected change only on confirm.
                    iPendingSortId = 0;
                    iReset = 1;
                    filterProductAdapter.setiSelected(-1);
                    filterProductAdapter.notifyDataSetChanged();
                }
            });
            /*确定*/
            layout.findViewById(R.id.btn_Sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes first, then commits the pending values and reloads page 1 of the
                    // active tab.
                    dismiss();
                    iPage = 1;
                    iSortId = iPendingSortId;
                    iSelected = iPendingSelected;
                    // Reset leaves iPendingSelected at its old position, so it is overridden to -1
                    // here; iSortId has already become 0 from the pending value.
                    if (iReset == 1) {
                        iSelected = -1;
                    }
                    if (bSign) {
                        initComprehensive(iSortId);
                    } else {
                        loadSale();
                    }
                }
            });

            this.setTouchable(true);
            this.setOutsideTouchable(true);
            // Focusable plus outside-touchable lets a tap outside the popup or the back key close
            // it.
            this.setFocusable(true);
            // Touches that reach the root layout without being taken by a child close the popup
            // when the finger lifts; returning true consumes every touch that arrives here.
            layout.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                    {
                        dismiss();
                    }
                    return true;
                }
            });
            this.setContentView(layout);
            // Fills the screen so the translucent backdrop covers the page behind.
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // Black with alpha 0xb0, i.e. 176 of 255, dims the page behind the filter panel.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            this.setBackgroundDrawable(dw);
            // Style 0 turns off the show and hide animation.
            this.setAnimationStyle(0);
        }
    }
}
