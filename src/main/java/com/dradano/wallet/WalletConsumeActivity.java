/*
 * Shows the logged-in account's cash and bound-cash balances and starts a QR payment on one of
 * three channels. Each channel row opens PayScanActivity with its own sendcode and request code.
 * onActivityResult then picks a payment screen by whether the scanned text contains "money" or
 * "mepay", and for request 144 it decrypts the text first. Every onResume runs two requests for
 * the account: a pay-password state check that can open WalletSetMoneyPwdActivity (request 166),
 * and the balance query that fills the two text views. onStop opens the gesture unlock screen when
 * a gesture password is stored and the app has left the foreground.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.HttpRequestInterface;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestsUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.consumption.BusinessCashPaymentActivity;
import com.dradano.wallet.consumption.BusinessZhiFuBaoActivity;
import com.dradano.wallet.consumption.CashPaymentActivity;
import com.dradano.wallet.consumption.PayScanActivity;
import com.dradano.wallet.consumption.WalletZhiFuBaoActivity;
import com.dradano.widget.gesturepassward.UnlockGesturePasswordActivity;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包：消费
 */
@SuppressLint("InflateParams")
public class WalletConsumeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this instance, so
	 * destroying an older instance does not clear a newer one's reference.
	 */
	public static WalletConsumeActivity walletConsumeActivity;
	private ImageButton return_consume_btn;
	// 现金支付
	private RelativeLayout consume_change;
	private RelativeLayout consume_zhifubao;
	/**
	 * Balance strings with a leading ￥, rebuilt on each successful balance reply; bdxianjin holds
	 * Balance_Point.
	 */
	private String xianjin;
	private TextView change_text;
	// 积分支付
	private RelativeLayout consume_integral;
	private TextView integral_text;
	private String bdxianjin;
	private RelativeLayout consume_lhc;

	/**
	 * Becomes true once the login check reports a statePay other than 1; from then on
	 * dosomething() sends no more requests for the life of this instance.
	 */
	private boolean stopThread = false;

	private Intent intent;
	private String account;
	/**
	 * Non-null only while a balance request is pending. Both callbacks dismiss and null it, so the
	 * next call can create and show a fresh one.
	 */
	private LoadingDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consume);
		walletConsumeActivity=this;
		// 取得用户名称
		account = new UserLoginInfoCACHE(getApplicationContext()).getAccount();

		return_consume_btn = (ImageButton) $(R.id.back_ibtn);
		return_consume_btn.setVisibility(View.VISIBLE);
		((TextView) $(R.id.mTvTitleBar)).setText("付款");

		consume_change = (RelativeLayout) $(R.id.consume_change);
		consume_integral = (RelativeLayout) $(R.id.consume_integral);
		consume_zhifubao = (RelativeLayout) $(R.id.consume_zhifubao);
		consume_lhc=(RelativeLayout) $(R.id.consume_lhc);
		change_text = (TextView) $(R.id.change_text);
		integral_text = (TextView) $(R.id.integral_text);

		return_consume_btn.setOnClickListener(this);
		consume_change.setOnClickListener(this);
		consume_integral.setOnClickListener(this);
		consume_zhifubao.setOnClickListener(this);
		consume_lhc.setOnClickListener(this);
		

	}

	/* 查询余额 */
	public void getBalancePoint() {
		// A call made while an earlier request still holds the dialog shows no second dialog.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this,
					3, "操作中，请稍后...");
			loadingDialog.show();
		}
		// The account is appended unencoded as the phone query parameter; the reply is JSON
		// carrying Balance and Balance_Point.
		String url = "https://pay.example/GetDataInterface/GetBalanceInterfaceNew.aspx?phone=" + account;
		TTDHttpRequestsUtil httpRequestsUtil = new TTDHttpRequestsUtil();
		httpRequestsUtil.Post_Submit(url, new HttpRequestInterface() {
			@Override
			public void RequestScuess(String content) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				try {
					JSONObject json = new JSONObject(content);
					// Example: Balance "12.50" is shown as ￥12.50. A missing key or a non-JSON
					// reply throws JSONException, which keeps the previous text and shows a
					// failure toast.
					xianjin = "￥" + json.getString("Balance");
					bdxianjin = "￥" + json.getString("Balance_Point");
					change_text.setText(xianjin);
					integral_text.setText(bdxianjin);

				} catch (JSONException e) {
					CommonUtil.showToast(getApplicationContext(), "请求失败！");
				}
			}

			@Override
			public void RequestFail(String content) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				CommonUtil.showToast(getApplicationContext(), "请求失败！");
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Request codes pair with sendcode values: 144/13 for 支付宝, 122/11 for cash, and 133/12 for
		// 积分. onActivityResult branches on the request code only.
		switch (v.getId()) {

		// 支付宝支付
		case R.id.consume_zhifubao:
			intent = new Intent(getApplicationContext(), PayScanActivity.class);
			intent.putExtra("sendcode", 13);
			startActivityForResult(intent, 144);
			break;
		case R.id.consume_change:
			intent = new Intent(getApplicationContext(), PayScanActivity.class);
			intent.putExtra("sendcode", 11);
			startActivityForResult(intent, 122);
			break;
		// 积分
		case R.id.consume_integral:
			intent = new Intent(getApplicationContext(), PayScanActivity.class);
			intent.putExtra("sendcode", 12);
			startActivityForResult(intent, 133);
			break;
	    // 虚拟货币
		case R.id.consume_lhc:
			// Opens the virtual currency screen directly, with no scan and no result.
			readyGo(VirtualShoppingCurrencyActivity.class);
			break;
		case R.id.back_ibtn:
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cash scan: the raw text goes to CashPaymentActivity if it contains "money", otherwise to
		// BusinessCashPaymentActivity if it contains "mepay". The extra type is "m". Because
		// "money" is tested first, text containing both markers goes to the personal screen.
		if (requestCode == 122) {
			if (data != null) {
				String result = data.getStringExtra("results");
				Intent intent = null;
				if (result.contains("money")) {
					intent = new Intent(getApplicationContext(),
							CashPaymentActivity.class);
				} else if (result.contains("mepay")) {

					intent = new Intent(getApplicationContext(),BusinessCashPaymentActivity.class);
				}
				try {
					intent.putExtra("scanResult", result);
					intent.putExtra("type", "m");
					if(intent!=null){
						startActivity(intent);
					}
				} catch (Exception e) {
					CommonUtil.showToast(getApplicationContext(), "二维码不合法！");
				}

			}
		}
		// Routes the same way as request 122 and differs only in the type extra, "b" instead of
		// "m".
		if (requestCode == 133) {
			if (data != null) {
				String result = data.getStringExtra("results");
				Intent intent = null;
				if (result.contains("money")) {
					intent = new Intent(getApplicationContext(),
							CashPaymentActivity.class);
				} else if (result.contains("mepay")) {
					intent = new Intent(getApplicationContext(),BusinessCashPaymentActivity.class);
				}
				try {
					intent.putExtra("scanResult", result);
					intent.putExtra("type", "b");
					if(intent!=null){
						startActivity(intent);
					}
					
				} catch (Exception e) {
					CommonUtil.showToast(getApplicationContext(), "二维码不合法！");
				}

			}
		}
		// 支付宝 scan: unlike 122 and 133, the text is decrypted with a marker-specific key before it
		// is passed on.
		if (requestCode == 144) {
			if (data != null) {
				String resultStrings = data.getStringExtra("results");
				String resultString = "";
				// Turns each %2B back into '+' before the text is cut and decrypted.
				resultString = resultStrings.replace("%2B", "+");
				if (resultString.contains("money")) {
					// Drops the first five characters, the length of either marker: "moneyABC"
					// becomes "ABC". The rest is decrypted with the key that matches the marker.
					// Text with neither marker goes to the checks below unchanged.
					resultString = resultString.substring(5,
							resultString.length());
					resultString = TymLock.AESUnLockStringWithKey(
							"QRCODE_KEY_PLACEHOLDER", resultString,
							4);
				} else if (resultString.contains("mepay")) {
					resultString = resultString.substring(5,
							resultString.length());
					resultString = TymLock.AESUnLockStringWithKey(
							"LOGIN_KEY_PLACEHOLDER", resultString,
							4);
				}

				// Rejects content that is a URL or contains ? or &. Only content passing this
				// check reaches a payment screen.
				boolean isUrl = TTDCommonUtil.getUrl(resultString);
				if (isUrl || resultString.contains("?")
						|| resultString.contains("&")) {
					CommonUtil.showToast(getApplicationContext(), "二维码不合法！");
				} else {
					Intent intent = null;
					// The target screen is chosen from the undecrypted resultStrings, while the
					// extra carries the decrypted resultString.
					if (resultStrings.contains("money")) {
						intent = new Intent(getApplicationContext(),
								WalletZhiFuBaoActivity.class);
					} else if (resultStrings.contains("mepay")) {
						intent = new Intent(getApplicationContext(),BusinessZhiFuBaoActivity.class);
					}
					try {
						intent.putExtra("scanResult", resultString);
						if(intent!=null){
							startActivity(intent);
						}
						
					} catch (Exception e) {
						CommonUtil.showToast(getApplicationContext(), "二维码不合法！");
					}

				}
			}
		} else if (requestCode == 166 && data != null) {
			if (data.getStringExtra("type").equals("back")) {
				finish();
			}
		}
	}

	@Override
	protected void onStop() {
		// An empty stored gesture password means none is set. When one is set and the whole app is
		// in the background, the unlock screen is started.
		TTDSharedPreferencesUtil sharedPreferencesUtil = new TTDSharedPreferencesUtil(
				getApplicationContext());
		String sGesturePwd = sharedPreferencesUtil.getGesturePassword();
		if (!("".equals(sGesturePwd)) && !(TTDCommonUtil.isAppOnForeground(this)))// 判断是否进入到手势界面，或者已经切换了账号
		{
			readyGo(UnlockGesturePasswordActivity.class);
		}
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both requests run on every resume, so the balances refresh after returning from a
		// payment screen; dosomething() does nothing once stopThread is set.
		dosomething();
		getBalancePoint();
	}

	private void dosomething() {
		if (!stopThread) {
			// The reply is parsed into a map. A statePay of 1 opens WalletSetMoneyPwdActivity for
			// result 166; any other value stops further checks. A missing or non-integer statePay
			// throws and is swallowed, which leaves stopThread false so the next resume checks
			// again.
			String url = "https://pay.example/GetDataInterface/LoginInterface.aspx?phone=" + account;
			TTDHttpRequestsUtil httpRequestsUtil = new TTDHttpRequestsUtil();
			httpRequestsUtil.Post_Submit(url, new HttpRequestInterface() {
				@Override
				public void RequestScuess(String content) {
					try {
						HashMap<String, Object> map = (HashMap<String, Object>) JSON
								.parseObject(content, HashMap.class);
						int statePay = (Integer) map.get("statePay");
						if (statePay == 1) {
							startActivityForResult(new Intent(
									getApplicationContext(),
									WalletSetMoneyPwdActivity.class), 166);
						} else {
							stopThread = true;
						}
					} catch (Exception e) {

					}
				}

				// A failed request leaves stopThread unchanged, so the check repeats on the next
				// resume.
				@Override
				public void RequestFail(String content) {
					
				}
			});
		}

	}

	@Override
	protected void onDestroy() {
		if (walletConsumeActivity == this) {
			walletConsumeActivity = null;
		}
		super.onDestroy();
	}
}
