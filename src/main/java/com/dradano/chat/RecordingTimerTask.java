/*
 * Counts recording time once a second on the activity's handler, reposting itself until 60
 * seconds. The recorder state listener starts it and removes it.
 */
package com.dradano.chat;

import android.graphics.Color;

public class RecordingTimerTask implements Runnable {
    private final ChatActivity activity;

    public RecordingTimerTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //每秒累加一次录音时长,最多计到60秒
       if (activity.mSeconds < 60) {
           activity.mSeconds++;
           // For example, 7 shows as "0:07" and 42 as "0:42".
           String timetext = activity.mSeconds < 10 ? "0:0" + activity.mSeconds : "0:" + activity.mSeconds;
           activity.lt_aud_animation_infoText.setText(timetext);
           activity.lt_aud_animation_infoText.setTextColor(Color.parseColor("#FFD02517"));
           activity.handler.postDelayed(this, 1000);
       }
    }
}
