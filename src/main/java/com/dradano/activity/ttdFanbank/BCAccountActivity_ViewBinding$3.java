package com.dradano.activity.ttdFanbank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on mRecharge to the activity's onViewClicked. The debouncing base ignores rapid
 * repeat clicks.
 */
public class BCAccountActivity_ViewBinding$3 extends DebouncingOnClickListener {
  public final BCAccountActivity_ViewBinding this$0;

  public final BCAccountActivity val$target;

  public BCAccountActivity_ViewBinding$3(final BCAccountActivity_ViewBinding binding, final BCAccountActivity target) {
    this$0 = binding;
    val$target = target;
  }

  @Override
  public void doClick(View p0) {
    val$target.onViewClicked(p0);
  }
}
