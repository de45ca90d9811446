/*
 * Swipe listener that keeps NewFriendsAdapter's collection of open rows, returned by access$600,
 * up to date. onOpen adds a row and onClose removes it. onStartOpen closes and clears every
 * tracked row, so starting to swipe one row shuts the others. onStartClose and onDraging only
 * forward to a handler registered with InstantFixClassMap and otherwise do nothing.
 */
package com.dradano.chat.adapter;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.chat.widget.SwipeLayout;

public class NewFriendsAdapter$4 implements SwipeLayout.OnSwipeChangeListener {
    public final NewFriendsAdapter this$0;

    public NewFriendsAdapter$4(NewFriendsAdapter this$0) {
        InstantFixClassMap.get(5236, 43243);
        this.this$0 = this$0;
    }

    @Override
    public void onStartOpen(SwipeLayout mSwipeLayout) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5236, 43244);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43244, this, mSwipeLayout);
            return;
        }
        // Example: rows A and B are open and row C starts opening. A and B are closed here and the
        // collection is emptied. C joins the collection later, through onOpen.
        for (SwipeLayout layout : NewFriendsAdapter.access$600(this.this$0)) {
            layout.close();
        }
        NewFriendsAdapter.access$600(this.this$0).clear();
    }

    @Override
    public void onStartClose(SwipeLayout mSwipeLayout) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5236, 43245);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43245, this, mSwipeLayout);
        }
    }

    @Override
    public void onOpen(SwipeLayout mSwipeLayout) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5236, 43246);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43246, this, mSwipeLayout);
        } else {
            // Rows enter the collection only here. They leave it through onClose, or all at once
            // when onStartOpen or the delete listener clears it.
            NewFriendsAdapter.access$600(this.this$0).add(mSwipeLayout);
        }
    }

    @Override
    public void onDraging(SwipeLayout mSwipeLayout) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5236, 43247);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43247, this, mSwipeLayout);
        }
    }

    @Override
    public void onClose(SwipeLayout mSwipeLayout) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5236, 43248);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43248, this, mSwipeLayout);
        } else {
            NewFriendsAdapter.access$600(this.this$0).remove(mSwipeLayout);
        }
    }
}
