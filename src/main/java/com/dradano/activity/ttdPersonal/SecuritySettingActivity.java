/*
 * Shows the activity_security_setting layout under the title "支付管理" and adds no behaviour beyond
 * what BaseActivity provides.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;

import com.dradano.BaseActivity;
import com.dradano.R;

public class SecuritySettingActivity extends BaseActivity {
    public Activity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_setting);
        mContext = this;
        initUI();
    }

    private void initUI() {
        setNavTitle("支付管理");
    }


}
