/*
 * Base class for tab pages that load their data lazily: initData runs only after the view exists
 * and the fragment is visible. Visibility arrives either from setUserVisibleHint, as a pager does
 * when swiping, or from onHiddenChanged, as show/hide transactions do. Both update isVisible and
 * go through onVisible to lazyLoad. onCreateView sets isPrepared and retries lazyLoad, so a hint
 * that came before the view existed is not lost. Nothing stops initData from running again each
 * time the page becomes visible.
 */
package com.dradano.activity.ttdPersonal.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

public abstract class BaseTabFragment extends Fragment {

    /**
     * Set by both visibility callbacks; it stays false until one of them reports the page as
     * shown.
     */
    public boolean isVisible;
    /**
     * Becomes true once initView has returned and is never reset, so later visibility changes keep
     * calling initData.
     */
    public boolean isPrepared;
    public String fragmentTitle;
    public LayoutInflater inflater;

    public BaseTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = initView(inflater, container, savedInstanceState);
        // Must be set before lazyLoad below, or the check there would return without loading.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Unchecked cast inferred from the caller's variable type; a mismatched view type fails at the
     * assignment, not here.
     */
    public <T extends View> T $(View v, int resId) {
        return (T) v.findViewById(resId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it, which equals isVisibleToUser.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    public void onVisible() {
        lazyLoad();
    }

    public void onInvisible() {
    }

    public void lazyLoad() {
        // Both conditions are needed: visibility can be reported before onCreateView, and a
        // created view may be off screen.
        if (!isPrepared || !isVisible) {
            return;
        }
        initData();
    }

    public abstract void initData();

    public String getTitle() {
        // Null and empty titles both come back as "".
        return TextUtils.isEmpty(fragmentTitle) ? "" : fragmentTitle;
    }

    public void setTitle(String fragmentTitle) {
        this.fragmentTitle = fragmentTitle;
    }

    /**
     *
     * 功能：提示框
     *
     * 返回值类型：LoadingViewDialog
     */
    public LoadingViewDialog showNetWorkTips() {
        return CommonUtil.loadingDialog(getFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request that was tagged with this fragment, so callbacks do not
        // arrive after it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
