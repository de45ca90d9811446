/* Stand-in for Allinpay's payment screen, which no registry serves. No payment can be made: it closes at once with
 * RESULT_OK and the extra "result" = {"allinpay_pay_res":"allinpay_pay_cancel"}, an unpaid answer. */
package com.allinpay.appayassistex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class APPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("result", "{\"allinpay_pay_res\":\"allinpay_pay_cancel\"}"));
        finish();
    }
}
