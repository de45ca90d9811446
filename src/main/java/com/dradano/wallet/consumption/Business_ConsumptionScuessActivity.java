/*
 * Confirms a received payment: plays the beep and vibration, shows the amount passed in the intent
 * and hides the back button. The back key is swallowed, so the screen is left through doOver.
 * doOver finishes the screen held in PayBusinessMoneyActivity.payBusinessMoneyActivity, opens
 * Business_ShowActivity and closes this one.
 */
package com.dradano.wallet.consumption;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;

public class Business_ConsumptionScuessActivity extends BaseActivity {
	
	private TextView tV_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_consumptionscuess);
		
		CommonUtil.initBeepSound(this);
		CommonUtil.playBeepSoundAndVibrate(this);
		
		$(R.id.back_ibtn).setVisibility(View.GONE);
		((TextView) $(R.id.mTvTitleBar)).setText("收款情况");
		tV_money = (TextView) $(R.id.tV_money);
		String business_money = getIntent().getStringExtra("business_money");
		tV_money.setText(business_money);

	}
	public void doOver(View v) {
		PayBusinessMoneyActivity.payBusinessMoneyActivity.finish();
		readyGo(Business_ShowActivity.class);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for the back key consumes it, so it cannot close the screen; other keys
		// return false and are not handled here.
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

}
