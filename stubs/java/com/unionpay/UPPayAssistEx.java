/* Stand-in for UnionPay's payment plug-in (com.unionpay.UPPayAssistEx), which no registry serves. Billing cannot be
 * had: startPay opens UPPayActivity, which pays nothing and returns the plug-in's cancelled answer to the caller's
 * onActivityResult. */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, UPPayActivity.class), REQUEST_CODE);
        return 0;
    }
}
