package com.dradano.payHome.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

class InputCodeVerifyActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final InputCodeVerifyActivity_ViewBinding binding;

  final InputCodeVerifyActivity target;

  InputCodeVerifyActivity_ViewBinding$1(InputCodeVerifyActivity_ViewBinding binding,
                                        InputCodeVerifyActivity activity) {
    super();
    InstantFixClassMap.get(8283, 61889);
    this.binding = binding;
    target = activity;
  }

  @Override
  public void doClick(View view) {
    IncrementalChange change = InstantFixClassMap.get(8283, 61890);
    if (change != null) {
      change._access$dispatch(61890, this, view);
      return;
    }
    target.onViewClicked(view);
  }
}
