/*
 * Binds OrderSelectShipAddressActivity's address list and empty-state layout to their ids, and
 * sets them back to null on unbind.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class OrderSelectShipAddressActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public OrderSelectShipAddressActivity target;

  @UiThread
  public OrderSelectShipAddressActivity_ViewBinding(OrderSelectShipAddressActivity target) {
    // The one-argument form searches for the views under the activity's decor view.
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(6882, 52213);
  }

  @UiThread
  public OrderSelectShipAddressActivity_ViewBinding(OrderSelectShipAddressActivity target,
      View source) {
    super(target, source);
    InstantFixClassMap.get(6882, 52214);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at bind time rather than later in use.
    target.rcV_ShipAddress = Utils.findRequiredViewAsType(source, R.id.rcV_ShipAddress, "field 'rcV_ShipAddress'", RecyclerView.class);
    target.lL_NoAdr = Utils.findRequiredViewAsType(source, R.id.lL_NoAdr, "field 'lL_NoAdr'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncrementalChange change = InstantFixClassMap.get(6882, 52215);
    if (change != null) {
      change._access$dispatch(52215, this);
      return;
    }
    OrderSelectShipAddressActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) {
       throw new IllegalStateException("Bindings already cleared.");
     }
     // target is cleared before the fields so that a repeated call hits the check above.
     this.target = null;

     target.rcV_ShipAddress = null;
     target.lL_NoAdr = null;

     // super.unbind runs last, so the base binding releases its own fields after these.
     super.unbind();
  }
}
