/*
 * Binds the refund screen's views to fields on RefundsMoneyActivity and wires two click handlers,
 * using ButterKnife lookups against a source view. The one-argument constructor uses the window's
 * decor view as that source. The two-argument constructor binds the parent first, then fills ten
 * fields and keeps the two clickable views. unbind clears all fields and listeners before
 * unbinding the parent, and may run only once.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class RefundsMoneyActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  /**
   * Set until unbind runs; null afterwards marks this binding as already cleared.
   */
  public RefundsMoneyActivity target;

  /**
   * The refund-result layout, kept so unbind can remove its click listener.
   */
  public View view2131690646;

  /**
   * The confirm button, kept so unbind can remove its click listener.
   */
  public View view2131690349;

  @UiThread
  public RefundsMoneyActivity_ViewBinding(RefundsMoneyActivity target) {
    // Lookups search the whole window hierarchy, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundsMoneyActivity_ViewBinding(final RefundsMoneyActivity target, View source) {
    // The parent binds its own views first, so inherited fields are ready before these are set.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the description string names the
    // field in that error.
    target.eT_TotalPrice = Utils.findRequiredViewAsType(source, R.id.eT_TotalPrice, "field 'eT_TotalPrice'", EditText.class);
    target.eT_TotalCoin = Utils.findRequiredViewAsType(source, R.id.eT_TotalCoin, "field 'eT_TotalCoin'", EditText.class);
    target.eT_TotalWelfare = Utils.findRequiredViewAsType(source, R.id.eT_TotalWelfare, "field 'eT_TotalWelfare'", EditText.class);
    target.eT_CourierName = Utils.findRequiredViewAsType(source, R.id.eT_CourierName, "field 'eT_CourierName'", EditText.class);
    target.eT_CourierNum = Utils.findRequiredViewAsType(source, R.id.eT_CourierNum, "field 'eT_CourierNum'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rL_RefundResult, "field 'rL_RefundResult' and method 'doRefundResult'");
    target.rL_RefundResult = Utils.castView(view, R.id.rL_RefundResult, "field 'rL_RefundResult'", RelativeLayout.class);
    view2131690646 = view;
    // The debouncing listener ignores clicks that follow too closely after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRefundResult(p0);
      }
    });
    target.tV_RefundResult = Utils.findRequiredViewAsType(source, R.id.tV_RefundResult, "field 'tV_RefundResult'", TextView.class);
    target.eT_RefundResult = Utils.findRequiredViewAsType(source, R.id.eT_RefundResult, "field 'eT_RefundResult'", EditText.class);
    target.lL_Welfare = Utils.findRequiredViewAsType(source, R.id.lL_Welfare, "field 'lL_Welfare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btn_Confirm' and method 'doConfirm'");
    target.btn_Confirm = Utils.castView(view, R.id.btn_Confirm, "field 'btn_Confirm'", Button.class);
    view2131690349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConfirm(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundsMoneyActivity target = this.target;
    // A second unbind fails loudly rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eT_TotalPrice = null;
    target.eT_TotalCoin = null;
    target.eT_TotalWelfare = null;
    target.eT_CourierName = null;
    target.eT_CourierNum = null;
    target.rL_RefundResult = null;
    target.tV_RefundResult = null;
    target.eT_RefundResult = null;
    target.lL_Welfare = null;
    target.btn_Confirm = null;

    // Detaching the listeners stops these views from holding the anonymous handlers that reference
    // the activity.
    view2131690646.setOnClickListener(null);
    view2131690646 = null;
    view2131690349.setOnClickListener(null);
    view2131690349 = null;

    // The parent is unbound last, reversing the order of construction.
    super.unbind();
  }
}
