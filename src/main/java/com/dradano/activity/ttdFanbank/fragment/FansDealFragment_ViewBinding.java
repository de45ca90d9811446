/*
 * Binds four views from an inflated layout into a FansDealFragment's fields and releases them on
 * unbind. The constructor looks up each view by resource id and checks its type, so it must run
 * after inflation. unbind nulls the fields and the stored target, so a second unbind throws
 * because the target is already gone.
 */
package com.dradano.activity.ttdFanbank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;

public class FansDealFragment_ViewBinding implements Unbinder {
  public FansDealFragment target;

  @UiThread
  public FansDealFragment_ViewBinding(FansDealFragment target, View source) {
    InstantFixClassMap.get(6379, 49744);
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the view is missing or is not of
    // the given class, so layout ids and field types must agree.
    target.mRvDeal = Utils.findRequiredViewAsType(source, R.id.rv_deal, "field 'mRvDeal'", RecyclerView.class);
    target.mRlDealError = Utils.findRequiredViewAsType(source, R.id.rl_deal_error, "field 'mRlDealError'", RelativeLayout.class);
    target.mDealRefreshLayout = Utils.findRequiredViewAsType(source, R.id.deal_refreshLayout, "field 'mDealRefreshLayout'", SwipyRefreshLayout.class);
    target.mTvTtdNo = Utils.findRequiredViewAsType(source, R.id.tv_deal_ttdNo, "field 'mTvTtdNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange incrementalChange = InstantFixClassMap.get(6379, 49745);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(49745, this);
      return;
    }
    FansDealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDeal = null;
    target.mRlDealError = null;
    target.mDealRefreshLayout = null;
    target.mTvTtdNo = null;
  }
}
