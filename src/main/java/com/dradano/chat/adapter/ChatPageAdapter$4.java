/*
 * Tracks the ChatPageAdapter swipe rows that have reported being open, in the collection from
 * access$1200. onOpen adds a row and onClose removes it. onStartOpen closes and forgets every
 * recorded row, so starting to open one row shuts the others. The start-close and dragging
 * callbacks only perform the IncrementalChange check.
 */
package com.dradano.chat.adapter;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.chat.widget.SwipeLayout;

import java.util.Iterator;

public class ChatPageAdapter$4 implements SwipeLayout.OnSwipeChangeListener {
    public final ChatPageAdapter this$0;

    public ChatPageAdapter$4(final ChatPageAdapter this$0) {
        InstantFixClassMap.get(5251, 43322);
        this.this$0 = this$0;
    }

    public void onStartOpen(SwipeLayout swipeLayout) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5251, 43323);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(43323, new Object[]{this, swipeLayout});
            return;
        }
        // Closing starts as soon as a new swipe begins. For example, with row A recorded open,
        // starting to swipe row B closes A and empties the collection before B's onOpen adds B.
        Iterator iterator = ChatPageAdapter.access$1200(this.this$0).iterator();
        while (iterator.hasNext()) {
            ((SwipeLayout) iterator.next()).close();
        }
        ChatPageAdapter.access$1200(this.this$0).clear();
    }

    public void onStartClose(SwipeLayout swipeLayout) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5251, 43324);
        if (localIncrementalChange != null) {
            // Nothing is done when a row starts closing; only onClose updates the collection.
            localIncrementalChange._access$dispatch(43324, new Object[]{this, swipeLayout});
        }
    }

    public void onOpen(SwipeLayout swipeLayout) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5251, 43325);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(43325, new Object[]{this, swipeLayout});
            return;
        }
        // A row is recorded only once it is fully open, so a swipe abandoned before opening leaves
        // nothing recorded.
        ChatPageAdapter.access$1200(this.this$0).add(swipeLayout);
    }

    public void onDraging(SwipeLayout swipeLayout) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5251, 43326);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(43326, new Object[]{this, swipeLayout});
        }
    }

    public void onClose(SwipeLayout swipeLayout) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5251, 43327);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(43327, new Object[]{this, swipeLayout});
            return;
        }
        // Rows the user closes are dropped here, so later close-all loops do not touch them.
        ChatPageAdapter.access$1200(this.this$0).remove(swipeLayout);
    }
}
