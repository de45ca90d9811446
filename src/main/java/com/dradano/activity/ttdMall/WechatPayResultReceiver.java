/*
 * Listens for a payment-result broadcast and, when it reports success, passes the owning
 * OrderDetailActivity's payment totals to OrderPaySuccessActivity through the activity's
 * readyGoThenKill.
 */
package com.dradano.activity.ttdMall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WechatPayResultReceiver extends BroadcastReceiver {
    public final OrderDetailActivity orderDetailActivity;

    public WechatPayResultReceiver(OrderDetailActivity orderDetailActivity) {
        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        assert action != null;
        // Any other action, and any sFlag other than SUCCESS, leaves the activity untouched;
        // putting the literal first in the sFlag comparison keeps a missing sFlag from throwing.
        if (action.equals("WEICHAT_PAY_WIN_ACTION")) {
            String sFlag = intent.getExtras().getString("sFlag");
            if ("SUCCESS".equals(sFlag)) {
                Bundle bundle = new Bundle();
                bundle.putInt("payWay", 8);
                // The amounts are read from the activity's fields when the broadcast arrives, not
                // when the receiver was built, so they reflect the activity's current state.
                bundle.putDouble("payCountMoney", this.orderDetailActivity.dPayTotalPrice);
                bundle.putDouble("payCountCoin", this.orderDetailActivity.dPayCountCoin);
                bundle.putDouble("payCountWelfare", this.orderDetailActivity.dPayCountWelfare);
                bundle.putDouble("TotalGiftCoin", this.orderDetailActivity.dTotalGiftCoin);
                this.orderDetailActivity.readyGoThenKill(OrderPaySuccessActivity.class, bundle);
            }
        }
    }
}
