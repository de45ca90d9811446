/*
 * Finds ConfirmOrderInfoActivity's required views under a root view and stores them in its fields:
 * the two address panels, shipping name, number and address, the coin and welfare totals and
 * balances, the item list and the submit button. unbind clears the same fields. The one-argument
 * constructor takes the activity window's decor view as the root, and the superclass binds the
 * base activity's views before these.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.MyListView;

public class ConfirmOrderInfoActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  private ConfirmOrderInfoActivity target;

  @UiThread
  public ConfirmOrderInfoActivity_ViewBinding(ConfirmOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderInfoActivity_ViewBinding(ConfirmOrderInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both the with-address and no-address panels are bound, so the activity can toggle between
    // them.
    target.mrHaveAdr = Utils.findRequiredViewAsType(source, R.id.mrHaveAdr, "field 'mrHaveAdr'", RelativeLayout.class);
    target.mrNoAdr = Utils.findRequiredViewAsType(source, R.id.mrNoAdr, "field 'mrNoAdr'", RelativeLayout.class);
    target.mTvShiper = Utils.findRequiredViewAsType(source, R.id.mTvShiper, "field 'mTvShiper'", TextView.class);
    target.mTvShipNumber = Utils.findRequiredViewAsType(source, R.id.mTvShipNumber, "field 'mTvShipNumber'", TextView.class);
    target.mTvShipAdr = Utils.findRequiredViewAsType(source, R.id.mTvShipAdr, "field 'mTvShipAdr'", TextView.class);
    target.mTvCountPriceCoin = Utils.findRequiredViewAsType(source, R.id.mTvCountPriceCoin, "field 'mTvCountPriceCoin'", TextView.class);
    target.tV_CountWelfare = Utils.findRequiredViewAsType(source, R.id.tV_CountWelfare, "field 'tV_CountWelfare'", TextView.class);
    target.tV_CoinBalance = Utils.findRequiredViewAsType(source, R.id.tV_CoinBalance, "field 'tV_CoinBalance'", TextView.class);
    target.tV_WelfareBalance = Utils.findRequiredViewAsType(source, R.id.tV_WelfareBalance, "field 'tV_WelfareBalance'", TextView.class);
    // The item list is bound as the project's MyListView type, not as a plain ListView.
    target.mLvConfirmOrderInfoList = Utils.findRequiredViewAsType(source, R.id.mLvConfirmOrderInfoList, "field 'mLvConfirmOrderInfoList'", MyListView.class);
    target.mBtnSubmitOrder = Utils.findRequiredViewAsType(source, R.id.mBtnSubmitOrder, "field 'mBtnSubmitOrder'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderInfoActivity target = this.target;
    // unbind can run only once; clearing target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrHaveAdr = null;
    target.mrNoAdr = null;
    target.mTvShiper = null;
    target.mTvShipNumber = null;
    target.mTvShipAdr = null;
    target.mTvCountPriceCoin = null;
    target.tV_CountWelfare = null;
    target.tV_CoinBalance = null;
    target.tV_WelfareBalance = null;
    target.mLvConfirmOrderInfoList = null;
    target.mBtnSubmitOrder = null;

    // Own fields are nulled first, then the superclass releases the base views.
    super.unbind();
  }
}
