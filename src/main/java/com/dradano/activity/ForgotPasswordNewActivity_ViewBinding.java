/*
 * Binds the activity's view fields from its layout and wires three click handlers. The
 * one-argument constructor takes the window's decor view as the root. The other constructor looks
 * up each view by id, casts it and stores it in the matching field. For the title, check-code and
 * sure views it also installs a debouncing listener that forwards to onViewClicked. Those three
 * views are kept so unbind can clear their listeners along with the fields.
 */
package com.dradano.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.ClearEditText;

public class ForgotPasswordNewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ForgotPasswordNewActivity target;

    /**
     * These view fields are kept only so unbind can remove the click listeners it installed.
     */
    private View view2131690844;
    private View view2131689786;
    private View view2131690305;

    @UiThread
    public ForgotPasswordNewActivity_ViewBinding(ForgotPasswordNewActivity target) {
        // The decor view is searched, so this works only after setContentView, as onCreate does
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPasswordNewActivity_ViewBinding(final ForgotPasswordNewActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error message if the view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tV_NavTitle, "field 'mTVNavTitle' and method 'onViewClicked'");
        target.mTVNavTitle = Utils.castView(view, R.id.tV_NavTitle, "field 'mTVNavTitle'", TextView.class);
        view2131690844 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These fields have no click handler, so lookup and cast are done in one step.
        target.mETPhoneNum = Utils.findRequiredViewAsType(source, R.id.eT_PhoneNum, "field 'mETPhoneNum'", ClearEditText.class);
        target.mETCode = Utils.findRequiredViewAsType(source, R.id.eT_code, "field 'mETCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_CheckCode, "field 'mBtnCheckCode' and method 'onViewClicked'");
        target.mBtnCheckCode = Utils.castView(view, R.id.btn_CheckCode, "field 'mBtnCheckCode'", Button.class);
        view2131689786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
        target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
        view2131690305 = view;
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
        ForgotPasswordNewActivity target = this.target;
        // A second call to unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVNavTitle = null;
        target.mETPhoneNum = null;
        target.mETCode = null;
        target.mBtnCheckCode = null;
        target.mBtnSure = null;

        // Clearing the listeners drops the anonymous classes that reference the activity.
        view2131690844.setOnClickListener(null);
        view2131690844 = null;
        view2131689786.setOnClickListener(null);
        view2131689786 = null;
        view2131690305.setOnClickListener(null);
        view2131690305 = null;
    }
}
