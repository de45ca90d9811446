package com.dradano.activity.ttdMall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Forwards taps on btn_GoCar to the activity's shared onClick, with the click debouncing of its
 * parent class.
 */
public class GoGatherTogetherSingleActivity_ViewBinding$3 extends DebouncingOnClickListener {
  public final GoGatherTogetherSingleActivity_ViewBinding binding;
  public final GoGatherTogetherSingleActivity target;

  public GoGatherTogetherSingleActivity_ViewBinding$3(GoGatherTogetherSingleActivity_ViewBinding this$0, GoGatherTogetherSingleActivity target) {
    this.binding = this$0;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // If a replacement for doClick is registered, it handles the tap and the forward below is
    // skipped.
    IncrementalChange incrementalChange = InstantFixClassMap.get(6849, 52046);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(52046, this, p0);
      return;
    }
    target.onClick(p0);
  }
}
