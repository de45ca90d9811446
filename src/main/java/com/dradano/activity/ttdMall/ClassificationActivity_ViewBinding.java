/*
 * Finds ClassificationActivity's three required views under a root view and stores them in its
 * fields, and clears those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as the root. The superclass constructor binds the base activity's views
 * first, and super.unbind releases them last.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.Utils;

import com.dradano.R;

public class ClassificationActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  private ClassificationActivity target;

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mChildLinear = Utils.findRequiredViewAsType(source, R.id.mChildLinear, "field 'mChildLinear'", LinearLayout.class);
    target.rcV_Classification = Utils.findRequiredViewAsType(source, R.id.rcV_Classification, "field 'rcV_Classification'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassificationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mChildLinear = null;
    target.rcV_Classification = null;

    super.unbind();
  }
}
