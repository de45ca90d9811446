/*
 * Lists the user's fans-balance bill entries, loading them page by page from
 * MyCallBack.getBillFlow into a BillDetailAdapter. onCreate builds the list and registers this
 * activity as the adapter's load-more listener. initData then fetches page 1 and replaces the list
 * contents. When the user reaches the end of the list, the adapter calls onLoadMoreRequested,
 * which fetches the next page and appends it. iPage is the shared page cursor: it is reset by the
 * first load, advanced before each further request and moved back when that request fails.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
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
 * Title: FansBalanceDetail
 * Description:粉丝余额明细
 */

public class FansBalanceDetail extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    public Activity mContext;
    public BillDetailAdapter billDetailAdapter;
    public RecyclerView rcV_WelfareDetail;
    public LinearLayout lL_NoData;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * One-based number of the last page requested; after the first load only onLoadMoreRequested
     * changes it.
     */
    public int iPage = 1;
    /**
     * Time-range filters passed unchanged to getBillFlow; nothing in this class assigns them, so
     * they stay null unless set from outside.
     */
    public String mStartTime, mEndTime;
    public int mClassify = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When a replacement is registered for this method it takes the call and the rest is
        // skipped; the other methods and callbacks here start with the same check.
        IncrementalChange change = InstantFixClassMap.get(5972, 47528);
        if (change != null) {
            change._access$dispatch(47528, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_balance_detail_layout);
        mContext = this;
        // initUI must run first because initData's callbacks use the adapter, the list and the
        // empty-state view it creates.
        initUI();
        initData();
    }

    private void initUI() {
        IncrementalChange change = InstantFixClassMap.get(5972, 47529);
        if (change != null) {
            change._access$dispatch(47529, this);
            return;
        }
        setNavTitle("粉丝余额明细");
        rcV_WelfareDetail = $(R.id.rcV_WelfareDetail);
        lL_NoData=$(R.id.lL_NoData);
        rcV_WelfareDetail.setItemAnimator(new DefaultItemAnimator());
        rcV_WelfareDetail.setLayoutManager(new LinearLayoutManager(mContext));
        rcV_WelfareDetail.setHasFixedSize(true);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        // The adapter starts without data; initData fills it through setNewData.
        billDetailAdapter = new BillDetailAdapter(null);
        billDetailAdapter.openLoadAnimation(546);
        billDetailAdapter.isFirstOnly(false);
        rcV_WelfareDetail.setAdapter(billDetailAdapter);
        billDetailAdapter.setOnLoadMoreListener(this);

    }

    private void initData() {
        IncrementalChange change = InstantFixClassMap.get(5972, 47530);
        if (change != null) {
            change._access$dispatch(47530, this);
            return;
        }
        // The loading dialog is dismissed in the offline branch and in both callbacks, so it does
        // not stay up after the request ends.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // Resetting to 1 makes a repeated first load start over instead of continuing from a
            // later page.
            iPage = 1;
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime,
                    6, 2, 0, new HttpRequestInterfaces() {
                        {
                            InstantFixClassMap.get(6143, 48278);
                        }

                        @Override
                        public void RequestScuess(Object object) {
                            IncrementalChange change1 = InstantFixClassMap.get(6143, 48279);
                            if (change1 != null) {
                                change1._access$dispatch(48279, this, object);
                                return;
                            }
                            try {
                                // Dismissing before parsing means a parse error caught below still
                                // removes the dialog.
                                if (loadingViewDialog != null) {
                                    loadingViewDialog.dismiss();
                                }
                                // fastjson parses the response from its string form; a malformed
                                // body throws and is only printed, and a null bean leaves the
                                // screen unchanged.
                                MoneyFlowBean moneyFlowBean = JSON.parseObject(object.toString(), MoneyFlowBean.class);
                                if (moneyFlowBean != null) {
                                    if ("Success".equals(moneyFlowBean.getState())) {
                                        MoneyFlowBean.ResultBean resultBean = moneyFlowBean.getResult();
                                        String PageTotal = String.valueOf(resultBean.getTotal());
                                        List<BillDetailModel> billDetailModelList = resultBean.getList();
                                        if (null != billDetailModelList && billDetailModelList.size() > 0) {
                                            // setNewData replaces earlier contents instead of
                                            // adding to them, so a repeated initData shows only
                                            // page 1.
                                            billDetailAdapter.setNewData(billDetailModelList);
                                            rcV_WelfareDetail.setVisibility(View.VISIBLE);
                                            lL_NoData.setVisibility(View.GONE);
                                        } else {
                                            // An empty first page hides the list and shows the
                                            // no-data layout in its place.
                                            rcV_WelfareDetail.setVisibility(View.GONE);
                                            lL_NoData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // A state other than "Success" shows the server's message
                                        // and leaves the current list as it is.
                                        CommonUtil.showToast(mContext, moneyFlowBean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            IncrementalChange change1 = InstantFixClassMap.get(6143, 48280);
                            if (change1 != null) {
                                change1._access$dispatch(48280, this, err);
                                return;
                            }
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            CommonUtil.showToast(mContext, err);
                        }
                    });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        IncrementalChange change = InstantFixClassMap.get(5972, 47531);
        if (change != null) {
            change._access$dispatch(47531, this);
            return;
        }
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            // Marking the load as failed stops the adapter from asking again while offline and
            // lets the user retry.
            billDetailAdapter.loadMoreFail();
        } else {
            // The cursor moves before the request, so the callbacks only have to undo it on
            // failure. Example: after page 1, the first load-more asks for page 2; if that fails,
            // iPage drops back to 1 and the next attempt asks for page 2 again.
            iPage++;
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime,
                    6, 2, 0, new HttpRequestInterfaces() {
                        {
                            InstantFixClassMap.get(6068, 47993);
                        }

                        @Override
                        public void RequestScuess(Object object) {
                            IncrementalChange change1 = InstantFixClassMap.get(6068, 47994);
                            if (change1 != null) {
                                change1._access$dispatch(47994, this, object);
                                return;
                            }
                            MoneyFlowBean moneyFlowBean = JSON.parseObject(object.toString(), MoneyFlowBean.class);
                            if (moneyFlowBean != null) {
                                if ("Success".equals(moneyFlowBean.getState())) {
                                    MoneyFlowBean.ResultBean resultBean = moneyFlowBean.getResult();
                                    String PageTotal = String.valueOf(resultBean.getTotal());
                                    List<BillDetailModel> billDetailModelList = resultBean.getList();
                                    if (null != billDetailModelList && billDetailModelList.size() > 0) {
                                        // addData appends this page after the current items, and
                                        // loadMoreComplete lets the adapter ask for another page
                                        // when the user reaches the end again.
                                        billDetailAdapter.addData(billDetailModelList);
                                        billDetailAdapter.loadMoreComplete();
                                        rcV_WelfareDetail.setVisibility(View.VISIBLE);
                                        lL_NoData.setVisibility(View.GONE);
                                    } else {
                                        // An empty page means there is no more data: loadMoreEnd
                                        // stops further requests, and iPage keeps the number of
                                        // that empty page.
                                        billDetailAdapter.loadMoreEnd();
                                        billDetailAdapter.isLoadMoreEnable();
                                    }
                                } else {
                                    CommonUtil.showToast(mContext, moneyFlowBean.getMsg());
                                    // Undoing the advance makes a retry request the same page.
                                    iPage--;
                                    billDetailAdapter.loadMoreFail();
                                }
                            } else {
                                // A null parse result is handled like a server error: the page
                                // number is rolled back and the load is marked failed.
                                iPage--;
                                billDetailAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            IncrementalChange change1 = InstantFixClassMap.get(6068, 47995);
                            if (change1 != null) {
                                change1._access$dispatch(47995, this, err);
                                return;
                            }
                            CommonUtil.showToast(mContext, err);
                            // Same rollback on a transport failure, so the retry asks for the page
                            // that failed.
                            iPage--;
                            billDetailAdapter.loadMoreFail();
                        }
                    });
        }
    }
}
