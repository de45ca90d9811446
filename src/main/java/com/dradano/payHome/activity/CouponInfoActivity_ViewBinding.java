/*
 * Binds CouponInfoActivity's recycler view and two buttons by view id. Clicks on both buttons go
 * to the activity's single onViewClicked method through a debouncing listener. The one-argument
 * constructor searches the activity window's decor view. unbind clears the activity's fields and
 * removes both listeners, and it may run only once.
 */
package com.dradano.payHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class CouponInfoActivity_ViewBinding implements Unbinder {
    private CouponInfoActivity target;

    /**
     * Keeps the clickable views so unbind can remove their listeners after the activity's fields
     * are cleared.
     */
    private View view2131692022;
    private View view2131690118;

    @UiThread
    public CouponInfoActivity_ViewBinding(CouponInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponInfoActivity_ViewBinding(final CouponInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
        // Required lookups throw if the id is not present in the searched layout, so binding fails
        // at once rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.mBtn, "field 'mMBtn' and method 'onViewClicked'");
        target.mMBtn = Utils.castView(view, R.id.mBtn, "field 'mMBtn'", Button.class);
        view2131692022 = view;
        // Both buttons share onViewClicked, so that method must tell them apart by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_coupon_share, "field 'mBtShare' and method 'onViewClicked'");
        target.mBtShare = Utils.castView(view, R.id.bt_coupon_share, "field 'mBtShare'", Button.class);
        view2131690118 = view;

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
        CouponInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest means a second unbind call fails the check above instead
        // of running twice.
        this.target = null;

        target.mRvCoupon = null;
        target.mMBtn = null;
        target.mBtShare = null;

        view2131692022.setOnClickListener(null);
        view2131692022 = null;
        view2131690118.setOnClickListener(null);
        view2131690118 = null;
    }
}
