/*
 * Base binding for the mall activities: it only stores the target, and unbind clears that
 * reference, throwing if it is already cleared. Subclass bindings such as
 * OrderManageActivity_ViewBinding call super(target, source) first and super.unbind() last, as
 * @CallSuper requires.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The base binds no views itself; the mall screens' bindings extend it.
 */
public class TTdMallBaseActivity_ViewBinding implements Unbinder {
    public TTdMallBaseActivity target;

    @UiThread
    public TTdMallBaseActivity_ViewBinding(TTdMallBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TTdMallBaseActivity_ViewBinding(TTdMallBaseActivity target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reached twice only by a double unbind, which this check turns into an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
