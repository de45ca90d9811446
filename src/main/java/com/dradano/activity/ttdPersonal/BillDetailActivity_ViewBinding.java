/*
 * Binds the activity's button to its field and sends the button's clicks to the activity's
 * onViewClicked through a debouncing listener. unbind later clears both the field and the
 * listener, and it works only once for each binding.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;

  /**
   * Keeps the bound button so that unbind can detach its click listener.
   */
  private View view2131692022;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    // Searches the window's decor view, so the button must sit somewhere in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBtn, "field 'mMBtn' and method 'onViewClicked'");
    target.mMBtn = Utils.castView(view, R.id.mBtn, "field 'mMBtn'", Button.class);
    view2131692022 = view;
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
    BillDetailActivity target = this.target;
    // The first call nulls target, so a second unbind call fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMBtn = null;

    view2131692022.setOnClickListener(null);
    view2131692022 = null;
  }
}
