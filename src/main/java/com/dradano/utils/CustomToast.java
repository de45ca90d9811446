/*
 * Shows a short toast at the top of the screen with a custom layout holding a message and a fixed
 * icon. Each call inflates a fresh view and stores its TextView and ImageView in the static
 * fields, which therefore refer to the most recent toast's views.
 */
package com.dradano.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradano.R;

public class CustomToast {
    public static TextView msg;
    public static ImageView imageView;

    public static void showToast(Context mContext, String sMsg) {
        LayoutInflater inflater = LayoutInflater.from(mContext.getApplicationContext());
        View toastRoot = inflater.inflate(R.layout.toast, null);
        msg = (TextView) toastRoot.findViewById(R.id.message);
        imageView = (ImageView) toastRoot.findViewById(R.id.imageView);
        msg.setText(sMsg);
        imageView.setImageResource(R.mipmap.group);
        // A new Toast is built on each call, so repeated calls queue one after another rather than
        // replacing the one on screen.
        Toast toastStart = new Toast(mContext);
        toastStart.setGravity(Gravity.TOP, 0, 0);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }
}
