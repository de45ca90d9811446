/*
 * Binds BargainActivity's product list and empty-state views by ID and type after the base binding
 * has bound its own views. unbind clears those fields before the base class cleans up.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dradano.R;

public class BargainActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public BargainActivity target;

  @UiThread
  public BargainActivity_ViewBinding(BargainActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainActivity_ViewBinding(BargainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rcvBargainProduct = Utils.findRequiredViewAsType(source, R.id.rcV_BargainProduct, "field 'rcvBargainProduct'", RecyclerView.class);
    target.llNoBargain = Utils.findRequiredViewAsType(source, R.id.lL_NoBargain, "field 'llNoBargain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BargainActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvBargainProduct = null;
    target.llNoBargain = null;

    super.unbind();
  }
}
