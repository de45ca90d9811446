/*
 * Click listener for viewing a chat row's image: it keeps the adapter and the row position from
 * construction, and on click passes the clicked view and that position to onLookImgClick on the
 * object GroupChatAdapter.access$2300 returns.
 */
package com.dradano.chat.adapter;

import android.view.View;

/**
 * 聊天列表查看图片点击
 */
public class GroupChatAdapter$4 implements View.OnClickListener {
    public final GroupChatAdapter this$0;
    public final int val$position;

    public GroupChatAdapter$4(GroupChatAdapter this$0, int position) {
        this.this$0 = this$0;
        this.val$position = position;
    }

    @Override
    public void onClick(View v) {
        GroupChatAdapter.access$2300(this$0).onLookImgClick(v, val$position);
    }
}
