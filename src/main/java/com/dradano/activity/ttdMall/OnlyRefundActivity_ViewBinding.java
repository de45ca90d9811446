/*
 * Binds the views of OnlyRefundActivity's layout into the activity's fields and routes clicks on
 * two views to its doConfirm and doRefundResult methods; unbind undoes both. The superclass
 * binding runs first on construction and last on unbind, so its own fields are set before these
 * and cleared after them.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class OnlyRefundActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  /**
   * Set to the bound activity by the constructor and nulled by unbind; a null value marks the
   * binding as already released, which makes a second unbind throw.
   */
  public OnlyRefundActivity target;

  /**
   * Kept only so unbind can detach the click listener from the btn_Confirm view; view2131690646
   * does the same for the rL_RefundResult view.
   */
  public View view2131690349;

  public View view2131690646;

  @UiThread
  public OnlyRefundActivity_ViewBinding(OnlyRefundActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window rather than inside a sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlyRefundActivity_ViewBinding(final OnlyRefundActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException, with the quoted description
    // in the message, when the id is absent from source or the view is not of the requested class;
    // binding stops at the first such failure.
    target.eT_TotalPrice = Utils.findRequiredViewAsType(source, R.id.eT_TotalPrice, "field 'eT_TotalPrice'", EditText.class);
    target.eT_TotalCoin = Utils.findRequiredViewAsType(source, R.id.eT_TotalCoin, "field 'eT_TotalCoin'", EditText.class);
    target.eT_TotalWelfare = Utils.findRequiredViewAsType(source, R.id.eT_TotalWelfare, "field 'eT_TotalWelfare'", EditText.class);
    target.tV_RefundResult = Utils.findRequiredViewAsType(source, R.id.tV_RefundResult, "field 'tV_RefundResult'", TextView.class);
    target.eT_RefundResult = Utils.findRequiredViewAsType(source, R.id.eT_RefundResult, "field 'eT_RefundResult'", EditText.class);
    target.lL_Welfare = Utils.findRequiredViewAsType(source, R.id.lL_Welfare, "field 'lL_Welfare'", LinearLayout.class);
    // btn_Confirm needs both a field and a click handler, so the view is found once untyped, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btn_Confirm' and method 'doConfirm'");
    target.btn_Confirm = Utils.castView(view, R.id.btn_Confirm, "field 'btn_Confirm'", Button.class);
    view2131690349 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap reaches
    // doConfirm once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConfirm(p0);
      }
    });
    // rL_RefundResult has a click handler but no field, so view2131690646 is the only reference
    // this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.rL_RefundResult, "method 'doRefundResult'");
    view2131690646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRefundResult(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlyRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated unbind sees null and throws instead of
    // touching views that were already released.
    this.target = null;

    target.eT_TotalPrice = null;
    target.eT_TotalCoin = null;
    target.eT_TotalWelfare = null;
    target.tV_RefundResult = null;
    target.eT_RefundResult = null;
    target.lL_Welfare = null;
    target.btn_Confirm = null;

    // The anonymous listeners refer to the activity, so they are removed from the views to drop
    // that reference.
    view2131690349.setOnClickListener(null);
    view2131690349 = null;
    view2131690646.setOnClickListener(null);
    view2131690646 = null;

    // Called last so the superclass clears its own bindings after this subclass's.
    super.unbind();
  }
}
