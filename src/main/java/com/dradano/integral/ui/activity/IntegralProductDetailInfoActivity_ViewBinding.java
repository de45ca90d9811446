/*
 * Fills and clears the activity's ten view fields for ButterKnife. The one-argument constructor
 * uses the window's decor view as the root, and the two-argument one assigns each field from that
 * root by id, failing when a view is missing or has the wrong type. unbind nulls the target
 * reference and all ten fields, and a second call throws IllegalStateException.
 */
package com.dradano.integral.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class IntegralProductDetailInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect a
     * repeated call.
     */
    public IntegralProductDetailInfoActivity target;

    @UiThread
    public IntegralProductDetailInfoActivity_ViewBinding(IntegralProductDetailInfoActivity target) {
        // The decor view holds the whole window, so setContentView must run before binding, as it
        // does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralProductDetailInfoActivity_ViewBinding(IntegralProductDetailInfoActivity target, View source) {
        this.target = target;
        // The quoted text names the field in the error raised when the view is missing or of the
        // wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivShopCar = Utils.findRequiredViewAsType(source, R.id.iv_ShopCar, "field 'ivShopCar'", ImageView.class);
        target.ivDpdz = Utils.findRequiredViewAsType(source, R.id.iv_dpdz, "field 'ivDpdz'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.llKeFu = Utils.findRequiredViewAsType(source, R.id.lL_Kefu, "field 'llKeFu'", LinearLayout.class);
        target.llJoinCar = Utils.findRequiredViewAsType(source, R.id.lL_JoinCar, "field 'llJoinCar'", LinearLayout.class);
        target.llNowBuy = Utils.findRequiredViewAsType(source, R.id.lL_NowBuy, "field 'llNowBuy'", LinearLayout.class);
        target.llFailure = Utils.findRequiredViewAsType(source, R.id.lL_Failure, "field 'llFailure'", LinearLayout.class);
        target.flProductDetail = Utils.findRequiredViewAsType(source, R.id.fl_product_detail, "field 'flProductDetail'", FrameLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_Bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralProductDetailInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind reaches the throw above.
        this.target = null;

        target.ivBack = null;
        target.ivShopCar = null;
        target.ivDpdz = null;
        target.ivShare = null;
        target.llKeFu = null;
        target.llJoinCar = null;
        target.llNowBuy = null;
        target.llFailure = null;
        target.flProductDetail = null;
        target.llBottom = null;
    }
}
