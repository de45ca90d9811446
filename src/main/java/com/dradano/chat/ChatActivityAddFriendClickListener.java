/*
 * Opens a PopupWindowChatAddFriend for ChatActivity when the add-friend control is tapped, passing
 * 20 as given.
 */
package com.dradano.chat;

import android.view.View;

import com.dradano.chat.widget.PopupWindowChatAddFriend;

public class ChatActivityAddFriendClickListener implements View.OnClickListener {
    private final ChatActivity activity;

    public ChatActivityAddFriendClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new PopupWindowChatAddFriend(activity, 20);
    }
}
