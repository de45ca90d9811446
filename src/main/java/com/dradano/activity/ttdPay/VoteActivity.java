/*
 * Shows a paged list of vote entries with pull-to-refresh and load-more. onCreate binds the views,
 * and initView wires the adapter to the shared mDataList before page 1 is requested. onRefresh
 * resets mPage to 1, while onLoad raises mPage before requesting. loadData fetches through MallBc
 * and clears the loading dialog and refresh spinner on every outcome. When a load-more fails or
 * the network is down, mPage is rolled back so the next pull asks for the same page again.
 */
package com.dradano.activity.ttdPay;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.adapter.ttdPay.VoteDetailAdapter;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.VoteDataBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.List;

public class VoteActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.tV_NavTitle)
    public TextView                  mTVNavTitle;//顶部标题
    @BindView(R.id.rv)
    public RecyclerView              mRv;
    @BindView(R.id.swipy_refresh)
    public SwipyRefreshLayout        mSwipyRefresh;
    /**
     * Holds the last page requested. onLoad raises it before the request, and loadData lowers it
     * again if that request fails.
     */
    public int                       mPage = 1; // 页码
    public Context                   mContext;
    public List<VoteDataBean.ResultBean.ListBean> mDataList;
    public VoteDetailAdapter mAdapter;
    public UserLoginInfoCACHE mLoginInfo;
    /**
     * Read once in initView; loadData sends an empty value as user id 0.
     */
    public String             mUserId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_layout);
        // Binding must happen before initView, which uses mRv and mSwipyRefresh.
        ButterKnife.bind(this);
        initView();
        loadData(mPage);
    }

    private void initView() {
        setNavTitle("投票专栏");
        mContext = this;
        mLoginInfo = new UserLoginInfoCACHE(this);
        mUserId = mLoginInfo.getUserId();
        mDataList = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on mDataList itself, so clearing and refilling that list on page 1
        // changes what the adapter holds.
        mAdapter = new VoteDetailAdapter(mDataList);
        mRv.setAdapter(mAdapter);
        mSwipyRefresh.setOnRefreshListener(this);
    }

    private void loadData(final int page) {
        // The dialog is created before the network check, so it has to be dismissed on every exit
        // path; it may be null, hence the checks.
        final LoadingViewDialog loadingDialog = CommonUtil.loadingDialog(
                getSupportFragmentManager());
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            mSwipyRefresh.setRefreshing(false);
            // Only a failed load-more for the current page is rolled back. For example, onLoad
            // moves mPage from 2 to 3, then page 3 fails and mPage returns to 2. A failure on page
            // 1 or on a stale page leaves mPage as it is.
            if (page > 1 && page == mPage)
                mPage--;
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        long userId = 0;
        if (TextUtils.isEmpty(mUserId)) {
            userId = 0;
        } else {
            // A non-empty id is parsed as a decimal long.
            userId = Long.parseLong(mUserId);
        }
        MallBc.getAssociationVoteDetail("", userId, page, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                mSwipyRefresh.setRefreshing(false);
                LogUtil.e(LogUtil.getTag(), response);
                VoteDataBean model = JSON.parseObject(response, VoteDataBean.class);
                if (model != null) {
                    // Only state 0 is treated as data; any other state shows the server's message
                    // instead.
                    if (model.getState() == 0) {
                        List<VoteDataBean.ResultBean.ListBean> list = model.getResult().getList();
                        if (list != null && list.size() > 0) {
                            // This reads the page argument of this request. Page 1 clears and
                            // refills the list; a later page appends only if it is still current.
                            if (page == 1) {
                                mDataList.clear();
                                mDataList.addAll(list);
                                mAdapter.setNewData(mDataList);
                            } else if (page == mPage) {
                                mAdapter.addData(list);
                            }
                        } else {
                            // An empty page shows the no-more message but keeps mPage raised, so
                            // the next load-more asks for the page after it.
                            CommonUtil.showToast(mContext, getString(R.string.association_vote_no_more));
                        }
                    } else {
                        CommonUtil.showToast(mContext, model.getMsg());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                mSwipyRefresh.setRefreshing(false);
                if (page > 1 && page == mPage)
                    mPage--;
                CommonUtil.showToast(mContext, error);
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    private void refreshData() {
        // Resetting to 1 makes the response clear and replace the whole list rather than append.
        mPage = 1;
        loadData(mPage);
    }

    @Override
    public void onRefresh(int index) {
        refreshData();
    }

    @Override
    public void onLoad(int index) {
        // Raised before the request so that the response handler can compare its page against
        // mPage.
        mPage++;
        loadData(mPage);
    }
}
