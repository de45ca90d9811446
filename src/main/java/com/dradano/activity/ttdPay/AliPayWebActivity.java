/*
 * Shows a payment page in a WebView by POSTing the "sData" extra to a fixed payment endpoint, and
 * polls the order status once a second while the screen is resumed. onCreate finds the views,
 * applies the WebView settings and starts the load; onResume and onPause start and stop the
 * polling timer. When a poll reports iRet "0" and the paid status, the result values are bundled
 * and this activity is replaced by PayOrderSuccessActivity. The mPaidHandled flag ensures that
 * hand-off happens once and stops polling on later resumes.
 */
package com.dradano.activity.ttdPay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.util.EncodingUtils;

@SuppressLint("SetJavaScriptEnabled")
public class AliPayWebActivity extends BaseActivity {

	public WebView wV_AliPay;

	public Activity mContext;
	public ProgressBar mProgressBar;
	/**
	 * Replaced in onResume, because a cancelled Timer cannot schedule new tasks.
	 */
	public Timer timer = new Timer();
	public String sOrderNO;
	public String sMerchantName;
	public String sMoney;
	public String sQrCodeID;
	public int mIRecType;
	/**
	 * Set by the first poll that sees a paid order, so later overlapping responses cannot launch
	 * the success screen a second time.
	 */
	private final AtomicBoolean mPaidHandled = new AtomicBoolean(false);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ali_pay_web);
		mContext = this;

		initUI();

		initSetting();

		loadAliPayWeb();
	}

	private void initUI() {
		mProgressBar = $(R.id.mProgressBar);
		wV_AliPay = $(R.id.wV_AliPay);
	}

	private void loadAliPayWeb() {
		// Without a network the page is not loaded and the WebView clients are not attached, but
		// polling still starts in onResume.
		if (!CommonUtil.isNetworkAvailable(mContext)) {
			CommonUtil.showToast(mContext, "当前网络不可用");
			return;
		}

		// Every field read here has a default, so a missing key gives an empty string or 0 rather
		// than null.
		Bundle bundle = getIntent().getExtras();
		String sData = bundle.getString("sData", "");
		sOrderNO = bundle.getString("sOrderNO", "");
		sMerchantName = bundle.getString("sMerchantName", "");
		sMoney = bundle.getString("dMoney", "");
		sQrCodeID = bundle.getString("sQrCodeID", "");
		mIRecType = bundle.getInt("mIRecType", 0);

		String postData = "http://pay-host.example/ExternalCallsUI/otherpay/otherindex.aspx?isClient=Hide";

		wV_AliPay.postUrl(postData, EncodingUtils.getBytes(sData, "BASE64"));

		wV_AliPay.setWebViewClient(myWebViewClient);
		wV_AliPay.setWebChromeClient(myWebChromeClient);
	}

	public WebViewClient myWebViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.contains("http://app.mechat.com/goback.aspx")) {
				finish();
			} else if (url.contains("http://pay-host.example/MobileClient/NewReceivables/alipay_newReceivablesOkOrNo.aspx?Result=success&OrderNO=")) {
				// Returning true stops the WebView from loading the success result page; success
				// is detected by the status polling instead.
				return true;
			}

			// The back URL also reaches this line, so the default handling still runs after
			// finish().
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mProgressBar.setVisibility(View.GONE);
		}
	};

	public WebChromeClient myWebChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar is hidden both here at 100 and in onPageFinished, whichever comes first.
			mProgressBar.setProgress(newProgress);
			if (newProgress == 100) {
				mProgressBar.setVisibility(View.GONE);
			}

			super.onProgressChanged(view, newProgress);
		}

	};

	/**
	 * Runs on the Timer's background thread, one request per tick, so several responses can be in
	 * flight at the same time.
	 */
	final void getOrderInfo() {
		if (!CommonUtil.isNetworkAvailable(mContext)) {
			CommonUtil.showToast(mContext, "当前网络不可用");
			return;
		}

		PayCallBack.getOrderInfo(sOrderNO, new HttpRequestInterfaces() {

			@SuppressWarnings("unchecked")
			@Override
			public void RequestScuess(Object object) {
				try {
					HashMap<String, Object> mHashMap = (HashMap<String, Object>) object;
					String iRet = mHashMap.get("iRet").toString();
					// Only a zero iRet together with the paid status counts as success; any other
					// response is ignored and the next tick polls again.
					if ("0".equals(iRet) && "已付款".equals(mHashMap.get("sStatus").toString())) {
						// compareAndSet lets exactly one response pass, even if two arrive
						// together.
						if (!mPaidHandled.compareAndSet(false, true)) {
							return;
						}
						Bundle bundle = new Bundle();
						bundle.putDouble("dGiveWelfare",
								Double.valueOf(mHashMap.get("dGiveWelfare").toString()));
						bundle.putDouble("dMoney",
								Double.valueOf(mHashMap.get("dMoney").toString()));
						// 店铺币
						bundle.putDouble("dShopCoin", Double.valueOf(mHashMap.get("dShopCoin").toString()));
						String sGiveShoppingCoin = mHashMap.get("dGiveShopCoin").toString();
						// An empty value becomes "0.00", so Double.valueOf gives 0.0 instead of
						// throwing.
						if (TextUtils.isEmpty(sGiveShoppingCoin)) {
							sGiveShoppingCoin = "0.00";
						}
						bundle.putDouble("dGiveShoppingCoin", Double.valueOf(sGiveShoppingCoin));
						bundle.putString("sOrderNO", sOrderNO);
						bundle.putString("sMerchantName", sMerchantName);
						bundle.putInt("iPayType", 1);
						bundle.putString("sQrCodeID", sQrCodeID);
						bundle.putInt("mIRecType", mIRecType);

						readyGoThenKill(PayOrderSuccessActivity.class, bundle);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The message is shown only if parsing fails after this response has claimed
					// the paid flag, because no later poll will retry then.
					if (mPaidHandled.get()) {
						timer.cancel();
						CommonUtil.showToast(mContext, "支付结果获取失败");
					}
				}
			}

			@Override
			public void RequestFail(String err) {
			}
		});
	}

	@Override
	public void onResume() {
		// Poll the order status every second while the payment page is shown
		timer.cancel();
		// Once payment has been handled, no timer is started again, so returning to this screen
		// sends no more requests.
		if (!mPaidHandled.get()) {
			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					getOrderInfo();
				}
			}, 0, 1000);
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		// Stops polling while the page is not visible; onResume starts a fresh timer.
		timer.cancel();
		super.onPause();
	}

	@SuppressWarnings("deprecation")
	private void initSetting() {
		WebSettings wvSettings = wV_AliPay.getSettings();
		wvSettings.setJavaScriptEnabled(true);
		wvSettings.setDefaultTextEncodingName("UTF-8");

		wvSettings.setUseWideViewPort(true);
		wvSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级

		wvSettings.setSavePassword(false);
		wvSettings.setSaveFormData(false);

		wV_AliPay.setHorizontalScrollBarEnabled(false);
		wV_AliPay.setVerticalScrollBarEnabled(false);

		wvSettings.setAllowFileAccess(false);
		wvSettings.setAppCacheEnabled(true);
		wvSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		wvSettings.setDomStorageEnabled(true);
		wvSettings.setDatabaseEnabled(true);

		wvSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}

}
