/*
 * Shows a payment page in a WebView by posting order data from the launching intent to a fixed URL
 * and then watching where the WebView navigates. onCreate inflates the layout and calls initUI.
 * initUI finds the views, applies WebView settings through initSetting, then loads the page. A
 * loading dialog stays up until a page finishes, and a progress bar follows load progress. A
 * go-back URL closes the screen, while the recharge callback URL opens the success screen with the
 * order number, amount and type and ends this one.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import org.apache.http.util.EncodingUtils;

@SuppressLint("SetJavaScriptEnabled")
public class AliOnLinePayWebViewActivity extends BaseActivity {
    public ProgressBar mProgressBar;
    public WebView wV_AliPay;
    /**
     * Shown before loading and dismissed either when offline or when a page finishes; each dismiss
     * is guarded by a null check.
     */
    public LoadingViewDialog loadingViewDialog;//弹框
    /**
     * Order number, amount and type come from the intent extras and are passed unchanged to the
     * success screen.
     */
    public String sOrderNO;
    public String selectMoney;
    public String iType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(7963, 59882);
        if (change != null) {
            change._access$dispatch(59882, this, savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_ali_pay_web);
            initUI();
        }
    }

    private void initUI() {
        IncrementalChange change = InstantFixClassMap.get(7963, 59883);
        if (change != null) {
            change._access$dispatch(59883, this);
            return;
        }

        mProgressBar = $(R.id.mProgressBar);
        wV_AliPay = $(R.id.wV_AliPay);

        // Settings are applied before any URL is loaded, so the first page already runs with
        // JavaScript and DOM storage enabled.
        initSetting();

        Intent intent = getIntent();
        // Becomes the body of the POST request; the other extras are kept only for the success
        // screen.
        String lData = intent.getStringExtra("lData");
        sOrderNO = intent.getStringExtra("sOrderNo");
        selectMoney = intent.getStringExtra("selectMoney");
        iType = intent.getStringExtra("iType");
        loadingViewDialog = showNetWorkTips();
        // Without a network the dialog is dismissed and nothing is loaded, leaving an empty screen
        // and a toast.
        if (!CommonUtil.isNetworkAvailable(AliOnLinePayWebViewActivity.this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        // lData is turned into bytes with EncodingUtils and sent as the POST body to a fixed page.
        wV_AliPay.postUrl("https://pay.example/ExternalCallsUI/otherpay/otherindex.aspx?isClient=Hide",
                EncodingUtils.getBytes(lData, "BASE64"));

        wV_AliPay.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                IncrementalChange change = InstantFixClassMap.get(7968, 59906);
                if (change != null) {
                    return (Boolean) change._access$dispatch(59906, this, view, url);
                }

                if (url.contains("http://app.mechat.com/goback.aspx")) {
                    AliOnLinePayWebViewActivity.this.finish();
                } else if (url.contains("MobileClient/Recharge/Recharge_Callback.aspx")) { //代表成功
                    Bundle bundle = new Bundle();
                    bundle.putString("sOrderNo", sOrderNO);
                    bundle.putString("selectMoney", selectMoney);
                    bundle.putString("iType", iType);
                    // The three values read from the launching intent are handed on under the same
                    // keys they were read with.
                    AliOnLinePayWebViewActivity.this.readyGoThenKill(Wallet_ChonzhiScuessActivity.class, bundle);
                }

                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                IncrementalChange change = InstantFixClassMap.get(7968, 59907);
                if (change != null) {
                    change._access$dispatch(59907, this, view, url, favicon);
                    return;
                }

                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                IncrementalChange change = InstantFixClassMap.get(7968, 59908);
                if (change != null) {
                    change._access$dispatch(59908, this, view, url);
                    return;
                }

                super.onPageFinished(view, url);
                // Every finished page hides the bar and dismisses the dialog, so later redirects
                // in the payment flow only repeat the dismiss.
                mProgressBar.setVisibility(View.GONE);
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
            }
        });

        wV_AliPay.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                IncrementalChange change = InstantFixClassMap.get(8015, 60150);
                if (change != null) {
                    change._access$dispatch(60150, this, view, new Integer(newProgress));
                    return;
                }

                mProgressBar.setProgress(newProgress);
                // The bar is hidden at 100 here as well as in onPageFinished, whichever happens
                // first.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    private void initSetting() {
        IncrementalChange change = InstantFixClassMap.get(7963, 59884);
        if (change != null) {
            change._access$dispatch(59884, this);
            return;
        }

        // JavaScript, DOM storage and database storage are on for the payment page, and
        // LOAD_NO_CACHE sends each load to the network instead of the cache.
        WebSettings wvSettings = wV_AliPay.getSettings();
        wvSettings.setJavaScriptEnabled(true);
        wvSettings.setDefaultTextEncodingName("UTF-8");
        wvSettings.setUseWideViewPort(true);
        wvSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Saving passwords and form data is off, so details typed into the page are not kept by
        // the WebView.
        wvSettings.setSavePassword(false);
        wvSettings.setSaveFormData(false);
        wV_AliPay.setHorizontalScrollBarEnabled(false);
        wV_AliPay.setVerticalScrollBarEnabled(false);
        wvSettings.setAllowFileAccess(true);
        wvSettings.setAppCacheEnabled(true);
        wvSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvSettings.setDomStorageEnabled(true);
        wvSettings.setDatabaseEnabled(true);
        wvSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }
}
