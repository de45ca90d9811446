/*
 * Connects the flow screen's title, list and empty-state panel to its layout. The constructor
 * stores the views on the activity, and unbind() clears them once.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class BCAccountFlowActivity_ViewBinding implements Unbinder {
  public BCAccountFlowActivity target;

  @UiThread
  public BCAccountFlowActivity_ViewBinding(BCAccountFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BCAccountFlowActivity_ViewBinding(BCAccountFlowActivity target, View source) {
    this.target = target;

    target.mTVNavTitle = Utils.findRequiredViewAsType(source, R.id.tV_NavTitle, "field 'mTVNavTitle'", TextView.class);
    target.mRcVInCome = Utils.findRequiredViewAsType(source, R.id.rcV_InCome, "field 'mRcVInCome'", RecyclerView.class);
    target.mLLNoData = Utils.findRequiredViewAsType(source, R.id.lL_NoData, "field 'mLLNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BCAccountFlowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVNavTitle = null;
    target.mRcVInCome = null;
    target.mLLNoData = null;
  }
}
