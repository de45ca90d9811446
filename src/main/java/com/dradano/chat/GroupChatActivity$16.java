/*
 * Focus listener that, when the view gains focus, posts the activity's scroll runnable to
 * mHandlers 100 ms later; losing focus does nothing.
 */
package com.dradano.chat;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class GroupChatActivity$16 implements View.OnFocusChangeListener {
    public final GroupChatActivity activity;

    public GroupChatActivity$16(final GroupChatActivity activity) {
        this.activity = activity;
        InstantFixClassMap.get(5363, 43925);
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        IncrementalChange change = InstantFixClassMap.get(5363, 43926);
        if (change != null) {
            change._access$dispatch(43926, this, view, new Boolean(hasFocus));
            return;
        }
        // The 100 ms delay matches the other places in this package that post the same scroll
        // runnable.
        if (hasFocus) {
            this.activity.mHandlers.postDelayed(GroupChatActivity.getScrollRunnable(this.activity), 100L);
        }
    }
}
