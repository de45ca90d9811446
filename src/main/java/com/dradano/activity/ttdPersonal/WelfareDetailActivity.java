/*
 * Shows a paged list of contribution-value records for the logged-in account. initUI builds the
 * RecyclerView and BillDetailAdapter and registers this activity as the adapter's load-more
 * listener. initData then asks MyCallBack.getBillFlow for page 1 and either fills the list or
 * shows the no-data layout. Whenever the adapter reaches the bottom, onLoadMoreRequested fetches
 * the next page and appends it. Both requests share iPage, and only the first load shows a loading
 * dialog.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPay.BillDetailAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MoneyFlowBean;
import com.dradano.model.BillDetailModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * Desc 贡献值明细
 */
public class WelfareDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 明细适配器
     */
    public BillDetailAdapter billDetailAdapter;
    /**
     * 明细 RecyclerView
     */
    public RecyclerView rcV_WelfareDetail;
    /**
     * 暂无数据布局
     */
    public LinearLayout lL_NoData;
    /**
     * 账单开始时间
     */
    public String mStartTime;
    /**
     * 账单结束时间
     */
    public String mEndTime;

    /**
     * 当前页数从第一页开始
     */
    public int iPage = 1;

    /**
     * 分类标识
     */
    public int mClassify = 2;
    /**
     * 上下文
     * */
    public Activity mContext;

    /**
     * Created in initUI; its account goes with every request, so initUI must run before initData.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfare_detail);
        mContext = this;
        initUI();
        initData();
    }
    /**
     * 初始化组件
     * */
    private void initUI() {
        setNavTitle("贡献值明细");

        rcV_WelfareDetail = $(R.id.rcV_WelfareDetail);
        lL_NoData = $(R.id.lL_NoData);

        rcV_WelfareDetail.setItemAnimator(new DefaultItemAnimator());
        rcV_WelfareDetail.setLayoutManager(new LinearLayoutManager(mContext));
        rcV_WelfareDetail.setHasFixedSize(true);

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

        billDetailAdapter = new BillDetailAdapter(null);
        billDetailAdapter.openLoadAnimation(546);
        billDetailAdapter.isFirstOnly(false);

        rcV_WelfareDetail.setAdapter(billDetailAdapter);
        // With this listener set, the adapter calls onLoadMoreRequested when the list is scrolled
        // to its end.
        billDetailAdapter.setOnLoadMoreListener(this);
    }

    /**
     * 初始化数据
     * */
    private void initData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // Reset so that a fresh load starts from the first page, however far load-more had
            // advanced.
            iPage = 1;
            // Sends the account, the page, mStartTime and mEndTime, which nothing in this class
            // assigns, plus the fixed arguments 2, 2 and 0, the same set the load-more request
            // uses.
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, 2, 2, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object msg) {
                    try {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        MoneyFlowBean objResult = JSON.parseObject(msg.toString(), MoneyFlowBean.class);
                        if (objResult != null) {
                            // Success is the exact string "Success"; any other state shows the
                            // server's msg and leaves the views as they were.
                            if ("Success".equals(objResult.getState())) {
                                MoneyFlowBean.ResultBean data = objResult.getResult();
                                String.valueOf(data.getTotal());
                                List<BillDetailModel> listData = data.getList();

                                // A null or empty first page hides the list and shows lL_NoData;
                                // otherwise the list replaces any rows already shown.
                                if (listData != null && listData.size() > 0) {
                                    billDetailAdapter.setNewData(listData);
                                    rcV_WelfareDetail.setVisibility(View.VISIBLE);
                                    lL_NoData.setVisibility(View.GONE);
                                } else {
                                    rcV_WelfareDetail.setVisibility(View.GONE);
                                    lL_NoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                CommonUtil.showToast(mContext, objResult.getMsg());
                            }
                        }
                    } catch (Exception ex) {
                        // Exceptions are only printed; the dialog has already been closed at the
                        // top of the try.
                        ex.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String msg) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, msg);
                }
            });
        }
    }
    /**
     *  加载更多
     * */
    @Override
    public void onLoadMoreRequested() {
        // Without a network the load is marked failed and iPage is left untouched, so a retry asks
        // for the same next page.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            billDetailAdapter.loadMoreFail();
        } else {
            // The page number advances before the request and steps back if the request fails.
            iPage += 1;
            // For example, after the first load iPage is 1 and this call asks for page 2; on
            // failure iPage goes back to 1, so the retry asks for page 2 again.
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, 2, 2, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object msg) {
                    MoneyFlowBean objResult = JSON.parseObject(msg.toString(), MoneyFlowBean.class);
                    if (objResult != null) {
                        if ("Success".equals(objResult.getState())) {
                            MoneyFlowBean.ResultBean data = objResult.getResult();
                            String.valueOf(data.getTotal());
                            List<BillDetailModel> listData = data.getList();

                            if (listData != null && listData.size() > 0) {
                                // New rows are appended after the existing ones, and
                                // loadMoreComplete lets the adapter ask for the following page
                                // later.
                                billDetailAdapter.addData(listData);
                                billDetailAdapter.loadMoreComplete();
                                rcV_WelfareDetail.setVisibility(View.VISIBLE);
                                lL_NoData.setVisibility(View.GONE);
                            } else {
                                // An empty or null page is treated as the end: loadMoreEnd stops
                                // further load-more requests, and iPage keeps the empty page's
                                // number.
                                billDetailAdapter.loadMoreEnd();
                                billDetailAdapter.isLoadMoreEnable();
                            }
                        } else {
                            // A non-success state shows the server's msg, steps iPage back and
                            // marks the load failed.
                            CommonUtil.showToast(mContext, objResult.getMsg());
                            iPage -= 1;
                            billDetailAdapter.loadMoreFail();
                        }
                    } else {
                        // A null parse result steps iPage back without showing any message.
                        iPage -= 1;
                        billDetailAdapter.loadMoreFail();
                    }
                }

                @Override
                public void RequestFail(String msg) {
                    // A request failure shows the message and rolls back iPage as well, keeping
                    // the page count in step with the rows loaded.
                    CommonUtil.showToast(mContext, msg);
                    iPage -= 1;
                    billDetailAdapter.loadMoreFail();
                }
            });
        }
    }
}
