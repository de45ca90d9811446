/*
 * Handles the end of a voice recording by clearing the recording overlay, stopping the per-second
 * timer and uploading the saved file. It uses the activity's own counted seconds, and uploads only
 * when at least one tick was counted.
 */
package com.dradano.chat;

import android.view.View;

import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.chat.videosUtil.AudioRecordRL;

public class AudioFinishListener implements AudioRecordRL.AudioFinishRecorderListener {
    final ChatActivity activity;

    public AudioFinishListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(float seconds, String filePath) {
        activity.lt_aud_animation_list_left_img.setVisibility(View.GONE);//打开麦时左侧录音动画移除
        activity.lt_aud_animation_list_right_img.setVisibility(View.GONE);//关闭麦时右侧录音动画移除
        // The duration sent is the timer's count, not the recorder's seconds argument, so the
        // upload uses the same length shown on screen.
        activity.time = activity.mSeconds;
        activity.lt_aud_animation_Canceled_text.setVisibility(View.GONE);//松开手指后遮罩层移除
        activity.handler.removeCallbacks(activity.runnable);
        activity.mIsRecording = false;
        activity.WhetherTimingSwitchOff();
        // A recording released before the first one-second tick leaves time at 0, so nothing is
        // uploaded.
        if (activity.time != 0) {
            ChatCallBack.OSSUploadFile(activity, filePath, activity.time, new OssUploadCallback(this));
        }

    }
}
