/*
 * Shows a help page in a WebView with JavaScript enabled, loading the URL from the "pathUrl"
 * extra. A progress bar tracks loading and is hidden at 100. One special URL is intercepted: when
 * the network is available, it goes back in history or reloads the start page.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.TTDCommonUtil;

/**
 * 如何获益
 */
@SuppressLint("SetJavaScriptEnabled")
public class SalesmanHowEarningsActivity extends BaseActivity {

	/**
	 * Keeps the starting URL so the intercepted reload can return to it when there is no history
	 * to go back to.
	 */
	private String sLoadUrl = "";

	private WebView webView;
	private ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_earnings);

		initUI();
	}

	@SuppressWarnings("deprecation")
	private void initUI() {
		((TextView) $(R.id.mTvTitleBar)).setText("如何获益");

		String pathUrl = getIntent().getStringExtra("pathUrl");

		progress = (ProgressBar) $(R.id.progress);

		webView = (WebView) $(R.id.webview);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		sLoadUrl = pathUrl;
		webView.loadUrl(pathUrl);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean handled = false;
				// 页面请求重新加载时，有网络则返回上一页或重新加载初始地址
				String funcurl = "tiyoume/TymWeb/index/webapp.example/reloadView";
				// Any URL containing this path is consumed and never loaded. With no network,
				// nothing happens at all.
				if (url.contains(funcurl)) {
					TTDCommonUtil commonUtil = new TTDCommonUtil();
					boolean networkAvailable = commonUtil
							.isNetworkAvailable(SalesmanHowEarningsActivity.this);
					if (networkAvailable) {
						if (webView.canGoBack()) {
							webView.goBack();
						} else {
							webView.loadUrl(sLoadUrl);
						}
					}
					handled = true;
				} else {
					handled = super.shouldOverrideUrlLoading(view, url);
				}
				return handled;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Stops loading and clears the view on a load error, so the failed page is not
				// left displayed.
				view.stopLoading();
				view.clearView();
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progress.setProgress(newProgress);
				// The bar is hidden at 100 and never shown again, so later navigations in this
				// view show no progress.
				if (newProgress == 100) {
					progress.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

	}

	@Override
	protected void onDestroy() {
		// Destroys the WebView before the activity's own teardown so its resources are freed with
		// the screen.
		webView.destroy();
		super.onDestroy();
	}

}
