/*
 * Binds the country name text and the clickable row layout of a CountryAdapter ViewHolder by id,
 * and clears them on unbind.
 */
package com.dradano.adapter.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.adapter.ttdMall.CountryAdapter.ViewHolder;

/**
 * Provides unbinding logic for {@link ViewHolder}
 */
public class CountryAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ViewHolder target;

    @UiThread
    public CountryAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
        this.target = target;

        // A missing view, or one of another type, makes the lookup fail at bind time instead of
        // later on use.
        target.tV_CountryName = Utils.findRequiredViewAsType(source, R.id.tV_CountryName, "field 'tV_CountryName'", TextView.class);
        target.lL_ClickItem = Utils.findRequiredViewAsType(source, R.id.lL_ClickItem, "field 'lL_ClickItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHolder target = this.target;
        // Unbinding twice fails here, since the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tV_CountryName = null;
        target.lL_ClickItem = null;
    }
}
