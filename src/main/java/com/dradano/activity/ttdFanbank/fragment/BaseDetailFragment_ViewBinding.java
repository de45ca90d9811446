/*
 * Fills BaseDetailFragment's list and error-view fields from views found by id in the inflated
 * layout, and sets them back to null on unbind. The target is held only until unbind, and a second
 * unbind throws.
 */
package com.dradano.activity.ttdFanbank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class BaseDetailFragment_ViewBinding implements Unbinder {
  public BaseDetailFragment target;

  @UiThread
  public BaseDetailFragment_ViewBinding(BaseDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mRvSellDetail = Utils.findRequiredViewAsType(source, R.id.rv_sell_detail, "field 'mRvSellDetail'", RecyclerView.class);
    target.mRlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRlError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the exception above.
    this.target = null;

    target.mRvSellDetail = null;
    target.mRlError = null;
  }
}
