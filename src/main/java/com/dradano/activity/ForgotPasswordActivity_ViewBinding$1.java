package com.dradano.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Forwards clicks on rlLogin to target.onViewClicked. The debouncing base drops repeat clicks that
 * arrive too soon, so double taps act once.
 */
public class ForgotPasswordActivity_ViewBinding$1 extends DebouncingOnClickListener {
    public final ForgotPasswordActivity_ViewBinding binding;
    public final ForgotPasswordActivity target;

    public ForgotPasswordActivity_ViewBinding$1(ForgotPasswordActivity_ViewBinding binding,
            ForgotPasswordActivity forgotPasswordActivity) {
        InstantFixClassMap.get(5753, 46424);
        this.binding = binding;
        this.target = forgotPasswordActivity;
    }

    @Override
    public void doClick(View param) {
        // A non-null change takes the click itself, and onViewClicked is then not called.
        IncrementalChange change = InstantFixClassMap.get(5753, 46425);
        if (change != null) {
            change._access$dispatch(46425, this, param);
        } else {
            this.target.onViewClicked(param);
        }
    }
}
