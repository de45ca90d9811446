package com.dradano.chat.videosUtil;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.utils.CommonUtil;

import java.io.File;

/**
 * The hold-to-talk button of a chat: records while pressed, cancels when the finger slides up,
 * and hands the file on when it is released. States reported: RECORDING, CANCELING, CANCEL,
 * tooShort, VoiceLevel (1 to 7), overtime.
 */
public class AudioRecordRL extends RelativeLayout {
    public static final int MAX_SECONDS = 60;
    public Context mContext;
    public String userid;
    public MediaRecorder mRecorder;
    public String mFilePath;
    public long mStartTime;
    public boolean isRecording = false;
    public boolean isCanceling = false;
    public AudioFinishRecorderListener mFinishListener;
    public AudioRecorderListener mRecorderListener;
    public Handler mHandler = new Handler();

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    public interface AudioRecorderListener {
        void onAudioRecorder(String type, int VoiceLevel);
    }

    public AudioRecordRL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setuserid(Context context, String userid) {
        this.mContext = context;
        this.userid = userid;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mFinishListener = listener;
    }

    public void setAudioRecorderListener(AudioRecorderListener listener) {
        mRecorderListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    boolean canceling = event.getY() < -getHeight();
                    if (canceling != isCanceling) {
                        isCanceling = canceling;
                        report(canceling ? "CANCELING" : "RECORDING", 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finish();
                break;
        }
        return true;
    }

    private void start() {
        File dir = new File(CommonUtilChat.getChatDir("voice", userid));
        dir.mkdirs();
        mFilePath = dir + "/" + System.currentTimeMillis() + ".amr-thumer";
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            CommonUtil.showLog("AudioRecordRL", e.toString());
            release();
            return;
        }
        mStartTime = System.currentTimeMillis();
        isRecording = true;
        isCanceling = false;
        report("RECORDING", 0);
        mHandler.postDelayed(levelRunnable, 200);
    }

    private final Runnable levelRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            if (System.currentTimeMillis() - mStartTime >= MAX_SECONDS * 1000) {
                report("overtime", 0);
                finish();
                return;
            }
            int level = Math.min(7, 1 + mRecorder.getMaxAmplitude() * 7 / 32768);
            report("VoiceLevel", level);
            mHandler.postDelayed(this, 200);
        }
    };

    private void finish() {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        mHandler.removeCallbacks(levelRunnable);
        float seconds = (System.currentTimeMillis() - mStartTime) / 1000f;
        release();
        if (isCanceling) {
            new File(mFilePath).delete();
            report("CANCEL", 0);
        } else if (seconds < 1) {
            new File(mFilePath).delete();
            report("tooShort", 0);
        } else if (mFinishListener != null) {
            mFinishListener.onFinished(seconds, mFilePath);
        }
    }

    private void release() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (Exception e) {
                CommonUtil.showLog("AudioRecordRL", e.toString());
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void report(String type, int level) {
        if (mRecorderListener != null) {
            mRecorderListener.onAudioRecorder(type, level);
        }
    }
}
