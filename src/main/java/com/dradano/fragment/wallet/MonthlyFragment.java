/*
 * Shows a paged list of monthly summary records in the inherited adapter, loading the first page
 * in initData and later pages in onLoadMoreRequested. Both requests ask for 20 items with the
 * platform id and the fixed argument 2, and both share iPage. initData resets iPage to 1 and
 * replaces the adapter content, while load-more raises it and appends. Each load-more failure path
 * lowers iPage again and calls loadMoreFail, so a retry requests the same page.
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

public class MonthlyFragment extends BaseBriefFragment {

    /**
     * This class never clears this field, so getInstance keeps returning the first instance it
     * created.
     */
    public static MonthlyFragment mMonthlyFragment;
    /**
     * Number of the last page requested; it is only meaningful after initData has set it to 1.
     */
    public int iPage;

    public static MonthlyFragment getInstance() {
        if (mMonthlyFragment == null) {
            mMonthlyFragment = new MonthlyFragment();
        }
        return mMonthlyFragment;
    }

    @Override
    public void initData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            // Reset only when a request is actually sent; without a network, iPage keeps its old
            // value.
            iPage = 1;
            MyCallBack.getBridfInfoData(mLPlatformId, iPage, 20, 2, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        HashMap<String, Object> map = (HashMap<String, Object>) object;
                        if ("0".equals(map.get("iRet").toString())) {
                            //成功
                            String gain = map.get("listSmallBook").toString();
                            List<BriefInfoBean> mList = JSON.parseArray(gain, BriefInfoBean.class);

                            // A null or empty first page shows the no-data view instead of the
                            // list.
                            if (mList != null && mList.size() > 0) {
                                //添加数据
                                mBaseBridfAdapter.setNewData(mList);
                                // Marks the adapter with type 2 after each successful non-empty
                                // first-page load.
                                mBaseBridfAdapter.setType(2);
                                mNoData.setVisibility(View.GONE);
                                mRvBaseBridf.setVisibility(View.VISIBLE);
                            } else {
                                //无数据
                                mNoData.setVisibility(View.VISIBLE);
                                mRvBaseBridf.setVisibility(View.GONE);
                            }

                        } else {
                            // A non-zero iRet shows the server's err text, and the list visibility
                            // stays as it was.
                            CommonUtil.showToast(getActivity(), map.get("err").toString());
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
        if (!CommonUtil.isNetworkAvailable(getActivity())){
            CommonUtil.showToast(getActivity(),"当前网络不可用");
            // Without a network, loading more is marked as failed, so it can be retried.
            mBaseBridfAdapter.loadMoreFail();
        }else {
            // The page number is raised before the request is sent and lowered again if the
            // request fails.
            iPage ++;
            MyCallBack.getBridfInfoData(mLPlatformId, iPage, 20, 2, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap<String, Object> map = (HashMap<String, Object>) object;
                        if ("0".equals(map.get("iRet").toString())) {
                            //成功
                            String gain = map.get("listSmallBook").toString();
                            List<BriefInfoBean> mList = JSON.parseArray(gain, BriefInfoBean.class);

                            // A null or empty page ends loading and keeps iPage at that empty
                            // page: if pages 1 to 3 held data and page 4 comes back empty, iPage
                            // stays 4.
                            if (mList != null && mList.size() > 0) {
                                //添加数据
                                mBaseBridfAdapter.addData(mList);
                                // Lets the adapter ask for the next page.
                                mBaseBridfAdapter.loadMoreComplete();
                            } else {
                                //无数据
                                mBaseBridfAdapter.loadMoreEnd();
                                mBaseBridfAdapter.isLoadMoreEnable();
                            }

                        } else {
                            CommonUtil.showToast(getActivity(), map.get("err").toString());
                            // Rolls back the increment so that a retry asks for the same page,
                            // e.g. iPage goes from 3 to 4 and back to 3.
                            iPage--;
                            mBaseBridfAdapter.loadMoreFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Same rollback when the cast or parsing throws.
                        iPage--;
                        mBaseBridfAdapter.loadMoreFail();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(getActivity(), err);
                    // Transport failures also roll back the page and mark loading as failed.
                    iPage--;
                    mBaseBridfAdapter.loadMoreFail();
                }
            });
        }
    }
}
