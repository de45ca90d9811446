/*
 * Wires PayOrderActivity's layout to its fields and its click handler, and undoes that wiring on
 * request. The constructor looks up six views by id and stores them on the activity. It also
 * attaches a debouncing click listener to three more views, all forwarding to the activity's
 * single onViewClicked method. Those three views are kept in fields so that unbind can detach
 * their listeners later; after unbind the activity's view fields are null.
 */
package com.dradano.payHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  public PayOrderActivity target;

  public View view2131690726;

  public View view2131690729;

  public View view2131690732;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // The window's decor view is the search root, so each id below is looked up anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_payorder_num, "field 'mTvNum'", TextView.class);
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_payorder_cash, "field 'mTvCash'", TextView.class);
    target.mCbCash = Utils.findRequiredViewAsType(source, R.id.cb_payorder_cash, "field 'mCbCash'", CheckBox.class);
    target.mCbBindingcash = Utils.findRequiredViewAsType(source, R.id.cb_payorder_bindingcash, "field 'mCbBindingcash'", CheckBox.class);
    target.mTvCashgwb = Utils.findRequiredViewAsType(source, R.id.tv_payorder_cashgwb, "field 'mTvCashgwb'", TextView.class);
    target.mTvBindgwb = Utils.findRequiredViewAsType(source, R.id.tv_payorder_bindgwb, "field 'mTvBindgwb'", TextView.class);
    // All three clickable views share one handler, so onViewClicked has to tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_payorder_cash, "method 'onViewClicked'");
    view2131690726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payorder_bindingcash, "method 'onViewClicked'");
    view2131690729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_payorder_pay, "method 'onViewClicked'");
    view2131690732 = view;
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
    PayOrderActivity target = this.target;
    // The first call sets target to null, so a second call to unbind throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNum = null;
    target.mTvCash = null;
    target.mCbCash = null;
    target.mCbBindingcash = null;
    target.mTvCashgwb = null;
    target.mTvBindgwb = null;

    // Removing the listeners matters because each anonymous listener captures the activity, so a
    // view that outlives it would otherwise keep it reachable.
    view2131690726.setOnClickListener(null);
    view2131690726 = null;
    view2131690729.setOnClickListener(null);
    view2131690729 = null;
    view2131690732.setOnClickListener(null);
    view2131690732 = null;
  }
}
