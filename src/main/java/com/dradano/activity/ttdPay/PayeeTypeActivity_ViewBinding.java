/*
 * Connects the two payee-type entries of PayeeTypeActivity to its onViewClicked method and later
 * detaches them. The constructor finds each view in the source tree, keeps it in a field and
 * attaches a debouncing listener. unbind undoes this once, clearing the target and both listeners.
 */
package com.dradano.activity.ttdPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class PayeeTypeActivity_ViewBinding implements Unbinder {
  public PayeeTypeActivity target;

  public View view2131690748;

  public View view2131690750;

  @UiThread
  public PayeeTypeActivity_ViewBinding(PayeeTypeActivity target) {
    // With no explicit source, the activity's whole decor view is searched, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayeeTypeActivity_ViewBinding(final PayeeTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout lacking either entry fails when
    // binding rather than later on a click.
    view = Utils.findRequiredView(source, R.id.ll_payeeType_person, "method 'onViewClicked'");
    view2131690748 = view;
    view.setOnClickListener(new LlPayeeTypePersonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_payeeType_merchant, "method 'onViewClicked'");
    view2131690750 = view;
    view.setOnClickListener(new LlPayeeTypeMerchantClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131690748.setOnClickListener(null);
    view2131690748 = null;
    view2131690750.setOnClickListener(null);
    view2131690750 = null;
  }

  /**
   * Both listener classes forward to the same onViewClicked, which tells the two entries apart by
   * the clicked view's id.
   */
  public static class LlPayeeTypePersonClickListener extends DebouncingOnClickListener {
    public final PayeeTypeActivity_ViewBinding binding;
    public final PayeeTypeActivity target;

    public LlPayeeTypePersonClickListener(PayeeTypeActivity_ViewBinding binding, PayeeTypeActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }

  public static class LlPayeeTypeMerchantClickListener extends DebouncingOnClickListener {
    public final PayeeTypeActivity_ViewBinding binding;
    public final PayeeTypeActivity target;

    public LlPayeeTypeMerchantClickListener(PayeeTypeActivity_ViewBinding binding, PayeeTypeActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.onViewClicked(view);
    }
  }
}
