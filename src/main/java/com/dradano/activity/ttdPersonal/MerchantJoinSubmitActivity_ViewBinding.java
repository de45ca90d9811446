/*
 * Looks up eleven TextViews by id under a root view and stores them in a
 * MerchantJoinSubmitActivity's fields; unbind nulls the same fields and then the target. No
 * listeners are attached, so unbind only has references to clear.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class MerchantJoinSubmitActivity_ViewBinding implements Unbinder {
  public MerchantJoinSubmitActivity target;

  @UiThread
  public MerchantJoinSubmitActivity_ViewBinding(MerchantJoinSubmitActivity target) {
    // The window's decor view is the root, so the activity's content must be set before this runs,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
    // Runs after the delegating constructor has already bound every view, and its result is
    // ignored.
    InstantFixClassMap.get(6114, 48201);
  }

  @UiThread
  public MerchantJoinSubmitActivity_ViewBinding(MerchantJoinSubmitActivity target, View source) {
    // The result is not checked, so the binding below always runs.
    InstantFixClassMap.get(6114, 48202);
    this.target = target;
    // Each lookup throws if its id is absent or the view is not a TextView, and the error names
    // the field.
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mZoneName = Utils.findRequiredViewAsType(source, R.id.zone_name, "field 'mZoneName'", TextView.class);
    target.mZongPhone = Utils.findRequiredViewAsType(source, R.id.zong_phone, "field 'mZongPhone'", TextView.class);
    target.mPartnerPerson = Utils.findRequiredViewAsType(source, R.id.partner_person, "field 'mPartnerPerson'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If a change is returned, it handles the call and the fields stay bound.
    IncrementalChange change = InstantFixClassMap.get(6114, 48203);
    if (change != null) {
      change._access$dispatch(48203, this);
    } else {
      MerchantJoinSubmitActivity target = this.target;
      // A second unbind throws instead of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleared first, so that any later call is rejected by the check above.
      this.target = null;

      target.mCompanyName = null;
      target.mStoreName = null;
      target.mGoodName = null;
      target.mType = null;
      target.mArea = null;
      target.mAddress = null;
      target.mName = null;
      target.mPhone = null;
      target.mZoneName = null;
      target.mZongPhone = null;
      target.mPartnerPerson = null;
    }
  }
}
