package com.dradano.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

/**
 * Forwards clicks on btnSure to target.onViewClicked. The debouncing base drops repeat clicks that
 * arrive too soon, so double taps act once.
 */
public class ForgotPasswordActivity_ViewBinding$4 extends DebouncingOnClickListener {
    public final ForgotPasswordActivity_ViewBinding binding;
    public final ForgotPasswordActivity target;

    public ForgotPasswordActivity_ViewBinding$4(ForgotPasswordActivity_ViewBinding binding,
            ForgotPasswordActivity forgotPasswordActivity) {
        InstantFixClassMap.get(6463, 50091);
        this.binding = binding;
        this.target = forgotPasswordActivity;
    }

    @Override
    public void doClick(View param) {
        // A non-null change takes the click itself, and onViewClicked is then not called.
        IncrementalChange change = InstantFixClassMap.get(6463, 50092);
        if (change != null) {
            change._access$dispatch(50092, this, param);
        } else {
            this.target.onViewClicked(param);
        }
    }
}
