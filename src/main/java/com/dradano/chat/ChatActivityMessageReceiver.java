/*
 * Receives a broadcast that carries a key, a time and some content, and passes them on to
 * ChatActivity.sendRedbToServer.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChatActivityMessageReceiver extends BroadcastReceiver {
    private final ChatActivity activity;

    public ChatActivityMessageReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // If lAddTime is absent, the current milliseconds times 1000 are used; for example, 1,500
        // ms gives 1,500,000.
        long lAddTime = intent.getLongExtra("lAddTime",
                System.currentTimeMillis() * 1000L);
        String sKey = intent.getStringExtra("sKey");
        String sContent = intent.getStringExtra("sContent");
        activity.sendRedbToServer(sKey, lAddTime, sContent);

    }
}
