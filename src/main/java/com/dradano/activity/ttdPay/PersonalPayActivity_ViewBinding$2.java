package com.dradano.activity.ttdPay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the tv_pson_chengepaytype text to onViewClicked.
 */
public class PersonalPayActivity_ViewBinding$2 extends DebouncingOnClickListener {
  public final PersonalPayActivity_ViewBinding binding;
  public final PersonalPayActivity target;

  public PersonalPayActivity_ViewBinding$2(PersonalPayActivity_ViewBinding binding, PersonalPayActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
      this.target.onViewClicked(view);
  }
}
