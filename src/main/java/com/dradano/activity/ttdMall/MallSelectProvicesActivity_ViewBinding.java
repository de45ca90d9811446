/*
 * Bindings for the province page: the constructor finds the required list view and assigns it to
 * the activity, and unbind sets it back to null.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.dradano.R;

public class MallSelectProvicesActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  private MallSelectProvicesActivity target;

  @UiThread
  public MallSelectProvicesActivity_ViewBinding(MallSelectProvicesActivity target) {
    // Uses the window's decor view as the root, so the layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSelectProvicesActivity_ViewBinding(MallSelectProvicesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout or the view is not a RecyclerView.
    target.rcV_MallSelectAdr = Utils.findRequiredViewAsType(source, R.id.rcV_MallSelectAdr, "field 'rcV_MallSelectAdr'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallSelectProvicesActivity target = this.target;
    // A second unbind fails fast with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcV_MallSelectAdr = null;

    // This class's field is cleared before the base binding releases its own.
    super.unbind();
  }
}
