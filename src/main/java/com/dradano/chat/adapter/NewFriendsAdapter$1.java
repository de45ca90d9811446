/*
 * Click listener bound to one NewFriendsAdapter row position. When clicked, it reports that
 * position with the tag "items" to the callback returned by NewFriendsAdapter.access$300. If
 * InstantFixClassMap.get returns a handler, the click goes to that handler instead.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class NewFriendsAdapter$1 implements View.OnClickListener {
    public final NewFriendsAdapter this$0;
    public final int val$finalPosition;

    public NewFriendsAdapter$1(NewFriendsAdapter this$0, int val$finalPosition) {
        InstantFixClassMap.get(5212, 43144);
        this.this$0 = this$0;
        this.val$finalPosition = val$finalPosition;
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5212, 43145);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43145, this, v);
        } else if (NewFriendsAdapter.access$300(this.this$0) != null) {
            NewFriendsAdapter.access$300(this.this$0).onClick(v, this.val$finalPosition, "items");
        }
    }
}
