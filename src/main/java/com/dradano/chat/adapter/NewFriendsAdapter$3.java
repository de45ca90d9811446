/*
 * Delete listener for one NewFriendsAdapter row. It first closes every SwipeLayout in the
 * collection returned by access$600 and empties that collection. Then, if a callback is set, it
 * reports the row position with the tag "delete" to the callback returned by access$300.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.chat.widget.SwipeLayout;

public class NewFriendsAdapter$3 implements View.OnClickListener {
    public final NewFriendsAdapter this$0;
    public final int val$finalPosition;

    public NewFriendsAdapter$3(NewFriendsAdapter this$0, int val$finalPosition) {
        InstantFixClassMap.get(5219, 43160);
        this.this$0 = this$0;
        this.val$finalPosition = val$finalPosition;
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5219, 43161);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43161, this, v);
            return;
        }
        // Rows are closed and forgotten before the callback runs, so no row is still tracked as
        // open when the delete is handled.
        for (SwipeLayout layout : NewFriendsAdapter.access$600(this.this$0)) {
            layout.close();
        }
        // Clearing once after the loop avoids removing from the collection inside its own for-each
        // loop.
        NewFriendsAdapter.access$600(this.this$0).clear();
        if (NewFriendsAdapter.access$300(this.this$0) != null) {
            NewFriendsAdapter.access$300(this.this$0).onClick(v, this.val$finalPosition, "delete");
        }
    }
}
