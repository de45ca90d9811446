package com.dradano.activity.ttdMall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Forwards confirm-button taps to the activity's onClick, with the click debouncing of its parent
 * class.
 */
public class GiftChoiceActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final GiftChoiceActivity_ViewBinding binding;
  public final GiftChoiceActivity target;

  public GiftChoiceActivity_ViewBinding$1(GiftChoiceActivity_ViewBinding this$0, GiftChoiceActivity target) {
    this.binding = this$0;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    // If a replacement for doClick is registered, it runs instead and the forward below is
    // skipped.
    IncrementalChange incrementalChange = InstantFixClassMap.get(6756, 51666);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(51666, this, p0);
      return;
    }
    target.onClick(p0);
  }
}
