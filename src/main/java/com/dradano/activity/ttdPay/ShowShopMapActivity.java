/*
 * Shows a walking route from the user's position to a shop in a WebView that hosts a mobile map
 * page. It can also hand navigation off to an installed map app. initUI reads both coordinate
 * pairs and the shop name from the launching Intent's extras, builds the route URL and loads it.
 * An intercepted app-route link from the page and the doOpenMapNavigation handler both lead to
 * daohang, which tries the Amap app, then Baidu Map, and otherwise opens a download page. The back
 * key steps through WebView history before leaving the activity.
 */
package com.dradano.activity.ttdPay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Description:    商家地图导航
 */
@SuppressLint("SetJavaScriptEnabled")
public class ShowShopMapActivity extends BaseActivity
{

	public WebView  wV_ShowShopMap;
	public Activity mContext;
	/**
	 * Both coordinate pairs are filled once in initUI; a missing extra defaults to 0, so that end
	 * of the route falls at 0,0.
	 */
	public double   getLongitude;//获取当前经度
	public double   getLatitude;//获取当前纬度
	public double   longitude;//商家经度
	public double   latitude;//商家纬度
	/**
	 * After initUI this holds the URL-encoded name, so daohang also passes the encoded form to
	 * Baidu Map.
	 */
	public String   sShopName;//商家名称


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_shop_map);
		mContext = this;
		initUI();
	}

	private void initUI()
	{
		// The WebView must be found before webViewSetting runs, because that method configures it
		// through this field.
		wV_ShowShopMap = (WebView) $(R.id.wV_ShowShopMap);

		//初始化webView
		webViewSetting();
		//获取数据
		Bundle mBundle = getIntent().getExtras();
		getLatitude = mBundle.getDouble("getLatitude", 0);
		getLongitude = mBundle.getDouble("getLongitude", 0);
		latitude = mBundle.getDouble("latitude", 0);
		longitude = mBundle.getDouble("longitude", 0);
		sShopName = mBundle.getString("ShopName", "");
		try
		{
			// Encoding keeps spaces, ampersands and non-ASCII characters in the name from breaking
			// the query string; for example, a space becomes +.
			sShopName = URLEncoder.encode(sShopName, "UTF-8");
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		// Both start and dest are written longitude first, then latitude, unlike the Amap and
		// Baidu URIs in daohang, which put latitude first.
		String ShowUrl = "http://m.amap.com/navi/?start=" + getLongitude + "," + getLatitude + "&dest=" + longitude + "," + latitude +
				"&destName=" + sShopName + "&naviBy=walk&key=YOUR_AMAP_KEY";

		wV_ShowShopMap.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// A link the page would send to the Amap app is sent through daohang instead.
				// Every other URL is loaded in this same WebView, and returning true marks the
				// link as handled here.
				if(url.contains("androidamap://route?sourceApplication=mo"))
				{
					daohang();
				}
				else
				{
					view.loadUrl(url);
				}
				return true;
			}
		});
		wV_ShowShopMap.loadUrl(ShowUrl);
	}

	/**
	 * 启动地图导航
	 */
	public void doOpenMapNavigation(View view)
	{
		// Takes a View so it can serve as a click handler, and uses the same path as the
		// intercepted app link.
		daohang();
	}

	/**
	 * 优先用高德地图导航，其次百度地图，都未安装时提示并打开下载页
	 */
	final void daohang()
	{
		try
		{
			// Amap is checked first, so when both apps are installed Baidu Map is never used.
			if(isPackageInstalled("com.autonavi.minimap"))// 判断是否安装高德地图
			{
				Intent naviIntent = Intent.parseUri("androidamap://navi?sourceApplication=deletesys" + "&lat="
						+ latitude + "&lon=" + longitude + "&dev=1" + "&style=2", 0);
				startActivity(naviIntent);
			}
			else if(isPackageInstalled("com.baidu.BaiduMap"))//百度地图
			{
				// The package named inside the intent URI makes this intent target the Baidu app,
				// and location is given as latitude,longitude.
				Intent intent = Intent.parseUri(
						"intent://map/marker?location=" + latitude + "," + longitude + "&title=" + "位置" + "&content=" + sShopName
								+ "" + "&src=" + "yourCompanyName"
								+ "|示例应用#Intent;" + "scheme=bdapp;package=com.baidu.BaiduMap;end", 0);
				startActivity(intent); // 启动调用
			}
			else
			{
				// Reached only when neither map package is found.
				CommonUtil.showToast(mContext, "请安装高德地图进行导航");
				download();
			}
		}
		catch(Exception e)
		{
			// parseUri and startActivity can both throw; the exception is only logged, so the tap
			// has no visible effect.
			e.printStackTrace();
		}
	}

	/**
	 * 判断用户是否安装了指定包名的应用
	 *
	 * @param packagename packagename包名 高德包名为 com.autonavi.minimap
	 * @return 已安装返回true
	 */
	private boolean isPackageInstalled(String packagename)
	{
		PackageManager packageManager = getPackageManager();
		try
		{
			PackageInfo info = packageManager.getPackageInfo(packagename, 0);
			// getPackageInfo throws NameNotFoundException for a missing package, and that case is
			// handled below as not installed.
			return info != null ? true : false;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 打开高德地图官网下载
	 */
	private void download()
	{
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.autonavi.com/"));
		startActivity(intent);
	}

	/**
	 * 初始化webView
	 */
	private void webViewSetting()
	{
		/*设置属性setting*/
		WebSettings settings = wV_ShowShopMap.getSettings();
		settings.setJavaScriptEnabled(true);                        //设置支持JavaScript；
		settings.setDefaultTextEncodingName("UTF-8");               //设置编码格式；
		settings.setUseWideViewPort(true);                          //将图片调整到适合webView的大小
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setSavePassword(false);                            //禁用密码
		settings.setSaveFormData(false);                            //禁用保存表单数据
		wV_ShowShopMap.setHorizontalScrollBarEnabled(false);
		wV_ShowShopMap.setVerticalScrollBarEnabled(false);
		// Passing true also clears the disk cache, so the map page is fetched again each time this
		// screen opens.
		wV_ShowShopMap.clearCache(true);
	}

	/**
	 * 键盘监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first walks the pages loaded inside the WebView. Only when no history is left does
		// the default handling close the activity.
		if((keyCode == KeyEvent.KEYCODE_BACK) && wV_ShowShopMap.canGoBack())
		{
			//按下返回键且网页可以后退
			wV_ShowShopMap.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
