/*
 * Connects FormAccountActivity's annotated fields to the views of its layout and wires the click
 * handler. The constructor looks up each required view under source, casts it to the field's type
 * and stores it in target. For the five clickable views it also keeps the view in a field of this
 * class and sets a DebouncingOnClickListener that forwards to target.onViewClicked. unbind
 * reverses all of this and can succeed only once.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class FormAccountActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    private FormAccountActivity target;

    /**
     * The clickable views are kept here only so unbind can detach their listeners.
     */
    private View view2131689796;
    private View view2131689793;
    private View view2131689798;
    private View view2131689799;
    private View view2131692398;

    @UiThread
    public FormAccountActivity_ViewBinding(FormAccountActivity target) {
        // Using the window's decor view as the root lets the lookups find any view in the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FormAccountActivity_ViewBinding(final FormAccountActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type makes this throw, and the quoted description
        // names the field in the error message.
        target.mTVCashMoney = Utils.findRequiredViewAsType(source, R.id.tV_CashMoney, "field 'mTVCashMoney'", TextView.class);
        target.mTVBindCash = Utils.findRequiredViewAsType(source, R.id.tV_BindCash, "field 'mTVBindCash'", TextView.class);
        // A clickable view is looked up once as a plain View and then cast, so the same instance
        // receives both the field value and the listener.
        view = Utils.findRequiredView(source, R.id.rL_BindBalance, "field 'mRLBindBalance' and method 'onViewClicked'");
        target.mRLBindBalance = Utils.castView(view, R.id.rL_BindBalance, "field 'mRLBindBalance'", RelativeLayout.class);
        view2131689796 = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not open the
        // next activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the tapped view, whose id the activity's switch uses to
                // choose the destination.
                target.onViewClicked(p0);
            }
        });
        target.mTVFansMoney = Utils.findRequiredViewAsType(source, R.id.tV_fans_money, "field 'mTVFansMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rL_fans_balance, "field 'mRLFansBalance' and method 'onViewClicked'");
        target.mRLFansBalance = Utils.castView(view, R.id.rL_fans_balance, "field 'mRLFansBalance'", RelativeLayout.class);
        view2131689793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recharge button is wired the same way as the two rows above.
        view = Utils.findRequiredView(source, R.id.recharge, "field 'mRecharge' and method 'onViewClicked'");
        target.mRecharge = Utils.castView(view, R.id.recharge, "field 'mRecharge'", LinearLayout.class);
        view2131689798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same wiring for submit; the activity may later hide this view, but its listener stays
        // attached.
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", LinearLayout.class);
        view2131689799 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The detail link is bound and wired last.
        view = Utils.findRequiredView(source, R.id.tv_More, "field 'mTvMore' and method 'onViewClicked'");
        target.mTvMore = Utils.castView(view, R.id.tv_More, "field 'mTvMore'", TextView.class);
        view2131692398 = view;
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
        // The target is copied to a local and the field cleared, so a second unbind finds null and
        // throws.
        FormAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views.
        target.mTVCashMoney = null;
        target.mTVBindCash = null;
        target.mRLBindBalance = null;
        target.mTVFansMoney = null;
        target.mRLFansBalance = null;
        target.mRecharge = null;
        target.mSubmit = null;
        target.mTvMore = null;

        // Each listener is detached before its view reference is dropped, so the view no longer
        // holds a listener that reaches the activity.
        view2131689796.setOnClickListener(null);
        view2131689796 = null;
        view2131689793.setOnClickListener(null);
        view2131689793 = null;
        view2131689798.setOnClickListener(null);
        view2131689798 = null;
        view2131689799.setOnClickListener(null);
        view2131689799 = null;
        view2131692398.setOnClickListener(null);
        view2131692398 = null;
    }
}
