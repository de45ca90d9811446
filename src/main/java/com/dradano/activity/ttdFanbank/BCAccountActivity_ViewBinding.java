/*
 * Connects the account screen's fields to its layout views and sends taps on five of those views
 * to the activity. The constructor looks up each required view inside a source view, stores it on
 * the activity and keeps its own reference to every clickable view. unbind() later clears the
 * activity's fields and removes the click listeners, so the constructor must run before unbind(),
 * and unbind() may run only once.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class BCAccountActivity_ViewBinding implements Unbinder {
  public BCAccountActivity target;

  public View view2131689796;

  public View view2131689793;

  public View view2131689798;

  public View view2131689799;

  public View view2131692398;

  @UiThread
  public BCAccountActivity_ViewBinding(BCAccountActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found. This only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BCAccountActivity_ViewBinding(final BCAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mTVCashMoney = Utils.findRequiredViewAsType(source, R.id.tV_CashMoney, "field 'mTVCashMoney'", TextView.class);
    target.mTVBindCash = Utils.findRequiredViewAsType(source, R.id.tV_BindCash, "field 'mTVBindCash'", TextView.class);
    // The view is fetched once as a plain View and then cast. That one reference gets both the
    // activity field and the click listener.
    view = Utils.findRequiredView(source, R.id.rL_BindBalance, "field 'mRLBindBalance' and method 'onViewClicked'");
    target.mRLBindBalance = Utils.castView(view, R.id.rL_BindBalance, "field 'mRLBindBalance'", RelativeLayout.class);
    view2131689796 = view;
    // The listener keeps a reference to the activity, so the view keeps the activity reachable
    // until unbind() removes the listener.
    view.setOnClickListener(new RLBindBalanceClickListener(this, target));
    target.mTVFansMoney = Utils.findRequiredViewAsType(source, R.id.tV_fans_money, "field 'mTVFansMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rL_fans_balance, "field 'mRLFansBalance' and method 'onViewClicked'");
    target.mRLFansBalance = Utils.castView(view, R.id.rL_fans_balance, "field 'mRLFansBalance'", RelativeLayout.class);
    view2131689793 = view;
    view.setOnClickListener(new RLFansBalanceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.recharge, "field 'mRecharge' and method 'onViewClicked'");
    target.mRecharge = Utils.castView(view, R.id.recharge, "field 'mRecharge'", LinearLayout.class);
    view2131689798 = view;
    view.setOnClickListener(new RechargeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", LinearLayout.class);
    view2131689799 = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_More, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_More, "field 'mTvMore'", TextView.class);
    view2131692398 = view;
    view.setOnClickListener(new TvMoreClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BCAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVCashMoney = null;
    target.mTVBindCash = null;
    target.mRLBindBalance = null;
    target.mTVFansMoney = null;
    target.mRLFansBalance = null;
    target.mRecharge = null;
    target.mSubmit = null;
    target.mTvMore = null;

    // Each listener must be removed before its view field is set to null. Otherwise there is no
    // reference left to call setOnClickListener on.
    view2131689796.setOnClickListener(null);
    view2131689796 = null;
    view2131689793.setOnClickListener(null);
    view2131689793 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131692398.setOnClickListener(null);
    view2131692398 = null;
  }

  /**
   * DebouncingOnClickListener, from ButterKnife, drops taps that follow too closely and passes
   * accepted ones to doClick. All five listener classes call the same target.onViewClicked with
   * the tapped view, so any different handling per view has to come from that view argument.
   */
  public static class RLBindBalanceClickListener extends DebouncingOnClickListener {
    public final BCAccountActivity_ViewBinding binding;

    public final BCAccountActivity target;

    public RLBindBalanceClickListener(final BCAccountActivity_ViewBinding binding, final BCAccountActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  public static class RLFansBalanceClickListener extends DebouncingOnClickListener {
    public final BCAccountActivity_ViewBinding binding;

    public final BCAccountActivity target;

    public RLFansBalanceClickListener(final BCAccountActivity_ViewBinding binding, final BCAccountActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  public static class RechargeClickListener extends DebouncingOnClickListener {
    public final BCAccountActivity_ViewBinding binding;

    public final BCAccountActivity target;

    public RechargeClickListener(final BCAccountActivity_ViewBinding binding, final BCAccountActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  public static class SubmitClickListener extends DebouncingOnClickListener {
    public final BCAccountActivity_ViewBinding binding;

    public final BCAccountActivity target;

    public SubmitClickListener(final BCAccountActivity_ViewBinding binding, final BCAccountActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }

  public static class TvMoreClickListener extends DebouncingOnClickListener {
    public final BCAccountActivity_ViewBinding binding;

    public final BCAccountActivity target;

    public TvMoreClickListener(final BCAccountActivity_ViewBinding binding, final BCAccountActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      target.onViewClicked(p0);
    }
  }
}
