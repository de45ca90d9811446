/*
 * Whenever the chat view is touched, closes the open image panel and voice panel and puts their
 * buttons back to their normal icons.
 */
package com.dradano.chat;

import android.view.MotionEvent;
import android.view.View;

import com.dradano.R;

public class ChatActivityTouchListener implements View.OnTouchListener {
    private final ChatActivity activity;

    public ChatActivityTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A state of 1 means the panel is showing. The state value itself is not reset by this
        // listener.
        if (ChatActivity.getImageState(activity) == 1) {
            // 图片按钮恢复初始状态，收起图片面板
            ChatActivity.getImageButton(activity).setImageResource(R.mipmap.lt_tupian_butt_nor);
            ChatActivity.getImagePanel(activity).setVisibility(View.GONE);
        }

        if (ChatActivity.getVoiceState(activity) == 1) {
            // 收起语音面板，语音按钮恢复初始状态
            ChatActivity.getVoicePanel(activity).setVisibility(View.GONE);
            ChatActivity.getVoiceButton(activity).setImageResource(R.mipmap.lt_yuyin_butt_nor);
        }
        // Returning false leaves the touch unconsumed, so the view still gets the event for its
        // own scrolling and clicks.
        return false;
    }
}
