/*
 * Smoothly scrolls the activity's chat list to its last message whenever any message is handled,
 * and does nothing when the list is empty.
 */
package com.dradano.chat;

import android.os.Handler;
import android.os.Message;

public class ChatScrollHandler extends Handler {
	public final PublicSignalChatActivity activity;

	public ChatScrollHandler(PublicSignalChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.chatMsgEntityList.size() > 0) {
			activity.rV_chat
					.smoothScrollToPosition(activity.chatMsgEntityList.size() - 1);
		}
	}
}
