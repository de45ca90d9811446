/*
 * Connects three views in the given root to the activity's single onViewClicked handler: the back
 * control, the light control and the verify button. Each listener is debounced and forwards the
 * clicked view, so the activity tells the three apart by the view it receives. The references are
 * kept only so that unbind can detach the listeners again.
 */
package com.dradano.payHome.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.BaseScanActivity_ViewBinding;
import com.dradano.R;

public class ScanVerifyTicketActivity_ViewBinding extends BaseScanActivity_ViewBinding {
  private ScanVerifyTicketActivity target;

  private View view2131691156;

  private View view2131690998;

  private View view2131691158;

  @UiThread
  public ScanVerifyTicketActivity_ViewBinding(ScanVerifyTicketActivity target) {
    // With no root given, views are looked up under the window's decor view, so the activity's
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanVerifyTicketActivity_ViewBinding(final ScanVerifyTicketActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root; the text names the bound method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.doBack, "method 'onViewClicked'");
    view2131691156 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvLight, "method 'onViewClicked'");
    view2131690998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_verify, "method 'onViewClicked'");
    view2131691158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding works only once; the null target marks a second call, which throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching each listener drops the view's reference to the anonymous listener and, through
    // it, to the activity.
    view2131691156.setOnClickListener(null);
    view2131691156 = null;
    view2131690998.setOnClickListener(null);
    view2131690998 = null;
    view2131691158.setOnClickListener(null);
    view2131691158 = null;

    // The parent's bindings are cleared after this class's own.
    super.unbind();
  }
}
