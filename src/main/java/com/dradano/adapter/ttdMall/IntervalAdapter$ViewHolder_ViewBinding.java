/*
 * Looks up the interval-name TextView in an item view, assigns it to the holder's field, and
 * clears both references on unbind.
 */
package com.dradano.adapter.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;

public class IntervalAdapter$ViewHolder_ViewBinding implements Unbinder {
    public IntervalAdapter.ViewHolder target;

    @UiThread
    public IntervalAdapter$ViewHolder_ViewBinding(IntervalAdapter.ViewHolder target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws if the source view has no view with this ID or the
        // view is of the wrong type.
        target.tV_IntervalName = Utils.findRequiredViewAsType(source, R.id.tV_IntervalName, "field 'tV_IntervalName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntervalAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.tV_IntervalName = null;
        }
    }
}
