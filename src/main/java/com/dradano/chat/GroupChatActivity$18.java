/*
 * Copies a compound button's checked state into the activity through setCheckboxChecked on every
 * change.
 */
package com.dradano.chat;

import android.widget.CompoundButton;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class GroupChatActivity$18 implements CompoundButton.OnCheckedChangeListener {
    public final GroupChatActivity activity;

    public GroupChatActivity$18(final GroupChatActivity activity) {
        this.activity = activity;
        InstantFixClassMap.get(5145, 42699);
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        IncrementalChange change = InstantFixClassMap.get(5145, 42700);
        if (change != null) {
            change._access$dispatch(42700, this, buttonView, new Boolean(isChecked));
            return;
        }
        // Both branches pass the same value as isChecked, so the activity's flag always equals the
        // button's new state.
        if (isChecked) {
            GroupChatActivity.setCheckboxChecked(this.activity, true);
        }
        else {
            GroupChatActivity.setCheckboxChecked(this.activity, false);
        }
    }
}
