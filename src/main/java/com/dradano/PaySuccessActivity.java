/*
 * Shows a payment result page with the amount, order number, balance type and the current time,
 * all taken from intent extras except the time. The back button and back key are both disabled, so
 * finishDeal is the only way to close the page.
 */
package com.dradano;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dradano.utils.CommonUtil;

import java.util.Locale;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {

    public TextView tV_Money;
    public TextView tV_Order;
    public TextView tV_Type;
    public TextView tV_Date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initUI();
    }

    private void initUI() {
        ((TextView) $(R.id.mTvTitleBar)).setText("交易成功");
        // Hiding the title-bar back button goes with the blocked back key in onKeyDown.
        $(R.id.back_ibtn).setVisibility(View.GONE);

        tV_Money = (TextView) $(R.id.tV_Money);
        tV_Order = (TextView) $(R.id.tV_Order);
        tV_Type = (TextView) $(R.id.tV_Type);
        tV_Date = (TextView) $(R.id.tV_Date);

        Bundle bundle = getIntent().getExtras();
        double dMoney = bundle.getDouble("dMoney", 0.00);
        String sOrderNo = bundle.getString("sOrderNo", "");
        int iType = bundle.getInt("iType", 0);
        // 0, which is also the value when the extra is missing, shows "余额"; any other value shows
        // "绑定余额".
        if (iType == 0) {
            tV_Type.setText("余额");
        } else {
            tV_Type.setText("绑定余额");
        }

        // Always shows two decimals, for example 12.5 becomes "12.50元". The default locale decides
        // the decimal separator.
        tV_Money.setText(String.valueOf(String.format(Locale.getDefault(), "%.2f", dMoney) + "元"));
        tV_Order.setText(sOrderNo);
        // This is the moment the page is built, not a time passed in by the caller.
        tV_Date.setText(CommonUtil.dateFormatConversion(System.currentTimeMillis(), 6));
    }

    /**
     * Takes a View, so it can be used as a click handler.
     */
    public void finishDeal(View view) {
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // swallow the back key so the page can only be left via finishDeal
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            // Other keys report "not handled" without calling super.
            return false;
        }

    }
}
