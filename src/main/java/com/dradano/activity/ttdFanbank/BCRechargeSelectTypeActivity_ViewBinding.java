/*
 * Finds the four views of BCRechargeSelectTypeActivity inside a root view and assigns them to its
 * fields. It gives the balance and ji containers click listeners that call the activity's
 * onViewClicked. The two clickable views are also kept here so that unbind can remove their
 * listeners and null the activity's fields. unbind throws if it is called a second time.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class BCRechargeSelectTypeActivity_ViewBinding implements Unbinder {
  public BCRechargeSelectTypeActivity target;

  public View view2131689816;

  public View view2131689818;

  @UiThread
  public BCRechargeSelectTypeActivity_ViewBinding(BCRechargeSelectTypeActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    // BCRechargeSelectTypeActivity meets this by calling ButterKnife.bind right after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BCRechargeSelectTypeActivity_ViewBinding(final BCRechargeSelectTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming mTvBalance if the view is absent or is not a TextView.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // The view is found once and then cast, so the LinearLayout stored in mBalance and the view
    // given the listener are the same object.
    view = Utils.findRequiredView(source, R.id.balance, "field 'mBalance' and method 'onViewClicked'");
    target.mBalance = Utils.castView(view, R.id.balance, "field 'mBalance'", LinearLayout.class);
    view2131689816 = view;
    view.setOnClickListener(new BalanceClickListener(this, target));
    target.mTvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'mTvJi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ji, "field 'mJi' and method 'onViewClicked'");
    target.mJi = Utils.castView(view, R.id.ji, "field 'mJi'", LinearLayout.class);
    view2131689818 = view;
    view.setOnClickListener(new JiClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BCRechargeSelectTypeActivity target = this.target;
    // The first unbind nulls target, so a repeated unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mBalance = null;
    target.mTvJi = null;
    target.mJi = null;

    // Detaching the listeners removes their reference to the activity, so the retained views no
    // longer keep it reachable.
    view2131689816.setOnClickListener(null);
    view2131689816 = null;
    view2131689818.setOnClickListener(null);
    view2131689818 = null;
  }

  /**
   * Forwards clicks on the balance container, which makes the activity return type 1 and finish.
   * The debouncing base class drops rapid repeat clicks.
   */
  public static class BalanceClickListener extends DebouncingOnClickListener {
    public final BCRechargeSelectTypeActivity_ViewBinding binding;

    public final BCRechargeSelectTypeActivity target;

    public BalanceClickListener(final BCRechargeSelectTypeActivity_ViewBinding binding, final BCRechargeSelectTypeActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on the ji container, which makes the activity return type 2 and finish.
   */
  public static class JiClickListener extends DebouncingOnClickListener {
    public final BCRechargeSelectTypeActivity_ViewBinding binding;

    public final BCRechargeSelectTypeActivity target;

    public JiClickListener(final BCRechargeSelectTypeActivity_ViewBinding binding, final BCRechargeSelectTypeActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      target.onViewClicked(view);
    }
  }
}
