/*
 * Finds ConfirmSecKillProductOrderDetailActivity's required views under a root view and stores
 * them in its fields, then clears them on unbind. It matches the ConfirmOrderInfoActivity binding
 * except that it has a single mTvCoinBalance and no welfare total or welfare balance views. The
 * one-argument constructor roots the lookup at the window's decor view, and the superclass binds
 * the base activity's views first.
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

public class ConfirmSecKillProductOrderDetailActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  private ConfirmSecKillProductOrderDetailActivity target;

  @UiThread
  public ConfirmSecKillProductOrderDetailActivity_ViewBinding(ConfirmSecKillProductOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmSecKillProductOrderDetailActivity_ViewBinding(ConfirmSecKillProductOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mrHaveAdr = Utils.findRequiredViewAsType(source, R.id.mrHaveAdr, "field 'mrHaveAdr'", RelativeLayout.class);
    target.mrNoAdr = Utils.findRequiredViewAsType(source, R.id.mrNoAdr, "field 'mrNoAdr'", RelativeLayout.class);
    target.mTvShiper = Utils.findRequiredViewAsType(source, R.id.mTvShiper, "field 'mTvShiper'", TextView.class);
    target.mTvShipNumber = Utils.findRequiredViewAsType(source, R.id.mTvShipNumber, "field 'mTvShipNumber'", TextView.class);
    target.mTvShipAdr = Utils.findRequiredViewAsType(source, R.id.mTvShipAdr, "field 'mTvShipAdr'", TextView.class);
    target.mTvCountPriceCoin = Utils.findRequiredViewAsType(source, R.id.mTvCountPriceCoin, "field 'mTvCountPriceCoin'", TextView.class);
    // The one balance field here is mTvCoinBalance; there is no welfare counterpart.
    target.mTvCoinBalance = Utils.findRequiredViewAsType(source, R.id.mTvCoinBalance, "field 'mTvCoinBalance'", TextView.class);
    target.mLvConfirmOrderInfoList = Utils.findRequiredViewAsType(source, R.id.mLvConfirmOrderInfoList, "field 'mLvConfirmOrderInfoList'", MyListView.class);
    target.mBtnSubmitOrder = Utils.findRequiredViewAsType(source, R.id.mBtnSubmitOrder, "field 'mBtnSubmitOrder'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmSecKillProductOrderDetailActivity target = this.target;
    // A repeated unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrHaveAdr = null;
    target.mrNoAdr = null;
    target.mTvShiper = null;
    target.mTvShipNumber = null;
    target.mTvShipAdr = null;
    target.mTvCountPriceCoin = null;
    target.mTvCoinBalance = null;
    target.mLvConfirmOrderInfoList = null;
    target.mBtnSubmitOrder = null;

    super.unbind();
  }
}
