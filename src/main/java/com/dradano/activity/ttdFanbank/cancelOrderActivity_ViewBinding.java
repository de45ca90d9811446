/*
 * Connects cancelOrderActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id inside a root view and wires two buttons to onViewClicked, and unbind
 * undoes all of it. The button views are kept in fields so unbind can detach their listeners.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class cancelOrderActivity_ViewBinding implements Unbinder {
  public cancelOrderActivity target;

  public View view2131690226;

  public View view2131689970;

  @UiThread
  public cancelOrderActivity_ViewBinding(cancelOrderActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public cancelOrderActivity_ViewBinding(final cancelOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // a different type.
    target.mTvlOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_cancel_orderNo, "field 'mTvlOrderNo'", TextView.class);
    target.mTvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_endtime, "field 'mTvEndtime'", TextView.class);
    target.mTvPth = Utils.findRequiredViewAsType(source, R.id.tv_pth, "field 'mTvPth'", TextView.class);
    target.mRlPth = Utils.findRequiredViewAsType(source, R.id.rl_pth, "field 'mRlPth'", RelativeLayout.class);
    target.mMTvTitleBar = Utils.findRequiredViewAsType(source, R.id.mTvTitleBar, "field 'mMTvTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_orderinfo_sure, "method 'onViewClicked'");
    view2131690226 = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ibtn, "method 'onViewClicked'");
    view2131689970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    cancelOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvlOrderNo = null;
    target.mTvEndtime = null;
    target.mTvPth = null;
    target.mRlPth = null;
    target.mMTvTitleBar = null;

    // Listeners are removed before the references are dropped so the buttons no longer reach the
    // activity.
    view2131690226.setOnClickListener(null);
    view2131690226 = null;
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
  }
}
