/*
 * Builds a one-off Dialog from the given layout, puts the text into its content view and wires its
 * close view to dismiss it.
 */
package com.dradano.payHome;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dradano.R;

/**
 * 首页提示弹框
 */
public class HomeUtils {

    /**
     * 显示提示(资料完善提示或奖励提示)
     *
     * @param layoutId   提示布局, 含 hint_content_tv 和 hint_close_tv
     * @param cancelable 点外面是否可关闭
     * @param content    提示内容
     */
    public static void showDiscount(Activity activity, int layoutId, boolean cancelable, String content) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        ((TextView) view.findViewById(R.id.hint_content_tv)).setText(content);
        // The dialog is final so the click listener can close it; the layout must contain both
        // ids, or findViewById yields null and the call throws.
        view.findViewById(R.id.hint_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // This only controls taps outside the dialog; the back key can still cancel it unless
        // setCancelable(false) is called.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
