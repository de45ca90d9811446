/*
 * Connects CreateOrderActivity's annotated fields and click handler to the views under a given
 * root view, and later undoes that. The constructor looks up each required view by id, assigns it
 * to the matching field on the activity, and attaches a debouncing click listener to the two
 * quantity buttons that forwards to onViewClicked. unbind clears those fields and listeners and
 * may run only once.
 */
package com.dradano.payHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  /**
   * Holds the reduce button so unbind can remove its listener.
   */
  private View view2131690129;

  /**
   * Holds the add button so unbind can remove its listener.
   */
  private View view2131690131;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is of another type; the quoted
    // field name is used in that error message.
    target.mMTvNumber = Utils.findRequiredViewAsType(source, R.id.mTvNumber, "field 'mMTvNumber'", TextView.class);
    target.mTitleIv = Utils.findRequiredViewAsType(source, R.id.coupon_shop_title_iv, "field 'mTitleIv'", ImageView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.coupon_shop_content_tv, "field 'mContentTv'", TextView.class);
    target.mValidTv = Utils.findRequiredViewAsType(source, R.id.valid_coupon_tv, "field 'mValidTv'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvPrice'", TextView.class);
    target.mTvCion = Utils.findRequiredViewAsType(source, R.id.tv_order_cion, "field 'mTvCion'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvMoney'", TextView.class);
    target.mIvGwbimg = Utils.findRequiredViewAsType(source, R.id.iv_order_gwbimg, "field 'mIvGwbimg'", ImageView.class);
    target.mTvSpecification = Utils.findRequiredViewAsType(source, R.id.coupon_shop_specification_tv, "field 'mTvSpecification'", TextView.class);
    target.mCoinName = Utils.findRequiredViewAsType(source, R.id.tv_order_cionName, "field 'mCoinName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mBtnReduceNum, "method 'onViewClicked'");
    view2131690129 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive too soon after a previous
    // one, so rapid taps do not each change the quantity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnAddNum, "method 'onViewClicked'");
    view2131690131 = view;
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
    CreateOrderActivity target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMTvNumber = null;
    target.mTitleIv = null;
    target.mContentTv = null;
    target.mValidTv = null;
    target.mTvPrice = null;
    target.mTvCion = null;
    target.mTvMoney = null;
    target.mIvGwbimg = null;
    target.mTvSpecification = null;
    target.mCoinName = null;

    // Removing the listeners drops their references back to the activity through the captured
    // target.
    view2131690129.setOnClickListener(null);
    view2131690129 = null;
    view2131690131.setOnClickListener(null);
    view2131690131 = null;
  }
}
