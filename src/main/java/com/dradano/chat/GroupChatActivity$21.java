/*
 * Ticks the recording clock once per second: each run adds one to recordSecond, shows it in red as
 * m:ss, e.g. 7 as 0:07 and 42 as 0:42, and reposts itself until recordSecond reaches 60.
 */
package com.dradano.chat;

import android.graphics.Color;

public class GroupChatActivity$21 implements Runnable {
    public final GroupChatActivity activity;

    public GroupChatActivity$21(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.recordSecond < 60) {
            this.activity.recordSecond++;
            String s = this.activity.recordSecond < 10 ? "0:0" + this.activity.recordSecond : "0:" + this.activity.recordSecond;
            this.activity.tv_group_call.setText(s);
            this.activity.tv_group_call.setTextColor(Color.parseColor("#FFD02517"));
            this.activity.handler.postDelayed(this, 1000);
        }
    }
}
