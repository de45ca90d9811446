/*
 * Wires MerChantLoginActivity's fields and both tab click handlers from a layout root, and clears
 * them again in unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each required lookup carries a descriptive string that names the field for the error
 * raised when a view is missing or has the wrong type. Tab clicks go through
 * DebouncingOnClickListener to onViewClicked.
 */
package com.dradano.activity.ttdPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class MerChantLoginActivity_ViewBinding implements Unbinder {
  private MerChantLoginActivity target;

  /**
   * These two tab views are kept only so unbind can detach their click listeners.
   */
  private View myShopView;
  private View accreditShopView;

  @UiThread
  public MerChantLoginActivity_ViewBinding(MerChantLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerChantLoginActivity_ViewBinding(final MerChantLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_merChantLogin, "field 'mRv'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_merChantLogin_empty, "field 'mLlEmpty'", LinearLayout.class);
    // The view is first found as a plain View because it serves both as the field and as the click
    // source, and is then cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_merChantLogin_myShop, "field 'mRlMyShop' and method 'onViewClicked'");
    target.mRlMyShop = Utils.castView(view, R.id.rl_merChantLogin_myShop, "field 'mRlMyShop'", RelativeLayout.class);
    myShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMyShop = Utils.findRequiredViewAsType(source, R.id.tv_merChantLogin_myShop, "field 'mTvMyShop'", TextView.class);
    target.mVShop = Utils.findRequiredView(source, R.id.v_merChantLogin_myShop, "field 'mVShop'");
    target.mTvAccreditShop = Utils.findRequiredViewAsType(source, R.id.tv_merChantLogin_accreditShop, "field 'mTvAccreditShop'", TextView.class);
    target.mVAccreditShop = Utils.findRequiredView(source, R.id.v_merChantLogin_accreditShop, "field 'mVAccreditShop'");
    view = Utils.findRequiredView(source, R.id.rl_merChantLogin_accreditShop, "field 'mRlAccreditShop' and method 'onViewClicked'");
    target.mRlAccreditShop = Utils.castView(view, R.id.rl_merChantLogin_accreditShop, "field 'mRlAccreditShop'", RelativeLayout.class);
    accreditShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTv_error = Utils.findRequiredViewAsType(source, R.id.tv_merChantLogin_error, "field 'mTv_error'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerChantLoginActivity target = this.target;
    // unbind may run only once; after it clears target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mLlEmpty = null;
    target.mRlMyShop = null;
    target.mTvMyShop = null;
    target.mVShop = null;
    target.mTvAccreditShop = null;
    target.mVAccreditShop = null;
    target.mRlAccreditShop = null;
    target.mTv_error = null;

    // Removing the listeners drops the anonymous callbacks that refer to the activity, so the tab
    // views no longer reach it.
    myShopView.setOnClickListener(null);
    myShopView = null;
    accreditShopView.setOnClickListener(null);
    accreditShopView = null;
  }
}
