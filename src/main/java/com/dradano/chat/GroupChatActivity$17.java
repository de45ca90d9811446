/*
 * Click listener that schedules the activity's scroll runnable on mHandlers 100 ms after each
 * click, whichever view was clicked.
 */
package com.dradano.chat;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class GroupChatActivity$17 implements View.OnClickListener {
    public final GroupChatActivity activity;

    public GroupChatActivity$17(final GroupChatActivity activity) {
        this.activity = activity;
        InstantFixClassMap.get(5480, 44589);
    }

    @Override
    public void onClick(final View v) {
        IncrementalChange change = InstantFixClassMap.get(5480, 44590);
        if (change != null) {
            change._access$dispatch(44590, this, v);
            return;
        }
        // Every click adds another post; earlier pending posts are not removed first.
        this.activity.mHandlers.postDelayed(GroupChatActivity.getScrollRunnable(this.activity), 100L);
    }
}
