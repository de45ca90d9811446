/*
 * Key listener that sends the typed message through the activity on Enter.
 */
package com.dradano.chat;

import android.view.KeyEvent;
import android.view.View;

public class GroupChatActivity$23 implements View.OnKeyListener {
    public final GroupChatActivity activity;

    public GroupChatActivity$23(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // send on Enter key down
        if (keyCode != 66 || event.getAction() != 0) {
            // Returning false leaves other keys and key-up events to normal handling; returning
            // true below consumes the Enter press.
            return false;
        }
        this.activity.send();
        return true;
    }
}
