/*
 * Connects SelectPlatformIdActivity's view fields and click handler to its layout. The constructor
 * looks up each required view in the source view, assigns it to the activity's field, and attaches
 * debouncing click listeners to the back and confirm buttons that both forward to onViewClicked.
 * unbind undoes all of this, nulling the fields and detaching the listeners, and may run only
 * once.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class SelectPlatformIdActivity_ViewBinding implements Unbinder {
    private SelectPlatformIdActivity target;

    /**
     * Kept so unbind can detach the listeners from the same views they were set on.
     */
    private View view2131689970;
    private View view2131691020;

    @UiThread
    public SelectPlatformIdActivity_ViewBinding(SelectPlatformIdActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPlatformIdActivity_ViewBinding(final SelectPlatformIdActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an exception when the id is missing or the view has another
        // type.
        target.mRvPlatform = Utils.findRequiredViewAsType(source, R.id.rv_platform, "field 'mRvPlatform'", RecyclerView.class);
        target.mMTvTitleBar = Utils.findRequiredViewAsType(source, R.id.mTvTitleBar, "field 'mMTvTitleBar'", TextView.class);
        target.mRlPlatform = Utils.findRequiredViewAsType(source, R.id.rl_platform, "field 'mRlPlatform'", RelativeLayout.class);
        target.mRlPlatformError = Utils.findRequiredViewAsType(source, R.id.rl_platform_error, "field 'mRlPlatformError'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back_ibtn, "method 'onViewClicked'");
        view2131689970 = view;
        // Debouncing suppresses rapid repeat clicks before forwarding the view to onViewClicked,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_platform_sure, "method 'onViewClicked'");
        view2131691020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPlatformIdActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvPlatform = null;
        target.mMTvTitleBar = null;
        target.mRlPlatform = null;
        target.mRlPlatformError = null;

        // Removing the listeners drops their references to the activity.
        view2131689970.setOnClickListener(null);
        view2131689970 = null;
        view2131691020.setOnClickListener(null);
        view2131691020 = null;
    }
}
