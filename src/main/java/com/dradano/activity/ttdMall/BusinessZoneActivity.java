/*
 * Shows one zone's products from MallBc.getContributionValueProd, requesting paths of the form
 * zone/sort/page. loadData restarts at page 1, replaces the adapter's data and bumps iLoadGen.
 * onLoadMoreRequested appends the page in iPage and drops replies whose generation is stale. The
 * interval bar, the comprehensive and sales tabs and the sort popup each set iZoneType or
 * iSortType and then call loadData. The fourth header switches between a two-column grid and a
 * list over the same adapter. parse turns a reply into models, or null, which both callers treat
 * as empty.
 */
package com.dradano.activity.ttdMall;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.dradano.adapter.ttdMall.BusinessZoneAdapter;
import com.dradano.adapter.ttdMall.IntervalAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.model.BusinessZoneModel;
import com.dradano.model.IntervalModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈: the contribution-value (贡献值) zone's products, sorted by comprehensive, sales or the sort
 * popup, shown as a grid or a list, paged by load-more.
 */
public class BusinessZoneActivity extends TTdMallBaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These fields are bound when TTdMallBaseActivity.setContentView runs, so they stay null until
     * setContentView is called in onCreate.
     */
    @BindView(R.id.iV_Sort)
    public ImageView iV_Sort;
    @BindView(R.id.rcV_BusinessZone)
    public RecyclerView rcV_BusinessZone;
    @BindView(R.id.rcV_Interval)
    public RecyclerView rcV_Interval;
    /**
     * Shown instead of the list when the first page comes back empty or cannot be parsed.
     */
    @BindView(R.id.lL_NoBusinessZone)
    public LinearLayout lL_NoBusinessZone;
    /**
     * 0 comprehensive, 1 sales, 2 the sort popup, 3 the grid/list switch.
     */
    @BindViews({R.id.rL_Comprehensive, R.id.rL_Sales, R.id.rL_ProSort, R.id.rL_Sort})
    public List<RelativeLayout> mRelativeList;
    /**
     * Index i here and in mViewList matches index i of mRelativeList for the first three headers;
     * selectTab depends on that order.
     */
    @BindViews({R.id.tV_Comprehensive, R.id.tV_Sales, R.id.tV_ProSort})
    public List<TextView> mTextViewList;
    @BindViews({R.id.v_Comprehensive, R.id.v_Sales, R.id.v_ProSort})
    public List<View> mViewList;

    /**
     * Created with no data and reused across layout switches, so its loaded rows survive a
     * grid/list toggle.
     */
    public BusinessZoneAdapter businessZoneAdapter;
    /**
     * The zone type of the chosen interval, the sort type (0 comprehensive, 1 sales, 2 newest, 3 price
     * high to low, 4 low to high) and the next page to load.
     */
    public int iZoneType = 5, iSortType = 0, iPage = 1;
    /**
     * Starts true to match the two-column GridLayoutManager set in onCreate.
     */
    public boolean isGrid = true;
    /**
     * Bumped by every reload, so that a load-more reply of an earlier list is dropped.
     */
    private int iLoadGen = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_zone);
        // The title comes from the sTitleName extra, with 商圈 when the key is absent.
        setNavTitle(getIntent().getExtras().getString("sTitleName", "商圈"));

        List<IntervalModel> intervalModelList = new ArrayList<>();
        // The bar holds this single entry, so tapping it reloads with the zone type the entry
        // carries.
        intervalModelList.add(new IntervalModel("全部", "5", 5));
        LinearLayoutManager intervalManager = new LinearLayoutManager(mContext);
        intervalManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcV_Interval.setLayoutManager(intervalManager);
        final IntervalAdapter intervalAdapter = new IntervalAdapter(mContext, intervalModelList);
        intervalAdapter.setiInterval(new IntervalAdapter.IInterval() {
            @Override
            public void onIntervalClick(int iPosition, IntervalModel intervalModel) {
                // Marks the tapped entry as selected and redraws the bar, then reloads from page 1
                // with the entry's zone type.
                intervalAdapter.setiSelected(iPosition);
                intervalAdapter.notifyDataSetChanged();
                iZoneType = intervalModel.getiInterval();
                loadData();
            }
        });
        rcV_Interval.setAdapter(intervalAdapter);

        rcV_BusinessZone.setLayoutManager(new GridLayoutManager(mContext, 2));
        businessZoneAdapter = new BusinessZoneAdapter(null);
        rcV_BusinessZone.setAdapter(businessZoneAdapter);
        // Tying load-more to this RecyclerView makes the adapter call onLoadMoreRequested when the
        // end of the list is reached.
        businessZoneAdapter.setOnLoadMoreListener(this, rcV_BusinessZone);
        // All four headers go through onClick, which tells them apart by id.
        for (RelativeLayout relativeLayout : mRelativeList) {
            relativeLayout.setOnClickListener(this);
        }
        // The first load uses zone 5, sort 0 and page 1, giving the path 5/0/1.
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rL_Comprehensive:
                // For comprehensive (0) and sales (1), the tab index and the sort type are the
                // same number.
                selectTab(0, 0);
                break;
            case R.id.rL_Sales:
                selectTab(1, 1);
                break;
            case R.id.rL_ProSort:
                // Nothing reloads here; the popup's entries call selectTab themselves.
                CommonUtil.showAsDropDown(new SortPopupWindow(mContext), v, 0, 0);
                break;
            case R.id.rL_Sort:
                // Each tap flips the mode, and the icon shows which mode is now active.
                isGrid = !isGrid;
                iV_Sort.setImageResource(isGrid ? R.mipmap.dp_xsfs1_butt_nor : R.mipmap.dp_xsfs2_butt_nor);
                // Each mode gets its own new layout manager. The adapter is told the mode through
                // resetLayout and set again, so every row is rebuilt under the new manager.
                rcV_BusinessZone.setLayoutManager(isGrid ? new GridLayoutManager(mContext, 2) : new LinearLayoutManager(mContext));
                businessZoneAdapter.resetLayout(isGrid);
                rcV_BusinessZone.setAdapter(businessZoneAdapter);
                break;
        }
    }

    /**
     * Marks tab iTab red with its underline, the others grey, and reloads with the given sort type.
     */
    private void selectTab(int iTab, int iType) {
        // Only entry iTab gets the red text and a visible underline; the others turn grey with
        // their underline gone.
        for (int i = 0; i < mTextViewList.size(); i++) {
            mTextViewList.get(i).setTextColor(getResources().getColor(i == iTab ? R.color.mall_red_bg : R.color.mall_font_bg2));
            mViewList.get(i).setVisibility(i == iTab ? View.VISIBLE : View.GONE);
        }
        // Stored before loadData, which reads it when building the path.
        iSortType = iType;
        loadData();
    }

    private void loadData() {
        // Page and generation are reset before the request goes out, so a load-more reply still in
        // flight fails its generation check and is not appended to the new list.
        iPage = 1;
        iLoadGen++;
        // The dialog is dismissed on both success and error.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // For example, zone 5 sorted by price high to low gives 5/3/1.
        MallBc.getContributionValueProd(iZoneType + "/" + iSortType + "/" + iPage, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                List<BusinessZoneModel> list = parse(success);
                if (list != null && list.size() > 0) {
                    // Page 1 has just been shown, so the next load-more asks for page 2.
                    iPage = 2;
                    businessZoneAdapter.setNewData(list);
                    rcV_BusinessZone.setVisibility(View.VISIBLE);
                    lL_NoBusinessZone.setVisibility(View.GONE);
                } else {
                    // An empty or unparsable answer hides the list but leaves the adapter's
                    // previous rows in it.
                    rcV_BusinessZone.setVisibility(View.GONE);
                    lL_NoBusinessZone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }

            // Cached answers are ignored; only the live reply updates the screen.
            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Captures the generation at request time. For example, load-more asks for page 3 with
        // iGen 4, the user switches to sales (iLoadGen becomes 5), and the page-3 reply is
        // discarded instead of being appended to the sales list.
        final int iGen = iLoadGen;
        // iPage is read now, so the path asks for the page after the last one appended.
        MallBc.getContributionValueProd(iZoneType + "/" + iSortType + "/" + iPage, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                if (iGen != iLoadGen) {
                    return;
                }
                List<BusinessZoneModel> list = parse(success);
                if (list != null && list.size() > 0) {
                    // iPage advances only after a non-empty page is appended, so a page that
                    // failed is requested again when the user retries.
                    iPage++;
                    businessZoneAdapter.addData(list);
                    businessZoneAdapter.loadMoreComplete();
                } else {
                    // An empty or unparsable page ends load-more for this list.
                    businessZoneAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(String err) {
                if (iGen != iLoadGen) {
                    return;
                }
                CommonUtil.showToast(mContext, err);
                // loadMoreFail leaves load-more ready to request the same page again.
                businessZoneAdapter.loadMoreFail();
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    /**
     * The products of a "state" "0" answer, else null.
     */
    private List<BusinessZoneModel> parse(String success) {
        // Any exception gives null, for example a null or malformed reply, or a missing result
        // array whose toString throws.
        try {
            JSONObject jsonObject = JSON.parseObject(success);
            // getString also turns a numeric state 0 into "0", so both forms pass this check.
            if ("0".equals(jsonObject.getString("state"))) {
                return JSON.parseArray(jsonObject.getJSONArray("result").toString(), BusinessZoneModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*排序*/
    public class SortPopupWindow extends PopupWindow {

        /**
         * Builds the full-screen sort menu over a dim background; each entry closes the popup and
         * reloads through selectTab.
         */
        private SortPopupWindow(Context mContext) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.filter_sort_list_pop, null);
            // Sort type 1 (sales) is not offered here because it has its own tab.
            addSort(layout, R.id.rL_Comprehensive, "综合排序", 0);
            addSort(layout, R.id.rL_NewProduct, "新品优先", 2);
            addSort(layout, R.id.rL_price_high, "价格从高到低", 3);
            addSort(layout, R.id.rL_price_low, "价格从低到高", 4);
            // The touch listener receives both this popup and the activity.
            layout.setOnTouchListener(new SortPopupWindowTouchListener(this, BusinessZoneActivity.this));
            this.setContentView(layout);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setTouchable(true);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // A background drawable is set together with outside-touchable and focusable, so the
            // popup reacts to touches outside it and to the back key.
            this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        }

        private void addSort(View layout, int id, final String sName, final int iType) {
            layout.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the popup, writes the chosen name on the third header and reloads
                    // through selectTab(2, iType), which also highlights that header.
                    dismiss();
                    mTextViewList.get(2).setText(sName);
                    selectTab(2, iType);
                }
            });
        }
    }
}
