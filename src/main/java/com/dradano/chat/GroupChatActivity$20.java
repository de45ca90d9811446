/*
 * Reacts to state strings from the voice recorder widget by updating the recording overlay and the
 * seconds timer shared with the activity. The timer is the activity's runnable posted on its
 * handler. RECORDING starts it once, guarded by isRecording. NORMAL, CANCEL and tooShort each
 * remove it, clear isRecording, call stopVoice and reset recordSecond. VoiceLevel swaps the left
 * and right level images, while CANCELING and CANCEL fill the hint panel.
 */
package com.dradano.chat;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.dradano.R;
import com.dradano.chat.videosUtil.AudioRecordRL;
import com.dradano.utils.CommonUtil;

public class GroupChatActivity$20 implements AudioRecordRL.AudioRecorderListener {
    public final GroupChatActivity activity;

    public GroupChatActivity$20(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioRecorder(String type, int VoiceLevel) {
        if (type.equals("NORMAL")) {
            this.activity.lt_chat_right.setVisibility(View.GONE);
            this.activity.lt_chat_left.setVisibility(View.GONE);
            this.activity.handler.removeCallbacks(this.activity.runnable);
            this.activity.isRecording = false;
            this.activity.stopVoice();
            this.activity.recordSecond = 0;
        } else if (type.equals("RECORDING")) {
            this.activity.lt_chat_right.setVisibility(View.VISIBLE);
            this.activity.lt_chat_left.setVisibility(View.VISIBLE);
            this.activity.btn_voice.setBackgroundResource(R.mipmap.lt_azsh_butt_sel);
            this.activity.lt_chat_del.setVisibility(View.GONE);
            this.activity.tv_chat_yuyin.setVisibility(View.VISIBLE);
            // RECORDING may arrive repeatedly; the isRecording guard resets the display to 0:00
            // and posts the first tick one second later only on the first arrival, so the timer is
            // never started twice.
            if (!this.activity.isRecording) {
                this.activity.recordSecond = 0;
                this.activity.isRecording = true;
                this.activity.tv_group_call.setText("0:00");
                this.activity.tv_group_call.setTextColor(Color.parseColor("#FFD02517"));
                this.activity.handler.postDelayed(this.activity.runnable, 1000);
            }
        } else if (type.equals("CANCEL")) {
            this.activity.lt_chat_right.setVisibility(View.GONE);
            this.activity.lt_chat_left.setVisibility(View.GONE);
            this.activity.handler.removeCallbacks(this.activity.runnable);
            this.activity.isRecording = false;
            this.activity.stopVoice();
            this.activity.recordSecond = 0;
            this.activity.tv_chat_del.setText("已取消发送");
            // Fades the hint panel from opaque to invisible over 3000 ms; the listener set below
            // hides the panel when the fade ends, so it does not return at full opacity.
            AlphaAnimation alp = new AlphaAnimation(1.0f, 0.0f);
            alp.setDuration(3000);
            this.activity.lt_chat_del.setAnimation(alp);
            alp.setAnimationListener(new GroupChatActivity$20$1(this));
        } else if (type.equals("tooShort")) {
            this.activity.lt_chat_right.setVisibility(View.GONE);
            this.activity.lt_chat_left.setVisibility(View.GONE);
            this.activity.lt_chat_del.setVisibility(View.GONE);
            CommonUtil.showToastCenter(this.activity.getApplicationContext(), "时间太短！");
            this.activity.handler.removeCallbacks(this.activity.runnable);
            this.activity.isRecording = false;
            this.activity.stopVoice();
            this.activity.recordSecond = 0;
        } else if (type.equals("VoiceLevel")) {
            // Images are looked up by name with the level appended; e.g. level 3 looks for
            // lt_yinliangl_img_nor3 and lt_yinliangr_img_nor3, and getIdentifier returns 0 when no
            // such mipmap exists.
            int resIdl = this.activity.getApplicationContext().getResources().getIdentifier("lt_yinliangl_img_nor" + VoiceLevel, "mipmap", this.activity.getApplicationContext().getPackageName());
            int resIdr = this.activity.getApplicationContext().getResources().getIdentifier("lt_yinliangr_img_nor" + VoiceLevel, "mipmap", this.activity.getApplicationContext().getPackageName());
            this.activity.lt_chat_right.setImageResource(resIdr);
            this.activity.lt_chat_left.setImageResource(resIdl);
        } else if (type.equals("CANCELING")) {
            // CANCELING restores the unpressed button background and swaps the recording label for
            // the cancel hint without touching the timer.
            this.activity.btn_voice.setBackgroundResource(R.mipmap.lt_azsh_butt);
            this.activity.tv_chat_yuyin.setVisibility(View.GONE);
            this.activity.lt_chat_del.setVisibility(View.VISIBLE);
            this.activity.tv_chat_del.setText("放开手指即可取消");
        } else if (type.equals("overtime")) {
            // overtime hides the level images and shows a toast but leaves the timer and
            // isRecording unchanged.
            this.activity.lt_chat_right.setVisibility(View.GONE);
            this.activity.lt_chat_left.setVisibility(View.GONE);
            CommonUtil.showToastCenter(this.activity.getApplicationContext(), "语音最长时间60秒！");
        }
    }
}
