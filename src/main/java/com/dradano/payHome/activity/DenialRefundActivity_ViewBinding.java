/*
 * Finds the five order and refund views of a DenialRefundActivity by resource id and stores them
 * into its fields, then clears them on unbind. The one-argument constructor searches from the
 * activity's window decor view, and the two-argument constructor does the lookups from any given
 * root. Build the binding once and call unbind once; a second unbind throws.
 */
package com.dradano.payHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class DenialRefundActivity_ViewBinding implements Unbinder {
  public DenialRefundActivity target;

  @UiThread
  public DenialRefundActivity_ViewBinding(DenialRefundActivity target) {
    // Searches from the window decor view, so the activity's layout must already be set before
    // this binding is built.
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(8303, 62000);
  }

  @UiThread
  public DenialRefundActivity_ViewBinding(DenialRefundActivity target, View source) {
    InstantFixClassMap.get(8303, 62001);
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type; the quoted field
    // name goes into that error message.
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_denial_refund_order, "field 'mTvOrder'", TextView.class);
    target.mTvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_denial_refund_buyTime, "field 'mTvBuyTime'", TextView.class);
    target.mTvsqTime = Utils.findRequiredViewAsType(source, R.id.tv_denial_refund_sqTime, "field 'mTvsqTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_denial_refund_money, "field 'mTvMoney'", TextView.class);
    target.mEtCentent = Utils.findRequiredViewAsType(source, R.id.et_denial_refund_centent, "field 'mEtCentent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a non-null IncrementalChange comes back, the call is handed to it and the fields below
    // are left untouched.
    IncrementalChange change = InstantFixClassMap.get(8303, 62002);
    if (change != null) {
      change._access$dispatch(62002, this);
    } else {
      DenialRefundActivity target = this.target;
      // target is nulled on the first unbind, so a repeat call fails here instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Drops the activity's references to its views.
      target.mTvOrder = null;
      target.mTvBuyTime = null;
      target.mTvsqTime = null;
      target.mTvMoney = null;
      target.mEtCentent = null;
    }
  }
}
