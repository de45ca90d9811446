/*
 * Binds OrderPaySuccessActivity's summary texts, product grid and suggestion section to the views
 * in its layout, after the base binding handles the fields the parent class declares. unbind
 * clears these fields and then the base ones, and it may run only once per binding.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradano.R;

public class OrderPaySuccessActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
    public OrderPaySuccessActivity target;

    @UiThread
    public OrderPaySuccessActivity_ViewBinding(OrderPaySuccessActivity target) {
        // Uses the window's decor view as the root for finding the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPaySuccessActivity_ViewBinding(OrderPaySuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent or the view is of another type, so the layout and
        // these fields must stay in step.
        target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tV_CountTotal, "field 'tvCountTotal'", TextView.class);
        target.tvCountWelfare = Utils.findRequiredViewAsType(source, R.id.tV_CountWelfare, "field 'tvCountWelfare'", TextView.class);
        target.tvCountGiftCoin = Utils.findRequiredViewAsType(source, R.id.tV_CountGiftCoin, "field 'tvCountGiftCoin'", TextView.class);
        target.tvShowTips = Utils.findRequiredViewAsType(source, R.id.tV_ShowTips, "field 'tvShowTips'", TextView.class);
        target.rcvProduct = Utils.findRequiredViewAsType(source, R.id.rcV_Product, "field 'rcvProduct'", RecyclerView.class);
        target.llLikeProd = Utils.findRequiredViewAsType(source, R.id.lL_LikeProd, "field 'llLikeProd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderPaySuccessActivity target = this.target;
        // A second unbind fails here, because target was set to null the first time.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvCountTotal = null;
        target.tvCountWelfare = null;
        target.tvCountGiftCoin = null;
        target.tvShowTips = null;
        target.rcvProduct = null;
        target.llLikeProd = null;

        // The parent's fields are cleared last, mirroring the constructor, which binds them first.
        super.unbind();
    }
}
