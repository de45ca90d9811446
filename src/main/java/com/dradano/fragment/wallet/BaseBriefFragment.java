/*
 * Fragment for a tab of brief entries: it inflates fragment_basebrief, binds its RecyclerView and
 * no-data layout with ButterKnife, and sets up a vertical list backed by BaseBridfAdapter that
 * sends load-more requests back to itself. onCreateView binds first, then calls initView, then
 * initData, so initView can use the bound fields. initData and onLoadMoreRequested have empty
 * bodies here. The platform ID comes from the hosting activity, which must be a BriefActivity, and
 * onDestroyView releases the bindings.
 */
package com.dradano.fragment.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.adapter.wallet.BaseBridfAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.BaseFragment;
import com.dradano.wallet.BriefActivity;

/**
 * 账条明细 Tab Fragment BaseFragment
 */
public class BaseBriefFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_base_brief)
    public RecyclerView mRvBaseBridf;
    @BindView(R.id.ll_base_brief_noData)
    public LinearLayout mNoData;

    public BaseBridfAdapter mBaseBridfAdapter;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    public long mLPlatformId;
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not given layout params from container; the
        // binding on the next line must come before initView uses the bound fields.
        View view = inflater.inflate(R.layout.fragment_basebrief, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        // The adapter starts with null data.
        mBaseBridfAdapter = new BaseBridfAdapter(null, getActivity());
        mRvBaseBridf.setHasFixedSize(true);
        mRvBaseBridf.setItemAnimator(new DefaultItemAnimator());
        mRvBaseBridf.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBaseBridf.setAdapter(mBaseBridfAdapter);
        // Registers this fragment as the adapter's load-more listener, so onLoadMoreRequested
        // below receives those callbacks.
        mBaseBridfAdapter.setOnLoadMoreListener(this);

        // Casts the host activity, so hosting this fragment in any other activity throws
        // ClassCastException; Long.parseLong throws NumberFormatException unless the string is a
        // decimal long, for example "42" becomes 42L.
        mLPlatformId = Long.parseLong(((BriefActivity)getActivity()).getPlatformId());
    }

    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this relies on that method having run for the
        // same view.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
