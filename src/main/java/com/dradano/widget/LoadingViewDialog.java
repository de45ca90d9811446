package com.dradano.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dradano.R;

/**
 * The spinner shown while a request runs. Replies may arrive after the screen has saved its state,
 * so dismiss never fails on that.
 */
public class LoadingViewDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.loading_view_dialog, container, false);
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}
