/*
 * Upload callback for a recorded voice file: on success it passes the server's result object
 * unchanged to sendVoiceMessage on the activity held by the owning recorder listener. On failure
 * the method returns without changing the activity.
 */
package com.dradano.chat;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.bc.interfaces.HttpRequestInterfaces;

public class GroupChatActivity$19$1 implements HttpRequestInterfaces {
    public final GroupChatActivity$19 owner;

    public GroupChatActivity$19$1(final GroupChatActivity$19 owner) {
        this.owner = owner;
        InstantFixClassMap.get(5521, 44786);
    }

    @Override
    public void RequestScuess(final Object object) {
        IncrementalChange change = InstantFixClassMap.get(5521, 44787);
        if (change != null) {
            change._access$dispatch(44787, this, object);
            return;
        }
        // owner.activity is the activity given to GroupChatActivity$19 when it was constructed.
        GroupChatActivity.sendVoiceMessage(this.owner.activity, object);
    }

    @Override
    public void RequestFail(final String err) {
        IncrementalChange change = InstantFixClassMap.get(5521, 44788);
        if (change != null) {
            change._access$dispatch(44788, this, err);
            return;
        }
    }
}
