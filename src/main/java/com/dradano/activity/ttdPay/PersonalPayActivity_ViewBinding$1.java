package com.dradano.activity.ttdPay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the bt_pson_sure button to the activity's onViewClicked.
 */
public class PersonalPayActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final PersonalPayActivity_ViewBinding binding;
  public final PersonalPayActivity target;

  public PersonalPayActivity_ViewBinding$1(PersonalPayActivity_ViewBinding binding, PersonalPayActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
      this.target.onViewClicked(view);
  }
}
