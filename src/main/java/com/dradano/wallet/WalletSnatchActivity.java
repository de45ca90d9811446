/*
 * Shows the 购物币 balance, fetched once in onCreate with iType 2 from the same GetBalance endpoint
 * used for 绑定现金, behind a masking toggle stored under "Snatch". TymLock decrypts the reply into a
 * map, and the screen shows either the amount or ****. The toggle reuses the last fetched balance,
 * and the recharge row opens Wallet_ShoppingCurrencyRechargeActivity.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.HttpRequestInterface;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestsUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

/**
 * 钱包：购物币
 */
public class WalletSnatchActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout snatch_recharge;
	private LoadingDialog loadingDialog;
	private TextView snatch;
	/**
	 * Loaded from the "Snatch" preference in onCreate and read by the balance reply. The toggle
	 * works from the preference through a local variable, so this field keeps its onCreate value.
	 */
	private boolean isshow = true;
	/**
	 * Last fetched balance; unmasking before any reply shows 0.0.
	 */
	private String balance = "0.0";
	private ImageView iv_isshow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_snatch);

		((TextView) $(R.id.mTvTitleBar)).setText("购物币");
		snatch = (TextView) $(R.id.snatch);
		snatch_recharge = (RelativeLayout) $(R.id.snatch_recharge);
		iv_isshow = (ImageView) $(R.id.iv_isshow);

		iv_isshow.setOnClickListener(this);
		snatch_recharge.setOnClickListener(this);

		// The request starts before isshow is loaded below; the reply applies the flag value
		// current when it arrives.
		getmoney();
		TTDSharedPreferencesUtil sharedPreferencesUtil = new TTDSharedPreferencesUtil(
				getApplicationContext());
		isshow = sharedPreferencesUtil.getIsShow("Snatch");
		if (isshow) {
			iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_sel);
		} else {
			snatch.setText("****");
			iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_nor);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_isshow:
			TTDSharedPreferencesUtil sharedPreferencesUtil = new TTDSharedPreferencesUtil(
					getApplicationContext());
			// The stored preference decides the direction, and the opposite value is written back
			// after the view changes.
			boolean isshow = sharedPreferencesUtil.getIsShow("Snatch");
			if (isshow == true) {
				snatch.setText("****");
				iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_nor);
				sharedPreferencesUtil = new TTDSharedPreferencesUtil(
						getApplicationContext());
				sharedPreferencesUtil.setIsShow("Snatch", false);
			} else {
				snatch.setText(balance);
				iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_sel);
				sharedPreferencesUtil = new TTDSharedPreferencesUtil(
						getApplicationContext());
				sharedPreferencesUtil.setIsShow("Snatch", true);
			}
			break;
		case R.id.snatch_recharge:
			readyGo(Wallet_ShoppingCurrencyRechargeActivity.class);
			break;
		}
	}

	@Override
	protected void onStop() {
		TTDSharedPreferencesUtil sharedPreferencesUtil = new TTDSharedPreferencesUtil(
				getApplicationContext());
		String sGesturePwd = sharedPreferencesUtil.getGesturePassword();
		if (!("".equals(sGesturePwd))
				&& !(TTDCommonUtil.isAppOnForeground(getApplicationContext())))// 判断是否进入到手势界面，或者已经切换了账号
		{

		}
		super.onStop();
	}

	// 获取余额
	private void getmoney() {
		// Created once and reused across calls; it is dismissed but not cleared.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this,
					3, "操作中，请稍后...");
		}
		loadingDialog.show();
		String account = new UserLoginInfoCACHE(getApplicationContext())
				.getAccount();

		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("sMobile", account);
		// iType 2 here, while WalletIntegralActivity sends 1 to the same URL.
		hashMap.put("iType", "2");

		String url = "https://pay.example/GetDataInterface/MoneyBag/GetBalance.aspx";
		TTDHttpRequestsUtil httpRequestsUtil = new TTDHttpRequestsUtil();
		httpRequestsUtil.Post_SubmitAdd(url, hashMap, new HttpRequestInterface() {
			@Override
			public void RequestScuess(String content) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				try {
					HashMap<String, Object> hsm2 = TymLock.AESUnLockWithKey(
							"BALANCE_KEY_PLACEHOLDER", content,
							4);
					// An iRet of "0" means success with the amount in dBalance; otherwise err
					// holds the message shown. A missing key throws and gives the generic failure
					// toast.
					if (hsm2.get("iRet").toString().equals("0")) {
						balance = hsm2.get("dBalance").toString();
						if (isshow) {
							snatch.setText(balance);
						} else {
							snatch.setText("****");
						}
					} else {
						CommonUtil.showToast(WalletSnatchActivity.this, hsm2
								.get("err").toString());
					}
				} catch (Exception e) {
					CommonUtil.showToast(WalletSnatchActivity.this, "请求失败");
				}
			}

			@Override
			public void RequestFail(String content) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				CommonUtil.showToast(WalletSnatchActivity.this, "请求失败");
			}
		});
	}
}
