/*
 * Forwards a tap on a SelectGToShareTwoAdapter row to the adapter's listener with that row's
 * current position and group item.
 */
package com.dradano.chat.adapter;

import android.view.View;

public class GroupClickListener implements View.OnClickListener{
    public final SelectGToShareTwoAdapter adapter;
    public final SelectGToShareTwoAdapter.VH holder;

    public GroupClickListener(SelectGToShareTwoAdapter adapter, SelectGToShareTwoAdapter.VH holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        int position = holder.getAdapterPosition();
        // A negative position means the holder is no longer bound, so the click is dropped before
        // indexing getData().
        if (position < 0) {
            return;
        }
        if (adapter.getListener()!=null){
            adapter.getListener().onClick(position, adapter.getData().get(position));
        }
    }
}
