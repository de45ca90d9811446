/*
 * Passes the info extra to ChatActivity.toaddfriend when a broadcast arrives whose type extra is
 * "sendto".
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChatActivitySendToReceiver extends BroadcastReceiver {
    private final ChatActivity activity;

    public ChatActivitySendToReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other type value is ignored.
        if (intent.getStringExtra("type").equals("sendto")) {
            String sRemark = intent.getStringExtra("info");

            activity.toaddfriend(sRemark);
        }
    }
}
