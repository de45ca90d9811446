/*
 * Shows one product's details. The product id and platform id come from the intent extras, and a
 * tap on another shop product in the grid replaces them. The detail request stores its result in
 * detailBean and posts message 0x65 to the handler. The handler runs upDataView, which fills the
 * views, loads the rule list, starts the review request and installs the scroll listener that
 * swaps the header bars. The buy button re-checks the product with the server before opening the
 * order or login screen. Phone, map and share actions check that detailBean is loaded before they
 * use it.
 */
package com.dradano.payHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ShareDialog;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.activity.ttdPay.ShowShopMapActivity;
import com.dradano.bc.callBacks.CouponBC;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.PayBC;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.payHome.adapter.CouponRuleAdapter;
import com.dradano.payHome.adapter.EvaluateDetailAdapter;
import com.dradano.payHome.adapter.ProductShopAdapter;
import com.dradano.payHome.bean.CouponDetailBean;
import com.dradano.payHome.bean.EvauateBean;
import com.dradano.payHome.bean.ProductShopBean;
import com.dradano.payHome.view.PayScrollView;
import com.dradano.payHome.view.RatingBarView;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.MyGridView;
import com.dradano.widget.XPermissionUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 产品详情
 *
 */

public class CouponDetailsActivity extends BaseActivity implements View.OnClickListener, ProductShopAdapter.IisPresent {

    public TextView product_name_tv;//名称
    public TextView product_money_tv;//钱数
    public TextView product_money_coin;//币
    public ImageView coupon_details_iv;//积分商品分享的图
    public TextView tV_ShopName;//店铺名字
    public TextView shopping;//购买
    public TextView adress;//地址
    //使用时间段
    public TextView useTime;
    public TextView noTime;
    public LinearLayout coupon_detail_ll;
    public TextView validTime;
    public TextView content_product_tv;
    public TextView sell_count_tv;


    public ImageView iShopPic;//图片
    public LinearLayout toolbal_sv;//sv布局
    public PayScrollView shop_deatil_sv;
    public RelativeLayout title_shop_detail_rl;//头部
    /**
     * Width in pixels from the display metrics, handed to ProductShopAdapter through setWidth when
     * the product grid is first built.
     */
    public int screenWidth;
    public LinearLayout shop_evaluate_ll;//评价布局
    public ImageView right_shop_detail_iv;//分享
    public TextView mSpecification_tv;//规格
    public LinearLayout photo_coupon_ll;//图片
    public CouponRuleAdapter couponRuleAdapter;
    public RecyclerView coupon_rule_rl;
    public TextView score_rationg_tv;
    public RatingBarView rationgbar_rv;
    public TextView appraise_all_tv;
    public TextView allAppire;
    public RecyclerView shop_evaluate_rv;//评价
    public EvaluateDetailAdapter evaluateDetailAdapter;
    public MyGridView shop_product_rv;//店铺产品
    public ProductShopAdapter productShopAdapter;
    public LinearLayout shop_name_ll;//店铺信息
    /**
     * Stays null until the detail request succeeds and parses. Click and location handlers test it
     * before use, while upDataView assumes it is set.
     */
    public CouponDetailBean detailBean;

    /**
     * These two ids start from the intent extras and are overwritten by setListBean. Every request
     * reads them at call time, so a switch changes all later requests.
     */
    public String idPlatform;
    public String idProduct;
    /**
     * Built in upDataView from the formatted price and coin, and sent as the share remark.
     */
    public String remark;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Read again from the login cache on each share click, never cached across clicks.
     */
    public boolean isLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screen width is measured before setView so it is already set when the product grid
        // callback builds its adapter. setView runs before getDetailData because setView is what
        // reads the ids from the intent.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupon_details);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        setView();
        getDetailData();
    }

    private void setView() {

        // These ids are read first because getBusinessData, called at the end of this method,
        // already sends idPlatform.
        idProduct = getIntent().getStringExtra("idProduct");
        idPlatform = getIntent().getStringExtra("idPlatform");
        shop_name_ll = (LinearLayout) $(R.id.shop_name_ll);
        iShopPic = $(R.id.iV_ShopPic);
        product_name_tv = $(R.id.product_name_tv);
        product_money_tv = $(R.id.product_money_tv);
        tV_ShopName = $(R.id.tV_ShopName);
        adress = $(R.id.tV_LocationAddress);
        product_money_coin = $(R.id.product_money_coin);
        useTime = $(R.id.use_time_product_tv);
        noTime = (TextView) $(R.id.canot_time_product_tv);
        coupon_detail_ll = $(R.id.coupon_detail_ll);
        validTime = $(R.id.valid_time_tv);
        sell_count_tv = $(R.id.sell_count_tv);
        content_product_tv = $(R.id.content_product_tv);
        shopping = (TextView) $(R.id.payment_shop_detail_rl);
        toolbal_sv = $(R.id.toolbal_sv);
        shop_deatil_sv = $(R.id.shop_deatil_sv);
        title_shop_detail_rl = $(R.id.title_shop_detail_rl);
        shop_evaluate_rv = $(R.id.shop_evaluate_rv);
        photo_coupon_ll = $(R.id.photo_coupon_ll);
        shop_evaluate_ll = $(R.id.shop_evaluate_ll);
        allAppire = $(R.id.check_all_evaluate_tv);
        appraise_all_tv = $(R.id.appraise_all_tv);
        rationgbar_rv = $(R.id.rationgbar_rv);
        shop_product_rv = $(R.id.shop_product_rv);
        coupon_details_iv = $(R.id.coupon_details_iv);
        right_shop_detail_iv = $(R.id.right_shop_detail_iv);
        coupon_rule_rl = $(R.id.coupon_rule_rl);
        score_rationg_tv = $(R.id.score_rationg_tv);
        mSpecification_tv = $(R.id.specification_tv);

        coupon_rule_rl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list starts with no data. upDataView fills it through setNewData once the detail
        // arrives.
        couponRuleAdapter = new CouponRuleAdapter(null);
        coupon_rule_rl.setAdapter(couponRuleAdapter);
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);

        // The rating bar only displays the score and takes no taps.
        rationgbar_rv.setClickable(false);
        $(R.id.rL_PhoneNum).setOnClickListener(this);
        $(R.id.back_shop_detail_iv).setOnClickListener(this);
        $(R.id.rL_LocationAddress).setOnClickListener(this);
        shopping.setOnClickListener(this);
        photo_coupon_ll.setOnClickListener(this);
        allAppire.setOnClickListener(this);
        $(R.id.check_all_evaluate_rl).setOnClickListener(this);
        right_shop_detail_iv.setOnClickListener(this);
        shop_name_ll.setOnClickListener(this);
        setNavTitle("产品详情");
        // With focus turned off, the nested lists do not take focus as they fill, which would
        // otherwise make the outer scroll view jump to them.
        shop_evaluate_rv.setFocusable(false);
        coupon_rule_rl.setFocusable(false);
        shop_product_rv.setFocusable(false);
        // setListBean repeats this same scroll after it switches to another product.
        shop_deatil_sv.smoothScrollTo(0, 20);
        getAppraise();

        // 加载商品
        getBusinessData();
    }

    /**
     * Only sets up the review list with an empty adapter. The request itself is in appraise, which
     * upDataView calls.
     */
    private void getAppraise() {
        shop_evaluate_rv.setLayoutManager(new LinearLayoutManager(this));
        evaluateDetailAdapter = new EvaluateDetailAdapter(null);
        shop_evaluate_rv.setAdapter(evaluateDetailAdapter);
    }


    /**
     * Asks for the reviews of this product on this platform, with the same fixed arguments each
     * time. The section is shown only for iRet "0" with a non-empty list. Any other reply, a parse
     * or other exception, or a network failure hides it.
     */
    private void appraise() {
        PayBC.getEvaluate(idPlatform, "0", 3, idProduct, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMapAppriaise = (HashMap) object;
                try {
                    if ("0".equals(hashMapAppriaise.get("iRet").toString())) { //返回状态

                        // The response map is written back to JSON with Gson and then parsed into
                        // the typed bean, so the bean fields follow the server's keys.
                        EvauateBean evauateBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMapAppriaise), EvauateBean.class);
                        double score = evauateBean.getdScore();
                        // The double score is narrowed to float for setStar and for the label, so
                        // a score of 4.5 shows as "4.5分".
                        float scores = (float) score;
                        rationgbar_rv.setStar(scores);
                        score_rationg_tv.setText(scores + "分");

                        appraise_all_tv.setText(evauateBean.getiTotal() + "条评价");
                        List<EvauateBean.ListBean> listBeans = evauateBean.getList();
                        // A null list throws here. The catch below hides the review section.
                        if (listBeans.size() > 0) {

                            shop_evaluate_ll.setVisibility(View.VISIBLE);
                            evaluateDetailAdapter.setFalg(true);
                            evaluateDetailAdapter.setNewData(listBeans);
                        } else {
                            shop_evaluate_ll.setVisibility(View.GONE);
                        }
                    } else {
                        shop_evaluate_ll.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    shop_evaluate_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(CouponDetailsActivity.this, err);
                shop_evaluate_ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests page 1, at 10 items per page, of the products of this platform's shop. The grid
     * adapter is created only on the first successful non-empty reply. Once it exists, later
     * replies, such as those triggered by setListBean, leave the grid as it is.
     */
    private void getBusinessData() {
        PayBC.ProductBusiness(1, 10, idPlatform, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                if ("0".equals(hashMap.get("iRet").toString())) {
                    ProductShopBean productShopBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap), ProductShopBean.class);
                    List<ProductShopBean.ListBean> listBeen = productShopBean.getList();
                    // A null or empty list shows a toast and returns before any adapter is made,
                    // so the grid keeps its current state.
                    if (listBeen != null && listBeen.size() > 0) {
                    } else {
                        CommonUtil.showToast(CouponDetailsActivity.this, "没有数据");
                        return;
                    }
                    if (productShopAdapter == null) {
                        shop_product_rv.setVisibility(View.VISIBLE);
                        productShopAdapter = new ProductShopAdapter(CouponDetailsActivity.this, listBeen, CouponDetailsActivity.this);
                        productShopAdapter.setWidth(screenWidth);
                        shop_product_rv.setAdapter(productShopAdapter);
                    }
                } else {
                    // When iRet is not "0", the server's own sMsg text is what the user sees.
                    CommonUtil.showToast(CouponDetailsActivity.this, hashMap.get("sMsg").toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(CouponDetailsActivity.this, "网络请求错误");
            }
        });
    }

    /**
     * The handler is created with the activity, so it runs on the main thread whatever thread the
     * detail callback uses. Only message 0x65 is acted on, and only getDetailData sends it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x65) {
                upDataView();
            }
        }
    };

    /**
     * Must run only after detailBean is set, which the message flow guarantees. Each call also
     * starts a fresh review request and replaces the scroll listener.
     */
    final void upDataView() {
        String sTitle = detailBean.getName();
        String sPicUrl = detailBean.getPicLink();

        product_name_tv.setText(sTitle + "");
        // Price and coin go through the same formatter with the same first argument. Both
        // formatted strings are reused in the remark below.
        String sPrice = CommonUtil.sPriceOrCoin(2, detailBean.getPrice());
        String sCoin = CommonUtil.sPriceOrCoin(2, detailBean.getCoin());
        product_money_tv.setText("¥" + sPrice);
        product_money_coin.setText(sCoin + "");
        String specification = detailBean.getSpecification();
        if (!TextUtils.isEmpty(specification)) {
            mSpecification_tv.setVisibility(View.VISIBLE);
            mSpecification_tv.setText("规格:" + specification);
        } else {
            mSpecification_tv.setVisibility(View.GONE);
        }
        // A coinType of 1 selects purple colours, the purple icon and the "专属积分" wording. Every
        // other value falls to the red styling and plain "积分".
        int coinType = detailBean.getCoinType();
        if (coinType == 1) {
            product_money_tv.setTextColor(ContextCompat.getColor(CouponDetailsActivity.this, R.color.c5400B6));
            product_money_coin.setTextColor(ContextCompat.getColor(CouponDetailsActivity.this, R.color.c5400B6));
            coupon_details_iv.setImageResource(R.mipmap.gouwukazs_purple);
            // For example, with sPrice "10.00" and sCoin "5.00" the remark becomes
            // "售价¥10.00+专属积分5.00".
            remark = "售价¥" + sPrice + "+专属积分" + sCoin;
        } else {

            product_money_tv.setTextColor(ContextCompat.getColor(CouponDetailsActivity.this, R.color.mall_red_bg));
            product_money_coin.setTextColor(ContextCompat.getColor(CouponDetailsActivity.this, R.color.mall_red_bg));
            coupon_details_iv.setImageResource(R.mipmap.gouwuka_red);
            remark = "售价¥" + sPrice + "+积分" + sCoin;
        }
        tV_ShopName.setText(detailBean.getShopName() + "");
        adress.setText(detailBean.getAddress() + "");
        useTime.setText(detailBean.getUtime() + "");
        // coupon_detail_ll wraps the "cannot use" time row, so the whole row is hidden when that
        // text is empty or null.
        if (!TextUtils.isEmpty(detailBean.getCanot())) {
            coupon_detail_ll.setVisibility(View.VISIBLE);
            noTime.setText(detailBean.getCanot() + "");
        } else {
            coupon_detail_ll.setVisibility(View.GONE);
        }

        validTime.setText("至" + detailBean.getExpireTime() + "");
        content_product_tv.setText(detailBean.getContent() + "");
        sell_count_tv.setText("销量" + detailBean.getSellCount());
        android.view.ViewGroup.LayoutParams layoutParams = iShopPic.getLayoutParams();
        // Setting the height to wrap content lets the image row take the height of the loaded
        // picture instead of a fixed size. The scroll listener below measures that height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // An empty or null link falls back to the bundled shop avatar instead of a network load.
        if (!TextUtils.isEmpty(sPicUrl)) {
            BaseUtil.PicassoLoad(this, sPicUrl, iShopPic);
        } else {
            iShopPic.setImageResource(R.mipmap.shopavatar);
        }
        couponRuleAdapter.setNewData(detailBean.getLaw());
        // Reviews are fetched only after the detail arrives, so each detail load, including those
        // from setListBean, refreshes them.
        appraise();
        shop_deatil_sv.setOnScrollChangedListeners(new PayScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Past the image height the title bar hides and the toolbar shows, and above it
                // the reverse happens. At exactly the image height neither branch runs. For
                // example, with a 600px image, t=700 shows the toolbar, t=600 leaves the bars as
                // they are, and t=500 shows the title bar.
                if (t > iShopPic.getHeight()) {
                    title_shop_detail_rl.setVisibility(View.GONE);
                    toolbal_sv.setVisibility(View.VISIBLE);
                } else if (t < iShopPic.getHeight()) {

                    title_shop_detail_rl.setVisibility(View.VISIBLE);
                    toolbal_sv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * This endpoint reports its status under "state" and its payload under "result", unlike the
     * "iRet" key of the other endpoints. A non-zero state closes the screen. A parse failure or
     * network error only shows a toast, so the views stay unfilled and detailBean stays as it was.
     */
    private void getDetailData() {

        CouponBC.getProductDetail(idProduct + "", new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                String state = hashMap.get("state").toString();
                if (state.equals("0")) {
                    String json = hashMap.get("result").toString();
                    try {
                        detailBean = OtherUtils.getGson().fromJson(json, CouponDetailBean.class);
                        // The view update is posted instead of called directly so that it happens
                        // on the main thread.
                        handler.sendEmptyMessage(0x65);
                    } catch (Exception e) {
                        CommonUtil.showToast(CouponDetailsActivity.this, "解析错误");
                    }
                } else {
                    // The toast still shows after finish because the activity context stays valid
                    // until it is destroyed.
                    finish();
                    CommonUtil.showToast(CouponDetailsActivity.this, "产品不存在");
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(CouponDetailsActivity.this, err);
            }
        });
    }

    /**
     * Asks the server whether the product can still be bought before ordering. Both callbacks
     * re-enable the buy button that onClick disabled. On state "0" a logged-in user goes to the
     * order screen with detailBean attached, and any other user goes to login with request code
     * 10001. Other states show the server's msg.
     */
    private void judpePastdue() {
        CouponBC.getPastDetail(idProduct, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                shopping.setClickable(true);
                HashMap hashMap = (HashMap) object;
                String state = hashMap.get("state").toString();
                if (state.equals("0")) {
                    boolean a = userLoginInfoCACHE.getIsLogin();
                    if (a) {
                        Intent intentOrder = new Intent(CouponDetailsActivity.this, CreateOrderActivity.class);
                        intentOrder.putExtra("detailbean", detailBean);
                        startActivity(intentOrder);
                    } else {
                        readyGoForResult(LoginRegActivity.class, 10001);
                    }
                } else {
                    CommonUtil.showToast(CouponDetailsActivity.this, hashMap.get("msg").toString());
                }
            }

            @Override
            public void RequestFail(String err) {
                shopping.setClickable(true);
                CommonUtil.showToast(CouponDetailsActivity.this, err + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The review row and its text both open the same review list with the same two extras.
        switch (v.getId()) {
            case R.id.back_shop_detail_iv:
                finish();
                break;
            case R.id.shop_name_ll:
                Bundle bundle2 = new Bundle();
                bundle2.putString("sPrimaryKey", idPlatform);
                readyGo(NearbyShopDetailActivity.class, bundle2);
                break;
            case R.id.check_all_evaluate_rl:
                Bundle bun = new Bundle();
                bun.putString("idPlatformss", idPlatform);
                bun.putString("idProduct", idProduct);
                readyGo(CouponEvaluateActivity.class, bun);
                break;
            case R.id.check_all_evaluate_tv:
                Bundle bundle = new Bundle();
                bundle.putString("idPlatformss", idPlatform);
                bundle.putString("idProduct", idProduct);
                readyGo(CouponEvaluateActivity.class, bundle);
                break;
            case R.id.photo_coupon_ll:
                // The picture screen receives the whole detail bean, so it cannot open before the
                // detail has loaded.
                if (detailBean != null) {
                    Intent intent = new Intent(this, PictureDetailsActivity.class);
                    intent.putExtra("szdetailbean", detailBean);
                    startActivity(intent);
                } else {
                    CommonUtil.showToast(this, "没有图片");

                }
                break;
            case R.id.rL_PhoneNum:
                // The first argument tells the permission callback which action to take: 2 places
                // the call and 1 starts the location fix.
                setRequestPermission(2, Constant.pPHONE);
                break;
            case R.id.rL_LocationAddress:
                setRequestPermission(1, Constant.pLOCATION);
                break;
            case R.id.payment_shop_detail_rl:
                //立即购买,防止重复点击
                shopping.setClickable(false);
                judpePastdue();
                break;
            case R.id.right_shop_detail_iv:
                // Sharing requires login because the share link carries the user's id and the
                // value from getPTH.
                isLogin = userLoginInfoCACHE.getIsLogin();
                if (isLogin) {
                    if (detailBean != null) { //控制空
                        share();
                    } else {
                        CommonUtil.showToast(this, "分享数据错误");
                    }
                } else {
                    readyGo(LoginRegActivity.class);
                }
                break;
        }
    }

    /**
     * Both permission kinds use request code 8. When granted, type 1 starts the location fix and
     * type 2 dials the shop phone if the detail has loaded. When denied, a dialog names what was
     * refused, and its intent is launched with result code 123 for location or 124 for phone.
     */
    private void setRequestPermission(final int type, String[] permission) {
        XPermissionUtils.requestPermissions(CouponDetailsActivity.this, 8, permission, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (type == 1) { //地图定位
                    dLocation();
                } else if (type == 2) {
                    if (detailBean != null) {
                        OtherUtils.callPhone(detailBean.getShopPhone(), getLayoutInflater(), CouponDetailsActivity.this, getWindowManager());//拨打电话
                    }
                }
            }

            @Override
            public void onPermissionDenied() {
                // The text stays empty for any type other than 1 or 2, but only those two values
                // are passed.
                String shuoming = "";
                if (type == 1) {
                    shuoming = "您的位置";

                } else if (type == 2) {
                    shuoming = "电话";
                }
                DialogUtil.showAlertDialog(CouponDetailsActivity.this, shuoming, new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        if (type == 1) {
                            startActivityForResult(intent, 123);
                        } else if (type == 2) {
                            startActivityForResult(intent, 124);
                        }
                    }
                });
            }
        });
    }

    /**
     * 导航地图
     */
    public AMapLocationClient mLocationClient;

    /**
     * The previous client, if any, is destroyed before it is replaced, so only the latest one
     * reports to the listener.
     */
    private void dLocation() {
        // A new client is made on every granted request. Each one is stopped and released in the
        // listener after its first result.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(aMapLocationListener);
        TTDCommonUtil.setlocation(mLocationClient);
    }

    /**
     * A null result or a latitude of exactly 0 counts as a failed fix. On success the map screen
     * opens with both the user's and the shop's coordinates, but only if the detail has loaded. In
     * every case the client is stopped and destroyed after its first callback.
     */
    public AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getLatitude() != 0) {
                double getLatitude = aMapLocation.getLatitude();
                double getLongitude = aMapLocation.getLongitude();
                Bundle bundle = new Bundle();
                bundle.putDouble("getLatitude", getLatitude);//自己的纬度
                bundle.putDouble("getLongitude", getLongitude);//自己的经度
                if (detailBean != null) {
                    bundle.putDouble("latitude", detailBean.getGpsLat());
                    bundle.putDouble("longitude", detailBean.getGpsLon());
                    bundle.putString("ShopName", detailBean.getShopName());
                    readyGo(ShowShopMapActivity.class, bundle);
                }
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
            } else {
                CommonUtil.showToast(CouponDetailsActivity.this, "定位失败");
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
            }
        }
    };


    /**
     * 分享
     */
    private void share() {
        // The share link's query string is built from the login user id, the getPTH value, the
        // product id and the platform id. The shared card takes its title, image, price and coin
        // from detailBean, so the caller must make sure detailBean is non-null.
        final String refuserid = userLoginInfoCACHE.getUserId();
        final String lrefereeId = userLoginInfoCACHE.getPTH();
        String newUrl = "http://register.shop.example:8080/appbs/couponDetail/couponDetail.html?refuserid="
                + refuserid + "&lrefereeId=" + lrefereeId + "&productId=" + idProduct + "&platformId=" + idPlatform;
        ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
        toShareInfosBean.setsType(7);
        toShareInfosBean.setIdProduct(idProduct);
        toShareInfosBean.setIdPlatform(idPlatform);
        toShareInfosBean.setsTitle(detailBean.getName());
        toShareInfosBean.setsImage(detailBean.getPicLink());
        toShareInfosBean.setProductCoins("" + detailBean.getCoin());// 产品币
        toShareInfosBean.setProductMoney("" + detailBean.getPrice());
        toShareInfosBean.setProductWalfe("");
        // The same coin value fills both the product-coin and the sent-coin fields.
        toShareInfosBean.setsSendCoins(detailBean.getCoin() + "");// 赠送币

        toShareInfosBean.setsRemark(remark);
        // The dialog reports its outcome through iUiListener.
        new ShareDialog(this, iUiListener, newUrl, toShareInfosBean);
    }

    /**
     * Turns each share outcome (complete, error or cancel) into a toast and takes no other action.
     */
    public IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            CommonUtil.showToast(CouponDetailsActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            CommonUtil.showToast(CouponDetailsActivity.this, "分享失败");
        }

        @Override
        public void onCancel() {
            CommonUtil.showToast(CouponDetailsActivity.this, "分享取消");
        }
    };

    @Override
    protected void onDestroy() {
        // Releases a client that is still held if the screen closes before the listener has
        // released it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void setListBean(String mIdPlatform, String idProudctS) {
        idPlatform = mIdPlatform;
        idProduct = idProudctS;
        getDetailData();
        getBusinessData();
        shop_deatil_sv.smoothScrollTo(0, 20);
    }
}
