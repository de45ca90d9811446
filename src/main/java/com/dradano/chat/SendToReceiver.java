/*
 * Receives broadcasts whose type extra is "sendto" and passes the info extra as the request remark
 * to ChatContactsFragment.toaddfriend. Other types are ignored.
 */
package com.dradano.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收sendTo响应
 */

class SendToReceiver extends BroadcastReceiver {
    public final ChatContactsFragment fragment;

    SendToReceiver(ChatContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if (type.equals("sendto")) {//添加好友
            String sRemark = intent.getStringExtra("info");//发送的消息
            // Exceptions raised while starting the request are discarded, so onReceive returns
            // normally.
            try {
                fragment.toaddfriend(sRemark);
            } catch (Exception e) {

            }
        }
    }
}
