/* Stand-in for UniversalVideoView (com.universalvideoview), which no registry serves: a title bar and a play/pause button over the video. */
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only a title and a play/pause button are shown; the library's controller also has a seek bar,
 * play times and a fullscreen button.
 */
public class UniversalMediaController extends FrameLayout {
    private final TextView title;
    private final Button playPause;
    private UniversalVideoView player;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playPause = new Button(context);
        playPause.setText("播放");
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) return;
                if (player.isPlaying()) player.pause();
                else player.start();
            }
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    void setPlayer(UniversalVideoView player) {
        this.player = player;
        update();
    }

    void update() {
        playPause.setText(player != null && player.isPlaying() ? "暂停" : "播放");
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
