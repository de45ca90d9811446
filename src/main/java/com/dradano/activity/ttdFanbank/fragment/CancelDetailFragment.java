/*
 * Loads a user's order details from the server, 20 per page, and shows them in the adapter and
 * views inherited from BaseDetailFragment. initData requests page 1, replaces the adapter rows and
 * switches between the list and the error layout. onLoadMoreRequested raises iPage and appends the
 * next page; when that request fails or returns an error, iPage is lowered again so the next
 * attempt asks for the same page. A static field holds one shared instance, which onDestroy
 * clears.
 */
package com.dradano.activity.ttdFanbank.fragment;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dradano.activity.ttdFanbank.entity.OrderDetailBean;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

public class CancelDetailFragment extends BaseDetailFragment {
    /**
     * 交易详情
     */

    public int iPage;          // 当前页
    /**
     * Stays 1 in this code and is sent with every page request.
     */
    public int iState = 1;     // 返现状态
    public long mLUserId;      // 用户 ID

    // 单例模式
    public static CancelDetailFragment mCancelDetailFragment;

    public CancelDetailFragment() {
        // Required empty public constructor
    }

    /**
     * 单例模式
     */
    public static CancelDetailFragment getInstance() {
        // Builds the instance on first use and returns that same object until onDestroy clears the
        // field; the next call after that creates a new fragment.
        if (mCancelDetailFragment == null) {
            mCancelDetailFragment = new CancelDetailFragment();
        }
        return mCancelDetailFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared only while it still points at this fragment, so destroying an older
        // instance leaves a newer shared one in place.
        if (mCancelDetailFragment == this) {
            mCancelDetailFragment = null;
        }
    }

    @Override
    public void initData() {

        // 标记交易类型
        mOrderDetailAdapter.getDetailType(3);
        // 获取用户 Id
        mLUserId = Long.parseLong(mUserId);
        // 创建加载圈
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // When offline, the dialog is closed and a toast is shown, no request is sent and iPage
        // keeps its previous value.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
        } else {
            // Resetting to 1 here makes later load-more calls continue from page 2.
            iPage = 1;
            MyCallBack.getPageOrder(mLUserId, mUserType, iState, iPage, 20, new HttpRequestInterfaces() {

                @Override
                public void RequestScuess(Object object) {
                    // 隐藏加载圈
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        HashMap mHashMap = (HashMap) object;
                        // Only an iRet of "0" is read as success; any other value shows the
                        // server's err text. A missing iRet, list or err entry makes toString
                        // throw, and the catch below handles it.
                        if ("0".equals(mHashMap.get("iRet").toString())) {
                            // 获取数据
                            String list = mHashMap.get("list").toString();
                            // 解析成功后服务器返回来的JSON数据
                            List<OrderDetailBean> orderDetailBeen = JSON.parseArray(list, OrderDetailBean.class);
                            // A null or empty first page hides the list and shows the error layout
                            // instead.
                            if (orderDetailBeen != null && orderDetailBeen.size() > 0) {
                                mRvSellDetail.setVisibility(View.VISIBLE);
                                mRlError.setVisibility(View.GONE);
                                // setNewData replaces any earlier rows, so calling initData again
                                // does not duplicate them.
                                mOrderDetailAdapter.setNewData(orderDetailBeen);
                            } else {
                                mRvSellDetail.setVisibility(View.GONE);
                                mRlError.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // 若请求失败, 返回错误信息
                            CommonUtil.showToast(mContext, mHashMap.get("err").toString());
                        }
                    } catch (Exception e) {
                        // Any parse or cast error on the first page also leaves the error layout
                        // showing.
                        e.printStackTrace();
                        mRvSellDetail.setVisibility(View.GONE);
                        mRlError.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void RequestFail(String err) {
                    // 隐藏加载圈
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // HTTP 请求失败
                    CommonUtil.showToast(mContext, err);
                }
            });
        }
    }

    /**
     * 上拉加载更多数据
     */
    @Override
    public void onLoadMoreRequested() {
        // 判断当前网络状态, 若不可用提示。
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            // When offline, load-more is marked as failed, so it can be tried again.
            mOrderDetailAdapter.loadMoreFail();
        } else {
            // Raised before the request is sent. For example, after page 1 iPage becomes 2, and
            // each failure path below lowers it back to 1, so a retry asks for page 2 again.
            iPage ++;
            MyCallBack.getPageOrder(mLUserId, mUserType, iState, iPage, 20, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap mHashMap = (HashMap) object;
                        if ("0".equals(mHashMap.get("iRet").toString())) {
                            // 获取数据
                            String list = mHashMap.get("list").toString();
                            // 解析成功后服务器返回来的JSON数据
                            List<OrderDetailBean> orderDetailBeen = JSON.parseArray(list, OrderDetailBean.class);
                            if (orderDetailBeen != null && orderDetailBeen.size() > 0) {
                                // A non-empty page is appended after the existing rows, and
                                // loading is marked complete so another load-more can start.
                                mOrderDetailAdapter.addData(orderDetailBeen);
                                mOrderDetailAdapter.loadMoreComplete();

                                mRvSellDetail.setVisibility(View.VISIBLE);
                                mRlError.setVisibility(View.GONE);

                            } else {
                                // An empty page ends paging, and iPage stays at the number of that
                                // empty page.
                                mOrderDetailAdapter.loadMoreEnd();
                                mOrderDetailAdapter.isLoadMoreEnable();
                            }
                        } else {
                            // 若请求失败, 返回错误信息
                            CommonUtil.showToast(mContext, mHashMap.get("err").toString());
                            // An error code from the server undoes the increment and marks the
                            // load as failed, so it can be retried.
                            iPage --;
                            mOrderDetailAdapter.loadMoreFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors roll back the page number in the same way as a server
                        // error.
                        iPage --;
                        mOrderDetailAdapter.loadMoreFail();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(mContext, err);
                    iPage --;
                    // An HTTP failure marks this load-more attempt as failed, so it can be
                    // retried.
                    mOrderDetailAdapter.loadMoreFail();
                }
            });
        }
    }
}
