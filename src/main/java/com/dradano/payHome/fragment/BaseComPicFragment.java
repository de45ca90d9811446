/*
 * Abstract base for fragments that show items in a two-column grid with an error layout beside it.
 * onCreateView inflates the layout, binds the views through ButterKnife and attaches a new, empty
 * CompicAdapter. onResume calls the subclass's initData, and onDestroyView releases the bindings.
 * The title is stored here for callers that read it back.
 */
package com.dradano.payHome.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradano.R;
import com.dradano.fragment.BaseFragment;
import com.dradano.payHome.adapter.CompicAdapter;

public abstract class BaseComPicFragment extends BaseFragment {
    public CompicAdapter mCompicAdapter;
    public String fragmentTitle;
    /**
     * Holds the binding made in onCreateView; it is released in onDestroyView.
     */
    public Unbinder unbinder;
    @BindView(R.id.rv_compic)
    public RecyclerView mRvCompic;
    @BindView(R.id.rl_compic_error)
    public RelativeLayout mRlCompicError;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compic, null);
        // Binding must come before any use of mRvCompic or mRlCompicError, since it is what fills
        // them.
        unbinder = ButterKnife.bind(this, view);
        // Two columns per row.
        GridLayoutManager gm = new GridLayoutManager(getActivity(),2);
        mRvCompic.setHasFixedSize(true);
        mRvCompic.setItemAnimator(new DefaultItemAnimator());
        mRvCompic. setLayoutManager(gm);
        // A new adapter with no data is made each time the view is created, so items from an
        // earlier view are not kept.
        mCompicAdapter = new CompicAdapter(null);
        mRvCompic.setAdapter(mCompicAdapter);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so subclasses reload each time the fragment comes back to the
        // foreground.
        initData();

    }

    public abstract void initData();

    public abstract void onLoadMoreRequested();

    public String getTitle() {
        // Returns "" when the title is null or empty.
        return TextUtils.isEmpty(fragmentTitle) ? "" : fragmentTitle;
    }

    public void setTitle(String title) {
        fragmentTitle = title;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; after this, they are null until onCreateView binds them
        // again.
        unbinder.unbind();
    }


}
