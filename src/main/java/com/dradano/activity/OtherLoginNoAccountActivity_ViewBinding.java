/*
 * Binds OtherLoginNoAccountActivity's views to its fields with ButterKnife. Three views are only
 * looked up and cast. Five are also given click listeners that all call the activity's
 * onViewClicked. The views with listeners are kept here so that unbind can detach them, and unbind
 * also nulls the activity's fields and can run only once.
 */
package com.dradano.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.ClearEditText;

public class OtherLoginNoAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  public OtherLoginNoAccountActivity target;

  public View view2131689786;
  public View view2131690641;
  public View view2131690701;
  public View view2131690305;
  public View view2131690406;

  @UiThread
  public OtherLoginNoAccountActivity_ViewBinding(OtherLoginNoAccountActivity target) {
    // The decor view is the root for every lookup, so setContentView must have run before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherLoginNoAccountActivity_ViewBinding(final OtherLoginNoAccountActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookup finds the view and casts it in one step. A missing id or a view of another
    // class raises IllegalStateException carrying the quoted field description.
    target.mETPhoneNum = Utils.findRequiredViewAsType(source, R.id.eT_PhoneNum, "field 'mETPhoneNum'", ClearEditText.class);
    target.mETCode = Utils.findRequiredViewAsType(source, R.id.eT_code, "field 'mETCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_CheckCode, "field 'mBtnCheckCode' and method 'onViewClicked'");
    target.mBtnCheckCode = Utils.castView(view, R.id.btn_CheckCode, "field 'mBtnCheckCode'", Button.class);
    view2131689786 = view;
    // Every clickable view forwards to the same onViewClicked, which must branch on the clicked
    // view; debouncing drops a fast second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mETPsw = Utils.findRequiredViewAsType(source, R.id.eT_psw, "field 'mETPsw'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.im_lookpsw, "field 'mImLookpsw' and method 'onViewClicked'");
    target.mImLookpsw = Utils.castView(view, R.id.im_lookpsw, "field 'mImLookpsw'", ImageView.class);
    view2131690641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tV_no_account, "field 'mTVNoAccount' and method 'onViewClicked'");
    target.mTVNoAccount = Utils.castView(view, R.id.tV_no_account, "field 'mTVNoAccount'", TextView.class);
    view2131690701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    view2131690305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tV_TtdProtocol, "field 'mTVTtdProtocol' and method 'onViewClicked'");
    target.mTVTtdProtocol = Utils.castView(view, R.id.tV_TtdProtocol, "field 'mTVTtdProtocol'", TextView.class);
    view2131690406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherLoginNoAccountActivity target = this.target;
    // A second unbind throws, because the first one set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETPhoneNum = null;
    target.mETCode = null;
    target.mBtnCheckCode = null;
    target.mETPsw = null;
    target.mImLookpsw = null;
    target.mTVNoAccount = null;
    target.mBtnSure = null;
    target.mTVTtdProtocol = null;

    // Detaching the listeners releases the anonymous objects that capture the activity, so the
    // views stop keeping it alive.
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131690641.setOnClickListener(null);
    view2131690641 = null;
    view2131690701.setOnClickListener(null);
    view2131690701 = null;
    view2131690305.setOnClickListener(null);
    view2131690305 = null;
    view2131690406.setOnClickListener(null);
    view2131690406 = null;
  }
}
