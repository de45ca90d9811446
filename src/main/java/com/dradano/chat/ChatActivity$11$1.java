/*
 * Starts the settings intent from the permission-denied dialog, picking the request code from the
 * outer type: 1 gives 123, 2 gives 124 and 4 gives 126. Any other type starts nothing.
 */
package com.dradano.chat;

import android.content.Intent;

import com.dradano.widget.DialogUtil;

public class ChatActivity$11$1 implements DialogUtil.OnPermissionListener {

    public final ChatActivity$11 this$1;

    public ChatActivity$11$1(ChatActivity$11 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onstartActivityForResult(Intent intent) {
        if (this.this$1.val$type == 1) {
            this.this$1.this$0.startActivityForResult(intent, 123);
        } else if (this.this$1.val$type == 2) {
            this.this$1.this$0.startActivityForResult(intent, 124);
        } else if (this.this$1.val$type == 4) {
            this.this$1.this$0.startActivityForResult(intent, 126);
        }
    }
}
