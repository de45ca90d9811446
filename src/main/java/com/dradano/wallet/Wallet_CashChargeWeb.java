/*
 * Runs an online recharge by posting the "ldata" extra to a fixed payment page in a WebView and
 * watching where that page navigates. Each address passed to shouldOverrideUrlLoading is stored in
 * turl. When it reaches the recharge callback page, the screen opens Wallet_ChonzhiScuessActivity
 * with the order details and closes itself. The back key and the title-bar back button share one
 * exit path that checks turl the same way. When the screen stops while the app is in the
 * background and a gesture password is stored, the unlock screen is started.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.gesturepassward.UnlockGesturePasswordActivity;

import org.apache.http.util.EncodingUtils;

/**
 * ====================================================================
 * 功      能:充值
 * ====================================================================
 */
public class Wallet_CashChargeWeb extends Activity implements View.OnClickListener{
	private ImageButton backIbtn;
	private WebView wV_post;
	/**
	 * Last address seen by the WebViewClient; it is null until the first navigation and is read by
	 * click() to tell whether payment reached the callback page.
	 */
	private String turl;
	private String sOrderNo;
	private String selectmoney;
	private String iType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cash_postwebview);
		backIbtn = (ImageButton) findViewById(R.id.back_ibtn);
		backIbtn.setOnClickListener(this);
		TextView tV_titlebar = (TextView) findViewById(R.id.mTvTitleBar);
		tV_titlebar.setText("在线充值");
		wV_post = (WebView) findViewById(R.id.wV_post);		
		webViewSetting();
		
		String data = getIntent().getStringExtra("ldata");
		sOrderNo = getIntent().getStringExtra("sOrderNo");
		selectmoney = getIntent().getStringExtra("selectmoney");
		iType = getIntent().getStringExtra("iType");
		String url = "http://mobilepay.example/ExternalCallsUI/otherpay/otherindex.aspx?isClient=Hide";
		// postUrl sends a POST with this byte array as the body, so the payment page gets the
		// order data in the request body rather than the query string.
		wV_post.postUrl(url, EncodingUtils.getBytes(data, "BASE64"));
		wV_post.setWebViewClient(lifeCircleWebViewClient);	
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is always consumed and routed to click(), so leaving by key goes through the same
    	// callback check as the title-bar button.
    	if(keyCode == KeyEvent.KEYCODE_BACK) {
    		click();
	        return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_ibtn:
				click();
				break;
			default:
				break;
		}
	}
	private void click(){
		// If the callback page has been reached, leaving opens the success screen with order
		// number and amount; otherwise the screen just closes. Unlike the WebViewClient path, this
		// path does not forward iType.
		if(null!=turl&&turl.contains("http://mobilepay.example/MobileClient/Recharge/Recharge_Callback.aspx")){
			Intent intent = new Intent(getApplicationContext(),Wallet_ChonzhiScuessActivity.class);
			intent.putExtra("sOrderNo", sOrderNo);
			intent.putExtra("selectmoney", selectmoney);
			startActivity(intent);
			finish();
		}else{
			finish();
		}
	}
	private WebViewClient lifeCircleWebViewClient = new WebViewClient(){
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The address is stored before any check, so click() sees the latest address even when
			// no branch below matches.
			turl = url;
			if (url.contains("http://app.mechat.com/goback.aspx")) {
				finish();
			}
			if (null!=turl&&turl.contains("http://mobilepay.example/MobileClient/Recharge/Recharge_Callback.aspx")) {
				Intent intent = new Intent(getApplicationContext(),Wallet_ChonzhiScuessActivity.class);
				intent.putExtra("sOrderNo", sOrderNo);
				intent.putExtra("selectmoney", selectmoney);
				intent.putExtra("iType", iType);
				startActivity(intent);
				finish();
			}
			return false;
		}
	};
	
	/** WebView 设置 */
	@SuppressLint("SetJavaScriptEnabled")
	private void webViewSetting(){
		WebSettings wvSettings = wV_post.getSettings();
		wvSettings.setJavaScriptEnabled(true);// 是否允许执行js代码
		wvSettings.setDefaultTextEncodingName("UTF-8");
		wvSettings.setUseWideViewPort(true);// 自适应屏幕
		wvSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
		wvSettings.setSavePassword(false);// 是否保存密码
		wvSettings.setSaveFormData(false);// 是否保存表单数据
		wV_post.setHorizontalScrollBarEnabled(false);
		wV_post.setVerticalScrollBarEnabled(false);
		wvSettings.setAllowFileAccess(false);//不允许访问文件数据 
		wvSettings.setAppCacheEnabled(true);
		wvSettings.setDomStorageEnabled(true);
		wvSettings.setDatabaseEnabled(true);
		wvSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}
	@Override
	protected void onStop() {
		TTDSharedPreferencesUtil sharedUtil = new TTDSharedPreferencesUtil(getApplicationContext());
		String sGesturePwd = sharedUtil.getGesturePassword();
		// An empty stored value means no gesture password is set, so nothing is started; the
		// foreground check limits the unlock screen to when the app has gone to the background.
		if(!"".equals(sGesturePwd) && !TTDCommonUtil.isAppOnForeground(getApplicationContext())) {//锁定手势密码
			startActivity(new Intent(getApplicationContext(), UnlockGesturePasswordActivity.class));
		}
		super.onStop();
	}
}
