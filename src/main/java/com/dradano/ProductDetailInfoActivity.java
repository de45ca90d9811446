/*
 * Shows one product's details, loads them from the server, and lets the user collect the product,
 * add it to the cart, share it or see the shop on a map. onCreate builds the views and calls
 * initData. initData fetches the product using the "ProductId" extra and the user id, then fills
 * the views, the spec list and the footprint store, and chains initShopperInfo to get the shop's
 * name, picture, phone, address and coordinates. Actions that need a login open LoginActivity with
 * request code 133, 166 or 177, and onActivityResult resumes the matching action on RESULT_OK.
 * Sharing, the cart popup, the collect toggle and the map flow read fields set by the two
 * responses, so until both loads finish they see empty or zero values.
 */
package com.dradano;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.dal.FootMarkDao;
import com.dradano.entity.JoinShopCarParamBean;
import com.dradano.entity.ProductSpecificationBean;
import com.dradano.entity.SpecsBean;
import com.dradano.fragment.EveryDayMainIndexActivity;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.MyJsonObjectRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.wallet.LoginActivity;
import com.dradano.wallet.consumption.MapShowActivity;
import com.dradano.widget.BannerLayout;
import com.dradano.widget.BottomPopupWindow;
import com.dradano.widget.CircleImageView;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.PopupWindowShare;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品详情页
 */
public class ProductDetailInfoActivity extends BaseActivity implements BottomPopupWindow.IJoinShopCar {
    /**
     * 广播轮播图
     */
    private BannerLayout mBannerLayout;
    /**
     * 商品名称
     */
    private TextView mTvProductName;
    /**
     * 商品价格 + 购物币
     */
    private TextView mTvProductPriceCoin;
    /**
     * 原价
     */
    private TextView mTvOriginalPrice;
    /**
     * 运费
     */
    private TextView mTvFreight;
    /**
     * 地址
     */
    private TextView mTvAddress;
    /**
     * 商品属性
     */
    private TextView mTvProductAttribute;
    /**
     * 没有用户评价
     */
    private TextView mTvNoUserEval;
    /**
     * 用户名称
     */
    private TextView mTvUserName;
    /**
     * 评价内容
     */
    private TextView mTvUserEvalContent;
    /**
     * 店铺名称
     */
    private TextView mTvStoreName;
    /**
     * 有用户评价
     */
    private RelativeLayout mRHaveUserEval;
    /**
     * 用户头像
     */
    private CircleImageView mIvUserHeadPic;
    /**
     * 商铺头像
     */
    private ImageView mIvStorePic;
    /**
     * 商品收藏图标
     */
    private ImageView mCollectionPic;
    /**
     * Label next to mCollectionPic. It reads "已收藏" when iCollected is 1 and "收藏" otherwise.
     * initData sets it at load and getshoucang sets it after each toggle.
     */
    private TextView tv_shoucang;
    /**
     * 是否是现货
     */
    private TextView mTvSpot;
    /**
     * 商品详情
     */
    private WebView detailPicWebView;
    /**
     * 加入购物车，立即购买
     */
    private LinearLayout mLJoinCar;

    /**
     * Shared helper for the two GET calls, product detail and shop detail. initUIView creates it
     * once, before initData uses it.
     */
    private MyJsonObjectRequest jsonObjectRequest;

    /**
     * Logged-in user id, or "0" when the cache holds none. It is the last path part of both GET
     * URLs, and "0" also skips the footprint record.
     */
    private String sUserId = "";

    /**
     * Spec-choice popup. This activity registers itself as its listener, so the confirmed choice
     * comes back through joinShopCar(JoinShopCarParamBean).
     */
    private BottomPopupWindow bottomPopupWindow;

    /**
     * String id from the launching intent. If it is empty, initData finishes the activity at once,
     * and collectionProduct and joinShopCar do nothing.
     */
    private String productID = "";

    /**
     * 产品的唯一标识
     */
    private String product_mark_id = "";
    /**
     * 店铺名称
     */
    private String ms_shop_name = "";
    /**
     * 产品名称
     */
    private String productName = "";
    /**
     * Province and city from the product's address object. They are shown as "province - city" and
     * joined as "province,city" for the share link. Both stay empty if the address object is
     * empty.
     */
    private String province = "";
    private String city = "";
    /**
     * 轮播图地址字符串
     */
    private String logoImageList = "";

    /**
     * Detail image URLs, each followed by a comma, built while the detail HTML is made.
     * shareProduct drops the last comma before encoding.
     */
    private String image_list = "";

    /**
     * 店铺电话
     */
    private String shopPhone = "";

    /**
     * Shop name from the shop-detail call, sent to the map screen as "toname". It is separate from
     * ms_shop_name, which comes from the product response and goes to the cart and share link.
     */
    private String smsShopName = "";

    /**
     * Shop address from the shop-detail call. While it is empty, showStoreLocation shows a toast
     * instead of the map dialog.
     */
    private String shopAddress = "";
    /**
     * 是否收藏的Id
     */
    private String collectionId = "";

    /**
     * Text inside the mLJoinCar button. joinShopCar resets its text and colour each time a spec
     * choice comes back.
     */
    private TextView tv_isseckill;
    /**
     * 0 未收藏  1 已收藏
     */
    private int iCollected = 0;
    /**
     * Numeric product id from the response field "id", used for collecting, the cart and the
     * footprint. productID, by contrast, is the string from the intent.
     */
    private int backProductID = 0;
    private long ms_shop_id = 0;
    /**
     * Freight, price and coin from the product response. The price text, share link, cart popup
     * and footprint all read these values, which stay 0 until the load succeeds.
     */
    private double shipment = 0;
    private double price = 0;
    private double coin = 0;

    /**
     * Shop coordinates from the shop response fields "x" and "y". The location listener passes x
     * as "elongitude" and y as "elatitude" to the map screen.
     */
    private double x = 0;
    private double y = 0;
    private boolean isshoucang = false;

    /**
     * 商品规格集合
     */
    private List<SpecsBean> specsBeanList = new ArrayList<>();

    /**
     * QQ分享的
     */
    private Tencent mTencent;
    /**
     * QQ share callback. It is also passed to Tencent.onActivityResultData, so share results that
     * come back through onActivityResult reach the same toasts.
     */
    private IUiListener iuiListener;

    /**
     * 微信分享的
     */
    private IWXAPI api;

    /**
     * Banner image URLs in server order. The first entry is the share icon and the cart popup
     * picture; an empty list gives "" for both.
     */
    private List<String> logoUrlList = new ArrayList<>();

    /**
     * Login cache. The user id is read once in initUIView, but the login flag is read again on
     * every protected tap, so a login just finished in LoginActivity takes effect on the next tap.
     */
    private UserLoginInfoCACHE userLoginInfoCACHE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_info);
        // initUIView runs first and already starts the product request. The QQ and WeChat objects
        // below are only needed once the user shares.
        initUIView();
        // The listener has to exist before shareProduct or onActivityResult hands it to the QQ
        // SDK.
        iuiListener = new iuiListener();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        // WeChat API object created and registered with the app id. shareProduct later hands it to
        // PopupWindowShare.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initUIView() {
        mBannerLayout = $(R.id.mBannerLayout);
        mTvProductName = $(R.id.mTvProductName);
        mTvProductPriceCoin = $(R.id.mTvProductPriceCoin);
        mTvFreight = $(R.id.mTvFreight);
        mTvAddress = $(R.id.mTvAddress);
        mTvProductAttribute = $(R.id.mTvProductAttribute);

        mTvNoUserEval = $(R.id.mTvNoUserEval);
        mTvUserName = $(R.id.mTvUserName);
        mTvUserEvalContent = $(R.id.mTvUserEvalContent);
        mTvStoreName = $(R.id.mTvStoreName);
        mRHaveUserEval = $(R.id.mRHaveUserEval);
        mIvUserHeadPic = $(R.id.mIvUserHeadPic);
        mIvStorePic = $(R.id.mIvStorePic);
        mCollectionPic = $(R.id.mCollectionPic);
        tv_shoucang = $(R.id.tv_shoucang);
        mTvSpot = $(R.id.mTvSpot);
        detailPicWebView = $(R.id.detailPicWebView);
        mLJoinCar = $(R.id.mLJoinCar);
        tv_isseckill = $(R.id.tv_isseckill);
        mTvOriginalPrice = $(R.id.mTvOriginalPrice);

        ScrollView mScrollView = $(R.id.mScrollView);
        // Starts the page scrolled 20 px down from the top.
        mScrollView.smoothScrollTo(0, 20);

        // Keeps the detail WebView from taking focus away from the surrounding scroll view.
        detailPicWebView.setFocusable(false);

        bottomPopupWindow = new BottomPopupWindow(this);
        // Makes this activity the receiver of the popup's confirmed spec, handled by
        // joinShopCar(JoinShopCarParamBean).
        bottomPopupWindow.setiJoinShopCar(this);

        jsonObjectRequest = new MyJsonObjectRequest(this);

        userLoginInfoCACHE = new UserLoginInfoCACHE(this);

        // An empty or null id becomes "0". For a guest viewing product "25", the product URL ends
        // in "25/0".
        sUserId = userLoginInfoCACHE.getUserId();
        if ("".equals(sUserId) || sUserId == null) {
            sUserId = "0";
        }

        // getExtras() is used without a null check, so the launching intent must carry extras. A
        // missing "ProductId" key gives "", and initData then closes the screen.
        productID = getIntent().getExtras().getString("ProductId", "");

        initData();

        /**
         * 轮播图点击事件
         */
        mBannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The full-screen pager opens only after the banner URLs have loaded. It receives
                // the whole list and the tapped position, so it starts on the same image.
                int size = logoUrlList.size();
                if (logoUrlList != null && size > 0) {
                    Intent intent = new Intent(ProductDetailInfoActivity.this, ShowSingleImagePagerActivity.class);
                    intent.putStringArrayListExtra("image_urls", (ArrayList<String>) logoUrlList);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });
        /**
         * 加入购物车，立即购买
         */
        mLJoinCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until specs have loaded. A logged-in user gets the spec popup
                // through joinCar; anyone else goes to LoginActivity with code 166, and
                // onActivityResult calls joinCar after a successful login.
                if (specsBeanList != null && specsBeanList.size() > 0) {
                    boolean isLogin = userLoginInfoCACHE.getIsLogin();
                    if (isLogin) {
                        joinCar();
                    } else {
                        readyGoForResult(LoginActivity.class, 166);
                    }
                }
            }
        });
    }

    /**
     * 获取商品详情的数据
     */
    private void initData() {
        // With no product id the screen closes without sending any request.
        if (TextUtils.isEmpty(productID)) {
            finish();
        } else {
            // The loading dialog is shown before the network check, so the offline branch, the
            // success callback and the error callback each dismiss it.
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();

            if (!CommonUtil.isNetworkAvailable(ProductDetailInfoActivity.this)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(ProductDetailInfoActivity.this, "未连接网络, 请检查");
            } else {
                // GET on sProductInfoUrl + productID + "/" + sUserId. A "state" of "0" means
                // success with the data in "result"; any other state shows "result" as the
                // message.
                jsonObjectRequest.get(Constant.sProductInfoUrl + productID + "/" + sUserId, new Ly_CallBackListener<JSONObject>() {
                    @Override
                    public void onSuccessResponse(JSONObject response) {
                        try {
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            String state = response.getString("state");
                            if (state.equals("0")) {
                                JSONObject object = (JSONObject) response.get("result");
                                if (object != null && object.length() > 0) {
                                    // Each banner URL goes both into logoUrlList and into the
                                    // comma string. For ["a","b"] the list becomes [a, b] and
                                    // logoImageList becomes "a,b,". An empty array gives the
                                    // banner a fallback background instead.
                                    JSONArray jsonArray = (JSONArray) object.get("logoImageList");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            String sUrl = jsonArray.getString(i);
                                            logoUrlList.add(sUrl);
                                            logoImageList += sUrl + ",";
                                        }
                                        mBannerLayout.setViewUrls(logoUrlList);
                                    } else {
                                        mBannerLayout.setBackgroundResource(R.mipmap.tpjzsb_img_nor);
                                    }
                                    // The numeric id is kept as a string because getshoucang sends
                                    // it as the "id" parameter when removing the collection.
                                    collectionId = String.valueOf(object.getInt("collectionId"));
                                    iCollected = object.getInt("is_collected");  //  0 未收藏  1 已收藏
                                    //根据iCollected的值确定商品是否收藏
                                    if (iCollected == 1) {
                                        tv_shoucang.setText("已收藏");
                                        mCollectionPic.setImageResource(R.mipmap.dp_shoucang_butt_sel);
                                    } else {
                                        tv_shoucang.setText("收藏");
                                        mCollectionPic.setImageResource(R.mipmap.dp_shoucang_icon_nor);
                                    }

                                    // An is_spot of 0 hides the in-stock label, and any other
                                    // value shows it.
                                    int isSpot = object.getInt("is_spot");
                                    if (isSpot == 0) {
                                        mTvSpot.setVisibility(View.GONE);
                                    } else {
                                        mTvSpot.setVisibility(View.VISIBLE);
                                    }

                                    backProductID = object.getInt("id");
                                    product_mark_id = object.getString("product_mark_id");
                                    productName = object.getString("name");
                                    mTvProductName.setText(productName);

                                    price = object.getDouble("price");
                                    coin = object.getDouble("coin");
                                    // Both amounts use two decimals. A price of 12.5 and a coin of
                                    // 3 show as "￥12.50+购物币3.00".
                                    mTvProductPriceCoin.setText("￥" + String.format("%.2f", price) + "+购物币" + String.format("%.2f", coin));

                                    double retails = object.getDouble("retails");
                                    mTvOriginalPrice.setText("￥" + String.format("%.2f", retails));
                                    // The original (retail) price is drawn with a line through it,
                                    // under the current price.
                                    mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                    shipment = object.getDouble("shipment");
                                    mTvFreight.setText(String.format("%.2f", shipment));

                                    ms_shop_name = object.getString("ms_shop_name");
                                    ms_shop_id = object.getLong("ms_shop_id");
                                    // The address is optional. An empty object leaves the address
                                    // view and province/city as they were.
                                    JSONObject address = (JSONObject) object.get("address");
                                    if (address != null && address.length() > 0) {
                                        province = address.getString("province");
                                        city = address.getString("city");
                                        mTvAddress.setText(province + " - " + city);
                                    }
                                    // The latest review is shown only if the object has keys. An
                                    // empty user name shows the anonymous label and default
                                    // avatar, whatever the image. A non-empty name with an empty
                                    // image also falls back to the default avatar. Empty content
                                    // shows "暂无评价。".
                                    JSONObject lastEvaluate = (JSONObject) object.get("lastEvaluate");
                                    if (lastEvaluate != null && lastEvaluate.length() > 0) {
                                        String sUserImage = lastEvaluate.getString("user_image");
                                        String sUserName = lastEvaluate.getString("user_name");
                                        if (TextUtils.isEmpty(sUserName)) {
                                            mTvUserName.setText("匿名用户");
                                            mIvUserHeadPic.setImageResource(R.mipmap.dp_mrtx_img_nor);
                                        } else {
                                            mTvUserName.setText(sUserName);
                                            if (!"".equals(sUserImage)) {
                                                Picasso.with(ProductDetailInfoActivity.this)
                                                        .load(sUserImage)
                                                        .placeholder(R.mipmap.dp_mrtx_img_nor)
                                                        .resizeDimen(R.dimen.dp_30, R.dimen.dp_30)   //裁图
                                                        .into(mIvUserHeadPic);
                                            } else {
                                                mIvUserHeadPic.setImageResource(R.mipmap.dp_mrtx_img_nor);
                                            }
                                        }
                                        String sContent = lastEvaluate.getString("content").equals("") ? "暂无评价。" : lastEvaluate.getString("content");
                                        mTvUserEvalContent.setText(sContent);
                                        mRHaveUserEval.setVisibility(View.VISIBLE);
                                        mTvNoUserEval.setVisibility(View.GONE);
                                    } else {
                                        mRHaveUserEval.setVisibility(View.GONE);
                                        mTvNoUserEval.setVisibility(View.VISIBLE);
                                    }
                                    // Each spec becomes a SpecsBean appended to specsBeanList.
                                    // With no specs the list stays empty, so the cart button and
                                    // productAttribute do nothing.
                                    JSONArray specsArray = (JSONArray) object.get("specs");
                                    if (specsArray != null && specsArray.length() > 0) {
                                        for (int specsIndex = 0; specsIndex < specsArray.length(); specsIndex++) {
                                            SpecsBean specsBean = new SpecsBean();
                                            JSONObject specsObject = (JSONObject) specsArray.get(specsIndex);
                                            long lId = specsObject.getLong("id");
                                            String sProductMarkId = specsObject.getString("product_mark_id");
                                            String sSPName = specsObject.getString("sp_name");
                                            double dsPrice = specsObject.getDouble("sp_price");
                                            double dsPCoin = specsObject.getDouble("sp_coin");
                                            int iCount = specsObject.getInt("sp_count");
                                            String sSProductImg = specsObject.getString("image");

                                            specsBean.setlSpId(lId);
                                            specsBean.setsProductMarkId(sProductMarkId);
                                            specsBean.setsSPName(sSPName);
                                            specsBean.setDsPrice(dsPrice);
                                            specsBean.setDsPCoin(dsPCoin);
                                            specsBean.setiSPcount(iCount);
                                            specsBean.setsImageUrl(sSProductImg);

                                            specsBeanList.add(specsBean);
                                        }
                                    }
                                    //显示商品详情的图片的WebView
                                    JSONArray jsonArrayImage = (JSONArray) object.get("image_list");
                                    if (jsonArrayImage != null && jsonArrayImage.length() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        // The page uses device width, a white background and no
                                        // margin, and each image fills the width. htmlEncode
                                        // escapes every URL so a quote or ampersand stays inside
                                        // the src attribute.
                                        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width,height=device-height;\" /></head><body style=\"text-align:center;margin:0px;\" bgcolor=\"#FFFFFF\"><div>");
                                        for (int imageIndex = 0; imageIndex < jsonArrayImage.length(); imageIndex++) {
                                            sb.append("<img src=\"" + TextUtils.htmlEncode(jsonArrayImage.getString(imageIndex)) + "\"")
                                                    .append(" width=\"100%\"")
                                                    .append(" />");
                                            image_list += jsonArrayImage.getString(imageIndex) + ",";
                                        }
                                        sb.append("</div></body></html>");
                                        // The HTML is loaded with an empty base URL as UTF-8 text.
                                        // If image_list is empty, the WebView is not touched.
                                        detailPicWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
                                    }

                                    /**
                                     * 查询店铺信息
                                     */
                                    initShopperInfo(ms_shop_id);
                                    /**
                                     * 添加到足迹
                                     */
                                    if (!"0".equals(sUserId)) {
                                        // Only for logged-in users. The footprint stores the first
                                        // banner URL (or "") and the current time. If isExists
                                        // reports a record for this product id it is updated,
                                        // otherwise one is added, so a product has one record per
                                        // id.
                                        com.dradano.entity.dal.FootMarkBean footMarkBean = new com.dradano.entity.dal.FootMarkBean();
                                        footMarkBean.setProductId(backProductID);
                                        footMarkBean.setProductPic(jsonArray.length() == 0 || jsonArray.getString(0).equals("") ? "" : jsonArray.getString(0));
                                        footMarkBean.setProductName(productName);
                                        footMarkBean.setProductPrice(price);
                                        footMarkBean.setProductCoin(coin);
                                        footMarkBean.setProductState("0");
                                        footMarkBean.setAddTime(System.currentTimeMillis());

                                        int size = FootMarkDao.isExists(backProductID);
                                        if (size > 0) {
                                            FootMarkDao.updateFootMark(footMarkBean);
                                        } else {
                                            FootMarkDao.addFootMark(footMarkBean);
                                        }
                                    }
                                } else {
                                    // state was "0" but "result" was empty.
                                    CommonUtil.showToast(ProductDetailInfoActivity.this, "网络异常");
                                }
                            } else {
                                // The server's "result" string is shown as the error text.
                                String msg = response.getString("result");
                                CommonUtil.showToast(ProductDetailInfoActivity.this, msg);
                            }
                        } catch (Exception e) {
                            // A missing key or wrong type is only logged. Views filled before the
                            // failing key keep their values, and the later ones, including the
                            // shop request, are skipped.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failure: the dialog is closed and a generic failure
                        // toast is shown.
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(ProductDetailInfoActivity.this, "请求失败");
                    }
                });
            }
        }
    }


    /**
     * One listener instance, set on every new client that dLocation creates.
     */
    public MyLocationListener myListener = new MyLocationListener();

    public class MyLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation location) {

            // A null location or a latitude of exactly 0 is treated as a failed fix.
            if (null != location && location.getLatitude() != 0) {
                //解析定位结果
                double getLatituded = location.getLatitude();
                double getLongituded = location.getLongitude();

                // isFirst lets only the first fix open MapShowActivity, with the user's position,
                // the shop's x/y and smsShopName. onStop sets it back to true, so the next visit
                // can open the map again.
                if (isFirst) {
                    isFirst = false;
                    Bundle bundle = new Bundle();
                    bundle.putDouble("getlatituded", getLatituded);
                    bundle.putDouble("getlongituded", getLongituded);
                    bundle.putDouble("elongitude", x);
                    bundle.putDouble("elatitude", y);
                    bundle.putString("toname", smsShopName);
                    readyGo(MapShowActivity.class, bundle);
                }

                // The client is stopped, destroyed and dropped after the first fix and after a
                // failure, so each tap on the map button gets a new client from dLocation.
                if (null != mLocationClient) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    mLocationClient = null;
                }
            } else {
                // On failure the client is also released, so the next map tap starts a fresh one.
                CommonUtil.showToast(ProductDetailInfoActivity.this, "定位失败！");
                if (null != mLocationClient) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    mLocationClient = null;
                }
            }
        }
    }

    /**
     * 进入购物车
     *
     * @param view
     */
    public void joinShopCar(View view) {
        // A logged-in user goes to the main screen with goCar=1. Otherwise login opens with code
        // 177, and onActivityResult then makes the same navigation.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        if (isLogin) {
            Bundle bundle = new Bundle();
            bundle.putInt("goCar", 1);
            readyGo(EveryDayMainIndexActivity.class, bundle);
        } else {
            readyGoForResult(LoginActivity.class, 177);
        }
    }

    /**
     * Cleared by the first location fix and set back to true in onStop.
     */
    private boolean isFirst = true;
    /**
     * 查看店铺位置
     *
     * @param view
     */
    public void showStoreLocation(View view) {
        // With no shop address, which includes the time before initShopperInfo has answered, only
        // a toast appears.
        if (TextUtils.isEmpty(shopAddress)) {
            CommonUtil.showToast(this, "商家没有提供地址");
        } else {
            //店铺位置
            final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
            View dialogUI = getLayoutInflater().inflate(R.layout.show_store_location_dialog_layout, null);
            TextView mTvShowLocation = (TextView) dialogUI.findViewById(R.id.mTvShowLocation);
            mTvShowLocation.setText(shopAddress);

            dialogUI.findViewById(R.id.mBtnMap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    dLocation();
                }
            });
            dialogUI.findViewById(R.id.mBtnCanCle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            mDialog.setView(dialogUI, 0, 0, 0, 0);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            // Sizes come from the screen width. For 1080 px, params.width is 1080 - 180 = 900,
            // setLayout gets 1080 - 360 = 720, and params is applied last with WRAP_CONTENT height
            // and centred.
            int mWidth = getWindowManager().getDefaultDisplay().getWidth();
            final WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = mWidth - mWidth / 6;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            mDialog.getWindow().setLayout(mWidth - mWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置属性
            mDialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Current location client, or null when none is running. dLocation replaces it, and both the
     * listener and onDestroy release it.
     */
    AMapLocationClient mLocationClient = null;

    private void dLocation() {
        // The old client is stopped and destroyed first, so an earlier client cannot keep
        // reporting fixes alongside the new one.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(myListener);
        // The client goes to TTDCommonUtil.setlocation, and its fixes arrive in
        // myListener.onLocationChanged.
        TTDCommonUtil.setlocation(mLocationClient);
    }

    @Override
    protected void onStop() {
        // Lets the map open again after the user returns to this screen.
        isFirst = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases a client still waiting for a fix when the activity ends.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 查看更多的评价
     *
     * @param view
     */
    public void moreEval(View view) {
        // Needs product_mark_id from the loaded product, so a tap before the load finishes does
        // nothing.
        if (!"".equals(product_mark_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("Product_Mark_Id", product_mark_id);
            readyGo(UserEvaluationActivity.class, bundle);
        }
    }

    /**
     * 进入店铺
     *
     * @param view
     */
    public void enterStore(View view) {
        // Only checks the network. Before the product loads, ms_shop_id is still 0 and is passed
        // as is.
        if (!CommonUtil.isNetworkAvailable(ProductDetailInfoActivity.this)) {
            CommonUtil.showToast(this, "网络未连接, 请检查");
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("ms_shop_id", ms_shop_id);
            readyGo(JoinStoreDetailActivity.class, bundle);
        }
    }

    /**
     * 分享商品
     *
     * @param view
     */
    public void shareProduct(View view) {
        // Icon, title and message come from the first banner URL and the displayed name and price
        // texts, so they match what the user sees.
        String imgurl = logoUrlList.isEmpty() ? "" : logoUrlList.get(0); //分享的图标
        String title = mTvProductName.getText().toString();
        String message = mTvProductPriceCoin.getText().toString();

        // Each comma list loses its last comma, e.g. "a,b," becomes "a,b". Text parts go through
        // ScanResultActivity.encodeUrlPart, and the three amounts use two decimals, e.g. 8 becomes
        // "8.00".
        String addr = province + "," + city;
        String url = "http://share.example:8080/appbs/share/share.html?logoImageList="
                + ScanResultActivity.encodeUrlPart(logoImageList.isEmpty() ? "" : logoImageList.substring(0, logoImageList.length() - 1))
                + "&address=" + ScanResultActivity.encodeUrlPart(addr)
                + "&image_list=" + ScanResultActivity.encodeUrlPart(image_list.isEmpty() ? "" : image_list.substring(0, image_list.length() - 1))
                + "&name=" + ScanResultActivity.encodeUrlPart(productName)
                + "&coin=" + String.format("%.2f", coin)
                + "&money=" + String.format("%.2f", price)
                + "&shipment=" + String.format("%.2f", shipment)
                + "&shopName=" + ScanResultActivity.encodeUrlPart(ms_shop_name);

        // The popup receives the QQ and WeChat objects and the listener, and performs the share
        // itself.
        new PopupWindowShare(this, view, mTencent, iuiListener, api, url, imgurl, title,
                message);
    }


    /**
     * 收藏商品
     *
     * @param view
     */
    public void collectionProduct(View view) {
        // Needs a product id and a network connection. A logged-in user toggles at once; otherwise
        // login opens with code 133, and onActivityResult then calls getshoucang.
        if (!"".equals(productID)) {
            if (!CommonUtil.isNetworkAvailable(ProductDetailInfoActivity.this)) {
                CommonUtil.showToast(this, "未连接网络, 请检查");
            } else {
                boolean isLogin = userLoginInfoCACHE.getIsLogin();
                if (isLogin) {
                    getshoucang();
                } else {
                    readyGoForResult(LoginActivity.class, 133);
                }
            }
        }
    }


    /**
     * Maps the QQ share outcomes (cancelled, succeeded, failed) to toasts.
     */
    private class iuiListener implements IUiListener {

        @Override
        public void onCancel() {
            CommonUtil.showToast(ProductDetailInfoActivity.this, "分享取消");
        }

        @Override
        public void onComplete(Object obj) {
            CommonUtil.showToast(ProductDetailInfoActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError err) {
            CommonUtil.showToast(ProductDetailInfoActivity.this, "分享失败");
        }
    }

    /**
     * isshoucang stays true while a collect or uncollect request is in flight, so repeated taps
     * send only one request. It is cleared again on the offline path, after any response and on a
     * network error.
     */
    private void getshoucang() {
        if (!isshoucang) {
            isshoucang = true;
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();

            if (!CommonUtil.isNetworkAvailable(ProductDetailInfoActivity.this)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(ProductDetailInfoActivity.this, "网络未连接, 请检查");
                isshoucang = false;
            } else {
                String collectionUrl;
                Map<String, String> mParams = new HashMap<String, String>();
                // iCollected picks the call. 0 posts the user and product ids to the collect URL;
                // 1 posts collectionId to the delete URL.
                if (iCollected == 0) {
                    mParams.put("ms_user_id", sUserId);
                    mParams.put("ms_product_id", String.valueOf(backProductID));
                    collectionUrl = Constant.sCollectionProductUrl;
                } else {
                    mParams.put("id", String.valueOf(collectionId));
                    collectionUrl = Constant.sDeleteProductUrl;
                }
                CustomRequest customRequest = new CustomRequest(ProductDetailInfoActivity.this, Request.Method.POST, collectionUrl, mParams, new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }

                            if (response.getString("state").equals("0")) {
                                // On success collectionId is replaced with the server's "result",
                                // so a later removal uses the id returned by the latest collect.
                                // iCollected then flips and the label and icon follow.
                                collectionId = response.getString("result");
                                if (iCollected == 0) {
                                    iCollected = 1;
                                    tv_shoucang.setText("已收藏");
                                    mCollectionPic.setImageResource(R.mipmap.dp_shoucang_butt_sel);
                                    CommonUtil.showToast(ProductDetailInfoActivity.this, "收藏成功");
                                } else {
                                    iCollected = 0;
                                    tv_shoucang.setText("收藏");
                                    mCollectionPic.setImageResource(R.mipmap.dp_shoucang_icon_nor);
                                    CommonUtil.showToast(ProductDetailInfoActivity.this, "取消收藏");
                                }

                            } else {
                                // On a failed state the server message is shown and iCollected
                                // stays unchanged.
                                String result = response.getString("result");
                                CommonUtil.showToast(ProductDetailInfoActivity.this, result);
                            }

                            isshoucang = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            isshoucang = false;
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(ProductDetailInfoActivity.this, "请求失败");
                        isshoucang = false;
                    }
                });
                // The POST is added to the app-wide Volley queue; the response reaches the
                // listeners above.
                ApplicationManage.getInstance().addToRequestQueue(customRequest);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data resumes anything. 133 retries collecting, 166 opens
        // the spec popup, and 177 opens the cart screen. Every such result is also forwarded to
        // the QQ SDK, whatever the code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 133 && data != null) {
                getshoucang();
            } else if (requestCode == 166 && data != null) {
                joinCar();
            } else if (requestCode == 177 && data != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("goCar", 1);
                readyGo(EveryDayMainIndexActivity.class, bundle);
            }
            if (data != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
            }
        }
    }

    /**
     * 查看商品属性
     *
     * @param view
     */
    public void productAttribute(View view) {
        // Same behaviour as the mLJoinCar click: nothing until specs load, then the popup or a
        // login with code 166.
        if (specsBeanList != null && specsBeanList.size() > 0) {
            boolean isLogin = userLoginInfoCACHE.getIsLogin();
            if (isLogin) {
                joinCar();
            } else {
                readyGoForResult(LoginActivity.class, 166);
            }
        }
    }

    /**
     * 加入购物车
     */
    private void joinCar() {
        // Gives the popup the specs, the first banner picture, the base price, coin and freight.
        // The popup's confirmed choice comes back through joinShopCar.
        ProductSpecificationBean productSpecificationBean = new ProductSpecificationBean();
        productSpecificationBean.setSpecsBeanList(specsBeanList);
        productSpecificationBean.setProductPicUrl(logoUrlList.isEmpty() ? "" : logoUrlList.get(0));
        productSpecificationBean.setPrice(price);
        productSpecificationBean.setCoin(coin);
        productSpecificationBean.setFreeMoney(shipment);

        bottomPopupWindow.showProductDetailPopupWindow(productSpecificationBean);
    }

    /**
     * 查询店铺信息
     *
     * @param ms_shop_id 商铺id
     */
    private void initShopperInfo(long ms_shop_id) {
        // Called from inside the product success callback once ms_shop_id is known. It shows its
        // own loading dialog.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(ProductDetailInfoActivity.this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(ProductDetailInfoActivity.this, "未连接网络, 请检查");
        } else {
            // GET on sShopDetailInfoUrl + shop id + "/" + sUserId. For shop 7 and a guest, the URL
            // ends in "7/0".
            jsonObjectRequest.get(Constant.sShopDetailInfoUrl + ms_shop_id + "/" + sUserId, new Ly_CallBackListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        String state = response.getString("state");
                        if (state.equals("0")) {
                            JSONObject object = (JSONObject) response.get("result");
                            if (object != null && object.length() > 0) {
                                // Stores name, coordinates, address and phone for the map flow,
                                // the address dialog and the cart request. titleImg is URL-decoded
                                // before Picasso loads it, and an empty value shows the
                                // placeholder.
                                smsShopName = object.getString("name");
                                String titleImg = object.getString("titleImg");
                                x = object.getDouble("x");
                                y = object.getDouble("y");
                                shopAddress = object.getString("shopAddress");

                                if (!"".equals(titleImg)) {
                                    titleImg = URLDecoder.decode(titleImg, "UTF-8");
                                    Picasso.with(ProductDetailInfoActivity.this)
                                            .load(titleImg)
                                            .placeholder(R.mipmap.tpjzsb_img_nor)
                                            .resizeDimen(R.dimen.dp_80, R.dimen.dp_80)   //裁图
                                            .into(mIvStorePic);
                                } else {
                                    mIvStorePic.setImageResource(R.mipmap.tpjzsb_img_nor);
                                }

                                shopPhone = object.getString("shopPhone");
                                mTvStoreName.setText(smsShopName);
                            }
                        }
                    } catch (Exception e) {
                        // A non-"0" state or an empty result is ignored without a message, and
                        // parse errors are only logged.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(ProductDetailInfoActivity.this, "请求失败");
                }
            });
        }
    }

    @Override
    public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean) {
        /**
         * 加入购物车
         */
        tv_isseckill.setText("加入购物车");
        // The button gets the yellow background and the dark text colour again whenever a spec
        // choice comes back.
        mLJoinCar.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
        tv_isseckill.setTextColor(Color.parseColor("#18253D"));
        // Needs a product id and a network connection. Each branch closes the loading dialog it
        // opened.
        if (!"".equals(productID)) {
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();

            if (!CommonUtil.isNetworkAvailable(ProductDetailInfoActivity.this)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(ProductDetailInfoActivity.this, "未连接网络, 请检查");
            } else {

                // The parameters combine product fields from initData, the chosen spec from the
                // popup, and the shop phone from initShopperInfo. Numbers use String.valueOf, so
                // 12.5 is sent as "12.5", not as two decimals.
                Map<String, String> mParams = new HashMap<String, String>();
                mParams.put("ms_user_id", sUserId);
                mParams.put("ms_product_id", String.valueOf(backProductID));
                mParams.put("product_mark_id", product_mark_id);
                mParams.put("ms_product_name", productName);
                mParams.put("product_img", joinShopCarParamBean.getsProductImg());
                mParams.put("sp_name", joinShopCarParamBean.getsPName());
                mParams.put("sp_price", String.valueOf(joinShopCarParamBean.getdSpPrice()));
                mParams.put("sp_coin", String.valueOf(joinShopCarParamBean.getdSpCoin()));
                mParams.put("count", String.valueOf(joinShopCarParamBean.getiCount()));
                mParams.put("shipment", String.valueOf(joinShopCarParamBean.getdShipment()));
                mParams.put("ms_shop_id", String.valueOf(ms_shop_id));
                mParams.put("ms_shop_name", ms_shop_name);
                mParams.put("shopPhone", shopPhone);

                CustomRequest customRequest = new CustomRequest(ProductDetailInfoActivity.this, Request.Method.POST, Constant.sJoinShopCarUrl, mParams, new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            // Both states show the server's "result" text, so success and refusal
                            // differ only in the message.
                            String state = response.getString("state");
                            String result = response.getString("result");
                            if (state.equals("0")) {

                                CommonUtil.showToast(ProductDetailInfoActivity.this, result);
                            } else {

                                CommonUtil.showToast(ProductDetailInfoActivity.this, result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(ProductDetailInfoActivity.this, "请求失败");
                    }
                });
                // The POST runs on the app-wide Volley queue, and its listeners close the dialog.
                ApplicationManage.getInstance().addToRequestQueue(customRequest);
            }
        }
    }
}
