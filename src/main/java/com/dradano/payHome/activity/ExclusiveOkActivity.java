/*
 * Shows a confirmation screen with the amount from the "allMoney" extra, and opens
 * TTDMainHomeActivity when the button is tapped.
 */
package com.dradano.payHome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.fragment.TTDMainHomeActivity;

public class ExclusiveOkActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_ok);
        String allMoney = getIntent().getStringExtra("allMoney");
        TextView mTvExclusive = $(R.id.ok_exclusive_tv);
        mTvExclusive.setText(allMoney);
        findViewById(R.id.coupon_send_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle carries goMe set to 5 for the target to read, and readyGo is given
                // the target class together with it.
                Bundle b = new Bundle();
                b.putInt("goMe", 5);
                readyGo(TTDMainHomeActivity.class, b);
            }
        });
    }


}
