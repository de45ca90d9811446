/*
 * Shows a paged list of money-flow records for the logged-in account between a start and end time
 * taken from the fragment arguments. Each time the view is created, initData requests page 1,
 * replaces the adapter contents and switches between the list and an empty-state text. After that
 * the adapter calls onLoadMoreRequested as the user scrolls, which fetches the next page and
 * appends it. iPage is the shared page counter: initData resets it to 1, each load-more request
 * advances it first, and a failed request steps it back so a retry asks for the same page.
 * Arguments must be set before the view is created, because initData reads them without a null
 * check.
 */
package com.dradano.activity.ttdPersonal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.adapter.ttdPay.BillDetailAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MoneyFlowBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.model.BillDetailModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * Acts as its own load-more listener, so the adapter's end-of-list callback lands in
 * onLoadMoreRequested below.
 */
public class BindCashDetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public Context mContext;
    public View mRootView;
    public RecyclerView rV_BillDetail;
    public BillDetailAdapter billDetailAdapter;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Number of the last requested page, shared by initData and onLoadMoreRequested to keep
     * requests in step with the pages already in the adapter.
     */
    public int iPage = 1;
    public String mStartTime;
    public String mEndTime;
    public int mClassify;
    public TextView tV_NoBillDetail;

    /**
     * Returns an instance with no arguments, so the caller must call setArguments with the keys
     * mStartTime, mEndTime and mClassify before the view is created; otherwise getArguments()
     * returns null in initData.
     */
    public static BindCashDetailFragment newInstance() {
        return new BindCashDetailFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onAttach runs before onCreateView, where the context builds the
        // layout manager and the login cache and is used for the network check.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and adapter wiring happen once per fragment instance; later calls reuse the
        // same view, adapter and loaded rows.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_bill_detail, container, false);
            rV_BillDetail = $(mRootView, R.id.rV_BillDetail);
            tV_NoBillDetail = $(mRootView, R.id.tV_NoBillDetail);

            rV_BillDetail.setItemAnimator(new DefaultItemAnimator());
            rV_BillDetail.setLayoutManager(new LinearLayoutManager(mContext));
            // Lets RecyclerView skip re-measuring itself when the adapter contents change.
            rV_BillDetail.setHasFixedSize(true);

            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

            // Starts empty; the first successful page fills it through setNewData.
            billDetailAdapter = new BillDetailAdapter(null);
            billDetailAdapter.openLoadAnimation(546);
            // With false, the load animation plays each time an item is shown, not only on its
            // first appearance.
            billDetailAdapter.isFirstOnly(false);
            rV_BillDetail.setAdapter(billDetailAdapter);
            billDetailAdapter.setOnLoadMoreListener(this);
        }

        // Runs on every view creation, not just the first, so coming back to this fragment reloads
        // page 1 and replaces the list.
        initData();

        // A reused view may still be attached to its old parent. It is detached first because
        // Android throws when a view that already has a parent is added to another one.
        ViewGroup mParent = (ViewGroup) mRootView.getParent();
        if (null != mParent) {
            mParent.removeView(mRootView);
        }

        return mRootView;
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Read again on each call, so new arguments take effect on the next view creation.
        mStartTime = getArguments().getString("mStartTime");
        mEndTime = getArguments().getString("mEndTime");
        mClassify = getArguments().getInt("mClassify");


        // The returned dialog may be null, hence the null checks. Every branch below dismisses it:
        // the offline branch, the success callback and the failure callback.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)){
            if (loadingViewDialog != null){
                loadingViewDialog.dismiss();
            }

            // 弹出提示Toast
            CommonUtil.showToast(mContext,"当前网络不可用");
        }else {

            // Resets paging so that a reload always starts from the first page, even after several
            // load-more calls.
            iPage = 1;
            //获取流水金额列表
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, 1, 2, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    // Any exception while parsing or binding is printed and swallowed. The dialog
                    // is dismissed before parsing, so it does not stay up when parsing throws.
                    try {
                        if (loadingViewDialog != null){
                            loadingViewDialog.dismiss();
                        }

                        MoneyFlowBean moneyFlowBean = JSON.parseObject(object.toString(), MoneyFlowBean.class);
                        if (moneyFlowBean != null) {
                            // Only a state of exactly "Success" counts. Any other state shows the
                            // server message and leaves the views as they were.
                            if ("Success".equals(moneyFlowBean.getState())){

                                // 成功之后加载数据
                                MoneyFlowBean.ResultBean resultBean = moneyFlowBean.getResult();
                                String total = String.valueOf(resultBean.getTotal());
                                List<BillDetailModel> billDetailModelList = resultBean.getList();
                                // A null or empty first page hides the list and shows the
                                // empty-state text instead.
                                if (billDetailModelList != null && billDetailModelList.size() > 0){
                                    billDetailAdapter.setNewData(billDetailModelList);
                                    rV_BillDetail.setVisibility(View.VISIBLE);
                                    tV_NoBillDetail.setVisibility(View.GONE);
                                }else {
                                    rV_BillDetail.setVisibility(View.GONE);
                                    tV_NoBillDetail.setVisibility(View.VISIBLE);
                                }
                            }else {
                                // 弹出提示Toast
                                CommonUtil.showToast(mContext,moneyFlowBean.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }

                    CommonUtil.showToast(mContext,err);
                }
            });

        }

    }

    @Override
    public void onLoadMoreRequested() {
        if (!CommonUtil.isNetworkAvailable(mContext)){

            // 弹出提示Toast
            CommonUtil.showToast(mContext,"当前网络不可用");

            // Marks load-more as failed without advancing iPage, so no page number is skipped.
            billDetailAdapter.loadMoreFail();
        }else {

            // Advanced before the request so that the callbacks can roll it back. For example,
            // with iPage at 2 the request asks for page 3; if it fails, iPage returns to 2 and the
            // next attempt asks for page 3 again.
            iPage = iPage + 1;

            //获取流水金额列表
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, 1, 2, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {

                    MoneyFlowBean moneyFlowBean = JSON.parseObject(object.toString(), MoneyFlowBean.class);
                    if (moneyFlowBean != null) {
                        if ("Success".equals(moneyFlowBean.getState())){
                            // 添加数据
                            // 成功之后加载数据
                            MoneyFlowBean.ResultBean resultBean = moneyFlowBean.getResult();
                            String total = String.valueOf(resultBean.getTotal());
                            List<BillDetailModel> billDetailModelList = resultBean.getList();
                            if (billDetailModelList != null && billDetailModelList.size() > 0){
                                // Appends to the rows from earlier pages, then ends the current
                                // load-more so the adapter can trigger the next one.
                                billDetailAdapter.addData(billDetailModelList);
                                billDetailAdapter.loadMoreComplete();

                                rV_BillDetail.setVisibility(View.VISIBLE);
                                tV_NoBillDetail.setVisibility(View.GONE);
                            }else {
                                // A null or empty page is treated as the end of the data. iPage is
                                // not rolled back on this path.
                                billDetailAdapter.loadMoreEnd();
                                billDetailAdapter.isLoadMoreEnable();
                            }
                        }else {
                            // 弹出提示Toast
                            CommonUtil.showToast(mContext,moneyFlowBean.getMsg());
                            // A non-Success state rolls the page counter back and marks the load
                            // as failed so that it can be retried.
                            iPage = iPage - 1;
                            billDetailAdapter.loadMoreFail();
                        }
                    } else {
                        // A null parse result is handled the same way as a failed request.
                        iPage = iPage - 1;
                        billDetailAdapter.loadMoreFail();
                    }

                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(mContext,err);
                    // Request failures also roll back iPage, so the same page is asked for again
                    // on retry.
                    iPage = iPage - 1;
                    billDetailAdapter.loadMoreFail();
                }
            });

        }
    }
}
