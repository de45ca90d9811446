/*
 * Copies a non-empty "mAdr" string extra from each received broadcast into the district text view
 * of the supplier activity passed to the constructor.
 */
package com.dradano.individual.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class AddressUpdateReceiver extends BroadcastReceiver {
    private final DredgeSupplierActivity activity;

    public AddressUpdateReceiver(DredgeSupplierActivity dredgeSupplierActivity) {
        this.activity = dredgeSupplierActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String mAdr = intent.getExtras().getString("mAdr");
        // Empty or missing values leave the current district text unchanged.
        if (!TextUtils.isEmpty(mAdr)) {
            activity.tV_DeputyDistrictBelongs.setText(mAdr);
        }
    }
}
