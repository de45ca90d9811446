/*
 * Shows one shop's detail screen and lets the user pay, share, call, open a map route, view photos
 * and evaluations, or edit the shop they own. The shop key comes from the launching intent.
 * initData then starts three requests: shop detail, the first evaluations, and the first product
 * page. Their callbacks fill the views and store fields such as name, phone, coordinates and photo
 * JSON. Click handlers read those fields later, so a tap that lands before the detail response
 * sees null or zero values. Products are paged by pulling the footer, with ipage tracking the page
 * and being rolled back when a fetch fails.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ShareDialog;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.PayBC;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.individual.activity.ManageAllianceActivity;
import com.dradano.payHome.activity.EvaluateDetailActivity;
import com.dradano.payHome.adapter.DiscountsAdapter;
import com.dradano.payHome.adapter.EvaluateDetailAdapter;
import com.dradano.payHome.adapter.ProductShopAdapter;
import com.dradano.payHome.bean.EvauateBean;
import com.dradano.payHome.bean.ProductShopBean;
import com.dradano.payHome.bean.ShopDetailBean;
import com.dradano.payHome.view.ListViewForScrollView;
import com.dradano.payHome.view.PayScrollView;
import com.dradano.payHome.view.RatingBarView;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.PullToRefreshView;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.widget.BannerLayout;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.MyGridView;
import com.dradano.widget.ShowMultiImageDialog;
import com.dradano.widget.XPermissionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles clicks for every wired view and pages products through the footer-refresh callback. It
 * also implements the product adapter's callback interface.
 */
public class NearbyShopDetailActivity extends BaseActivity implements
        View.OnClickListener,
        PullToRefreshView.OnFooterRefreshListener,
        ProductShopAdapter.IisPresent {
    public TextView tV_NavTitle;
    public TextView tV_ShopName;
    public TextView tV_PlatformNo;
    public TextView tV_ProductName;
    public TextView tV_RunTime;
    public TextView tV_IsAddress;
    public TextView tV_LocationAddress;
    public ImageView park_nearby_shop_iv;
    public ImageView wifi_nearby_shop_iv;
    public ImageView delivery_nearby_shop_iv;
    public TextView park_nearby_shop_tv;
    public TextView wifi_nearby_shop_tv;
    public TextView delivery_nearby_shop_tv;
    public ImageView iV_ShopPic;
    public ImageButton iB_ShareIcon;
    public String sShopName;
    public String sPhoneNum;
    public String sShopAddress;
    /**
     * Shop key read from the "sPrimaryKey" extra, defaulting to an empty string. It is the id sent
     * with every request here and is shown as the platform number. It is also handed to the edit,
     * evaluation, payment and share flows.
     */
    public String sQrCodeID;
    public String sShopFrontPhoto;
    /**
     * JSON text of the inner-photo list, built with Gson in the detail callback. It stays null
     * until that callback succeeds, and it is the only photo data the photo screen receives.
     */
    public String sDetailedPhotoArray;
    /**
     * String form of the ticket scale from the detail response. It is used both for the coin text
     * and as the share bean's send-coins value.
     */
    public String giftGoldScale;
    public RelativeLayout more_detail_info_rl;
    public LinearLayout shop_detail_info_il;
    public ImageView spread_shop_detall_iv;
    public TextView spread_shop_detall_tv;
    public ImageView right_shop_detail_iv;
    public ImageView back_shop_detail_iv;
    public RatingBarView rationgbar_rv;
    public Activity mContext;
    public TextView evaluate_shop_detail_tv;
    public RecyclerView shop_evaluate_rv;
    public MyGridView shop_product_rv;
    public ProductShopAdapter productShopAdapter;
    public RelativeLayout discount_rl;
    public TextView payment;
    public PayScrollView shop_deatil_sv;
    public RelativeLayout title_shop_detail_rl;
    public LinearLayout toolbal_sv;
    /**
     * Shop score from the detail response, cast to float. It drives the star bar and is passed on
     * to the evaluation detail screen.
     */
    public float istar;
    public String coin;
    public LinearLayout shop_evaluate_ll;
    public PullToRefreshView pull_refresh_view;
    public TextView check_all_evaluate_tv;
    public String sType;
    public ImageView compile_shop;
    public ImageView back;
    public ListViewForScrollView list_dic;
    public DiscountsAdapter discountsAdapter;
    public String sMainProduct;
    public String sMainTime;
    public String sTitleImg;
    public int screenWidth;
    public ImageView compile_shop_iv;
    /**
     * Image URL from the "img" extra, read without a default so it may be null. It is only used as
     * the fallback picture when the shop has no photos.
     */
    public String mUrl;
    /**
     * Product page number, starting at 1. Each footer pull adds one before fetching, and a failed
     * fetch takes it back so the same page is asked for again.
     */
    public int ipage = 1;

    /**
     * All products loaded so far, across pages. The same list object is given to the adapter and
     * then re-set on it, so appending here grows the grid.
     */
    public List<ProductShopBean.ListBean> listCount = new ArrayList<>();
    /**
     * Whether the extra-detail panel is expanded. Each tap on more_detail_info_rl flips it and
     * swaps the arrow icon and label.
     */
    public boolean falgShow = false;
    /**
     * Toggle for the discount list: true while list_dic is visible, false after the next tap hides
     * it.
     */
    public boolean is = false;
    public List<String> list = new ArrayList<>();
    public AMapLocationClient mLocationClient;
    /**
     * Shop coordinates from the detail response; getLatitude and getLongitude below hold the
     * device fix. The map screen receives both pairs.
     */
    public double latitude;
    public double longitude;
    public double getLatitude;
    public double getLongitude;
    public EvaluateDetailAdapter evaluateDetailAdapter;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Front photos first, then inner photos. Both the banner and the full-screen viewer use this
     * one list, so a banner position indexes the same image in the viewer.
     */
    public ArrayList<String> mDisplayImageList;
    public BannerLayout mBannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_shop_detail);
        mContext = this;
        // Screen width is measured before any request starts, because the product adapter is sized
        // with it when the first page arrives.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        mDisplayImageList = new ArrayList<>();

        // Order matters: initUI reads sQrCodeID and finds the views that initData's requests and
        // callbacks use, and listener wires clicks last.
        initUI();
        initData();
        listener();
    }

    private void initUI() {
        tV_ShopName = $(R.id.tV_ShopName);
        tV_PlatformNo = $(R.id.tV_PlatformNo);
        tV_ProductName = $(R.id.tV_ProductName);
        tV_RunTime = $(R.id.tV_RunTime);
        tV_IsAddress = $(R.id.tV_IsAddress);
        tV_LocationAddress = $(R.id.tV_LocationAddress);
        iV_ShopPic = $(R.id.iV_ShopPic);
        rationgbar_rv = $(R.id.rationgbar_rv);
        evaluate_shop_detail_tv = $(R.id.evaluate_shop_detail_tv);
        more_detail_info_rl = $(R.id.more_detail_info_rl);
        shop_detail_info_il = $(R.id.shop_detail_info_il);
        spread_shop_detall_iv = $(R.id.spread_shop_detall_iv);
        spread_shop_detall_tv = $(R.id.spread_shop_detall_tv);
        right_shop_detail_iv = $(R.id.right_shop_detail_iv);
        back_shop_detail_iv = $(R.id.back_shop_detail_iv);
        check_all_evaluate_tv = $(R.id.check_all_evaluate_tv);
        shop_evaluate_rv = $(R.id.shop_evaluate_rv);
        shop_product_rv = $(R.id.shop_product_rv);
        payment = $(R.id.payment_shop_detail_rl);
        shop_deatil_sv = $(R.id.shop_deatil_sv);
        title_shop_detail_rl = $(R.id.title_shop_detail_rl);
        toolbal_sv = $(R.id.toolbal_sv);
        iB_ShareIcon = $(R.id.iB_ShareIcon);
        shop_evaluate_ll = $(R.id.shop_evaluate_ll);
        pull_refresh_view = $(R.id.pull_refresh_view);
        discount_rl = $(R.id.discount_rl);
        back = $(R.id.back_shop_iv);
        list_dic = $(R.id.list_dic);
        mBannerLayout = $(R.id.banner);

        back.setOnClickListener(this);
        discount_rl.setOnClickListener(this);

        shop_product_rv.setVisibility(View.GONE);
        // The caller must supply extras, since the bundle is dereferenced directly.
        Bundle bundle = getIntent().getExtras();
        sQrCodeID = bundle.getString("sPrimaryKey", "");
        sType = bundle.getString("type", "");
        mUrl = bundle.getString("img");

        rationgbar_rv.setClickable(false);
        tV_NavTitle = (TextView) $(R.id.tV_NavTitle);
        tV_NavTitle.setText("店铺详情");
        iB_ShareIcon.setVisibility(View.VISIBLE);

        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        pull_refresh_view.setOnFooterRefreshListener(this);
        compile_shop_iv = (ImageView) $(R.id.compile_shop_iv);
        compile_shop = (ImageView) $(R.id.compile_shop);
        compile_shop_iv.setOnClickListener(this);
        compile_shop.setOnClickListener(this);
        // Header refresh is disabled below, so this view only pages products through its footer.
        pull_refresh_view.setLastUpdated(new Date().toLocaleString());
        pull_refresh_view.isNeedHeaderRefresh = false;

        // Swaps the top bars around the banner height. For example, with a 400 px banner a scroll
        // offset of 401 shows toolbal_sv and 399 shows the title bar. At exactly 400 neither
        // branch runs, so whichever bar is showing stays.
        shop_deatil_sv.setOnScrollChangedListeners(new PayScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                if (t > mBannerLayout.getHeight()) {
                    title_shop_detail_rl.setVisibility(View.GONE);
                    toolbal_sv.setVisibility(View.VISIBLE);
                } else if (t < mBannerLayout.getHeight()) {
                    toolbal_sv.setVisibility(View.GONE);
                    title_shop_detail_rl.setVisibility(View.VISIBLE);
                }
            }
        });

        mBannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position is used as the start index into mDisplayImageList, the same
                // list the banner was built from.
                ShowMultiImageDialog dialog = ShowMultiImageDialog.newInstance(
                        mDisplayImageList, position);

                dialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Each of the park, wifi and delivery flags turns its icon and text to the selected style only
     * when it equals 1. Any other value, including 0, gets the normal grey style. The views are
     * looked up again on every call.
     */
    private void initUiType(ShopDetailBean.EntityBean shopDetailBean) {
        park_nearby_shop_iv = (ImageView) $(R.id.park_nearby_shop_iv);
        wifi_nearby_shop_iv = (ImageView) $(R.id.wifi_nearby_shop_iv);
        delivery_nearby_shop_iv = (ImageView) $(R.id.delivery_nearby_shop_iv);
        park_nearby_shop_tv = (TextView) $(R.id.park_nearby_shop_tv);
        wifi_nearby_shop_tv = (TextView) $(R.id.wifi_nearby_shop_tv);
        delivery_nearby_shop_tv = (TextView) $(R.id.delivery_nearby_shop_tv);
        if (shopDetailBean.getIPark() == 1) {
            park_nearby_shop_iv.setImageResource(R.mipmap.lmsj_mftc_icon_sel_park);
            park_nearby_shop_tv.setTextColor(getResources().getColor((R.color.mall_red_bg)));
        } else {
            park_nearby_shop_iv.setImageResource(R.mipmap.lmsj_mftc_icon_nor_park);
            park_nearby_shop_tv.setTextColor(getResources().getColor((R.color.shop_9E9E9E)));
        }
        if (shopDetailBean.getIWifi() == 1) {
            wifi_nearby_shop_iv.setImageResource(R.mipmap.lmsj_wifi_icon_sel);
            wifi_nearby_shop_tv.setTextColor(getResources().getColor((R.color.mall_red_bg)));
        } else {
            wifi_nearby_shop_iv.setImageResource(R.mipmap.lmsj_wifi_icon_nor_xhdpi);
            wifi_nearby_shop_tv.setTextColor(getResources().getColor((R.color.shop_9E9E9E)));
        }

        if (shopDetailBean.getIDelivery() == 1) {
            delivery_nearby_shop_iv.setImageResource(R.mipmap.mfsh_sel_delivery);
            delivery_nearby_shop_tv.setTextColor(getResources().getColor((R.color.mall_red_bg)));
        } else {
            delivery_nearby_shop_iv.setImageResource(R.mipmap.lmsj_mfsh_icon_nor_logistics);
            delivery_nearby_shop_tv.setTextColor(getResources().getColor((R.color.shop_9E9E9E)));
        }

    }

    private void initData() {
        // Created with no data; the evaluation callback fills it. The list is later hidden
        // entirely when there is nothing to show.
        evaluateDetailAdapter = new EvaluateDetailAdapter(null);
        shop_evaluate_rv.setLayoutManager(new LinearLayoutManager(mContext));
        shop_evaluate_rv.setHasFixedSize(true);
        shop_evaluate_rv.setAdapter(evaluateDetailAdapter);
        // Nested scrolling is off so the evaluation list moves with the outer PayScrollView
        // instead of scrolling on its own.
        shop_evaluate_rv.setNestedScrollingEnabled(false);
        // The dialog may be null, so every dismiss below checks for that first.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        // When offline this returns early, so neither the evaluation request nor the first product
        // request runs at all.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        PayCallBack.shop_Detail(sQrCodeID, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    // The dialog is dismissed before any parsing, so an exception in the block
                    // below cannot leave it on screen.
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }

                    // The response arrives as a map carrying "iRet". The map is turned back into
                    // JSON and parsed with Gson into the typed bean.
                    HashMap map = (HashMap) object;
                    String sRetCode = map.get("iRet").toString();
                    if ("0".equals(sRetCode)) {//获取数据成功
                        ShopDetailBean shopDetailBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(map), ShopDetailBean.class);
                        ShopDetailBean.EntityBean list = shopDetailBean.getEntity();

                        List<String> shopFrontPhotos = list.getSAdvLink();
                        // Photos are appended, not replaced. This relies on the detail request
                        // running only once per activity.
                        if (shopFrontPhotos != null && shopFrontPhotos.size() > 0) {
                            mDisplayImageList.addAll(shopFrontPhotos);
                        }

                        List<String> shopInnerPhoto = list.getSInerPhoto();
                        if (shopInnerPhoto != null && shopInnerPhoto.size() > 0) {
                            mDisplayImageList.addAll(shopInnerPhoto);
                        }

                        // With no photos at all, the banner is hidden and a single picture is
                        // shown from mUrl, or a default image when mUrl is empty.
                        if (mDisplayImageList.size() == 0) {
                            mBannerLayout.setVisibility(View.GONE);

                            if (!TextUtils.isEmpty(mUrl)) {
                                // A URL that already carries the 700x700 resize query is loaded
                                // unchanged. Any other URL gets the 530x380 resize query appended;
                                // for example, ".../a.jpg" becomes
                                // ".../a.jpg?x-oss-process=image/resize,m_fixed,h_380,w_530,limit_0".
                                if (mUrl.contains("?x-oss-process=image/resize,m_fixed,h_700,w_700,limit_0")) {
                                    BaseUtil.PicassoLoad(mContext, mUrl, iV_ShopPic);
                                } else {
                                    BaseUtil.PicassoLoad(mContext, mUrl + "?x-oss-process=image/resize,m_fixed,h_380,w_530,limit_0", iV_ShopPic);
                                }
                            } else {
                                iV_ShopPic.setImageResource(R.mipmap.lmsj_morentu_img_nor);
                            }

                        } else {
                            mBannerLayout.setViewUrls(mDisplayImageList);
                        }

                        // Both edit icons appear only when the logged-in user's id equals the shop
                        // owner's id.
                        if (userLoginInfoCACHE.getUserId().equals(list.getLUserId())) {
                            compile_shop_iv.setVisibility(View.VISIBLE);
                            compile_shop.setVisibility(View.VISIBLE);
                        } else {
                            compile_shop_iv.setVisibility(View.GONE);
                            compile_shop.setVisibility(View.GONE);
                        }
                        // Saved for the location listener, which sends them to the map screen next
                        // to the device's own fix.
                        latitude = list.getDGpsLat();
                        longitude = list.getDGpsLon();
                        initUiType(list);
                        istar = (float) list.getIScore();
                        rationgbar_rv.setStar(istar);
                        //获得评分
                        evaluate_shop_detail_tv.setText(list.getIScore() + "");
                        // For example, a scale of 5 gives giftGoldScale "5" and a coin text
                        // containing "5%". Both are reused by share().
                        giftGoldScale = list.getITicketScale() + "";
                        coin = "消费送" + giftGoldScale + "%积分";
                        sShopName = list.getSShopName();
                        tV_ShopName.setText(sShopName);
                        // Shows the key from the intent, not a value from the response.
                        tV_PlatformNo.setText(sQrCodeID);
                        sMainProduct = list.getSBusiness();
                        if (TextUtils.isEmpty(sMainProduct)) {
                            tV_ProductName.setText("无信息");
                        } else {
                            tV_ProductName.setText(sMainProduct);
                        }
                        sMainTime = list.getSHours();
                        if (TextUtils.isEmpty(sMainTime)) {
                            tV_RunTime.setText("无信息");
                        } else {
                            tV_RunTime.setText(sMainTime);
                        }

                        // The points value is compared as text. "0" shows the negative label, and
                        // any other value, such as 10, shows the positive one.
                        String sMoneyExchange = list.getIAwardingPoints() + "";
                        if ("0".equals(sMoneyExchange)) {
                            tV_IsAddress.setText("否");
                        } else {
                            tV_IsAddress.setText("是");
                        }
                        sShopAddress = list.getSAddress();
                        tV_LocationAddress.setText(sShopAddress);
                        sPhoneNum = list.getSSevvicePhone();
                        sShopFrontPhoto = list.getSShopFrontPhoto();
                        // Stored for the btn_Pic branch, which forwards it unchanged to the photo
                        // screen.
                        sDetailedPhotoArray = OtherUtils.getGson().toJson(shopInnerPhoto);
                    } else {//获取数据失败
                        // A non-zero code closes the screen after the toast, so the other
                        // callbacks may still arrive for a finishing activity.
                        CommonUtil.showToast(mContext, "店铺不存在");
                        finish();
                    }
                } catch (Exception e) {
                    // A parse failure is only logged. Views already set before the failing call
                    // keep their values, and the rest stay empty.
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                // A transport failure only shows the error; unlike a non-zero code, the screen
                // stays open.
                CommonUtil.showToast(mContext, err);
            }
        });

        //查询评分和评价
        PayBC.getEvaluate(sQrCodeID, "0", 2, "0", new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                String sResultCode = hashMap.get("iRet").toString();
                if ("0".equals(sResultCode)) {
                    EvauateBean evauate = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap), EvauateBean.class);
                    List<EvauateBean.ListBean> listBean = evauate.getList();
                    // A non-zero code or an empty list hides the whole evaluation section. The
                    // adapter flag is set true here and set false again when "check all" is
                    // tapped.
                    if (listBean.size() > 0) {
                        evaluateDetailAdapter.setFalg(true);
                        shop_evaluate_ll.setVisibility(View.VISIBLE);
                        evaluateDetailAdapter.setNewData(listBean);
                    } else {
                        shop_evaluate_ll.setVisibility(View.GONE);
                    }
                } else {
                    shop_evaluate_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });

        // Loads page 1 of the products; later pages come only from onFooterRefresh.
        getBusinessData();

    }

    private void getBusinessData() {
        // Offline, the page number is stepped back for any page above 1, so the next pull asks for
        // the same page again. Page 1 never drops below 1. refreshComplete stops the footer
        // spinner either way.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            if (ipage > 1) {
                ipage--;
            }
            refreshComplete();
            return;
        }
        // The 20 passed here is the same count the success handler compares against to detect a
        // last page.
        PayBC.ProductBusiness(ipage, 20, sQrCodeID, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                try {
                    String sResultCode = hashMap.get("iRet").toString();
                    if ("0".equals(sResultCode)) {
                        ProductShopBean shopBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap), ProductShopBean.class);
                        List<ProductShopBean.ListBean> listBeen = shopBean.getList();
                        // This runs before the new items are added. So page 3 returning 7 items,
                        // with 40 already held, shows the end text. A short first page, with
                        // nothing held yet, does not show it here.
                        if (listBeen.size() < 20 && listCount.size() > 0) {
                            refreshComplete();
                            pull_refresh_view.setEndText();
                        } else {
                            refreshComplete();
                        }
                        // New items are appended to listCount. The adapter is built once, on the
                        // first non-empty page; later pages just hand it the same grown list.
                        if (listBeen.size() > 0 && listBeen != null) {
                            for (ProductShopBean.ListBean listItem : listBeen) {
                                listCount.add(listItem);
                            }
                            if (productShopAdapter == null) {
                                // The grid starts hidden in initUI and becomes visible only when
                                // the first non-empty page arrives.
                                shop_product_rv.setVisibility(View.VISIBLE);
                                productShopAdapter = new ProductShopAdapter(NearbyShopDetailActivity.this, listCount, NearbyShopDetailActivity.this);
                                productShopAdapter.setWidth(screenWidth);
                                shop_product_rv.setAdapter(productShopAdapter);
                            } else {
                                productShopAdapter.setDataLb(listCount);
                            }
                        } else {
                            if (listCount.size() >= 0) {
                                // An empty page, including an empty first page, shows the end text
                                // so further pulls are marked as finished.
                                refreshComplete();
                                pull_refresh_view.setEndText();
                            }
                        }

                    } else {
                        // A non-zero code shows the end text and keeps the incremented page
                        // number.
                        refreshComplete();
                        pull_refresh_view.setEndText();
                    }
                } catch (Exception e) {
                    // A parse failure only shows a toast. The page is not stepped back here, and
                    // the footer is completed only if that call had already run.
                    CommonUtil.showToast(NearbyShopDetailActivity.this, "解析出错");
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(NearbyShopDetailActivity.this, err);
                // Same rollback as the offline case, so the failed page is requested again on the
                // next pull.
                if (ipage > 1) {
                    ipage--;
                }
                refreshComplete();
            }
        });

    }

    /**
     * Ends both the footer and header animations and stamps the header with the current local
     * time. Every path in getBusinessData calls it, so the pull view is released after each fetch.
     */
    private void refreshComplete() {
        pull_refresh_view.onFooterRefreshComplete2();
        pull_refresh_view.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
    }

    private void listener() {
        $(R.id.btn_Shop).setOnClickListener(this);
        $(R.id.btn_Pic).setOnClickListener(this);
        $(R.id.rL_LocationAddress).setOnClickListener(this);
        $(R.id.rL_PhoneNum).setOnClickListener(this);
        more_detail_info_rl.setOnClickListener(this);
        right_shop_detail_iv.setOnClickListener(this);
        back_shop_detail_iv.setOnClickListener(this);
        check_all_evaluate_tv.setOnClickListener(this);
        payment.setOnClickListener(this);
        iB_ShareIcon.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Login state is read once per click and checked only by the payment and share branches.
        boolean mIsLogin = userLoginInfoCACHE.getIsLogin();
        switch (v.getId()) {
            case R.id.check_all_evaluate_tv:
                //查看全部
                evaluateDetailAdapter.setFalg(false);
                Bundle bund = new Bundle();
                // The score and shop key go with the request so the evaluation screen can show the
                // same rating and query the same shop.
                bund.putFloat("istar", istar);
                bund.putString("lPlatformId", sQrCodeID);
                readyGo(EvaluateDetailActivity.class, bund);
                break;
            case R.id.payment_shop_detail_rl:

                // A logged-in user goes through the wallet-password check before payment; anyone
                // else is sent to login.
                if (mIsLogin) {
                    //付款
                    isCreateWallet();
                } else {
                    readyGo(LoginRegActivity.class);
                }

                break;
            case R.id.back_shop_detail_iv:
                finish();
                break;
            // This icon and iB_ShareIcon below behave the same: share when logged in, otherwise
            // login.
            case R.id.right_shop_detail_iv:
                //分享
                if (mIsLogin) {
                    share();
                } else {
                    readyGo(LoginRegActivity.class);
                }
                break;
            case R.id.more_detail_info_rl:
                //更多详情的点击事件
                if (!falgShow) {
                    falgShow = true;
                    shop_detail_info_il.setVisibility(View.VISIBLE);
                    spread_shop_detall_iv.setImageResource(R.mipmap.ty_jiantoushang_icon_nor);
                    spread_shop_detall_tv.setText("收起");
                } else {
                    falgShow = false;
                    shop_detail_info_il.setVisibility(View.GONE);
                    spread_shop_detall_iv.setImageResource(R.mipmap.ty_jiantouxia_icon_nor_shop);
                    spread_shop_detall_tv.setText("展开");
                }
                break;
            case R.id.back_shop_iv:
                finish();
                break;
            // This icon and compile_shop both open the edit screen with the same key. They are
            // shown only to the shop owner.
            case R.id.compile_shop_iv:
                //编辑
                Bundle bundle1 = new Bundle();
                bundle1.putString("sPrimaryKey", sQrCodeID);
                readyGo(ManageAllianceActivity.class, bundle1);
                break;
            case R.id.btn_Pic:
                //跳转更多图片
                Bundle bundle = new Bundle();
                // Before the detail response succeeds this value is still null.
                bundle.putString("ShopPhotoArray", sDetailedPhotoArray);
                readyGo(LookNearbyShopPhotoActivity.class, bundle);
                break;
            case R.id.rL_PhoneNum:
                // Type 2 selects the phone-call action in setRequestPermission; type 1 below
                // selects the location-and-map action.
                setRequestPermission(2, Constant.pPHONE);
                break;
            case R.id.rL_LocationAddress:
                //获取定位权限
                setRequestPermission(1, Constant.pLOCATION);
                break;
            case R.id.discount_rl:
                showDiscount();
                break;
            case R.id.iB_ShareIcon:
                if (mIsLogin) {
                    share();
                } else {
                    readyGo(LoginRegActivity.class);
                }
                break;
            case R.id.compile_shop:
                Bundle bun = new Bundle();
                bun.putString("sPrimaryKey", sQrCodeID);
                readyGo(ManageAllianceActivity.class, bun);
                break;
            default:
                break;
        }
    }

    /*
    优惠
     */
    private void showDiscount() {
        if (!is) {
            if (list.size() != 4) {
                list.add("你好");
                list.add("你好1");
                list.add("你好2");
                list.add("你好3");
            }

            discountsAdapter = new DiscountsAdapter(mContext, list);
            list_dic.setVisibility(View.VISIBLE);
            list_dic.setAdapter(discountsAdapter);
            is = true;
        } else {
            is = false;
            list_dic.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a type-3 share bean from the key, name, front photo, scale and coin text set by the
     * detail callback. Results from the share dialog come back through iUiListener, either
     * directly or via onActivityResult.
     */
    private void share() {
        tV_IsAddress.getText().toString();
        String newUrl = "http://share.example:8080/appbs/shop_to_share/Union_merchant.html?lPlatformId=" + sQrCodeID;
        ToShareInfosBean toShareInfosBean = new ToShareInfosBean();
        toShareInfosBean.setsType(3);
        //要分享的附近的第三方 l_PlatformID
        toShareInfosBean.setsIdentify(sQrCodeID);
        //要分享的附近的第三方title
        toShareInfosBean.setsTitle(sShopName);
        //要分享的附近的第三方 缩略图
        toShareInfosBean.setsImage(sShopFrontPhoto);
        toShareInfosBean.setsSendCoins(giftGoldScale);// 赠送积分
        toShareInfosBean.setsRemark(coin);//文案内容
        new ShareDialog(mContext, iUiListener, newUrl, toShareInfosBean);
    }

    /** 添加钱包
     *
     */
    private void isCreateWallet() {
        // Offline returns before the request, so nothing opens.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        PayCallBack.setWalletPwd(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    // The response is parsed as JSON text. If "statePay" is missing, getString
                    // throws, the exception is only logged, and no screen opens.
                    JSONObject jsonObject = new JSONObject(object + "");
                    String sCreatePsw = jsonObject.getString("statePay");
                    // "1" sends the user to set a wallet password with request code 10010. Any
                    // other value goes straight to payment, with the shop key as the referee id.
                    if ("1".equals(sCreatePsw)) {
                        //去添加钱包密码
                        readyGoForResult(WalletSetMoneyPwdActivity.class, 10010);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("lrefereeId", sQrCodeID);
                        bundle.putBoolean("isRipadPay", true);
                        bundle.putString("loadUrl", "lrefereeId=" + sQrCodeID);
                        readyGo(MerChantPayActivity.class, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(NearbyShopDetailActivity.this, "网络错误");
            }
        });
    }

    /**
     * type 1 means location and map, type 2 means phone call. The pLOCATION argument carries
     * whichever permission set the caller passes, including the phone set. Both cases share
     * permission request code 8.
     */
    private void setRequestPermission(final int type, String[] pLOCATION) {
        XPermissionUtils.requestPermissions(this,
                8, pLOCATION,
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (type == 1) {
                            dLocation();
                        } else if (type == 2) {
                            OtherUtils.callPhone(sPhoneNum, getLayoutInflater(), NearbyShopDetailActivity.this, getWindowManager());
                        }

                    }

                    @Override
                    public void onPermissionDenied() {
                        // On denial, a dialog asks the user to open settings. The intent is
                        // started with 123 for location or 124 for phone, and onActivityResult
                        // uses that code to request the same permission again.
                        String shuoming = "";
                        if (type == 1) {
                            shuoming = "您的位置";
                        } else if (type == 2) {
                            shuoming = "电话";
                        }
                        DialogUtil.showAlertDialog(mContext, shuoming,
                                new DialogUtil.OnPermissionListener() {
                                    @Override
                                    public void onstartActivityForResult(Intent intent1) {
                                        if (type == 1) {
                                            startActivityForResult(intent1, 123);
                                        } else if (type == 2) {
                                            startActivityForResult(intent1, 124);
                                        }
                                    }
                                });
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Returning from the settings screen re-requests the matching permission, whatever
        // resultCode is. 10010, the wallet-password screen, needs no action.
        if (requestCode == 123) {
            setRequestPermission(1, Constant.pLOCATION);
        } else if (requestCode == 124) {
            setRequestPermission(2, Constant.pPHONE);
        } else if (requestCode == 10010) {//添加完钱包密码
        } else {
            // Other codes with data are passed to the Tencent SDK, so it can call iUiListener with
            // the share result.
            if (data != null) {
                //分享回调
                Tencent.onActivityResultData(requestCode, resultCode, data,
                        iUiListener);
            }

        }
    }

    public AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A zero latitude is treated as a failed fix. Either way, the client is stopped and
            // destroyed after one result, so each map request gets a fresh client from dLocation.
            if (null != location && location.getLatitude() != 0) {
                //解析定位结果
                getLatitude = location.getLatitude();
                getLongitude = location.getLongitude();
                Bundle bundle = new Bundle();
                bundle.putDouble("getLatitude", getLatitude);
                bundle.putDouble("getLongitude", getLongitude);
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                bundle.putString("ShopName", sShopName);
                // The map screen receives the device fix and the shop's coordinates together with
                // the shop name.
                readyGo(ShowShopMapActivity.class, bundle);
                if (null != mLocationClient) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }

            } else {
                CommonUtil.showToast(mContext, "定位失败");
                if (null != mLocationClient) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
            }
        }
    };


    /**
     * A new client is created on every location request and the listener is attached before it is
     * handed to the shared setup.
     */
    private void dLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(aMapLocationListener);
        TTDCommonUtil.setlocation(mLocationClient);
    }

    public IUiListener iUiListener = new IUiListener() {
        // Receives the share result for the share dialog opened in share(), including results
        // routed through onActivityResult.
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
    };

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        ipage++;
        getBusinessData();
    }

    @Override
    public void setListBean(String idPlatform, String idProduct) {

    }
}
