/*
 * Confirms a completed recharge: it plays a beep with vibration and shows the balance received as
 * the "coin" extra, prefixed by the points label.
 */
package com.dradano.activity.ttdPersonal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;

/**
 * 购物币充值成功
 */
@SuppressLint("SetTextI18n")
public class CoinRechargeSuccessActivity extends BaseActivity {
    public Activity mContext;
    public TextView tV_Currency;

    public CoinRechargeSuccessActivity() {
        InstantFixClassMap.get(5874, 47045);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(5874, 47046);
        if (change != null) {
            change._access$dispatch(47046, this, savedInstanceState);
        }
        else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_coin_recharge_success);
            mContext = this;
            tV_Currency = (TextView) $(R.id.tV_Currency);
            setNavTitle("充值成功");
            // The beep is initialised before it is played; both calls use this activity as
            // context.
            CommonUtil.initBeepSound(mContext);
            CommonUtil.playBeepSoundAndVibrate(mContext);
            // CoinRechargeActivity puts this extra as a string; for an absent key getStringExtra
            // returns null, which concatenation renders as the text null.
            tV_Currency.setText("积分" + getIntent().getStringExtra("coin"));
        }
    }
}
