/*
 * Shows one flash-sale product and keeps its buy controls in step with the sale's status. On
 * creation it reads the product id, the sale id and the isseckill flag from the intent extras. It
 * then loads the product, and the product response in turn triggers the shop request. Each
 * onResume fetches the sale status again, by sale id or by product id, and gettime runs a MyCount
 * countdown that moves secondState from 0 (not started) to 1 (running) to anything else (over),
 * enabling or disabling buying as it goes. Buying needs loaded specs and a login; the spec popup
 * calls joinShopCar back, which opens order confirmation.
 */
package com.dradano;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ChildrenParcelable;
import com.dradano.entity.JoinShopCarParamBean;
import com.dradano.entity.ProductSpecificationBean;
import com.dradano.entity.SpecsBean;
import com.dradano.network.CustomRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.Ly_JsonObjectRequest;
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
 * 功  能: 秒杀商品详情界面
 */
public class SecKillProductDetailActivity extends BaseActivity implements View.OnClickListener, BottomPopupWindow.IJoinShopCar {
    private LinearLayout mLNowBuy;//立即购买
    private RelativeLayout mRProductAttribute;
    private BannerLayout mBannerLayout;//Banner轮播图
    private TextView mTvProductName;//商品名称
    private TextView mTvProductPriceCoin;//商品的金额+购物币
    private TextView mTvFreight;//运费
    private TextView mTvAddress;//收货地址
    private TextView mTvProductAttribute; //商品属性
    private TextView mTvNoUserEval; //该商品还暂无用户评论--->查看更多
    private RelativeLayout mRHaveUserEval;//该商品已有用户评论
    private TextView mTvUserName; //获取呢称,没有则显示“匿名”
    private CircleImageView mIvUserHeadPic;//用户头像
    private TextView mTvUserEvalContent;//用户评价内容
    private TextView mTvStoreName; //店铺名称
    private ImageView mIvStorePic; //店铺头像
    private TextView tv_shoucang; //收藏商品
    private ImageView mCollectionPic; //收藏图标
    private WebView detailPicWebView; //商品详情
    private TextView mTvShowTxt; //距离秒杀开始/结束还有
    private TextView mTvSpot; //现货
    private TextView mTvShowSecondTime; //显示秒杀时间
    private TextView mTvNowBuy; //立即购买
    private TextView tv_buynum; //限购数量
    private TextView mTvOriginalPrice;//商品原价
    private BottomPopupWindow bottomPopupWindow;

    /**
     * Only one timer is meant to be live: gettime and onFinish cancel the old instance before
     * replacing it, and onDestroy cancels the last one so no tick touches views after the page is
     * gone.
     */
    private MyCount myCount; //倒计时
    /**
     * Read from diffTime in the sale response; when secondState is 0 it is the length of the
     * countdown in seconds, multiplied by 1000 for MyCount.
     */
    private long ongoingTime;//计时(秒)
    /**
     * Derived as keep_time minus diffTime. For example keep_time 3600 and diffTime 600 give 3000
     * seconds, the countdown used once the sale is running.
     */
    private long ongoneTime;//计时(秒)
    private MyJsonObjectRequest jsonObjectRequest;//网络请求类
    /**
     * Filled once from the specs array of the product response; onClick does nothing until it
     * holds at least one entry, so buying stays off before the product loads.
     */
    private List<SpecsBean> specsBeanList = new ArrayList<>();//商品规格集合

    private UserLoginInfoCACHE userLoginInfoCACHE;//缓存类
    /**
     * Becomes part of the product and shop request paths, so an empty or null cached id is
     * replaced by "0" and the path always has a segment.
     */
    private String sUserId = ""; //用户Id

    /**
     * Banner URLs in server order; the first entry is the share thumbnail and the picture given to
     * the spec popup.
     */
    private List<String> logoUrlList = new ArrayList<>(); //获取Banner轮播图集合

    private String productID = ""; //传递进来的商品ID
    private String product_mark_id = "";//商品标志ID
    private String ms_shop_name = "";//商家名称
    private String productName = "";//商品名称
    private String delivery = "";//物流配送方式(商家还是第三方)
    private String shopPhone = "";//店铺手机号码
    private String province = "";//商品所在的省份
    private String city = "";//商品所在的城市
    /**
     * Banner URLs joined with a trailing comma, for example "a,b,"; shareProduct drops the last
     * character before encoding.
     */
    private String logoImageList = "";//商品Banner轮播图
    /**
     * Detail image URLs joined the same way as logoImageList, trailing comma included; it stays
     * empty when the product has no detail images.
     */
    private String image_list = "";//详情图片
    private String smsShopName = "";//店铺名称
    private String shopAddress = "";//店铺地址
    /**
     * Taken from the product response and then replaced by the result of every successful favorite
     * request; it is sent as "id" when removing a favorite.
     */
    private String collectionId = "";//收藏返回Id
    /**
     * 1 means favorited and anything else means not; getshoucang uses 0 to pick the add endpoint
     * and flips the value after a successful request.
     */
    private int iCollected = 0; //判断商品的收藏状态(默认为未收藏)
    /**
     * The server's product id, as opposed to productID from the intent; it is sent as
     * ms_product_id when adding a favorite.
     */
    private int backProductID = 0; //返回商品ID
    /**
     * Set from the sale response; gettime and MyCount.onFinish treat 0 as not started, 1 as
     * running, and any other value as ended.
     */
    private int secondState = 2;//秒杀状态
    /**
     * Used three ways: in the shop info path, as the extra for the store screen, and in the order
     * bundle.
     */
    private long ms_shop_id = 0; //商家ID
    private double shipment = 0;//运费
    private double price = 0;//商品的金额
    private double coin = 0;//购物币
    /**
     * Shop longitude from the shop response; it is handed to the map screen as elongitude, with y
     * as elatitude.
     */
    private double x = 0;//店铺地址的经度
    private double y = 0;//店铺地址的纬度
    /**
     * Remaining quantity this user may buy, limit_num minus buyNum; with a limit of 3 and 1
     * already bought it is 2, and it is the limit given to the spec popup.
     */
    private int buynums = 0;
    /**
     * Total per-user limit; it is shown in tv_buynum as is, while buynums carries what is left.
     */
    private int limit_num = 1;

    private IWXAPI api; //首先声明一个IWXAPI对象
    private Tencent mTencent;
    private IUiListener iuiListener;

    /**
     * Comes from the intent extras; Bundle.getInt gives 0 for a missing key, and 0 makes onResume
     * look the sale up by productID instead.
     */
    private int seckill_product_id = 0;//秒杀ID
    /**
     * 0 makes the sale loaders start the countdown at once; any other value first compares the
     * server timestamp with the device time.
     */
    private int isseckill = 0;//显示是否开始秒杀 0 显示

    /**
     * Copied from is_spot in the product response; it toggles the in-stock label and is passed on
     * to the order screen.
     */
    private int isSpot = 0; //判断是否为现货 0 为否

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seckill_product_detail);
        // A single listener instance serves the share popup and the result forwarding in
        // onActivityResult, so share outcomes from either path reach the same toasts.
        iuiListener = new iuiListener();
        //实例化腾讯开放平台的操作对象Tencent
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // The WeChat handle is created and registered before any share; shareProduct hands it to
        // PopupWindowShare with the QQ handle.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        // initViewUI has to run first because addListener sets listeners on views it looks up;
        // initViewUI also starts the product request.
        initViewUI();
        addListener();
    }

    private void initViewUI() {
        mLNowBuy = $(R.id.mLNowBuy);
        mRProductAttribute = $(R.id.mRProductAttribute);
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
        detailPicWebView = $(R.id.detailPicWebView);

        mTvShowTxt = $(R.id.mTvShowTxt);
        mTvSpot = $(R.id.mTvSpot);
        mTvShowSecondTime = $(R.id.mTvShowSecondTime);
        mTvNowBuy = $(R.id.mTvNowBuy);
        tv_buynum = $(R.id.tv_buynum);

        mTvOriginalPrice = $(R.id.mTvOriginalPrice);

        //令ScrollView加载完成后立即滚到最顶端
        ScrollView mScrollView = $(R.id.mScrollView);
        mScrollView.smoothScrollTo(0, 20);

        //为了WebView不获取焦点
        detailPicWebView.setFocusable(false);

        // The popup gets this activity as its IJoinShopCar, so confirming a spec in it calls
        // joinShopCar below.
        bottomPopupWindow = new BottomPopupWindow(this);
        bottomPopupWindow.setiJoinShopCar(this);

        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        sUserId = userLoginInfoCACHE.getUserId();
        // The null check runs after "".equals, which returns false for null, so both empty and
        // null ids reach the "0" fallback.
        if ("".equals(sUserId) || sUserId == null) {
            sUserId = "0";
        }

        jsonObjectRequest = new MyJsonObjectRequest(this);
        // Only productID gates loading: initData closes the page when it is empty, while the two
        // int extras only steer the sale lookup in onResume.
        Bundle bundle = getIntent().getExtras();
        productID = bundle.getString("ProductId");
        seckill_product_id = bundle.getInt("seckill_product_id");
        isseckill = bundle.getInt("isseckill");

        initData();//网络请求数据

        // Tapping a banner opens the full-screen viewer with every banner URL and the tapped
        // position, so the viewer can page through all of them.
        mBannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int size = logoUrlList.size();
                if (logoUrlList != null && size > 0) {
                    Intent intent = new Intent(SecKillProductDetailActivity.this, ShowSingleImagePagerActivity.class);
                    intent.putStringArrayListExtra("image_urls", (ArrayList<String>) logoUrlList);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The sale status is fetched on every return to the foreground, so the countdown restarts from
     * server values rather than from a timer that may have drifted while paused.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (seckill_product_id == 0) {
            loadSecondTo2();
        } else {
            loadSecondTo();
        }

    }

    /**
     * 根据秒杀ID 获取秒杀详情
     */
    private void loadSecondTo() {
        // Sale lookup by sale id. A state of "0" means success; any other state shows the server's
        // result text and leaves the controls as they are.
        new Ly_JsonObjectRequest(getApplicationContext()).get(Constant.seckillInfoByIdUrl + seckill_product_id, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try {
                    if (response.getString("state").equals("0")) {
                        JSONObject jsonObject = (JSONObject) response.get("result");
                        //活动时长
                        long keep_time = jsonObject.getLong("keep_time");
                        //计时(秒)
                        ongoingTime = jsonObject.getLong("diffTime");
                        //限购的数量
                        limit_num = jsonObject.getInt("limit_num");
                        //秒杀状态
                        secondState = jsonObject.getInt("state");
                        long timestamp = jsonObject.getLong("timestamp");
                        //已经购买的数量
                        int bn = jsonObject.getInt("buyNum");

                        // keep_time 3600 and diffTime 600 give 3000, the seconds the running
                        // countdown will use after the start countdown ends.
                        ongoneTime = keep_time - ongoingTime;
                        // Remaining allowance, for example limit_num 5 and buyNum 2 give 3; it can
                        // go negative if the server reports more bought than the limit.
                        buynums = limit_num - bn;

                        tv_buynum.setText(String.valueOf(limit_num));

                        // Both the sale timestamp and the device time go through the same
                        // CommonUtil format code and are parsed as ints, so they compare as equal
                        // exactly when that formatted value matches; a non-numeric result throws
                        // and ends up in the catch below.
                        int stime = Integer.valueOf(CommonUtil.dateFormatConversion(timestamp, 7));
                        int ltime = Integer.valueOf(CommonUtil.dateFormatConversion(System.currentTimeMillis(), 7));
                        // With isseckill 0 the date comparison is skipped and gettime decides from
                        // secondState alone.
                        if (isseckill == 0) {
                            gettime();
                        } else {
                            if (ltime == stime) {
                                gettime();
                            } else {
                                // A server value above the device value reads as a sale not yet
                                // started, a lower one as a finished sale; either way the timer is
                                // hidden and both buy entry points are disabled.
                                if (stime > ltime) {
                                    mTvShowTxt.setText("秒杀还未开始");
                                } else if (stime < ltime) {
                                    mTvShowTxt.setText("秒杀已结束");
                                }
                                mTvShowSecondTime.setVisibility(View.GONE);
                                mRProductAttribute.setEnabled(false);
                                mLNowBuy.setEnabled(false);
                                mLNowBuy.setBackgroundColor(Color.parseColor("#626262"));
                                mTvNowBuy.setTextColor(Color.parseColor("#ffffff"));
                            }
                        }
                    } else {
                        // On a non-zero state the result field holds a message, which is shown as
                        // a toast.
                        String result = response.getString("result");
                        CommonUtil.showToast(getApplication(), result);
                    }
                } catch (Exception e) {
                    // A missing key or a failed cast ends here, after any fields already assigned,
                    // so the page can be left half updated without any message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure only shows a toast; the buy controls keep whatever state
                // they had.
                CommonUtil.showToast(getApplication(), "请求失败");
            }
        });
    }

    /**
     * 根据商品ID 获取秒杀详情
     */
    private void loadSecondTo2() {
        // Same flow as loadSecondTo but keyed by productID; it is used when no sale id came with
        // the intent.
        new Ly_JsonObjectRequest(getApplicationContext()).get(Constant.seckillInfoByPIdUrl + productID, new Ly_CallBackListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                try {
                    if (response.getString("state").equals("0")) {
                        JSONObject jsonObject = (JSONObject) response.get("result");
                        //活动时长
                        long keep_time = jsonObject.getLong("keep_time");
                        //计时(秒)
                        ongoingTime = jsonObject.getLong("diffTime");
                        //限购的数量
                        limit_num = jsonObject.getInt("limit_num");
                        //秒杀状态
                        secondState = jsonObject.getInt("state");
                        long timestamp = jsonObject.getLong("timestamp");
                        //已经购买的数量
                        int bn = jsonObject.getInt("buyNum");

                        // The worked example in loadSecondTo applies here too: keep_time 3600
                        // minus diffTime 600 gives a 3000-second running countdown.
                        ongoneTime = keep_time - ongoingTime;
                        buynums = limit_num - bn;

                        tv_buynum.setText(String.valueOf(limit_num));

                        // Compares the formatted sale timestamp with the formatted device time, as
                        // in loadSecondTo; a parse failure goes to the catch.
                        int stime = Integer.valueOf(CommonUtil.dateFormatConversion(timestamp, 7));
                        int ltime = Integer.valueOf(CommonUtil.dateFormatConversion(System.currentTimeMillis(), 7));
                        if (isseckill == 0) {
                            gettime();
                        } else {
                            if (ltime == stime) {
                                gettime();
                            } else {
                                if (stime > ltime) {
                                    mTvShowTxt.setText("秒杀还未开始");
                                } else if (stime < ltime) {
                                    mTvShowTxt.setText("秒杀已结束");
                                }
                                mTvShowSecondTime.setVisibility(View.GONE);
                                mRProductAttribute.setEnabled(false);
                                mLNowBuy.setEnabled(false);
                                mLNowBuy.setBackgroundColor(Color.parseColor("#626262"));
                                mTvNowBuy.setTextColor(Color.parseColor("#ffffff"));
                            }
                        }
                    } else {
                        // Unlike loadSecondTo, a failed lookup here also marks the product as
                        // unavailable and disables both buy entry points.
                        String result = response.getString("result");
                        CommonUtil.showToast(getApplication(), result);
                        mTvShowTxt.setText("无此商品");
                        mTvShowSecondTime.setVisibility(View.GONE);
                        mRProductAttribute.setEnabled(false);
                        mLNowBuy.setEnabled(false);
                        mLNowBuy.setBackgroundColor(Color.parseColor("#626262"));
                        mTvNowBuy.setTextColor(Color.parseColor("#ffffff"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtil.showToast(getApplication(), "请求失败");
            }
        });
    }

    /**
     * 分享商品
     *
     * @param v
     */
    public void shareProduct(View v) {
        // Needs product data with at least one banner image; without one nothing is shared. A
        // product without detail images shares an empty image_list.
        if (logoUrlList.isEmpty()) {
            return;
        }
        // The first banner is the thumbnail, and the title and message come from the text already
        // displayed, so they match what the user sees.
        String imgurl = logoUrlList.get(0);
        String title = mTvProductName.getText().toString();
        String message = mTvProductPriceCoin.getText().toString();

        String addr = province + "," + city;
        // Each text value is passed through ScanResultActivity.encodeUrlPart and each amount is
        // formatted to two decimals; for example a price of 12.5 is sent as "12.50". The trailing
        // comma of logoImageList is cut off, and an empty image_list is sent as an empty value.
        String url = "http://appbs.mallhost.example:8080/appbs/share/share.html?logoImageList=" + ScanResultActivity.encodeUrlPart(logoImageList.substring(0, logoImageList.length() - 1)) + "&address=" + ScanResultActivity.encodeUrlPart(addr)
                + "&image_list=" + ScanResultActivity.encodeUrlPart(image_list.isEmpty() ? "" : image_list.substring(0, image_list.length() - 1)) + "&name=" + ScanResultActivity.encodeUrlPart(productName)
                + "&coin=" + String.format("%.2f", coin) + "&money=" + String.format("%.2f", price)
                + "&shipment=" + String.format("%.2f", shipment) + "&shopName=" + ScanResultActivity.encodeUrlPart(ms_shop_name);
        // The popup gets both the QQ and the WeChat handles, plus iuiListener to report how the QQ
        // share ended.
        new PopupWindowShare(SecKillProductDetailActivity.this, v, mTencent, iuiListener, api, url, imgurl, title, message);
    }

    //添加监听
    private void addListener() {
        // Only these two views go through onClick, and both open the spec popup.
        mLNowBuy.setOnClickListener(this);
        mRProductAttribute.setOnClickListener(this);
    }

    /**
     * 获取时间
     */
    private void gettime() {
        // Any running timer is cancelled first, so two timers never write to the same time view
        // when onResume reloads the sale.
        if (myCount != null) {
            myCount.cancel();
        }
        // Not started: counts down ongoingTime seconds, for example 90 gives 90000 ms, while
        // buying stays disabled until MyCount.onFinish switches to the running state.
        if (secondState == 0) {
            myCount = new MyCount(ongoingTime * 1000, 1000);
            myCount.start();
            mTvShowTxt.setText("距开始还剩 ");
            mTvShowSecondTime.setVisibility(View.VISIBLE);
            mRProductAttribute.setEnabled(false);
            mLNowBuy.setEnabled(false);
            mLNowBuy.setBackgroundColor(Color.parseColor("#626262"));
            mTvNowBuy.setTextColor(Color.parseColor("#ffffff"));

        } else if (secondState == 1) {
            myCount = new MyCount(ongoneTime * 1000, 1000);
            myCount.start();
            mTvShowTxt.setText("距结束还剩 ");
            mTvShowSecondTime.setVisibility(View.VISIBLE);
            mRProductAttribute.setEnabled(true);
            mLNowBuy.setEnabled(true);
            mLNowBuy.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
            mTvNowBuy.setTextColor(Color.parseColor("#18253D"));
        } else {
            mTvShowTxt.setText("已秒完, 下次请早点哦");
            mTvShowSecondTime.setVisibility(View.GONE);
            mRProductAttribute.setEnabled(false);
            mLNowBuy.setEnabled(false);
            mLNowBuy.setBackgroundColor(Color.parseColor("#626262"));
            mTvNowBuy.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    //页面初始化时现显示在界面中的数据
    private void initData() {
        // Without a product id there is nothing to load, so the page closes.
        if ("".equals(productID)) {
            finish();
        } else {
            // The loading dialog is shown before the network check, so every branch below has to
            // dismiss it: the offline branch, the success callback and the error callback.
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(this, "未连接网络, 请检查");
            } else {
                // The user id in the path is the request that returns is_collected, which sets the
                // favorite state below.
                jsonObjectRequest.get(Constant.sProductInfoUrl + productID + "/" + sUserId,
                        new Ly_CallBackListener<JSONObject>() {
                    @Override
                    public void onSuccessResponse(JSONObject response) {
                        try {
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            String state = response.getString("state");
                            if (state.equals("0")) {
                                JSONObject object = (JSONObject) response.get("result");
                                // An empty result object leads to the "网络异常" toast in the else
                                // branch, even though the request itself succeeded.
                                if (object != null && object.length() > 0) {
                                    //Banner轮播图
                                    JSONArray jsonArray = (JSONArray) object.get("logoImageList");
                                    // Each URL is added to the list for the banner and appended to
                                    // the comma string for sharing; two URLs a and b give
                                    // ["a","b"] and "a,b,".
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            String sUrl = (String) jsonArray.get(i);
                                            logoUrlList.add(sUrl);
                                            logoImageList += sUrl + ","; //为后边传值进分享界面做准备
                                        }
                                        mBannerLayout.setViewUrls(logoUrlList);
                                    } else {
                                        // With no banner images a placeholder background is shown,
                                        // and shareProduct then returns early because logoUrlList
                                        // is empty.
                                        mBannerLayout.setBackgroundResource(R.mipmap.tpjzsb_img_nor);
                                    }

                                    //收藏ID
                                    collectionId = String.valueOf(object.getInt("collectionId"));
                                    //判断商品的收藏状态(0为未收藏, 1为已收藏)
                                    iCollected = object.getInt("is_collected");
                                    // Only 1 shows the favorited look; every other value shows the
                                    // plain favorite label.
                                    if (iCollected == 1) {
                                        tv_shoucang.setText("已收藏");
                                        mCollectionPic.setImageResource(R.mipmap.dp_shoucang_butt_sel);
                                    } else {
                                        tv_shoucang.setText("收藏");
                                        mCollectionPic.setImageResource(R.mipmap.dp_shoucang_icon_nor);
                                    }

                                    //现货
                                    isSpot = object.getInt("is_spot");
                                    // 0 hides the in-stock label; any other value shows it.
                                    if (isSpot == 0) {
                                        mTvSpot.setVisibility(View.GONE);
                                    } else {
                                        mTvSpot.setVisibility(View.VISIBLE);
                                    }

                                    //商品ID
                                    backProductID = object.getInt("id");
                                    //获取商品模板标志ID
                                    product_mark_id = object.getString("product_mark_id");
                                    // 获取商品名称
                                    productName = object.getString("name");
                                    mTvProductName.setText(productName);

                                    //商品金额和购物币
                                    price = object.getDouble("price");
                                    coin = object.getDouble("coin");
                                    // Price and coin are both formatted to two decimals; price 9.9
                                    // with coin 2 reads "￥9.90+购物币2.00".
                                    mTvProductPriceCoin.setText("￥" + String.format("%.2f", price) + "+购物币" + String.format("%.2f", coin));

                                    //获取商品原价
                                    double retails = object.getDouble("retails");
                                    mTvOriginalPrice.setText("￥" + String.format("%.2f", retails));
                                    // The original price is drawn struck through, next to the sale
                                    // price above.
                                    mTvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                                    //获取运费
                                    delivery = object.getString("delivery");
                                    // delivery and shipment are stored because joinShopCar
                                    // forwards them, and shipment is also sent in the share link.
                                    shipment = object.getDouble("shipment");
                                    mTvFreight.setText(String.format("%.2f", shipment));

                                    //获取店铺ID, 店铺名称
                                    ms_shop_id = object.getLong("ms_shop_id");
                                    ms_shop_name = object.getString("ms_shop_name");
                                    mTvStoreName.setText(ms_shop_name);

                                    //获取收货人地址
                                    JSONObject address = (JSONObject) object.get("address");
                                    // When the address object is empty, province and city stay
                                    // empty, the address text keeps its layout default, and the
                                    // share address becomes a lone comma.
                                    if (address != null && address.length() > 0) {
                                        province = address.getString("province");
                                        city = address.getString("city");
                                        mTvAddress.setText(province + " - " + city);
                                    }

                                    //有评论=====>留有评论
                                    JSONObject lastEvaluate = (JSONObject) object.get("lastEvaluate");
                                    if (lastEvaluate != null && lastEvaluate.length() > 0) {
                                        String sUserImage = lastEvaluate.getString("user_image");
                                        String sUserName = lastEvaluate.getString("user_name");
                                        //首先判断是否取到用户的呢称, 如果没有则显示“匿名用户”
                                        if (TextUtils.isEmpty(sUserName)) {
                                            mTvUserName.setText("匿名用户");
                                            mIvUserHeadPic.setImageResource(R.mipmap.dp_mrtx_img_nor);
                                        } else {
                                            mTvUserName.setText(sUserName);
                                            if (!"".equals(sUserImage)) {
                                                // The avatar is resized to the dp_30 dimension, with
                                                // the default avatar as placeholder while loading.
                                                Picasso.with(SecKillProductDetailActivity.this).load(sUserImage)
                                                        .placeholder(R.mipmap.dp_mrtx_img_nor).
                                                        resizeDimen(R.dimen.dp_30, R.dimen.dp_30).into(mIvUserHeadPic);
                                            } else {
                                                mIvUserHeadPic.setImageResource(R.mipmap.dp_mrtx_img_nor);
                                            }
                                        }

                                        String evalContent = "";
                                        // An empty review text is replaced with a fixed "no
                                        // review" sentence, so the review row is never blank.
                                        if (lastEvaluate.getString("content").equals("")) {
                                            evalContent = "暂无评价。";
                                        } else {
                                            evalContent = lastEvaluate.getString("content");
                                        }

                                        mTvUserEvalContent.setText(evalContent);
                                        mRHaveUserEval.setVisibility(View.VISIBLE);
                                        mTvNoUserEval.setVisibility(View.GONE);

                                    } else {
                                        //没有评论=====>暂无评论
                                        mRHaveUserEval.setVisibility(View.GONE);
                                        mTvNoUserEval.setVisibility(View.VISIBLE);
                                    }

                                    //商品规格
                                    JSONArray specsArray = (JSONArray) object.get("specs");
                                    // Each spec becomes a SpecsBean with id, mark id, name, price,
                                    // coin, count and image; the popup and joinShopCar work only
                                    // from these beans.
                                    if (specsArray != null && specsArray.length() > 0) {
                                        for (int i = 0; i < specsArray.length(); i++) {
                                            SpecsBean specsBean = new SpecsBean();
                                            JSONObject specsObject = (JSONObject) specsArray.get(i);
                                            long lId = specsObject.getLong("id");
                                            String sProductMarkId = specsObject.getString("product_mark_id");
                                            String sSPName = specsObject.getString("sp_name");
                                            double dsPrice = specsObject.getDouble("sp_price");
                                            double dsPCoin = specsObject.getDouble("sp_coin");
                                            int iCount = specsObject.getInt("sp_count");
                                            String sSProductImg = specsObject.getString("image");
                                            //封装至Bean文件中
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

                                    //详情图片
                                    JSONArray jsonArrayImage = (JSONArray) object.get("image_list");
                                    // Each detail image is HTML-escaped into an img tag at full
                                    // width, and its raw URL is appended to image_list for
                                    // sharing.
                                    if (jsonArrayImage != null && jsonArrayImage.length() > 0) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width,height=device-height;\" /></head><body style=\"text-align:center;margin:0px;\" bgcolor=\"#FFFFFF\"><div>");
                                        for (int i = 0; i < jsonArrayImage.length(); i++) {
                                            sb.append("<img src=\"" + TextUtils.htmlEncode(jsonArrayImage.getString(i)) + "\"").append(" width=\"" + "100%" + "\"").append(" />");
                                            image_list += jsonArrayImage.getString(i) + ",";//为后边传值进分享界面做准备
                                        }
                                        sb.append("</div></body></html>");
                                        // The page is built in memory and loaded with an empty
                                        // base URL, so only the absolute image URLs are fetched.
                                        detailPicWebView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
                                    }

                                    //网络请求:获取商家详情
                                    initShopInfo(ms_shop_id);

                                } else {
                                    CommonUtil.showToast(SecKillProductDetailActivity.this, "网络异常");
                                }
                            } else {
                                //没有此商品信息
                                finish();
                                String msg = response.getString("result");
                                CommonUtil.showToast(SecKillProductDetailActivity.this, msg);
                            }
                        } catch (Exception e) {
                            // Any JSON error leaves the fields filled so far and skips the shop
                            // request.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        // On a transport failure the dialog is dismissed and the page stays open
                        // with its layout defaults.
                        CommonUtil.showToast(SecKillProductDetailActivity.this, "请求失败");
                    }
                });
            }
        }
    }

    /**
     * 获取商家信息
     *
     * @param ms_shop_id 商家ID
     */
    private void initShopInfo(long ms_shop_id) {
        // The guard checks productID although the request only uses ms_shop_id; it runs whenever a
        // product id is present.
        if (!"".equals(productID)) {
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            if (!CommonUtil.isNetworkAvailable(this)) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(this, "未连接网络, 请检查");
            } else {
                // The path is the shop id plus the user id; only a state of "0" with a non-empty
                // result updates anything, and other states are ignored silently.
                jsonObjectRequest.get(Constant.sShopDetailInfoUrl + ms_shop_id + "/" + sUserId,
                        new Ly_CallBackListener<JSONObject>() {
                    @Override
                    public void onSuccessResponse(JSONObject response) {
                        try {
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            if (response.getString("state").equals("0")) {
                                JSONObject object = (JSONObject) response.get("result");
                                if (object != null && object.length() > 0) {
                                    //获取店铺名称
                                    smsShopName = object.getString("name");
                                    //获取店铺头像
                                    String titleImg = object.getString("titleImg");
                                    //获取店铺所在的经纬度(准备后面跳转到地图导航上)
                                    x = object.getDouble("x");
                                    y = object.getDouble("y");
                                    shopAddress = object.getString("shopAddress");

                                    if (!"".equals(titleImg)) {
                                        // The logo URL arrives URL-encoded and is decoded as UTF-8
                                        // before Picasso loads it at the dp_80 dimension.
                                        titleImg = URLDecoder.decode(titleImg, "UTF-8");
                                        Picasso.with(SecKillProductDetailActivity.this).load(titleImg).placeholder(R.mipmap.tpjzsb_img_nor)
                                                .resizeDimen(R.dimen.dp_80, R.dimen.dp_80).into(mIvStorePic);
                                    } else {
                                        mIvStorePic.setImageResource(R.mipmap.tpjzsb_img_nor);
                                    }
                                    //获取店铺的电话号码(到时候要传到立即购买界面上显示)
                                    shopPhone = object.getString("shopPhone");

                                    mTvStoreName.setText(smsShopName);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        CommonUtil.showToast(SecKillProductDetailActivity.this, "请求失败");
                    }
                });
            }
        }
    }

    /**
     * 收藏该商品/取消收藏
     *
     * @param view
     */
    public void collectionProduct(View view) {
        // A login is required. Without one the login screen opens with request code 133, and
        // onActivityResult calls getshoucang when it returns OK with data.
        if (!"".equals(productID)) {
            if (!CommonUtil.isNetworkAvailable(this)) {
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
     * Adds or removes the favorite, depending on iCollected at the time of the call.
     */
    private void getshoucang() {
        if (!TextUtils.isEmpty(productID)) {
            final LoadingViewDialog loadingViewDialog = showNetWorkTips();
            Map<String, String> mParams = new HashMap<String, String>();
            String sCollectionProductUrl;
            // Adding sends the cached user id and backProductID to the add endpoint; removing
            // sends only collectionId to the delete endpoint.
            if (iCollected == 0) {//判断收藏的状态(默认是否收藏)
                //此时设置收藏需要传进去用户的ID和商品的ID
                mParams.put("ms_user_id", userLoginInfoCACHE.getUserId());
                mParams.put("ms_product_id", String.valueOf(backProductID));
                sCollectionProductUrl = Constant.sCollectionProductUrl;
            } else {
                mParams.put("id", String.valueOf(collectionId));
                sCollectionProductUrl = Constant.sDeleteProductUrl;
            }
            CustomRequest customRequest = new CustomRequest(this, Request.Method.POST, sCollectionProductUrl,
                    mParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        if (response.getString("state").equals("0")) {
                            //保存返回的收藏ID
                            collectionId = response.getString("result");
                            // The state and its icon flip only after the server confirms, so a
                            // failed request leaves the favorite display unchanged.
                            if (iCollected == 0) {//收藏设置完
                                iCollected = 1;
                                tv_shoucang.setText("已收藏");
                                mCollectionPic.setImageResource(R.mipmap.dp_shoucang_butt_sel);
                                CommonUtil.showToast(SecKillProductDetailActivity.this, "收藏成功");
                            } else {//取消收藏完
                                iCollected = 0;
                                tv_shoucang.setText("收藏");
                                mCollectionPic.setImageResource(R.mipmap.dp_shoucang_icon_nor);
                                CommonUtil.showToast(SecKillProductDetailActivity.this, "取消收藏");
                            }
                        } else {
                            String result = response.getString("result");
                            CommonUtil.showToast(SecKillProductDetailActivity.this, result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(SecKillProductDetailActivity.this, "请求失败");
                }
            });
            // The request is sent through the application-wide queue from ApplicationManage rather
            // than through jsonObjectRequest.
            ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }
    }

    /**
     * 查看更多
     *
     * @param view
     */
    public void moreEval(View view) {
        // product_mark_id is only set once the product response is parsed, so before that the tap
        // does nothing.
        if (!"".equals(product_mark_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("Product_Mark_Id", product_mark_id);
            readyGo(UserEvaluationActivity.class, bundle);
        }
    }

    //进入店铺
    public void enterStore(View view) {
        // Requires both ids, so the store can only be opened after the product response has set
        // product_mark_id and ms_shop_id.
        if (!"".equals(productID) && !"".equals(product_mark_id)) {
            if (!CommonUtil.isNetworkAvailable(this)) {
                CommonUtil.showToast(this, "网络未连接, 请检查");
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("ms_shop_id", ms_shop_id);
                readyGo(JoinStoreDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The login state is read on each click, so a login finished elsewhere takes effect
        // without reloading the page.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        switch (v.getId()) {
            case R.id.mLNowBuy://立即购买
                if (specsBeanList != null && specsBeanList.size() > 0) {
                    if (isLogin) {
                        doNowBuy();
                    } else {
                        // Request code 166 sends the user to login; onActivityResult calls
                        // doNowBuy after an OK result with data.
                        readyGoForResult(LoginActivity.class, 166);
                    }
                }
                break;
            case R.id.mRProductAttribute://商品属性
                // The spec row behaves the same as the buy button: specs are required, and then
                // login is required.
                if (specsBeanList != null && specsBeanList.size() > 0) {
                    if (isLogin) {
                        doNowBuy();
                    } else {
                        readyGoForResult(LoginActivity.class, 166);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the first banner image as the product picture, or an empty URL when there is none.
     */
    private void doNowBuy() {
        ProductSpecificationBean productSpecificationBean = new ProductSpecificationBean();
        productSpecificationBean.setSpecsBeanList(specsBeanList);
        productSpecificationBean.setProductPicUrl(logoUrlList.isEmpty() ? "" : logoUrlList.get(0));

        productSpecificationBean.setPrice(price);
        productSpecificationBean.setCoin(coin);
        productSpecificationBean.setFreeMoney(shipment);
        // The popup gets the remaining allowance buynums rather than the full limit_num.
        productSpecificationBean.setLimitnum(buynums);
        bottomPopupWindow.showProductDetailPopupWindow(productSpecificationBean);
    }

    //创建订单,进入支付界面
    @Override
    public void joinShopCar(JoinShopCarParamBean joinShopCarParamBean) {
        // A single-item order is built from the spec chosen in the popup, combined with shop and
        // product fields from the earlier responses.
        Bundle bundle = new Bundle();
        ArrayList<ChildrenParcelable> childrenParcelableArrayList = new ArrayList<>();
        ChildrenParcelable childrenParcelable = new ChildrenParcelable();

        childrenParcelable.setsProductMarkId(joinShopCarParamBean.getsProductMarkId());
        childrenParcelable.setsMsProductName(productName);
        childrenParcelable.setsProductImageUrl(joinShopCarParamBean.getsProductImg());

        childrenParcelable.setsPName(joinShopCarParamBean.getsPName());
        childrenParcelable.setdPrice(joinShopCarParamBean.getdSpPrice());
        childrenParcelable.setdCoin(joinShopCarParamBean.getdSpCoin());
        int count = joinShopCarParamBean.getiCount();
        childrenParcelable.setCount(count);
        // The flag 1 marks the item as a flash-sale item for the order screen.
        childrenParcelable.setIs_seckill(1);//是否为秒杀商品(1为秒杀商品)

        childrenParcelableArrayList.add(childrenParcelable);
        bundle.putLong("sMsShopId", ms_shop_id);
        bundle.putString("sMsShopName", ms_shop_name);
        bundle.putString("shopPhone", shopPhone);//获取店铺的电话号码
        bundle.putInt("isSpot",isSpot);
        bundle.putString("sDelivery", delivery);//配送方式
        bundle.putDouble("dShipment", shipment);//单个商品的运费
        // Totals are unit price times count; a spec price of 19.9 with count 2 gives 39.8.
        // Shipment is passed per item and is not multiplied.
        double dCountPrice = (joinShopCarParamBean.getdSpPrice()) * count;
        bundle.putDouble("CountPrice", dCountPrice);//金额总和
        double dCountCoin = (joinShopCarParamBean.getdSpCoin()) * count;
        bundle.putDouble("CountCoin", dCountCoin);
        bundle.putParcelableArrayList("ChildrenParcelableArrayList", childrenParcelableArrayList);
        readyGo(ConfirmSecKillProductOrderDetailActivity.class, bundle);
    }

    /**
     * 点击显示Dialog----导航查看商品所在的地址
     *
     * @param view
     */
    public void showStoreLocation(View view) {
        // shopAddress is only set by the shop response, so before it arrives, or when the shop has
        // no address, only a toast is shown.
        if (TextUtils.isEmpty(shopAddress)) {
            CommonUtil.showToast(this, "商家没有提供地址");
        } else {
            final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
            View dialogUI = getLayoutInflater().inflate(R.layout.show_store_location_dialog_layout, null);
            TextView mTvShowLocation = (TextView) dialogUI.findViewById(R.id.mTvShowLocation);
            mTvShowLocation.setText(shopAddress);
            // The map button closes the dialog before location starts, so the later jump to the
            // map comes with no dialog on screen.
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
            // The dialog layout is set with zero spacing on all four sides.
            mDialog.setView(dialogUI, 0, 0, 0, 0);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();

            // The size is set after show(). On a 1080 px screen params.width becomes 900,
            // setLayout asks for 720, and setAttributes then applies params last.
            int mWidth = getWindowManager().getDefaultDisplay().getWidth(); // 拿到屏幕宽度
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = mWidth - (mWidth / 6); // 宽度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            params.gravity = Gravity.CENTER;
            mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
            mDialog.getWindow().setAttributes(params);

        }
    }

    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Lets only the first location fix open the map screen; onStop sets it back to true so a later
     * visit can navigate again.
     */
    private boolean isFirst = true;

    /**
     * A new client is made on every call; the listener stops and releases it after the first
     * callback.
     */
    private void dLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(myListener);
        //启动定位
        TTDCommonUtil.setlocation(mLocationClient);
    }

    /**
     * 实现高德定位监听
     */
    public class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location or a latitude of exactly 0 is treated as a failure: the toast shows
            // and the client is released.
            if (amapLocation != null && amapLocation.getLatitude() != 0) {
                double getLatituded = amapLocation.getLatitude();
                double getLongituded = amapLocation.getLongitude();
                if (isFirst) {
                    isFirst = false;
                    Bundle bundle = new Bundle();
                    bundle.putDouble("getlatituded", getLatituded);
                    bundle.putDouble("getlongituded", getLongituded);
                    // x is passed as the destination longitude and y as the destination latitude,
                    // next to the device's own coordinates.
                    bundle.putDouble("elongitude", x);
                    bundle.putDouble("elatitude", y);
                    bundle.putString("toname", smsShopName);
                    readyGo(MapShowActivity.class, bundle);//跳转并传值(getlatituded,getlongituded,elongitude,elatitude,toname)
                }
                // The client is stopped and destroyed after the fix, so no further callbacks
                // arrive and the next dLocation starts fresh.
                if (null != mLocationClient) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    mLocationClient = null;
                }
            } else {
                CommonUtil.showToast(SecKillProductDetailActivity.this, "定位失败！");
                if (null != mLocationClient) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                    mLocationClient = null;
                }
            }
        }
    }

    /*
    * 页面不可见时重置跳转地图的标记
    */
    @Override
    protected void onStop() {
        // Resetting here means returning from the map screen allows another navigation.
        isFirst = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from updating views after the page is
        // destroyed.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 处理登录及分享界面返回的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. Code 133 resumes the favorite request, code 166 resumes
        // buying, and any OK result with data is also passed to the QQ SDK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 133 && data != null) {
                //网络请求:收藏商品
                getshoucang();
            }
            if (requestCode == 166 && data != null) {
                doNowBuy();
            }
            if (data != null) {
                // The QQ SDK matches the request code itself and reports share outcomes through
                // iuiListener.
                Tencent.onActivityResultData(requestCode, resultCode, data, iuiListener);
            }
        }
    }

    /**
     * Turns QQ share outcomes into cancelled, succeeded and failed toasts.
     */
    private class iuiListener implements IUiListener {
        @Override
        public void onCancel() {
            CommonUtil.showToast(SecKillProductDetailActivity.this, "分享取消");
        }

        @Override
        public void onComplete(Object arg0) {
            CommonUtil.showToast(SecKillProductDetailActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            CommonUtil.showToast(SecKillProductDetailActivity.this, "分享失败");
        }
    }

    /**
     * Ticks once per second to show the remaining time as hh:mm:ss, and on finishing moves
     * secondState one step forward.
     */
    public class MyCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end of the pre-start countdown the state becomes 1 and a new timer for
            // ongoneTime starts, replacing myCount so later cancels reach the live timer.
            if (secondState == 0) {
                myCount.cancel();
                secondState = 1;
                myCount = new MyCount(ongoneTime * 1000, 1000);
                myCount.start();
                mTvShowTxt.setText("距结束还剩 ");
                mRProductAttribute.setEnabled(true);
                mLNowBuy.setEnabled(true);
                mLNowBuy.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
                mTvNowBuy.setTextColor(Color.parseColor("#18253D"));
            } else if (secondState == 1) {
                myCount.cancel();
                secondState = 2;
                mTvShowTxt.setText("已秒完, 下次请早点哦");
                mTvShowSecondTime.setVisibility(View.GONE);
                mRProductAttribute.setEnabled(false);
                mLNowBuy.setEnabled(false);
                mLNowBuy.setBackgroundColor(Color.parseColor("#626262"));
                mTvNowBuy.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are split into hours, minutes and seconds, each padded to two digits.
            // 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s and shows as "01:02:05"; hours
            // are not capped at 24, so 100 hours shows as "100".
            long l = millisUntilFinished / 1000;
            String mhours, mmins, msecond;
            long mhour = l / (60 * 60);
            long mmin = (l / 60) % 60;
            long msecond1 = l % 60;
            if (mhour < 10) {
                mhours = "0" + mhour;
            } else {
                mhours = mhour + "";
            }
            if (mmin < 10) {
                mmins = "0" + mmin;
            } else {
                mmins = mmin + "";
            }
            if (msecond1 < 10) {
                msecond = "0" + msecond1;
            } else {
                msecond = msecond1 + "";
            }

            String strTime = mhours + ":" + mmins + ":" + msecond;
            mTvShowSecondTime.setText(String.valueOf(strTime));
        }
    }

}
