/*
 * Loads a platform's daily brief list page by page and shows it in the list adapter inherited from
 * BaseBriefFragment. initData restarts at page 1 and replaces the adapter's data, while
 * onLoadMoreRequested requests the next page and appends it. Both call MyCallBack.getBridfInfoData
 * and read the same reply map: an iRet of "0" means success, listSmallBook holds a JSON array of
 * BriefInfoBean, and err holds the message to show otherwise. iPage is the state the two paths
 * share.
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

/**
 * 日账单
 */
public class DailyFragment extends BaseBriefFragment {
    /**
     * Created lazily by getInstance, which returns this same object on every call after the first.
     */
    public static DailyFragment mDailyFragment = null;
    /**
     * Last page number requested: 1 after initData, then raised by one for each load-more request.
     */
    public int iPage;

    public static DailyFragment getInstance() {
        if (mDailyFragment == null) {
            mDailyFragment = new DailyFragment();
        }
        return mDailyFragment;
    }

    @Override
    public void initData() {

        // The dialog is shown before the network check, so the offline branch has to dismiss it as
        // well; every path checks for null before dismissing.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            // Resetting to 1 restarts the paging. For example, after two load-mores iPage is 3; a
            // reload sets it back to 1, so the next load-more asks for page 2.
            iPage = 1;
            // onLoadMoreRequested passes the same 20 and 0, so the first page and later pages are
            // requested with the same shape.
            MyCallBack.getBridfInfoData(mLPlatformId, iPage, 20, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object vo) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        // Each key is read with toString, so a missing key throws a
                        // NullPointerException that the catch below only prints; the dialog is
                        // dismissed first so it still closes.
                        HashMap<String, Object> map = (HashMap<String, Object>) vo;
                        if ("0".equals(map.get("iRet").toString())) {
                            List<BriefInfoBean> briefInfoBeanList = JSON.parseArray(map.get("listSmallBook").toString(), BriefInfoBean.class);
                            if (briefInfoBeanList != null && briefInfoBeanList.size() > 0) {
                                // setNewData replaces whatever the list held before, so a reload
                                // does not append to earlier pages.
                                DailyFragment.this.mBaseBridfAdapter.setNewData(briefInfoBeanList);
                                DailyFragment.this.mBaseBridfAdapter.setType(0);

                                mNoData.setVisibility(View.GONE);
                                mRvBaseBridf.setVisibility(View.VISIBLE);
                            } else {
                                // An empty or missing list shows the no-data view in place of the
                                // list.
                                mNoData.setVisibility(View.VISIBLE);
                                mRvBaseBridf.setVisibility(View.GONE);
                            }
                        } else {
                            CommonUtil.showToast(getActivity(), map.get("err").toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String vo) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getActivity(), vo);
                }
            });
        }

    }

    @Override
    public void onLoadMoreRequested() {
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            CommonUtil.showToast(getActivity(), "当前网络不可用");
            // Offline, the adapter's load-more is marked as failed right away so it does not keep
            // waiting for a request that was never sent.
            mBaseBridfAdapter.loadMoreFail();
        } else {
            // The page number is raised before the request and is lowered again on failure or on an
            // error reply.
            iPage += 1;
            MyCallBack.getBridfInfoData(mLPlatformId, iPage, 20, 0, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object vo) {
                    try {
                        HashMap<String, Object> map = (HashMap<String, Object>) vo;
                        if ("0".equals(map.get("iRet").toString())) {
                            List<BriefInfoBean> briefInfoBeanList = JSON.parseArray(map.get("listSmallBook").toString(), BriefInfoBean.class);
                            // A non-empty page is appended, and loadMoreComplete lets the adapter
                            // ask for another page later.
                            if (briefInfoBeanList != null && briefInfoBeanList.size() > 0) {
                                mBaseBridfAdapter.addData(briefInfoBeanList);
                                mBaseBridfAdapter.loadMoreComplete();

                            } else {
                                // An empty page ends paging, and iPage keeps that empty page's
                                // number.
                                mBaseBridfAdapter.loadMoreEnd();
                                mBaseBridfAdapter.isLoadMoreEnable();
                            }
                        } else {
                            iPage -= 1;
                            mBaseBridfAdapter.loadMoreFail();
                            CommonUtil.showToast(getActivity(), map.get("err").toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String vo) {
                    // Example: a request for page 3 fails, so iPage drops back to 2 and the
                    // adapter's retry asks for page 3 again.
                    iPage -= 1;
                    mBaseBridfAdapter.loadMoreFail();
                    CommonUtil.showToast(getActivity(), vo);
                }
            });
        }
    }
}
