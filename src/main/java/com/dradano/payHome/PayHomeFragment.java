/*
 * Drives the payment home screen. It asks for location, storage and phone permissions, then works
 * out the user's city and district from an AMap fix or from values saved in
 * TTDSharedPreferencesUtil. For that place it loads the paged nearby-shop list, the category grid,
 * the marketing strip, the rolling banner ads and the coin-product row. A location result, the
 * region picker's result and the PayFragmentAction broadcast each write the shared address fields
 * (sBackProvice, sBackCity, sArea, typeProvince) and then call getNearbyShopList,
 * getDataGeneration and loadRollingAd. The shop list pages through the shared page field: page 1
 * clears and rebuilds the adapter, later pages append, and upDataHot stops footer loading once a
 * page returns fewer than 10 shops.
 */
package com.dradano.payHome;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v13.app.FragmentCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.ScanProductActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.activity.ttdPay.BusinessMarketingActivity;
import com.dradano.activity.ttdPay.MerChantDetailActivity;
import com.dradano.activity.ttdPay.MerChantLoginActivity;
import com.dradano.activity.ttdPay.PersonalDetailAcitivity;
import com.dradano.activity.ttdPay.SearchNearbyShopActivity;
import com.dradano.activity.ttdPay.SelectedTopicsActivity;
import com.dradano.activity.ttdPersonal.PersonInfoActivity;
import com.dradano.activity.ttdPersonal.PlatformNoActivity;
import com.dradano.activity.ttdPersonal.SelectProvinceActivity;
import com.dradano.activity.ttdPersonal.TTdWalletActivity;
import com.dradano.adapter.ttdPay.BusinessMarketingAdapter;
import com.dradano.adapter.ttdPay.PureCurrencyZoneAdapter;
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
import com.dradano.payHome.Interface.IDynamicSore;
import com.dradano.payHome.activity.CouponDetailsActivity;
import com.dradano.payHome.activity.SearchNearbyListActivity;
import com.dradano.payHome.adapter.BoutiqueRvAdapter;
import com.dradano.payHome.adapter.HotMerchantAadapter;
import com.dradano.payHome.adapter.SortButtonAdapter;
import com.dradano.payHome.bean.BoutiqueBean;
import com.dradano.payHome.bean.HotMerchantBean;
import com.dradano.payHome.bean.PayTypeBean;
import com.dradano.payHome.bean.WarqueeBean;
import com.dradano.payHome.view.DynamicSoreView;
import com.dradano.payHome.view.ListViewForScrollView;
import com.dradano.payHome.view.MarqueeView;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LogUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.PullToRefreshView;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.widget.BannerLayout;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PayHomeFragment extends BaseFragment implements View.OnClickListener, IDynamicSore, FragmentCompat.OnRequestPermissionsResultCallback,
        HomePopWindow.Ipopwindow, SortButtonAdapter.IsortType, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    //    -----------------------------------------------滚动播报-----------------------------------------------
    public RelativeLayout marquee_rl;

    // 轮播条
    public MarqueeView marquee_view;
    /**
     * Header address label. setLocation trims its text to fit, and tapping it runs the storage
     * permission request with type 3, which opens the region picker.
     */
    public TextView tV_CurrentLocation;
    /**
     * 附近商店
     */
    public LinearLayout tV_NearbyShop;
    public TextView pay_home_phone_tv;
    /**
     * Unread badge: a count of 0 hides it, 1 to 99 is shown as digits, and anything above 99 is
     * shown as "99+".
     */
    public TextView tV_NotReadNum;
    public View layoutId;
    /**
     * Host activity, captured in onCreateView. Both receivers are registered on it and onDestroy
     * unregisters them from it, so the same activity object is needed for both steps.
     */
    public Activity mContext;
    public LinearLayout ll_PersonalCollection;
    public LinearLayout ll_MerchantCollection;
    public LinearLayout ll_wallet;
    public LinearLayout pay_header_search_iv;
    public LinearLayout pay_scan_ll;
    /**
     * Records which entry the user tapped before the wallet check: 1 personal collection, 2 scan,
     * 3 merchant collection, 4 wallet. readyGoActivity reads it after isCreateWallet's network
     * reply, so onClick must set it before calling isCreateWallet.
     */
    public int iSign = 1;
    //-----------------------------------------------热更新-----------------------------------------------

    public String fixPath = CommonUtil.getSDCardDir("fix");
    public String fixFileName = "hotfix.apk";

    public String downfixpath = "http://hotfix.example/hotfix.hotfix";
    //-----------------------------------------------新界面-----------------------------------------------

    public static PayHomeFragment mTTdPayFragmentInstance;

    public BannerLayout mBannerLayout;
    public TextView recommend, defaultTv, starTv, screenTv;
    public LinearLayout recommendLl, screen_ll;
    public ListViewForScrollView list_content_view;
    /**
     * Recreated on every onClick. The type-3 grant in setRequestPermission adds province, city and
     * isPayFrament to this instance before opening the region picker, so that path relies on a
     * click having created it.
     */
    public Bundle bundle;
    public PullToRefreshView pull_refresh_view;
    /**
     * 可能感兴趣
     */
    public TextView empty_tv;
    /**
     * 数据
     */
    public List<AdModel> adModelList;
    /**
     * 首次加载点击推荐和附近执行
     */
    public static boolean recommendB = true;
    /**
     * Static, so this flag and recommendB are shared by every instance. They change as a pair: a
     * GPS fix sets recommendB true and nearbyB false, a chosen region or the city broadcast sets
     * the reverse, and the default sort tab sets both true.
     */
    public static boolean nearbyB = true;
    /**
     * Callers post here instead of touching the marquee themselves. Message 11111 (sent by
     * sPerfect) and 11112 (sent by userQueryData) each set their own background color and show the
     * bar. Every message, including unknown ones, ends by restarting the marquee with the whole
     * items list.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11111:
                    marquee_view.setBackgroundColor(0xfffff4db);
                    marquee_rl.setVisibility(View.VISIBLE);
                    break;
                case 11112:
                    marquee_view.setBackgroundColor(0xffffe4e4);
                    marquee_rl.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            marquee_view.startWithList22(items);
        }
    };
    public DynamicSoreView dynamicSoreView;
    /**
     * 是否首次定位
     */
    public boolean isFirst = true;
    /*** 首次加载执行*/
    public boolean isQueryFist = false;
    /**
     * Marquee entries. They are cleared at each onStart and header refresh, then refilled by
     * sPerfect (type "1002") and userQueryData (type "1001"). The marquee click listener picks its
     * target from the entry at the tapped position, so this list's order is what the view shows.
     */
    public List<WarqueeBean> items = new ArrayList<>();
    /**
     * Sent with every shop-list request. It is true after the region picker, the popup's area
     * choice or the city broadcast, and false after a GPS fix or the popup's nearby choice.
     */
    public boolean isArea = false;
    // 安全直赔
    public String iAuth = "-1";
    /**
     * Filter values from the screen popup, passed with iAuth to every shop-list request. A header
     * refresh resets both to "-1", together with HomePopWindow's own static copies.
     */
    public String iEnumDiscount = "-1";
    /**
     * 按好评排序
     */
    public boolean star = false;

    /**
     * Created anew whenever page 1 is rendered and reused for later pages, which only hand it the
     * grown listBeen.
     */
    public HotMerchantAadapter hotMerchantAadapter;
    /**
     * Shops from every page loaded so far. Page 1 clears it and later pages append to it, so the
     * adapter always shows the whole scrolled range.
     */
    public List<HotMerchantBean.ShopListBean> listBeen = new ArrayList<>();
    /**
     * 1-based page of the shop list. Filter changes and header refresh reset it to 1 and footer
     * refresh increments it; upDataHot reads it to decide between rebuilding and appending.
     */
    public int page = 1;
    public AMapLocationClient mLocationClient;
    /**
     * Province name, with everything from the first '省' on removed after a GPS fix. It is sent as
     * the second argument of getTypePay and saved by setPro under the typeProvince key.
     */
    public String typeProvince;
    /**
     * 商圈推荐（营销活动）
     */
    public LinearLayout banner_layout_ll;
    public RelativeLayout generation_rl;
    public RecyclerView generation_pay_rv;
    public BusinessMarketingAdapter businessMarketingAdapter;
    /**
     * 虚拟币专区
     */
    public RelativeLayout rl_PureCurrencyZone;
    public PureCurrencyZoneAdapter pureCurrencyZoneAdapter;
    public RecyclerView rv_PureCurrencyZone;
    public BoutiqueRvAdapter generationRvAdapter;
    //地址
    public String sBackProvice, sBackCity, sArea, mDistrictCity;
    /**
     * Stores the last city, province, area and coordinates. upDataContenst reads coordinates from
     * here rather than from the fields, so a position only takes effect once it has been saved.
     */
    public TTDSharedPreferencesUtil ttdSharedPreferencesUtil;
    /**
     * Registered once in onCreateView for the TO_DOCHATCONTACTS707 action. A missing notread extra
     * counts as 0 and hides the badge; for example 42 shows "42" and 150 shows "99+".
     */
    public BroadcastReceiver getredhotReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获得集合中所有用户的未读消息
            int notread = intent.getIntExtra("notread", 0);
            if (notread == 0) {
                tV_NotReadNum.setVisibility(View.GONE);
            } else {
                tV_NotReadNum.setVisibility(View.VISIBLE);
                if (notread > 99) {
                    tV_NotReadNum.setText("99+");
                } else {
                    tV_NotReadNum.setText("" + notread);
                }
            }
        }
    };
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Raw reply of the latest shop-list request. upDataContenst stores it and calls upDataHot
     * straight away, which reads it, so the two always run as a pair.
     */
    public HashMap mHashMap;
    public double dLatitude;
    public double dLongitude;

    /**
     * Asks for the given permissions through XPermissionUtils and branches on type when they are
     * granted. Type 6 (storage) runs downhotfix, starts location once per fragment and checks the
     * city data. Type 111 (phone) opens the call dialog. Any other type except 1, such as 3 from
     * the location label, opens the region picker for result 7. Type 1 adds nothing on grant.
     */
    private void setRequestPermission(final String[] permission, final int type) {
        XPermissionUtils.requestFPermissions(this, 1, permission, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (type == 6) {
                    downhotfix();
                    /**定位*/
                    if (isFirst) {
                        // isFirst limits AMap client creation to the first storage grant; later
                        // grants go straight to downloadLocation.
                        location();
                        isFirst = false;
                    }
                    downloadLocation();
                } else if (type == 111) {
                    callPhone();
                } else if (type != 1) {
                    // Reached for type 3, from the location label or a retry after result 133. It
                    // writes into the bundle made in onClick.
                    bundle.putString("province", sBackProvice);
                    bundle.putString("city", sBackCity);
                    bundle.putBoolean("isPayFrament", true);
                    readyGoForResult(SelectProvinceActivity.class, 7, bundle);
                    downloadLocation();
                }
            }

            @Override
            public void onPermissionDenied() {

                // On denial a dialog explains the need. If the user goes on, the dialog's intent
                // is started with a request code chosen by type: 1 gives 123, 6 gives 163, 111
                // gives 165, and anything else gives 133. onActivityResult maps each code back to
                // the same permission request when that screen returns without RESULT_OK.
                DialogUtil.showAlertDialog(mContext, "您的位置", new DialogUtil.OnPermissionListener() {

                    @Override
                    public void onstartActivityForResult(Intent data) {
                        if (type == 1) {
                            startActivityForResult(data, 123);
                        } else if (type == 6) {
                            startActivityForResult(data, 163);
                        } else if (type == 111) {
                            startActivityForResult(data, 165);
                        } else {
                            startActivityForResult(data, 133);
                        }
                    }
                });
            }
        });
    }

    /**
     * Calls downloadChina when the city data path reports 0L or ttdCityLocation.txt reads back
     * empty, so a filled file skips the download. It runs on the storage grant, on the type-3
     * grant and at every onResume.
     */
    private void downloadLocation() {
        //如果储存卡没有数据刷新数据
        if (CityLocationUtils.getInstance().getPathLocantion() == 0L
                || TextUtils.isEmpty(CityLocationUtils.getInstance().readTextSdCard("ttdCityLocation.txt"))) {
            CityLocationUtils.getInstance().downloadChina(true);
        }
    }

    private void downhotfix() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The inflated view is kept in layoutId so later calls reuse it. Setup, receiver registration
     * and both permission requests run only on the first call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutId == null) {
            layoutId = inflater.inflate(R.layout.fragment_ttd_pay_home, container, false);

            mContext = getActivity();
            // Registered with the app's broadcast permission. It is only unregistered in
            // onDestroy, so badge updates keep arriving while the fragment is paused or hidden.
            mContext.registerReceiver(getredhotReceive, new IntentFilter("TO_DOCHATCONTACTS707"), TTDBroadcastAction.PERMISSION, null);
            initUI();
            listener();
            // Location is requested first as type 1, but the AMap client only starts when the
            // storage request (type 6) is granted.
            setRequestPermission(Constant.pLOCATION, 1);
            setRequestPermission(Constant.pWRITE, 6);
        }
        // The cached view may still sit in a previous container. Android rejects adding a view
        // that already has a parent, so it is detached before being returned.
        ViewGroup mParent = (ViewGroup) layoutId.getParent();
        if (mParent != null) {
            mParent.removeView(layoutId);
        }
        return layoutId;
    }

    /**
     * Looks up views, wires click and pull listeners, and creates the preferences and login
     * helpers. It then configures the sections in order and highlights the default sort tab.
     */
    private void initUI() {
        tV_CurrentLocation = $(layoutId, R.id.tV_CurrentLocation);
        tV_NearbyShop = $(layoutId, R.id.tV_NearbyShop);
        pay_home_phone_tv = $(layoutId, R.id.pay_home_phone_tv);
        tV_NotReadNum = $(layoutId, R.id.tV_NotReadNum);
        empty_tv = $(layoutId, R.id.empty_tv);
        list_content_view = $(layoutId, R.id.list_content_view);
        pull_refresh_view = $(layoutId, R.id.pull_refresh_view);
        marquee_view = $(layoutId, R.id.marquee_view);
        marquee_rl = $(layoutId, R.id.marquee_rl);
        banner_layout_ll = $(layoutId, R.id.banner_layout_ll);
        ll_PersonalCollection = $(layoutId, R.id.ll_PersonalCollection);
        ll_MerchantCollection = $(layoutId, R.id.ll_MerchantCollection);
        ll_wallet = $(layoutId, R.id.ll_wallet);
        ll_PersonalCollection.setOnClickListener(this);
        ll_MerchantCollection.setOnClickListener(this);
        ll_wallet.setOnClickListener(this);
        rl_PureCurrencyZone = $(layoutId, R.id.ll_PureCurrencyZone);
        rv_PureCurrencyZone = $(layoutId, R.id.rv_PureCurrencyZone);
        pull_refresh_view.setOnFooterRefreshListener(this);
        pull_refresh_view.setOnHeaderRefreshListener(this);
        pull_refresh_view.setLastUpdated(new Date().toLocaleString());
        list_content_view.setFocusable(false);
        // 上次定位地址
        ttdSharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        // 判断是否登录
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        /**初始化数据*/
        initView();
        mBannerLayout = $(layoutId, R.id.mbannerlayout);
        dynamicSoreView = $(layoutId, R.id.dynamicsore_view);
        recommendLl = $(layoutId, R.id.recommend_ll);
        recommend = (TextView) $(layoutId, R.id.recommend_tv);
        // Starts in chosen-region state (recommendB false, nearbyB true) until a GPS fix flips the
        // pair.
        recommendB = false;
        nearbyB = true;
        defaultTv = (TextView) $(layoutId, R.id.default_tv);
        starTv = (TextView) $(layoutId, R.id.star_max_tv);
        screenTv = (TextView) $(layoutId, R.id.screen_tv);
        screen_ll = (LinearLayout) $(layoutId, R.id.screen_ll);
        recommendLl.setOnClickListener(this);
        defaultTv.setOnClickListener(this);
        starTv.setOnClickListener(this);
        screen_ll.setOnClickListener(this);
        pay_home_phone_tv.setOnClickListener(this);
        // These two calls use mBannerLayout and dynamicSoreView, so they have to follow the
        // lookups above.
        fillNoticeData();
        typeContent();
        defaultTv.setTextColor(getActivity().getResources().getColor(R.color.cff4848));
    }

    private void typeContent() {
        // Registers this fragment as the IDynamicSore callback before setting the page layout.
        // dynamicSoreView can then call setGridView with page views once getType hands it labels
        // through init.
        dynamicSoreView.setiDynamicSore(this);
        dynamicSoreView.setGridView(R.layout.pay_pager_page_type);
    }

    /**
     * 刷新完成
     */
    private void refreshComplete() {
        // Ends both the header and footer spinners whichever one started the load, and stamps the
        // header with the current time.
        pull_refresh_view.onFooterRefreshComplete();
        pull_refresh_view.onHeaderRefreshComplete("更新于:" + new Date().toLocaleString());
    }

    /**
     * 类型数据
     *
     * @param view
     */
    @Override
    public void setGridView(View view, int nearType, List dlist) {
        // Called by DynamicSoreView with a page view and that page's labels. The raw list is
        // treated as PayTypeBean.ListLabelBean items and the view decides the column count. The
        // adapter reports taps to this fragment's iTypeItem.
        List<PayTypeBean.ListLabelBean> labellist = dlist;
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        dynamicSoreView.setNumColumns(gridView);
        SortButtonAdapter adapter = new SortButtonAdapter(getActivity(), labellist, this);
        gridView.setAdapter(adapter);
    }

    /**
     * 条目监听
     *
     * @param searchLabelBean
     */
    @Override
    public void iTypeItem(PayTypeBean.ListLabelBean searchLabelBean) {
        /**虚拟币*/
        if (searchLabelBean.getId().equals("1")) {
            // Id "1" marks the coin category. Its sAction is parsed as a number and sent as the
            // classify id with activityType 4, the same route a banner with origin "4" takes. Any
            // other id searches nearby shops by the label's name.
            Long id = Long.valueOf(searchLabelBean.getSAction());
            Bundle bundle = new Bundle();
            bundle.putString("lClassifyId", id + "");
            bundle.putString("sClassifyName", searchLabelBean.getSName());
            bundle.putInt("activityType", 4);
            readyGo(PublicFilterProductListActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("sShopType", searchLabelBean.getSName());
            readyGo(SearchNearbyListActivity.class, bundle);
        }
    }

    /**
     * 模块
     */
    private void getType() {
        // Serializes the response map to JSON and parses it back into PayTypeBean with Gson, which
        // turns the loose map into typed fields. iRet 0 passes the labels to dynamicSoreView, any
        // other value toasts sMsg, and a conversion error toasts a parse-error message.
        PayCallBack.getTypePay(sBackProvice, typeProvince, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object Msg) {
                HashMap hashMap = (HashMap) Msg;
                try {
                    PayTypeBean payTypeBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap), PayTypeBean.class);
                    if (payTypeBean.getIRet() == 0) {
                        dynamicSoreView.init(payTypeBean.getList());
                    } else {
                        CommonUtil.showToast(getActivity(), payTypeBean.getSMsg());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(getActivity(), "解析错误");
                }
            }

            @Override
            public void RequestFail(String Msg) {
                CommonUtil.showToast(getActivity(), Msg);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initView() {
        initGenerationView();
        initRecommendView();
        initPureCurrencyZone();
    }

    /**
     * 广告条
     */
    private void fillNoticeData() {
        // The clicked position indexes adModelList, which loadRollingAd fills, and the ad's origin
        // picks the target. "2" opens product detail, "3" a merchant shop by numeric id, "1" a web
        // page with share data, "4" a coin classify list, and "5" a fixed classify list with
        // activityType 5. Nothing happens for an unknown origin or an empty list; when offline the
        // click only toasts.
        mBannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    if (adModelList != null && adModelList.size() > 0) {
                        AdModel adModel = adModelList.get(position);
                        Bundle bundle = new Bundle();
                        String origin = adModel.getOrigin();
                        if ("2".equals(origin)) {
                            bundle.putString("ProductId", adModel.getUrl());
                            int isSecKill = adModel.getIs_seckill();
                            // Only is_seckill values 1 and 0 are routed. With 0, a positive
                            // welfare opens the merchant-zone detail (e.g. welfare 3), while
                            // welfare 0 opens the ordinary product detail.
                            if (isSecKill == 1) {
                                bundle.putInt("isseckill", 1);
                                readyGo(SecKillProductDetail2Activity.class, bundle);
                            } else if (isSecKill == 0) {
                                if (adModel.getWelfare() > 0) {
                                    readyGo(MerChantZoneProdDetail2Activity.class, bundle);
                                } else {
                                    readyGo(ProductDetailInfo2Activity.class, bundle);
                                }
                            }
                        } else if ("3".equals(origin)) {
                            // For origin "3" the url field carries the shop id, which Long.valueOf
                            // must be able to parse.
                            bundle.putLong("ms_shop_id", Long.valueOf(adModel.getUrl()));
                            readyGo(MerchantShopActivity.class, bundle);
                        } else if ("1".equals(origin)) { // H5 链接
                            bundle.putInt("type", 6);
                            bundle.putString("loadUrl", adModel.getUrl());
                            bundle.putString("title", adModel.getTitle());
                            bundle.putString("image", adModel.getShare_icon());
                            bundle.putString("detail", adModel.getShare_content());
                            readyGo(PublicWebViewActivity.class, bundle);
                        } else if ("4".equals(origin)) {//搜索到虚拟币特区
                            bundle.putString("lClassifyId", adModel.getUrl());
                            bundle.putString("sClassifyName", adModel.getTitle());
                            bundle.putInt("activityType", 4);
                            BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                        } else if ("5".equals(origin)) {//特权服务
                            bundle.putString("lClassifyId", "573");
                            bundle.putString("sTitleName", adModel.getTitle());
                            bundle.putInt("activityType", 5);
                            BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
                        }
                    }
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }

    /**
     * 点击监听
     */
    private void listener() {
        tV_CurrentLocation.setOnClickListener(this);
        $(layoutId, R.id.iv_messages2).setOnClickListener(this);
        // Marquee taps are mapped by entry type. "1002" (from sPerfect) opens PlatformNoActivity,
        // and "1001" (from userQueryData) opens PersonInfoActivity with isSkip set; both clear
        // isQueryFist.
        marquee_view.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                if (items.get(position).getType().equals("1002")) {
                    isQueryFist = false;
                    readyGo(PlatformNoActivity.class);
                } else if (items.get(position).getType().equals("1001")) {

                    Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                    intent.putExtra("isSkip", true);
                    startActivity(intent);
                    isQueryFist = false;
                }
            }
        });
    }

    /**
     * 完善信息
     */
    private void sPerfect() {
        // Asks about the logged-in user's platform info. A non-empty list adds sTips as a "1002"
        // marquee entry and posts 11111 to show it. An empty list, a malformed reply or a failure
        // hides the bar only if items is still empty, since userQueryData may already have added
        // its entry.
        PayCallBack.shopPerfect(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object Msg) {
                try {
                    HashMap hashMap = (HashMap) Msg;
                    List<String> list = (List<String>) hashMap.get("list");
                    // The list's contents are only counted; the text shown comes from sTips.
                    if (list.size() > 0) {
                        String stips = hashMap.get("sTips").toString();
                        WarqueeBean warqueeBean = new WarqueeBean();
                        warqueeBean.setContent(stips);
                        warqueeBean.setType("1002");
                        items.add(warqueeBean);
                        handler.sendEmptyMessage(11111);
                    } else {
                        if (items.size() == 0) {
                            marquee_rl.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    if (items.size() == 0) {
                        marquee_rl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void RequestFail(String Msg) {
                if (items.size() == 0) {
                    marquee_rl.setVisibility(View.GONE);
                }
                CommonUtil.showToast(getActivity(), Msg);
            }
        });
    }

    /**
     * 检查信息
     */
    private void userQueryData() {
        // Checks the account's profile. When iRet is "0" and bPerfect is false, sTips becomes a
        // "1001" entry, 11112 is posted, and inspectData may show the one-time dialog. Every other
        // outcome hides the marquee only while items is empty; an exception is also shown in a
        // toast.
        PayCallBack.shopUserQuery(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object Msg) {
                try {
                    HashMap hashMap = (HashMap) Msg;
                    if (hashMap.get("iRet").toString().equals("0")) {
                        boolean bperfect = (boolean) hashMap.get("bPerfect");
                        if (!bperfect) {
                            String stips = hashMap.get("sTips").toString();
                            WarqueeBean warqueeBean = new WarqueeBean();
                            warqueeBean.setContent(stips);
                            warqueeBean.setType("1001");
                            items.add(warqueeBean);
                            handler.sendEmptyMessage(11112);
                            inspectData(stips);
                        } else {
                            if (items.size() == 0) {
                                marquee_rl.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (items.size() == 0) {
                            marquee_rl.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "" + e, Toast.LENGTH_SHORT).show();
                    if (items.size() == 0) {
                        marquee_rl.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void RequestFail(String Msg) {
                CommonUtil.showToast(getActivity(), Msg);
                if (items.size() == 0) {
                    marquee_rl.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Rebuilds the marquee each time the fragment starts; onStop stops its flipping.
        super.onStart();
        advertising();
    }

    /**
     * Clears items before firing both checks so entries do not pile up across starts; the two
     * replies may arrive in either order and each one appends. For logged-out users the bar is
     * hidden up front, but a reply that adds an entry shows it again through the handler.
     */
    private void advertising() {
        if (userLoginInfoCACHE.getInspectData()) {
            isQueryFist = false;
        }
        isQueryFist = true;
        items.clear();
        sPerfect();
        userQueryData();
        if (!userLoginInfoCACHE.getIsLogin()) {
            marquee_rl.setVisibility(View.GONE);
        }
    }

    /**
     * 审核未通过
     *
     * @param conten
     */
    private void inspectData(String conten) {
        // getInspectData acts as a one-shot flag. It is cleared before the dialog opens, so this
        // dialog appears at most once until something sets the flag again.
        boolean isLogin = userLoginInfoCACHE.getInspectData();
        if (isLogin) {
            userLoginInfoCACHE.setInspectData(false);
            HomeUtils.showDiscount(getActivity(), R.layout.home_hint_amend_layout, true, conten);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        marquee_view.stopFlipping();
    }

    /**
     * 合惠生活
     */
    private void initGenerationView() {
        // Sets up a horizontal, fixed-size marketing strip with an empty adapter and keeps it
        // hidden; getDataGeneration fills and shows it when products arrive.
        generation_pay_rv = $(layoutId, R.id.generation_pay_rv);
        generation_rl = $(layoutId, R.id.generation_rl);
        //商圈推荐
        generation_rl.setVisibility(View.GONE);
        //水平布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        generation_pay_rv.setHasFixedSize(true);
        generation_pay_rv.setLayoutManager(linearLayoutManager);
        businessMarketingAdapter = new BusinessMarketingAdapter(null);
        generation_pay_rv.setAdapter(businessMarketingAdapter);

    }

    /**
     * 虚拟币专区
     */
    private void initPureCurrencyZone() {
        //水平布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_PureCurrencyZone.setHasFixedSize(true);
        rv_PureCurrencyZone.setLayoutManager(linearLayoutManager);
        pureCurrencyZoneAdapter = new PureCurrencyZoneAdapter(null);
        rv_PureCurrencyZone.setAdapter(pureCurrencyZoneAdapter);
        rl_PureCurrencyZone.setVisibility(View.GONE);
        getPureCurrencyZone();
    }

    /**
     * 获取虚拟币专区数据
     */
    private void getPureCurrencyZone() {
        // Fetches coin products for page 1. When state is "0" and the result is not empty, it
        // shows the section and gives the adapter the list with one blank ClassifyProductModel
        // appended, so 5 products become 6 items. Errors, empty results and cache callbacks leave
        // the section as it was.
        MallBc.getClassifyTypeProd("https://shop-api.example:18980/shop/productService/getCoinProducts/", "0", 1, "", new HttpRequestCallBack() {
            @Override
            public void onSuccess(String success) {
                LogUtil.e(LogUtil.getTag(), success);
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    if ("0".equals(jsonObject.getString("state"))) {
                        List<ClassifyProductModel> classifyProductModelList = JSON.parseArray(jsonObject.getJSONArray("result").toString(),
                                ClassifyProductModel.class);
                        if (classifyProductModelList != null && classifyProductModelList.size() > 0) {
                            rl_PureCurrencyZone.setVisibility(View.VISIBLE);
                            ClassifyProductModel c = new ClassifyProductModel();
                            classifyProductModelList.add(c);
                            pureCurrencyZoneAdapter.setNewData(classifyProductModelList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onCacheSuccess(String content) {

            }
        });
    }

    final void getDataGeneration(String sCity) {

        // The request uses sBackCity and sArea; the coordinates appear only in this log and in the
        // "more" bundle.
        CommonUtil.showLog("sBackProvice", sBackCity + "==" + sArea + "==" + dLatitude + "==" + dLongitude);
        PayCallBack.getBusinessMarketing(sBackCity, sArea, new HttpRequestInterfaces() {

            @Override
            public void RequestScuess(Object Msg) {
                try {
                    HashMap hashMap = (HashMap) Msg;
                    CommonUtil.showLog("hashMap", hashMap + "==");
                    // With state "0" and show true, the banner container is hidden and products
                    // are parsed. When btn is true the adapter is told to offer more and a blank
                    // bean is appended for it, so 4 products become 5 positions. When show is
                    // false the banner container comes back. Parse failures are only logged.
                    if ("0".equals(hashMap.get("state").toString())) {
                        JSONObject jb = ((JSONObject) hashMap.get("result"));
                        boolean show = (boolean) jb.get("show");

                        if (show) {
                            banner_layout_ll.setVisibility(View.GONE);
                            boolean btn = (boolean) jb.get("btn");
                            JSONArray products = (JSONArray) jb.get("products");
                            final List<BusinessMarketingBean> mdatas = JSON.parseArray(products.toString(), BusinessMarketingBean.class);
                            if (mdatas != null && mdatas.size() > 0) {
                                generation_rl.setVisibility(View.VISIBLE);
                                businessMarketingAdapter.isShowMore(btn);
                                if (btn) {
                                    BusinessMarketingBean bm = new BusinessMarketingBean();
                                    mdatas.add(bm);
                                }
                                businessMarketingAdapter.setNewData(mdatas);
                                businessMarketingAdapter.setOnItemClickLitener(new BusinessMarketingAdapter.OnItemClickLitener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        Bundle bundle = new Bundle();
                                        // The position indexes mdatas, which includes the appended
                                        // blank bean when btn was true.
                                        BusinessMarketingBean bm = mdatas.get(position);
                                        bundle.putString("idPlatform", bm.getIdPlatform());
                                        bundle.putString("idProduct", bm.getIdProduct());
                                        BaseUtil.readyGo(mContext, CouponDetailsActivity.class, bundle);
                                    }

                                    @Override
                                    public void ClickMore() {
                                        // The "more" screen gets the current town, area and
                                        // coordinates, so it reflects whatever the last location
                                        // or region choice stored.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("town", sBackCity);
                                        bundle.putString("area", sArea);
                                        bundle.putDouble("gpsLat", dLatitude);
                                        bundle.putDouble("gpsLon", dLongitude);
                                        BaseUtil.readyGo(mContext, BusinessMarketingActivity.class, bundle);
                                    }
                                });
                            }
                        } else {
                            banner_layout_ll.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
            }

            @Override
            public void RequestFail(String Msg) {

            }
        });

    }

    private void updataGeneration(Object Msg) {
        // Converts an iRet "0" reply into BoutiqueBean with a Gson round trip. A non-empty list
        // goes to generationRvAdapter, whose item clicks open SelectedTopicsActivity with the
        // topic id, sBackProvice as sCity and the coordinates; an empty list hides the section
        // again.
        HashMap hsm = (HashMap) Msg;
        if ("0".equals(hsm.get("iRet").toString())) {
            generation_rl.setVisibility(View.VISIBLE);
            final BoutiqueBean boutiqueBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hsm), BoutiqueBean.class);
            final List<BoutiqueBean.ListBean> list = boutiqueBean.getList();
            if (list.size() > 0) {
                generationRvAdapter.setNewData(list);
                generationRvAdapter.setOnItemClickLitener(new BoutiqueRvAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("specialId", list.get(position).getId() + "");
                        bundle.putString("sCity", sBackProvice);
                        bundle.putDouble("dLatitude", dLatitude);
                        bundle.putDouble("dLongitude", dLongitude);
                        bundle.putString("sName", list.get(position).getSName());
                        bundle.putString("sBigTopPic", list.get(position).getSBigBottonPic());
                        bundle.putString("sBigBottonPic", list.get(position).getSBigTopPic());
                        readyGo(SelectedTopicsActivity.class, bundle);
                    }
                });
            } else {
                generation_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 推荐商圈
     */
    private void initRecommendView() {
        // Wires the search and scan buttons; scan passes through the same login and wallet check
        // as the other money entries.
        pay_header_search_iv = $(layoutId, R.id.pay_header_search_iv);
        pay_scan_ll = $(layoutId, R.id.pay_scan_ll);
        pay_header_search_iv.setOnClickListener(this);
        pay_scan_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is made on every click before dispatch. The four money entries record
        // iSign and go through isCreateWallet when logged in, or to login otherwise. The sort tabs
        // set star and reload page 1. The recommend and screen tabs open HomePopWindow, whose
        // choices come back through iRecommend, iNearby and iEnumProportion.
        bundle = new Bundle();
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        switch (v.getId()) {
            case R.id.tV_CurrentLocation://重新定位
                setRequestPermission(Constant.pWRITE, 3);
                break;
            case R.id.pay_scan_ll:
                iSign = 2;
                if (isLogin) {
                    isCreateWallet();
                } else {
                    readyGo(LoginRegActivity.class);
                }
                break;
            case R.id.ll_MerchantCollection:
                iSign = 3;
                if (isLogin) {
                    isCreateWallet();
                } else {
                    readyGo(LoginRegActivity.class);
                }
                break;
            case R.id.ll_wallet:
                iSign = 4;
                if (isLogin) {
                    isCreateWallet();
                } else {
                    readyGo(LoginRegActivity.class);
                }
                break;
            case R.id.ll_PersonalCollection://个人收款
                iSign = 1;
                if (isLogin) {
                    isCreateWallet();
                } else {
                    readyGo(LoginRegActivity.class);
                }
                break;
            case R.id.pay_home_phone_tv://联系电话
                // 拨打电话
                setRequestPermission(Constant.pPHONE, 111);
                break;
            case R.id.recommend_ll: // 推荐
                HomePopWindow.initPopWindow(recommendLl, getActivity(), mDistrictCity, this);
                // Opening the recommend popup turns the screen tab text gray.
                screenTv.setTextColor(getActivity().getResources().getColor(R.color.pay_font_616161));
                break;
            case R.id.default_tv: // 默认
                star = false;
                nearbyB = true;
                recommendB = true;
                setSubmitParameter(false, true, false);
                break;
            case R.id.star_max_tv:// 好评
                star = true;
                setSubmitParameter(false, false, true);
                break;
            case R.id.screen_ll://筛选
                HomePopWindow.screenPopWindow(screen_ll, getActivity(), this);
                break;
            case R.id.pay_header_search_iv://搜索
                readyGo(SearchNearbyShopActivity.class);
                break;
            case R.id.iv_messages2: // 消息
                if (isLogin) {
                    tV_NotReadNum.setVisibility(View.GONE);
                    readyGo(MessageNotificationActivity.class);
                } else {
                    // Request 166 reopens the message list from onActivityResult once login
                    // returns RESULT_OK.
                    readyGoForResult(LoginRegActivity.class, 166);
                }
                break;
        }

    }

    /**
     * 打电话
     */
    private void callPhone() {
        // Builds a confirmation dialog from call_dialog_layout. Confirming dismisses it and starts
        // ACTION_CALL, which relies on the phone permission granted through setRequestPermission
        // type 111 before this runs.
        final AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        View layoutId = LinearLayout.inflate(getActivity(), R.layout.call_dialog_layout, null);
        TextView tV_PhoneNum = (TextView) layoutId.findViewById(R.id.tV_PhoneNum);
        tV_PhoneNum.setText(String.valueOf("确定呼叫？\n4001234567"));

//    自定义监听
        layoutId.findViewById(R.id.btn_CallPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:4001234567"));
                startActivity(intent);
            }
        });
        layoutId.findViewById(R.id.btn_Cancle).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
        mDialog.setView(layoutId, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        //        获得屏幕宽度
        int mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        //        获取对话框属性
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();

        // Sizes are derived from the screen width. For 1080 px, params.width becomes 1080 - 180 =
        // 900 and the later setLayout call uses 1080 - 360 = 720; setAttributes then writes params
        // back last.
        params.width = mWidth - mWidth / 6;//设置对话框宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;//对话框居中
//        将属性设置到窗口中
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);

    }

    /**
     * 是否创建钱包
     */
    private void isCreateWallet() {
        // Checks the network first, then the account's wallet state. statePay "1" sends the user
        // to set a payment password with request 199; any other value goes to readyGoActivity with
        // the iSign chosen in onClick. An unparsable reply toasts a parse error.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        PayCallBack.setWalletPwd(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object Msg) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(Msg + "");
                    String sCreatePsw = jsonObject.getString("statePay");
                    if ("1".equals(sCreatePsw)) {
                        readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
                    } else {
                        readyGoActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.showToast(mContext, "解析错误");
                }
            }

            @Override
            public void RequestFail(String Msg) {
                CommonUtil.showToast(mContext, Msg);
            }
        });
    }

    /**
     * 跳转
     */
    private void readyGoActivity() {
        // iSign 3 depends on a stored bsAccount: if none is stored it opens merchant login,
        // otherwise merchant detail. Values outside 1 to 4 do nothing.
        if (iSign == 1) {
            readyGo(PersonalDetailAcitivity.class);
        } else if (iSign == 2) {
            readyGo(ScanProductActivity.class);
        } else if (iSign == 3) {
            String bsAccount = new TTDSharedPreferencesUtil(getActivity()).getSharedUserDate("bsAccount");
            if (TextUtils.isEmpty(bsAccount)) {
                readyGo(MerChantLoginActivity.class);
            } else {
                readyGo(MerChantDetailActivity.class);
            }
        } else if (iSign == 4) {
            readyGo(TTdWalletActivity.class);
        }
    }

    /**
     * 更新数据
     */
    final void getNearbyShopList() {
        // Reloads the shop list at the current value of page and refetches the category grid for
        // the current province.
        upDataContenst(page);
        getType();
    }

    /**
     * 更新数据
     *
     * @param area
     * @param fault
     * @param star
     */
    private void setSubmitParameter(boolean area, boolean fault, boolean star) {
        // Highlights in red each tab whose flag is true and grays the rest, then resets to page 1
        // and reloads. The sort itself comes from the star field, which onClick sets before
        // calling this.
        int red = getActivity().getResources().getColor(R.color.cff4848);
        int gray = getActivity().getResources().getColor(R.color.pay_font_616161);
        page = 1;
        if (area) {//推荐
            recommend.setTextColor(red);
        } else {
            recommend.setTextColor(gray);
        }
        if (fault) {//默认
            defaultTv.setTextColor(red);
        } else {
            defaultTv.setTextColor(gray);
        }
        if (star) {//好评
            starTv.setTextColor(red);
        } else {
            starTv.setTextColor(gray);
        }
        upDataContenst(page);
    }

    /**
     * 更新数据
     *
     * @param iPage
     */
    private void upDataContenst(final int iPage) {
        // Coordinates are re-read from preferences on every call and sent as strings with "000"
        // appended, so 23.12 becomes "23.12000". Each request asks for 10 shops using the area,
        // sort and filter fields. Success stores the reply and renders it through upDataHot;
        // failure runs the empty-state check; both end the pull spinners.
        dLatitude = Double.valueOf(ttdSharedPreferencesUtil.getlat("latituded"));
        dLongitude = Double.valueOf(ttdSharedPreferencesUtil.getlon("longituded"));
        PayCallBack.inPayShopList(isArea, dLongitude + "000", dLatitude + "000", iPage,
                10, "", "", sBackProvice, sBackCity, sArea, this.star, iAuth, iEnumDiscount, new HttpRequestInterfaces() {

                    @Override
                    public void RequestScuess(Object Msg) {
                        mHashMap = (HashMap) Msg;
                        // A first-page reply sets page back to 1, so upDataHot clears and rebuilds
                        // even if page moved while the request was out.
                        if (iPage == 1) {
                            page = 1;
                        }
                        refreshComplete();
                        upDataHot();
                    }

                    @Override
                    public void RequestFail(String Msg) {
                        CommonUtil.showToast(mContext, Msg);
                        nearbyShopView();
                        refreshComplete();
                    }
                });
    }

    /**
     * 热门商家
     */
    public void upDataHot() {
        // Page 1 clears the collected shops, hides the end note and re-enables footer loading
        // before the reply is applied. A full page of 10 keeps footer loading on; a short page,
        // e.g. 7 shops, is appended, then the end note shows and footer loading stops. A non-zero
        // iRet falls through to nearbyShopView.
        if (page == 1) {
            listBeen.clear();
            empty_tv.setVisibility(View.GONE);
            pull_refresh_view.isNeedFooterRefresh = true;
        }
        if ("0".equals(mHashMap.get("iRet").toString())) {
            HotMerchantBean h = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(mHashMap), HotMerchantBean.class);
            List<HotMerchantBean.ShopListBean> ht = h.getList();
            if (ht.size() > 0) {
                for (HotMerchantBean.ShopListBean shopListBean : ht) {
                    listBeen.add(shopListBean);
                }
                // 小于10条

                if (ht.size() < 10) {
                    empty_tv.setVisibility(View.VISIBLE);
                    pull_refresh_view.isNeedFooterRefresh = false;
                }
                list_content_view.setVisibility(View.VISIBLE);
                tV_NearbyShop.setVisibility(View.GONE);
                if (page == 1) {
                    // The adapter is rebuilt only on page 1; later pages pass the grown list to
                    // the existing adapter.
                    hotMerchantAadapter = new HotMerchantAadapter(getActivity(), listBeen);
                    list_content_view.setAdapter(hotMerchantAadapter);
                } else {
                    hotMerchantAadapter.setShopList(listBeen);
                }
                hotMerchantAadapter.notifyDataSetChanged();
            } else {
                // An empty first page swaps the list for the no-shop view, while an empty later
                // page just shows the end note; either way footer loading stops.
                if (page == 1) {
                    list_content_view.setVisibility(View.GONE);
                    empty_tv.setVisibility(View.GONE);
                    tV_NearbyShop.setVisibility(View.VISIBLE);
                } else {
                    empty_tv.setVisibility(View.VISIBLE);
                }
                pull_refresh_view.isNeedFooterRefresh = false;
            }
        } else {
            nearbyShopView();
        }
    }

    /**
     * 附近没有商圈推荐
     */
    private void nearbyShopView() {
        // Shows the no-nearby-shop view only when page is 1 and nothing has been loaded; otherwise
        // the current list stays and that view is hidden.
        if (page == 1 && listBeen.size() == 0) {
            empty_tv.setVisibility(View.GONE);
            list_content_view.setVisibility(View.GONE);
            tV_NearbyShop.setVisibility(View.VISIBLE);
        } else {
            tV_NearbyShop.setVisibility(View.GONE);
        }
    }

    /**
     * 滚动广告数据
     */
    final void loadRollingAd() {
        // Ads for sBackProvice are cached under the TTdPayAdCache key. With OkGo's
        // FIRST_CACHE_THEN_REQUEST, a stored reply comes through onCacheSuccess and the network
        // reply through RequestScuess, and both are parsed the same way. A state other than "0",
        // an empty result or a failure leaves the banner and adModelList unchanged.
        PayCallBack.loadPayRollingAd(sBackProvice, "TTdPayAdCache", CacheMode.FIRST_CACHE_THEN_REQUEST, new HttpRequestCacheInterfaces() {

            @Override
            public void RequestScuess(Object Msg) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(Msg + "");
                    if ("0".equals(jsonObject.getString("state"))) {
                        org.json.JSONArray resultArray = jsonObject.getJSONArray("result");
                        if (resultArray != null && resultArray.length() > 0) {
                            adModelList = JSON.parseArray(resultArray.toString(), AdModel.class);
                            mBannerLayout.setAdViewUrls2(adModelList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String Msg) {
            }

            @Override
            public void onCacheSuccess(Object Msg) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(Msg + "");
                    if ("0".equals(jsonObject.getString("state"))) {
                        org.json.JSONArray resultArray = jsonObject.getJSONArray("result");
                        if (resultArray != null && resultArray.length() > 0) {
                            adModelList = JSON.parseArray(resultArray.toString(), AdModel.class);
                            mBannerLayout.setAdViewUrls2(adModelList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /****************************************
     * 定位
     */
    private void location() {
        // Builds a new AMap client with LocationListener attached on every call, and
        // TTDCommonUtil.setlocation applies its options. The first storage grant and every header
        // refresh call this.
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(new LocationListener());
        TTDCommonUtil.setlocation(mLocationClient);
    }

    public class LocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null fix stops the client and falls back fully to the saved city, province, area
            // and coordinates, showing the stored province string as the label.
            if (aMapLocation == null) {
                if (mLocationClient != null) {
                    mLocationClient.stopLocation(); //停止定位
                }
                sBackCity = ttdSharedPreferencesUtil.getcity("city");
                sBackProvice = ttdSharedPreferencesUtil.getpro("province");
                typeProvince = ttdSharedPreferencesUtil.getpro("typeProvince");
                sArea = ttdSharedPreferencesUtil.getpro("sArea");
                dLatitude = Double.valueOf(ttdSharedPreferencesUtil.getlat("latituded"));
                dLongitude = Double.valueOf(ttdSharedPreferencesUtil.getlon("longituded"));
                setLocation(sBackProvice);
                mDistrictCity = sBackCity;
                getNearbyShopList();
                getDataGeneration(sBackProvice);
                loadRollingAd();
                upArea(mDistrictCity);
            } else {
                dLatitude = aMapLocation.getLatitude();
                dLongitude = aMapLocation.getLongitude();
                sBackCity = aMapLocation.getCity();
                // A latitude of exactly 0.0 is treated as no fix, so the saved values are used.
                // The label splits the stored province string at the city's length: city "AB" and
                // province "ABCD" give "AB·CD" and district "CD".
                if (dLatitude == 0.0) {
                    sBackCity = ttdSharedPreferencesUtil.getcity("city");
                    sBackProvice = ttdSharedPreferencesUtil.getpro("province");
                    typeProvince = ttdSharedPreferencesUtil.getpro("typeProvince");
                    sArea = ttdSharedPreferencesUtil.getpro("sArea");
                    dLatitude = Double.valueOf(ttdSharedPreferencesUtil.getlat("latituded"));
                    dLongitude = Double.valueOf(ttdSharedPreferencesUtil.getlon("longituded"));
                    // 地址显示
                    String em = sBackProvice.substring(0, sBackCity.length()) + "·" + sBackProvice.substring(sBackCity.length(), sBackProvice.length());
                    setLocation(em);
                    mDistrictCity = sBackProvice.substring(sBackCity.length(), sBackProvice.length());
                    upArea(mDistrictCity);
                } else {
                    // On a real fix the city is cut at its first '市' and the province at its first
                    // '省'. sBackProvice is then rebuilt as city plus district, the format the
                    // fallback path and onActivityResult later split by city length; for example
                    // city "AB市" with district "CD" gives "ABCD".
                    if (sBackCity.contains("市")) {
                        sBackCity = sBackCity.split("市")[0];
                    }
                    sBackProvice = aMapLocation.getProvince();

                    if (sBackProvice.contains("省")) {
                        sBackProvice = sBackProvice.split("省")[0];
                    }
                    typeProvince = sBackProvice;
                    sBackProvice = sBackCity + aMapLocation.getDistrict();
                    sArea = aMapLocation.getDistrict();
                    // The resolved values and coordinates are saved before getNearbyShopList runs.
                    // This matters because upDataContenst reads coordinates from preferences.
                    setPro(sBackCity, sBackProvice, typeProvince, sArea);
                    ttdSharedPreferencesUtil.setlat("latituded", String.valueOf(dLatitude));
                    ttdSharedPreferencesUtil.setlon("longituded", String.valueOf(dLongitude));
                    // 地址显示
                    String em = sBackCity + "·" + aMapLocation.getDistrict();
                    setLocation(em);
                    mDistrictCity = aMapLocation.getDistrict();
                    upArea(mDistrictCity);
                }
                // Any non-null fix, including the 0.0 fallback, switches to nearby mode (isArea
                // false) and reloads the list, grid, marketing strip and ads. The recommend label
                // set by upArea just above is overwritten with the nearby text.
                recommendB = true;
                nearbyB = false;
                recommend.setText("附近推荐");
                isArea = false;
                getNearbyShopList();
                getDataGeneration(sBackProvice);
                loadRollingAd();
            }
        }
    }

    /**
     * 品类
     */
    @Override
    public void iEnumProportion(String iAuth, String iDiscount) {
        // Popup filter callback: stores both values and reloads from page 1, keeping the current
        // isArea mode.
        this.iAuth = iAuth;
        iEnumDiscount = iDiscount;
        page = 1;
        upDataContenst(page);
    }

    /**
     * 区域推荐
     */
    @Override
    public void iRecommend(String s) {
        // Area recommendation: switches requests to area mode, renames the tab through upArea and
        // reloads from page 1.
        isArea = true;
        page = 1;
        upArea(s);
        upDataContenst(page);
    }

    /**
     * 附近
     */
    @Override
    public void iNearby(String str) {
        // Returns to nearby mode and shows the popup's text on the recommend tab unchanged.
        isArea = false;
        page = 1;
        recommend.setText(str);
        upDataContenst(page);
    }

    /*定位地址*/
    final void setPro(String sCity, String cBProvice, String cProvice, String cArea) {
        // Saves the four address values under the keys the LocationListener fallback reads back.
        // Province, typeProvince and sArea all go through setpro but under distinct keys.
        ttdSharedPreferencesUtil.setcity("city", sCity);
        ttdSharedPreferencesUtil.setpro("province", cBProvice);
        ttdSharedPreferencesUtil.setpro("typeProvince", cProvice);
        ttdSharedPreferencesUtil.setpro("sArea", cArea);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Advances page before loading so upDataHot appends; page 2, for example, requests shops
        // 11 to 20.
        page++;
        upDataContenst(page);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resets page and every screen filter, including HomePopWindow's static OK values, then
        // builds a new location client. The shop list reloads from the location listener, while
        // the marquee and coin row are refreshed here directly.
        page = 1;
        HomePopWindow.onDismissOK = "-1";
        HomePopWindow.ifiauthOK = "-1";
        iAuth = "-1";
        iEnumDiscount = "-1";
        // 重新请求定位
        location();
        items.clear();
        sPerfect();
        userQueryData();
        getPureCurrencyZone();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, request 7 is the region picker's reply and 166 is login before messages.
        // For other result codes, 123, 133, 163 and 165 repeat the matching permission request
        // after the settings dialog.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 7 && data != null) {
                Bundle bundle = data.getExtras();
                sBackProvice = bundle.getString("backProvice", "");
                typeProvince = bundle.getString("typeProvince", "广州");
                sBackCity = bundle.getString("backCity", "");
                // backProvice holds the city followed by the area, so the area is whatever follows
                // the city's length. backCity "AB" with backProvice "ABXY" gives area "XY" and the
                // label "AB·XY".
                sArea = sBackProvice.substring(sBackCity.length(), sBackProvice.length());
                String region = sBackCity + "·" + sArea;
                // 地址显示
                setLocation(region);
                setPro(sBackCity, sBackProvice, typeProvince, sArea);
                // A chosen region switches to area mode, saves the values and reloads every
                // location-based section.
                isArea = true;
                getNearbyShopList();
                getDataGeneration(sBackProvice);
                loadRollingAd();
                mDistrictCity = sArea;
                upArea(mDistrictCity);
                recommendB = false;
                nearbyB = true;
            } else if (requestCode == 166) {
                tV_NotReadNum.setVisibility(View.GONE);
                readyGo(MessageNotificationActivity.class);
            }

        } else {
            if (requestCode == 123) {
                // 重新请求定位信息
                setRequestPermission(Constant.pLOCATION, 1);
            } else if (requestCode == 133) {
                setRequestPermission(Constant.pWRITE, 3);
            } else if (requestCode == 163) {
                setRequestPermission(Constant.pWRITE, 6);
            } else if (requestCode == 165) {
                setRequestPermission(Constant.pPHONE, 111);
            }
        }
    }

    /**
     * 设置头部地址
     *
     * @param str
     */
    final void setLocation(String str) {
        // Fits the header label to about six characters. If the first six include the '·'
        // separator, seven characters are kept; otherwise six are kept plus "...". "ABCDEFGH"
        // becomes "ABCDEF...", "AB·CDEFG" becomes "AB·CDEF", and strings of six or fewer pass
        // through.
        if (str.length() > 6) {
            String content = str.substring(0, 6);
            if (content.contains("·")) {
                str = str.substring(0, 7);
            } else {
                str = content + "...";
            }
        }
        tV_CurrentLocation.setText(str);
    }

    /**
     * 推荐
     *
     * @param str
     */
    final void upArea(String str) {
        // Names the recommend tab after the area. Names of up to six characters get the suffix
        // directly, while longer ones keep their first three plus "..." before it, so "ABCDEFG"
        // becomes "ABC...推荐".
        if (str.length() > 6) {
            String areaR = str.substring(0, 3);
            recommend.setText(areaR + "...推荐");
        } else {
            recommend.setText(str + "推荐");
        }
    }

    // 接收返回数据
    public BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        // Handles the PayFragmentAction broadcast registered in onResume, acting only when the
        // location extra equals "". Provice is split into a two-character city and the remaining
        // area, so "ABCDE" gives city "AB" and area "CDE"; the fragment then switches to area
        // mode, saves the values and reloads.
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            sBackProvice = bundle.getString("Provice");
            typeProvince = bundle.getString("typeProvince");
            sArea = bundle.getString("sArea");
            String sLocation = bundle.getString("location");
            if ("".equals(sLocation)) {
                String em;
                sBackCity = sBackProvice.substring(0, 2);
                sArea = sBackProvice.substring(2, sBackProvice.length());
                isArea = true;
                recommendB = false;
                nearbyB = true;
                em = sBackCity + "·" + sArea;
                upArea(sArea);
                setLocation(em);
                setPro(sBackCity, sBackProvice, typeProvince, sArea);
                getNearbyShopList();
                getDataGeneration(sBackProvice);
                loadRollingAd();
            }
        }
    };
    /**
     * Set in onResume once cityReceiver is registered; onDestroy unregisters both receivers only
     * while it is true.
     */
    public boolean mReceiverTag = false;

    /**
     * 获取Instance
     */
    public static PayHomeFragment getInstance() {
        // Lazily creates one fragment held in a static field; every later call returns that same
        // object.
        if (mTTdPayFragmentInstance == null) {
            mTTdPayFragmentInstance = new PayHomeFragment();
        }
        return mTTdPayFragmentInstance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // cityReceiver is registered here with the app broadcast permission on every resume. The
        // badge is then refreshed from the stored notice count with the same 0, 1 to 99 and "99+"
        // rule as getredhotReceive, and the city data check runs again.
        mReceiverTag = true;   //标志位 标志已经初始化广播
        //注册广播
        mContext.registerReceiver(cityReceiver, new IntentFilter("PayFragmentAction"), TTDBroadcastAction.PERMISSION, null);
        int Notice = new TTDSharedPreferencesUtil(mContext).getNoticeNums();
        if (Notice == 0) {
            tV_NotReadNum.setVisibility(View.GONE);
        } else {
            tV_NotReadNum.setVisibility(View.VISIBLE);
            if (Notice > 99) {
                tV_NotReadNum.setText("99+");
            } else {
                tV_NotReadNum.setText(Notice + "");
            }
        }
        downloadLocation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, the badge is refreshed from the
        // stored count by the same rule. Any exception while reading or updating it is ignored.
        if (!hidden) {
            try {
                int Notice = new TTDSharedPreferencesUtil(mContext).getNoticeNums();
                if (Notice == 0) {
                    tV_NotReadNum.setVisibility(View.GONE);
                } else {
                    tV_NotReadNum.setVisibility(View.VISIBLE);
                    if (Notice > 99) {
                        tV_NotReadNum.setText("99+");
                    } else {
                        tV_NotReadNum.setText(Notice + "");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * fragment销毁时  取消接收广播
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered on the activity captured in onCreateView, guarded by the
        // flag set in onResume.
        if (mReceiverTag) {
            mContext.unregisterReceiver(cityReceiver);
            mContext.unregisterReceiver(getredhotReceive);
        }
    }
}
