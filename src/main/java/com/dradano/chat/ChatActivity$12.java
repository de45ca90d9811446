/*
 * Asks the activity's mHandlers to handle message 1, so that work runs on the handler's thread
 * instead of inside this runnable.
 */
package com.dradano.chat;

public class ChatActivity$12 implements Runnable {

    public final ChatActivity this$0;

    public ChatActivity$12(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        this.this$0.mHandlers.sendEmptyMessage(1);
    }
}
