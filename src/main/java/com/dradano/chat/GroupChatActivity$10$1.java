/*
 * Starts the intent produced by the permission-denied dialog for a result, choosing the request
 * code from the owning listener's type: 1 gives 123, 2 gives 124 and 4 gives 126.
 */
package com.dradano.chat;

import android.content.Intent;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.widget.DialogUtil;

public class GroupChatActivity$10$1 implements DialogUtil.OnPermissionListener {
    public final GroupChatActivity$10 owner;

    public GroupChatActivity$10$1(final GroupChatActivity$10 owner) {
        this.owner = owner;
        InstantFixClassMap.get(5498, 44690);
    }

    @Override
    public void onstartActivityForResult(final Intent intent) {
        IncrementalChange change = InstantFixClassMap.get(5498, 44691);
        if (change != null) {
            change._access$dispatch(44691, this, intent);
            return;
        }
        // Any other type starts nothing, so the intent is dropped.
        if (this.owner.type == 1) {
            this.owner.activity.startActivityForResult(intent, 123);
        }
        else if (this.owner.type == 2) {
            this.owner.activity.startActivityForResult(intent, 124);
        }
        else if (this.owner.type == 4) {
            this.owner.activity.startActivityForResult(intent, 126);
        }
    }
}
