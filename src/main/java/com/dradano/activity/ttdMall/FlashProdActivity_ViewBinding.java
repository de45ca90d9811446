/*
 * Binds the product list and the empty-state panel of FlashProdActivity by id and releases them on
 * unbind, after which the superclass handles its own bindings.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dradano.R;

/**
 * 限时抢购列表
 */

public class FlashProdActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
    public FlashProdActivity target;

    @UiThread
    public FlashProdActivity_ViewBinding(FlashProdActivity target) {
        // Uses the activity window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlashProdActivity_ViewBinding(FlashProdActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rcvFlashProd = Utils.findRequiredViewAsType(source, R.id.rcV_FlashProd, "field 'rcvFlashProd'", RecyclerView.class);
        target.llNoFlashProd = Utils.findRequiredViewAsType(source, R.id.lL_NoFlashProd, "field 'llNoFlashProd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FlashProdActivity target = this.target;
        // Unbinding twice throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views.
        target.rcvFlashProd = null;
        target.llNoFlashProd = null;

        super.unbind();
    }
}
