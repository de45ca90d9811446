/*
 * Waits for the cancel fade started by the recorder state listener to finish, then hides the
 * cancel overlay on that listener's activity. The start and repeat callbacks do nothing.
 */
package com.dradano.chat;

import android.view.View;
import android.view.animation.Animation;

public class CancelAnimationListener implements Animation.AnimationListener {
    private final AudioRecorderStateListener parent;

    public CancelAnimationListener(AudioRecorderStateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.activity.lt_aud_animation_Canceled_text.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
