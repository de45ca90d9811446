/*
 * Finds BaseBriefFragment's RecyclerView and no-data layout in the inflated view, stores them in
 * its fields, and sets both back to null on unbind; a missing ID or a wrong view type throws
 * IllegalStateException during construction.
 */
package com.dradano.fragment.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class BaseBriefFragment_ViewBinding implements Unbinder {
  public BaseBriefFragment target;

  @UiThread
  public BaseBriefFragment_ViewBinding(BaseBriefFragment target, View source) {
    this.target = target;

    target.mRvBaseBridf = Utils.findRequiredViewAsType(source, R.id.rv_base_brief, "field 'mRvBaseBridf'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_base_brief_noData, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBriefFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBaseBridf = null;
    target.mNoData = null;
  }
}
