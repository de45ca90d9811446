/*
 * Binds RefundApplyActivity's views by looking up each view id under a source view and assigning
 * it, cast to the field's type, to the matching activity field. The superclass binding runs first
 * for the base activity's fields. unbind sets every field back to null and then calls the
 * superclass unbind. Calling unbind twice throws.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradano.R;

public class RefundApplyActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  private RefundApplyActivity target;

  @UiThread
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target) {
    // The activity-only constructor searches the window's decor view, so it should run after
    // setContentView has placed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target, View source) {
    // The base activity's views are bound before this activity's own fields.
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at once, instead of
    // leaving a null field for later.
    target.rcV_RefundProduct = Utils.findRequiredViewAsType(source, R.id.rcV_RefundProduct, "field 'rcV_RefundProduct'", RecyclerView.class);
    target.tV_TotalPrice = Utils.findRequiredViewAsType(source, R.id.tV_TotalPrice, "field 'tV_TotalPrice'", TextView.class);
    target.tV_TotalCoin = Utils.findRequiredViewAsType(source, R.id.tV_TotalCoin, "field 'tV_TotalCoin'", TextView.class);
    target.tV_TotalWelfare = Utils.findRequiredViewAsType(source, R.id.tV_TotalWelfare, "field 'tV_TotalWelfare'", TextView.class);
    target.tV_RefundResult = Utils.findRequiredViewAsType(source, R.id.tV_RefundResult, "field 'tV_RefundResult'", TextView.class);
    target.eT_RefundResult = Utils.findRequiredViewAsType(source, R.id.eT_RefundResult, "field 'eT_RefundResult'", EditText.class);
    target.rL_RefundResult = Utils.findRequiredViewAsType(source, R.id.rL_RefundResult, "field 'rL_RefundResult'", RelativeLayout.class);
    target.btn_Submit = Utils.findRequiredViewAsType(source, R.id.btn_Submit, "field 'btn_Submit'", Button.class);
    target.lL_Welfare = Utils.findRequiredViewAsType(source, R.id.lL_Welfare, "field 'lL_Welfare'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RefundApplyActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcV_RefundProduct = null;
    target.tV_TotalPrice = null;
    target.tV_TotalCoin = null;
    target.tV_TotalWelfare = null;
    target.tV_RefundResult = null;
    target.eT_RefundResult = null;
    target.rL_RefundResult = null;
    target.btn_Submit = null;
    target.lL_Welfare = null;

    // This class's fields are cleared first, and then the base class clears its own.
    super.unbind();
  }
}
