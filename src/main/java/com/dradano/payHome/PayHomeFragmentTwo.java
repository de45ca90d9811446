/*
 * Drives the payment home screen: it builds the views once, asks for location, storage and phone
 * permissions, finds the device's position with an AMap location client, then loads the nearby
 * shop list, the category grid, the featured topic strip and the rolling ads. The location fields
 * (sBackCity, sBackProvice, typeProvince, sArea and the coordinates) are shared by the location
 * listener, the city picker result and the city broadcast, and setPro writes them to preferences.
 * The filter fields (isArea, star, iAuth, iEnumDiscount, page) are changed by clicks, popup
 * callbacks and refresh callbacks, and each change ends in upDataContenst, which hands everything
 * to PayHomeControl. The marquee list is rebuilt from two network replies on every onStart and
 * pull-down refresh. Both broadcast receivers are registered once in onResume and removed in
 * onDestroy.
 */
package com.dradano.payHome;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v13.app.FragmentCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.R;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.activity.ttdPay.PayeeTypeActivity;
import com.dradano.activity.ttdPay.SearchNearbyShopActivity;
import com.dradano.activity.ttdPay.SelectedTopicsActivity;
import com.dradano.activity.ttdPersonal.PersonInfoActivity;
import com.dradano.activity.ttdPersonal.PlatformNoActivity;
import com.dradano.activity.ttdPersonal.SelectProvinceActivity;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.MessageNotificationActivity;
import com.dradano.fragment.BaseFragment;
import com.dradano.location.CityLocationUtils;
import com.dradano.payHome.Interface.IDynamicSore;
import com.dradano.payHome.Interface.IHomeID;
import com.dradano.payHome.activity.FriendEvaluateActivity;
import com.dradano.payHome.activity.SearchNearbyListActivity;
import com.dradano.payHome.adapter.BoutiqueRvAdapter;
import com.dradano.payHome.adapter.SortButtonAdapter;
import com.dradano.payHome.bean.BoutiqueBean;
import com.dradano.payHome.bean.PayTypeBean;
import com.dradano.payHome.bean.WarqueeBean;
import com.dradano.payHome.control.IPayHome;
import com.dradano.payHome.control.PayHomeControl;
import com.dradano.payHome.view.DynamicSoreView;
import com.dradano.payHome.view.MarqueeView;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.widget.BannerLayout;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 支付主页
 */
public class PayHomeFragmentTwo extends BaseFragment implements View.OnClickListener, IDynamicSore, FragmentCompat.OnRequestPermissionsResultCallback, HomePopWindow.Ipopwindow, SortButtonAdapter.IsortType, SwipyRefreshLayout.OnRefreshListener, IPayHome, IHomeID {
    /**
     * Root view, inflated on the first onCreateView and returned again on later calls, so the
     * fragment keeps one view tree for its whole life.
     */
    public View layoutId;
    private Bundle bundle;
    private TextView recommend, defaultTv, screenTv, starTv;
    private DynamicSoreView dynamicSoreView;
    private TextView tV_CurrentLocation, tV_NotReadNum, pay_home_phone_tv;
    private LinearLayout recommendLl, screen_ll, pay_header_search_iv, pay_scan_ll;
    /**
     * Host activity, captured in onCreateView. The receivers are registered on it, and toasts and
     * dialogs use it.
     */
    private Activity mContext;
    private SwipyRefreshLayout refreshLayout;
    private PayHomeControl payHomeControl;
    /**
     * sBackProvice mostly holds the city name followed by the district, not a province.
     * typeProvince holds the province, sArea the district, and mDistrictCity the "<district>推荐"
     * label shown on the area tab.
     */
    private String sArea, mDistrictCity, sBackCity, sBackProvice, typeProvince;
    /**
     * Coordinates of the last fix. upDataContenst reloads them from preferences before each shop
     * query, so the stored values are the ones that count.
     */
    private double dLongitude, dLatitude;
    private TTDSharedPreferencesUtil ttdSharedPreferencesUtil;
    private LinearLayout friend_ll;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Set to 2 by the scan button. readyGoActivity opens the payee screen only when it is 2.
     */
    private int iSign = 1;
    String fixPath = CommonUtil.getSDCardDir("fix");
    String fixFileName = "hotfix.apk";
    private String downfixpath = "http://hotfix.example/hotfix.hotfix";

    /**
     * These flags are static, so their values outlive any one fragment instance. Every writer here
     * sets one true and the other false, except the default tab, which sets both true.
     */
    private static boolean recommendB = true, nearbyB = true;
    private RecyclerView generation_pay_rv;
    private BoutiqueRvAdapter generationRvAdapter;
    private RelativeLayout generation_rl;

    /**
     * Handles unread-message broadcasts. Only the "message" type shows the badge, and the count
     * comes from preferences rather than from the intent.
     */
    private BroadcastReceiver getredhotReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getExtras().getString("type");
            if (type != null && type.equals("message")) {
                tV_NotReadNum.setVisibility(View.VISIBLE);
                //得到新更新消息的条目数,是指还没有阅读的消息哦
                int noreadnum = ttdSharedPreferencesUtil.getNoticeNums();

                // The badge is capped so it fits. For example, 150 unread shows "99+" and 42 shows
                // "42".
                if (noreadnum > 99) {
                    tV_NotReadNum.setText("99+");
                } else {
                    tV_NotReadNum.setText(noreadnum + "");
                }
            }
        }
    };

    /**
     * 跑马灯
     */
    private RelativeLayout marquee_rl;
    private MarqueeView marquee_view;
    /**
     * Makes location() start only on the first storage-permission grant. Later grants, such as
     * after returning from settings, skip a second location start.
     */
    private boolean isFirst = true;

    /**
     * Lazily created singleton: the first call stores a new fragment in the static field, and
     * every later call returns that same object.
     */
    public static PayHomeFragmentTwo getInstance() {
        if (mTTdPayFragmentInstance == null) {
            mTTdPayFragmentInstance = new PayHomeFragmentTwo();
        }
        return mTTdPayFragmentInstance;
    }

    private static PayHomeFragmentTwo mTTdPayFragmentInstance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only while no view exists. PayHomeControl must be created and wired before
        // initUI, because initUI calls payHomeControl.fillNoticeData.
        if (layoutId == null) {
            layoutId = inflater.inflate(R.layout.fragment_ttd_pay_home_two, container, false);
            mContext = getActivity();
            payHomeControl = new PayHomeControl();
            payHomeControl.setHomeView(this);
            payHomeControl.setDataHome(getActivity(), this);
            initUI();
            listener();
            // Granting type 1 (location) does nothing in the grant callback. Only the type 6
            // storage grant starts location and the city data download, so both grants are needed
            // before any list loads.
            setRequestPermission(Constant.pLOCATION, 1);
            setRequestPermission(Constant.pWRITE, 6);
        }
        // A view can have only one parent. The reused root is detached from the container it had
        // last time before being returned again.
        ViewGroup mParent = (ViewGroup) layoutId.getParent();
        if (mParent != null) {
            mParent.removeView(layoutId);
        }
        return layoutId;
    }

    /**
     * Type codes: 1 is location at startup, 6 is storage at startup, 3 is storage from tapping the
     * location text, and 111 is the phone call. On denial the settings intent is started with a
     * per-type request code, so onActivityResult can ask for the same permission again.
     */
    private void setRequestPermission(String[] permission, final int type) {
        XPermissionUtils.requestFPermissions(PayHomeFragmentTwo.this, 1, permission, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (type == 6) {
                    downhotfix();
                    if (isFirst) {
                        location();
                        isFirst = false;
                    }
                    downloadLocation();
                } else if (type == 111) {
                    OtherUtils.callPhone("4000000000", mContext.getLayoutInflater(),
                            mContext, mContext.getWindowManager());
                } else if (type != 1) {
                    bundle.putString("province", sBackProvice);
                    bundle.putString("city", sBackCity);
                    bundle.putBoolean("isPayFrament", true);
                    readyGoForResult(SelectProvinceActivity.class, 7, bundle);
                    downloadLocation();
                }
            }

            @Override
            public void onPermissionDenied() {
                DialogUtil.showAlertDialog(mContext, "您的位置", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        // Codes 123, 163, 165 and 133 map back to types 1, 6, 111 and 3 in the
                        // default branch of onActivityResult.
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
                });
            }
        });
    }

    /**
     * Starts the nationwide city data download when CityLocationUtils reports a path value of 0 or
     * the cached file reads back empty. It is called after grants and on every onResume, so a
     * missing file is fetched again.
     */
    private void downloadLocation() {
        if (CityLocationUtils.getInstance().getPathLocantion() == 0 || TextUtils.isEmpty(CityLocationUtils.getInstance().readTextSdCard("ttdCityLocation.txt"))) {
            CityLocationUtils.getInstance().downloadChina(true);
        }
    }


    private void downhotfix() {
    }

    /**
     * Forwarding to XPermissionUtils is what lets the listener registered in setRequestPermission
     * fire.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * dynamicSoreView must be looked up before typeContent runs, and the preference and login
     * caches must exist before any callback reads them.
     */
    private void initUI() {
        tV_CurrentLocation = (TextView) $(layoutId, R.id.tV_CurrentLocation);

        pay_home_phone_tv = (TextView) $(layoutId, R.id.pay_home_phone_tv);
        friend_ll = (LinearLayout) $(layoutId, R.id.friend_ll);
        tV_NotReadNum = (TextView) $(layoutId, R.id.tV_NotReadNum);
        friend_ll.setOnClickListener(this);

        refreshLayout = (SwipyRefreshLayout) $(layoutId, R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        ttdSharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        initView();
        dynamicSoreView = (DynamicSoreView) $(layoutId, R.id.dynamicsore_view);
        recommendLl = (LinearLayout) $(layoutId, R.id.recommend_ll);
        recommend = (TextView) $(layoutId, R.id.recommend_tv);
        // Start state: the area tab is not selected and the default sort tab is.
        recommendB = false;
        nearbyB = true;
        defaultTv = (TextView) $(layoutId, R.id.default_tv);
        starTv = (TextView) $(layoutId, R.id.star_max_tv);
        screenTv = (TextView) $(layoutId, R.id.screen_tv);
        screen_ll = (LinearLayout) $(layoutId, R.id.screen_ll);
        //跑马灯
        marquee_view = (MarqueeView) $(layoutId, R.id.marquee_view);
        marquee_rl = (RelativeLayout) $(layoutId, R.id.marquee_rl);
        recommendLl.setOnClickListener(this);
        defaultTv.setOnClickListener(this);
        starTv.setOnClickListener(this);
        screen_ll.setOnClickListener(this);
        pay_home_phone_tv.setOnClickListener(this);
        //消息
        payHomeControl.fillNoticeData();
        typeContent();
        // The default tab starts out red to match the default sort.
        defaultTv.setTextColor(getActivity().getResources().getColor(R.color.cff4848));
    }

    /**
     * Registers this fragment so that DynamicSoreView calls setGridView for each page it builds
     * from the given page layout.
     */
    private void typeContent() {
        dynamicSoreView.setiDynamicSore(this);
        dynamicSoreView.setGridView(R.layout.pay_pager_page_type);
    }

    /**
     * The list is cast unchecked to category labels. Each page gets its own SortButtonAdapter,
     * which reports taps back through iTypeItem.
     */
    @Override
    public void setGridView(View view, int i, List objects) {
        List<PayTypeBean.ListLabelBean> labellist = objects;
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        dynamicSoreView.setNumColumns(gridView);
        SortButtonAdapter adapter = new SortButtonAdapter(getActivity(), labellist, this);
        gridView.setAdapter(adapter);
    }

    /**
     * Label id "1" means SAction holds a classification id. Long.valueOf needs it to be decimal
     * text, or it throws NumberFormatException. Any other id searches nearby shops by the label's
     * name.
     */
    @Override
    public void iTypeItem(PayTypeBean.ListLabelBean searchLabelBean) {
        if ("1".equals(searchLabelBean.getId())) {
            Long id = Long.valueOf(searchLabelBean.getSAction());
            Bundle bundle = new Bundle();
            bundle.putLong("lClassifyId", id);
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
     * 数据初始化
     */
    private void initView() {
        initGenerationView();
        initRecommendView();
    }

    /**
     * 绑定事件
     */
    private void listener() {
        // Marquee taps go by item type: "1002" comes from sPerfect and opens the platform screen,
        // and "1001" comes from userQueryData and opens the profile screen. The position indexes
        // items, the same list handed to startWithList.
        tV_CurrentLocation.setOnClickListener(this);
        $(layoutId, R.id.iv_messages2).setOnClickListener(this);
        marquee_view.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                if (items.get(position).getType().equals("1002")) {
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
     * 完善商家信息是否填完
     */
    private void sPerfect() {
        // Asks whether the shop profile is incomplete. A non-empty "list" adds a "1002" tip and
        // posts 11111 to show the marquee. Every other outcome hides the marquee only while items
        // is empty, because userQueryData runs at the same time and may already have added a tip.
        PayCallBack.shopPerfect(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hashMap = (HashMap) object;
                    List<String> list = (List<String>) hashMap.get("list");
                    if (list.size() > 0) {
                        String stips = hashMap.get("sTips").toString();
                        WarqueeBean warqueeBean = new WarqueeBean();
                        warqueeBean.setContent(stips);
                        warqueeBean.setType("1002");
                        items.add(warqueeBean);
                        handler.sendEmptyMessage(11111);
                    } else {
                        if (items.size() == 0)
                            marquee_rl.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    if (items.size() == 0)
                        marquee_rl.setVisibility(View.GONE);
                    // Parse and cast errors end up here and show the exception text as a toast.
                    Toast.makeText(mContext, "" + e, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (items.size() == 0)
                    marquee_rl.setVisibility(View.GONE);
                CommonUtil.showToast(getActivity(), err);
            }
        });
    }

    private boolean isQueryFist = false;

    //查询用户资料是否填写
    private void userQueryData() {
        // Asks whether the user profile is complete. iRet "0" with bPerfect false adds a "1001"
        // tip, posts 11112 and may show the one-time hint. A missing bPerfect fails the boolean
        // unboxing and lands in the catch block.
        PayCallBack.shopUserQuery(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hashMap = (HashMap) object;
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
                            if (items.size() == 0)
                                marquee_rl.setVisibility(View.GONE);
                        }
                    } else {
                        if (items.size() == 0)
                            marquee_rl.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Toast.makeText(mContext, "" + e, Toast.LENGTH_SHORT).show();
                    if (items.size() == 0)
                        marquee_rl.setVisibility(View.GONE);
                }


            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getActivity(), err);
                if (items.size() == 0)
                    marquee_rl.setVisibility(View.GONE);

            }
        });
    }

    /**
     * The hint dialog shows only while the cached flag is true. The flag is cleared first, so each
     * true value yields one dialog.
     */
    private void inspectData(String conten) {
        if (userLoginInfoCACHE.getInspectData()) {
            userLoginInfoCACHE.setInspectData(false);
            HomeUtils.showDiscount(getActivity(), R.layout.home_hint_amend_layout, true, conten);
        }
    }


    /**
     * Rebuilds the marquee every time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        advertising();
    }

    /**
     * items is cleared before the two requests because both replies append to it. Without the
     * clear, tips would repeat on each start. When logged out the marquee is hidden right away,
     * but both requests are still sent.
     */
    private void advertising() {
        if (userLoginInfoCACHE.getInspectData()) {
            isQueryFist = false;
        }
        isQueryFist = true;

        items.clear();
        userQueryData();
        sPerfect();
        //如果没登录取消这功能
        if (userLoginInfoCACHE.getIsLogin() == false)
            marquee_rl.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Flipping restarts when a later reply posts to the handler.
        marquee_view.stopFlipping();
    }

    /**
     * Horizontal strip of featured topics. It stays hidden until a reply with iRet "0" arrives,
     * and the adapter starts with no data until setNewData fills it.
     */
    private void initGenerationView() {

        generation_pay_rv = (RecyclerView) $(layoutId, R.id.generation_pay_rv);
        generation_rl = (RelativeLayout) $(layoutId, R.id.generation_rl);
        generation_rl.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        generation_pay_rv.setHasFixedSize(true);
        generation_pay_rv.setLayoutManager(linearLayoutManager);
        //设置adpter
        generationRvAdapter = new BoutiqueRvAdapter(null);
        generation_pay_rv.setAdapter(generationRvAdapter);


    }

    /*
     * 创意精品的布局
     * sCity
     * */
    final void getDataGeneration(String sCity) {
        // The reply goes to updataGeneration, and a failure shows the server's error text.
        PayCallBack.getGeneration( new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                updataGeneration(object);
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getActivity(), err);
            }
        });
    }

    /**
     * Converts the reply map into BoutiqueBean by writing it out as JSON with Gson and parsing it
     * back. When iRet is not "0", nothing changes, so the strip keeps its earlier state. The click
     * listener captures this reply's list and is replaced on the next update.
     */
    private void updataGeneration(Object object) {
        HashMap hsm = (HashMap) object;
        if ("0".equals(hsm.get("iRet").toString())) {
            generation_rl.setVisibility(View.VISIBLE);
            BoutiqueBean boutiqueBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hsm), BoutiqueBean.class);
            List<BoutiqueBean.ListBean> list = boutiqueBean.getList();

            if (list.size() > 0) {
                generationRvAdapter.setNewData(list);
                generationRvAdapter.setOnItemClickLitener(new BoutiqueRvAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("specialId", "" + list.get(position).getId());
                        // Passes the city plus district under the "sCity" key, together with the
                        // current coordinates.
                        bundle.putString("sCity", sBackProvice);
                        bundle.putDouble("dLatitude", dLatitude);
                        bundle.putDouble("dLongitude", dLongitude);
                        bundle.putString("sName", list.get(position).getSName());
                        // The keys cross on purpose: SelectedTopicsActivity draws "sBigBottonPic"
                        // in its upper picture and "sBigTopPic" below it, as PayHomeFragment does.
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

    private void initRecommendView() {
        pay_header_search_iv = (LinearLayout) $(layoutId, R.id.pay_header_search_iv);
        pay_scan_ll = (LinearLayout) $(layoutId, R.id.pay_scan_ll);
        pay_header_search_iv.setOnClickListener(this);
        pay_scan_ll.setOnClickListener(this);
    }

    /**
     * A fresh bundle on each click keeps extras from earlier clicks out of the province picker
     * launched by type 3.
     */
    @Override
    public void onClick(View v) {
        bundle = new Bundle();
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        switch (v.getId()) {
            case R.id.tV_CurrentLocation://可选区域
                // Storage permission comes first. Granting it opens the province picker (request
                // 7).
                setRequestPermission(Constant.pWRITE, 3);
                break;
            case R.id.pay_scan_ll://扫我一下
                iSign = 2;
                if (isLogin) {
                    // A wallet check runs before the scan flow. Logged-out users go to login
                    // instead.
                    isCreateWallet();
                } else {
                    readyGo(LoginRegActivity.class);
                }
                break;
            case R.id.pay_home_phone_tv://电话
                setRequestPermission(Constant.pPHONE, 111);
                break;
            case R.id.friend_ll:
                readyGo(FriendEvaluateActivity.class);
                break;
            case R.id.recommend_ll:
                // The popup receives the district label and calls back iRecommend or iNearby.
                HomePopWindow.initPopWindow(recommendLl, getActivity(), mDistrictCity, this);
                screenTv.setTextColor(getActivity().getResources().getColor(R.color.pay_font_616161));
                break;
            case R.id.default_tv:
                // Default sort clears the star sort and both filters ("-1" means no filter) and
                // resets both tab flags.
                star = false;
                iAuth = "-1";
                iEnumDiscount = "-1";
                nearbyB = true;
                recommendB = true;
                setSubmitParameter(false, true, false);
                break;
            case R.id.star_max_tv:
                // Star sort keeps the current auth and discount filters.
                star = true;
                setSubmitParameter(false, false, true);
                break;
            case R.id.screen_ll:
                HomePopWindow.screenPopWindow(screen_ll, getActivity(), this);
                break;
            case R.id.pay_header_search_iv:
                readyGo(SearchNearbyShopActivity.class);
                break;
            case R.id.iv_messages2:
                if (isLogin) {
                    tV_NotReadNum.setVisibility(View.GONE);
                    readyGo(MessageNotificationActivity.class);
                } else {
                    // Login is requested with code 166 so that a successful return opens the
                    // message list.
                    readyGoForResult(LoginRegActivity.class, 166);
                }
                break;
        }
    }

    /**
     * 钱包是否已创建过
     */
    private void isCreateWallet() {
        // Sends no request while offline. The reply object's string form is parsed as JSON.
        // statePay "1" means a payment password must be set first (request 199), and any other
        // value continues to the payee screen.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            PayCallBack.setWalletPwd(userLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        JSONObject jsonObject = new JSONObject("" + object);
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
                public void RequestFail(String err) {
                    CommonUtil.showToast(mContext, err);
                }
            });
        }
    }

    /**
     * 是否去收款人或者收款
     */
    private void readyGoActivity() {
        // Only the scan button sets iSign to 2, so only that path reaches PayeeTypeActivity.
        if (iSign == 2) {
            readyGo(PayeeTypeActivity.class);
        }
    }

    /**
     * 获取附近商家列表信息
     */
    final void getNearbyShopList() {
        // Queries shops for the current page and filters, then reloads the category grid for the
        // area and province. The grid returns through getType.
        upDataContenst(page);
        payHomeControl.getHomeType(sBackProvice, typeProvince);
    }

    /**
     * "-1" means no auth or discount filter. The screen popup sets both through iEnumProportion.
     */
    private String iAuth = "-1", iEnumDiscount = "-1";
    /**
     * isArea is true when results come from a chosen area (picker, recommend popup or broadcast)
     * and false in nearby mode.
     */
    private boolean isArea = false;
    private boolean star = false;
    /**
     * One-based page. Every filter change resets it to 1, and onLoad advances it.
     */
    private int page = 1;

    /**
     * @param area  地区选择条件
     * @param fault 默认条件
     * @param star  星星条件
     */
    private void setSubmitParameter(boolean area, boolean fault, boolean star) {
        // Colors each tab red or gray by its flag, resets to page 1 and queries. The calls here
        // pass true for exactly one of fault and star, and the star parameter only sets the color,
        // so callers set the star field before calling.
        int red = getActivity().getResources().getColor(R.color.cff4848);
        int gray = getActivity().getResources().getColor(R.color.pay_font_616161);
        page = 1;
        //地区背景样式
        if (area) {
            recommend.setTextColor(red);
        } else {
            recommend.setTextColor(gray);
        }
        //默认背景样式
        if (fault) {
            defaultTv.setTextColor(red);
        } else {
            defaultTv.setTextColor(gray);
        }
        //最赞背景样式
        if (star) {
            starTv.setTextColor(red);
        } else {
            starTv.setTextColor(gray);
        }
        upDataContenst(page);
    }

    @Override
    public void iEnumProportion(String iAuth, String iDiscount) {
        this.iAuth = iAuth;
        iEnumDiscount = iDiscount;
        page = 1;
        upDataContenst(page);
    }

    private void upDataContenst(int iPage) {
        // Coordinates are read from preferences on every query, so a failed fix reuses the last
        // stored position. Double.valueOf requires the stored text to be a number.
        dLatitude = Double.valueOf(ttdSharedPreferencesUtil.getlat("latituded"));
        dLongitude = Double.valueOf(ttdSharedPreferencesUtil.getlon("longituded"));
        payHomeControl.updataAreaNearby(refreshLayout, isArea, dLongitude, dLatitude, iPage, sBackProvice, sBackCity, sArea, star, iAuth, iEnumDiscount);
    }

    @Override
    public void iRecommend(String recommendText) {
        iAuth = "-1";
        iEnumDiscount = "-1";
        isArea = true;
        page = 1;
        recommend.setText(recommendText);
        upDataContenst(page);
    }

    @Override
    public void iNearby(String nearbyText) {
        iAuth = "-1";
        iEnumDiscount = "-1";
        isArea = false;
        page = 1;
        recommend.setText(nearbyText);
        upDataContenst(page);
    }

    private AMapLocationClient mLocationClient;

    /**
     * 开始定位
     */
    private void location() {
        // Stops and destroys any earlier client, so that a pull-down refresh does not leave two
        // clients reporting. The new client reports to LocationListener.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(new LocationListener());
        TTDCommonUtil.setlocation(mLocationClient);

    }

    /**
     * 地址反馈信息监听
     */
    public class LocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null fix stops further updates, restores every stored location field, and still
            // loads the shop list, topics and ads for the stored area.
            if (aMapLocation == null) {
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
                sBackCity = ttdSharedPreferencesUtil.getcity("city");
                sBackProvice = ttdSharedPreferencesUtil.getpro("province");
                typeProvince = ttdSharedPreferencesUtil.getpro("typeProvince");
                sArea = ttdSharedPreferencesUtil.getpro("sArea");
                dLatitude = Double.valueOf(ttdSharedPreferencesUtil.getlat("latituded"));
                dLongitude = Double.valueOf(ttdSharedPreferencesUtil.getlon("longituded"));
                tV_CurrentLocation.setText(sBackProvice);
                mDistrictCity = sBackCity + "推荐";
                getNearbyShopList();
                getDataGeneration(sBackProvice);
                payHomeControl.loadRollingAd(sBackProvice);
                recommend.setText(mDistrictCity);
                return;
            }
            dLatitude = aMapLocation.getLatitude();
            dLongitude = aMapLocation.getLongitude();
            sBackCity = aMapLocation.getCity();
            // A latitude of exactly 0.0 is treated as a failed fix. The stored province value
            // holds the stored city followed by the district. For example, "广州天河" shows as
            // "广州·天河" with the label "天河推荐".
            if (dLatitude == 0.0) {
                sBackCity = ttdSharedPreferencesUtil.getcity("city");
                sBackProvice = ttdSharedPreferencesUtil.getpro("province");
                typeProvince = ttdSharedPreferencesUtil.getpro("typeProvince");
                sArea = ttdSharedPreferencesUtil.getpro("sArea");
                dLatitude = Double.valueOf(ttdSharedPreferencesUtil.getlat("latituded"));
                dLongitude = Double.valueOf(ttdSharedPreferencesUtil.getlon("longituded"));
                tV_CurrentLocation.setText(sBackProvice.substring(0, sBackCity.length()) + "·" + sBackProvice.substring(sBackCity.length(), sBackProvice.length()));
                mDistrictCity = sBackProvice.substring(sBackCity.length(), sBackProvice.length()) + "推荐";
                recommend.setText(mDistrictCity);
            } else {
                // Keeps the text before the first "市" or "省". For example, "广州市" becomes "广州" and
                // "广东省" becomes "广东".
                if (sBackCity.contains("市")) {
                    sBackCity = sBackCity.split("市")[0];
                }
                sBackProvice = aMapLocation.getProvince();
                if (sBackProvice.contains("省")) {
                    sBackProvice = sBackProvice.split("省")[0];
                }
                typeProvince = sBackProvice;
                // With city "广州" and district "天河区", sBackProvice becomes "广州天河区", typeProvince
                // stays "广东" and the label reads "广州·天河区". setPro and the coordinate writes store
                // these values for later fallbacks and queries.
                sBackProvice = sBackCity + aMapLocation.getDistrict();
                sArea = aMapLocation.getDistrict();
                setPro(sBackCity, sBackProvice, typeProvince, sArea);
                ttdSharedPreferencesUtil.setlat("latituded", String.valueOf(dLatitude));
                ttdSharedPreferencesUtil.setlon("longituded", String.valueOf(dLongitude));
                tV_CurrentLocation.setText(sBackCity + "·" + aMapLocation.getDistrict());
                mDistrictCity = aMapLocation.getDistrict() + "推荐";
                recommend.setText(mDistrictCity);
            }

            // Overwrites the district label set above with "附近推荐" and queries in nearby mode from
            // the new or restored position.
            recommendB = true;
            nearbyB = false;
            recommend.setText("附近推荐");
            isArea = false;
            getNearbyShopList();
            getDataGeneration(sBackProvice);
            payHomeControl.loadRollingAd(sBackProvice);
        }
    }

    /**
     * Persists the four location values under the same keys that the fallback paths read back.
     */
    final void setPro(String sBackCity, String sBackProvice, String typeProvince, String sArea) {
        ttdSharedPreferencesUtil.setcity("city", sBackCity);
        ttdSharedPreferencesUtil.setpro("province", sBackProvice);
        ttdSharedPreferencesUtil.setpro("typeProvince", typeProvince);
        ttdSharedPreferencesUtil.setpro("sArea", sArea);
    }

    @Override
    public void onRefresh(int index) {
        // Page is reset first because the location callback reloads the list using the page field.
        // The marquee is rebuilt the same way onStart does it.
        page = 1;
        location();
        items.clear();
        userQueryData();
        sPerfect();
    }

    @Override
    public void onLoad(int index) {
        // Requests the next page with unchanged filters. For example, after pages 1 and 2 have
        // loaded, this asks for page 3.
        page++;
        upDataContenst(page);
    }

    @Override
    public void getType(List<PayTypeBean.ListLabelBean> listLabelBeanList) {
        dynamicSoreView.init(listLabelBeanList);
    }

    @Override
    public TextView empty_tv() {
        // View accessors for PayHomeControl. Each call looks the view up again in the root view.
        return (TextView) $(layoutId, R.id.empty_tv);
    }

    @Override
    public RecyclerView list_content_view() {
        return (RecyclerView) $(layoutId, R.id.list_content_view);
    }

    @Override
    public LinearLayout tV_NearbyShop() {
        return (LinearLayout) $(layoutId, R.id.tV_NearbyShop);
    }

    @Override
    public BannerLayout mBannerLayout() {
        return (BannerLayout) $(layoutId, R.id.mbannerlayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked first. RESULT_OK handles the picker (7) and login (166). Any
        // other result, such as a cancel from the settings screen, asks again for the permission
        // tied to the request code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 7) {//选择城市后的返回

                    if (data == null) return;

                    Bundle bundle = data.getExtras();
                    sBackProvice = bundle.getString("backProvice", "");
                    // Falls back to "广州" when the picker returns no province.
                    typeProvince = bundle.getString("typeProvince", "广州"); //返回的省
                    // backProvice is in the same form as the stored value: the city followed by
                    // the district. backCity is that city alone, and the rest is the district.
                    sBackCity = bundle.getString("backCity", ""); //返回的市
                    // Drops the city prefix, so "广州天河区" with city "广州" gives "天河区". This needs
                    // backProvice to be at least as long as backCity, or substring throws.
                    sArea = sBackProvice.substring(sBackCity.length(), sBackProvice.length()); //返回的区
                    tV_CurrentLocation.setText(sBackCity + "·" + sArea);//首页的地址（市.区）

                    setPro(sBackCity, sBackProvice, typeProvince, sArea);

                    // A picked city switches to area mode before reloading the list, topics and
                    // ads.
                    isArea = true;
                    getNearbyShopList();
                    getDataGeneration(sBackProvice);
                    payHomeControl.loadRollingAd(sBackProvice);
                    mDistrictCity = sArea + "推荐";
                    recommend.setText(mDistrictCity);
                    recommendB = false;
                    nearbyB = true;
                } else if (requestCode == 166) {
                    tV_NotReadNum.setVisibility(View.GONE);
                    readyGo(MessageNotificationActivity.class);
                }
                break;
            default:
                // 从权限设置页返回后重新申请权限
                if (requestCode == 123) {
                    setRequestPermission(Constant.pLOCATION, 1);
                } else if (requestCode == 133) {
                    setRequestPermission(Constant.pWRITE, 3);
                } else if (requestCode == 163) {
                    setRequestPermission(Constant.pWRITE, 6);
                } else if (requestCode == 165) {
                    setRequestPermission(Constant.pPHONE, 111);
                }
                break;
        }

    }

    /**
     * Guards registration because onResume runs many times. onDestroy clears it so that a later
     * resume registers again.
     */
    private boolean mReceiverTag = false;
    /**
     * The city-level extra uses mProvince as both city and province. The district-level extra
     * carries city, district and province. Either way, sBackProvice becomes city plus district
     * before the reload. If neither flag is set, mAdr stays null and sBackProvice becomes null.
     */
    private BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mAdr = null;
            if (intent.getBooleanExtra("isExitCity", false)) {
                sBackProvice = intent.getStringExtra("mProvince");
                sArea = intent.getStringExtra("mCity");

                // For example, mProvince "北京" and mCity "朝阳区" give "北京朝阳区" and the label "北京·朝阳区".
                mAdr = sBackProvice + sArea;
                tV_CurrentLocation.setText(sBackProvice + "·" + sArea);//首页的地址（市.区）
                mDistrictCity = sArea + "推荐";

                recommend.setText(mDistrictCity);

                recommendB = false;
                nearbyB = true;
                typeProvince = sBackProvice;
                sBackCity = sBackProvice;

                setPro(sBackCity, mAdr, typeProvince, sArea);

            }
            if (intent.getBooleanExtra("isExitDistrict", false)) {
                sBackCity = intent.getStringExtra("mCity");
                sArea = intent.getStringExtra("mDistrict");
                typeProvince = intent.getStringExtra("mProvince");
                mAdr = sBackCity + sArea;

                tV_CurrentLocation.setText(sBackCity + "·" + sArea);//首页的地址（市.区）
                mDistrictCity = sArea + "推荐";

                recommend.setText(mDistrictCity);

                recommendB = false;
                nearbyB = true;

                setPro(sBackCity, mAdr, typeProvince, sArea);
            }
            sBackProvice = mAdr;
            getDataGeneration(sBackProvice);
            page = 1;
            isArea = true;
            getNearbyShopList();
            payHomeControl.loadRollingAd(sBackProvice);
        }
    };
    /**
     * Both codes restart the marquee with the whole items list. When the second reply arrives, the
     * marquee restarts showing both tips.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11111://完善商家
                    marquee_rl.setVisibility(View.VISIBLE);
                    marquee_view.startWithList(items);
                    break;
                case 11112://填写资料
                    marquee_rl.setVisibility(View.VISIBLE);
                    marquee_view.startWithList(items);
                    break;
            }
        }
    };

    /**
     * Marquee entries, shared by both network replies, the handler and the item click listener.
     */
    private List<WarqueeBean> items = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        if (!mReceiverTag) {
            mReceiverTag=true;
            // Both receivers require senders to hold the app's broadcast permission.
            mContext.registerReceiver(cityReceiver, new IntentFilter("PayFragmentAction"), TTDBroadcastAction.PERMISSION, null);
            mContext.registerReceiver(getredhotReceive, new IntentFilter("TO_DOCHATCONTACTS707"), TTDBroadcastAction.PERMISSION, null);
        }
        int notice = new TTDSharedPreferencesUtil(mContext).getNoticeNums();
        // Refreshes the badge from the stored count on each resume. For example, 0 hides it and
        // 120 shows "99+".
        if (notice==0){
            tV_NotReadNum.setVisibility(View.GONE);
        }else{
            tV_NotReadNum.setVisibility(View.VISIBLE);
            tV_NotReadNum.setText(notice > 99 ? "99+" : notice+"");
        }

        // Retries the city data download on each resume.
        downloadLocation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The badge is refreshed when the fragment is shown again after being hidden. Any
        // exception leaves the badge as it was.
        if (!hidden) {
            try {
                int notice = new TTDSharedPreferencesUtil(mContext).getNoticeNums();
                if (notice == 0) {
                    tV_NotReadNum.setVisibility(View.GONE);
                } else {
                    tV_NotReadNum.setVisibility(View.VISIBLE);
                    tV_NotReadNum.setText(notice > 99 ? "99+" : notice + "");
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tag guards this because unregistering a receiver that was never registered throws.
        // Resetting it lets the singleton register again if it resumes later.
        if (mReceiverTag) {
            mContext.unregisterReceiver(cityReceiver);
            mContext.unregisterReceiver(getredhotReceive);
            mReceiverTag = false;
        }
        // Releases the location client and clears the reference so the next location() call builds
        // a new one.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

}
