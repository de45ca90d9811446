/*
 * Connects a ChooseShopActivity to its shop list and its no-data text view. The constructor looks
 * both up by id in the source tree and stores them in the activity. unbind nulls them once and
 * throws if it is called again.
 */
package com.dradano.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class ChooseShopActivity_ViewBinding implements Unbinder {
  public ChooseShopActivity target;

  @UiThread
  public ChooseShopActivity_ViewBinding(ChooseShopActivity target) {
    // Uses the window's decor view as the search root for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseShopActivity_ViewBinding(ChooseShopActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'mRv'", RecyclerView.class);
    target.mTVNoData = Utils.findRequiredViewAsType(source, R.id.tV_NoData, "field 'mTVNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mTVNoData = null;
  }
}
