/*
 * Handles a broadcast for a PayHomeFragmentNew. When the extras' "type" is "message", it makes the
 * view returned by access$6400 visible and sets its text from getNoticeNums on the object returned
 * by access$4400. The intent must carry extras, because the bundle is used without a null check.
 */
package com.dradano.payHome.newpayHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class PayHomeFragmentNew$21 extends BroadcastReceiver {
    public final PayHomeFragmentNew fragment;

    public PayHomeFragmentNew$21(PayHomeFragmentNew fragment) {
        InstantFixClassMap.get(8464, 63175);
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8464, 63176);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(63176, new Object[]{this, context, intent});
        } else {
            Bundle bundle = intent.getExtras();
            String type = bundle.getString("type");
            if (type != null && type.equals("message")) {
                PayHomeFragmentNew.access$6400(this.fragment).setVisibility(View.VISIBLE);
                int noticeNums = PayHomeFragmentNew.access$4400(this.fragment).getNoticeNums();
                // For example, 150 shows "99+" and 7 shows "7"; 0 first sets "0", then hides the
                // view with GONE.
                if (noticeNums > 99) {
                    PayHomeFragmentNew.access$6400(this.fragment).setText("99+");
                } else {
                    PayHomeFragmentNew.access$6400(this.fragment).setText(noticeNums + "");
                    if (noticeNums == 0) {
                        PayHomeFragmentNew.access$6400(this.fragment).setVisibility(View.GONE);
                    }
                }
            }

        }
    }
}
