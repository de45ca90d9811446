/*
 * Reacts to a broadcast by checking the Wi-Fi and mobile networks in turn and showing a short
 * toast for each one that is connected, or a single toast when neither is. The two checks are
 * independent, so with both networks up two toasts appear.
 */
package com.dradano.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class NetWorkStateReceiver extends BroadcastReceiver {

    public NetWorkStateReceiver() {
        // Looks up a handler keyed by two numbers; the constructor discards the result.
        InstantFixClassMap.get(4713, 39754);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When a handler is found, the whole call is passed to it with the same arguments and the
        // checks below are skipped.
        IncrementalChange incrementalChange = InstantFixClassMap.get(4713, 39755);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(39755, this, context, intent);
            return;
        }
        // Set by either check; stays false if both lookups give null or a state other than
        // CONNECTED.
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either network may be absent on the device
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing network yields a null state, which never equals CONNECTED.
        NetworkInfo.State state = networkInfo != null ? networkInfo.getState() : null;
        if (state == NetworkInfo.State.CONNECTED) {
            connected = true;
            Toast.makeText(context, "\u5f53\u524d\u7f51\u7edc\u72b6\u6001\uff1aWIFI", Toast.LENGTH_SHORT).show();
        }
        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        state = networkInfo != null ? networkInfo.getState() : null;
        if (state == NetworkInfo.State.CONNECTED) {
            connected = true;
            Toast.makeText(context, "\u5f53\u524d\u7f51\u7edc\u72b6\u6001\uff1a\u79fb\u52a8\u6570\u636e", Toast.LENGTH_SHORT).show();
        }
        // Only when neither network is connected.
        if (!connected) {
            Toast.makeText(context, "\u5f53\u524d\u7f51\u7edc\u5df2\u65ad\u5f00", Toast.LENGTH_SHORT).show();
        }
    }
}
