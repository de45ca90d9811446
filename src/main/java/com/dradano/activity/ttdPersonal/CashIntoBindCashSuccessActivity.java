/*
 * Result screen for the transfer: it plays a beep and vibration, then shows the amounts passed in
 * the starting intent's extras. "dMoney" is formatted to two decimals with "元" and shown as both
 * the credited and the deducted amount. "bindCoin" is shown through CommonUtil.sPriceOrCoin.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;

import java.util.Locale;

/**
 * 余额转入绑定余额成功提示页
 */

public class CashIntoBindCashSuccessActivity extends BaseActivity {
    private Activity mContext;
    /**
     * 零币 : xx
     */
    private TextView tV_Coin;
    /**
     * 绑定余额 : 0.00
     */
    private TextView tV_BindCash;
    /**
     * 抵扣余额
     */
    private TextView tV_BuckleCash;
    /**
     * 入账金额
     */
    private TextView tv_money_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_into_bind_cash_success);
        mContext = this;
        initUI();
    }

    private void initUI() {
        setNavTitle("交易成功");
        tV_Coin = $(R.id.tV_Coin);
        tV_BindCash = $(R.id.tV_BindCash);
        tV_BuckleCash = $(R.id.tV_BuckleCash);
        tv_money_num = $(R.id.tv_money_num);
        //震动和声音提示
        CommonUtil.initBeepSound(mContext);
        CommonUtil.playBeepSoundAndVibrate(mContext);
        Bundle bundle = getIntent().getExtras();
        // Both keys fall back to "0.00" when absent, which still parses as a number.
        String dMoney = bundle.getString("dMoney", "0.00");
        String bindCoin = bundle.getString("bindCoin", "0.00");
        // Uses the device locale, so "12.5" shows as "12.50元" but may get a comma separator in
        // some locales.
        dMoney = String.format(Locale.getDefault(), "%.2f", Double.parseDouble(dMoney)) + "元";
        tv_money_num.setText(dMoney);
        tV_BindCash.setText(CommonUtil.sPriceOrCoin(2, Double.parseDouble(bindCoin)));
        tV_BuckleCash.setText(dMoney);
    }

    /**
     * Takes a View, the shape of a layout click handler, and only closes this screen.
     */
    public void finishInto(View view) {
        finish();
    }
}
