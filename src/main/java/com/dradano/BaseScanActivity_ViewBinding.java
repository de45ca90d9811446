/*
 * Binds views for BaseScanActivity: the constructor looks up mIvGallery in the given view (by
 * default the window's decor view) and assigns it to mMIvGallery. unbind clears that field and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.dradano;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseScanActivity_ViewBinding implements Unbinder {
  public BaseScanActivity target;

  @UiThread
  public BaseScanActivity_ViewBinding(BaseScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseScanActivity_ViewBinding(BaseScanActivity target, View source) {
    this.target = target;

    target.mMIvGallery = Utils.findRequiredViewAsType(source, R.id.mIvGallery, "field 'mMIvGallery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMIvGallery = null;
  }
}
