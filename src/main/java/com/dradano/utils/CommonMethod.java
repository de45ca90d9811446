/*
 * Dialog and contact helpers bound to an Android Context. setDialog inflates a custom two-button
 * layout into an AlertDialog and hides the title, message or extra text when it is empty. Either
 * button dismisses the dialog, then calls the matching DialogListener method. The dialog is then
 * shown and its window is sized from the display width. The Context is cast to Activity, so an
 * Activity is required.
 */
package com.dradano.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dradano.R;

public class CommonMethod {

    public Context mContext;
    public CommonMethod(Context context) {
        this.mContext = context;
    }

    /** Looks up the shop's phone and offers to call it. */
    public void CallToShop(String shopId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric shopId.
        CommonUtil.doContactSeller(mContext, Integer.parseInt(shopId));
    }

    public static void setDialog(Context mContext, String title, String msg, String other, String setleft, String setright, DialogListener dialogListener) {
        // Copied into a final local so the anonymous click listeners can capture it.
        final DialogListener listener = dialogListener;
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutID = ((Activity)mContext).getLayoutInflater().inflate(R.layout.set_dialog_layout, null);
        TextView tv_title = (TextView) layoutID.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) layoutID.findViewById(R.id.tv_msg);
        TextView tv_other = (TextView) layoutID.findViewById(R.id.tv_other);




        Button bt_setleft = (Button) layoutID.findViewById(R.id.btn_setleft);
        Button bt_setright = (Button) layoutID.findViewById(R.id.btn_setright);

        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        }else {
            tv_title.setText(title);
        }
        if (TextUtils.isEmpty(msg)){
            tv_msg.setVisibility(View.GONE);
        }else {
            tv_msg.setText(msg);
        }
        if (TextUtils.isEmpty(other)) {
            tv_other.setVisibility(View.GONE);
        }else {
            tv_other.setText(other);
        }

        bt_setleft.setText(setleft);
        bt_setright.setText(setright);

        bt_setleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with the
                // dialog already closed. A null listener only closes it.
                mDialog.dismiss();
                if (listener != null) {
                    listener.DialogLeft();
                }
            }
        });

        bt_setright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.DialogRight();
                }
            }
        });
        mDialog.setView(layoutID, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        int mWidth;
        mWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // On a 1080-pixel-wide display params.width is 900 (1080 - 180), while the setLayout call
        // below is given 720 (1080 - 360).
        params.width = mWidth - mWidth / 6;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * DialogLeft answers the left button and DialogRight the right one, each after the dialog is
     * dismissed.
     */
    public interface DialogListener {
        void DialogRight();

        void DialogLeft();
    }
}
