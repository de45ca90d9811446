/*
 * Forwards clicks on the check-code button to the activity's onViewClicked, extending Butter
 * Knife's debouncing listener, which suppresses rapid repeat clicks before doClick runs.
 */
package com.dradano.activity.ttdPersonal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BtnCheckCodeClickListener extends DebouncingOnClickListener {
  private final CheckDeviceActivity_ViewBinding binding;
  private final CheckDeviceActivity target;

  BtnCheckCodeClickListener(CheckDeviceActivity_ViewBinding binding, CheckDeviceActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0);
  }
}
