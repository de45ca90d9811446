/*
 * Binds ScanTiketResultActivity's three view fields and routes clicks on two views to its
 * onViewClicked method, then reverses this in unbind. The back button is both a field and a click
 * source, so it is looked up once and cast. The confirm button is only a click source and has no
 * field on the activity.
 */
package com.dradano.payHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class ScanTiketResultActivity_ViewBinding implements Unbinder {
  public ScanTiketResultActivity target;

  public View view2131690390;

  public View view2131690956;

  @UiThread
  public ScanTiketResultActivity_ViewBinding(ScanTiketResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanTiketResultActivity_ViewBinding(final ScanTiketResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_bank, "field 'mIbBank' and method 'onViewClicked'");
    // The same view object serves both the field and the listener, so the ib_bank id is looked up
    // only once.
    target.mIbBank = Utils.castView(view, R.id.ib_bank, "field 'mIbBank'", ImageButton.class);
    view2131690390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_tiket_result_state, "field 'mIvState'", ImageView.class);
    target.mTvtState = Utils.findRequiredViewAsType(source, R.id.tv_tiket_result_state, "field 'mTvtState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_tiket_result_sure, "method 'onViewClicked'");
    view2131690956 = view;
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
    ScanTiketResultActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so a later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBank = null;
    target.mIvState = null;
    target.mTvtState = null;

    // The listeners capture the activity, so they are cleared before the view references are
    // dropped.
    view2131690390.setOnClickListener(null);
    view2131690390 = null;
    view2131690956.setOnClickListener(null);
    view2131690956 = null;
  }
}
