/*
 * Connects SetNewPasswordActivity's fields to its views and its button to onViewClicked. The
 * constructor looks up each id in the source view (the window's decor view by default), casts it
 * into the target field and adds a debouncing click listener. unbind undoes this: it clears the
 * fields and removes the listener, and it may be called only once per binding.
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

import com.dradano.R;
import com.dradano.widget.ClearEditText;

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
  public SetNewPasswordActivity target;

  /**
   * Holds the button itself, so unbind can still remove the listener after the target's field has
   * been cleared.
   */
  public View view2131690305;

  @UiThread
  public SetNewPasswordActivity_ViewBinding(SetNewPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNewPasswordActivity_ViewBinding(final SetNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mTVNavTitle = Utils.findRequiredViewAsType(source, R.id.tV_NavTitle, "field 'mTVNavTitle'", TextView.class);
    target.mETPsw = Utils.findRequiredViewAsType(source, R.id.eT_psw, "field 'mETPsw'", ClearEditText.class);
    target.mETSurepsw = Utils.findRequiredViewAsType(source, R.id.eT_surepsw, "field 'mETSurepsw'", ClearEditText.class);
    // A missing id fails here; the description string names both the field and the method for that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    view2131690305 = view;
    // The debouncing listener drops a rapid second tap, so one quick double tap does not submit
    // the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SetNewPasswordActivity target = this.target;
    // target is nulled just below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVNavTitle = null;
    target.mETPsw = null;
    target.mETSurepsw = null;
    target.mBtnSure = null;

    view2131690305.setOnClickListener(null);
    view2131690305 = null;
  }
}
