/*
 * Finishes the district activity it was built with, but only for broadcasts that set the
 * FinishPreviousPage flag; other broadcasts on the same action leave it open.
 */
package com.dradano.activity.ttdMall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Closes the district page once an address has been chosen.
public class MallSelectDistrictExitReceiver extends BroadcastReceiver {
    private final MallSelectDistrictActivity activity;

    public MallSelectDistrictExitReceiver(MallSelectDistrictActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An absent flag defaults to false, so the page stays open.
        if (intent.getBooleanExtra("FinishPreviousPage", false)) {
            activity.finish();
        }
    }
}
