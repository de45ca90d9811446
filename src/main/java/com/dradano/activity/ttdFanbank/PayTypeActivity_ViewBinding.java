/*
 * Fills PayTypeActivity's four view fields from a root view and sends clicks on four views to its
 * onViewClicked, which branches on the view id. Every lookup is required, so construction fails if
 * the layout lacks one of these ids or a view has a different class. The clicked views are
 * remembered only so unbind can take their listeners off. unbind clears the activity's fields and
 * can be called only once.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class PayTypeActivity_ViewBinding implements Unbinder {
  public PayTypeActivity target;

  /**
   * These four fields hold back_ibtn, rl_paytype_cashgwb, rl_paytype_bindinggwb and
   * bt_paytype_sure, none of which has a field in the activity.
   */
  public View view2131689970;

  public View view2131689800;

  public View view2131689802;

  public View view2131689804;

  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    // The decor view is the root, so setContentView must come first, as PayTypeActivity.onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mMTvTitleBar = Utils.findRequiredViewAsType(source, R.id.mTvTitleBar, "field 'mMTvTitleBar'", TextView.class);
    target.mIvCash = Utils.findRequiredViewAsType(source, R.id.iv_paytype_cssh, "field 'mIvCash'", ImageView.class);
    target.mIvBindingcssh = Utils.findRequiredViewAsType(source, R.id.iv_paytype_bindingcssh, "field 'mIvBindingcssh'", ImageView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_ibtn, "method 'onViewClicked'");
    view2131689970 = view;
    // Each listener forwards to the same method; debouncing drops a click that arrives too soon
    // after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paytype_cashgwb, "method 'onViewClicked'");
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paytype_bindinggwb, "method 'onViewClicked'");
    view2131689802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_paytype_sure, "method 'onViewClicked'");
    view2131689804 = view;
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
    PayTypeActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMTvTitleBar = null;
    target.mIvCash = null;
    target.mIvBindingcssh = null;
    target.mMoney = null;

    // Removing the listeners releases the anonymous classes that reference the activity.
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131689802.setOnClickListener(null);
    view2131689802 = null;
    view2131689804.setOnClickListener(null);
    view2131689804 = null;
  }
}
