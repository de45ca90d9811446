package com.dradano.activity.ttdPay;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the tv_setmoney text to the activity's onViewClicked handler.
 */
public class PersonalDetailAcitivity_ViewBinding$3 extends DebouncingOnClickListener {
  public final PersonalDetailAcitivity_ViewBinding binding;
  public final PersonalDetailAcitivity target;

  public PersonalDetailAcitivity_ViewBinding$3(PersonalDetailAcitivity_ViewBinding binding, PersonalDetailAcitivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
      this.target.onViewClicked(view);
  }
}
