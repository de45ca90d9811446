/*
 * Shows a paged list of orders for the current user with state 2, fetched ten at a time through
 * MyCallBack.getPageOrder. initData loads page 1 and replaces the adapter's data.
 * onLoadMoreRequested is the adapter's load-more callback; it fetches each following page and
 * appends it. Both paths share iPage and mLUserId, and mLUserId is set only in initData, so
 * initData has to run before any load-more. One instance is kept in a static field and cleared in
 * onDestroy.
 */
package com.dradano.activity.ttdFanbank.fragment;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.activity.ttdFanbank.entity.OrderDetailBean;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

public class OverDetailFragment extends BaseDetailFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Holds the instance handed out by getInstance; being static, it outlives the fragment's views
     * until onDestroy clears it.
     */
    public static BaseDetailFragment OverDetailFragment;
    /**
     * Last requested page, counted from 1; initData sets it to 1 and load-more moves it.
     */
    public int iPage;

    /**
     * Order state sent with every page request from this fragment.
     */
    public int iState = 2;

    /**
     * Numeric form of mUserId, parsed in initData and reused by every load-more request.
     */
    public long mLUserId;

    /**
     * Returns one shared instance held in a static field, created on the first call and reused
     * afterwards until it is destroyed.
     */
    public static BaseDetailFragment getInstance() {
        if (OverDetailFragment == null) {
            OverDetailFragment = new OverDetailFragment();
        }
        return OverDetailFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the stored instance is this one, so destroying some other instance
        // leaves the shared one in place.
        if (OverDetailFragment == this) {
            OverDetailFragment = null;
        }
    }

    @Override
    public void initData() {
        mOrderDetailAdapter.getDetailType(1);

        // Long.parseLong throws NumberFormatException if mUserId is null or not a number; nothing
        // here catches it, so initData would stop before any request.
        mLUserId = Long.parseLong(mUserId);

        // The dialog is shown before the network check, so each exit below, including the
        // no-network return, must dismiss it.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }

        // Resetting to page 1 lets a repeated initData restart paging from the top; both requests
        // use a page size of 10.
        iPage = 1;

        MyCallBack.getPageOrder(mLUserId, mUserType, iState, iPage, 10, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                try {
                    HashMap mHashMap = (HashMap) object;
                    Log.d("OverDetailFragment", "mHashMap:" + mHashMap);
                    // An iRet of "0" means success. Any other value shows the server's "err" text.
                    // A missing key throws NullPointerException, which is caught below and shows
                    // the error view.
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        String list = mHashMap.get("list").toString();
                        List<OrderDetailBean> orderDetailBeen = JSON.parseArray(list, OrderDetailBean.class);
                        // A null or empty first page hides the list and shows the error view
                        // instead.
                        if (orderDetailBeen != null && orderDetailBeen.size() > 0) {
                            mRvSellDetail.setVisibility(View.VISIBLE);
                            mRlError.setVisibility(View.GONE);

                            mOrderDetailAdapter.setNewData(orderDetailBeen);
                        } else {
                            mRvSellDetail.setVisibility(View.GONE);
                            mRlError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On a non-zero iRet only a toast appears; the list and error view keep
                        // whatever visibility they had.
                        CommonUtil.showToast(mContext, mHashMap.get("err").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mRvSellDetail.setVisibility(View.GONE);
                    mRlError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void RequestFail(String err) {
                if (pLoadingViewDialog != null) {
                    pLoadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

        // With no network iPage is left unchanged and loadMoreFail lets the user retry the same
        // page.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            mOrderDetailAdapter.loadMoreFail();
        } else {
            // The page number moves forward before the request and steps back if the request
            // fails.
            iPage++;

            MyCallBack.getPageOrder(mLUserId, mUserType, iState, iPage, 10,
                    new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            try {
                                HashMap mHashMap = (HashMap) object;
                                if ("0".equals(mHashMap.get("iRet").toString())) {
                                    String list = mHashMap.get("list").toString();
                                    List<OrderDetailBean> orderDetailBeen = JSON.parseArray(list, OrderDetailBean.class);
                                    if (orderDetailBeen != null && orderDetailBeen.size() > 0) {
                                        // Each page is appended to the current data; for example,
                                        // 10 items from page 1 plus 4 from page 2 leave 14 rows
                                        // with iPage at 2.
                                        mOrderDetailAdapter.addData(orderDetailBeen);
                                        mOrderDetailAdapter.loadMoreComplete();

                                        mRvSellDetail.setVisibility(View.VISIBLE);
                                        mRlError.setVisibility(View.GONE);
                                    } else {
                                        // An empty page ends loading; iPage is not stepped back,
                                        // so it keeps the number of the empty page.
                                        mOrderDetailAdapter.loadMoreEnd();
                                        mOrderDetailAdapter.isLoadMoreEnable();
                                    }
                                } else {
                                    CommonUtil.showToast(mContext, mHashMap.get("err").toString());
                                    // Stepping back means a retry asks for the same page again: if
                                    // page 3 fails, iPage returns to 2 and the next load-more
                                    // requests 3.
                                    iPage--;
                                    mOrderDetailAdapter.loadMoreFail();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                iPage--;
                                mOrderDetailAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            // A failed request rolls back iPage in the same way as a non-zero
                            // iRet.
                            iPage--;
                            CommonUtil.showToast(mContext, err);
                            mOrderDetailAdapter.loadMoreFail();
                        }
                    });
        }
    }
}
