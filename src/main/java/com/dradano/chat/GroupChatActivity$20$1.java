/*
 * Listener for the fade of the cancel hint; when the animation ends it hides the activity's
 * lt_chat_del panel, and it ignores start and repeat.
 */
package com.dradano.chat;

import android.view.View;
import android.view.animation.Animation;

public class GroupChatActivity$20$1 implements Animation.AnimationListener {
    public final GroupChatActivity$20 recorderListener;

    public GroupChatActivity$20$1(GroupChatActivity$20 recorderListener) {
        this.recorderListener = recorderListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.recorderListener.activity.lt_chat_del.setVisibility(View.GONE);
    }
}
