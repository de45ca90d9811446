/*
 * Lets the user pick a place on a map web page and returns it to the caller as laddress and latng
 * result extras. The WebView's client intercepts the picker's back URL and reads the chosen
 * coordinates and address from it. It then either returns at once or looks up the address for the
 * coordinates on a background thread, under a loading dialog. A progress bar follows page loading,
 * and a toast asks the user to retry when the lookup fails. Geolocation is granted only to https
 * origins on the picker's host.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;

import java.net.URLDecoder;
import java.util.Map;

public class Personal_LocationActivity extends BaseActivity {

  public WebView mWebView;
  public ProgressBar pb;
  public String url;
  public TextView tV_names;
  public RelativeLayout rl_others;
  public String laddress = "";
  /**
   * Created on the first intercepted back URL; dismissdialog tolerates it still being null.
   */
  public LoadingDialog loadingDialog = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.personal_location);
    pb = (ProgressBar) $(R.id.pb);
    pb.setMax(100);
    mWebView = (WebView) $(R.id.webView_location);
    ((TextView) $(R.id.mTvTitleBar)).setText("选择位置");
    webViewSetting();
    // The back URL in this query is the one shouldOverrideUrlLoading watches for, so the two
    // strings must stay equal.
    url = "https://apis.map.qq.com/tools/locpicker?search=1&type=0&policy=1&backurl=http://addressbanck/back.html&key=YOUR_QQ_MAP_KEY&referer=示例应用";
    mWebView.loadUrl(url);
    mWebView.setWebViewClient(lifeCircleWebViewClient);
    mWebView.setWebChromeClient(lifeCircle_WebChromeClient);
  }

  public WebViewClient lifeCircleWebViewClient = new WebViewClient() {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Only the picker's back URL is handled here; its query carries the chosen latng and addr
      // values.
      if (url.contains("http://addressbanck/back.html")) {
        // The dialog is created once; a repeated callback reuses it and shows it again.
        if (loadingDialog == null) {
          loadingDialog = new LoadingDialog(Personal_LocationActivity.this, 3, "操作中，请稍后...");
        }
        loadingDialog.show();
        Map<String, String> valuesMap = CommonUtil.getMapValuesByUrl(url);
        final String latng = valuesMap.get("latng");
        String addr = valuesMap.get("addr");
        try {
          // The address arrives URL-encoded; a decode failure is printed, and control falls
          // through to the lookup thread.
          addr = URLDecoder.decode(addr, "UTF-8");
          if (addr.contains("市")) {//若地点文字有市，直接返回结果
            dismissdialog();
            Intent intent = new Intent();
            intent.putExtra("laddress", addr);
            intent.putExtra("latng", latng);
            setResult(RESULT_OK, intent);
            finish();
            return true;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        //线程方式根据经纬度获取地点名称
        new Thread(new Runnable() {
          @Override
          public void run() {
            // Reverse lookup request built from the picked coordinates; it runs off the UI thread
            // because Get_Submit returns the response data directly.
            String urls = "http://apis.map.qq.com/ws/geocoder/v1/?location=" + latng
                + "&key=YOUR_QQ_MAP_KEY";
            TTDHttpRequestUtil httpRequest = new TTDHttpRequestUtil();
            String datainfo = httpRequest.Get_Submit(urls);
            JSONObject json = null;
            try {
              json = JSON.parseObject(datainfo);
            } catch (Exception e) {
              e.printStackTrace();
            }
            // Dismissed before any outcome is checked, so every path out of this thread clears the
            // dialog.
            dismissdialog();
            if (json == null) {
              runuithread();
              return;
            }
            String status = json.getString("status");
            // A status of 0 is the only case treated as success; any other status, or a missing
            // address, shows the retry toast.
            if ("0".equals(status)) {
              String result = json.getString("result");
              JSONObject json2 = JSON.parseObject(result);
              String address = json2 == null ? null : json2.getString("address");
              if (address == null || address.equals("")) {
                runuithread();
              } else {
                if (address.contains("市")) {//若地点文字有市，直接返回结果
                  Intent intent = new Intent();
                  intent.putExtra("laddress", address);
                  intent.putExtra("latng", latng);
                  setResult(RESULT_OK, intent);
                  finish();
                  return;
                }
                //重新分割
                String address_component = json2.getString("address_component");
                if (address_component != null) {
                  JSONObject json3 = JSON.parseObject(address_component);
                  String province = json3.getString("province");//省
                  String city = json3.getString("city");//城市
                  String district = json3.getString("district");//区县
                  String street = json3.getString("street");//街道
                  String street_number = json3.getString("street_number");//门牌号
                  // Without the city character, the address is rebuilt by joining province, city,
                  // district, street and street number in that order.
                  address = province + city + district + street + street_number;
                  Intent intent = new Intent();
                  intent.putExtra("laddress", address);
                  intent.putExtra("latng", latng);
                  setResult(RESULT_OK, intent);
                  finish();
                } else {
                  runuithread();
                }
              }
            } else {
              runuithread();
            }
          }
        }).start();
        // Returning true keeps the WebView from loading the back URL; the result or the retry
        // toast comes from the code above instead.
        return true;
      }
      return false;
    }

    @SuppressLint("NewApi")
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      pb.setVisibility(View.VISIBLE);
      super.onPageStarted(view, url, favicon);
    }

    ;

    public void onPageFinished(WebView view, String url) {
      pb.setVisibility(View.GONE);
      super.onPageFinished(view, url);
    }

    ;
  };
  /**
   * Posts the dismissal to the UI thread, so it can be called from the background lookup thread.
   */
  final void dismissdialog() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (loadingDialog != null) {
          loadingDialog.dismiss();
        }
      }
    });
  }

  /**
   * Returns true only when the requesting origin uses https and its host matches, ignoring case,
   * the host of the loaded picker URL; a null origin, a null url or a page without a host gives
   * false.
   */
  private boolean isPageOrigin(String origin) {
    if (origin == null || url == null) {
      return false;
    }
    Uri page = Uri.parse(url);
    Uri requester = Uri.parse(origin);
    return "https".equalsIgnoreCase(requester.getScheme())
        && page.getHost() != null
        && page.getHost().equalsIgnoreCase(requester.getHost());
  }

  /**
   * Shows the retry toast through the UI thread, since failures are detected on the background
   * thread.
   */
  final void runuithread() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        CommonUtil.showToast(Personal_LocationActivity.this, "请稍后重试");
      }
    });
  }

  public WebChromeClient lifeCircle_WebChromeClient = new WebChromeClient() {
    //监听进度
    public void onProgressChanged(WebView view, int newProgress) {
      pb.setProgress(newProgress);
      // Full progress hides the bar here as well as in onPageFinished, whichever runs first.
      if (newProgress == 100) {
        pb.setVisibility(View.GONE);
      }
      super.onProgressChanged(view, newProgress);
    }

    ;

    @SuppressLint("NewApi")
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      // Grants location only when isPageOrigin accepts the origin, and passes false so the choice
      // is not retained and each request is checked again.
      callback.invoke(origin, isPageOrigin(origin), false);
      super.onGeolocationPermissionsShowPrompt(origin, callback);
    }


  };

  // 设置webview
  @SuppressLint("SetJavaScriptEnabled")
  public void webViewSetting() {
    // JavaScript, DOM storage and geolocation are turned on for the picker page; geolocation
    // prompts are answered by the chrome client above.
    WebSettings wvSettings = mWebView.getSettings();
    wvSettings.setJavaScriptEnabled(true);
    wvSettings.setDefaultTextEncodingName("UTF-8");
    wvSettings.setUseWideViewPort(true);
    wvSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    wvSettings.setSavePassword(false);//不保存密码
    wvSettings.setSaveFormData(false);//不保存表单数据
    wvSettings.setDomStorageEnabled(true);    //DOM Storage
    wvSettings.setGeolocationEnabled(true);
    wvSettings.setAllowFileAccess(true);
    wvSettings.setAppCacheEnabled(true);
    mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示滚动条
    mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示滚动条
  }

}
