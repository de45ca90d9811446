/*
 * Shows a recharge-success screen. It beeps and vibrates, labels the balance kind from the "iType"
 * extra and shows any amount passed in the intent. It then asks the server for the order named by
 * "sOrderNo" and, on a zero "iRet", replaces that amount with the server's "dMoney". The button
 * only closes the screen.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

/**
 * 充值成功: shows the top-up of order "sOrderNo" ("iType" "0" balance, "1" bound balance); the
 * amount is the one the recharge order holds on the server.
 */
public class Wallet_ChonzhiScuessActivity extends BaseActivity {
	private TextView tv_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_chonzhiscuess);
		findViewById(R.id.back_ibtn).setVisibility(View.GONE);
		((TextView) $(R.id.mTvTitleBar)).setText("充值成功");
		CommonUtil.initBeepSound(this);
		CommonUtil.playBeepSoundAndVibrate(this);
		tv_money = (TextView) $(R.id.tv_money);
		TextView tv_type = (TextView) $(R.id.tv_type);
		// Any "iType" other than "1", including a missing one, is labelled as plain balance.
		tv_type.setText("1".equals(getIntent().getStringExtra("iType")) ? "绑定余额" : "余额");
		// Both spellings of the extra key are tried. "selectmoney" wins when both are set, and
		// with neither the amount stays empty until the server answers.
		String money = getIntent().getStringExtra("selectmoney");
		if (money == null) {
			money = getIntent().getStringExtra("selectMoney");
		}
		if (money != null) {
			tv_money.setText(money + "元");
		}
		getRechargeInfo(getIntent().getStringExtra("sOrderNo"));
		Button rl_scuess = (Button) $(R.id.rl_scuess);
		rl_scuess.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void getRechargeInfo(String sOrderNo) {
		// With no order number or no network nothing is fetched, so the amount from the intent, if
		// any, stays on screen.
		if (sOrderNo == null || !CommonUtil.isNetworkAvailable(this)) {
			return;
		}
		MyCallBack.getRechargeInfo(sOrderNo, new HttpRequestInterfaces() {
			@Override
			public void RequestScuess(Object object) {
				try {
					HashMap hsm = (HashMap) object;
					// A missing key or a non-map answer throws into the catch and is only logged,
					// leaving the shown amount unchanged.
					if ("0".equals(hsm.get("iRet").toString())) {
						tv_money.setText(hsm.get("dMoney") + "元");
					}
				} catch (Exception e) {
					CommonUtil.showLog("e", e.toString());
				}
			}

			@Override
			public void RequestFail(String err) {
			}
		});
	}

}
