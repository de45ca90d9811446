/*
 * ButterKnife binding for SecondSortAdapter.ViewHolder. The constructor finds the child-name
 * TextView and the child RecyclerView in the row view and stores them in the holder's fields, and
 * findRequiredViewAsType throws if either is missing or of the wrong type. unbind clears both
 * fields.
 */
package com.dradano.adapter.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class SecondSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecondSortAdapter.ViewHolder target;

  @UiThread
  public SecondSortAdapter$ViewHolder_ViewBinding(SecondSortAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tV_SecondChildName = Utils.findRequiredViewAsType(source, R.id.tV_SecondChildName, "field 'tV_SecondChildName'", TextView.class);
    target.rcV_ChildSort = Utils.findRequiredViewAsType(source, R.id.rcV_ChildSort, "field 'rcV_ChildSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondSortAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind call throws here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tV_SecondChildName = null;
    target.rcV_ChildSort = null;
  }
}
