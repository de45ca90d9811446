/*
 * Shows a paged list of account flow entries whose kind is picked by the "type" intent extra.
 * onCreate binds the views, initView sets the title and the adapter, and initData loads page 1
 * through MyCallBack.getFansAccountFlow. It either replaces the list or shows the no-data panel.
 * When the adapter asks for more, onLoadMoreRequested fetches the next page and appends it. iPage,
 * iType and billDetailAdapter are shared between the two loaders.
 */
package com.dradano.activity.ttdFanbank;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.adapter.BCAccountFlowAdapter;
import com.dradano.activity.ttdFanbank.entity.BCAccountFlowBean;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

/**
 * 现金明细/粉丝余额明细/积分明细
 */

public class BCAccountFlowActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.tV_NavTitle)
    public TextView mTVNavTitle;
    @BindView(R.id.rcV_InCome)
    public RecyclerView mRcVInCome;
    @BindView(R.id.lL_NoData)
    public LinearLayout mLLNoData;

    public Context mContext;
    /**
     * Page number for the next request. initData resets it to 1. Load-more increments it before
     * the request and decrements it when the parsed bean is null or the request fails.
     */
    public int iPage = 1;
    /**
     * Set from the "type" extra in initView and sent unchanged with every request.
     */
    public int iType = 0;//0 现金明细 1粉丝余额明细 2积分明细
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    public BCAccountFlowAdapter billDetailAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledui_card_detail_layout);
        // Must follow setContentView, because the bound views are looked up in that layout.
        // initView uses mRcVInCome right after this.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(BCAccountFlowActivity.this);
        mContext = BCAccountFlowActivity.this;
        Bundle bundle = getIntent().getExtras();
        // With no extras, iType stays 0 and the title is left as it is. A type other than 0–2 also
        // leaves the title alone but is still sent with the requests.
        if (bundle != null) {
            iType = bundle.getInt("type", 0);
            switch (iType) {
                case 0:
                    setNavTitle("现金明细");
                    break;
                case 1:
                    setNavTitle("粉丝余额明细");
                    break;
                case 2:
                    setNavTitle("积分明细");
                    break;
            }
        }

        //设置数据为线性布局
        mRcVInCome.setLayoutManager(new LinearLayoutManager(mContext));
        mRcVInCome.setHasFixedSize(true);
        // Starts with no data. Rows appear only through setNewData or addData in the callbacks.
        billDetailAdapter = new BCAccountFlowAdapter(null);
        billDetailAdapter.openLoadAnimation(546);
        billDetailAdapter.isFirstOnly(false);
        mRcVInCome.setAdapter(billDetailAdapter);
        // The adapter calls onLoadMoreRequested on this activity when the list needs more rows.
        billDetailAdapter.setOnLoadMoreListener(this);
    }

    /**
     * 获取数据
     */
    public void initData() {
        // The dialog can be null, so every dismiss below checks for null first.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // Resetting to 1 makes every call to initData reload from the first page, even after pages
        // have been appended.
        iPage = 1;
        MyCallBack.getFansAccountFlow(iType, iPage, mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object value) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                LogUtil.e(LogUtil.getTag(), value.toString());
                BCAccountFlowBean bean = JSONObject.parseObject(value.toString(), BCAccountFlowBean.class);
                if (bean != null) {
                    // Comparing against the constant sends a null state to the else branch, where
                    // the server's msg is shown.
                    if ("Success".equals(bean.getState())) {
                        BCAccountFlowBean.ResultBean resultBean = bean.getResult();
                        List<BCAccountFlowBean.ResultBean.ListBean> list = resultBean.getList();
                        // An empty or missing list hides the RecyclerView and shows mLLNoData. A
                        // non-empty list replaces all adapter rows.
                        if (list != null && list.size() > 0) {
                            billDetailAdapter.setNewData(list);
                            mRcVInCome.setVisibility(View.VISIBLE);
                            mLLNoData.setVisibility(View.GONE);
                        } else {
                            mRcVInCome.setVisibility(View.GONE);
                            mLLNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        CommonUtil.showToast(mContext, bean.getMsg());
                    }
                }
            }

            @Override
            public void RequestFail(String value) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(mContext, value);
                billDetailAdapter.removeAllFooterView();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            // Without a network, the load is marked as failed and iPage is left unchanged.
            billDetailAdapter.loadMoreFail();
        } else {
            // Incremented before the request. After page 1, for example, this asks for page 2; if
            // that fails, iPage goes back to 1 and the next attempt asks for page 2 again.
            iPage++;
            MyCallBack.getFansAccountFlow(iType, iPage, mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object value) {
                    BCAccountFlowBean bean = JSONObject.parseObject(value.toString(), BCAccountFlowBean.class);
                    if (bean != null) {
                        if ("Success".equals(bean.getState())) {
                            BCAccountFlowBean.ResultBean resultBean = bean.getResult();
                            List<BCAccountFlowBean.ResultBean.ListBean> list = resultBean.getList();
                            if (list != null && list.size() > 0) {
                                // Appends the new rows, then loadMoreComplete lets the adapter
                                // trigger the next page.
                                billDetailAdapter.addData(list);
                                billDetailAdapter.loadMoreComplete();
                            } else {
                                // An empty page, or a non-Success state below, ends loading
                                // without changing iPage.
                                billDetailAdapter.loadMoreEnd();
                            }
                        } else {
                            billDetailAdapter.loadMoreEnd();
                        }
                    } else {
                        // A null bean is treated like a failed request: the page number is
                        // restored and the load is marked failed.
                        iPage--;
                        billDetailAdapter.loadMoreFail();
                    }
                }

                @Override
                public void RequestFail(String value) {
                    CommonUtil.showToast(mContext, value);
                    iPage--;
                    billDetailAdapter.loadMoreFail();
                    billDetailAdapter.removeAllFooterView();
                }
            });
        }
    }
}
