package com.dradano.activity.ttdFanbank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the balance row. Debouncing means a quick double tap calls onViewClicked, and
 * so setResult, only once.
 */
public class BCRechargeSelectTypeActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final BCRechargeSelectTypeActivity_ViewBinding this$0;

  public final BCRechargeSelectTypeActivity val$target;

  public BCRechargeSelectTypeActivity_ViewBinding$1(final BCRechargeSelectTypeActivity_ViewBinding this$0, final BCRechargeSelectTypeActivity val$target) {
    this.this$0 = this$0;
    this.val$target = val$target;
  }

  @Override
  public void doClick(View view) {
    val$target.onViewClicked(view);
  }
}
