/*
 * Connects FormAccountFlowActivity's title, list and no-data fields to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view.
 * Every lookup is required, so a layout that lacks any of the three ids fails while the binding is
 * built, not later at first use.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class FormAccountFlowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a sign it already ran and
   * throws.
   */
  public FormAccountFlowActivity target;

  @UiThread
  public FormAccountFlowActivity_ViewBinding(FormAccountFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormAccountFlowActivity_ViewBinding(FormAccountFlowActivity target, View source) {
    this.target = target;

    target.mTVNavTitle = Utils.findRequiredViewAsType(source, R.id.tV_NavTitle, "field 'mTVNavTitle'", TextView.class);
    target.mRcVInCome = Utils.findRequiredViewAsType(source, R.id.rcV_InCome, "field 'mRcVInCome'", RecyclerView.class);
    target.mLLNoData = Utils.findRequiredViewAsType(source, R.id.lL_NoData, "field 'mLLNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormAccountFlowActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVNavTitle = null;
    target.mRcVInCome = null;
    target.mLLNoData = null;
  }
}
