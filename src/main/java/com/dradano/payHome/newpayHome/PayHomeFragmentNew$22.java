/*
 * Handles messages for a PayHomeFragmentNew after the base Handler has run. For codes 11111 and
 * 11112, it passes the value from access$6500 to addData on the object from access$6600, and it
 * ignores every other code.
 */
package com.dradano.payHome.newpayHome;

import android.os.Handler;
import android.os.Message;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class PayHomeFragmentNew$22 extends Handler {
    public final PayHomeFragmentNew fragment;

    public PayHomeFragmentNew$22(PayHomeFragmentNew fragment) {
        InstantFixClassMap.get(8507, 63492);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(8507, 63493);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(63493, new Object[]{this, msg});
        } else {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11111:
                    PayHomeFragmentNew.access$6600(this.fragment).addData(PayHomeFragmentNew.access$6500(this.fragment));
                    return;
                // There is no return here, so this case falls into default, which does nothing.
                // Both codes therefore end up doing the same thing.
                case 11112:
                    PayHomeFragmentNew.access$6600(this.fragment).addData(PayHomeFragmentNew.access$6500(this.fragment));
                default:
            }
        }
    }
}
