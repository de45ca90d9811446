/*
 * Base for the transaction-detail list screens. onCreateView inflates the layout and binds the
 * list and error views. It also reads the user type from the FansBourseActivity static instance
 * and the user id from the login cache, then wires a RecyclerView to an OrderDetailAdapter whose
 * load-more callback is this fragment. Subclasses supply initData, which runs on every onResume,
 * and onLoadMoreRequested. They share the public fields set here. The view binding made in
 * onCreateView is released in onDestroyView.
 */
package com.dradano.activity.ttdFanbank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.FansBourseActivity;
import com.dradano.activity.ttdFanbank.adapter.OrderDetailAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.BaseFragment;

/**
 * 描述:交易详情Fragment
 */

public abstract class BaseDetailFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.rv_sell_detail)
    public RecyclerView mRvSellDetail;
    @BindView(R.id.rl_error)
    public RelativeLayout mRlError;
    public Context mContext;
    public Unbinder mBind;
    public OrderDetailAdapter mOrderDetailAdapter;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    public String mUserId;
    public int mUserType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sell_detail, null);
        mContext = getActivity();
        mBind = ButterKnife.bind(this, view);
        // Reads a static field of FansBourseActivity, so that activity's instance must already be
        // set when this view is created.
        mUserType = FansBourseActivity.fansBourseActivity.getTrype();
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        // Kept as the cached string; subclasses parse it into a number themselves.
        mUserId = mUserLoginInfoCACHE.getUserId();

        //处理recyclerView
        mRvSellDetail.setHasFixedSize(true);
        mRvSellDetail.setItemAnimator(new DefaultItemAnimator());
        mRvSellDetail.setLayoutManager(new LinearLayoutManager(mContext));
        //初始化适配器
        mOrderDetailAdapter = new OrderDetailAdapter(R.layout.order_detail_item, null);
        //告诉适配器当前用户的等级
        mOrderDetailAdapter.getUserType(mUserType);
        //设置动画
        mOrderDetailAdapter.openLoadAnimation(546);
        // With false, the load animation plays each time an item comes into view, not only the
        // first time.
        mOrderDetailAdapter.isFirstOnly(false);
        // The adapter starts with no data; subclasses fill it later through setNewData or addData.
        mRvSellDetail.setAdapter(mOrderDetailAdapter);
        //加载更多
        mOrderDetailAdapter.setOnLoadMoreListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reloads the data from the start.
        initData();
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 当加载更多请求时回调
     */
    @Override
    public abstract void onLoadMoreRequested();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references; onCreateView binds them again when the view is
        // rebuilt.
        mBind.unbind();
    }
}
