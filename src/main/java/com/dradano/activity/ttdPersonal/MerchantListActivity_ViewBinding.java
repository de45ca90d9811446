/*
 * Binds a MerchantListActivity's RecyclerView and a LinearLayout by id, and nulls both on unbind.
 * The one-argument constructor searches the window's decor view, so the content must already be
 * set.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class MerchantListActivity_ViewBinding implements Unbinder {
  public MerchantListActivity target;

  @UiThread
  public MerchantListActivity_ViewBinding(MerchantListActivity target) {
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(5919, 47243);
  }

  @UiThread
  public MerchantListActivity_ViewBinding(MerchantListActivity target, View source) {
    // The result is ignored, so both lookups below always run, and each throws if its id is absent
    // or has the wrong type.
    InstantFixClassMap.get(5919, 47244);
    this.target = target;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A returned change takes over the call, and the two fields then stay set.
    IncrementalChange change = InstantFixClassMap.get(5919, 47245);
    if (change != null) {
      change._access$dispatch(47245, this);
    } else {
      MerchantListActivity target = this.target;
      // Only one unbind is allowed; target is nulled next, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mListView = null;
      target.mNoData = null;
    }
  }
}
