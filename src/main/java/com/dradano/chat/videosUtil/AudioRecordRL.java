package com.dradano.chat.videosUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.utils.CommonUtil;

import java.io.File;

/**
 * The hold-to-talk button of a chat: records into the voice folder of the chat named by
 * setuserid while pressed (at most MAX_SECONDS), cancels when the finger slides up off it, and
 * ends when it is released. Each chat screen listens in its own way:
 * - AudioRecorderListener.onAudioRecorder gets the states RECORDING, CANCELING, CANCEL, tooShort,
 *   VoiceLevel (1 to 7), overtime and, at the end, NORMAL; statusOnStart, reclen and
 *   statusOnFinish get the start, the time recorded (500 a second) and the end.
 * - AudioRecorderBeginCallBack hears only that recording began; the button then uploads the
 *   file itself and AudioFinishRecorderListener.onFinish gets the upload's answer (path,
 *   isscuess, time in seconds), or null when nothing is sent.
 * - Otherwise onFinished gets the file and its length in seconds.
 */
public class AudioRecordRL extends RelativeLayout {
    public static final int MAX_SECONDS = 60;
    public Context mContext;
    public String userid;
    public MediaRecorder mRecorder;
    public String mFilePath;
    public long mStartTime;
    public float mSeconds;
    public boolean isRecording = false;
    public boolean isCanceling = false;
    // the recorder was set up and started for this press
    public boolean hasInitInternal = false;
    // the last touch action; MotionEvent.ACTION_UP (1) once the finger is lifted
    public int eventType = MotionEvent.ACTION_UP;
    public AudioFinishRecorderListener mFinishListener;
    public OnAudioFinishRecorderListener mOnFinishListener;
    public AudioRecorderListener mRecorderListener;
    public AudioRecorderBeginCallBack mBeginCallBack;
    public Handler mHandler = new Handler();

    public interface AudioFinishRecorderListener {
        default void onFinish(Object object) {
        }

        default void onFinished(float seconds, String filePath) {
        }
    }

    public interface OnAudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    public interface AudioRecorderListener {
        default void onAudioRecorder(String type, int VoiceLevel) {
        }

        default void statusOnStart(boolean isStart) {
        }

        default void reclen(int time) {
        }

        default void statusOnFinish(boolean isCancel) {
        }
    }

    public interface AudioRecorderBeginCallBack {
        void audioRecordBeginCallBack();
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

    public void setAudioFinishRecorderListener(OnAudioFinishRecorderListener listener) {
        mOnFinishListener = listener;
    }

    public void setAudioRecorderListener(AudioRecorderListener listener) {
        mRecorderListener = listener;
    }

    public void setAudioRecorderListener(AudioRecorderBeginCallBack callBack) {
        mBeginCallBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        eventType = event.getAction();
        switch (eventType) {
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
                stop();
                break;
        }
        return true;
    }

    private void start() {
        File dir = new File(CommonUtilChat.getChatDir("voice", userid));
        dir.mkdirs();
        mFilePath = dir + "/" + System.currentTimeMillis() + ".amr-thumer";
        hasInitInternal = false;
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            release();
            getnotifel(e.toString(), 2, "");
            return;
        }
        hasInitInternal = true;
        mStartTime = System.currentTimeMillis();
        isRecording = true;
        isCanceling = false;
        // the pressed look; each screen's setui puts the normal one back
        setBackgroundResource(R.mipmap.lt_azsh_butt_sel);
        TextView top = (TextView) findViewById(R.id.tv_sendyytop);
        top.setText("松开结束");
        top.setTextColor(Color.parseColor("#FFFFFF"));
        TextView bot = (TextView) findViewById(R.id.tv_sendyybot);
        bot.setText("手指上滑,取消发送");
        bot.setVisibility(View.VISIBLE);
        if (mRecorderListener != null) {
            mRecorderListener.statusOnStart(true);
        }
        report("RECORDING", 0);
        if (mBeginCallBack != null) {
            mBeginCallBack.audioRecordBeginCallBack();
        }
        mHandler.postDelayed(levelRunnable, 100);
    }

    private final Runnable levelRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            report("VoiceLevel", Math.min(7, 1 + mRecorder.getMaxAmplitude() * 7 / 32768));
            long time = System.currentTimeMillis() - mStartTime;
            if (mRecorderListener != null) {
                mRecorderListener.reclen((int) (time / 2));
            }
            // the screen may have stopped it at its own cap
            if (!isRecording) {
                return;
            }
            if (time >= MAX_SECONDS * 1000) {
                report("overtime", 0);
                eventType = MotionEvent.ACTION_UP;
                stop();
                return;
            }
            mHandler.postDelayed(this, 100);
        }
    };

    /** Ends the recording: a release, a slide-up cancel or the time cap. */
    public void stop() {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        mHandler.removeCallbacks(levelRunnable);
        long time = System.currentTimeMillis() - mStartTime;
        mSeconds = time / 1000f;
        release();
        if (mRecorderListener != null) {
            mRecorderListener.reclen((int) (time / 2));
        }
        if (isCanceling || mSeconds < 1) {
            new File(mFilePath).delete();
            report(isCanceling ? "CANCEL" : "tooShort", 0);
            getnotifel(isCanceling ? "CANCEL" : "tooShort", 2, "");
        } else {
            getnotifel("finished", 1, mFilePath);
        }
    }

    /**
     * Tells the screen how the recording task returned: type 1 hands on the file at path,
     * type 2 sends nothing; msg says why (logged).
     */
    public void getnotifel(String msg, int type, String path) {
        CommonUtil.showLog("AudioRecordRL", msg);
        if (type == 1) {
            if (mOnFinishListener != null) {
                mOnFinishListener.onFinished(mSeconds, path);
            }
            if (mFinishListener != null && mBeginCallBack == null) {
                mFinishListener.onFinished(mSeconds, path);
            } else if (mFinishListener != null) {
                // the upload answers on the main thread, with isscuess 2 when it failed
                final AudioFinishRecorderListener listener = mFinishListener;
                ChatCallBack.OSSUploadFile((Activity) mContext, path, (long) mSeconds, new HttpRequestInterfaces() {
                    @Override
                    public void RequestScuess(Object object) {
                        listener.onFinish(object);
                    }

                    @Override
                    public void RequestFail(String err) {
                    }
                });
            }
        } else if (mFinishListener != null) {
            mFinishListener.onFinish(null);
        }
        if (mRecorderListener != null) {
            mRecorderListener.statusOnFinish(type != 1);
            mRecorderListener.onAudioRecorder("NORMAL", 0);
            mRecorderListener.statusOnStart(false);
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
