/*
 * Handler that smoothly scrolls the chat list to its last message for every message it receives;
 * the message's fields are not examined.
 */
package com.dradano.chat;

import android.os.Handler;
import android.os.Message;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class GroupChatActivity$12 extends Handler {
    public final GroupChatActivity activity;

    public GroupChatActivity$12(final GroupChatActivity activity) {
        this.activity = activity;
        InstantFixClassMap.get(5441, 44408);
    }

    @Override
    public void handleMessage(final Message msg) {
        IncrementalChange change = InstantFixClassMap.get(5441, 44409);
        if (change != null) {
            change._access$dispatch(44409, this, msg);
            return;
        }
        super.handleMessage(msg);
        // The size check keeps the target from becoming -1 on an empty list; with 10 messages it
        // scrolls to index 9.
        if (GroupChatActivity.getChatList(this.activity).size() > 0) {
            GroupChatActivity.getChatRecyclerView(this.activity).smoothScrollToPosition(GroupChatActivity.getChatList(this.activity).size() - 1);
        }
    }
}
