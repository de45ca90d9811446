/*
 * Shows a paged list of money-flow records for the logged-in account within the time range from
 * the fragment arguments, following the same flow as BindCashDetailFragment but passing 0 instead
 * of 1 as the fifth argument of getBillFlow. On each view creation initData fetches page 1,
 * replaces the adapter data and shows either the list or the empty-state text. The adapter then
 * calls onLoadMoreRequested at the end of the list to fetch and append the following page. iPage
 * ties the two together: initData resets it, load-more advances it before each request and any
 * failure steps it back. Arguments must be set before the view is created.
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
 * Registered below as the adapter's load-more listener, so scrolling to the end calls
 * onLoadMoreRequested.
 */
public class CashDetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    public Context mContext;
    public View mRootView;
    public RecyclerView rV_BillDetail;
    public BillDetailAdapter billDetailAdapter;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Page counter shared by initData, which resets it, and onLoadMoreRequested, which advances it
     * and rolls it back.
     */
    public int iPage = 1;
    public String mStartTime;
    public String mEndTime;
    public TextView tV_NoBillDetail;
    public int mClassify;

    /**
     * No arguments are attached here, so the caller has to supply mStartTime, mEndTime and
     * mClassify through setArguments before the view is created.
     */
    public static CashDetailFragment newInstance() {
        return new CashDetailFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured before onCreateView runs, because the view setup, the login cache and every
        // network check use this context.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires the view; later calls keep the existing view,
        // adapter and rows.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_bill_detail, container, false);
            rV_BillDetail = $(mRootView, R.id.rV_BillDetail);
            tV_NoBillDetail = $(mRootView, R.id.tV_NoBillDetail);

            rV_BillDetail.setItemAnimator(new DefaultItemAnimator());
            rV_BillDetail.setLayoutManager(new LinearLayoutManager(mContext));
            // Lets RecyclerView avoid re-measuring itself when rows are added or replaced.
            rV_BillDetail.setHasFixedSize(true);

            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);

            // Begins with no rows; setNewData fills it from the first page.
            billDetailAdapter = new BillDetailAdapter(null);
            billDetailAdapter.openLoadAnimation(546);

            // FirstOnly 告知是否设置只有第一次显示动画
            billDetailAdapter.isFirstOnly(false);
            rV_BillDetail.setAdapter(billDetailAdapter);
            billDetailAdapter.setOnLoadMoreListener(this);
        }

        // Called on every view creation, so each return to this fragment fetches page 1 again and
        // replaces the list.
        initData();

        // The cached view may still belong to its previous container. It is removed from it
        // because Android refuses to add a view that already has a parent.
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

        // Each call reads the arguments afresh; a null Bundle here would throw before any request
        // is made.
        mStartTime = getArguments().getString("mStartTime");
        mEndTime = getArguments().getString("mEndTime");
        mClassify = getArguments().getInt("mClassify");


        // The dialog may be null. It is dismissed on every path: offline, success and failure.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)){
            if (loadingViewDialog != null){
                loadingViewDialog.dismiss();
            }

            // 弹出提示Toast
            CommonUtil.showToast(mContext,"当前网络不可用");
        }else {

            // Paging restarts at 1 so a reload never continues from a page reached by earlier
            // load-more calls.
            iPage = 1;
            //获取流水金额列表
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, 0, 2, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    // Exceptions from parsing or view updates are printed and swallowed. The
                    // dialog is closed before parsing, so it does not stay up when parsing throws.
                    try {
                        if (loadingViewDialog != null){
                            loadingViewDialog.dismiss();
                        }

                        MoneyFlowBean moneyFlowBean = JSON.parseObject(object.toString(), MoneyFlowBean.class);
                        if (moneyFlowBean != null) {
                            // A state other than exactly "Success" only shows the server message;
                            // the list and the empty text keep their current visibility.
                            if ("Success".equals(moneyFlowBean.getState())){
                                // 成功之后加载数据
                                MoneyFlowBean.ResultBean resultBean = moneyFlowBean.getResult();
                                String total = String.valueOf(resultBean.getTotal());
                                List<BillDetailModel> billDetailModelList = resultBean.getList();
                                // A null or empty first page swaps the list for the empty-state
                                // text.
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

            // When offline, load-more is marked as failed without touching iPage.
            billDetailAdapter.loadMoreFail();
        }else {

            // Incremented before the request so a failure can undo it. For example, iPage at 4
            // requests page 5; a failure sets it back to 4 and the next load-more requests page 5
            // again.
            iPage = iPage + 1;

            //获取流水金额列表
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, 0, 2, 0, new HttpRequestInterfaces() {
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
                                // New rows are appended after earlier pages, and loadMoreComplete
                                // ends this load so the next one can start.
                                billDetailAdapter.addData(billDetailModelList);
                                billDetailAdapter.loadMoreComplete();

                                rV_BillDetail.setVisibility(View.VISIBLE);
                                tV_NoBillDetail.setVisibility(View.GONE);
                            }else {
                                // A null or empty page ends paging; iPage keeps its advanced value
                                // here.
                                billDetailAdapter.loadMoreEnd();
                                billDetailAdapter.isLoadMoreEnable();
                            }
                        }else {
                            // 弹出提示Toast
                            CommonUtil.showToast(mContext,moneyFlowBean.getMsg());
                            // A non-Success reply undoes the increment and flags the load as
                            // failed so that it can be retried.
                            iPage = iPage - 1;
                            billDetailAdapter.loadMoreFail();
                        }
                    } else {
                        // A null parse result is treated like any other failure.
                        iPage = iPage - 1;
                        billDetailAdapter.loadMoreFail();
                    }

                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(mContext,err);
                    // On request failure the page counter is restored so the same page is fetched
                    // on retry.
                    iPage = iPage - 1;
                    billDetailAdapter.loadMoreFail();
                }
            });

        }
    }
}
