/*
 * Loads a user's order list from the server in pages of 10 and shows it in a list view, falling
 * back to an error view when nothing can be shown. initData fetches page 1 and replaces the
 * adapter's data; onLoadMoreRequested fetches the following pages and appends them. Both share
 * iPage, and initData must run first because it is the only place that sets mLUserId and resets
 * iPage to 1. getInstance hands out one shared instance kept in a static field, which onDestroy
 * clears.
 */
package com.dradano.activity.ttdFanbank.fragment;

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

/**
 * 我的卖单
 */
public class SellDetailFragment extends BaseDetailFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Every call after the first to getInstance returns this same object until it is destroyed,
     * so mLUserId, iPage and iState carry over from one use of the fragment to the next.
     */
    public long mLUserId;
    public int iPage;
    public int iState = 0;
    /**
     * Typed as BaseDetailFragment, so callers of getInstance see only the base type. It stays null
     * until the first getInstance call and goes back to null when the stored instance is
     * destroyed.
     */
    public static BaseDetailFragment mSellDetailFragment = null;

    public SellDetailFragment() {
    }

    /**
     * Creates the fragment on the first call and returns the shared instance after that, until it
     * is destroyed.
     */
    public static BaseDetailFragment getInstance() {
        if (null == mSellDetailFragment) {
            mSellDetailFragment = new SellDetailFragment();
        }
        return mSellDetailFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared only when the destroyed fragment is the stored one. A fragment
        // built directly through the public constructor can be destroyed without dropping the
        // shared instance.
        if (mSellDetailFragment == this) {
            mSellDetailFragment = null;
        }
    }

    @Override
    public void initData() {
        mOrderDetailAdapter.getDetailType(0);
        // Long.parseLong throws NumberFormatException when mUserId is not a decimal long. That
        // happens before the loading dialog is shown and outside any try block.
        mLUserId = Long.parseLong(mUserId);
        // The dialog is dismissed on every path below: the offline branch, the success callback
        // and the failure callback.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
        } else {
            // Paging restarts here, so a repeated initData reloads from page 1.
            // onLoadMoreRequested then counts up from this value.
            iPage = 1;
            // The arguments are the user id, the user type, the state filter iState (0 unless
            // changed), the page number and a page size of 10.
            MyCallBack.getPageOrder(mLUserId, mUserType, iState, iPage, 10, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (null != pLoadingViewDialog) {
                        pLoadingViewDialog.dismiss();
                    }
                    try {
                        HashMap mHashMap = (HashMap) object;
                        // Only an iRet of "0" counts as success. Any other code shows the server's
                        // err text and leaves the current list and views as they are. A missing
                        // key throws, and the catch below handles it.
                        if ("0".equals(mHashMap.get("iRet").toString())) {
                            String list = mHashMap.get("list").toString();
                            List<OrderDetailBean> orderDetailBeen = JSON.parseArray(list, OrderDetailBean.class);

                            // A null or empty first page hides the list and shows mRlError, so the
                            // error view also serves as the empty state.
                            if (null != orderDetailBeen && orderDetailBeen.size() > 0) {
                                mRvSellDetail.setVisibility(View.VISIBLE);
                                mRlError.setVisibility(View.GONE);
                                mOrderDetailAdapter.setNewData(orderDetailBeen);
                            } else {
                                mRvSellDetail.setVisibility(View.GONE);
                                mRlError.setVisibility(View.VISIBLE);
                            }
                        } else {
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
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            // Loading is marked as failed when offline, so it can be retried later.
            mOrderDetailAdapter.loadMoreFail();
        } else {
            // The page is advanced before the request and stepped back if it fails, so the next
            // attempt asks for the same page again.
            iPage++;
            MyCallBack.getPageOrder(mLUserId, mUserType, iState, iPage, 10, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap mHashMap = (HashMap) object;
                        if ("0".equals(mHashMap.get("iRet").toString())) {
                            String list = mHashMap.get("list").toString();
                            List<OrderDetailBean> orderDetailBeen = JSON.parseArray(list, OrderDetailBean.class);
                            // A non-empty page is appended and the load is marked complete. An
                            // empty page calls loadMoreEnd and leaves iPage on that empty page
                            // number; for example, if page 3 comes back empty, iPage stays 3.
                            if (null != orderDetailBeen && orderDetailBeen.size() > 0) {
                                mOrderDetailAdapter.addData(orderDetailBeen);
                                mOrderDetailAdapter.loadMoreComplete();
                                mRvSellDetail.setVisibility(View.VISIBLE);
                                mRlError.setVisibility(View.GONE);
                            } else {
                                mOrderDetailAdapter.loadMoreEnd();
                                mOrderDetailAdapter.isLoadMoreEnable();
                            }
                        } else {
                            CommonUtil.showToast(mContext, mHashMap.get("err").toString());
                            // This rollback keeps iPage at the last page that loaded. For example,
                            // if the request for page 3 fails, iPage returns to 2 and the next
                            // pull asks for 3 again.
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
                    // A transport failure is handled like a non-zero iRet: the error is shown,
                    // iPage steps back and the load is marked as failed.
                    CommonUtil.showToast(mContext, err);
                    iPage--;
                    mOrderDetailAdapter.loadMoreFail();
                }
            });
        }
    }
}
