/*
 * Butter Knife binding for SortChildAdapter.ViewHolder. The constructor fills the holder's
 * tV_ThirdChildName from the row view, and unbind clears that field and drops the reference to the
 * holder.
 */
package com.dradano.adapter.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class SortChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SortChildAdapter.ViewHolder target;

  @UiThread
  public SortChildAdapter$ViewHolder_ViewBinding(SortChildAdapter.ViewHolder target, View source) {
    InstantFixClassMap.get(7604, 56786);
    this.target = target;

    // findRequiredViewAsType throws if the row lacks this id or the view is not a TextView.
    target.tV_ThirdChildName = Utils.findRequiredViewAsType(source, R.id.tV_ThirdChildName, "field 'tV_ThirdChildName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When InstantFixClassMap returns a change object, the call is handed to it and the body below
    // is skipped.
    IncrementalChange incrementalChange = InstantFixClassMap.get(7604, 56787);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(56787, this);
      return;
    }

    SortChildAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tV_ThirdChildName = null;
  }
}
