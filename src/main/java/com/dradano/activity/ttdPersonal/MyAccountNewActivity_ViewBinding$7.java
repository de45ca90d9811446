package com.dradano.activity.ttdPersonal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Handles clicks on R.id.transfer. The debouncing base drops a click that arrives before the
 * previous one is handled.
 */
public class MyAccountNewActivity_ViewBinding$7 extends DebouncingOnClickListener {
  public final MyAccountNewActivity_ViewBinding this$0;
  public final MyAccountNewActivity val$target;
  
  public MyAccountNewActivity_ViewBinding$7(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity activity)
  {
    InstantFixClassMap.get(5866, 47000);
    this.this$0 = binding;
    this.val$target = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    IncrementalChange change = InstantFixClassMap.get(5866, 47001);
    // A present change object takes the click, and the activity is not called.
    if (change != null)
    {
      change._access$dispatch(47001, this, view);
      return;
    }
    this.val$target.onViewClicked(view);
  }
}
