/*
 * Forwards a broadcast's sKey, lAddTime and sContent extras to the activity's three-argument
 * addmsgData.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GroupChatActivity$3 extends BroadcastReceiver {
    public final GroupChatActivity activity;

    public GroupChatActivity$3(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without an lAddTime extra, the time defaults to the local clock times 1000.
        long lAddTime = intent.getLongExtra("lAddTime", System.currentTimeMillis() * 1000);
        String sKey = intent.getStringExtra("sKey");
        String sContent = intent.getStringExtra("sContent");
        this.activity.addmsgData(sKey, lAddTime, sContent);
    }
}
