/*
 * Shows a paged list of bill entries for the logged-in account within a date range taken from the
 * fragment arguments. onCreateView builds the list and its adapter once, then initData fetches
 * page 1 and either replaces the adapter's rows or shows the empty-state text. When the user
 * scrolls to the end, the adapter calls onLoadMoreRequested, which fetches the next page and
 * appends it. iPage is the page counter the two share: initData resets it to 1, and a failed next
 * page rolls it back so a retry asks for the same page.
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
 * 币明细列表 fragment，支持分页加载
 */
public class CoinDetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Saved in onAttach and used for the layout manager, the login cache, network checks and
     * toasts, so it must be set before onCreateView runs.
     */
    public Context mContext;
    public View mRootView;
    public RecyclerView rV_BillDetail;
    public BillDetailAdapter billDetailAdapter;  //适配器
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * 1-based number of the last page requested; it is raised before each next-page request and
     * lowered again if that request fails.
     */
    public int iPage = 1;
    public TextView tV_NoBillDetail;
    public String mStartTime;  //开始日期
    public String mEndTime;    //结束日期
    public int mClassify;

    public static CoinDetailFragment newInstance() {
        CoinDetailFragment fragment = new CoinDetailFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view, adapter and loaded rows are built once per fragment instance and reused
        // on later calls. initData still runs on every onCreateView, so showing the fragment again
        // reloads page 1 and replaces the rows.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_bill_detail, container, false);

            rV_BillDetail = $(mRootView, R.id.rV_BillDetail);

            tV_NoBillDetail = $(mRootView, R.id.tV_NoBillDetail);

            rV_BillDetail.setItemAnimator(new DefaultItemAnimator());
            rV_BillDetail.setLayoutManager(new LinearLayoutManager(mContext));
            rV_BillDetail.setHasFixedSize(true);
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            // Starts with no rows; data arrives only through the page-1 request in initData.
            billDetailAdapter = new BillDetailAdapter(null);
            billDetailAdapter.openLoadAnimation(546);
            billDetailAdapter.isFirstOnly(false);
            rV_BillDetail.setAdapter(billDetailAdapter);
            // Scrolling to the end of the list now calls onLoadMoreRequested on this fragment.
            billDetailAdapter.setOnLoadMoreListener(CoinDetailFragment.this);
        }
        //加载第一页数据
        initData();
        //复用已创建的根视图，先从旧的父布局中移除
        ViewGroup mParent = (ViewGroup) mRootView.getParent();
        // A reused root view can still be attached to an earlier container, and returning a view
        // that already has a parent makes Android throw IllegalStateException when it is added.
        if (null != mParent) {
            mParent.removeView(mRootView);
        }
        return mRootView;
    }

    /**
     * 读取参数并加载第一页账单明细
     */
    private void initData() {
        //开始时间，结束时间，交易类型
        mStartTime = getArguments().getString("mStartTime");
        // These reads require arguments to have been set on the fragment; getArguments() returns
        // null otherwise and initData throws.
        mEndTime = getArguments().getString("mEndTime");
        mClassify = getArguments().getInt("mClassify");
        // The dialog is shown before the network check, so the offline branch and both request
        // callbacks each dismiss it.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            // Page 1 is requested even if later pages were appended before; setNewData below then
            // replaces the whole list.
            iPage = 1;
            //请求账单信息
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, 10, 2, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object Message) {
                    // Any exception here, such as malformed JSON or a missing result, is caught
                    // and printed, and the list stays as it was.
                    try {
                        if (loadingViewDialog != null) loadingViewDialog.dismiss();
                        MoneyFlowBean moneyFlowBean = JSON.parseObject(Message.toString(), MoneyFlowBean.class);
                        if (moneyFlowBean == null) {
                            return;
                        }
                        // A state other than "Success" shows the server's msg text; a "Success"
                        // response with an empty or missing list hides the list and shows the
                        // no-data text.
                        if ("Success".equals(moneyFlowBean.getState())) {
                            MoneyFlowBean.ResultBean bean = moneyFlowBean.getResult();
                            String dataAll = String.valueOf(bean.getTotal());
                            List<BillDetailModel> list = bean.getList();
                            if (list != null && list.size() > 0) {
                                //数据刷新
                                billDetailAdapter.setNewData(list);
                                rV_BillDetail.setVisibility(View.VISIBLE);
                                tV_NoBillDetail.setVisibility(View.GONE);
                            } else {
                                rV_BillDetail.setVisibility(View.GONE);
                                tV_NoBillDetail.setVisibility(View.VISIBLE);
                            }
                        } else {
                            CommonUtil.showToast(mContext, moneyFlowBean.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String error) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(mContext, error);
                }
            });
        }
    }

    //分页控制
    @Override
    public void onLoadMoreRequested() {
        // iPage is not changed when offline, so a retry asks for the same page.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            billDetailAdapter.loadMoreFail();
        } else {
            // Example: after page 1, scrolling requests page 2; if that fails, iPage returns to 1
            // and the next scroll requests page 2 again.
            iPage++;
            MyCallBack.getBillFlow(userLoginInfoCACHE.getAccount(), iPage, mStartTime, mEndTime, 10, 2, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object Message) {
                    MoneyFlowBean moneyFlowBean = JSON.parseObject(Message.toString(), MoneyFlowBean.class);
                    if (moneyFlowBean == null) {
                        iPage--;
                        billDetailAdapter.loadMoreFail();
                        return;
                    }
                    // An empty page tells the adapter that no more pages exist; iPage keeps that
                    // empty page's number.
                    if ("Success".equals(moneyFlowBean.getState())) {
                        MoneyFlowBean.ResultBean bean = moneyFlowBean.getResult();
                        String dataAll = String.valueOf(bean.getTotal());
                        List<BillDetailModel> list = bean.getList();
                        if (list != null && list.size() > 0) {
                            //数据刷新
                            billDetailAdapter.addData(list);
                            // Ends the current load so the adapter can request another page on
                            // further scrolling.
                            billDetailAdapter.loadMoreComplete();
                            rV_BillDetail.setVisibility(View.VISIBLE);
                            tV_NoBillDetail.setVisibility(View.GONE);
                        } else {
                            billDetailAdapter.loadMoreEnd();
                            billDetailAdapter.isLoadMoreEnable();
                        }
                    } else {
                        CommonUtil.showToast(mContext, moneyFlowBean.getMsg());
                        // A non-success state counts as a failure and rolls the page back like
                        // RequestFail does.
                        iPage--;
                        billDetailAdapter.loadMoreFail();
                    }
                }

                @Override
                public void RequestFail(String error) {
                    //请求失败，重试时仍加载同一页
                    iPage--;
                    CommonUtil.showToast(mContext, error);
                    billDetailAdapter.loadMoreFail();
                }
            });
        }
    }
}
