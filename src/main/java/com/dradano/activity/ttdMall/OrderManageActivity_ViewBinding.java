/*
 * Binds OrderManageActivity's views. The constructor first runs the base binding, then finds the
 * share button, tab layout and view pager under the given root and stores them in the activity's
 * fields. unbind nulls those fields, then lets the base binding clear its own target. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.dradano.R;

public class OrderManageActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public OrderManageActivity target;

  @UiThread
  public OrderManageActivity_ViewBinding(OrderManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManageActivity_ViewBinding(final OrderManageActivity target, View source) {
    // The base binding must run first; it keeps its own reference to the same target.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.ibShareIcon = Utils.findRequiredViewAsType(source, R.id.iB_ShareIcon, "field 'ibShareIcon'", ImageButton.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderManageActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibShareIcon = null;
    target.tab = null;
    target.viewPager = null;

    // Called last, after this class has cleared its own fields.
    super.unbind();
  }
}
