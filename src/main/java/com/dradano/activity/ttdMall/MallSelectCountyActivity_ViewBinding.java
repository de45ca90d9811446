/*
 * Bindings for the county page: the constructor looks up the required list view and stores it in
 * the activity, and unbind clears it.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.dradano.R;

public class MallSelectCountyActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  private MallSelectCountyActivity target;

  @UiThread
  public MallSelectCountyActivity_ViewBinding(MallSelectCountyActivity target) {
    // Binds against the window's decor view, so the layout must already be set or the required
    // lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSelectCountyActivity_ViewBinding(MallSelectCountyActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the view is absent or of another type, naming the field
    // in the message.
    target.rcV_MallSelectAdr = Utils.findRequiredViewAsType(source, R.id.rcV_MallSelectAdr, "field 'rcV_MallSelectAdr'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallSelectCountyActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcV_MallSelectAdr = null;

    // Clears this class's own field first, then lets the base binding clear the fields it bound.
    super.unbind();
  }
}
