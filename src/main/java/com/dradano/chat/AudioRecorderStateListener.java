/*
 * Turns each recorder state string into changes on the chat screen's recording widgets, and starts
 * or stops the per-second timer. The timer is the activity's runnable, posted on its handler. Its
 * state lives in the activity's mSeconds and mIsRecording fields, which it shares with the finish
 * listener and the timer task. Several branches stop the timer with the same steps: remove the
 * runnable, clear the flag, call WhetherTimingSwitchOff and reset the count. State strings
 * matching no branch change nothing.
 */
package com.dradano.chat;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.dradano.R;
import com.dradano.chat.videosUtil.AudioRecordRL;
import com.dradano.utils.CommonUtil;

public class AudioRecorderStateListener implements AudioRecordRL.AudioRecorderListener {
    final ChatActivity activity;

    public AudioRecorderStateListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioRecorder(String type, int VoiceLevel) {
        //Type取值:NORMAL正常,RECORDING操作中,CANCEL手指拿开麦键后的等待广播显示,CANCELING上滑取消中,tooShort时间太短
        if (type.equals("NORMAL")) {
            activity.lt_aud_animation_list_left_img.setVisibility(View.GONE);//打开麦时左侧录音动画移除
            activity.lt_aud_animation_list_right_img.setVisibility(View.GONE);//关闭麦时右侧录音动画移除
            // The pending tick is removed before the count is reset, so a late tick cannot push
            // mSeconds back above 0.
            activity.handler.removeCallbacks(activity.runnable);
            activity.mIsRecording = false;
            activity.WhetherTimingSwitchOff();
            activity.mSeconds = 0;
        } else if (type.equals("RECORDING")) {
            activity.lt_aud_animation_list_left_img.setVisibility(View.VISIBLE);//打开麦时左侧录音动画显示
            activity.lt_aud_animation_list_right_img.setVisibility(View.VISIBLE);//打开麦时右侧录音动画显示
            activity.lt_aud_chat_tv_bottom_sound.setBackgroundResource(R.mipmap.lt_azsh_butt_sel);//输入框隐藏使用麦键显示
            activity.lt_aud_animation_Canceled_text.setVisibility(View.GONE);//隐藏已取消发送
            activity.lt_aud_Countdown_text.setVisibility(View.VISIBLE);//录音中计时显示
            // RECORDING can arrive many times during one press. Without this guard, each event
            // would reset the clock and post another runnable, and the counter would then advance
            // more than once per second.
            if (!activity.mIsRecording) {//根据全局变量来改变时间的重置和开始
                activity.mSeconds = 0;
                activity.mIsRecording = true;
                activity.lt_aud_animation_infoText.setText("0:00");
                activity.lt_aud_animation_infoText.setTextColor(Color.parseColor("#FFD02517"));//红色
                // The first tick comes one second after start, so the display moves from "0:00" to
                // "0:01".
                activity.handler.postDelayed(activity.runnable, 1000);
            }
        } else if (type.equals("CANCEL")) {
            activity.lt_aud_animation_list_left_img.setVisibility(View.GONE);//打开麦时左侧录音动画移除
            activity.lt_aud_animation_list_right_img.setVisibility(View.GONE);//关闭麦时右侧录音动画移除
            activity.handler.removeCallbacks(activity.runnable);
            activity.mIsRecording = false;
            activity.WhetherTimingSwitchOff();
            activity.mSeconds = 0;
            // The tip text is set first, then the overlay fades from fully opaque to transparent
            // over three seconds.
            activity.lt_aud_animation_Canceled_tip.setText("已取消发送");
            //播放动画，由不透明渐变为透明
            AlphaAnimation alp = new AlphaAnimation(1, 0);
            alp.setDuration(3000);//动画持续时间为3秒
            activity.lt_aud_animation_Canceled_text.setAnimation(alp);
            // The listener hides the overlay when the fade ends; otherwise it would stay visible
            // after fading.
            alp.setAnimationListener(new CancelAnimationListener(this));
        } else if (type.equals("tooShort")) {
            activity.lt_aud_animation_list_left_img.setVisibility(View.GONE);//打开麦时左侧录音动画移除
            activity.lt_aud_animation_list_right_img.setVisibility(View.GONE);//关闭麦时右侧录音动画移除
            activity.lt_aud_animation_Canceled_text.setVisibility(View.GONE);//隐藏已取消发送
            CommonUtil.showToastCenter(activity.getApplicationContext(), "时间太短！");
            activity.handler.removeCallbacks(activity.runnable);
            activity.mIsRecording = false;
            activity.WhetherTimingSwitchOff();
            activity.mSeconds = 0;
        } else if (type.equals("VoiceLevel")) {
            //设置录音动画随音量变化
            int resIdl = activity.getApplicationContext().getResources().getIdentifier("lt_yinliangl_img_nor" + VoiceLevel, "mipmap", activity.getApplicationContext().getPackageName());
            // The mipmap name is built from the level; for example, level 3 looks up
            // "lt_yinliangl_img_nor3" and "lt_yinliangr_img_nor3". getIdentifier returns 0 when no
            // resource by that name exists.
            int resIdr = activity.getApplicationContext().getResources().getIdentifier("lt_yinliangr_img_nor" + VoiceLevel, "mipmap", activity.getApplicationContext().getPackageName());
            activity.lt_aud_animation_list_left_img.setImageResource(resIdr);
            activity.lt_aud_animation_list_right_img.setImageResource(resIdl);
        } else if (type.equals("CANCELING")) {
            // Sliding to cancel only swaps the visible widgets; the timer keeps running, so
            // releasing the press can still go through CANCEL or finish.
            activity.lt_aud_chat_tv_bottom_sound.setBackgroundResource(R.mipmap.lt_azsh_butt);//输入框隐藏使用麦键显示
            activity.lt_aud_Countdown_text.setVisibility(View.GONE);
            activity.lt_aud_animation_Canceled_text.setVisibility(View.VISIBLE);//取消发送文字显示
            activity.lt_aud_animation_Canceled_tip.setText("放开手指即可取消");//放开手指即可取消
        } else if (type.equals("overtime")) {
            // Unlike the other end states, overtime leaves the timer, the recording flag and the
            // count untouched.
            activity.lt_aud_animation_list_left_img.setVisibility(View.GONE);//打开麦时左侧录音动画移除
            activity.lt_aud_animation_list_right_img.setVisibility(View.GONE);//关闭麦时右侧录音动画移除
            CommonUtil.showToastCenter(activity.getApplicationContext(), "语音最长时间60秒！");
        }
    }
}
