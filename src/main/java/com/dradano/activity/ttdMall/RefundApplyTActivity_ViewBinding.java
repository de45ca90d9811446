/*
 * Binds the refund application activity's six view fields from a root view and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root, and the base
 * binding handles the parent activity's views.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dradano.R;

public class RefundApplyTActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public RefundApplyTActivity target;

  @UiThread
  public RefundApplyTActivity_ViewBinding(RefundApplyTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplyTActivity_ViewBinding(RefundApplyTActivity target, View source) {
    // The base class binds its own fields first, before this class looks up its views.
    super(target, source);

    this.target = target;

    // Each required lookup fails when the id is missing from the root view or the view has another
    // type; the quoted text names the field in that error.
    target.rcV_RefundProduct = Utils.findRequiredViewAsType(source, R.id.rcV_RefundProduct, "field 'rcV_RefundProduct'", RecyclerView.class);
    target.rL_Refunds = Utils.findRequiredViewAsType(source, R.id.rL_Refunds, "field 'rL_Refunds'", RelativeLayout.class);
    target.rL_OnlyRefund = Utils.findRequiredViewAsType(source, R.id.rL_OnlyRefund, "field 'rL_OnlyRefund'", RelativeLayout.class);
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.btn_Confirm = Utils.findRequiredViewAsType(source, R.id.btn_Confirm, "field 'btn_Confirm'", Button.class);
  }

  @Override
  public void unbind() {
    RefundApplyTActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcV_RefundProduct = null;
    target.rL_Refunds = null;
    target.rL_OnlyRefund = null;
    target.cb1 = null;
    target.cb2 = null;
    target.btn_Confirm = null;

    // The base bindings are cleared last, after this class's fields.
    super.unbind();
  }
}
