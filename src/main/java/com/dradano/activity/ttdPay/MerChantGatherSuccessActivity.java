/*
 * Shows the amount just received, read from the "business_money" extra and shown with "元". It
 * hides the up arrow and consumes the back key so the user cannot go back from here.
 */
package com.dradano.activity.ttdPay;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;

/**
 * 商家收款成功页面
 */
public class MerChantGatherSuccessActivity extends BaseActivity {

    public TextView tV_money;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mer_chant_gather_success);

        initUI();
    }

    private void initUI() {
        setNavTitle("收款情况");
        //隐藏导航栏返回
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        tV_money = $(R.id.tV_money);
        Bundle bundle = getIntent().getExtras();
        // Defaults to 0.0 when the extra is missing; String.valueOf prints the double as is, e.g.
        // 12.5 shows "12.5元".
        double dPayMoney = bundle.getDouble("business_money", 0.00);
        tV_money.setText(String.valueOf(dPayMoney + "元"));
    }

    public void doFinish(View view) {
    }

    //用来实现点击返回不可用状态
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the back key as handled, so the activity is not closed by it.
            return true;
        }
        return false;
    }
}
