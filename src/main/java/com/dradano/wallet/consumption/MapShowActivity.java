/*
 * Shows a route from the user's position to a destination on a web map page and offers to hand off
 * to an installed navigation app. onCreate reads the start and end coordinates and the destination
 * name from the intent, configures the WebView, loads the route URL and attaches the clients. The
 * WebViewClient shows a loading dialog while pages load and reveals the navigation button once a
 * page finishes. Tapping that button calls openmap, which tries the package com.autonavi.minimap,
 * then com.baidu.BaiduMap, and otherwise opens a download page in the browser. Back steps through
 * the WebView history before leaving the screen.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图映射，显示到达地址
 *
 */
public class MapShowActivity extends BaseActivity {
	
	private WebView mWebView;
	/**
	 * Start (slat, slng) and end (elat, elng) coordinates; each is 0 when its extra is absent.
	 */
	private double slat, slng, elat, elng;
	private String toname;
	private String url;
	
	private LoadingDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapshow);
		
		mWebView = (WebView) $(R.id.webView_map);
		findViewById(R.id.rl_navi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openmap();
			}
		});
		slat = getIntent().getDoubleExtra("getlatituded", 0);
		slng = getIntent().getDoubleExtra("getlongituded", 0);
		
		elat = getIntent().getDoubleExtra("elatitude", 0);
		elng = getIntent().getDoubleExtra("elongitude", 0);
		toname = getIntent().getStringExtra("toname");
		
		webViewSetting();
		// The start pair is written latitude first and the end pair longitude first. With slat 30,
		// slng 120, elat 31, elng 121 and name "Shop" the query becomes
		// from=30.0,120.0(我的位置)&to=121.0,31.0(Shop).
		url = "http://m.amap.com/?from="+slat+","+slng+"(我的位置)&to="+elng+","+elat+"("+toname+")";
		mWebView.loadUrl(url);
		mWebView.setWebViewClient(lifeCircleWebViewClient);
		mWebView.setWebChromeClient(lifeCircle_WebChromeClient);
	}
	
	private void openmap(){
		
		// The first installed app wins, so with both apps present only the com.autonavi.minimap
		// intent is sent.
		if (isPackageInstalled(this,"com.autonavi.minimap")) {
			try {
				// Only the destination latitude and longitude vary; the other query values are
				// fixed.
				String uri ="androidamap://navi?sourceApplication=deletesys&lat="+elat+"&"+"lon="+elng+"&dev=1"+"&style=2";
				// Intent.getIntent parses the URI string into an Intent. A malformed string throws
				// URISyntaxException, which is only printed, so the tap does nothing.
				Intent intent = Intent.getIntent(uri);
				startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			
		}else if(isPackageInstalled(this,"com.baidu.BaiduMap")){
			try {
//				说    明：intent://map/marker?原样
				//location=	维度,经度& 
//				title=		标题&
//				content=	内容&
//				src=yourCompanyName|appName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end
				String uri ="intent://map/marker?location="+elat+","+elng+"&title=位置"+"&content="+toname+"&src=yourCompanyName|天天兑#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
				// Parsed the same way; the "#Intent;...end" fragment sets the bdapp scheme and the
				// target package.
				Intent intent = Intent.getIntent(uri);
				startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			
		}else{
			// With neither app present the user gets a toast and the browser opens the download
			// site.
			CommonUtil.showToast(this, "请安装高德地图进行导航！");
			download();
		}
	}
	
	private void download(){
		Intent intents = new Intent();
		// A plain VIEW intent on an http URI leaves it to the system to pick a browser.
		intents.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse("http://www.autonavi.com/");
		intents.setData(content_url);
		startActivity(intents);
	}
	
	/*** 
	 * 判断是否安装目标应用 
	 * @param packageName 目标应用安装后的包名 
	 * @return 是否已安装目标应用 
	 */ 
	private boolean isAvilible(Context context, String packageName){ 
		//获取packagemanager 
		final PackageManager packageManager = context.getPackageManager();
		// 获取所有已安装程序的包信息 
		List<PackageInfo> packageInfos = packageManager 
				.getInstalledPackages(0); 
		//用于存储所有已安装程序的包名 
		List<String> packageNames = new ArrayList<String>(); 
		//从pinfo中将包名字逐一取出，压入pName list中 
		if(packageInfos != null){ 
			// Gives the same answer as isPackageInstalled, but reaches it by scanning the full
			// installed-package list instead of one lookup by name.
			for(int i = 0; i < packageInfos.size(); i++){ 
				String packName = packageInfos.get(i).packageName; 
				packageNames.add(packName); 
			} 
		} 
		//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE 
		return packageNames.contains(packageName); 
	}
	
	
	private boolean isPackageInstalled(Context c,String pn) {  
	    boolean installed =false;  
	    PackageManager packageManager = c.getPackageManager();  
	    try {  
	        // getPackageInfo throws NameNotFoundException for an absent package; that exception is
	        // logged and installed stays false.
	        PackageInfo pi = packageManager.getPackageInfo(pn,0);
	        if(pi!=null) installed=true;  
	    } catch (PackageManager.NameNotFoundException e) {  
	    	CommonUtil.showLog("---Exception",e.toString());
	    }  
	    return installed;  
	} 
	
	private WebViewClient lifeCircleWebViewClient = new WebViewClient(){
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false keeps every link inside this WebView instead of passing it to
			// another app.
			return false;
		}
		
		@Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			
			// The dialog is built once and reused; onPageStarted can fire for several pages or
			// redirects, and each call shows it again.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(MapShowActivity.this, 3, "加载中,请稍候...");
			}
			loadingDialog.show();
		}
		
		@Override
	    public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// The navigation button appears only after a page has finished loading, and nothing
			// shown here hides it again.
			findViewById(R.id.rl_navi).setVisibility(View.VISIBLE);
		}
		
		@Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			
			
		}
		
	};
	
	private WebChromeClient lifeCircle_WebChromeClient = new WebChromeClient(){
		
		@Override
	    public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			
		}

	};
	
	/**
	 * 设置WebView属性
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	public void webViewSetting() {
		
		WebSettings wvSettings = mWebView.getSettings();
		
		//设定支持Javascript
		wvSettings.setJavaScriptEnabled(true);
		wvSettings.setDefaultTextEncodingName("UTF-8");
		wvSettings.setUseWideViewPort(true);
		wvSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
		
		wvSettings.setSavePassword(false); 
	    wvSettings.setSaveFormData(false); 
	    mWebView.setHorizontalScrollBarEnabled(false);
	    mWebView.setVerticalScrollBarEnabled(false);
	    // clearCache(true) also removes cached disk files, so the map page is fetched fresh.
	    mWebView.clearCache(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFinish = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back walks the map page's history first; only when there is none does the key fall
			// through to the superclass.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				isFinish = true;
				return isFinish;
			}
		}
		isFinish = super.onKeyDown(keyCode, event);
		return isFinish;
	}
	
}
