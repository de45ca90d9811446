/*
 * Runs when voice playback for one chat row ends. It gives up audio focus, resets that row's voice
 * icon and clears the activity's playing-row marker.
 */
package com.dradano.chat;

import android.view.View;

import com.dradano.R;
import com.dradano.chat.videosUtil.PlayerManager;

public class ChatActivityPlayCompleteCallback implements PlayerManager.PlayCallback {
    private final ChatActivity activity;
    private final int position;
    private final View view;

    public ChatActivityPlayCompleteCallback(ChatActivity activity, int position, View view) {
        this.activity = activity;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onComplete() {
        activity.playerManager.abandonAudioFocus();
        // Chat type 1 gets one idle icon and any other type gets the other. The position is read
        // from chatMsgEntityList at completion time.
        if (activity.chatMsgEntityList.get(position).getChatType() == 1)
            view.setBackgroundResource(R.mipmap.lt_shengyinzj_icon_nor);
        else
            view.setBackgroundResource(R.mipmap.lt_shengyinhy_icon_nor);

        // -1 means no voice message is playing now.
        activity.voiceposition = -1;
    }
}
