package com.dradano.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dradano.R;

/**
 * A spinner with a message, for screens without a support FragmentManager. Every caller passes
 * style 3, the only one there is.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int style, String msg) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_view_dialog);
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        setCanceledOnTouchOutside(false);
    }
}
