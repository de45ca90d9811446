/*
 * Connects DealInfoActivity's view fields to the views of its layout and later clears them. Each
 * field is looked up by resource id in a source view, which defaults to the activity's window
 * decor view, and is checked against its expected type. A missing or mistyped view raises an
 * exception naming the field.
 */
package com.dradano.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class DealInfoActivity_ViewBinding implements Unbinder {
  public DealInfoActivity target;

  @UiThread
  public DealInfoActivity_ViewBinding(DealInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealInfoActivity_ViewBinding(DealInfoActivity target, View source) {
    this.target = target;

    // Must run after the activity's content view is set, since the lookups search the existing
    // view tree.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvRecType = Utils.findRequiredViewAsType(source, R.id.tv_rec_type, "field 'mTvRecType'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvPayCoin = Utils.findRequiredViewAsType(source, R.id.tv_pay_coin, "field 'mTvPayCoin'", TextView.class);
    target.mTvRecMoney = Utils.findRequiredViewAsType(source, R.id.tv_rec_money, "field 'mTvRecMoney'", TextView.class);
    target.mTvRecCoin = Utils.findRequiredViewAsType(source, R.id.tv_rec_coin, "field 'mTvRecCoin'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
  }

  /**
   * Can run only once per binding: the target is cleared before the fields, so a second call finds
   * it null and throws instead of touching the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DealInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvRecType = null;
    target.mTvPayMoney = null;
    target.mTvPayCoin = null;
    target.mTvRecMoney = null;
    target.mTvRecCoin = null;
    target.mTvOrderTime = null;
    target.mTvOrderNo = null;
  }
}
