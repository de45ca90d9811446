/*
 * Shows a titled screen that fetches a list of image URLs from the server and renders them in a
 * WebView as one vertical column. onCreate sets the title from the launching intent, finds the
 * WebView and starts the request. getChinaLifeIntroduce shows a loading dialog and checks the
 * network first. If the network is up, it calls MallBc.getIntroducePic and handles the reply in a
 * callback that builds an HTML page. Cached replies go through the same handler, but only the
 * first one is rendered. onDestroy tears down the WebView before the activity finishes destroying.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

public class ChinaLifeIntroducePicActivity extends TTdMallBaseActivity {
    public WebView chinaLifeIntroduceWebView;
    // Set once the cached response has been rendered, so later cache hits are ignored
    public boolean isInitCache = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_china_life_introduce_pic);
        // The launching intent must carry an extras bundle; the default title applies only when
        // that bundle lacks "sTitle".
        String sTitle = this.getIntent().getExtras().getString("sTitle", "中国人寿简介");
        this.setNavTitle(sTitle);

        chinaLifeIntroduceWebView = (WebView) findViewById(R.id.chinaLifeIntroduceWebView);

        getChinaLifeIntroduce();

    }


    private void getChinaLifeIntroduce() {
        // The dialog may be null, so every dismiss below is guarded.
        final LoadingViewDialog loadingViewDialog = this.showNetWorkTips();
        // With no network no request is made, and the WebView stays blank.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {

            // The reply is expected as JSON with "state" and a "result" array of URL strings.
            MallBc.getIntroducePic(0, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    try {
                        // Parse errors, or a missing "result", end in the catch and are only
                        // logged. A state other than "0" shows nothing and no message.
                        JSONObject jsonObject = JSON.parseObject(success);
                        if ("0".equals(jsonObject.getString("state"))) {
                            // The JSON array is written back to text and parsed again as a list of
                            // strings.
                            List<String> imageListUrls =  JSON.parseArray(jsonObject.getJSONArray("result").toString(), String.class);
                            // An empty or null list leaves the WebView's current content in place.
                            if (imageListUrls != null && imageListUrls.size() > 0) {

                                // Show all images stacked at full width in a simple HTML page
                                StringBuilder sb = new StringBuilder();
                                // The viewport meta tag makes the page's width match the device
                                // width, so the percentage widths below are relative to the
                                // screen.
                                sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width,height=device-height;\" /></head>");
                                sb.append("<body style=\"text-align:center;margin:0 auto;\" bgcolor=\"#FFFFFF\">");
                                sb.append("<div>");

                                for (String sImageUrl: imageListUrls) {
                                    sb.append("<img src=\"");
                                    sb.append(sImageUrl);
                                    sb.append("\"");
                                    // Each image fills the page width and keeps its aspect ratio.
                                    // For example, three URLs give three full-width images stacked
                                    // top to bottom.
                                    sb.append(" width=\"100%\"");
                                    sb.append(" />");
                                }

                                sb.append("</div>");
                                sb.append("</body></html>");

                                // The page is loaded from a string with an empty base URL, so each
                                // image src must be an absolute URL to resolve.
                                chinaLifeIntroduceWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, err);
                }

                @Override
                public void onCacheSuccess(String cache) {
                    // Only the first cached reply is rendered. A network reply later still calls
                    // onSuccess directly, without this check, and replaces the page. Going through
                    // onSuccess also dismisses the loading dialog.
                    if (!isInitCache) {
                        onSuccess(cache);
                        isInitCache = true;
                    }
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        if (chinaLifeIntroduceWebView != null) {
            // Removing the child views and then destroying the WebView frees it before
            // super.onDestroy runs.
            chinaLifeIntroduceWebView.removeAllViews();
            chinaLifeIntroduceWebView.destroy();
        }

        super.onDestroy();
    }


}
