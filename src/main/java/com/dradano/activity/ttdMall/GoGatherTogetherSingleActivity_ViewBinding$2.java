package com.dradano.activity.ttdMall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Forwards taps on rL_Sales to the activity's shared onClick, which receives the tapped view to
 * tell the targets apart.
 */
public class GoGatherTogetherSingleActivity_ViewBinding$2 extends DebouncingOnClickListener {
  public final GoGatherTogetherSingleActivity_ViewBinding binding;
  public final GoGatherTogetherSingleActivity target;

  public GoGatherTogetherSingleActivity_ViewBinding$2(GoGatherTogetherSingleActivity_ViewBinding this$0, GoGatherTogetherSingleActivity target) {
    this.binding = this$0;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // If a replacement for doClick is registered, it handles the tap and the forward below is
    // skipped.
    IncrementalChange incrementalChange = InstantFixClassMap.get(7050, 53180);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(53180, this, p0);
      return;
    }
    target.onClick(p0);
  }
}
