/*
 * Confirms a finished transfer into the wallet. It reads the amount and bonus shopping coins from
 * the intent extras, shows them, and plays a beep with vibration. Its one button opens
 * WalletChangeActivity, sends a "TO_UPDATE" broadcast and closes. The title-bar back button is
 * hidden and the back key is swallowed, so that button is the only way out.
 */
package com.dradano.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;

/**
 * ====================================================================
 * 功能:钱包-成功转入
 * ====================================================================
 */
public class Wallet_CashToBDCashScuessActivity extends BaseActivity {
	private TextView tv_bdcashmoney,tv_coin,tV_money;
	private Button rl_scuess;
	private String dMoney,dGiveShoppingCoin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_cashtobdcashscuess);
		findViewById(R.id.back_ibtn).setVisibility(View.GONE);
		TextView tV_titlebar = (TextView) findViewById(R.id.mTvTitleBar);
		tV_titlebar.setText("成功转入");
		rl_scuess = (Button) findViewById(R.id.rl_scuess);
		tV_money = (TextView) findViewById(R.id.tv_money);
		tv_bdcashmoney = (TextView) findViewById(R.id.tv_bdcashmoney);
		tv_coin = (TextView) findViewById(R.id.tv_coin);
		dMoney = getIntent().getStringExtra("dMoney");
		dGiveShoppingCoin = getIntent().getStringExtra("dGiveShoppingCoin");
		CommonUtil.initBeepSound(Wallet_CashToBDCashScuessActivity.this);
		CommonUtil.playBeepSoundAndVibrate(Wallet_CashToBDCashScuessActivity.this);
		// Amounts are shown as received text with a unit appended; string concatenation turns a
		// missing extra into "null" followed by the unit.
		tV_money.setText(dMoney+"元");
		tv_bdcashmoney.setText(dMoney+"元");
		tv_coin.setText(dGiveShoppingCoin + "购物币");
		rl_scuess.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), WalletChangeActivity.class));
				Intent intent = new Intent();  
				// Receivers registered for the TO_UPDATE action can refresh their data after the
				// transfer.
				intent.setAction("TO_UPDATE");
				sendBroadcast(intent); 
				finish();
			}
		});
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Returning true consumes back; every other key returns false without reaching super.
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
        	return true;
    	}
    	return false;
    }
}
