package com.dradano.activity.ttdFanbank;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the ji row. It is debounced like the balance row, so each tap sends at most
 * one result.
 */
public class BCRechargeSelectTypeActivity_ViewBinding$2 extends DebouncingOnClickListener {
  public final BCRechargeSelectTypeActivity_ViewBinding this$0;

  public final BCRechargeSelectTypeActivity val$target;

  public BCRechargeSelectTypeActivity_ViewBinding$2(final BCRechargeSelectTypeActivity_ViewBinding this$0, final BCRechargeSelectTypeActivity val$target) {
    this.this$0 = this$0;
    this.val$target = val$target;
  }

  @Override
  public void doClick(View view) {
    val$target.onViewClicked(view);
  }
}
