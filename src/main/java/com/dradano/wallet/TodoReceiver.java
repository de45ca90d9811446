/*
 * Broadcast receiver tied to one WalletRedPackgeActivity: each broadcast it gets sets that
 * activity's type back to 1, whatever the intent holds.
 */
package com.dradano.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TodoReceiver extends BroadcastReceiver {
    public final WalletRedPackgeActivity activity;

    public TodoReceiver(WalletRedPackgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.type=1;

    }
}
