/*
 * Connects CouponPaySucceed to its layout. The constructor looks up each required view, stores it
 * in the activity's fields, and attaches a debouncing click listener to the OK and share views;
 * both listeners call onViewClicked. unbind undoes this by clearing the fields and detaching the
 * listeners, and it may run only once. Before forwarding a click, each listener asks
 * InstantFixClassMap for a registered change and, if one exists, dispatches the click to it
 * instead of to the activity.
 */
package com.dradano.payHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class CouponPaySucceed_ViewBinding implements Unbinder {
  public CouponPaySucceed target;

  public View view2131690119;
  public View view2131690120;

  @UiThread
  public CouponPaySucceed_ViewBinding(CouponPaySucceed target) {
    // The window's decor view is used as the source so the lookups search the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponPaySucceed_ViewBinding(final CouponPaySucceed target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not of the given class, and the
    // description string names the field in that error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_pay_succeed_list, "field 'mRvList'", RecyclerView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_pay_succeed_shopName, "field 'mTvShopName'", TextView.class);
    target.mShopTitleIv = Utils.findRequiredViewAsType(source, R.id.coupon_shop_title_iv, "field 'mShopTitleIv'", ImageView.class);
    target.mShopContentTv = Utils.findRequiredViewAsType(source, R.id.coupon_shop_content_tv, "field 'mShopContentTv'", TextView.class);
    target.mValidTv = Utils.findRequiredViewAsType(source, R.id.valid_coupon_tv, "field 'mValidTv'", TextView.class);
    target.mSpecification = Utils.findRequiredViewAsType(source, R.id.coupon_shop_specification_tv, "field 'mSpecification'", TextView.class);
    // These views are kept in fields so that unbind can detach their listeners later.
    view2131690119 = Utils.findRequiredView(source, R.id.tv_pay_succeed_ok, "method 'onViewClicked'");
    view2131690119.setOnClickListener(new TvPaySucceedOkClickListener(this, target));
    view2131690120 = Utils.findRequiredView(source, R.id.rl_pay_succeed_share, "method 'onViewClicked'");
    view2131690120.setOnClickListener(new RlPaySucceedShareClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponPaySucceed target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTvShopName = null;
    target.mShopTitleIv = null;
    target.mShopContentTv = null;
    target.mValidTv = null;
    target.mSpecification = null;

    // Detaching the listeners drops their references to the target activity.
    view2131690119.setOnClickListener(null);
    view2131690119 = null;
    view2131690120.setOnClickListener(null);
    view2131690120 = null;
  }

  public static class TvPaySucceedOkClickListener extends DebouncingOnClickListener {
    public final CouponPaySucceed_ViewBinding binding;
    public final CouponPaySucceed target;

    public TvPaySucceedOkClickListener(CouponPaySucceed_ViewBinding binding, CouponPaySucceed target) {
      // The constructor only queries the map and does not use the result.
      InstantFixClassMap.get(8278, 61824);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(8278, 61825);
      // When a change is registered, the click goes to it and the activity's handler is skipped.
      if (change != null) {
        change._access$dispatch(61825, this, view);
        return;
      }
      // The view is forwarded because onViewClicked chooses its branch by view.getId().
      this.target.onViewClicked(view);
    }
  }

  public static class RlPaySucceedShareClickListener extends DebouncingOnClickListener {
    public final CouponPaySucceed_ViewBinding binding;
    public final CouponPaySucceed target;

    public RlPaySucceedShareClickListener(CouponPaySucceed_ViewBinding binding, CouponPaySucceed target) {
      InstantFixClassMap.get(8307, 62011);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(8307, 62012);
      // Same check as in the OK listener, but with this class's own pair of numbers.
      if (change != null) {
        change._access$dispatch(62012, this, view);
        return;
      }
      // The share view's id sends onViewClicked into the branch that calls getCouponInfo.
      this.target.onViewClicked(view);
    }
  }
}
