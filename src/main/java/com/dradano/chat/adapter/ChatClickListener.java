/*
 * Forwards a tap on a SelectToShareTwoAdapter row to the adapter's listener, passing the row's
 * position and its data item.
 */
package com.dradano.chat.adapter;

import android.view.View;

public class ChatClickListener implements View.OnClickListener{

    public final SelectToShareTwoAdapter adapter;
    public final SelectToShareTwoAdapter.VH holder;

    public ChatClickListener(SelectToShareTwoAdapter adapter, SelectToShareTwoAdapter.VH holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        int position = holder.getAdapterPosition();
        // A negative position means the holder is no longer bound to a row, so indexing getData()
        // with it would fail.
        if (position < 0) {
            return;
        }
        if (adapter.getListener()!=null){
            adapter.getListener().onClick(position, adapter.getData().get(position));
        }
    }
}
