/*
 * Shows a centred edit box filled with the current remark, then raises the keyboard on it. Cancel
 * only closes the popup. Save closes it and broadcasts TO_DOCHATCONTACTS6 with the typed text in
 * "info"; closing by the back key or an outside tap sends nothing.
 */
package com.dradano.chat.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;

/**
 * Edits the remark of a friend; saving sends it with TO_DOCHATCONTACTS6 ("tosave").
 */
public class PopupWindowChatSetRemark extends PopupWindow {

    public PopupWindowChatSetRemark(final Activity mContext, String mark) {
        super(mContext);
        View view = View.inflate(mContext, R.layout.pop_chat_set_remark, null);
        final EditText et_remark = (EditText) view.findViewById(R.id.et_remark);
        // A null mark leaves the box empty.
        et_remark.setText(mark);
        view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent("TO_DOCHATCONTACTS6");
                intent.putExtra("type", "tosave");
                // Sent exactly as typed, untrimmed, and possibly empty.
                intent.putExtra("info", et_remark.getText().toString());
                mContext.sendBroadcast(intent);
            }
        });
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Runs after showAtLocation, so the edit box is already in a shown window when the
        // keyboard is asked for.
        CommonUtilChat.TimerShowKeyboard(et_remark);
    }
}
