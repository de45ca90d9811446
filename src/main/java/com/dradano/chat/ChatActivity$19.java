/*
 * Copies the compound button's check state into the activity through access$5602: true when
 * checked, false when unchecked, so the flag follows each toggle.
 */
package com.dradano.chat;

import android.widget.CompoundButton;

public class ChatActivity$19 implements CompoundButton.OnCheckedChangeListener {

    public final ChatActivity this$0;

    public ChatActivity$19(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ChatActivity.access$5602(this.this$0, true);
        } else {
            ChatActivity.access$5602(this.this$0, false);
        }
    }
}
