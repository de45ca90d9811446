/*
 * Attaches click handling for three scanner-screen controls (gallery, light and back) on top of
 * the parent scan binding. No activity fields are set here. Each control calls the same
 * onViewClicked, so the activity must tell them apart by the view it receives. The clicked views
 * are stored only so unbind can remove their listeners before unbinding the parent.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.BaseScanActivity_ViewBinding;
import com.dradano.R;

public class ScanProductActivity_ViewBinding extends BaseScanActivity_ViewBinding {
  public ScanProductActivity target;

  public View view2131690997;

  public View view2131690998;

  public View view2131690996;

  @UiThread
  public ScanProductActivity_ViewBinding(ScanProductActivity target) {
    // Uses the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanProductActivity_ViewBinding(final ScanProductActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.mIvGallery, "method 'onViewClicked'");
    view2131690997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass their own view, which is how the shared handler distinguishes
        // gallery, light and back.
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
    view = Utils.findRequiredView(source, R.id.iv_scan_doBack, "method 'onViewClicked'");
    view2131690996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanProductActivity target = this.target;
    // Calling unbind twice throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131690997.setOnClickListener(null);
    view2131690997 = null;
    view2131690998.setOnClickListener(null);
    view2131690998 = null;
    view2131690996.setOnClickListener(null);
    view2131690996 = null;

    // Parent bindings are cleared after this class's listeners.
    super.unbind();
  }
}
