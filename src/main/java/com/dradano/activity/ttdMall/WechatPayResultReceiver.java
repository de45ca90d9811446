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
        if (action.equals("WEICHAT_PAY_WIN_ACTION")) {
            String sFlag = intent.getExtras().getString("sFlag");
            if ("SUCCESS".equals(sFlag)) {
                Bundle bundle = new Bundle();
                bundle.putInt("payWay", 8);
                bundle.putDouble("payCountMoney", OrderDetailActivity.access$2400(this.orderDetailActivity));
                bundle.putDouble("payCountCoin", OrderDetailActivity.access$2500(this.orderDetailActivity));
                bundle.putDouble("payCountWelfare", OrderDetailActivity.access$2600(this.orderDetailActivity));
                bundle.putDouble("TotalGiftCoin", OrderDetailActivity.access$2700(this.orderDetailActivity));
                this.orderDetailActivity.readyGoThenKill(OrderPaySuccessActivity.class, bundle);
            }
        }
    }
}
