/*
 * Connects SuccessfulTradeActivity's view fields and its single click handler to the layout. The
 * constructor looks up every required view in the source view and assigns it to the activity. The
 * confirm button is both a field and a click target: it is found once, cast to Button, stored in
 * the activity, and given a debouncing listener that calls onViewClicked. unbind nulls every field
 * and removes that listener, and a second call throws.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class SuccessfulTradeActivity_ViewBinding implements Unbinder {
    private SuccessfulTradeActivity target;

    private View view2131690226;

    @UiThread
    public SuccessfulTradeActivity_ViewBinding(SuccessfulTradeActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuccessfulTradeActivity_ViewBinding(final SuccessfulTradeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTxtone = Utils.findRequiredViewAsType(source, R.id.tv_txtone, "field 'tvTxtone'", TextView.class);
        target.tvOnevalue = Utils.findRequiredViewAsType(source, R.id.tv_onevalue, "field 'tvOnevalue'", TextView.class);
        target.tvTwovalue = Utils.findRequiredViewAsType(source, R.id.tv_twovalue, "field 'tvTwovalue'", TextView.class);
        target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
        // viewTwo and viewThree are bound as plain View, so their type is not checked.
        target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
        target.tvTxtthree = Utils.findRequiredViewAsType(source, R.id.tv_txtthree, "field 'tvTxtthree'", TextView.class);
        target.tvThreevalue = Utils.findRequiredViewAsType(source, R.id.tv_threevalue, "field 'tvThreevalue'", TextView.class);
        target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
        target.viewThree = Utils.findRequiredView(source, R.id.view_three, "field 'viewThree'");
        // One lookup serves both the field and the listener, so they refer to the same view.
        view = Utils.findRequiredView(source, R.id.bt_orderinfo_sure, "field 'btOrderinfoSure' and method 'onViewClicked'");
        // castView fails with an exception if the view under this id is not a Button.
        target.btOrderinfoSure = Utils.castView(view, R.id.bt_orderinfo_sure, "field 'btOrderinfoSure'", Button.class);
        view2131690226 = view;
        // Repeated quick taps are suppressed, so the result is set and finish is called once per
        // burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument here, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessfulTradeActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than touch the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTxtone = null;
        target.tvOnevalue = null;
        target.tvTwovalue = null;
        target.rlTwo = null;
        target.viewTwo = null;
        target.tvTxtthree = null;
        target.tvThreevalue = null;
        target.rlThree = null;
        target.viewThree = null;
        target.btOrderinfoSure = null;

        // Detaching the listener drops its reference to the activity before the view field is
        // cleared.
        view2131690226.setOnClickListener(null);
        view2131690226 = null;
    }
}
