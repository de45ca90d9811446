/*
 * Shows a completed shopping-coin recharge. It plays a beep, shows the coin amount from the "coin"
 * intent extra and uses up the back key, so the Done button, which opens WalletSnatchActivity and
 * closes this screen, is the only way out.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;

public class Wallet_SCRechargeScuessActivity extends BaseActivity{
	
	private Button saveBtn;//完成
	
	private TextView tV_gouwubi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_screchargescuess);
		CommonUtil.initBeepSound(Wallet_SCRechargeScuessActivity.this);
		CommonUtil.playBeepSoundAndVibrate(Wallet_SCRechargeScuessActivity.this);
		
		((TextView)$(R.id.mTvTitleBar)).setText("充值成功");
		
		saveBtn = (Button)$(R.id.saveBtn);
		saveBtn.setText("完成");
		saveBtn.setVisibility(View.VISIBLE);
		
		tV_gouwubi = (TextView)$(R.id.tV_gouwubi);
		String coin = getIntent().getStringExtra("coin");
		// If the extra is missing, the concatenation shows "购物币null".
		tV_gouwubi.setText("购物币"+coin);
		
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				readyGo(WalletSnatchActivity.class);
				finish();
			}
		});
		
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Uses up the back key so the screen can only be left through Done.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return false;
	}

}
