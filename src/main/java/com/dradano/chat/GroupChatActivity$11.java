/*
 * Runnable that sends an empty message with what value 1 to the activity's mHandlers, leaving the
 * actual work to that handler.
 */
package com.dradano.chat;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class GroupChatActivity$11 implements Runnable {
    public final GroupChatActivity activity;

    public GroupChatActivity$11(final GroupChatActivity activity) {
        this.activity = activity;
        InstantFixClassMap.get(5514, 44764);
    }

    @Override
    public void run() {
        IncrementalChange change = InstantFixClassMap.get(5514, 44765);
        if (change != null) {
            change._access$dispatch(44765, this);
            return;
        }
        this.activity.mHandlers.sendEmptyMessage(1);
    }
}
