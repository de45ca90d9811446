/*
 * Click handler for the hide action of a ChatPageAdapter row. It first closes every swipe layout
 * held in the collection from access$1200 and empties that collection. It then reports the row's
 * ChatInfoEntity, with the action "hide", to the access$900 callback.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.chat.widget.SwipeLayout;
import com.dradano.entity.dal.ChatInfoEntity;

import java.util.Iterator;

public class ChatPageAdapter$3 implements View.OnClickListener {
    public final ChatPageAdapter this$0;
    public final int val$finalPosition;

    public ChatPageAdapter$3(final ChatPageAdapter this$0, final int val$finalPosition) {
        InstantFixClassMap.get(5213, 43146);
        this.this$0 = this$0;
        this.val$finalPosition = val$finalPosition;
    }

    public void onClick(View view) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5213, 43147);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(43147, new Object[]{this, view});
            return;
        }
        Iterator iterator = ChatPageAdapter.access$1200(this.this$0).iterator();
        while (iterator.hasNext()) {
            ((SwipeLayout) iterator.next()).close();
        }
        // Clearing after the close loop leaves no layouts recorded as open, so the next swipe
        // starts from an empty collection.
        ChatPageAdapter.access$1200(this.this$0).clear();
        if (ChatPageAdapter.access$900(this.this$0) != null) {
            // Entries whose getLToUserId is "28" are never reported as hidden, although their
            // swipe rows are still closed above. A null callback also skips the report.
            if (!((ChatInfoEntity) ChatPageAdapter.access$1000(this.this$0).get(this.val$finalPosition)).getLToUserId().equals("28")) {
                ChatPageAdapter.access$900(this.this$0).onClick((ChatInfoEntity) ChatPageAdapter.access$1000(this.this$0).get(this.val$finalPosition), this.val$finalPosition, "hide");
            }
        }
    }
}
