/*
 * Binds the views of a ScreenFragment layout to the fragment's fields and releases them again, in
 * the Butter Knife Unbinder pattern. The constructor looks up each view by id inside the given
 * source view and stores it in the matching fragment field. unbind clears those same nine fields
 * and this object's own reference. Each binding instance is therefore meant to be unbound once,
 * after it has been constructed.
 */
package com.dradano.activity.ttdPersonal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class ScreenFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. The constructor sets it and unbind nulls it, and unbind uses
   * that null to detect a second call.
   */
  public ScreenFragment target;

  @UiThread
  public ScreenFragment_ViewBinding(ScreenFragment target, View source) {
    // The result of this lookup is ignored, unlike in unbind, so the constructor always runs its
    // own body.
    InstantFixClassMap.get(6022, 47777);
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is absent from source or the view is
    // not of the given class. The quoted field name only labels that error.
    target.mRlScreenSelectTime =
        Utils.findRequiredViewAsType(source, R.id.rl_screen_select_time, "field 'mRlScreenSelectTime'", RelativeLayout.class);
    target.mTvScreenTime =
        Utils.findRequiredViewAsType(source, R.id.tv_screen_time, "field 'mTvScreenTime'", TextView.class);
    target.mTvScreenAll =
        Utils.findRequiredViewAsType(source, R.id.tv_screen_all, "field 'mTvScreenAll'", TextView.class);
    target.mTvScreenEarnings =
        Utils.findRequiredViewAsType(source, R.id.tv_screen_earnings, "field 'mTvScreenEarnings'", TextView.class);
    target.mTvScreenExpend =
        Utils.findRequiredViewAsType(source, R.id.tv_screen_expend, "field 'mTvScreenExpend'", TextView.class);
    target.mTvScreenGone =
        Utils.findRequiredViewAsType(source, R.id.tv_screen_gone, "field 'mTvScreenGone'", TextView.class);
    target.mBtScreenReset =
        Utils.findRequiredViewAsType(source, R.id.bt_screen_reset, "field 'mBtScreenReset'", Button.class);
    target.mTvOverTime =
        Utils.findRequiredViewAsType(source, R.id.tv_screen_overTime, "field 'mTvOverTime'", TextView.class);
    target.mRlOverTime =
        Utils.findRequiredViewAsType(source, R.id.rl_screen_select_overTime, "field 'mRlOverTime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When the lookup returns a change object, the call is handed to it and the clearing below is
    // skipped.
    final IncrementalChange change = InstantFixClassMap.get(6022, 47778);
    if (change != null) {
      change._access$dispatch(47778, this);
      return;
    }

    ScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind reaches the exception above
    // instead of nulling fields again.
    this.target = null;

    target.mRlScreenSelectTime = null;
    target.mTvScreenTime = null;
    target.mTvScreenAll = null;
    target.mTvScreenEarnings = null;
    target.mTvScreenExpend = null;
    target.mTvScreenGone = null;
    target.mBtScreenReset = null;
    target.mTvOverTime = null;
    target.mRlOverTime = null;
  }
}
