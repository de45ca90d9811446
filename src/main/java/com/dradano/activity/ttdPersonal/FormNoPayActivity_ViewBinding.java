/*
 * Binds FormNoPayActivity's recharge button and top-bar text view, and sends recharge clicks to
 * the activity's onViewClicked. The recharge view is kept in a field so unbind can remove its
 * click listener as well as clear both activity fields. Unbinding a second time throws, because
 * target is set to null on the first call.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class FormNoPayActivity_ViewBinding implements Unbinder {
  public FormNoPayActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  public View viewRecharge;

  @UiThread
  public FormNoPayActivity_ViewBinding(FormNoPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormNoPayActivity_ViewBinding(final FormNoPayActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; the message names both, so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'mRecharge' and method 'onViewClicked'");
    target.mRecharge = Utils.castView(view, R.id.recharge, "field 'mRecharge'", Button.class);
    viewRecharge = view;
    // The debouncing listener drops further clicks that arrive before the first one is handled, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_More, "field 'mTvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormNoPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecharge = null;
    target.mTvMore = null;

    // The listener is removed so the button no longer calls into the activity after unbinding.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
