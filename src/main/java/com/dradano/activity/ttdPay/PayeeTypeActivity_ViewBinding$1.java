package com.dradano.activity.ttdPay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the person row to the activity's onViewClicked.
 */
public class PayeeTypeActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final PayeeTypeActivity_ViewBinding binding;
  public final PayeeTypeActivity target;

  public PayeeTypeActivity_ViewBinding$1(PayeeTypeActivity_ViewBinding binding, PayeeTypeActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
      this.target.onViewClicked(view);
  }
}
