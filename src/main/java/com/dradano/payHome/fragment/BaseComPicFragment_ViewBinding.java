/*
 * Fills the two bound view fields of BaseComPicFragment from the inflated view and clears them
 * again on unbind.
 */
package com.dradano.payHome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class BaseComPicFragment_ViewBinding implements Unbinder {
  public BaseComPicFragment target;

  @UiThread
  public BaseComPicFragment_ViewBinding(BaseComPicFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the field
    // text is used in the error message.
    target.mRvCompic = Utils.findRequiredViewAsType(source, R.id.rv_compic, "field 'mRvCompic'", RecyclerView.class);
    target.mRlCompicError = Utils.findRequiredViewAsType(source, R.id.rl_compic_error, "field 'mRlCompicError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseComPicFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCompic = null;
    target.mRlCompicError = null;
  }
}
