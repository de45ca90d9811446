/*
 * Connects FansBalanceActivity's two public view fields to the views with ids mBtn and
 * tV_fansMoney, and sets them back to null in unbind. The one-argument constructor searches the
 * activity's decor view, while the two-argument one searches whatever root it is given.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class FansBalanceActivity_ViewBinding implements Unbinder {
    public FansBalanceActivity target;

    @UiThread
    public FansBalanceActivity_ViewBinding(FansBalanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FansBalanceActivity_ViewBinding(FansBalanceActivity target, View source) {
        InstantFixClassMap.get(5808, 46657);
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // uses the quoted field description in its message.
        target.mMBtn = Utils.findRequiredViewAsType(source, R.id.mBtn, "field 'mMBtn'", Button.class);
        target.mTVFansMoney = Utils.findRequiredViewAsType(source, R.id.tV_fansMoney, "field 'mTVFansMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(5808, 46658);
        if (change != null) {
            change._access$dispatch(46658, this);
            return;
        }
        FansBalanceActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMBtn = null;
        target.mTVFansMoney = null;
    }
}
