/*
 * Each click posts the access$5300 runnable to mHandlers with a 100 ms delay, the same step
 * ChatActivity$17 runs on focus.
 */
package com.dradano.chat;

import android.view.View;

public class ChatActivity$18 implements View.OnClickListener {

    public final ChatActivity this$0;

    public ChatActivity$18(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        this.this$0.mHandlers.postDelayed(ChatActivity.access$5300(this.this$0), 100);
    }
}
