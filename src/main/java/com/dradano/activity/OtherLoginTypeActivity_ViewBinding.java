/*
 * Binds the login activity's views to its fields and sends clicks on four of them to one handler,
 * then clears both on request. The two-argument constructor looks up each view by id in the given
 * root and casts it to the field's type. For the check-code button, the no-account text, the
 * confirm button and the protocol text, it also keeps the view in a field and attaches a
 * debouncing listener that calls target.onViewClicked. unbind may run once after construction: it
 * nulls the target's view fields, then uses the kept views to detach the listeners.
 */
package com.dradano.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.widget.ClearEditText;

public class OtherLoginTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the bindings are already cleared
   * and a second unbind throws.
   */
  public OtherLoginTypeActivity target;

  /**
   * Views that received a click listener, kept only so unbind can detach them; each holds the view
   * found for the id assigned to it in the constructor.
   */
  public View view2131689786;
  public View view2131690701;
  public View view2131690305;
  public View view2131690406;

  @UiThread
  public OtherLoginTypeActivity_ViewBinding(OtherLoginTypeActivity target) {
    // The window's decor view is the search root, so any view in the activity's inflated layout
    // can be found.
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(6474, 50124);
  }

  @UiThread
  public OtherLoginTypeActivity_ViewBinding(final OtherLoginTypeActivity target, View source) {
    // Each required lookup throws if source has no view with that id or the view is not of the
    // cast type, so a layout missing one of these views fails here instead of later on a null
    // field.
    InstantFixClassMap.get(6474, 50125);
    this.target = target;

    View view;
    target.mETPhoneNum = Utils.findRequiredViewAsType(source, R.id.eT_PhoneNum, "field 'mETPhoneNum'", ClearEditText.class);
    target.mETCode = Utils.findRequiredViewAsType(source, R.id.eT_code, "field 'mETCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_CheckCode, "field 'mBtnCheckCode' and method 'onViewClicked'");
    target.mBtnCheckCode = Utils.castView(view, R.id.btn_CheckCode, "field 'mBtnCheckCode'", Button.class);
    view2131689786 = view;
    // The debouncing base class drops rapid repeat clicks and calls doClick only for the ones it
    // accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(5747, 46405);
      }

      @Override
      public void doClick(View p0) {
        // If a replacement is registered for this method, it handles the click and the forwarding
        // below is skipped; the same check guards the other methods in both files.
        IncrementalChange change = InstantFixClassMap.get(5747, 46406);
        if (change != null) {
          change._access$dispatch(46406, this, p0);
          return;
        }
        // All four listeners call the same handler, so it must tell the views apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.mETPsw = Utils.findRequiredViewAsType(source, R.id.eT_psw, "field 'mETPsw'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tV_no_account, "field 'mTVNoAccount' and method 'onViewClicked'");
    target.mTVNoAccount = Utils.castView(view, R.id.tV_no_account, "field 'mTVNoAccount'", TextView.class);
    view2131690701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6172, 48454);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(6172, 48455);
        if (change != null) {
          change._access$dispatch(48455, this, p0);
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    view2131690305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(5750, 46414);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(5750, 46415);
        if (change != null) {
          change._access$dispatch(46415, this, p0);
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tV_TtdProtocol, "field 'mTVTtdProtocol' and method 'onViewClicked'");
    target.mTVTtdProtocol = Utils.castView(view, R.id.tV_TtdProtocol, "field 'mTVTtdProtocol'", TextView.class);
    view2131690406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6183, 48479);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(6183, 48480);
        if (change != null) {
          change._access$dispatch(48480, this, p0);
          return;
        }
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange change = InstantFixClassMap.get(6474, 50126);
    if (change != null) {
      change._access$dispatch(50126, this);
      return;
    }
    OtherLoginTypeActivity target = this.target;
    // Guards against a second call, since the target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields are nulled, so any later call reaches the guard above.
    this.target = null;

    target.mETPhoneNum = null;
    target.mETCode = null;
    target.mBtnCheckCode = null;
    target.mETPsw = null;
    target.mTVNoAccount = null;
    target.mBtnSure = null;
    target.mTVTtdProtocol = null;

    // Removing each listener drops the reference from the view back to the target that the
    // anonymous listener holds.
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131690701.setOnClickListener(null);
    view2131690701 = null;
    view2131690305.setOnClickListener(null);
    view2131690305 = null;
    view2131690406.setOnClickListener(null);
    view2131690406 = null;
  }
}
