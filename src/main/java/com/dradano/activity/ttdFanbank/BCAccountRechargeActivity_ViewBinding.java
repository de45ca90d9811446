/*
 * Looks up the views of a BCAccountRechargeActivity inside a root view and stores them in the
 * activity's fields. It attaches click listeners to four of those views, and each listener
 * forwards the click to the activity's onViewClicked. The views that get listeners are also kept
 * in this object's own fields so that unbind can detach the listeners later. The constructor must
 * run before unbind, and unbind may run only once; after it, the activity's view fields are null.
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

public class BCAccountRechargeActivity_ViewBinding implements Unbinder {
  public BCAccountRechargeActivity target;

  /**
   * Holds the type selection view so that unbind can clear its click listener. The next three View
   * fields do the same for the balance pay, UsualJi and LeduiJi rows.
   */
  public View view2131689806;

  public View view2131689812;

  public View view2131689814;

  public View view2131689815;

  @UiThread
  public BCAccountRechargeActivity_ViewBinding(BCAccountRechargeActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BCAccountRechargeActivity_ViewBinding(final BCAccountRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception if the view is missing or has another type. The
    // quoted text is used only in that exception's message, to name the field.
    target.mRechargeTitle = Utils.findRequiredViewAsType(source, R.id.recharge_title, "field 'mRechargeTitle'", TextView.class);
    target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIcon'", ImageView.class);
    target.mBalanceMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'mBalanceMoney'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // A view that needs both a field and a listener is found once as a plain View and then cast.
    // This way the same instance is stored in the field and given the listener below.
    view = Utils.findRequiredView(source, R.id.type_select, "field 'mTypeSelect' and method 'onViewClicked'");
    target.mTypeSelect = Utils.castView(view, R.id.type_select, "field 'mTypeSelect'", LinearLayout.class);
    view2131689806 = view;
    // All four listeners call the same onViewClicked method, so the activity has to tell the
    // clicked view apart by its id.
    view.setOnClickListener(new TypeSelectClickListener(this, target));
    target.mGVCashRecharge = Utils.findRequiredViewAsType(source, R.id.gV_CashRecharge, "field 'mGVCashRecharge'", MyGridView.class);
    target.mETMoney = Utils.findRequiredViewAsType(source, R.id.eT_Money, "field 'mETMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rL_BalancePay, "field 'mRLBalancePay' and method 'onViewClicked'");
    target.mRLBalancePay = Utils.castView(view, R.id.rL_BalancePay, "field 'mRLBalancePay'", RelativeLayout.class);
    view2131689812 = view;
    view.setOnClickListener(new RLBalancePayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rL_UsualJi, "field 'mRLUsualJi' and method 'onViewClicked'");
    target.mRLUsualJi = Utils.castView(view, R.id.rL_UsualJi, "field 'mRLUsualJi'", RelativeLayout.class);
    view2131689814 = view;
    view.setOnClickListener(new RLUsualJiClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rL_LeduiJi, "field 'mRLLeduiJi' and method 'onViewClicked'");
    target.mRLLeduiJi = Utils.castView(view, R.id.rL_LeduiJi, "field 'mRLLeduiJi'", RelativeLayout.class);
    view2131689815 = view;
    view.setOnClickListener(new RLLeduiJiClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BCAccountRechargeActivity target = this.target;
    // The first unbind sets target to null, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding on to views after unbinding.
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

    // Removing each listener drops that listener's reference to the activity, so a view that is
    // still retained no longer keeps the activity reachable.
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689812.setOnClickListener(null);
    view2131689812 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
  }

  /**
   * Forwards clicks on the type selection view to the activity. The debouncing base class calls
   * doClick and drops repeated clicks that arrive in quick succession.
   */
  public static class TypeSelectClickListener extends DebouncingOnClickListener {
    public final BCAccountRechargeActivity_ViewBinding binding;

    public final BCAccountRechargeActivity target;

    public TypeSelectClickListener(final BCAccountRechargeActivity_ViewBinding binding, final BCAccountRechargeActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on the balance pay row to the activity's onViewClicked.
   */
  public static class RLBalancePayClickListener extends DebouncingOnClickListener {
    public final BCAccountRechargeActivity_ViewBinding binding;

    public final BCAccountRechargeActivity target;

    public RLBalancePayClickListener(final BCAccountRechargeActivity_ViewBinding binding, final BCAccountRechargeActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on the UsualJi row to the activity's onViewClicked.
   */
  public static class RLUsualJiClickListener extends DebouncingOnClickListener {
    public final BCAccountRechargeActivity_ViewBinding binding;

    public final BCAccountRechargeActivity target;

    public RLUsualJiClickListener(final BCAccountRechargeActivity_ViewBinding binding, final BCAccountRechargeActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on the LeduiJi row to the activity's onViewClicked.
   */
  public static class RLLeduiJiClickListener extends DebouncingOnClickListener {
    public final BCAccountRechargeActivity_ViewBinding binding;

    public final BCAccountRechargeActivity target;

    public RLLeduiJiClickListener(final BCAccountRechargeActivity_ViewBinding binding, final BCAccountRechargeActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }
}
