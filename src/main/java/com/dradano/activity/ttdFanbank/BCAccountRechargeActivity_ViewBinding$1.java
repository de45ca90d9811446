package com.dradano.activity.ttdFanbank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the type selector. The debouncing base skips rapid repeat taps, so
 * onViewClicked runs once per tap.
 */
public class BCAccountRechargeActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final BCAccountRechargeActivity_ViewBinding this$0;

  public final BCAccountRechargeActivity val$target;

  public BCAccountRechargeActivity_ViewBinding$1(final BCAccountRechargeActivity_ViewBinding this$0, final BCAccountRechargeActivity val$target) {
    this.this$0 = this$0;
    this.val$target = val$target;
  }

  @Override
  public void doClick(View view) {
    val$target.onViewClicked(view);
  }
}
