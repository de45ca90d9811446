/*
 * Receives TO_SHARE1 broadcasts for ShareToFriendsActivity. A type of "send" forwards the info
 * extra to sendmessages, and any other type re-enables the confirm button.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TodoReceiver extends BroadcastReceiver {
    public final ShareToFriendsActivity activity;
    public TodoReceiver(ShareToFriendsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if( intent.getStringExtra("type").equals("send")){
            String sRemark = intent.getStringExtra("info");
            activity.sendmessages(sRemark);
        }else {
            activity.bt_select.setClickable(true);
        }


    }
}
