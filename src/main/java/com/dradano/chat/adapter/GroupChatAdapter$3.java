/*
 * Click listener for one chat row's resend control: it keeps the adapter and the row position
 * given at construction, and on click passes that position to onAgainClick on the object
 * GroupChatAdapter.access$2300 returns.
 */
package com.dradano.chat.adapter;

import android.view.View;

/**
 * 聊天列表重发点击
 */
public class GroupChatAdapter$3 implements View.OnClickListener {
    public final GroupChatAdapter this$0;
    public final int val$position;

    public GroupChatAdapter$3(GroupChatAdapter this$0, int position) {
        this.this$0 = this$0;
        this.val$position = position;
    }

    @Override
    public void onClick(View v) {
        GroupChatAdapter.access$2300(this$0).onAgainClick(val$position);
    }
}
