/*
 * Builds the red-packet dialog and shows it at the centre of the screen as soon as it is
 * constructed; type picks the status text and which of the two buttons is shown. Each button
 * closes the dialog and broadcasts TO_DOCHATSHOW with its action and the position passed in,
 * leaving the rest to whatever receiver handles that action. The close icon only dismisses.
 */
package com.dradano.chat.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;

/**
 * The red packet as the taker sees it. type 1: it can be opened ("开" asks the chat, through
 * TO_DOCHATSHOW "open", to unpack it); 2: all shares are taken; 3: it has expired. From 2 and 3
 * "看看大家的手气" asks ("look") for the list of takers.
 */
public class PopupWindowChatRedPacket extends PopupWindow {

    public PopupWindowChatRedPacket(final Activity mContext, final int position, String sNickName, String sHeadImage, int type) {
        super(mContext);
        View view = View.inflate(mContext, R.layout.pop_chat_red_packet, null);
        ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_state = (TextView) view.findViewById(R.id.tv_state);
        TextView tv_open = (TextView) view.findViewById(R.id.tv_open);
        TextView tv_look = (TextView) view.findViewById(R.id.tv_look);
        CommonUtilChat.loadImage(mContext, sHeadImage, iv_head, R.mipmap.dd_mrtx_img_nor2);
        tv_name.setText(sNickName + "的红包");
        // Any type other than 1 or 2 reads as expired, so type 0 shows the same text as type 3.
        tv_state.setText(type == 1 ? "给你发了一个红包" : type == 2 ? "手慢了，红包派完了" : "该红包已超过24小时，已过期");
        tv_open.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Exactly one of the two buttons is visible: open for type 1, look for every other type.
        tv_look.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(mContext, "open", position);
            }
        });
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(mContext, "look", position);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Shown from the constructor, so the activity's window must already be attached.
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Dismisses first, so the popup is gone before the chat reacts; the receiver gets the action
     * and the position given to the constructor.
     */
    private void send(Activity context, String type, int position) {
        dismiss();
        Intent intent = new Intent("TO_DOCHATSHOW");
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        context.sendBroadcast(intent);
    }
}
