/* Stand-in for Allinpay's payment plug-in (com.allinpay.appayassistex.APPayAssistEx), which no registry serves.
 * Billing cannot be had: startPay opens APPayActivity under request code 1356, which pays nothing and returns an
 * unpaid answer to the caller's onActivityResult. */
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;

public class APPayAssistEx {
    private static final int REQUEST_CODE = 1356;

    public static void startPay(Activity activity, String payData, String mode, String packageName) {
        activity.startActivityForResult(new Intent(activity, APPayActivity.class), REQUEST_CODE);
    }
}
