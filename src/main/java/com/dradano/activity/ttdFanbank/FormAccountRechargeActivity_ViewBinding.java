/*
 * Wires a FormAccountRechargeActivity to its layout through Butter Knife. The two-argument
 * constructor finds ten views under a root view and stores each in an activity field. It gives
 * four of them a debouncing click listener that forwards to the activity's single onViewClicked
 * method. unbind reverses this exactly once, nulling the activity fields and detaching the four
 * listeners held in this class's view fields.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.MyGridView;

public class FormAccountRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  public FormAccountRechargeActivity target;

  /**
   * Each of these four view fields keeps a clicked view so unbind can remove its listener, because
   * the listeners capture target and would otherwise keep the activity reachable from the views.
   */
  public View view2131689806;

  public View view2131689812;

  public View view2131689814;

  public View view2131689815;

  @UiThread
  public FormAccountRechargeActivity_ViewBinding(FormAccountRechargeActivity target) {
    // Searches from the window's decor view, so the content layout must already be set on the
    // window, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormAccountRechargeActivity_ViewBinding(final FormAccountRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRechargeTitle = Utils.findRequiredViewAsType(source, R.id.recharge_title, "field 'mRechargeTitle'", TextView.class);
    target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIcon'", ImageView.class);
    target.mBalanceMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'mBalanceMoney'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // findRequiredView throws IllegalStateException, quoting the field and method text given here,
    // when the id is absent, so a layout missing a bound view fails at bind time rather than later
    // through a null field.
    view = Utils.findRequiredView(source, R.id.type_select, "field 'mTypeSelect' and method 'onViewClicked'");
    target.mTypeSelect = Utils.castView(view, R.id.type_select, "field 'mTypeSelect'", LinearLayout.class);
    view2131689806 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so a second
    // click arriving before that flag is re-enabled on the next main-thread pass is dropped; all
    // four listeners call the same onViewClicked, which receives the clicked view as p0 to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view under this id must be a MyGridView or a subclass of it; any other class makes the
    // lookup throw.
    target.mGVCashRecharge = Utils.findRequiredViewAsType(source, R.id.gV_CashRecharge, "field 'mGVCashRecharge'", MyGridView.class);
    target.mETMoney = Utils.findRequiredViewAsType(source, R.id.eT_Money, "field 'mETMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rL_BalancePay, "field 'mRLBalancePay' and method 'onViewClicked'");
    target.mRLBalancePay = Utils.castView(view, R.id.rL_BalancePay, "field 'mRLBalancePay'", RelativeLayout.class);
    view2131689812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_UsualJi, "field 'mRLUsualJi' and method 'onViewClicked'");
    target.mRLUsualJi = Utils.castView(view, R.id.rL_UsualJi, "field 'mRLUsualJi'", RelativeLayout.class);
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rL_LeduiJi, "field 'mRLLeduiJi' and method 'onViewClicked'");
    target.mRLLeduiJi = Utils.castView(view, R.id.rL_LeduiJi, "field 'mRLLeduiJi'", RelativeLayout.class);
    view2131689815 = view;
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
    FormAccountRechargeActivity target = this.target;
    // A repeated unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeTitle = null;
    target.mTypeIcon = null;
    target.mBalanceMoney = null;
    target.mTitle = null;
    target.mTypeSelect = null;
    target.mGVCashRecharge = null;
    target.mETMoney = null;
    target.mRLBalancePay = null;
    target.mRLUsualJi = null;
    target.mRLLeduiJi = null;

    // All four views were assigned in the constructor, so they are non-null here after one bind
    // and before unbind has run.
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
  }
}
