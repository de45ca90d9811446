/*
 * Shows a product's detail content in a WebView. Like the comment tab, it reads the product id,
 * type key and user from the arguments and login cache. onViewCreated then requests the product
 * details. When state is "0", third_type picks the path: 0 builds an HTML page that stacks the
 * image_list images at full width, and any other value loads a remote detail page for
 * product_mark_id. onDestroyView destroys the WebView when the view is torn down.
 */
package com.dradano.activity.ttdMall.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class ContentDetailFragment extends Fragment {
    public WebView detailPicWebView;
    public String sProductID,sTypeKey,sUserId;
    public UserLoginInfoCACHE userLoginInfoCACHE;

    public ContentDetailFragment() {
        super();
    }

    public static  ContentDetailFragment newInstance() {
        return new ContentDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        sProductID = bundle.getString("sProductID", "");
        sTypeKey = bundle.getString("sTypeKey", "");
        userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        // With no cached user id the request is sent for user "0".
        sUserId = TextUtils.isEmpty(userLoginInfoCACHE.getUserId()) ? "0" : userLoginInfoCACHE.getUserId();
        return inflater.inflate(R.layout.fragment_content_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        detailPicWebView = (WebView) view.findViewById(R.id.detailPicWebView);
        // The WebView stays blank until this request succeeds; errors and cached responses are
        // ignored.
        MallBc.getProductDetailInfo(userLoginInfoCACHE.getToken(), sUserId, sProductID, sTypeKey, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        // getIntValue returns 0 when third_type is missing, so such products take
                        // the image-page path.
                        int iThirdType = object.getIntValue("third_type");
                        if (iThirdType == 0) {
                            // Own products: show the detail images as a generated HTML page
                            JSONArray imageArray = JSON.parseArray(object.getString("image_list"));
                            if (imageArray != null && imageArray.size() > 0) {
                                // The JSON array is converted into plain strings, one image URL
                                // each.
                                List<String> imageListUrls = JSON.parseArray(imageArray.toString(), String.class);
                                StringBuilder sb = new StringBuilder();
                                // The viewport meta fits the page to the device width, and the
                                // centered body with zero margin lets each image span the screen.
                                sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width,height=device-height;\" /></head><body style=\"text-align:center;margin:0 auto;\" bgcolor=\"#FFFFFF\"><div>");
                                for (String sImageUrl : imageListUrls) {
                                    // htmlEncode escapes quotes, ampersands and angle brackets, so
                                    // each URL stays inside its src attribute; for example a&b is
                                    // written as a&amp;b, and a null entry becomes an empty src.
                                    sb.append("<img src=\"").append(TextUtils.htmlEncode(sImageUrl == null ? "" : sImageUrl)).append("\"")
                                            .append(" width=\"100%\"").append(" />");
                                }
                                sb.append("</div></body></html>");
                                // The markup is passed in directly as UTF-8 HTML, so only the
                                // images themselves are fetched over the network.
                                detailPicWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
                            }
                        } else {
                            // Third-party products: load the detail page by product mark id
                            CommonUtil.webViewSetting(detailPicWebView);
                            // The WebView settings are applied only on this path; the mark id is
                            // appended as the mark_id query parameter.
                            detailPicWebView.loadUrl("https://shop.example:18980/shop/view/app/pd_detail/detail.html?mark_id="
                                    + object.getString("product_mark_id"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String err) {
            }

            @Override
            public void onCacheSuccess(String cache) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Releases the WebView before the fragment's view finishes destroying.
        detailPicWebView.destroy();
        super.onDestroyView();
    }
}
