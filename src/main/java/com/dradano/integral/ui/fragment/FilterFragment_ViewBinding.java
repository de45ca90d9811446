/*
 * Connects a FilterFragment to the views of its inflated layout. The constructor looks up each
 * required view under source, stores it in a fragment field, and hooks seven views to the
 * fragment's single onClick method through debouncing listeners. The binding keeps those seven
 * views in its own fields so that unbind() can detach their listeners. It also keeps the target so
 * that unbind() can null every fragment field it set. The constructor must run on the UI thread
 * after the layout exists, and unbind() may run only once per binding.
 */
package com.dradano.integral.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class FilterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind(); a null here is what makes a
   * second unbind() throw.
   */
  public FilterFragment target;

  // Views holding click listeners, released in unbind()
  public View view2131691509;

  public View view2131691514;

  public View view2131691513;

  public View view2131691519;

  public View view2131691523;

  public View view2131691516;

  public View view2131691517;

  /**
   * Each lookup throws if its id is absent under source or the view is not of the requested class,
   * and the error quotes the description string. Construction then stops partway, and fragment
   * fields set before the failing line stay assigned. The parameter is final because the anonymous
   * listeners capture it.
   */
  @UiThread
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    // tvSelCity is both a field and a click source, so it is found once as a plain View, cast to
    // TextView for the field, and the same reference is kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.tv_sel_city, "field 'tvSelCity' and method 'onClick'");
    target.tvSelCity = Utils.castView(view, R.id.tv_sel_city, "field 'tvSelCity'", TextView.class);
    view2131691509 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap reaches onClick once. Every listener here captures the constructor's target
    // rather than this.target, so it keeps the fragment reachable until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the clicked view, which is the only thing
        // that tells the sources apart.
        target.onClick(p0);
      }
    });
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.rgLocation = Utils.findRequiredViewAsType(source, R.id.rg_location, "field 'rgLocation'", RadioGroup.class);
    target.rbSelLocation = Utils.findRequiredViewAsType(source, R.id.rb_sel_location, "field 'rbSelLocation'", RadioButton.class);
    target.rbLocationAddress = Utils.findRequiredViewAsType(source, R.id.rb_LocationAddress, "field 'rbLocationAddress'", RadioButton.class);
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
    target.llClassify = Utils.findRequiredViewAsType(source, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    target.tvSelClassify = Utils.findRequiredViewAsType(source, R.id.tv_sel_classify, "field 'tvSelClassify'", TextView.class);
    target.tvCoinType = Utils.findRequiredViewAsType(source, R.id.tv_coin_type, "field 'tvCoinType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.etMoneyMax = Utils.findRequiredViewAsType(source, R.id.et_money_max, "field 'etMoneyMax'", EditText.class);
    target.etMoneyMin = Utils.findRequiredViewAsType(source, R.id.et_money_min, "field 'etMoneyMin'", EditText.class);
    target.etCurrencyMax = Utils.findRequiredViewAsType(source, R.id.et_currency_max, "field 'etCurrencyMax'", EditText.class);
    target.etCurrencyMin = Utils.findRequiredViewAsType(source, R.id.et_currency_min, "field 'etCurrencyMin'", EditText.class);
    // The shared view variable is reassigned for each clickable view, so its value must be saved
    // in a field before the next lookup overwrites it, or unbind() could not reach that listener.
    view = Utils.findRequiredView(source, R.id.ll_sel_classify, "field 'llSelClassify' and method 'onClick'");
    target.llSelClassify = Utils.castView(view, R.id.ll_sel_classify, "field 'llSelClassify'", LinearLayout.class);
    view2131691514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five clickable views get no fragment field, so the binding's own view field is
    // their only reference here.
    view = Utils.findRequiredView(source, R.id.tv_reLocation, "method 'onClick'");
    view2131691513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_city_back, "method 'onClick'");
    view2131691519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_classify_back, "method 'onClick'");
    view2131691523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    view2131691516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131691517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field assigned in the constructor is nulled here. Adding a lookup there needs
    // a matching line here, or the fragment keeps that view after unbinding.
    target.tvActivity = null;
    target.rvActivity = null;
    target.llActivity = null;
    target.tvSelCity = null;
    target.rvProvince = null;
    target.rvCity = null;
    target.llMain = null;
    target.llCity = null;
    target.rgLocation = null;
    target.rbSelLocation = null;
    target.rbLocationAddress = null;
    target.expandListView = null;
    target.llClassify = null;
    target.tvSelClassify = null;
    target.tvCoinType = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.etMoneyMax = null;
    target.etMoneyMin = null;
    target.etCurrencyMax = null;
    target.etCurrencyMin = null;
    target.llSelClassify = null;

    // Each listener is removed before its field is cleared, because the listener still holds the
    // fragment and an attached view would keep it alive.
    view2131691509.setOnClickListener(null);
    view2131691509 = null;
    view2131691514.setOnClickListener(null);
    view2131691514 = null;
    view2131691513.setOnClickListener(null);
    view2131691513 = null;
    view2131691519.setOnClickListener(null);
    view2131691519 = null;
    view2131691523.setOnClickListener(null);
    view2131691523 = null;
    view2131691516.setOnClickListener(null);
    view2131691516 = null;
    view2131691517.setOnClickListener(null);
    view2131691517 = null;
  }
}
