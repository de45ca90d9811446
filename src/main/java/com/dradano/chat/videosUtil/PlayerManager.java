/*
 * Keeps one shared MediaPlayer that every play call resets and prepares asynchronously, starting
 * it only once it is prepared, which is also when transient audio focus is taken. Completion gives
 * focus back and fires the caller's callback once. The output route is a separate setting: the
 * changeTo methods set currentMode and the AudioManager routing, and play reads currentMode to
 * pick the voice-call stream for the earpiece and the music stream otherwise. pause, resume and
 * stop all act on that same player and the isPause flag.
 */
package com.dradano.chat.videosUtil;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.dradano.setting.APPRelease;
import com.dradano.utils.CommonUtil;

import java.io.File;

/**
 * Plays chat voice messages, through the speaker, a headset or the earpiece.
 */
public class PlayerManager {
    public static final int MODE_SPEAKER = 0;
    public static final int MODE_HEADSET = 1;
    public static final int MODE_EARPIECE = 2;

    /**
     * Built on the first getManager call from the application context, so it holds no reference to
     * the calling activity.
     */
    public static PlayerManager playerManager;
    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    public PlayCallback callback;
    public int currentMode = MODE_SPEAKER;
    public boolean isPause = false;

    public interface PlayCallback {
        void onComplete();
    }

    public static PlayerManager getManager(Context context) {
        if (playerManager == null) {
            synchronized (PlayerManager.class) {
                if (playerManager == null) {
                    playerManager = new PlayerManager(context.getApplicationContext());
                }
            }
        }
        return playerManager;
    }

    public PlayerManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void play(String path) {
        play(path, null);
    }

    public void play(String path, PlayCallback playCallback) {
        // Replaces any earlier callback, so a callback still waiting on a message that this call
        // cuts off is never fired.
        callback = playCallback;
        isPause = false;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                // reset returns the reused player to the idle state, so a new data source can be
                // set even while another message is playing.
                mediaPlayer.reset();
            }
            mediaPlayer.setAudioStreamType(currentMode == MODE_EARPIECE ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
            // A path that is neither an existing local file nor an http or https URL is treated as
            // a remote key and turned into a full URL.
            if (!new File(path).exists() && !path.startsWith("http")) {
                path = APPRelease.getOSSTymUserHeadIconUrl(path);
            }
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Focus is requested only when playback is really about to start, and with no
                    // listener, so focus changes are never reported back here.
                    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    abandonAudioFocus();
                    if (callback != null) {
                        callback.onComplete();
                        // Cleared after use so the same callback cannot fire a second time.
                        callback = null;
                    }
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            CommonUtil.showLog("PlayerManager", e.toString());
            // A setup failure, such as an unreadable source, ends the caller's wait at once as if
            // playback had finished; focus has not been taken at this point.
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            isPause = true;
        }
    }

    public void resume() {
        // Only a player that pause stopped is restarted; play and stop both clear isPause.
        if (mediaPlayer != null && isPause) {
            mediaPlayer.start();
            isPause = false;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // reset after stop leaves the player idle for the next play; the callback is not fired
            // here, and focus is given back even when there is no player.
            mediaPlayer.reset();
            isPause = false;
        }
        abandonAudioFocus();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(null);
    }

    public void changeToSpeakerMode() {
        currentMode = MODE_SPEAKER;
        // Returns to MODE_NORMAL, undoing the communication mode that earpiece mode sets.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    public void changeToHeadsetMode() {
        currentMode = MODE_HEADSET;
        // Leaves the audio mode as it was, so after earpiece mode it stays in communication mode.
        audioManager.setSpeakerphoneOn(false);
    }

    public void changeToEarpieceMode() {
        currentMode = MODE_EARPIECE;
        // Communication mode together with the voice-call stream chosen in play sends the sound to
        // the earpiece.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(false);
    }
}
