/*
 * ButterKnife binding for UniversallyCardActivity. It looks up three required views by id and
 * stores them in the activity's fields, then sets those fields back to null on unbind. The
 * one-argument constructor uses the window's decor view as the root for the lookups.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class UniversallyCardActivity_ViewBinding implements Unbinder {
  private UniversallyCardActivity target;

  @UiThread
  public UniversallyCardActivity_ViewBinding(UniversallyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UniversallyCardActivity_ViewBinding(UniversallyCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted
    // field name appears in the error message.
    target.mTVNavTitle = Utils.findRequiredViewAsType(source, R.id.tV_NavTitle, "field 'mTVNavTitle'", TextView.class);
    target.mRVBillDetail = Utils.findRequiredViewAsType(source, R.id.rV_BillDetail, "field 'mRVBillDetail'", RecyclerView.class);
    target.mTVNoBillDetail = Utils.findRequiredViewAsType(source, R.id.tV_NoBillDetail, "field 'mTVNoBillDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UniversallyCardActivity target = this.target;
    // unbind works only once; the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVNavTitle = null;
    target.mRVBillDetail = null;
    target.mTVNoBillDetail = null;
  }
}
