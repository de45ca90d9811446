/*
 * Finishes the province activity it holds when a broadcast on its action carries
 * FinishPreviousPage true, and ignores any other broadcast on that action.
 */
package com.dradano.activity.ttdMall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Closes the province page once an address has been chosen.
public class MallSelectProvicesExitReceiver extends BroadcastReceiver {
    private final MallSelectProvicesActivity activity;

    public MallSelectProvicesExitReceiver(MallSelectProvicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing flag counts as false, so only explicit requests close the page.
        if (intent.getBooleanExtra("FinishPreviousPage", false)) {
            activity.finish();
        }
    }
}
