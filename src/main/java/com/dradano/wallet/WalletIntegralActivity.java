/*
 * Shows the 绑定现金 balance, fetched with iType 1 from the GetBalance endpoint, behind a toggle that
 * masks it as **** and is stored in preferences under "Integral". The balance is fetched in
 * onCreate and again on every TO_UPDATE broadcast; the receiver is registered in onCreate and
 * unregistered in onDestroy. The last fetched amount is kept in balance, so unmasking shows it
 * without a new request. The recharge row opens Wallet_CashChargeActivity with iType 1.
 */
package com.dradano.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.HttpRequestInterface;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestsUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

/**
 * 钱包：绑定现金
 */
public class WalletIntegralActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton return_integral_btn;
	private RelativeLayout rl_chonzhi;
	private LoadingDialog loadingDialog;
	/**
	 * Mirrors the stored "Integral" show flag; the balance reply reads it to choose between the
	 * amount and ****.
	 */
	private boolean isshow = true;
	/**
	 * Last fetched balance; unmasking before any reply shows 0.0.
	 */
	private String balance = "0.0";
	private ImageView iv_isshow;
	private TextView integral;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral);

		return_integral_btn = (ImageButton) $(R.id.back_ibtn);
		return_integral_btn.setVisibility(View.VISIBLE);
		((TextView) $(R.id.mTvTitleBar)).setText("绑定现金");
		rl_chonzhi = (RelativeLayout) $(R.id.rl_chonzhi);
		integral = (TextView) $(R.id.integral);
		iv_isshow=(ImageView) $(R.id.iv_isshow);
		iv_isshow.setOnClickListener(this);

		return_integral_btn.setOnClickListener(this);
		rl_chonzhi.setOnClickListener(this);
		// Registered with TTDBroadcastAction.PERMISSION, so a sender must hold that permission to
		// trigger a refresh. Must stay paired with unregisterReceiver in onDestroy.
		registerReceiver(toupdateRecevier, new IntentFilter("TO_UPDATE"), TTDBroadcastAction.PERMISSION, null);
		// The request starts before isshow is loaded below; the reply uses whatever flag value is
		// current when it arrives.
		getmoney();
		TTDSharedPreferencesUtil sharedPreferencesUtil = new TTDSharedPreferencesUtil(getApplicationContext());
		isshow = sharedPreferencesUtil.getIsShow("Integral");
		if (isshow) {
			iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_sel);
		} else {
			integral.setText("****");
			iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_nor);
		}

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 小手 设置是否显示
		case R.id.iv_isshow:
			TTDSharedPreferencesUtil sharedPreferencesUtil1 = new TTDSharedPreferencesUtil(WalletIntegralActivity.this);
			// The stored flag, not the field, decides which way to flip; the view, the preference
			// and the field then change together.
			isshow = sharedPreferencesUtil1.getIsShow("Integral");
			if (isshow == true) {
				integral.setText("****");
				iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_nor);
				sharedPreferencesUtil1 = new TTDSharedPreferencesUtil(WalletIntegralActivity.this);
				sharedPreferencesUtil1.setIsShow("Integral", false);
				isshow = false;
			} else {
				integral.setText(balance);
				iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_sel);
				sharedPreferencesUtil1 = new TTDSharedPreferencesUtil(WalletIntegralActivity.this);
				sharedPreferencesUtil1.setIsShow("Integral", true);
				isshow = true;
			}
			break;
		// 充值
		case R.id.rl_chonzhi:
			Bundle bundle = new Bundle();
			bundle.putString("iType", "1");
			readyGo(Wallet_CashChargeActivity.class, bundle);
			break;
		case R.id.back_ibtn:
			finish();
			break;
		}
	}

	// 获取余额
	private void getmoney() {
		// Created once and reused. It is dismissed but never cleared, so each refresh shows the
		// same instance again.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
		}
		loadingDialog.show();
		String url = "https://pay.example/GetDataInterface/MoneyBag/GetBalance.aspx";
		HashMap<String, String> hashMap = new HashMap<String, String>();
		String account = new UserLoginInfoCACHE(getApplicationContext())
				.getAccount();
		hashMap.put("sMobile", account);
		hashMap.put("iType", "1");
		TTDHttpRequestsUtil httpRequestsUtil = new TTDHttpRequestsUtil();
		httpRequestsUtil.Post_SubmitAdd(url, hashMap, new HttpRequestInterface() {
			@Override
			public void RequestScuess(String content) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				try {
					// TymLock decrypts the reply body into a map. An iRet of "0" means success
					// with the amount in dBalance; any other value comes with a message in err. A
					// missing key throws and lands in the catch with a generic failure toast.
					HashMap<String, Object> hsm2 = TymLock
							.AESUnLockWithKey(
									"BALANCE_KEY_PLACEHOLDER", content,
									4);
					if (hsm2.get("iRet").toString().equals("0")) {
						balance = hsm2.get("dBalance").toString();
						if (isshow) {
							integral.setText(balance);
						} else {
							integral.setText("****");
						}
					} else {
						CommonUtil.showToast(WalletIntegralActivity.this, hsm2.get("err").toString());
					}
				} catch (Exception e) {
					CommonUtil.showToast(WalletIntegralActivity.this,
							"请求失败");
				}
			}

			@Override
			public void RequestFail(String content) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				CommonUtil.showToast(WalletIntegralActivity.this, "请求失败");
			}
		});
	}

	/**
	 * Refreshes the balance on each TO_UPDATE broadcast received while this screen exists.
	 */
	private BroadcastReceiver toupdateRecevier = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getmoney();

		}
	};

	@Override
	protected void onStop() {
		TTDSharedPreferencesUtil sharedPreferencesUtil = new TTDSharedPreferencesUtil(
				this);
		String sGesturePwd = sharedPreferencesUtil.getGesturePassword();
		if (!("".equals(sGesturePwd)) && !(TTDCommonUtil.isAppOnForeground(this)))// 判断是否进入到手势界面，或者已经切换了账号
		{
			
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(toupdateRecevier);
	}

}
