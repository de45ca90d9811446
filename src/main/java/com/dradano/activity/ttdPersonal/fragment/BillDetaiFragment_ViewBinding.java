package com.dradano.activity.ttdPersonal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.LazyViewPager;

/**
 * Unbinder that connects BillDetaiFragment's annotated fields to its layout. The constructor,
 * reached through ButterKnife.bind in onCreateView, looks up each view id in the inflated view and
 * assigns it to the matching public field. unbind, reached from onDestroyView, clears those fields
 * so the fragment stops holding the destroyed views.
 */
public class BillDetaiFragment_ViewBinding implements Unbinder {
  public BillDetaiFragment target;

  @UiThread
  public BillDetaiFragment_ViewBinding(BillDetaiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different class; the
    // quoted field name appears in that error.
    target.mTVCash = Utils.findRequiredViewAsType(source, R.id.tV_Cash, "field 'mTVCash'", TextView.class);
    // Plain View fields need only presence, not a type check.
    target.mVCash = Utils.findRequiredView(source, R.id.v_Cash, "field 'mVCash'");
    target.mRLCash = Utils.findRequiredViewAsType(source, R.id.rL_Cash, "field 'mRLCash'", RelativeLayout.class);
    target.mTVBindCash = Utils.findRequiredViewAsType(source, R.id.tV_BindCash, "field 'mTVBindCash'", TextView.class);
    target.mVBindCash = Utils.findRequiredView(source, R.id.v_BindCash, "field 'mVBindCash'");
    target.mRLBindCash = Utils.findRequiredViewAsType(source, R.id.rL_BindCash, "field 'mRLBindCash'", RelativeLayout.class);
    target.mVCoin = Utils.findRequiredView(source, R.id.v_Coin, "field 'mVCoin'");
    target.mTVCoin = Utils.findRequiredViewAsType(source, R.id.tV_Coin, "field 'mTVCoin'", TextView.class);
    target.mRLCoin = Utils.findRequiredViewAsType(source, R.id.rL_Coin, "field 'mRLCoin'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", LazyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetaiFragment target = this.target;
    // A null target means unbind already ran, so repeated calls fail loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binder itself no longer
    // references the fragment.
    this.target = null;

    target.mTVCash = null;
    target.mVCash = null;
    target.mRLCash = null;
    target.mTVBindCash = null;
    target.mVBindCash = null;
    target.mRLBindCash = null;
    target.mVCoin = null;
    target.mTVCoin = null;
    target.mRLCoin = null;
    target.mViewPager = null;
  }
}
