/*
 * Binds and unbinds AboutActivity's three view fields for ButterKnife. The two-argument
 * constructor looks up each view by id under the given root, and the one-argument form uses the
 * window's decor view as that root. A missing view or one of another type makes
 * findRequiredViewAsType throw. unbind nulls the fields and drops the target reference.
 */
package com.dradano.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mTVNavTitle = Utils.findRequiredViewAsType(source, R.id.tV_NavTitle, "field 'mTVNavTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipyRefresh = Utils.findRequiredViewAsType(source, R.id.swipy_refresh, "field 'mSwipyRefresh'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // The first unbind nulls target before clearing the fields, so calling unbind a second time
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVNavTitle = null;
    target.mRv = null;
    target.mSwipyRefresh = null;
  }
}
