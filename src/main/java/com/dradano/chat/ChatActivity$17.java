/*
 * Gaining focus posts the access$5300 runnable to mHandlers after 100 ms; losing focus does
 * nothing.
 */
package com.dradano.chat;

import android.view.View;

public class ChatActivity$17 implements View.OnFocusChangeListener {

    public final ChatActivity this$0;

    public ChatActivity$17(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.this$0.mHandlers.postDelayed(ChatActivity.access$5300(this.this$0), 100);
        }
    }
}
