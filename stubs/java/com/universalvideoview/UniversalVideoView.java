/*
 * Stand-in for UniversalVideoView (com.universalvideoview), which no registry serves: an
 * android.widget.VideoView that reports start, pause, buffering and fullscreen changes to its
 * VideoViewCallback and drives a UniversalMediaController.
 */
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    private MediaPlayer player;
    private VideoViewCallback callback;
    private UniversalMediaController controller;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An app's own setOnPreparedListener replaces this one, so player can stay null and start
        // and pause then skip the callback, unlike the library, which forwards the event.
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) callback.onBufferingStart(mp);
                if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) callback.onBufferingEnd(mp);
                return false;
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        controller.setPlayer(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (callback != null && player != null) callback.onStart(player);
        if (controller != null) controller.update();
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null && player != null) callback.onPause(player);
        if (controller != null) controller.update();
    }

    public void setFullscreen(boolean fullscreen) {
        if (callback != null) callback.onScaleChange(fullscreen);
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
