/*
 * Handles the WeChat pay result broadcast for AllProdOrderFragment. On success it opens
 * OrderPaySuccessActivity with pay way 8 and the amounts the fragment stored in doWeChatPay.
 */
package com.dradano.activity.ttdMall.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradano.activity.ttdMall.OrderPaySuccessActivity;
import com.dradano.utils.BaseUtil;

public class CloseWeChatPayReceiver extends BroadcastReceiver {
    public final AllProdOrderFragment fragment;

    public CloseWeChatPayReceiver(AllProdOrderFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        assert action != null;
        if (action.equals("WEICHAT_PAY_WIN_ACTION")) {
            // Only the flag "SUCCESS" does anything. Any other flag is ignored, and the fragment's
            // stored amounts stay as they were.
            String sFlag = intent.getExtras().getString("sFlag");
            if ("SUCCESS".equals(sFlag)) {
                Bundle bundle = new Bundle();
                bundle.putInt("payWay", 8);
                bundle.putDouble("payCountMoney", fragment.dPayTotalPrice);
                bundle.putDouble("payCountCoin", fragment.dPayCountCoin);
                bundle.putDouble("payCountWelfare", fragment.dPayCountWelfare);
                bundle.putDouble("TotalGiftCoin", fragment.dTotalGiftCoin);
                BaseUtil.readyGoThenKill(fragment.mContext, OrderPaySuccessActivity.class, bundle);
            }

        }
    }
}
