/*
 * Handles a broadcast for a PayHomeFragmentNew. It reads the isExitCity and isExitDistrict flags
 * from the intent, and for each flag that is set it passes the place names from the intent's
 * extras to the fragment's accessors, builds an address and a title from them, and calls
 * access$5100 with four values. After that, and for every broadcast, it passes the address to
 * access$3902, calls access$4900, passes 1, true and false to three accessors, and finally calls
 * access$4800.
 */
package com.dradano.payHome.newpayHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class PayHomeFragmentNew$20 extends BroadcastReceiver {
    public final PayHomeFragmentNew fragment;

    public PayHomeFragmentNew$20(PayHomeFragmentNew fragment) {
        InstantFixClassMap.get(8509, 63496);
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8509, 63497);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(63497, new Object[]{this, context, intent});
        } else {
            // Stays null unless one of the two flags is set.
            String address = null;
            // If access$3900 returns P and mCity is C, the address is "PC" and the title is "P·C";
            // a missing extra is concatenated as the text "null".
            if (intent.getBooleanExtra("isExitCity", false)) {
                PayHomeFragmentNew.access$3902(this.fragment, intent.getStringExtra("mProvince"));
                String cityName = intent.getStringExtra("mCity");
                PayHomeFragmentNew.access$2102(this.fragment, cityName);
                address = PayHomeFragmentNew.access$3900(this.fragment) + cityName;
                String titleName = PayHomeFragmentNew.access$3900(this.fragment) + "·" + cityName;
                PayHomeFragmentNew.access$4600(this.fragment, titleName);
                PayHomeFragmentNew.access$4702(this.fragment, cityName);
                PayHomeFragmentNew.access$902(this.fragment, true);
                PayHomeFragmentNew.access$602(this.fragment, false);
                PayHomeFragmentNew.access$5000(this.fragment, PayHomeFragmentNew.access$4700(this.fragment));
                PayHomeFragmentNew.access$4502(this.fragment, PayHomeFragmentNew.access$3900(this.fragment));
                PayHomeFragmentNew.access$2002(this.fragment, PayHomeFragmentNew.access$3900(this.fragment));
                PayHomeFragmentNew.access$5100(this.fragment, PayHomeFragmentNew.access$2000(this.fragment), address, PayHomeFragmentNew.access$4500(this.fragment), PayHomeFragmentNew.access$2100(this.fragment));
            }

            // Here mCity gives the first part of the name and mDistrict the second. When both
            // flags are set, this branch runs after the city branch, so its address is the one
            // used below.
            if (intent.getBooleanExtra("isExitDistrict", false)) {
                String _provinceName = intent.getStringExtra("mCity");
                String _cityName = intent.getStringExtra("mDistrict");
                PayHomeFragmentNew.access$4502(this.fragment, intent.getStringExtra("mProvince"));
                address = _provinceName + _cityName;
                PayHomeFragmentNew.access$2002(this.fragment, _provinceName);
                PayHomeFragmentNew.access$2102(this.fragment, _cityName);
                String showTitle = _provinceName + "·" + _cityName;
                PayHomeFragmentNew.access$4600(this.fragment, showTitle);
                PayHomeFragmentNew.access$4702(this.fragment, _cityName);
                PayHomeFragmentNew.access$902(this.fragment, true);
                PayHomeFragmentNew.access$602(this.fragment, false);
                PayHomeFragmentNew.access$5000(this.fragment, PayHomeFragmentNew.access$4700(this.fragment));
                PayHomeFragmentNew.access$5100(this.fragment, PayHomeFragmentNew.access$2000(this.fragment), address, PayHomeFragmentNew.access$4500(this.fragment), PayHomeFragmentNew.access$2100(this.fragment));
            }

            // Runs for every broadcast; when neither flag is set, the null address is passed on.
            PayHomeFragmentNew.access$3902(this.fragment, address);
            PayHomeFragmentNew.access$4900(this.fragment);
            PayHomeFragmentNew.access$5702(this.fragment, 1);
            PayHomeFragmentNew.access$902(this.fragment, true);
            PayHomeFragmentNew.access$602(this.fragment, false);
            PayHomeFragmentNew.access$4800(this.fragment);
        }
    }
}
