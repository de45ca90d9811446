/*
 * Finds the three views VoteActivity marks with @BindView and assigns them to its public fields,
 * failing if a view is missing or of another type. unbind clears those fields and may be called
 * only once.
 */
package com.dradano.activity.ttdPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;

public class VoteActivity_ViewBinding implements Unbinder {
    public VoteActivity target;

    @UiThread
    public VoteActivity_ViewBinding(VoteActivity target) {
        // Uses the window's decor view as the root under which all three ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoteActivity_ViewBinding(VoteActivity target, View source) {
        this.target = target;

        target.mTVNavTitle = Utils.findRequiredViewAsType(source, R.id.tV_NavTitle, "field 'mTVNavTitle'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mSwipyRefresh = Utils.findRequiredViewAsType(source, R.id.swipy_refresh, "field 'mSwipyRefresh'", SwipyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVNavTitle = null;
        target.mRv = null;
        target.mSwipyRefresh = null;
    }
}
