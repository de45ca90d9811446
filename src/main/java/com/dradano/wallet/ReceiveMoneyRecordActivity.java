/*
 * Shows a paged list of receive-money records for one platform id, read from the launching Intent,
 * in a RecyclerView with sticky headers inside a SwipyRefreshLayout. onCreate sets up views,
 * adapter and listeners, then requests page 1. Pull-to-refresh, load-more and the date picker each
 * set the shared fields mPage, mType and mTime before calling loadData. loadData's callback uses
 * mType to replace or append adapter data, marks the end when a page comes back short, and moves
 * mPage back when a later page fails. Responses for a page other than the current mPage are
 * ignored.
 */
package com.dradano.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.adapter.wallet.ReceiveMoneyAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.model.ReceiveMoneyRecord;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReceiveMoneyRecordActivity extends BaseActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener, ReceiveMoneyAdapter.OnLoadFinishListener {
    /**
     * Request modes kept in mType. REFRESH_DATA replaces the adapter contents and LOAD_MORE_DATA
     * appends to them. NO_MORE_DATA is set after a short or empty later page; a successful
     * response in that mode leaves the adapter unchanged.
     */
    public static final int REFRESH_DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int NO_MORE_DATA = 2;
    public Activity mContext;
    public String mPlatformId;
    /**
     * The 1-based page of the latest request. onLoad raises it before requesting, and a failed
     * request for a page above 1 lowers it again, so the next load-more asks for the same page.
     */
    public int mPage = 1;
    public int mType = 0;    //请求数据的类型，默认为0 刷新数据
    /**
     * The date chosen in the picker as yyyy-MM-dd, or empty to mean the current date; onLoad
     * reuses it so that paging stays within the chosen date.
     */
    public String mTime = "";
    /**
     * Page size sent to the server; a page with fewer records, for example 7 of 10, means there is
     * no more data.
     */
    public static final int ITEM_NUM = 10;
    public Toolbar mToolbar;
    public RecyclerView mRv;
    public LinearLayoutManager mLinearLayoutManager;
    public ReceiveMoneyAdapter mAdapter;
    public SwipyRefreshLayout mSwipyRefresh;
    public StickyRecyclerHeadersDecoration mItemDecoration;
    public LinearLayout mNoData;
    public ImageView mIvCalendar;
    public TimePickerView pvTime;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_money_record);
        initView();
        initData();
        initListener();
        // The first request uses the current date in CommonUtil format 3 and leaves mTime empty.
        loadData(mPage, CommonUtil.dateFormatConversion(System.currentTimeMillis(), 3));
    }

    private void initView() {
        mContext = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mNoData = (LinearLayout) findViewById(R.id.ll_receiveMoney_noData);
        mIvCalendar = (ImageView) findViewById(R.id.iv_calendar);
        mSwipyRefresh = (SwipyRefreshLayout) findViewById(R.id.swipy_refresh);
        // Posted so the spinner starts once the layout is attached; the request callbacks turn it
        // off.
        mSwipyRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipyRefresh.setRefreshing(true);
            }
        });

    }

    private void initData() {
        setNavTitle("收款记录");
        Intent intent = getIntent();
        // loadData parses this value with Long.valueOf, so the extra must hold a numeric string.
        mPlatformId = intent.getExtras().getString("platformId", "");
        mToolbar.setBackgroundColor(Color.parseColor("#F7F7F3"));
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRv.setLayoutManager(mLinearLayoutManager);
        mRv.setHasFixedSize(true);
        mAdapter = new ReceiveMoneyAdapter(mContext);
        mRv.setAdapter(mAdapter);
        // The decoration takes its header ids and views from the adapter; the same instance is
        // passed to the touch listener and is invalidated by the observer below.
        mItemDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        //添加头部分割线
        mRv.addItemDecoration(mItemDecoration);
    }

    private void initListener() {
        mIvCalendar.setOnClickListener(this);
        mSwipyRefresh.setOnRefreshListener(this);

        final StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(mRv, mItemDecoration);
        // The header click callback is empty, so tapping a sticky header does nothing.
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                    }
                });
        mRv.addOnItemTouchListener(touchListener);
        mAdapter.setOnLoadFinishListener(this);

        // Only onChanged is overridden, so header views are rebuilt after whole-set changes but
        // not after range notifications.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mItemDecoration.invalidateHeaders();
            }
        });
    }

    private void loadData(int page, String time) {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        //检查网络
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            // Offline: this undoes the increment only when the call is the pending load-more. For
            // example, onLoad raises mPage to 3 and calls loadData(3), which puts mPage back to 2;
            // a refresh for page 1 is left unchanged.
            if (page > 1 && page == mPage) {
                mPage--;
            }
            CommonUtil.showToast(this, "当前网络不可用");
            return;
        }

        long platformId = Long.valueOf(mPlatformId);
        // Captured so that each callback can compare its own page with mPage when the response
        // arrives.
        final int requestPage = page;

        // The callback reads mPage and mType when the response arrives; a response whose page no
        // longer matches mPage is dropped.
        MyCallBack.getReceiveMoneyRecord(platformId, page, ITEM_NUM, time, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                // If a refresh reset mPage to 1 while page 3 was still loading, the page-3
                // response is dropped here, after the dialog has already been dismissed.
                if (requestPage != mPage) {
                    return;
                }
                mSwipyRefresh.setRefreshing(false);
                HashMap hashMap = (HashMap) object;
                // An iRet of "0" marks success; listSmallBookRec then holds a JSON array that
                // fastjson maps to ReceiveMoneyRecord.
                if (hashMap.get("iRet").toString().equals("0")) {
                    String result = hashMap.get("listSmallBookRec").toString();
                    List<ReceiveMoneyRecord> dataList = JSON.parseArray(result, ReceiveMoneyRecord.class);
                    if (null != dataList && dataList.size() > 0) {
                        // Only the first page switches between the list and the empty view; later
                        // pages leave them as they are.
                        if (mPage == 1) {
                            mSwipyRefresh.setVisibility(View.VISIBLE);
                            mNoData.setVisibility(View.GONE);
                        }
                        switch (mType) {
                            case REFRESH_DATA:
                                mAdapter.setData(dataList);
                                break;
                            case LOAD_MORE_DATA:
                                mAdapter.addData(dataList);
                                break;
                            case NO_MORE_DATA:
                                break;
                        }
                        // Short page: 4 records with ITEM_NUM 10 are still shown, and then the
                        // adapter and mType are marked as finished.
                        if (dataList.size() < ITEM_NUM) {
                            mAdapter.noMoreData();
                            mType = NO_MORE_DATA;
                        }
                    } else {
                        // An empty first page shows the empty view; an empty later page only ends
                        // paging.
                        if (mPage == 1) {
                            mSwipyRefresh.setVisibility(View.GONE);
                            mNoData.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.noMoreData();
                            mType = NO_MORE_DATA;
                        }
                    }
                } else {
                    // Server error: a later page is rolled back so that it can be retried, and the
                    // server's err text is shown.
                    if (requestPage > 1) {
                        mPage--;
                    }
                    CommonUtil.showToast(ReceiveMoneyRecordActivity.this, hashMap.get("err").toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                if (requestPage != mPage) {
                    return;
                }
                // Network failure for the current page: page rollback as above, then the spinner
                // is stopped.
                if (requestPage > 1) {
                    mPage--;
                }
                mSwipyRefresh.setRefreshing(false);
                CommonUtil.showToast(ReceiveMoneyRecordActivity.this, err);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_calendar:
                getDate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(int direction) {
        // A refresh resets the page and mode and clears the date filter, so it reloads page 1 for
        // the current date.
        mPage = 1;
        mType = REFRESH_DATA;
        mTime = "";
        loadData(mPage, CommonUtil.dateFormatConversion(System.currentTimeMillis(), 3));
    }

    @Override
    public void onLoad(int direction) {
        mPage++;
        mType = LOAD_MORE_DATA;
        // An empty mTime means no date was picked, so the current date is used again.
        if (mTime == "") {
            loadData(mPage, CommonUtil.dateFormatConversion(System.currentTimeMillis(), 3));
        } else {
            loadData(mPage, mTime);
        }
    }

    @Override
    public void loadFinish() {

    }

    /**
     * Opens a year-month-day picker limited from a fixed start day up to today and starting on
     * today. The end bound comes from splitting the format-3 string into year, month and day; the
     * month is lowered by 1 because Calendar months start at 0, so "03" becomes index 2.
     */
    public void getDate() {
        String[] dateStr = CommonUtil.dateFormatConversion(System.currentTimeMillis(), 3).split("-");
        //当前时间
        Calendar selectedDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(Integer.valueOf(dateStr[0]), Integer.valueOf(dateStr[1]) - 1, Integer.valueOf(dateStr[2]));

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Picking a date starts over at page 1 in refresh mode under that date and scrolls
                // the list back to the top.
                mType = REFRESH_DATA;
                mPage = 1;
                mTime = getTime(date);
                loadData(1, mTime);
                mRv.scrollToPosition(0);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false) //是否显示为对齐样式
                .setContentSize(21)
                .setDate(selectedDate)
                .isCyclic(false)//是否循环滚动
                .setRangDate(startDate, endDate)
                .setSubmitColor(Color.parseColor("#FF4848"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#7F7F7F"))//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setDividerColor(Color.parseColor("#868689"))
                .setBackgroundId(Color.parseColor("#70000000"))
                .setTitleBgColor(Color.WHITE)
                .isCenterLabel(false)
                .setDecorView(null)
                .build();
        pvTime.show();
    }


    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Produces the yyyy-MM-dd text that is sent as the time filter and kept in mTime for later
        // pages.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public String getPlatformId() {
        return mPlatformId;
    }

    @Override
    public void onBackPressed() {
        // Stops any running spinner before leaving the screen.
        if (mSwipyRefresh.isRefreshing()) {
            mSwipyRefresh.setRefreshing(false);
        }
        super.onBackPressed();
    }
}
