/*
 * On any message, smoothly scrolls the access$700 view to the last item of the access$000 list. An
 * empty list is skipped, because size - 1 would be -1.
 */
package com.dradano.chat;

import android.os.Handler;
import android.os.Message;

public class ChatActivity$13 extends Handler {

    public final ChatActivity this$0;

    public ChatActivity$13(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (ChatActivity.access$000(this.this$0).size() > 0) {
            ChatActivity.access$700(this.this$0).smoothScrollToPosition(ChatActivity.access$000(this.this$0).size() - 1);
        }
    }
}
