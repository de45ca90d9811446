package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.dradano.R;

/**
 * Binds StoreClassifyActivity's recycler view by id under a source view, after the base binding
 * has run, and clears it again on unbind.
 */
public class StoreClassifyActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public StoreClassifyActivity target;

  @UiThread
  public StoreClassifyActivity_ViewBinding(StoreClassifyActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreClassifyActivity_ViewBinding(StoreClassifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rcV_StoreClassify = Utils.findRequiredViewAsType(source, R.id.rcV_StoreClassify, "field 'rcV_StoreClassify'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreClassifyActivity target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcV_StoreClassify = null;

    super.unbind();
  }
}
