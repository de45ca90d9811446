/*
 * Runs when the audio recorder finishes: hides the recording, hint and timer views, removes the
 * activity's runnable from its handler, clears the recording flag and calls onRecordFinished. It
 * then uploads the file through ChatCallBack.OSSUploadFile with GroupChatActivity$19$1 as
 * callback, unless the recorded duration is zero.
 */
package com.dradano.chat;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.chat.videosUtil.AudioRecordRL;

public class GroupChatActivity$19 implements AudioRecordRL.AudioFinishRecorderListener {
    public final GroupChatActivity activity;

    public GroupChatActivity$19(final GroupChatActivity activity) {
        this.activity = activity;
        InstantFixClassMap.get(5063, 42144);
    }

    @Override
    public void onFinished(final float second, final String filePath) {
        IncrementalChange change = InstantFixClassMap.get(5063, 42145);
        if (change != null) {
            change._access$dispatch(42145, this, new Float(second), filePath);
            return;
        }
        GroupChatActivity.getRecordingView(this.activity).setVisibility(View.GONE);
        GroupChatActivity.getRecordingHintView(this.activity).setVisibility(View.GONE);
        // The duration used below comes from the activity's pending value, not from the second
        // argument passed to this method.
        GroupChatActivity.setRecordDuration(this.activity, GroupChatActivity.getPendingDuration(this.activity));
        GroupChatActivity.getTimerView(this.activity).setVisibility(View.GONE);
        // Removes any pending post of the activity's runnable from handler, so it does not run
        // after recording ends.
        this.activity.handler.removeCallbacks(this.activity.runnable);
        GroupChatActivity.setRecording(this.activity, false);
        GroupChatActivity.onRecordFinished(this.activity);
        // Only upload recordings that have a duration
        if (GroupChatActivity.getRecordDuration(this.activity) != 0) {
            // The upload sends the same stored duration that the check above tested.
            ChatCallBack.OSSUploadFile(this.activity, filePath, GroupChatActivity.getRecordDuration(this.activity), new GroupChatActivity$19$1(this));
        }
    }
}
