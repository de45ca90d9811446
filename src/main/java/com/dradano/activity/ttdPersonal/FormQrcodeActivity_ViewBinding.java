/*
 * Connects FormQrcodeActivity's annotated fields and its recharge click handler to views under a
 * given root. The constructor looks up each view by id, failing if one is missing or has the wrong
 * type, and routes recharge clicks to onViewClicked through a debouncing listener. unbind undoes
 * this once: it clears the fields and the listener, and a second call throws.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class FormQrcodeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    public FormQrcodeActivity target;

    /**
     * Recharge button kept so unbind can remove its click listener.
     */
    public View view2131689798;

    @UiThread
    public FormQrcodeActivity_ViewBinding(FormQrcodeActivity target) {
        // The activity form searches the whole window, starting at its decor view.
        this(target, target.getWindow().getDecorView());

    }

    @UiThread
    public FormQrcodeActivity_ViewBinding(final FormQrcodeActivity target, View source) {
        this.target = target;

        View view;
        target.mTVNavTitle = Utils.findRequiredViewAsType(source, R.id.tV_NavTitle, "field 'mTVNavTitle'", TextView.class);
        target.mQrImg = Utils.findRequiredViewAsType(source, R.id.qr_img, "field 'mQrImg'", ImageView.class);
        target.mImgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'mImgLevel'", ImageView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recharge, "field 'mRecharge' and method 'onViewClicked'");
        target.mRecharge = Utils.castView(view, R.id.recharge, "field 'mRecharge'", Button.class);
        view2131689798 = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so
        // a fast double tap starts a single server check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_More, "field 'mTvMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        FormQrcodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind reaches the throw above.
        this.target = null;

        target.mTVNavTitle = null;
        target.mQrImg = null;
        target.mImgLevel = null;
        target.mPrice = null;
        target.mRecharge = null;
        target.mTvMore = null;

        view2131689798.setOnClickListener(null);
        view2131689798 = null;
    }
}
