/*
 * Forwards a tap on a SelectFToShareTwoAdapter row to the adapter's listener with that row's
 * current position and friend item.
 */
package com.dradano.chat.adapter;

import android.view.View;

public class FriendClickListener implements View.OnClickListener{

    public final SelectFToShareTwoAdapter adapter;
    public final SelectFToShareTwoAdapter.VH holder;

    public FriendClickListener(SelectFToShareTwoAdapter adapter, SelectFToShareTwoAdapter.VH holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        int position = holder.getAdapterPosition();
        // A negative position means the holder is no longer bound to a row, so
        // getData().get(position) would fail.
        if (position < 0) {
            return;
        }
        if (adapter.getListener()!=null){
            adapter.getListener().onClick(position, adapter.getData().get(position));
        }
    }
}
