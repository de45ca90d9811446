/*
 * Shows a web page whose address arrives in the "loadUrl" intent extra, in a WebView with
 * JavaScript and DOM storage on and file access, saved passwords and saved form data off. A
 * WebViewClient watches each navigation for marker addresses that close the screen or step back in
 * history. It also shows the progress bar when a page starts and hides it when the page finishes.
 * A WebChromeClient feeds load progress into the same bar, and the back key walks the WebView
 * history before leaving.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dradano.BaseActivity;
import com.dradano.R;

/**
 * ====================================================================
 * 功      能:钱包所有WEB显示页
 * ====================================================================
 */
@SuppressLint("SetJavaScriptEnabled")
public class Wallet_AllWeb extends BaseActivity{
	private ProgressBar pb;
	private WebView wV_post;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allweb);
		wV_post = $(R.id.mWebView);
		pb = $(R.id.pb);
		// WebChromeClient reports progress from 0 to 100, so a max of 100 lets each value be set
		// directly.
		pb.setMax(100);

		webViewSetting();
		String loadUrl = getIntent().getStringExtra("loadUrl");
		wV_post.loadUrl(loadUrl);
		wV_post.setWebViewClient(ttdWebViewClient);
		wV_post.setWebChromeClient(ttd_WebChromeClient);
	}

	// 点击返回上一页面而不是退出浏览器
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the page history first; only when nothing is left does the key fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && wV_post.canGoBack()) {
			wV_post.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private WebViewClient ttdWebViewClient = new WebViewClient() {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Both finish() branches still end in return false, so the address is handed to the
			// WebView while the activity closes.
			if (url.contains("http://app.mechat.com/goback.aspx")) {
				finish();
			}
			// The back marker is consumed with return true, so the WebView pops one history entry
			// instead of loading the marker page.
			if (url.indexOf("android_goback.aspx") > -1) {
				wV_post.goBack();
				return true;
			}
			if (url.contains("http://mallpay.example/goBack")) {
				finish();
			}
			return false;
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			pb.setVisibility(View.VISIBLE);
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			pb.setVisibility(View.GONE);
		}
	};

	private WebChromeClient ttd_WebChromeClient = new WebChromeClient() {
		public void onProgressChanged(WebView view, int newProgress) {
			pb.setProgress(newProgress);
			// The bar is hidden here at 100 and also in onPageFinished, so whichever callback
			// comes first hides it.
			if (newProgress == 100) {
				pb.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}
	};

	private void webViewSetting() {
		WebSettings wvSettings = wV_post.getSettings();
		wvSettings.setJavaScriptEnabled(true);
		wvSettings.setDefaultTextEncodingName("UTF-8");
		wvSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		wvSettings.setSavePassword(false);
		wvSettings.setSaveFormData(false);
		wvSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		wV_post.setHorizontalScrollBarEnabled(false);
		wV_post.setVerticalScrollBarEnabled(false);
		wvSettings.setAllowFileAccess(false);
		wvSettings.setAppCacheEnabled(true);
		wvSettings.setDomStorageEnabled(true);
		wvSettings.setDatabaseEnabled(true);
		wvSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

}
