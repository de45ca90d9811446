/*
 * Loads a paged list of brief records into the shared adapter from the base fragment, 20 per page.
 * initData resets to page 1 and replaces the adapter data, switching between the list and an empty
 * view. onLoadMoreRequested steps iPage forward, appends the next page and reports success, end or
 * failure to the adapter. On failure iPage is stepped back, so the next attempt asks for the same
 * page again.
 */
package com.dradano.fragment.wallet;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.entity.BriefInfoBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

//周
public class WeeklyFragment extends BaseBriefFragment {
    public static WeeklyFragment mWeeklyFragment;
    /**
     * Page number of the last request, counted from 1; initData sets it and the load-more path
     * changes it.
     */
    public int iPage;

    /**
     * Returns the shared instance kept in a static field, creating it on the first call.
     */
    public static WeeklyFragment getInstance() {
        if (mWeeklyFragment == null) {
            mWeeklyFragment = new WeeklyFragment();
        }
        return mWeeklyFragment;
    }

    /***
     * 初始化数据
     */
    @Override
    public void initData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            // Reset to 1 so that a reload always starts from the first page.
            iPage = 1;
            // Requests page iPage with a page size of 20; the trailing 1 is the same in the
            // load-more request.
            MyCallBack.getBridfInfoData(mLPlatformId, iPage, 20, 1, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        HashMap hashMap = (HashMap) object;
                        if ("0".equals(hashMap.get("iRet").toString())) {
                            List<BriefInfoBean> WeekList = JSON.parseArray(hashMap.get("listSmallBook").toString(), BriefInfoBean.class);
                            if (WeekList != null && WeekList.size() >0) {
                                // Replaces any earlier pages instead of appending to them.
                                mBaseBridfAdapter.setNewData(WeekList);
                                mBaseBridfAdapter.setType(1);
                                mNoData.setVisibility(View.GONE);
                                mRvBaseBridf.setVisibility(View.VISIBLE);
                            } else {
                                mNoData.setVisibility(View.VISIBLE);
                                mRvBaseBridf.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-zero iRet shows the server's err text and leaves the views
                            // unchanged.
                            CommonUtil.showToast(getActivity(), hashMap.get("err").toString());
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
                    CommonUtil.showToast(getActivity(), err);
                }
            });
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            // While offline, the load is marked as failed, so it can be retried.
            mBaseBridfAdapter.loadMoreFail();
        } else {
            // Incremented before the request; both failure paths below undo this, so a retry asks
            // for the same page.
            iPage += 1;
            MyCallBack.getBridfInfoData(mLPlatformId, iPage, 20, 1, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap hashMap = (HashMap) object;
                        if ("0".equals(hashMap.get("iRet").toString())) {
                            List<BriefInfoBean> WeeklyList = JSON.parseArray(hashMap.get("listSmallBook").toString(), BriefInfoBean.class);
                            // An empty or missing page means there is nothing more to load.
                            if (null == WeeklyList || WeeklyList.size() <= 0) {
                                mBaseBridfAdapter.loadMoreEnd();
                                mBaseBridfAdapter.isLoadMoreEnable();
                            } else {
                                // Appends the page and tells the adapter that this load has
                                // finished.
                                mBaseBridfAdapter.addData(WeeklyList);
                                mBaseBridfAdapter.loadMoreComplete();
                            }
                        } else {
                            // Undoes the increment so that a retry asks for the same page.
                            iPage -= 1;
                            mBaseBridfAdapter.loadMoreFail();
                            CommonUtil.showToast(getActivity(), hashMap.get("err").toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    // Same rollback as for a rejected response: iPage returns to the last page
                    // that loaded.
                    iPage -= 1;
                    mBaseBridfAdapter.loadMoreFail();
                    CommonUtil.showToast(getActivity(), err);
                }
            });
        }
    }
}
