/*
 * Shows a coupon's detail images full-width in a WebView. It reads a CouponDetailBean passed
 * through the intent under the key "szdetailbean", builds a small HTML page with one img tag per
 * detail picture URL, and loads that markup directly.
 */
package com.dradano.payHome.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.payHome.bean.CouponDetailBean;

/**
 * 图文详情界面
 */

public class PictureDetailsActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_details);
        setNavTitle("图文详情");
        webView = (WebView) $(R.id.picture_coupon_wv);
        CouponDetailBean couponDetailBean = (CouponDetailBean) getIntent()
                .getSerializableExtra("szdetailbean");
        StringBuilder builder = new StringBuilder();
        builder.append("<html><head><meta name=\"viewport\" content=\"width=device-width,height=device-height;\" /></head><body style=\"text-align:center;margin:0 auto;\" bgcolor=\"#FFFFFF\"><div>");
        // Each URL becomes a 100%-width image, so the pictures stack vertically in list order; an
        // empty list yields a page with an empty div.
        for (String sImageUrl : couponDetailBean.getDetailPics()) {
            builder.append("<img src=\"")
                    .append(sImageUrl)
                    .append("\"")
                    .append(" width=\"100%\"")
                    .append(" />");
        }
        builder.append("</div></body></html>");
        webView.loadDataWithBaseURL("", builder.toString(), "text/html", "UTF-8", "");
    }

}
