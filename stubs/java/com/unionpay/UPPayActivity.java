/* Stand-in for UnionPay's payment screen, which no registry serves. No payment can be made: it closes at once with
 * RESULT_OK and the extra "pay_result" = "cancel", as when the payer cancels. */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
