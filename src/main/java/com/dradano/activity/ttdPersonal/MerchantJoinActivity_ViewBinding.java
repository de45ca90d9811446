/*
 * Binds the views of a MerchantJoinActivity's merchant join form into the activity's fields, and
 * routes six clickable views to its single onViewClicked method. The two-argument constructor
 * looks up each view by id under a root view, casts it to the declared widget type and assigns it
 * to the activity. For each clickable view it also keeps the view in a field of this class, so
 * that unbind can later detach its listener. unbind may run only once: it drops the target, nulls
 * every activity field and removes each listener. unbind and each click handler first ask
 * InstantFixClassMap for an IncrementalChange and, if one comes back, dispatch to it instead of
 * running their own body.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class MerchantJoinActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and nulled by unbind, which treats null here as proof that
   * the bindings were already released.
   */
  public MerchantJoinActivity target;

  /**
   * This field and the five below each keep one clickable view, so that unbind can remove the
   * listener attached in the constructor.
   */
  public View view2131690502;

  public View view2131690504;

  public View view2131690506;

  public View view2131690510;

  public View view2131690514;

  public View view2131689825;

  @UiThread
  public MerchantJoinActivity_ViewBinding(MerchantJoinActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
    // Java requires the delegating call to come first, so this lookup runs only after every view
    // is bound, and its result is ignored.
    InstantFixClassMap.get(5937, 47331);
  }

  @UiThread
  public MerchantJoinActivity_ViewBinding(final MerchantJoinActivity target, View source) {
    // The result is not checked, so the constructor always runs its own binding body.
    InstantFixClassMap.get(5937, 47332);
    this.target = target;
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mTVNavTitle = Utils.findRequiredViewAsType(source, R.id.tV_NavTitle, "field 'mTVNavTitle'", TextView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", EditText.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", EditText.class);
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'mGoodName'", EditText.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    // The lookup and the cast are split here so that the same view object can be stored in
    // mSelectType and also kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.select_type, "field 'mSelectType' and method 'onViewClicked'");
    target.mSelectType = Utils.castView(view, R.id.select_type, "field 'mSelectType'", LinearLayout.class);
    // Kept so that unbind can detach the listener attached below.
    view2131690502 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(5928, 47284);
      }

      @Override
      public void doClick(View p0) {
        // If a change is returned for this method, the click is sent to it and onViewClicked is
        // skipped; otherwise the activity handles the click.
        IncrementalChange change = InstantFixClassMap.get(5928, 47285);
        if (change != null) {
          change._access$dispatch(47285, this, p0);
        } else {
          // All six clickable views share onViewClicked, which gets the clicked view so that it
          // can tell them apart.
          target.onViewClicked(p0);
        }
      }
    });
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_area, "field 'mSelectArea' and method 'onViewClicked'");
    target.mSelectArea = Utils.castView(view, R.id.select_area, "field 'mSelectArea'", LinearLayout.class);
    view2131690504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(5849, 46930);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(5849, 46931);
        if (change != null) {
          change._access$dispatch(46931, this, p0);
        } else {
          // Same dispatch as the other handlers; only the InstantFixClassMap keys differ.
          target.onViewClicked(p0);
        }
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_address, "field 'mSelectAddress' and method 'onViewClicked'");
    target.mSelectAddress = Utils.castView(view, R.id.select_address, "field 'mSelectAddress'", LinearLayout.class);
    view2131690506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(5908, 47212);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(5908, 47213);
        if (change != null) {
          change._access$dispatch(47213, this, p0);
        } else {
          target.onViewClicked(p0);
        }
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    // The code button is bound both as a Button field and as a click source, like the three
    // selector layouts above it.
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_getCode, "field 'mBtnGetCode'", Button.class);
    view2131690510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(5794, 46616);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(5794, 46617);
        if (change != null) {
          change._access$dispatch(46617, this, p0);
        } else {
          target.onViewClicked(p0);
        }
      }
    });
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mVerifyCode'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    // The text view mXieYi is clickable too; mCheckBox, bound just above, gets no listener here.
    view = Utils.findRequiredView(source, R.id.xie_yi, "field 'mXieYi' and method 'onViewClicked'");
    target.mXieYi = Utils.castView(view, R.id.xie_yi, "field 'mXieYi'", TextView.class);
    view2131690514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(5873, 47043);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(5873, 47044);
        if (change != null) {
          change._access$dispatch(47044, this, p0);
        } else {
          target.onViewClicked(p0);
        }
      }
    });
    target.mCheckLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'mCheckLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131689825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(5777, 46514);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(5777, 46515);
        if (change != null) {
          change._access$dispatch(46515, this, p0);
        } else {
          target.onViewClicked(p0);
        }
      }
    });
    // mBtnUn is bound but gets no listener, so unbind does not keep or clear a click source for
    // it.
    target.mBtnUn = Utils.findRequiredViewAsType(source, R.id.btn_un, "field 'mBtnUn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a change is returned, unbind does nothing itself, and the fields and listeners stay in
    // place.
    IncrementalChange change = InstantFixClassMap.get(5937, 47333);
    if (change != null) {
      change._access$dispatch(47333, this);
    } else {
      MerchantJoinActivity target = this.target;
      // A second call fails fast instead of nulling fields on an activity that was already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleared before the fields, so that the check above rejects any later call.
      this.target = null;

      // Every field set in the constructor is nulled, so the activity no longer holds the views.
      target.mTVNavTitle = null;
      target.mCompanyName = null;
      target.mStoreName = null;
      target.mGoodName = null;
      target.mType = null;
      target.mSelectType = null;
      target.mArea = null;
      target.mSelectArea = null;
      target.mAddress = null;
      target.mSelectAddress = null;
      target.mName = null;
      target.mPhone = null;
      target.mBtnGetCode = null;
      target.mVerifyCode = null;
      target.mCheckBox = null;
      target.mXieYi = null;
      target.mCheckLayout = null;
      target.mBtnSubmit = null;
      target.mBtnUn = null;

      // Each listener is removed before its reference is dropped, so the views stop calling into
      // the activity through listeners that capture target.
      view2131690502.setOnClickListener(null);
      view2131690502 = null;
      view2131690504.setOnClickListener(null);
      view2131690504 = null;
      view2131690506.setOnClickListener(null);
      view2131690506 = null;
      view2131690510.setOnClickListener(null);
      view2131690510 = null;
      view2131690514.setOnClickListener(null);
      view2131690514 = null;
      view2131689825.setOnClickListener(null);
      view2131689825 = null;
    }
  }
}
