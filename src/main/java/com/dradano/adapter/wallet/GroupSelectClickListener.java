/*
 * Click handler for one row of Wallet_GroupSelectAdapter: at click time it reads the row's current
 * position and hands that list item to the adapter's listener, if one is set.
 */
package com.dradano.adapter.wallet;

import android.view.View;

/**
 * description：群组点击事件<br>
 */
public class GroupSelectClickListener implements View.OnClickListener {

    private final Wallet_GroupSelectAdapter.VH holder;
    private final Wallet_GroupSelectAdapter adapter;

    public GroupSelectClickListener(Wallet_GroupSelectAdapter adapter, Wallet_GroupSelectAdapter.VH holder) {
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A negative position means the row has no current position (for example, it is being
        // removed or is not yet laid out), so the click is dropped.
        if (position < 0) {
            return;
        }
        if(adapter.getListener() != null){
            adapter.getListener().onClick(adapter.getList().get(position));
        }
    }
}
