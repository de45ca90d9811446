/*
 * Connects three required views of an AddMoneyActivity to its onViewClicked handler and later
 * undoes that wiring. The two-argument constructor looks each view up by id in a source view,
 * stores it in a field and attaches a debouncing click listener that passes the clicked view to
 * the target. The one-argument form uses the activity's window decor view as the source. unbind
 * may run only once: it drops the target, detaches every listener and clears the view fields, and
 * a second call throws.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class AddMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can tell whether the bindings were already cleared; the listeners call
     * the final constructor parameter, not this field.
     */
    public AddMoneyActivity target;

    public View view2131689692;

    public View view2131689694;

    public View view2131689696;

    @UiThread
    public AddMoneyActivity_ViewBinding(AddMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMoneyActivity_ViewBinding(final AddMoneyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_add_cash, "method 'onViewClicked'");
        view2131689692 = view;
        // Every click on any of the three views lands in the same onViewClicked, which must tell
        // them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_add_bindCash, "method 'onViewClicked'");
        view2131689694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_add_coin, "method 'onViewClicked'");
        view2131689696 = view;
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        view2131689692.setOnClickListener(null);
        view2131689692 = null;

        view2131689694.setOnClickListener(null);
        view2131689694 = null;

        view2131689696.setOnClickListener(null);
        view2131689696 = null;
    }
}
