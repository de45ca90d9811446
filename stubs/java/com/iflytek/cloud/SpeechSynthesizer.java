/* Stand-in for iFlytek text-to-speech (com.iflytek.cloud.SpeechSynthesizer), a cloud service that no registry
 * serves. It initialises at once (onInit with 0, success) and speaks nothing: each text reports onSpeakBegin and then
 * onCompleted(null), on the main thread. */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();

    /** Answers before onInit, which comes later on the main thread. */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) synthesizer.mMain.post(() -> listener.onInit(0));
        return synthesizer;
    }

    /** The key "params" clears every parameter set so far. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key)) mParams.clear();
        else mParams.put(key, value);
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        mMain.post(() -> {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        });
        return 0;
    }

    /** Drops what has not been reported yet. */
    public void stopSpeaking() {
        mMain.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
