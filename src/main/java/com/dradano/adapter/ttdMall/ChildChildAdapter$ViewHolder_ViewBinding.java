/*
 * Binds a ChildChildAdapter.ViewHolder to its product picture and name views, and clears them
 * again on unbind. The constructor looks up each view in the source by its id.
 */
package com.dradano.adapter.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class ChildChildAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChildChildAdapter.ViewHolder target;

    @UiThread
    public ChildChildAdapter$ViewHolder_ViewBinding(ChildChildAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.iV_ProductPic = Utils.findRequiredViewAsType(source, R.id.iV_ProductPic, "field 'iV_ProductPic'", ImageView.class);
        target.tV_ChildChildName = Utils.findRequiredViewAsType(source, R.id.tV_ChildChildName, "field 'tV_ChildChildName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildChildAdapter.ViewHolder target = this.target;
        // The target is cleared first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iV_ProductPic = null;
        target.tV_ChildChildName = null;
    }
}
