/*
 * Hosts a WebView for the page named by the intent's "loadUrl" extra, first adding referral,
 * login-token and history parameters taken from the cached user info. initUI reads the extras,
 * picks title and share behaviour from the "type" value, and for a bargain product ("ProductInfo")
 * fetches product detail and then shop detail into fields. A later buyCutprice call from the page
 * reads those fields to build an order. Page scripts reach this activity through the methods
 * exposed as "jsObj", which mostly open other screens. onActivityResult finishes the flows started
 * here: ID-card choice for imported goods (170/180), login (100) and file picking for the page's
 * upload fields.
 */
package com.dradano.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dradano.R;
import com.dradano.activity.ttdMall.ChooseIdCardActivity;
import com.dradano.activity.ttdMall.ConfirmOrderInfoActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.SearchProductActivity;
import com.dradano.activity.ttdMall.TTdMallBaseActivity;
import com.dradano.activity.ttdMall.UploadIdCardActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.dal.FootMarkDao;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.dal.FootMarkBean;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.integral.ui.activity.IntegralProductDetailInfoActivity;
import com.dradano.model.BargainProdModel;
import com.dradano.model.IdCardInfoModel;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lint warnings are silenced because webViewSetting turns JavaScript on and registers this
 * activity as a script interface.
 */
@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class PublicWebViewActivity extends TTdMallBaseActivity {
    // Set to the most recently created instance in onCreate, so code elsewhere can reach the
    // running page statically.
    public static Activity mActivity;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.pBar)
    ProgressBar mProgressBar;
    @BindView(R.id.iB_ShareIcon)
    ImageButton ibShareIcon;
    // Bottom bar, hidden in initUI when the "tag" extra is 100.
    @BindView(R.id.layout)
    LinearLayout mLayout;
    // Pending file-chooser callback for the older single-Uri WebView path; set by the
    // openFileChooser overloads and answered, then nulled, in onActivityResult or setnull.
    private ValueCallback<Uri> mUploadMessage;
    // Pending callback for Lollipop and later, set by onShowFileChooser; answered once, then
    // nulled.
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    // One request code shared by every chooser launch, so onActivityResult tells the two callback
    // kinds apart by SDK level alone.
    private static final int FILE_SELECT_CODE = 10018;
    // The page address; setUrl, queryLikeProd and the login result append parameters to it, and it
    // is also the link that gets shared.
    private String loadUrl;
    private String sToken, sUserId, otherToken;
    private String sAccount;
    // iType comes from the "type" extra (default 1) and decides title and share behaviour;
    // iBargainOrderId is the bargain model's id, used in the bargain share link.
    private int iType, mTag, iBargainOrderId;
    // Share texts; any left empty are filled with defaults when the user first shares.
    private String title, image, detail;
    private String sPTH;
    private IUiListener iuiListener;
    private BargainProdModel bargainProdModel;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    // Taken from the product detail response; 1 routes buyCutprice through ID-card selection
    // before the order screen.
    private int isImport;
    // ID-card image URLs returned by the choose or upload screens and forwarded to the order
    // screen for imported goods.
    private String sFaceUrlStr, sInverseUrlStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_web_view);
        // Assigned before initUI so the static handle is ready while setup runs.
        mActivity = this;
        initUI();
    }

    @SuppressWarnings("all")
    private void initUI() {
        // Built once here; every share dialog gets this listener so share outcomes appear as
        // toasts.
        iuiListener = new MyIuiListener();
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sToken = userLoginInfoCACHE.getToken();
        sAccount = userLoginInfoCACHE.getAccount();
        sUserId = userLoginInfoCACHE.getUserId();
        // PTH is the referral id that setUrl and the share links send as "lrefereeId".
        sPTH = userLoginInfoCACHE.getPTH();
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        loadUrl = bundle.getString("loadUrl");
        LogUtil.e(LogUtil.getTag(), loadUrl);
        iType = bundle.getInt("type", 1);
        mTag = bundle.getInt("tag", 0);
        // Decoration runs before the type branches, so queryLikeProd later appends its sortIds
        // after the referral parameters.
        if (!TextUtils.isEmpty(loadUrl)) {
            setUrl();
        }
        if (mTag == 100) {
            /*隐藏底部栏*/
            mLayout.setVisibility(View.GONE);
        }
        // Types 6 and 11 take title, image and text from the extras and add browsing-history ids.
        // Type 2 only shows the share button, and type 7 is like 6 without the history ids. Type
        // 99 only sets the title; its URL is loaded untouched.
        if (iType == 6 || iType == 11) {/*自行分享*/
            title = bundle.getString("title");
            setNavTitle(title);
            image = bundle.getString("image");
            detail = bundle.getString("detail");
            showShare();
            queryLikeProd();
        } else if (iType == 2) {
            showShare();
        } else if (iType == 7) {/*弹窗分享*/
            title = bundle.getString("title");
            setNavTitle(title);
            image = bundle.getString("image");
            detail = bundle.getString("detail");
            showShare();
        } else if (iType == 99) {
            title = bundle.getString("title");
            setNavTitle(title);
        }
        // Bargain page: the model's fields fill the product identity used by buyCutprice and
        // shareCutprice, and getProductDetail starts the detail, then shop, lookup.
        if (bundle.containsKey("ProductInfo")) {/*砍价*/
            showShare();
            bargainProdModel = (BargainProdModel) bundle.getSerializable("ProductInfo");
            if (bargainProdModel != null) {
                iBargainOrderId = bargainProdModel.getId();
                sProductName = bargainProdModel.getProductName();
                sPid = bargainProdModel.getSpec_id();
                sProductMarkId = bargainProdModel.getProduct_mark_id();
                sProductImg = bargainProdModel.getSpec_image();
                sPName = bargainProdModel.getSpec_name();
                // Kept so shareCutprice can reuse the bargain's own token, when one exists,
                // instead of the viewer's.
                otherToken = bargainProdModel.getToken();
                getProductDetail();
            }
        }
        // Settings and the "jsObj" bridge are set up before the first load.
        webViewSetting();
        // suffix is the query part, if any. "a.html?x=1" gives "?x=1", so "&isApp=1" is added;
        // "a.html" gives "", so "?isApp=1" is added. isApp goes only to the loaded address, not
        // into loadUrl, so shared links lack it.
        String suffix = loadUrl.contains("?") ? loadUrl.substring(loadUrl.indexOf("?")) : "";
        if (iType != 99) {
            if (suffix.contains("?")) {
                mWebView.loadUrl(loadUrl + "&isApp=1");
            } else {
                mWebView.loadUrl(loadUrl + "?isApp=1");
            }
        } else {
            mWebView.loadUrl(loadUrl);
            LogUtil.e(LogUtil.getTag(), loadUrl);
        }
        mWebView.setWebViewClient(ttdWebViewClient);
        mWebView.setWebChromeClient(ttdWebChromeClient);
    }

    // Adds referral data only for a logged-in user on a type other than 99. Any "token" substring
    // in the query counts as already having a token. With no query, one call adds
    // "?lrefereeId=..&refuserid=..". A second call adds "&token=..", and a third adds nothing, so
    // repeat calls from the share button stop changing the URL.
    private void setUrl() {
        if (userLoginInfoCACHE.getIsLogin() && iType != 99) {
            String suffix = loadUrl.contains("?") ? loadUrl.substring(loadUrl.indexOf("?")) : "";
            if (suffix.contains("?")) {
                if (!suffix.contains("lrefereeId=")) {
                    if (!suffix.contains("token")) {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("sPhone", userLoginInfoCACHE.getAccount());
                        data.put("lPlatformId", sPTH);
                        data.put("iActivityType", 0);
                        // This local shadows the sToken field, which keeps holding the login
                        // token; the value comes from TymLock over phone, platform id and activity
                        // type 0.
                        String sToken = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", data, 4);
                        loadUrl = loadUrl + "&lrefereeId=" + sPTH + "&refuserid=" + sUserId + "&token=" + sToken;
                    } else {
                        loadUrl = loadUrl + "&lrefereeId=" + sPTH + "&refuserid=" + sUserId;
                    }
                } else {
                    // lrefereeId is already there, so only a token is added when none is present.
                    if (!suffix.contains("token")) {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("sPhone", userLoginInfoCACHE.getAccount());
                        data.put("lPlatformId", sPTH);
                        data.put("iActivityType", 0);
                        String sToken = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", data, 4);
                        loadUrl = loadUrl + "&token=" + sToken;
                    }
                }
            } else {
                // A URL with no query gets referral ids but no token.
                loadUrl = loadUrl + "?lrefereeId=" + sPTH + "&refuserid=" + sUserId;
            }
        }
    }

    // Shows the share button. Each tap first re-runs setUrl so the shared link carries referral
    // parameters, then fills default texts and opens a ShareDialog.
    private void showShare() {
        ibShareIcon.setVisibility(View.VISIBLE);
        ibShareIcon.setImageResource(R.mipmap.ty_fenxiang_butt_nor);
        ibShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(loadUrl)) {
                    setUrl();
                    ToShareInfosBean toShareInfos = new ToShareInfosBean();
                    toShareInfos.setsType(6);
                    if (TextUtils.isEmpty(title)) {
                        title = "来自示例商城分享";
                    }
                    if (TextUtils.isEmpty(image)) {
                        image = "http://static.example/erweima@2x.png";
                    }
                    if (TextUtils.isEmpty(detail)) {
                        detail = "来自示例商城分享";
                    }
                    // The literal includes "?", so the coin request fires only when isJD=1 is the
                    // first query parameter and the user is logged in.
                    if (loadUrl.contains("?isJD=1") && userLoginInfoCACHE.getIsLogin()) {
                        toReceiveCoin();
                    }
                    toShareInfos.setsTitle(title);
                    toShareInfos.setsImage(image);
                    toShareInfos.setsRemark(detail);
                    toShareInfos.setShareUrl(loadUrl);
                    // The dialog is not kept; iuiListener is handed over so share results come
                    // back to MyIuiListener.
                    new ShareDialog(mContext, iuiListener, loadUrl, toShareInfos);
                } else {
                    CommonUtil.showToast(mContext, "无效页面");
                }
            }
        });
    }


    // Appends "sortIds" built from the sort ids stored in every local foot-mark record. suffix is
    // taken before appending, so the separator is "&" when a query already exists and "?"
    // otherwise.
    private void queryLikeProd() {
        String suffix = loadUrl.contains("?") ? loadUrl.substring(loadUrl.indexOf("?")) : "";
        try {
            List<FootMarkBean> footMarkBeen = FootMarkDao.queryAllFootMark();
            if (footMarkBeen != null && footMarkBeen.size() > 0) {
                ArrayList<String> sList = new ArrayList<>();
                for (FootMarkBean lsId : footMarkBeen) {
                    // Each record stores its sort ids as a JSON array string; a record that cannot
                    // be read throws, and the catch then falls back to an empty list.
                    JSONArray sSortIdList = JSON.parseArray(lsId.getMsSortId());
                    if (sSortIdList.size() > 0) {
                        for (int i = 0, len = sSortIdList.size(); i < len; i++) {
                            String key = sSortIdList.getString(i);
                            sList.add(key);
                        }
                    }
                }
                // HashSet.add returns false for repeats, so uniqueList keeps each id once, in
                // first-seen order. Records ["3","5"] and ["5","7"] give 3,5,7.
                Set<String> set = new HashSet<>();
                ArrayList<String> uniqueList = new ArrayList<>();
                for (String cd : sList) {
                    if (set.add(cd)) uniqueList.add(cd);
                }
                String[] idList = uniqueList.toArray(new String[uniqueList.size()]);
                // Arrays.toString gives "[3, 5, 7]"; removing spaces yields "[3,5,7]", the same
                // form as the empty "[]" fallbacks.
                sortIds = Arrays.toString(idList).replace(" ", "");
                if (suffix.contains("?")) {
                    loadUrl = loadUrl + "&sortIds=" + sortIds;
                } else {
                    loadUrl = loadUrl + "?sortIds=" + sortIds;
                }
            } else {
                if (suffix.contains("?")) {
                    loadUrl = loadUrl + "&sortIds=[]";
                } else {
                    loadUrl = loadUrl + "?sortIds=[]";
                }
            }
        } catch (Exception e) {
            if (suffix.contains("?")) {
                loadUrl = loadUrl + "&sortIds=[]";
            } else {
                loadUrl = loadUrl + "?sortIds=[]";
            }
        }
    }

    private String sProductMarkId;
    private String sProductName, sProductImg;
    // Spec id of the bargain item; stored as long here but narrowed to int when shareCutprice
    // rebuilds a model.
    private long sPid;
    private String sPName;

    // Requests the product detail for the bargain item. Only state "0" is used: the fields
    // buyCutprice needs are stored, and the shop lookup is chained because the shop id arrives
    // only in this response. Errors leave the fields at zero, which buyCutprice checks before
    // ordering.
    private void getProductDetail() {
        MallBc.getProductDetailInfo(sToken, sUserId, sProductMarkId, "", new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject obj = JSON.parseObject(success);
                    if ("0".equals(obj.getString("state"))) {
                        JSONObject objResult = obj.getJSONObject("result");
                        iBackProductID = objResult.getIntValue("id");
                        isImport = objResult.getIntValue("is_import");
                        isSpot = objResult.getIntValue("is_spot");
                        sDelivery = objResult.getString("delivery");
                        dShipment = objResult.getDoubleValue("shipment");
                        lMsShopId = objResult.getLongValue("ms_shop_id");
                        initShopperInfo();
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

    /**
     * @desc: webview设置
     */
    private void webViewSetting() {// 让H5可以调用java代码
        // JavaScript must be on for page scripts to call the "jsObj" methods.
        WebSettings wvSettings = mWebView.getSettings();
        // 让WebView执行javaScript
        wvSettings.setJavaScriptEnabled(true);
        wvSettings.setDefaultTextEncodingName("UTF-8");
        wvSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置为true时，将会保存用户的密码
        wvSettings.setSavePassword(false);
        // 不保存WebView中的表单数据
        wvSettings.setSaveFormData(false);
        // 设置WebView的布局算法
        wvSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 设置横向不显示滚条
        mWebView.setHorizontalScrollBarEnabled(false);
        // 设置纵向不显示滚条
        mWebView.setVerticalScrollBarEnabled(false);
        // 启用或禁用WebView访问文件数据。
        wvSettings.setAllowFileAccess(true);
        // 启用应用缓存
        wvSettings.setAppCacheEnabled(true);
        // 启用或禁用DOM缓存
        wvSettings.setDomStorageEnabled(true);
        // 启用或禁用数据库缓存
        wvSettings.setDatabaseEnabled(true);
        // 支持viewport
        wvSettings.setUseWideViewPort(true);
        //缩放至屏幕大小
        wvSettings.setLoadWithOverviewMode(true);
        //使用内置缩放控件
        wvSettings.setBuiltInZoomControls(true);
        //设置缩放功能
        wvSettings.setSupportZoom(true);
        //不显示缩放按钮
        wvSettings.setDisplayZoomControls(false);
        //缓存模式
        wvSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //5.0以上混合内容采用兼容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load some HTTP sub-resources on Lollipop and later.
            wvSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes this activity's @JavascriptInterface methods to page scripts as "jsObj"; on
        // newer WebViews only annotated methods are reachable.
        mWebView.addJavascriptInterface(this, "jsObj");
    }

    /**
     * @desc: 京东领取积分
     */
    private void toReceiveCoin() {
        // Coin request with account, referral id and 1; success and failure are both ignored, so
        // the user gets no feedback.
        MallBc.getCoin(sAccount, sPTH, 1, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {

            }

            @Override
            public void RequestFail(String err) {

            }
        });
    }

    // Shop and product detail filled by the two network callbacks; they stay at null or zero until
    // those succeed.
    private String smsShopName, shopPhone;
    private long lMsShopId;
    private int isSpot;
    private String sDelivery;
    private double dShipment = 0;
    private int iBackProductID;

    // Looks up the shop by the path "shopId/userId", e.g. 42 and "u7" give "42/u7". Name and phone
    // are set only when the result is non-empty; otherwise they reach the order screen as null.
    private void initShopperInfo() {
        MallBc.getShopDetailInfo(lMsShopId + "/" + sUserId, new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject obj = JSON.parseObject(success);
                    if ("0".equals(obj.getString("state"))) {
                        JSONObject objResult = obj.getJSONObject("result");
                        if (objResult != null && objResult.size() > 0) {
                            smsShopName = objResult.getString("name");
                            shopPhone = objResult.getString("shopPhone");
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button walks back through page history first and closes the activity
        // only when there is no history left.
        if (item.getItemId() == android.R.id.home) {
            if (!mWebView.canGoBack()) {
                finish();
                return true;
            } else {
                // After going back, control falls through to the superclass, whose answer is
                // returned.
                mWebView.goBack();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Bargain pages reload on return. loadUrl is the decorated start address, not whatever
        // page the user had navigated to.
        if (null != bargainProdModel) {
            mWebView.loadUrl(loadUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also steps through page history first; true marks the key as handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    // Comma-joined history ids from queryLikeProd, such as "[3,5,7]".
    private String sortIds = "";

    // Shows the progress bar when a load starts and hides it when the load finishes; the null
    // checks cover calls before views are bound.
    private WebViewClient ttdWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so such pages do not display.
            handler.cancel();
        }
    };

    // Shows a toast for each share outcome reported back by the share SDK.
    public class MyIuiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            CommonUtil.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            CommonUtil.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel() {
            CommonUtil.showToast(mContext, "分享取消");
        }
    }

    private WebChromeClient ttdWebChromeClient = new WebChromeClient() {

        // Progress is mirrored into the bar, which is hidden at 100 even before onPageFinished.
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String Titles) {
            // Types 6, 7 and 99 keep the title from their extras; other types, 11 included, take
            // the page title, which also becomes the share title. The page title "im" is replaced
            // by the customer-service name.
            if (!TextUtils.isEmpty(Titles) && iType != 6 && iType != 7 && iType != 99) {
                if ("im".equals(Titles)) {
                    title = "示例商城客服";
                } else {
                    title = Titles;
                }
                setNavTitle(TextUtils.isEmpty(title) ? "" : title);
            }
            super.onReceivedTitle(view, Titles);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // The callback is stored until the picked file or a cancel arrives in
            // onActivityResult. Returning true tells WebView the app will answer it, and it must
            // be answered once or later choosers will not open.
            mUploadCallbackAboveL = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), FILE_SELECT_CODE);
            return true;
        }

        // 旧版WebView的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILE_SELECT_CODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);

        }
    };


    /**
     * @desc: js自行调用方法，JavascriptInterface注解必须加
     */
    @JavascriptInterface
    public void searchJDProduct() {
        // Opens product search with the "JdSearch" flag set.
        Bundle bundle = new Bundle();
        bundle.putBoolean("JdSearch", true);/*京东标记，true表示进入京东搜索页*/
        readyGo(SearchProductActivity.class, bundle);
    }

    @JavascriptInterface
    public void openIndex() {/*直接跳转至首页*/
        // Opens the home screen with goShop 66 and closes this page.
        Bundle bundle = new Bundle();
        bundle.putInt("goShop", 66);/*判断标记为66-首页*/
        readyGoThenKill(TTDMainHomeActivity.class, bundle);
    }

    // The iType parameter shadows the field. 0 opens regular detail, 1 seckill detail (with
    // isseckill 1), 2 merchant-zone detail and 3 points-product detail; other values do nothing.
    @JavascriptInterface
    public void openProductDetail(String pid, int iType) {/*pid=商品ID,iType=商品类型*/
        Bundle bundle = new Bundle();
        bundle.putString("ProductId", pid);
        if (iType == 0) {
            readyGo(ProductDetailInfo2Activity.class, bundle);
        } else if (iType == 1) {
            bundle.putInt("isseckill", 1);/*秒杀标记,1表示该商品是秒杀商品*/
            readyGo(SecKillProductDetail2Activity.class, bundle);
        } else if (iType == 2) {
            readyGo(MerChantZoneProdDetail2Activity.class, bundle);
        } else if (iType == 3) {
            readyGo(IntegralProductDetailInfoActivity.class, bundle);
        }
    }

    @JavascriptInterface
    public void openCoupon() {
        Bundle bundle = new Bundle();
        bundle.putInt("goShop", 66);/*判断标记为66-首页*/
        readyGoThenKill(TTDMainHomeActivity.class, bundle);
    }

    @JavascriptInterface
    public void brandProductList(String sortId, int sortType, int reqType, String brandName) {
        // Only sortType 21 is handled; other values are ignored.
        if (sortType == 21) {
            Bundle bundle = new Bundle();
            bundle.putString("sortId", sortId);
            bundle.putInt("reqType", reqType);
            bundle.putString("sTitleName", brandName);
            bundle.putInt("activityType", 1);
            readyGo(PublicFilterProductListActivity.class, bundle);
        }
    }

    @JavascriptInterface
    public void pickupgwb_unlogin() {
        // Login opens with request code 100; onActivityResult then rebuilds the URL with fresh
        // referral data and reloads.
        readyGoForResult(LoginRegActivity.class, 100);
    }

    @JavascriptInterface
    public void forwardShare() {
        if (!TextUtils.isEmpty(loadUrl)) {
            if (loadUrl.contains("?isJD=1") && userLoginInfoCACHE.getIsLogin()) {
                toReceiveCoin();
            }
            ToShareInfosBean toShareInfos = new ToShareInfosBean();
            toShareInfos.setsType(6);
            if (TextUtils.isEmpty(title)) {
                title = "来自示例商城分享";
            }
            if (TextUtils.isEmpty(image)) {
                image = "http://static.example/erweima@2x.png";
            }
            if (TextUtils.isEmpty(detail)) {
                detail = "来自示例商城分享";
            }
            toShareInfos.setsTitle(title);
            toShareInfos.setsImage(image);
            toShareInfos.setsRemark(detail);
            toShareInfos.setShareUrl(loadUrl);
            new ShareDialog(mContext, iuiListener, loadUrl, toShareInfos);
        } else {
            CommonUtil.showToast(mContext, "无效页面");
        }
    }

    @JavascriptInterface
    public void buyCutprice(double price, double coin, double welfare) {/*砍价购买*/
        // Zero ids mean the product or shop detail has not arrived. The lookup is retried for
        // bargain pages and the user is asked to try again, since this call does not wait for it.
        if (iBackProductID == 0 || lMsShopId == 0) {
            if (bargainProdModel != null) {
                getProductDetail();
            }
            CommonUtil.showToast(mContext, "商品信息获取失败，请稍后重试");
            return;
        }
        if (isImport == 1) {
            isIdCardList(price, coin, welfare);
        } else {
            submitBargainProd(price, coin, welfare);
        }
    }

    // Prices kept across the ID-card screen round trip so onActivityResult can submit the order
    // afterwards.
    private double dPrice, dCoin, dWelfare;

    // Imported goods need an ID card. When the user already has cards, ChooseIdCardActivity opens
    // (170); otherwise UploadIdCardActivity opens with isSaveIdCard (180). Both results come back
    // through onActivityResult.
    private void isIdCardList(double price, double coin, double welfare) {
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            dPrice = price;
            dCoin = coin;
            dWelfare = welfare;
            MallBc.getIdCardList(sToken, new HttpRequestCallBack() {
                @Override
                public void onSuccess(String success) {
                    try {
                        JSONObject obj = JSON.parseObject(success);
                        // A non-zero state or a parse failure leaves the user where they are, with
                        // no message.
                        if ("0".equals(obj.getString("state"))) {
                            JSONArray jsArr = obj.getJSONArray("result");
                            List<IdCardInfoModel> idCard = JSON.parseArray(jsArr.toString(), IdCardInfoModel.class);
                            if (idCard != null && idCard.size() > 0) {
                                readyGoForResult(ChooseIdCardActivity.class, 170);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isSaveIdCard", true);
                                readyGoForResult(UploadIdCardActivity.class, 180, bundle);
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
    }

    // Builds the confirm-order bundle for exactly one bargain item with count 1. The totals equal
    // that item's price, coin and welfare, is_bargain is 1 and insuranceId is 0.
    private void submitBargainProd(double price, double coin, double welfare) {
        Bundle bundle = new Bundle();
        ArrayList<ChildrenParcelable> childrenParcelableArrayList = new ArrayList<>();
        ChildrenParcelable childrenParcelable = new ChildrenParcelable();
        childrenParcelable.setsProductMarkId(sProductMarkId);
        childrenParcelable.setsMsProductName(sProductName);
        childrenParcelable.setlMsProductId(iBackProductID);
        childrenParcelable.setsPid(sPid);
        childrenParcelable.setsProductImageUrl(sProductImg);
        childrenParcelable.setsPName(sPName);
        childrenParcelable.setdPrice(price);
        childrenParcelable.setdCoin(coin);
        childrenParcelable.setdWelfare(welfare);
        childrenParcelable.setCount(1);/*商品数量*/
        childrenParcelable.setIs_seckill(0);
        childrenParcelableArrayList.add(childrenParcelable);
        bundle.putLong("sMsShopId", lMsShopId);
        bundle.putString("sMsShopName", smsShopName);
        bundle.putString("shopPhone", shopPhone);
        bundle.putInt("isSpot", isSpot);
        bundle.putString("sDelivery", sDelivery); /*默认寄送方式*/
        bundle.putDouble("dShipment", dShipment); /*邮费*/
        bundle.putDouble("CountPrice", price);
        bundle.putDouble("CountCoin", coin);
        bundle.putDouble("CountWelfare", welfare);
        bundle.putParcelableArrayList("ChildrenParcelableArrayList", childrenParcelableArrayList);/*商品价格变量与子商品集合*/
        bundle.putInt("insuranceId", 0);
        bundle.putInt("is_bargain", 1);
        // ID-card images go only with imported goods; they are set by onActivityResult before this
        // call.
        if (isImport == 1) {
            bundle.putInt("isImport", isImport);
            bundle.putString("facePic", sFaceUrlStr);
            bundle.putString("inversePic", sInverseUrlStr);
        }
        readyGo(ConfirmOrderInfoActivity.class, bundle);
    }

    @JavascriptInterface
    public void shareCutprice(double price, double coin, double welfare) {
        // The bargain's own token, when present, keeps the share tied to that bargain's owner;
        // otherwise the viewer's login token is used.
        String sToken_Share;//分享token，若砍价商品带有token则采用该token
        if (TextUtils.isEmpty(bargainProdModel.getToken())) {
            sToken_Share = sToken;
        } else {
            sToken_Share = otherToken;
        }
        // Share link carrying token, referral ids and the bargain id, used both as the QR code URL
        // and in the share dialog.
        String url = "https://shop.example:18980/shop/view/app/cutprice/cutprice.html"
                + "?token=" + sToken_Share + "&appkey=APP_KEY_PLACEHOLDER"
                + "&lrefereeId=" + sPTH + "&refuserid=" + sUserId + "&cutpriceid=" + iBargainOrderId;
        ToShareInfosBean toShareInfos = new ToShareInfosBean();
        toShareInfos.setsType(1);
        toShareInfos.setsIdentify(sProductMarkId);
        toShareInfos.setsTitle(sProductName);
        toShareInfos.setsImage(sProductImg);
        String sPrice = CommonUtil.sPriceOrCoin(2, price);
        String sCoin = CommonUtil.sPriceOrCoin(2, coin);
        toShareInfos.setProductMoney(sPrice);
        toShareInfos.setProductCoins(sCoin);
        toShareInfos.setProductWalfe(String.valueOf(welfare));
        toShareInfos.setsRemark("¥" + sPrice + "+积分" + sCoin);
        // A positive welfare adds a third part, the contribution value, after price and coin in
        // the remark.
        if (welfare > 0) {
            toShareInfos.setsRemark("售价¥" + sPrice + "+积分" + sCoin + "+贡献值" + CommonUtil.sPriceOrCoin(2, welfare));
        } else {
            toShareInfos.setsRemark("售价¥" + sPrice + "+积分" + sCoin);
        }
        toShareInfos.setsQRcodeUrl(url);
        toShareInfos.setiProductType(3);
        // A model rebuilt for the share: same product identity, the chosen token and the current
        // user as author.
        BargainProdModel model = new BargainProdModel();
        model.setId(iBargainOrderId);
        model.setProductName(sProductName);
        model.setProduct_mark_id(sProductMarkId);
        model.setSpec_id((int) sPid);
        model.setSpec_name(sPName);
        model.setSpec_image(sProductImg);
        model.setToken(sToken_Share);
        model.setAuthorUserid(sUserId);
        toShareInfos.setBargainOrderMap(model);
        new ShareBargainDialog(mContext, url, sPTH, iBargainOrderId, toShareInfos);
    }

    @JavascriptInterface
    public void jdBrandProduct(String brand_name) {
        Bundle bundle = new Bundle();
        bundle.putString("ProductBrandName", brand_name);/*商品品牌名称传递*/
        bundle.putInt("activityType", 8);
        readyGo(PublicFilterProductListActivity.class, bundle);
    }

    @JavascriptInterface
    public void toShop(long ms_shop_id) {/*调转至商家店铺*/
        Bundle bundle = new Bundle();
        bundle.putLong("ms_shop_id", ms_shop_id);
        readyGo(MerchantShopActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Apart from a cancelled file pick, only RESULT_OK is handled; other cancelled results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 170 && data != null) {
                sFaceUrlStr = data.getStringExtra("sFaceUrl");
                sInverseUrlStr = data.getStringExtra("sInverseUrl");
                // Either image URL is enough to go on; with neither, the order is not submitted.
                if (!TextUtils.isEmpty(sFaceUrlStr) || !TextUtils.isEmpty(sInverseUrlStr)) {
                    submitBargainProd(dPrice, dCoin, dWelfare);
                } else {
                    CommonUtil.showToast(mContext, "请先选择一张身份证！");
                }
            } else if (requestCode == 180 && data != null) {
                sFaceUrlStr = data.getStringExtra("sFaceUrl");
                sInverseUrlStr = data.getStringExtra("sInverseUrl");
                if (!TextUtils.isEmpty(sFaceUrlStr) || !TextUtils.isEmpty(sInverseUrlStr)) {
                    submitBargainProd(dPrice, dCoin, dWelfare);
                } else {
                    CommonUtil.showToast(mContext, "请先选择一张身份证！");
                }
            } else if (requestCode == 100) {
                // The cache is read again to pick up the new login. The locals shadow the fields,
                // so sUserId and sToken fields keep their earlier values.
                userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
                String sPth = userLoginInfoCACHE.getPTH();
                String sUserId = userLoginInfoCACHE.getUserId();
                HashMap<String, Object> data_r = new HashMap<>();
                data_r.put("sPhone", userLoginInfoCACHE.getAccount());
                data_r.put("lPlatformId", sPth);
                data_r.put("iActivityType", 0);
                String sToken = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", data_r, 4);
                // "&" or "?" is picked by whether a query exists; isApp=1 is added here because
                // this address is loaded directly, e.g. "p.html" becomes
                // "p.html?lrefereeId=..&refuserid=..&token=..&isApp=1".
                loadUrl = loadUrl + (loadUrl.contains("?") ? "&" : "?") + "lrefereeId=" + sPth + "&refuserid=" + sUserId + "&token=" + sToken + "&isApp=1";
                mWebView.loadUrl(loadUrl);
            } else if (requestCode == FILE_SELECT_CODE) {
                if (data != null) {
                    Uri[] results;
                    Uri uriData;
                    // The stored callback kind depends on SDK level: Lollipop and later get a
                    // one-element array, older versions get the single Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        uriData = data.getData();
                        results = new Uri[]{uriData};
                        if (results != null && results.length > 0) {
                            mUploadCallbackAboveL.onReceiveValue(results);
                            mUploadCallbackAboveL = null;
                        }
                    } else {
                        uriData = data.getData();
                        mUploadMessage.onReceiveValue(uriData);
                        mUploadMessage = null;
                    }
                } else {
                    // OK with no data still answers the pending callback, so the WebView's chooser
                    // is released.
                    setnull();
                }
            }
        } else if (requestCode == FILE_SELECT_CODE) {
            // A cancelled pick also answers the callback, or the page could not open another
            // chooser.
            setnull();
        }

    }

    // Ends a pending chooser with no file: an empty array on Lollipop and later, null on older
    // versions, then drops the callback.
    private void setnull() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
            mUploadCallbackAboveL = null;
        } else {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

}
