/*
 * Loads the user's buy-type orders (detail type 2) in pages of 20 through MyCallBack.getPageOrder.
 * initData fetches page 1 and replaces the list, showing the error view when the page is empty or
 * cannot be read. onLoadMoreRequested fetches the next page and appends it. Both share iPage:
 * initData resets it to 1, and each load-more advances it and rolls it back on any failure.
 * getInstance hands out one static instance, which onDestroy drops.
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

/**
 * 描述: 购买类交易详情,交易类型 2
 */

public class BuyDetailFragment extends BaseDetailFragment {

    /**
     * Single shared instance returned by getInstance.
     */
    public static BaseDetailFragment mBuyDetailFragment;
    /**
     * Sent unchanged as the state filter on every page request.
     */
    public int iState = 3;
    public int iPage;
    /**
     * Set in initData and reused by load-more; before the first initData it is still 0.
     */
    public long mLUserId;

    /**
     * Returns the shared instance. It is created on first call and reused after its
     * view is destroyed and rebuilt.
     */
    public static BaseDetailFragment getInstance() {
        if (mBuyDetailFragment == null) {
            mBuyDetailFragment = new BuyDetailFragment();
        }

        return mBuyDetailFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the shared reference if it still points to this object, so a newer instance
        // is not dropped.
        if (mBuyDetailFragment == this) {
            mBuyDetailFragment = null;
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        //告诉适配器当前的交易类型
        mOrderDetailAdapter.getDetailType(2);
        // Throws NumberFormatException if the cached id is null or not numeric, before any dialog
        // is shown.
        mLUserId = Long.parseLong(mUserId);
        // May be null, so each exit path below checks it before dismissing.
        final LoadingViewDialog pLoadingViewDialog = showNetWorkTips();

        // Offline: the dialog is closed and no request is sent, so iPage keeps its old value.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (pLoadingViewDialog != null) {
                pLoadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        // Reset so the next load-more asks for page 2.
        iPage = 1;
        MyCallBack.getPageOrder(mLUserId, mUserType, iState, iPage, 20, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                if (pLoadingViewDialog != null){
                    pLoadingViewDialog.dismiss();
                }
                try {
                    // iRet "0" means success, and otherwise err holds the message. A missing key
                    // or unparsable list throws into the catch, which shows the error view.
                    HashMap mHashMap = (HashMap) object;
                    String iRet = mHashMap.get("iRet").toString();
                    if ("0".equals(iRet)) {
                        String list = mHashMap.get("list").toString();
                        List<OrderDetailBean> orderDetailBeen = JSON.parseArray(list, OrderDetailBean.class);
                        // A non-empty page replaces the list, while an empty one hides the list
                        // and shows the error view.
                        if (orderDetailBeen != null && orderDetailBeen.size() > 0) {
                            mRvSellDetail.setVisibility(View.VISIBLE);
                            mRlError.setVisibility(View.GONE);
                            mOrderDetailAdapter.setNewData(orderDetailBeen);
                        } else {
                            mRvSellDetail.setVisibility(View.GONE);
                            mRlError.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // A non-zero iRet only shows a toast; the views keep whatever state they
                        // had.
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
                if (pLoadingViewDialog != null){
                    pLoadingViewDialog.dismiss();
                }
                // A request failure also leaves the list and error views unchanged.
                CommonUtil.showToast(mContext, err);
            }
        });
    }


    /**
     * 当加载更多请求时会回调此方法
     */
    @Override
    public void onLoadMoreRequested() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            // Marked as failed, so loading can be tried again once the network is back.
            mOrderDetailAdapter.loadMoreFail();
            return;
        }

        // The page counter advances before sending, and a failed request undoes it.
        iPage++;
        // Example: after initData iPage is 1, so this sends page 2; if it fails, iPage goes back
        // to 1 and the retry asks for page 2 again.
        MyCallBack.getPageOrder(mLUserId, mUserType, iState, iPage, 20, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap mHashMap = (HashMap) object;
                    String iRet = mHashMap.get("iRet").toString();
                    if ("0".equals(iRet)) {
                        String list = mHashMap.get("list").toString();
                        List<OrderDetailBean> orderDetailBeen = JSON.parseArray(list, OrderDetailBean.class);
                        if (orderDetailBeen != null && orderDetailBeen.size() > 0) {
                            // Rows are appended, and loadMoreComplete lets the adapter ask for the
                            // next page on a later scroll.
                            mOrderDetailAdapter.addData(orderDetailBeen);
                            mOrderDetailAdapter.loadMoreComplete();
                            mRvSellDetail.setVisibility(View.VISIBLE);
                            mRlError.setVisibility(View.GONE);
                        } else {
                            // An empty page marks the end of loading; iPage stays advanced.
                            mOrderDetailAdapter.loadMoreEnd();
                            mOrderDetailAdapter.isLoadMoreEnable();
                        }
                    }else{
                        CommonUtil.showToast(mContext, mHashMap.get("err").toString());
                        // Undo the advance so a retry requests the same page.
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
                CommonUtil.showToast(mContext, err);
                // Same rollback for transport failures, followed by the retryable failed state.
                iPage--;
                mOrderDetailAdapter.loadMoreFail();
            }
        });
    }
}
