/*
 * Butter Knife binding for the verification activity. The constructor looks up each view by id in
 * the source view, assigns it to the activity's fields and attaches a debounced click listener to
 * each button. unbind reverses this: it clears the fields and detaches the listeners. It can run
 * only once.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.ClearEditText;

public class CheckDeviceActivity_ViewBinding implements Unbinder {
  private CheckDeviceActivity target;

  private View btnCheckCodeView;
  private View rLSureView;

  @UiThread
  public CheckDeviceActivity_ViewBinding(CheckDeviceActivity target) {
    // Uses the window's decor view as the search root, so every view in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckDeviceActivity_ViewBinding(final CheckDeviceActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The quoted text names the field
    // in that error.
    target.mGroupChatinfo = Utils.findRequiredViewAsType(source, R.id.group_chatinfo, "field 'mGroupChatinfo'", ImageButton.class);
    target.mTVVerifyPhoneNum = Utils.findRequiredViewAsType(source, R.id.tV_VerifyPhoneNum, "field 'mTVVerifyPhoneNum'", TextView.class);
    target.mETCheckCode = Utils.findRequiredViewAsType(source, R.id.eT_CheckCode, "field 'mETCheckCode'", ClearEditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_CheckCode, "field 'mBtnCheckCode' and method 'onViewClicked'");
    target.mBtnCheckCode = Utils.castView(view, R.id.btn_CheckCode, "field 'mBtnCheckCode'", Button.class);
    // Kept so that unbind can detach the listener later.
    btnCheckCodeView = view;
    view.setOnClickListener(new BtnCheckCodeClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.rL_Sure, "field 'mRLSure' and method 'onViewClicked'");
    target.mRLSure = Utils.castView(view, R.id.rL_Sure, "field 'mRLSure'", Button.class);
    rLSureView = view;
    view.setOnClickListener(new RLSureClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckDeviceActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupChatinfo = null;
    target.mTVVerifyPhoneNum = null;
    target.mETCheckCode = null;
    target.mBtnCheckCode = null;
    target.mRLSure = null;

    // Detaching the listeners drops their references to the activity.
    btnCheckCodeView.setOnClickListener(null);
    btnCheckCodeView = null;
    rLSureView.setOnClickListener(null);
    rLSureView = null;
  }
}
