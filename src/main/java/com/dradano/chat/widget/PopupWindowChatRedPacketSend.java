/*
 * Shows a centred confirmation as soon as it is constructed. The sure button only dismisses, and
 * every dismissal broadcasts TO_DOCHATCONTACTS203, whether it comes from that button or from the
 * back key on this focusable popup.
 */
package com.dradano.chat.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dradano.R;

/**
 * Tells the sender that the red packet went out; closing it frees the screen behind
 * (TO_DOCHATCONTACTS203).
 */
public class PopupWindowChatRedPacketSend extends PopupWindow {

    public PopupWindowChatRedPacketSend(final Activity mContext) {
        super(mContext);
        View view = View.inflate(mContext, R.layout.pop_chat_red_packet_send, null);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The broadcast sits in the dismiss listener rather than on the button, so the screen
        // behind is told however the popup closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mContext.sendBroadcast(new Intent("TO_DOCHATCONTACTS203"));
            }
        });
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setContentView(view);
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
