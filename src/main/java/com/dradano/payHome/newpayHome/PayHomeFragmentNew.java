/*
 * Runs a home screen fragment whose SmoothListView stacks several header views (four buttons with
 * a marquee, channels, banner, marketing, coin-zone products, a default image and a filter bar)
 * above a paged list of nearby shops. A location fix from AMapLocationClient, or the values cached
 * in shared preferences, fills the city, district and coordinate fields that the marketing,
 * channel and shop-list requests read. The city picker result and a city broadcast overwrite the
 * same fields and reload. A second copy of the filter bar, realFilterView, is shown over the list
 * once the in-list filter header scrolls under the title, and sort state is mirrored between the
 * two copies. The wallet buttons store their target in iSign before login, role and
 * wallet-password checks, and readyGoActivity reads it at the end.
 */
package com.dradano.payHome.newpayHome;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.lzy.okgo.cache.CacheMode;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ttdMall.ScanProductActivity;
import com.dradano.activity.ttdPay.AssociationVoteActivity;
import com.dradano.activity.ttdPay.BusinessMarketingActivity;
import com.dradano.activity.ttdPay.MerChantLoginActivity;
import com.dradano.activity.ttdPay.SearchNearbyShopActivity;
import com.dradano.activity.ttdPersonal.SelectProvinceActivity;
import com.dradano.activity.ttdPersonal.TTdWalletActivity;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestCacheInterfaces;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bz.HttpRequestCallBack;
import com.dradano.bz.MallBc;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.MessageNotificationActivity;
import com.dradano.entity.BusinessMarketingBean;
import com.dradano.fragment.BaseFragment;
import com.dradano.location.CityLocationUtils;
import com.dradano.model.AdModel;
import com.dradano.model.ClassifyProductModel;
import com.dradano.payHome.HomeUtils;
import com.dradano.payHome.bean.HotMerchantBean;
import com.dradano.payHome.bean.PayTypeBean;
import com.dradano.payHome.bean.WarqueeBean;
import com.dradano.payHome.newpayHome.SmoothListView.SmoothListView;
import com.dradano.payHome.newpayHome.view.FilterView;
import com.dradano.payHome.newpayHome.view.HeaderBannerView;
import com.dradano.payHome.newpayHome.view.HeaderBusinessMarketingView;
import com.dradano.payHome.newpayHome.view.HeaderButtonFourView;
import com.dradano.payHome.newpayHome.view.HeaderChannelView;
import com.dradano.payHome.newpayHome.view.HeaderDefaultImgView;
import com.dradano.payHome.newpayHome.view.HeaderFilterView;
import com.dradano.payHome.newpayHome.view.HeaderPureCurrencyZoneView;
import com.dradano.setting.APPRelease;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LogUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.wallet.Wallet_CashChargeActivity;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the list's refresh and load-more listener and as the click listener for the title-bar
 * views wired in initUI.
 */
public class PayHomeFragmentNew extends BaseFragment implements SmoothListView.ISmoothListViewListener, View.OnClickListener {

    /**
     * Set from getActivity in onCreateView; used for receiver registration, dialogs, toasts and dp
     * conversion.
     */
    public Activity mContext;
    /**
     * Both views are captured from the list's children on the first onScroll callback that finds
     * them, then reused to read their top position.
     */
    public View itemHeaderBannerView, itemHeaderFilterView;        //精品推荐布局
    /**
     * In dp, from the captured banner child's getTop; it becomes negative once the banner scrolls
     * above the list top, which drives the title switch.
     */
    public int bannerViewTopMargin;                                //精品推荐底部距离头部距离
    /**
     * In dp; the default 68 only holds until onScroll measures the captured child.
     */
    public int bannerViewHeight = 68;                              //精品推荐高度
    /**
     * In dp; the threshold for both the sticky filter check and the title fraction denominator.
     */
    public int titleViewHeight = 48;                               //头部view高度
    public FilterView realFilterView;                              //真实过滤栏
    /**
     * Recomputed in initView as the header count minus one, because the filter header is the last
     * one added.
     */
    public int filterViewPosition = 7;                             //过滤栏的位置（下标）
    /**
     * In dp, the captured filter child's top; compared with titleViewHeight in onScroll.
     */
    public int filterViewTopMargin;                                //过滤栏距离顶部的坐标
    public boolean isScrollIdle = true;                            //是否闲置状态
    public boolean isStickyTop = false;                            //是否吸附到顶部
    /**
     * Set when a non-sort tab is tapped on the in-list filter bar, so that the next scroll
     * reaching the sticky state opens realFilterView's panel for filterPosition.
     */
    public boolean isSmooth = false;                               //是否平滑
    /**
     * The tab type last tapped on either filter bar; passed to realFilterView.show once the smooth
     * scroll makes it sticky.
     */
    public int filterPosition = -1;                                //记录过滤的位置
    public String mDistrictCity;//通过地图得到用户所在城市
    /**
     * Overwritten by each location fix and by upDataContenst, which re-reads the cached
     * coordinates before every list request.
     */
    public double dLatitude, dLongitude;//纬度,经度
    public TTDSharedPreferencesUtil ttdSharedPreferencesUtil;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Accumulates rows across pages; upDataHot clears it whenever page is 1 and passes the whole
     * list to the adapter.
     */
    public List<HotMerchantBean.ShopListBean> listBeen = new ArrayList<>();

    public HeaderButtonFourView headerButtonFourView;              //四个按钮布局
    public HeaderChannelView headerChannelView;                    //渠道布局
    public HeaderBannerView headerBannerView;                      //精品推荐
    public HeaderBusinessMarketingView headerBusinessMarketingView;//营销
    public HeaderPureCurrencyZoneView headerPureCurrencyZoneView;//纯币专区
    public HeaderDefaultImgView headerDefaultImgView;              //默认图
    public HeaderFilterView headerFilterView;                      //过滤栏布局
    public TravelingAdapter mAdapter;                              //适配器

    /**
     * layoutId is the inflated root, created once and returned again on later onCreateView calls;
     * the two title views are alternative title bars swapped by handleTitleBarColorEvaluate.
     */
    public View layoutId, il_toptitle, il_toptitletwo;
    public SmoothListView smoothListView;
    public TextView tV_CurrentLocation, tV_CurrentLocation2, tV_NotReadNum;
    public LinearLayout pay_header_search_iv, pay_header_search_iv2, pay_header_message_iv, ll_MerchantCollection, pay_scan_ll;
    public static PayHomeFragmentNew mTTdPayFragmentInstance;

    /**
     * Lazily creates one shared instance. Later calls return the same fragment until it is destroyed.
     */
    public static PayHomeFragmentNew getInstance() {
        if (mTTdPayFragmentInstance == null) {
            mTTdPayFragmentInstance = new PayHomeFragmentNew();
        }
        return mTTdPayFragmentInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only for the first inflation, so header views, listeners and the notice
        // receiver are created once even when the view is requested again.
        if (layoutId == null) {
            layoutId = inflater.inflate(R.layout.fragment_payhome_new, container, false);
            mContext = getActivity();
            initUI();
            // The broadcast permission argument means only senders holding
            // TTDBroadcastAction.PERMISSION reach this receiver; it is unregistered in onDestroy.
            mContext.registerReceiver(getredhotReceive, new IntentFilter("TO_DOCHATCONTACTS707"), TTDBroadcastAction.PERMISSION, null);
            ttdSharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            // initUI must run first because initView adds headers to smoothListView and hides
            // realFilterView, and initListener attaches to the header views and adapter that
            // initView creates.
            initView();
            initListener();
            getPureCurrencyZone();
            // Request type 1: on grant it marks location permission as held and starts a location
            // fix, which in turn loads the shop list.
            setRequestPermission(Constant.pLOCATION, 1);
        }
        // A View can have only one parent, so the reused root is detached from any previous
        // container before it is returned; adding it again while attached would throw
        // IllegalStateException.
        ViewGroup mParent = (ViewGroup) layoutId.getParent();
        if (mParent != null) {
            mParent.removeView(layoutId);
        }
        return layoutId;
    }

    /**
     * Header order here is the order they appear in the list; the filter header is added last so
     * that its list position equals getHeaderViewsCount() minus one.
     */
    private void initView() {
        headerButtonFourView = new HeaderButtonFourView(mContext);
        headerButtonFourView.addView(smoothListView);
        headerButtonFourView.addHeadView(smoothListView);

        headerChannelView = new HeaderChannelView(mContext);
        headerChannelView.addView(smoothListView);

        headerBannerView = new HeaderBannerView(mContext);
        headerBannerView.addView(smoothListView);

        headerBusinessMarketingView = new HeaderBusinessMarketingView(mContext);
        headerBusinessMarketingView.addView(smoothListView);

        headerPureCurrencyZoneView = new HeaderPureCurrencyZoneView(mContext);
        headerPureCurrencyZoneView.addView(smoothListView);

        headerDefaultImgView = new HeaderDefaultImgView(mContext);
        headerDefaultImgView.fillView("", smoothListView);

        headerFilterView = new HeaderFilterView(mContext);
        headerFilterView.fillView(new Object(), smoothListView);
        // The sticky copy stays hidden until onScroll finds the in-list filter header under the
        // title.
        realFilterView.setVisibility(View.GONE);

        // The adapter starts with a no-data entity; rows arrive later through setData in
        // upDataHot.
        mAdapter = new TravelingAdapter(getActivity(), ModelUtil.getNoDataEntity());
        smoothListView.setAdapter(mAdapter);

        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
    }

    /**
     * Both title bar variants carry a location label and a search button, and each of those routes
     * to the same onClick case as its twin.
     */
    private void initUI() {
        il_toptitle = $(layoutId, R.id.il_toptitle);
        il_toptitletwo = $(layoutId, R.id.il_toptitletwo);
        smoothListView = (SmoothListView) $(layoutId, R.id.listView);
        realFilterView = (FilterView) $(layoutId, R.id.real_filterView);
        tV_CurrentLocation = (TextView) $(layoutId, R.id.tV_CurrentLocation);
        pay_header_search_iv = (LinearLayout) $(layoutId, R.id.pay_header_search_iv);
        pay_header_message_iv = (LinearLayout) $(layoutId, R.id.pay_header_message_iv);
        tV_NotReadNum = (TextView) $(layoutId, R.id.tV_NotReadNum);
        ll_MerchantCollection = (LinearLayout) $(layoutId, R.id.ll_MerchantCollection);
        pay_scan_ll = (LinearLayout) $(layoutId, R.id.pay_scan_ll);
        pay_header_search_iv2 = (LinearLayout) $(layoutId, R.id.pay_header_search_iv2);
        tV_CurrentLocation2 = (TextView) $(layoutId, R.id.tV_CurrentLocation2);
        tV_CurrentLocation.setOnClickListener(this);
        pay_header_search_iv.setOnClickListener(this);
        pay_header_message_iv.setOnClickListener(this);
        ll_MerchantCollection.setOnClickListener(this);
        pay_scan_ll.setOnClickListener(this);
        tV_CurrentLocation2.setOnClickListener(this);
        pay_header_search_iv2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_scan_ll:
                payscan();
                break;

            case R.id.ll_MerchantCollection: //商户收款
                MerchantCollection();
                break;

//-----------------位置--------以下两个---------
            case R.id.tV_CurrentLocation:
            case R.id.tV_CurrentLocation2:
                // Type 3 falls into the else branch of the grant handler, which opens the province
                // picker with request code 7 and passes the current city and the
                // city-plus-district value.
                setRequestPermission(Constant.pWRITE, 3);
                break;
//--------------搜索----下面两个是搜索--------------------------------
            case R.id.pay_header_search_iv:
            case R.id.pay_header_search_iv2:
                readyGo(SearchNearbyShopActivity.class);
                break;
//            ----------消息-----------------
            case R.id.pay_header_message_iv:
                // A logged-out user goes to login with request code 166; a RESULT_OK return on 166
                // then opens the message screen and hides the badge.
                boolean isLogin = userLoginInfoCACHE.getIsLogin();
                if (isLogin) {
                    tV_NotReadNum.setVisibility(View.GONE);
                    readyGo(MessageNotificationActivity.class);
                } else {
                    readyGoForResult(LoginRegActivity.class, 166);
                }
                break;
        }
    }

    //扫码付
    private void payscan() {
        // iSign is set before the asynchronous role check because isCreateWallet and
        // readyGoActivity read it only after the network replies; 2 leads to the scan screen.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        iSign = 2;
        if (isLogin) {
            checkRloeBase(userLoginInfoCACHE.getUserId(), "sys", new OnCheck() {
                @Override
                public void roleCheck(boolean isCan) {
                    if (isCan) {
                        isCreateWallet();
                    }
                }
            });
        } else {
            readyGo(LoginRegActivity.class);
        }
    }

    //商户收款 3
    private void MerchantCollection() {
        // Same flow as payscan with role key "gathering" and iSign 3, which leads to merchant
        // login.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        iSign = 3;
        if (isLogin) {
            checkRloeBase(userLoginInfoCACHE.getUserId(), "gathering", new OnCheck() {
                @Override
                public void roleCheck(boolean isCan) {
                    if (isCan) {
                        isCreateWallet();
                    }
                }
            });
        } else {
            readyGo(LoginRegActivity.class);
        }
    }

    //个人收款 1
    private void PersonalCollection() {
        // Same flow as payscan with role key "recharge" and iSign 1, which leads to the cash
        // charge screen with iType "0".
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        iSign = 1;
        if (isLogin) {
            checkRloeBase(userLoginInfoCACHE.getUserId(), "recharge", new OnCheck() {
                @Override
                public void roleCheck(boolean isCan) {
                    if (isCan) {
                        isCreateWallet();
                    }
                }
            });
        } else {
            readyGo(LoginRegActivity.class);
        }
    }

    private void initListener() {
        // Tabs 1 and 2 are the sort options (1 plain, 2 by star); any other tab opens a panel.
        headerFilterView.getFilterView().setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(int type) {
                filterPosition = type;
                if (type == 1 || type == 2) {
                    if (type == 1) {
                        // The chosen sort is copied to realFilterView so both bars show the same
                        // state, and the list reloads from page 1.
                        star = false;
                    } else if (type == 2) {
                        star = true;
                    }
                    isSelect = true;
                    realFilterView.setDefaultOrStar(star);
                    upDataContenst(1);
                } else {
                    isSmooth = true;
                    // A large footer bottom margin lets the list scroll the filter header up to
                    // the title even when there are few rows; the hide-finish listener below
                    // resets it to 0.
                    smoothListView.mFooterView.setBottomMargin(9999);
                    // Scrolling to the row above the filter header makes onScroll switch to the
                    // sticky bar, where isSmooth then opens the panel.
                    smoothListView.setSelection(filterViewPosition - 1);
                }
            }
        });

        realFilterView.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(int type) {
                filterPosition = type;
                if (type == 1 || type == 2) {
                    if (type == 1) {
                        star = false;
                    } else if (type == 2) {
                        star = true;
                    }
                    isSelect = true;
                    headerFilterView.getFilterView().setDefaultOrStar(star);
                    upDataContenst(1);
                } else {
                    // The sticky bar opens its panel directly and restores the panel's saved
                    // selection: type 0 gets the area-or-recommend choice, other types the two
                    // filter codes.
                    realFilterView.show(type);
                    if (type == 0) {
                        realFilterView.setRecommend(isArea);
                    } else {
                        realFilterView.setScreen(iAuth, iEnumDiscount);
                    }
                    smoothListView.setSelection(filterViewPosition - 1);
                }
            }
        });

        realFilterView.setOnItemCategoryClickListener(new FilterView.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(int type, String tuijian) {
                // Category 0 switches to the recommend mode described by isArea true with isSelect
                // false; any other category counts as an explicit selection, which upDataHot uses
                // to pick the empty-state type.
                if (type == 0) {
                    isArea = true;
                    isSelect = false;
                } else {
                    isArea = false;
                    isSelect = true;
                }
                headerFilterView.getFilterView().setFilterData(mContext, tuijian);
                upDataContenst(1);

            }
        });

        realFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(String iAuths, String iDiscounts) {
                // Both values are strings; "-1" is the unfiltered value that onRefresh restores.
                iAuth = iAuths;
                iEnumDiscount = iDiscounts;
                isSelect = true;
                upDataContenst(1);
            }
        });

        realFilterView.setOnHideFinishListener(new FilterView.OnHideFinishListener() {
            @Override
            public void hideFinish() {
                smoothListView.mFooterView.setBottomMargin(0);
            }
        });

        // Buttons 1 to 3 reuse the scan, personal and merchant flows; button 4 sets iSign 4 and
        // skips the role check, going straight to the wallet-password check.
        headerButtonFourView.setOnButtonFourClickListener(new HeaderButtonFourView.OnButtonFourClickListener() {
            @Override
            public void onButtonFourClick(int type) {
                if (type == 1) {
                    payscan();
                } else if (type == 2) {
                    PersonalCollection();
                } else if (type == 3) {
                    MerchantCollection();
                } else if (type == 4) {
                    iSign = 4;
                    boolean isLogin = userLoginInfoCACHE.getIsLogin();
                    if (isLogin) {
                        isCreateWallet();
                    } else {
                        readyGo(LoginRegActivity.class);
                    }
                }
            }
        });

        headerBusinessMarketingView.setOnItemCategoryClickListener(new HeaderBusinessMarketingView.OnItemClickListener() {
            @Override
            public void onItemCategoryClick() {
                // The marketing screen receives the current city, district and coordinates so it
                // queries the same area as this screen.
                Bundle bundle = new Bundle();
                bundle.putString("town", sBackCity);
                bundle.putString("area", sArea);
                bundle.putDouble("gpsLat", dLatitude);
                bundle.putDouble("gpsLon", dLongitude);
                BaseUtil.readyGo(mContext, BusinessMarketingActivity.class, bundle);
            }
        });

        mAdapter.setOnItemClickListener(new TravelingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // Request type 111 calls CommonUtil.callPhone on grant; on denial the settings
                // return code 165 re-requests the same permission.
                setRequestPermission(Constant.pPHONE, 111);
            }

            @Override
            public void onOpenLocationClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                // Request code 30 equals SETTING_PERMISSION, so onActivityResult re-checks the
                // location permission and relocates when the user comes back.
                startActivityForResult(intent, 30);
            }
        });

        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(true);
        smoothListView.setSmoothListViewListener(this);

        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Tracks whether the list is idle; no other shown code reads it.
                isScrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (itemHeaderBannerView == null) {
                    itemHeaderBannerView = smoothListView.getChildAt(0);
                }
                if (itemHeaderBannerView != null) {
                    // Pixel positions are converted to dp so they compare directly with
                    // titleViewHeight and the dp defaults.
                    bannerViewTopMargin = DensityUtil.px2dip(mContext, itemHeaderBannerView.getTop());
                    bannerViewHeight = DensityUtil.px2dip(mContext, itemHeaderBannerView.getHeight());
                }

                if (itemHeaderFilterView == null) {
                    // Child indexes count from the first visible row, so the filter header's child
                    // index is its list position minus firstVisibleItem, e.g. position 7 with row
                    // 3 first visible gives child 4.
                    itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                }
                if (itemHeaderFilterView != null) {
                    filterViewTopMargin = DensityUtil.px2dip(mContext, itemHeaderFilterView.getTop());
                }
                // Sticky means the filter header's top is at or above the title height and the
                // list has scrolled at least to the row before it, e.g. a top of 40 dp with
                // threshold 48 and first row 6 for position 7 shows the sticky bar.
                if ((filterViewTopMargin <= titleViewHeight) && (firstVisibleItem >= filterViewPosition - 1)) {
                    isStickyTop = true;
                    realFilterView.setVisibility(View.VISIBLE);
                } else {
                    isStickyTop = false;
                    realFilterView.setVisibility(View.GONE);
                }

                // isSmooth is consumed on the first sticky frame so the panel opens only once per
                // tap.
                if (isSmooth && isStickyTop) {
                    isSmooth = false;
                    realFilterView.show(filterPosition);
                }

                handleTitleBarColorEvaluate();

            }
        });
    }

    private void handleTitleBarColorEvaluate() {
        // The fraction measures how far the banner has scrolled past the title, |top| / (height -
        // title height), clamped to 0..1; e.g. top -10 with height 68 gives 10/20 = 0.5 and keeps
        // the first title, top -30 gives 1.5, clamped to 1, and switches to the second title.
        if (bannerViewTopMargin <= 0) {

            float fraction = (Math.abs(bannerViewTopMargin) * 1.0f) / (bannerViewHeight -titleViewHeight);
            if (fraction < 0f) {
                fraction = 0f;
            }
            if (fraction > 1f) {
                fraction = 1f;
            }
            // A sticky filter bar also forces the second title; isStickyTop is set here as well
            // and recomputed on the next onScroll.
            if (fraction >= 1f || isStickyTop) {
                isStickyTop = true;
                il_toptitle.setVisibility(View.GONE);
                il_toptitletwo.setVisibility(View.VISIBLE);
            } else {
                il_toptitle.setVisibility(View.VISIBLE);
                il_toptitletwo.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The city picker broadcasts while this screen is paused under it, so the receiver is
        // registered once here and kept until onDestroy.
        if (!mReceiverTag) {
            mReceiverTag = true;
            mContext.registerReceiver(cityReceiver, new IntentFilter("PayFragmentAction"), TTDBroadcastAction.PERMISSION, null);
        }
        // Badge rule shared with onHiddenChanged and getredhotReceive: 0 hides it, above 99 shows
        // "99+", otherwise the count.
        int notice = new TTDSharedPreferencesUtil(mContext).getNoticeNums();
        if (notice == 0) {
            tV_NotReadNum.setVisibility(View.GONE);
        } else {
            tV_NotReadNum.setVisibility(View.VISIBLE);
            if (notice > 99) {
                tV_NotReadNum.setText("99+");
            } else {
                tV_NotReadNum.setText(notice + "");
            }
        }
        // Runs on every resume so the city data file is downloaded if it is still missing.
        downloadLocation();
    }


    /**
     * Not an override; when the sticky bar's panel is open it closes the panel and returns false,
     * otherwise returns true, and the caller decides what those results mean.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && realFilterView.isShowing()) {
            realFilterView.resetAllStatus();
            return false;
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Refreshes the badge when the fragment is shown again; any exception here is
            // swallowed.
            try {
                int notice = new TTDSharedPreferencesUtil(mContext).getNoticeNums();
                if (notice == 0) {
                    tV_NotReadNum.setVisibility(View.GONE);
                } else {
                    tV_NotReadNum.setVisibility(View.VISIBLE);
                    if (notice > 99) {
                        tV_NotReadNum.setText("99+");
                    } else {
                        tV_NotReadNum.setText(notice + "");
                    }
                }
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only if it is this object, so a newer instance stays
        // reachable.
        if (mTTdPayFragmentInstance == this) {
            mTTdPayFragmentInstance = null;
        }
        if (mReceiverTag) {
            mContext.unregisterReceiver(cityReceiver);
            mContext.unregisterReceiver(getredhotReceive);
        }
    }


    @Override
    public void onRefresh() {
        // Resets paging, both filter codes and the sort on both bars so the refreshed list starts
        // unfiltered; isFreashOrLoad 2 makes the list callback stop the pull-to-refresh header.
        page = 1;
        isFreashOrLoad = 2;
        iAuth = "-1";
        iEnumDiscount = "-1";
        star = false;
        realFilterView.setDefaultOrStar(star);
        headerFilterView.getFilterView().setDefaultOrStar(star);
        realFilterView.setRecommend(false);
        headerFilterView.getFilterView().setRecommend(false);
        realFilterView.setScreen(iAuth, iEnumDiscount);
        // A new location fix reloads the list through the listener, since no list request is made
        // directly here.
        location();
        // Marquee items are cleared before the two requests append fresh entries; without this
        // each refresh would duplicate them.
        items.clear();
        headerButtonFourView.clearMarqueeData();
        headerButtonFourView.setStop();
        sPerfect();
        userQueryData();
        getPureCurrencyZone();
    }

    @Override
    public void onLoadMore() {
        // isFreashOrLoad 3 makes the list callback stop the load-more footer.
        isFreashOrLoad = 3;
        // The page advances only if the previous load added rows; e.g. page 2 returning 10 rows
        // sets isCanFresh, so the next call asks for page 3, while an empty page leaves page
        // unchanged and the same page is asked again.
        if (isCanFresh) {
            page++;
        }
        upDataContenst(page);
    }

    /**
     * isArea chooses area search over nearby recommendation; isSelect records an explicit filter
     * choice and changes which empty-state type the adapter gets.
     */
    public boolean isArea = false;                 //选择区域还是 推荐
    public boolean isSelect = false;               //是否选择过
    public int page = 1;
    public boolean star = false;
    /**
     * "-1" means no filter for either code.
     */
    public String iAuth = "-1", iEnumDiscount = "-1";
    /**
     * 1 is the initial load, 2 a pull refresh and 3 a load more; the list callbacks use it to
     * decide which indicator to stop.
     */
    public int isFreashOrLoad = 1;
    /**
     * typeProvince keeps the province name from the fix or picker, sArea the district; sBackCity
     * is the city without its suffix.
     */
    public String sBackCity, sBackProvice, typeProvince, sArea;// 地址
    public String fixPath = CommonUtil.getSDCardDir("fix");
    public String fixFileName = "hotfix.apk";
    public String downfixpath = "http://appfiles.example/hotfix.hotfix";

    /**
     * Only a "0" state with a non-empty result updates the coin-zone header; errors are logged and
     * empty or failed responses leave the header as it was.
     */
    private void getPureCurrencyZone() {     //获取纯币专区商品

        MallBc.getClassifyTypeProd("https://api.payhome.example:18980/shop/productService/getCoinProducts/", "0", 1, "", new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {

                try {
                    LogUtil.e(LogUtil.getTag(), success);
                    JSONObject jsonObject = JSON.parseObject(success);
                    String state = jsonObject.getString("state");
                    // The response is a JSON object whose "result" array is parsed into
                    // ClassifyProductModel items.
                    if ("0".equals(state)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        List<ClassifyProductModel> classifyProductModelList = JSON.parseArray(jsonArray.toString(), ClassifyProductModel.class);

                        if (classifyProductModelList != null && classifyProductModelList.size() > 0) {

                            headerPureCurrencyZoneView.addData(classifyProductModelList);

                        }
                    }
                }catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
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
     * The type selects both the grant action and, on denial, the request code used when the user
     * is sent to settings; onActivityResult maps those codes (123, 163, 165, 133) back to a new
     * request of the same type.
     */
    private void setRequestPermission(final String[] permission, final int type) {
        XPermissionUtils.requestFPermissions(this, 1, permission, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Types 1 and 6 both relocate and check the city data file; only type 1 also marks
                // location permission as held, which upDataContenst needs before it will request
                // shops.
                if (type == 6) {
                    downhotfix();
                    location();
                    downloadLocation();
                } else if (type == 111) {
                    CommonUtil.callPhone(getActivity());
                } else if (type == 1) {
                    downhotfix();
                    mHasLocationPermission = true;
                    location();
                    downloadLocation();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("province", sBackProvice);
                    bundle.putString("city", sBackCity);
                    bundle.putBoolean("isPayFrament", true);
                    readyGoForResult(SelectProvinceActivity.class, 7, bundle);
                    downloadLocation();
                }
            }

            @Override
            public void onPermissionDenied() {
                final String permissionName = getDeniedPermission(type);
                DialogUtil.showAlertDialog2(mContext, permissionName, new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        if (type == 1) {
                            startActivityForResult(intent, 123);
                        } else if (type == 6) {
                            startActivityForResult(intent, 163);
                        } else if (type == 111) {
                            startActivityForResult(intent, 165);
                        } else {
                            startActivityForResult(intent, 133);
                        }
                    }
                }, new DialogUtil.OnDialogCancelListener() {
                    @Override
                    public void onPermissionDialogCancel() {
                        // If the user cancels the dialog for type 1, the permission is re-checked
                        // and a fix is still attempted, so the listener can fall back to cached
                        // values.
                        if (type == 1) {
                            if (hasLocationPermission()) {
                                mHasLocationPermission = true;
                            } else {
                                mHasLocationPermission = false;
                            }
                            location();
                        }
                        // The toast names the permission group from getDeniedPermission; type 3
                        // has no entry and gets an empty name.
                        CommonUtil.showToastLong(mContext, "没有" + permissionName + "权限，应用将无法正常运行");
                    }
                });
            }
        });
    }

    /**
     * Maps a request type to the permission label shown in the denial dialog and toast; unknown
     * types return an empty string.
     */
    private String getDeniedPermission(int type) {
        String permissionName = "";
        if (type == 1) {
            permissionName = "您的位置|存储|相机";
        } else if (type == 111) {
            permissionName = "电话";
        } else if (type == 6) {
            permissionName = "存储";
        }
        return permissionName;
    }

    public AMapLocationClient mLocationClient;


    /**
     * Any previous client is destroyed before a new one is created, so only one listener delivers
     * fixes at a time.
     */
    private void location() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(new PayHomeFragmentNew.LocationListener());
        TTDCommonUtil.setlocation(mLocationClient);
    }

    /**
     * Handles three cases: no result, a result with latitude 0, and a normal fix; each sets the
     * location label, the district recommendation label and reloads.
     */
    public class LocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (aMapLocation == null) {
                if (null != mLocationClient) {
                    mLocationClient.stopLocation();
                }
                //没有获取位置
                sBackCity = ttdSharedPreferencesUtil.getcity("city");
                sBackProvice = ttdSharedPreferencesUtil.getpro("province");
                typeProvince = ttdSharedPreferencesUtil.getpro("typeProvince");
                sArea = ttdSharedPreferencesUtil.getpro("sArea");
                dLatitude = Double.valueOf(ttdSharedPreferencesUtil.getlat("latituded"));
                dLongitude = Double.valueOf(ttdSharedPreferencesUtil.getlon("longituded"));
                // In the no-result path the label shows the cached province field, which holds
                // city plus district without the separator.
                setLocation(sBackProvice);
                mDistrictCity = sBackCity;
                getNearbyShopList();
                getDataGeneration();
                upArea(mDistrictCity);
            } else {
                // Error 12 clears the permission flag, so later upDataContenst calls show adapter
                // type 5 instead of requesting shops.
                if (aMapLocation.getErrorCode() == 12) {            //定位权设置为关闭的状态下获取位置错误
                    mHasLocationPermission = false;
                }
                dLatitude = aMapLocation.getLatitude();
                dLongitude = aMapLocation.getLongitude();
                sBackCity = aMapLocation.getCity();

                if (dLatitude == 0) {//纬度为 0 时改用缓存的位置
                    if (null != mLocationClient) {
                        mLocationClient.stopLocation();
                    }
                    sBackCity = ttdSharedPreferencesUtil.getcity("city");
                    sBackProvice = ttdSharedPreferencesUtil.getpro("province");
                    typeProvince = ttdSharedPreferencesUtil.getpro("typeProvince");
                    sArea = ttdSharedPreferencesUtil.getpro("sArea");
                    dLatitude = Double.valueOf(ttdSharedPreferencesUtil.getlat("latituded"));
                    dLongitude = Double.valueOf(ttdSharedPreferencesUtil.getlon("longituded"));
                    // The cached province field holds city followed by district. As many
                    // characters as the cached city has are taken as the city, e.g. "ABCD" with
                    // city "AB" becomes "AB·CD".
                    String region = sBackProvice.substring(0, sBackCity.length()) + "·" + sBackProvice.substring(sBackCity.length(), sBackProvice.length());
                    setLocation(region);
                    // The district is the part of the cached field after the city, e.g. "CD" from
                    // "ABCD" with city "AB".
                    mDistrictCity = sBackProvice.substring(sBackCity.length(), sBackProvice.length());
                    upArea(mDistrictCity);
                } else {//正常定位
                    if (null != mLocationClient) {
                        mLocationClient.stopLocation();
                    }
                    // Keeps the text before the first suffix character, so a city name with that
                    // suffix loses it; the province gets the same treatment below.
                    if (sBackCity.contains("市")) {
                        sBackCity = sBackCity.split("市")[0];
                    }
                    sBackProvice = aMapLocation.getProvince();
                    if (sBackProvice.contains("省")) {
                        sBackProvice = sBackProvice.split("省")[0];
                    }
                    typeProvince = sBackProvice;
                    // From here on, sBackProvice holds city plus district rather than the province
                    // name. The cache and the city split in the fallback and the picker result
                    // rely on this form.
                    sBackProvice = sBackCity + aMapLocation.getDistrict();
                    sArea = aMapLocation.getDistrict();
                    // Persisted so the no-result and latitude-0 paths can rebuild the same state
                    // later.
                    setPro(sBackCity, sBackProvice, typeProvince, sArea);
                    ttdSharedPreferencesUtil.setlat("latituded", String.valueOf(dLatitude));
                    ttdSharedPreferencesUtil.setlon("longituded", String.valueOf(dLongitude));
                    // e.g. city "AB" and district "CD" give the label "AB·CD".
                    String region = sBackCity + "·" + aMapLocation.getDistrict();
                    setLocation(region);
                    mDistrictCity = aMapLocation.getDistrict();
                    upArea(mDistrictCity);
                }
                //定位成功则显示附近推荐，不显示区域收索位置
                realFilterView.setFilterData(mContext, "附近推荐");
                headerFilterView.getFilterView().setFilterData(mContext, "附近推荐");
                isArea = false;
                getNearbyShopList();
                getDataGeneration();
            }
        }
    }

    /**
     * Writes the four location fields under the keys that the location fallbacks read back.
     */
    final void setPro(String sBackCity, String sBackProvice, String typeProvince, String sArea) {
        ttdSharedPreferencesUtil.setcity("city", sBackCity);
        ttdSharedPreferencesUtil.setpro("province", sBackProvice);
        ttdSharedPreferencesUtil.setpro("typeProvince", typeProvince);
        ttdSharedPreferencesUtil.setpro("sArea", sArea);
    }

    //获取营销
    final void getDataGeneration() {
        PayCallBack.getBusinessMarketing(sBackCity, sArea, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap map = (HashMap) object;
                    String state = map.get("state").toString();
                    if ("0".equals(state)) {
                        JSONObject jb = ((JSONObject) map.get("result"));
                        boolean show = (boolean) jb.get("show");
                        if (show) {
                            // The banner is cleared because marketing products take its place.
                            headerBannerView.addData(null);
                            boolean btn = (boolean) jb.get("btn");
                            JSONArray products = (JSONArray) jb.get("products");
                            List<BusinessMarketingBean> mdatas = com.alibaba.fastjson.JSON.parseArray(products.toString(), BusinessMarketingBean.class);
                            if (mdatas != null && mdatas.size() > 0) {
                                if (btn) {
                                    // When btn is true an empty bean is appended as an extra
                                    // trailing item, e.g. three products become four entries.
                                    BusinessMarketingBean bm = new BusinessMarketingBean();
                                    mdatas.add(bm);
                                }
                                headerBusinessMarketingView.setIsShow(show, btn);
                                headerBusinessMarketingView.addData(mdatas);
                            }
                        } else {
                            headerBusinessMarketingView.setIsShow(false, false);
                            headerBusinessMarketingView.addData(null);
                            loadRollingAd();
                        }
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                    headerBusinessMarketingView.setIsShow(false, false);
                    headerBusinessMarketingView.addData(null);
                    loadRollingAd();
                }
            }

            @Override
            public void RequestFail(String err) {
                headerBusinessMarketingView.setIsShow(false, false);
                headerBusinessMarketingView.addData(null);
                loadRollingAd();
            }
        });

    }

    //轮播图，先读缓存再请求
    private void loadRollingAd() {

        // With FIRST_CACHE_THEN_REQUEST the cached response arrives through onCacheSuccess and the
        // network response through RequestScuess; both parse the same way, so the banner can be
        // filled twice.
        PayCallBack.loadPayRollingAd(sBackProvice, "TTdPayAdCache", CacheMode.FIRST_CACHE_THEN_REQUEST, new HttpRequestCacheInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject("" + object);
                    String state = jsonObject.getString("state");
                    if ("0".equals(state)) {
                        org.json.JSONArray resultArray = jsonObject.getJSONArray("result");
                        if (resultArray != null && resultArray.length() > 0) {
                            List<AdModel> adModelList = com.alibaba.fastjson.JSON.parseArray(resultArray.toString(), AdModel.class);
                            headerBannerView.addData(adModelList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {

            }

            @Override
            public void onCacheSuccess(Object object) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject("" + object);
                    String state = jsonObject.getString("state");
                    if ("0".equals(state)) {
                        org.json.JSONArray resultArray = jsonObject.getJSONArray("result");
                        if (resultArray != null && resultArray.length() > 0) {
                            List<AdModel> adModelList = com.alibaba.fastjson.JSON.parseArray(resultArray.toString(), AdModel.class);
                            headerBannerView.addData(adModelList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取新的列表
     */
    final void getNearbyShopList() {
        upDataContenst(page);
        getType();
    }

    //获取类型
    private void getType() {
        // The response map is converted to PayTypeBean by a Gson round trip; iRet 0 fills the
        // channels, another iRet shows sMsg, and a parse error or failure clears them.
        PayCallBack.getTypePay(sBackProvice, typeProvince, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {

                HashMap hashMap = (HashMap) object;
                try {
                    PayTypeBean payTypeBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap), PayTypeBean.class);
                    if (payTypeBean.getIRet() == 0) {
                        headerChannelView.addData(payTypeBean.getList());
                    } else {
                        String huoqushibai = payTypeBean.getSMsg();
                        CommonUtil.showToast(getActivity(), huoqushibai);
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(getActivity(), "解析错误");
                    headerChannelView.addData(null);
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getActivity(), err);
                headerChannelView.addData(null);
            }
        });

    }

    public HashMap mHashMap;

    //商家列表
    private void upDataContenst(final int iPage) {
        if (mHasLocationPermission) {
            dLatitude = Double.valueOf(ttdSharedPreferencesUtil.getlat("latituded"));
            dLongitude = Double.valueOf(ttdSharedPreferencesUtil.getlon("longituded"));
            // Coordinates are sent as strings with "000" appended, e.g. 23.12 becomes "23.12000";
            // the page size 10 matches the fewer-than-10 end check in upDataHot.
            PayCallBack.inPayShopList(isArea, dLongitude + "000", dLatitude + "000", iPage, 10, "", "", sBackProvice, sBackCity, sArea, star, iAuth, iEnumDiscount, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    mHashMap = (HashMap) object;
                    if (iPage == 1) {
                        // A request for page 1 resets page so upDataHot clears the old rows, even
                        // when load more had advanced page before a filter change.
                        page = 1;
                    }
                    if (isFreashOrLoad == 2) {
                        refreshComplete();
                    } else if (isFreashOrLoad == 3) {
                        smoothListView.stopLoadMore();
                    }
                    // The response is read from mHashMap, so upDataHot must run after it is
                    // stored.
                    upDataHot();
                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(mContext, err);
                    // A failure blocks the next page increment and shows the empty state chosen by
                    // nearbyShopView.
                    isCanFresh = false;
                    nearbyShopView();
                    if (isFreashOrLoad == 2) {
                        refreshComplete();
                    } else if (isFreashOrLoad == 3) {
                        smoothListView.stopLoadMore();
                    }
                }
            });
        } else {
            mAdapter.setType(5);
            if (isFreashOrLoad == 2) {
                refreshComplete();
            } else if (isFreashOrLoad == 3) {
                smoothListView.stopLoadMore();
            }
        }

    }

    //更新热门商家
    public void upDataHot() {
        if (page == 1) {
            listBeen.clear();
        }
        if ("0".equals(mHashMap.get("iRet").toString())) {
            HotMerchantBean h = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(mHashMap), HotMerchantBean.class);
            List<HotMerchantBean.ShopListBean> ht = h.getList();
            if (ht.size() > 0) {
                for (HotMerchantBean.ShopListBean shopListBean : ht) {
                    listBeen.add(shopListBean);
                }
                isCanFresh = true;

                // A page shorter than the page size of 10 is treated as the last one, e.g. 7 rows
                // stop load more and show the end hint, while exactly 10 shows the more hint.
                if (ht.size() < 10) {
                    smoothListView.stopLoadMore();
                    smoothListView.mFooterView.mHintView.setText("没有更多数据了");
                } else {
                    smoothListView.mFooterView.mHintView.setText("查看更多");
                }
                mAdapter.setData(listBeen);
            } else {
                isCanFresh = false;
                smoothListView.stopLoadMore();
                // An empty first page shows type 3 when no filter was chosen and type 2 when one
                // was; an empty later page keeps existing rows and only stops load more.
                if (page == 1 && !isSelect) {
                    mAdapter.setType(3);
                } else if (page == 1) {
                    mAdapter.setType(2);
                }
                smoothListView.mFooterView.mHintView.setText("没有更多数据了");
            }
        } else {
            isCanFresh = false;
            nearbyShopView();
        }
    }

    //附近商家
    private void nearbyShopView() {
        // On failure, the first page with no rows and no filter gets type 3, any other first page
        // gets type 4, and later pages keep their rows.
        if (page == 1 && listBeen.size() == 0 && !isSelect) {
            mAdapter.setType(3);
        } else if (page == 1) {
            mAdapter.setType(4);
        }
        smoothListView.mFooterView.mHintView.setText("没有更多数据了");
    }

    /**
     * Stops the pull header and stamps it with the hour and minute, e.g. "14:05".
     */
    private void refreshComplete() {
        smoothListView.stopRefresh();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date d1 = new Date(System.currentTimeMillis());
        String time = format.format(d1);
        smoothListView.setRefreshTime(time);
    }

    // SplitAddress
    final void setLocation(String locationText) {
        String txt;
        if (locationText.length() > 6) {
            String content = locationText.substring(0, 6);
            if (content.contains("·")) {
                txt = locationText.substring(0, 7);
            } else {
                txt = content + "...";
            }
        } else {
            txt = locationText;
        }
        tV_CurrentLocation.setText(txt);
        tV_CurrentLocation2.setText(txt);
    }

    /**
     * Names longer than 6 characters are cut to 3 plus "..." before the suffix; shorter names are
     * used whole. The label goes to both bars and the sticky bar's recommend state is restored
     * from isArea.
     */
    final void upArea(String s) {
        String txt;
        if (s.length() > 6) {
            String areaR = s.substring(0, 3);
            txt = areaR + "...推荐";
        } else {
            txt = s + "推荐";
        }
        realFilterView.setFilterData(mContext, txt);
        realFilterView.setFilterData(txt);
        headerFilterView.getFilterView().setFilterData(mContext, txt);
        realFilterView.setRecommend(isArea);
    }

    private void downloadLocation() {
        //本地没有城市数据时下载
        if (CityLocationUtils.getInstance().getPathLocantion() == 0 || TextUtils.isEmpty(CityLocationUtils.getInstance().readTextSdCard("ttdCityLocation.txt"))) {
            CityLocationUtils.getInstance().downloadChina(true);
        }
    }

    private void downhotfix() {
        if (APPRelease.isFaBu) {
        }
    }

    /**
     * 1 personal collection, 2 scan, 3 merchant collection, 4 wallet; read by readyGoActivity
     * after the wallet-password check.
     */
    public int iSign = 1;

    private void isCreateWallet() {
        // Without a network connection only a toast is shown and no request is made.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        String account = userLoginInfoCACHE.getAccount();
        PayCallBack.setWalletPwd(account, new HttpRequestInterfaces() {//判断钱包密码
            @Override
            public void RequestScuess(Object object) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject("" + object);
                    String sCreatePsw = jsonObject.getString("statePay");
                    // statePay "1" sends the user to set a wallet password first with request code
                    // 199; any other value goes to the screen chosen by iSign. Parse errors and
                    // failed requests do nothing.
                    if ("1".equals(sCreatePsw)) {
                        readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
                    } else {
                        readyGoActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {

            }
        });


    }

    /**
     * iSign values outside 1 to 4 open nothing.
     */
    private void readyGoActivity() {
        Bundle bundle = new Bundle();
        if (iSign == 1) {//个人收款
            bundle.putString("iType", "0");
            readyGo(Wallet_CashChargeActivity.class, bundle);
        } else if (iSign == 2) {//扫码
            readyGo(ScanProductActivity.class);
        } else if (iSign == 3) {//商户收款
            bundle.putInt("merChantType", 0);
            readyGo(MerChantLoginActivity.class, bundle);
        } else if (iSign == 4) {//钱包
            readyGo(TTdWalletActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns from the system settings screen arrive with other result codes and are handled
        // in the else branch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7 && data != null) {
                Bundle bundle = data.getExtras();
                sBackProvice = bundle.getString("backProvice", "");
                typeProvince = bundle.getString("typeProvince", "广州");
                // The picker returns the same city-plus-district form, and the city alone as
                // backCity. typeProvince falls back to the given default when the extra is missing.
                sBackCity = bundle.getString("backCity", "");
                // The district is what follows the city in the returned value, e.g. "ABCD" with
                // backCity "AB" gives "CD" and the label "AB·CD".
                sArea = sBackProvice.substring(sBackCity.length(), sBackProvice.length());
                String region = sBackCity + "·" + sArea;
                setLocation(region);
                setPro(sBackCity, sBackProvice, typeProvince, sArea);
                // A picked place switches to area mode with no explicit filter, and page 1 makes
                // the list replace its rows.
                isArea = true;
                isSelect = false;
                page = 1;
                getNearbyShopList();
                getDataGeneration();
                mDistrictCity = sArea;
                upArea(mDistrictCity);
            } else if (requestCode == 166) {
                tV_NotReadNum.setVisibility(View.GONE);
                readyGo(MessageNotificationActivity.class);
            } else if (requestCode== RC_ASSOCIATION_VOTE){
                readyGo(AssociationVoteActivity.class);
            }
        } else {
            if (requestCode == 123) {                   //拒绝权限跳转前返回的resultCode
                // After the settings screen for a denied location request, the permission is
                // re-checked, a fix is attempted, and the permission is requested again.
                if (hasLocationPermission()) {
                    mHasLocationPermission = true;
                } else {
                    mHasLocationPermission = false;
                }
                location();
                setRequestPermission(Constant.pLOCATION, 1);
            } else if (requestCode == 133) {
                setRequestPermission(Constant.pWRITE, 3);
            } else if (requestCode == 163) {
                setRequestPermission(Constant.pWRITE, 6);
            } else if (requestCode == 165) {
                setRequestPermission(Constant.pPHONE, 111);
            } else if (requestCode == SETTING_PERMISSION) {
                if (hasLocationPermission()) {
                    mHasLocationPermission = true;
                } else {
                    mHasLocationPermission = false;
                }
                location();
            }
        }

    }

    /**
     * 30 is the request code used when opening app settings from the adapter; 31 is the
     * association vote request code.
     */
    public static final int SETTING_PERMISSION = 30, RC_ASSOCIATION_VOTE = 31;
    public static final int ALL_PERMISSION = 25, PLOCATION = 26, PWRITE = 27, PCAMERA = 28, PPHONE = 29;
    /**
     * Gates every shop-list request in upDataContenst.
     */
    public boolean mHasLocationPermission = false;
    /**
     * Marquee entries from sPerfect (type "1002") and userQueryData (type "1001"); cleared before
     * each round of both requests.
     */
    public List<WarqueeBean> items = new ArrayList<>();

    //商家完善
    private void sPerfect() {
        isPerfectComplete = false;
        PayCallBack.shopPerfect(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                isPerfectComplete = true;
                try {
                    HashMap hashMap = (HashMap) object;
                    List<String> list = (List<String>) hashMap.get("list");
                    // A non-empty "list" adds a marquee entry with the server's sTips text; parse
                    // errors still complete the join.
                    if (list.size() > 0) {
                        String stips = hashMap.get("sTips").toString();
                        WarqueeBean warqueeBean = new WarqueeBean();
                        warqueeBean.setContent(stips);
                        warqueeBean.setType("1002");
                        items.add(warqueeBean);
                        headerButtonFourView.addData(items);
                        perfectRequestComplete();
                    } else {
                        perfectRequestComplete();
                    }
                } catch (Exception e) {
                    perfectRequestComplete();
                }
            }

            @Override
            public void RequestFail(String err) {
                isPerfectComplete = true;
                perfectRequestComplete();
                CommonUtil.showToast(getActivity(), err);
            }
        });
    }

    /**
     * Both flags are reset to false when their request starts and set to true when it succeeds or
     * fails.
     */
    public boolean isPerfectComplete = false, isUserDataComplete = false;

    private void perfectRequestComplete() {
        if (isUserDataComplete) {
            headerButtonFourView.updateMarqueeView();
        }
    }

    //用户资质
    private void userQueryData() {
        // The other half of the join with sPerfect; an iRet "0" with bPerfect false adds a "1001"
        // entry and shows the one-time hint.
        isUserDataComplete = false;
        PayCallBack.shopUserQuery(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                isUserDataComplete = true;
                try {
                    HashMap hashMap = (HashMap) object;
                    String iRet = hashMap.get("iRet").toString();
                    if (iRet.equals("0")) {
                        boolean bperfect = (boolean) hashMap.get("bPerfect");

                        if (!bperfect) {
                            String stips = hashMap.get("sTips").toString();
                            WarqueeBean warqueeBean = new WarqueeBean();
                            warqueeBean.setContent(stips);
                            warqueeBean.setType("1001");
                            items.add(warqueeBean);
                            headerButtonFourView.addData(items);
                            userRequestComplete();
                            inspectData(stips);
                        } else {
                            userRequestComplete();
                        }
                    } else {
                        userRequestComplete();
                    }

                } catch (Exception e) {
                    // Exceptions are shown as a short toast and still complete the join so the
                    // marquee is not left waiting.
                    Toast.makeText(mContext, "" + e, Toast.LENGTH_SHORT).show();
                    userRequestComplete();
                }
            }

            @Override
            public void RequestFail(String err) {
                isUserDataComplete = true;
                CommonUtil.showToast(getActivity(), err);
                userRequestComplete();
            }
        });
    }

    private void userRequestComplete() {
        if (isPerfectComplete) {
            headerButtonFourView.updateMarqueeView();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The marquee requests run on every start, not only on first creation.
        advertising();
    }


    private void advertising() {
        if (userLoginInfoCACHE.getInspectData()) {
        }
        // Items and marquee are cleared before requesting so repeated starts do not duplicate
        // entries; a logged-out user gets the marquee container hidden.
        items.clear();
        headerButtonFourView.clearMarqueeData();
        sPerfect();
        userQueryData();
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        if (!isLogin) {
            headerButtonFourView.getMarqueeViewContainer().setVisibility(View.GONE);
        }
    }

    //资料完善提示只弹出一次
    private void inspectData(String conten) {
        // The flag is cleared before the dialog is shown, so later calls with the same stored flag
        // skip it.
        if (userLoginInfoCACHE.getInspectData()) {
            userLoginInfoCACHE.setInspectData(false);
            HomeUtils.showDiscount(getActivity(), R.layout.home_hint_amend_layout, true, conten);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Calls setStop on the button header, the same call made before a refresh.
        headerButtonFourView.setStop();
    }

    /**
     * Checks only ACCESS_COARSE_LOCATION; used after settings returns and dialog cancels to update
     * mHasLocationPermission.
     */
    public boolean hasLocationPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * Set when cityReceiver is registered in onResume so registration happens once; onDestroy
     * unregisters both receivers when it is set.
     */
    public boolean mReceiverTag = false;
    /**
     * True when the last list page added rows; gates the page increment in onLoadMore.
     */
    public boolean isCanFresh = true;

    /**
     * 选择城市(isExitCity: 省和市)或区(isExitDistrict: 市和区)后, 更新地址并重新加载
     */
    public BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String address = null;
            // City mode: the province goes into sBackProvice and sBackCity and the city into
            // sArea, e.g. "P" and "C" give address "PC" and label "P·C".
            if (intent.getBooleanExtra("isExitCity", false)) {
                sBackProvice = intent.getStringExtra("mProvince");
                String cityName = intent.getStringExtra("mCity");
                sArea = cityName;
                address = sBackProvice + cityName;
                setLocation(sBackProvice + "·" + cityName);
                mDistrictCity = cityName;
                isArea = true;
                isSelect = false;
                upArea(mDistrictCity);
                typeProvince = sBackProvice;
                sBackCity = sBackProvice;
                setPro(sBackCity, address, typeProvince, sArea);
            }
            // District mode: city and district become sBackCity and sArea, and the province extra
            // becomes typeProvince.
            if (intent.getBooleanExtra("isExitDistrict", false)) {
                String _provinceName = intent.getStringExtra("mCity");
                String _cityName = intent.getStringExtra("mDistrict");
                typeProvince = intent.getStringExtra("mProvince");
                address = _provinceName + _cityName;
                sBackCity = _provinceName;
                sArea = _cityName;
                setLocation(_provinceName + "·" + _cityName);
                mDistrictCity = _cityName;
                isArea = true;
                isSelect = false;
                upArea(mDistrictCity);
                setPro(sBackCity, address, typeProvince, sArea);
            }
            // After either branch sBackProvice is replaced by the concatenated address, the same
            // city-plus-district form the location code uses, and marketing and the list reload
            // from page 1 in area mode.
            sBackProvice = address;
            getDataGeneration();
            page = 1;
            isArea = true;
            isSelect = false;
            getNearbyShopList();
        }
    };

    public boolean isFirst = true;

    public BroadcastReceiver getredhotReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's contents are ignored; the count is always re-read from shared
            // preferences.
            int notice = new TTDSharedPreferencesUtil(context).getNoticeNums();
            if (notice == 0) {
                tV_NotReadNum.setVisibility(View.GONE);
            } else {
                tV_NotReadNum.setVisibility(View.VISIBLE);
                if (notice > 99) {
                    tV_NotReadNum.setText("99+");
                } else {
                    tV_NotReadNum.setText(notice + "");
                }
            }
        }
    };

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Either message code re-adds the current marquee items to the button header.
            switch (msg.what) {
                case 11111:
                case 11112:
                    headerButtonFourView.addData(items);
                    break;
            }
        }
    };


}
