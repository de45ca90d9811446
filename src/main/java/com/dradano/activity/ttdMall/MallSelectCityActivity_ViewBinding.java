/*
 * Binds the single RecyclerView field of MallSelectCityActivity from its layout and clears it
 * again in unbind, after which the base class releases its own bindings.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class MallSelectCityActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public MallSelectCityActivity target;

  @UiThread
  public MallSelectCityActivity_ViewBinding(MallSelectCityActivity target) {
    // With no root given, the decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(6641, 51119);
  }

  @UiThread
  public MallSelectCityActivity_ViewBinding(MallSelectCityActivity target, View source) {
    super(target, source);
    InstantFixClassMap.get(6641, 51120);

    this.target = target;

    // Throws if rcV_MallSelectAdr is missing under the root or is not a RecyclerView.
    target.rcV_MallSelectAdr = Utils.findRequiredViewAsType(source, R.id.rcV_MallSelectAdr, "field 'rcV_MallSelectAdr'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IncrementalChange change = InstantFixClassMap.get(6641, 51121);
    if (change != null) {
      change._access$dispatch(51121, this);
    } else {
      MallSelectCityActivity target = this.target;
      // target is nulled on the first unbind, so a repeated call throws here instead of clearing
      // anything twice.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.target = null;

        target.rcV_MallSelectAdr = null;

        super.unbind();
      }
    }
  }
}
