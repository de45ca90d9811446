/*
 * Binds a ClassificationAdapter.ViewHolder to its picture, its child name text and its nested
 * child product list, and releases them on unbind. Each view is looked up by id in the source
 * view. Unbind drops the holder reference first and then sets the three fields to null.
 */
package com.dradano.adapter.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class ClassificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ClassificationAdapter.ViewHolder target;

    @UiThread
    public ClassificationAdapter$ViewHolder_ViewBinding(ClassificationAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iV = Utils.findRequiredViewAsType(source, R.id.iV, "field 'iV'", ImageView.class);
        target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tV_ChildName, "field 'tvChildName'", TextView.class);
        // The field names differ from the view ids: tvChildName is found under tV_ChildName and
        // rcvChildProd under rcV_ChildProd. The quoted field name only labels the error raised
        // when a lookup fails.
        target.rcvChildProd = Utils.findRequiredViewAsType(source, R.id.rcV_ChildProd, "field 'rcvChildProd'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassificationAdapter.ViewHolder target = this.target;
        // The target is set to null just after this check, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iV = null;
        target.tvChildName = null;
        target.rcvChildProd = null;
    }
}
