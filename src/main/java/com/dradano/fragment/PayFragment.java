/*
 * Shows the payment home screen: a header with an ad banner and action entries sits above a paged
 * list of nearby shops, filtered by a city that comes either from an AMap location fix or from an
 * address-selection broadcast. Location callbacks and the city receiver reset paging and call
 * getShopList, which posts the request on a worker thread and hands the raw reply to mHandler as
 * message 1. setShopList then parses that reply on the main thread into nearDataBos, the list the
 * adapter shares. Pay, receive and promotion taps require login and resume through
 * onActivityResult request codes. The receivers registered in onCreateView are unregistered in
 * onDestroy, so the two must stay paired.
 */
package com.dradano.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.dradano.JoinStoreDetailActivity;
import com.dradano.ProductDetailInfoActivity;
import com.dradano.R;
import com.dradano.SecKillProductDetailActivity;
import com.dradano.adapter.wallet.NearbyConsumptionListAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.AdEntity;
import com.dradano.entity.NearDataBo;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.network.Ly_JsonObjectRequest;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.FindActivity;
import com.dradano.wallet.LoginActivity;
import com.dradano.wallet.WalletConsumeActivity;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.wallet.consumption.AddressLocationActivity;
import com.dradano.wallet.consumption.Business_LoginActivity;
import com.dradano.wallet.consumption.Business_ShowActivity;
import com.dradano.wallet.consumption.NearbyConsumptionSearchActivity;
import com.dradano.widget.AutoListView;
import com.dradano.widget.BannerLayout;
import com.dradano.widget.gesturepassward.UnlockGesturePasswordActivity;
import com.tellefen.tools.TymLock;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 付款界面
 */
@SuppressLint("HandlerLeak") public class PayFragment extends BaseFragment implements AutoListView.OnLoadListener, View.OnClickListener {
    public static final String TAG = "PayFragment";

    private static PayFragment mPayFragmentInstance;

    /**
     * Lazily creates one shared instance and returns it on every later call, so fields such as
     * PageIndex, city and nearDataBos persist whenever that instance is reused.
     */
    public static PayFragment getInstance() {
        if (mPayFragmentInstance == null) {
            mPayFragmentInstance = new PayFragment();
        }
        return mPayFragmentInstance;
    }

    // 声明各种控件变量
    private AutoListView lV_showneay; //附近消费列表
    /**
     * Header views come from the inflated list header; rl_ishave follows the server's iIsPeriphery
     * flag and rl_noresult is hidden after each successful load.
     */
    private RelativeLayout rl_ishave, rl_getandpay, rl_aboutgwb, rl_noresult;
    private TextView tV_address, tV_shopname, tV_shopclass;

    private UserLoginInfoCACHE userLoginInfoCACHE;
    private List<NearDataBo> nearDataBos; //附近消费的数据包装
    private NearbyConsumptionListAdapter consumptionListAdapter;
    private String city;
    private String province;
    /**
     * PageIndex is 1-based and is sent with PageSize 20 on every request; pageCount is overwritten
     * from each successful reply and compared with PageIndex to detect the last page.
     */
    private int PageIndex = 1;
    private int PageSize = 20;
    private int pageCount = 0;
    private LoadingDialog loadingDialog = null;

    /**
     * True while the current request is a load-more append; false for a fresh search, in which
     * case setShopList clears the old items first.
     */
    private boolean isload = false;
    /**
     * Classify and Search are sent as the classify and search fields of every shop-list request.
     */
    private String Classify = "";//类别id
    private String Search = "";//搜索产品名称
    /**
     * Lets a location callback trigger a reload only once per response; MyHandler sets it back to
     * true on every message 1, so a later fix after a reply reloads again.
     */
    private boolean isFirst = true;
    /**
     * Sent as y (latitude) and x (longitude); refreshed from each fix, from the city broadcast, or
     * from stored preferences.
     */
    private double getlatituded, getlongituded;//获取到的经纬度

    /**
     * True after a fix with nonzero latitude; when false the city receiver takes coordinates from
     * its intent, falling back to stored values.
     */
    private boolean isdinwei = true;
    AMapLocationClient mLocationClient = null;
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Set once a wallet-creation call fails; later runs of mRunnable then skip the network call
     * and go straight to startactivity.
     */
    private boolean stopThread = false;

    private BannerLayout mBannerLayout;

    private List<AdEntity> adEntityList;

    TTDSharedPreferencesUtil sharedPreferencesUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        consumptionListAdapter = new NearbyConsumptionListAdapter(getActivity());
        nearDataBos = new ArrayList<NearDataBo>();
        // Each receiver only accepts broadcasts sent with TTDBroadcastAction.PERMISSION; all three
        // are unregistered in onDestroy.
        getActivity().registerReceiver(getcityRecevier, new IntentFilter("com.dradano.select.area"), TTDBroadcastAction.PERMISSION, null);//地址选择接受器
        getActivity().registerReceiver(createGestureRecevier,
                new IntentFilter(TTDBroadcastAction.CREATE_GESTURE_PASSWARD_SCUESS), TTDBroadcastAction.PERMISSION, null);//创建手势密码成功接受器
        getActivity().registerReceiver(unlockGestureRecevier,
                new IntentFilter(TTDBroadcastAction.UNLOCK_GESTURE_PASSWARD_SCUESS), TTDBroadcastAction.PERMISSION, null);//解锁成功接受器
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(getActivity());
        // initUI must run before loadAd and dlocation, because their callbacks write to
        // mBannerLayout and tV_address.
        initUI(view);
        loadAd();
        dlocation();//定位
        return view;
    }

    @Override
    public void onClick(View v) {
        // Login state is read once per click and decides between running the action and opening
        // LoginActivity.
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        switch (v.getId()) {
            case R.id.doAddress:
                // The city is taken from the label, which every code path sets from the city
                // field, and passed with the province so the picker opens on the current area.
                String city = tV_address.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("province", province);
                bundle.putString("city", city);
                bundle.putBoolean("sType", true);
                readyGo(AddressLocationActivity.class, bundle);
                break;
            case R.id.doSearch:
                readyGo(NearbyConsumptionSearchActivity.class);
                break;
            case R.id.doShoukuan:
                if (isLogin) {
                    dosomething2();
                } else {
                    // The request codes 133, 122 and 177 are matched in onActivityResult to resume
                    // the same action after a successful login.
                    readyGoForResult(LoginActivity.class, 133);// 账户未登录，跳转到登录界面
                }
                break;
            case R.id.doPay:
                if (isLogin) {
                    dosomething();
                } else {
                    readyGoForResult(LoginActivity.class, 122);// 账户未登录，跳转到登录界面
                }
                break;
            case R.id.doTuiguan:
                if (isLogin) {
                    readyGo(FindActivity.class);
                } else {
                    readyGoForResult(LoginActivity.class, 177);// 账户未登录，跳转到登录界面
                }
                break;
            default:
                break;
        }
    }

    private void dismissdialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * 获取支付手势密码

     */
    private void dosomething() {
        // A stored gesture password routes through the unlock screen with stype "rayment";
        // unlockGestureRecevier then opens WalletConsumeActivity when the unlock broadcast arrives
        // with that stype. With none stored, the consume screen opens directly.
        String sPayGesturePwd = new TTDSharedPreferencesUtil(getActivity()).getGesturePassword();
        if (!"".equals(sPayGesturePwd)) {
            /** 支付手势密码不为空*/
            Bundle bundle = new Bundle();
            bundle.putString("stype", "rayment");
            readyGo(UnlockGesturePasswordActivity.class, bundle);
        } else {
            /** 支付手势密码为空*/
            readyGo(WalletConsumeActivity.class);
        }
    }

    /**
     * Shows the shared loading dialog, then runs mRunnable on a new thread; the outcome comes back
     * as message 2002 or as a call to startactivity.
     */
    private void dosomething2() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), 3, "操作中, 请稍候...");
        }
        loadingDialog.show();
        new Thread(mRunnable).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without an Intent are ignored, so the interrupted action only
        // resumes when the launched screen returned data.
        if (requestCode == 122 && data != null) {
            dosomething();
        } else if (requestCode == 133 && data != null) {
            dosomething2();
        } else if (requestCode == 177 && data != null) {
            readyGo(FindActivity.class);
        } else if (requestCode == 199 && data != null && data.getStringExtra("type").equals("scuess")) {
            startactivity();
        }

    }

    /**
     * 开启商家登录或商家展示页面
     */
    private void startactivity() {
        // Hides the dialog left open by dosomething2, then opens Business_LoginActivity when no
        // bsAccount is stored, otherwise Business_ShowActivity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String bsAccount = new TTDSharedPreferencesUtil(getActivity()).getSharedUserDate("bsAccount");
        if (TextUtils.isEmpty(bsAccount)) {
            readyGo(Business_LoginActivity.class);
        } else {
            readyGo(Business_ShowActivity.class);
        }
    }

    /**
     * 获取附近商家列表
     */
    private void getShopList() {
        // The network call runs off the main thread and only posts its result through mHandler, so
        // all view updates happen on the main thread; fields are read when the thread runs, not
        // when it is created.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("x", getlongituded);
                hashMap.put("y", getlatituded);
                hashMap.put("pageIndex", PageIndex);
                hashMap.put("pageSize", PageSize);
                hashMap.put("classify", Classify);
                hashMap.put("search", Search);
                hashMap.put("sCity", city);

                // The whole parameter map is turned into one string by TymLock.AESLockWithKey and
                // sent as the sCondition form field; setShopList decodes the reply with
                // AESUnLockWithKey using the same key and mode, so both calls must stay in step.
                String sCondiction = TymLock.AESLockWithKey("YOUR_16_BYTE_KEY", hashMap, 4);
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("sCondition", sCondiction));
                String url = "https://pay.example/GetDataInterface/PointShop/Index_ShopList.aspx";
                // An empty string from Post_SubmitAdd is handled as a failed request, both in
                // MyHandler and in setShopList.
                String result = new TTDHttpRequestUtil().Post_SubmitAdd(url, params);

                Message message = mHandler.obtainMessage();
                message.what = 1;
                message.obj = result;
                mHandler.sendMessage(message);

            }
        }).start();
    }

    /**
     * 处理服务器响应数据

     */
    private void setShopList(String result) {
        if (result.equals("")) {
            dismissdialog();
            CommonUtil.showToast(getActivity(), "请求失败");
        } else {
            // Only a fresh load replaces the list; on an append the new page is added after the
            // items already shown.
            if (!isload) {
                if (nearDataBos != null && nearDataBos.size() > 0) {
                    nearDataBos.clear();
                }
            }
            try {
                HashMap<String, Object> hs = TymLock.AESUnLockWithKey("YOUR_16_BYTE_KEY", result, 4);
                // An iRet of "0" means success; any other value shows the server's err text and
                // leaves the list as it was.
                if (!hs.get("iRet").toString().equals("0")) {
                    dismissdialog();
                    CommonUtil.showToast(getActivity(), hs.get("err").toString());
                } else {
                    String iIsPeriphery = hs.get("iIsPeriphery").toString();
                    if (iIsPeriphery.equals("1")) {
                        rl_ishave.setVisibility(View.VISIBLE);
                    } else {
                        rl_ishave.setVisibility(View.GONE);
                    }
                    String r1 = hs.get("shopList").toString();
                    // A pageCount that is not an Integer throws here, and the outer catch turns it
                    // into the generic failure toast.
                    pageCount = (Integer) hs.get("pageCount");
                    // A bad item stops the loop but keeps the items parsed before it, and the list
                    // view is still updated below.
                    try {
                        JSONArray jsonarray = new JSONArray(r1);
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject json = JSON.parseObject(jsonarray.getString(i));
                            String shopAccount = json.getString("shopAccount");
                            String distance = json.getString("distance");
                            String mainProduct = json.getString("mainProduct");
                            String name = json.getString("name");
                            String giftGoldScale = json.getString("giftGoldScale");
                            // The image address is URL-decoded as UTF-8 before being stored for
                            // the adapter.
                            String titleImg = URLDecoder.decode(json.getString("titleImg"), "UTF-8");

                            NearDataBo nearDataBo = new NearDataBo();
                            nearDataBo.setnDistance(distance);
                            nearDataBo.setnGiftGoldScale(giftGoldScale);
                            nearDataBo.setnMainProduct(mainProduct);
                            nearDataBo.setnName(name);
                            nearDataBo.setnShopAccount(shopAccount);
                            nearDataBo.setnTitleImg(titleImg);
                            nearDataBo.setnCity(json.getString("City"));
                            nearDataBo.setnQrCodeID(json.getString("QrCodeID"));
                            nearDataBo.setType(json.getString("Type"));
                            nearDataBo.setiAuth(json.getInteger("iAuth"));
                            nearDataBos.add(nearDataBo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismissdialog();
                    // On the last page the list is told 19, one below PageSize; otherwise it gets
                    // the running item count. For example, with pageCount 3, page 2 passes 40
                    // after two full pages, and page 3 passes 19.
                    if (pageCount == PageIndex) {
                        lV_showneay.setResultSize(19);
                    } else {
                        lV_showneay.setResultSize(nearDataBos.size());
                    }
                    lV_showneay.setVisibility(View.VISIBLE);
                    rl_noresult.setVisibility(View.GONE);

                    // The same adapter instance is reused: an append only notifies it, while a
                    // fresh load sets it on the list again.
                    if (isload) {
                        consumptionListAdapter.setNearList(nearDataBos);
                        consumptionListAdapter.notifyDataSetChanged();
                    } else {
                        consumptionListAdapter.setNearList(nearDataBos);
                        lV_showneay.setAdapter(consumptionListAdapter);
                    }

                }
            } catch (Exception e) {
                dismissdialog();
                CommonUtil.showToast(getActivity(), "请求失败");
            }

        }
    }

    /**
     * 广告信息
     */
    private void loadAd() {
        // Requests the ad list once; on state "0" the result array becomes AdEntity objects for
        // the banner. Error responses are ignored and leave the banner unchanged.
        new Ly_JsonObjectRequest(getActivity()).get(Constant.sAdListUrl, new Ly_CallBackListener<org.json.JSONObject>() {
            @Override
            public void onSuccessResponse(org.json.JSONObject response) {
                try {
                    if (response.getString("state").equals("0")) {
                        JSONArray jsonArray = (JSONArray) response.get("result");
                        adEntityList = JSON.parseArray(jsonArray.toString(), AdEntity.class);

                        // 没有广告数据时使用本地配置的图片
                        int size = adEntityList.size();
                        // With no ads, the banner shows a local placeholder image instead.
                        if (adEntityList != null && size > 0) {
                            mBannerLayout.setAdViewUrls(adEntityList);
                        } else {
                            mBannerLayout.setBackgroundResource(R.mipmap.tpjzsb_img_nor);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * 初始化界面UI
     */
    private void initUI(View view) {
        lV_showneay = (AutoListView) view.findViewById(R.id.lV_showneay);
        lV_showneay.setOnLoadListener(this);
        lV_showneay.setRefreshEnable(false);
        // The header is inflated separately and added to the list, so its views scroll with the
        // shop items.
        View topview = View.inflate(getContext(), R.layout.pay_addtopview, null);
        rl_ishave = (RelativeLayout) topview.findViewById(R.id.rl_ishave);
        rl_getandpay = (RelativeLayout) topview.findViewById(R.id.rl_getandpay);
        rl_aboutgwb = (RelativeLayout) topview.findViewById(R.id.rl_aboutgwb);
        mBannerLayout = (BannerLayout) topview.findViewById(R.id.mBannerLayout);
        tV_shopname = (TextView) topview.findViewById(R.id.tV_shopname);
        tV_shopclass = (TextView) topview.findViewById(R.id.tV_shopclass);
        lV_showneay.addHeaderView(topview);
        rl_noresult = (RelativeLayout) view.findViewById(R.id.rl_noresult);
        tV_address = (TextView) view.findViewById(R.id.tV_address);//地址，内容设置成定位
        view.findViewById(R.id.doAddress).setOnClickListener(this);
        view.findViewById(R.id.doSearch).setOnClickListener(this);
        view.findViewById(R.id.doShoukuan).setOnClickListener(this);
        view.findViewById(R.id.doPay).setOnClickListener(this);
        view.findViewById(R.id.doTuiguan).setOnClickListener(this);
        rl_aboutgwb.setOnClickListener(this);
        rl_getandpay.setOnClickListener(this);

        // Origin "2" is a product whose url holds the product id: is_seckill 1 opens the
        // flash-sale detail with an isseckill flag, and 0 opens the normal detail. Origin "3"
        // parses the url as a long shop id. Any other origin does nothing.
        mBannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int size = adEntityList.size();
                if (adEntityList != null && size > 0) {
                    AdEntity adEntity = adEntityList.get(position);
                    if (adEntity != null) {
                        Bundle bundle = new Bundle();
                        String origin = adEntity.getOrigin();
                        if (origin.equals("2")) {
                            //商品
                            int isSecKill = adEntity.getIs_seckill();
                            bundle.putString("ProductId", adEntity.getUrl());
                            if (isSecKill == 1) {
                                //秒殺
                                bundle.putInt("isseckill", 1);
                                readyGo(SecKillProductDetailActivity.class, bundle);
                            } else if (isSecKill == 0) {
                                readyGo(ProductDetailInfoActivity.class, bundle);
                            }
                        } else if (origin.equals("3")) {
                            //商店
                            bundle.putLong("ms_shop_id", Long.valueOf(adEntity.getUrl()));
                            readyGo(JoinStoreDetailActivity.class, bundle);
                        }
                    }
                }
            }
        });



    }

    /**
     * Builds the location client with myListener attached and hands it to
     * TTDCommonUtil.setlocation; fixes arrive in MyLocationListenner.onLocationChanged.
     */
    private void dlocation() {
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(myListener);
        TTDCommonUtil.setlocation(mLocationClient);
    }

    /**
     * 地址选择返回

     */
    private BroadcastReceiver getcityRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the last fix failed, coordinates come from the intent's lat and lon, defaulting
            // to the stored ones, and are saved back. The new city and province are stored, and
            // the list reloads from page 1 in replace mode.
            city = intent.getStringExtra("city");
            String pro = intent.getStringExtra("province");
            if (!isdinwei) {
                double getlatitude = Double.valueOf(sharedPreferencesUtil.getlat("latituded"));
                double getlongitude = Double.valueOf(sharedPreferencesUtil.getlon("longituded"));
                double lat = intent.getDoubleExtra("lat", getlatitude);
                double lon = intent.getDoubleExtra("lon", getlongitude);
                getlongituded = lon;
                getlatituded = lat;
                sharedPreferencesUtil.setlat("latituded", lat + "");
                sharedPreferencesUtil.setlon("longituded", lon + "");
            }
            tV_address.setText(city);
            province = pro;
            sharedPreferencesUtil.setcity("city", city);
            sharedPreferencesUtil.setpro("province", pro);
            jhnewdialog();
            isload = false;
            PageIndex = 1;
            getShopList();
        }
    };

    /**
     * 手势密码解锁成功接受器
     */
    private BroadcastReceiver unlockGestureRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an unlock for stype "rayment", as started by dosomething, continues to the
            // consume screen.
            if (intent.getStringExtra("stype").equals("rayment")) {
                readyGo(WalletConsumeActivity.class);
            }
        }
    };

    /**
     * 创建手势密码成功接受器
     */
    private BroadcastReceiver createGestureRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike the unlock receiver, this one tolerates a missing stype and then does
            // nothing.
            String stype = intent.getStringExtra("stype");
            if (stype != null) {
                if (stype.equals("rayment")) {
                    readyGo(WalletConsumeActivity.class);
                }
            }
        }
    };


    @Override
    public void onLoad() {
        // Switches to append mode and asks for the next page; for example, after page 1 this
        // requests page 2 and setShopList adds its items after the first 20.
        this.isload = true;
        PageIndex += 1;
        getShopList();
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Ends the load-more indicator when appending and re-arms isFirst, then parses a
            // non-empty reply; an empty reply only hides the dialog.
            switch (msg.what) {
                case 1:
                    if (isload) {
                        lV_showneay.onLoadComplete();
                    }
                    isFirst = true;
                    String rs = msg.obj.toString();
                    if (rs != null && !rs.equals("")) {
                        setShopList(rs);
                    } else {
                        dismissdialog();
                    }
                    break;
                // Sent by mRunnable when wallet creation returned "1"; the pay-password screen is
                // opened with request code 199.
                case 2002:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    //设置支付密码
                    readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The Handler is built during field initialisation, so it binds to the Looper of the thread
     * that constructs the fragment and handles its messages there.
     */
    private Handler mHandler = new MyHandler();

    /**
     * Creates the shared dialog lazily, the same way dosomething2 does, so both show and
     * dismissdialog hide one instance.
     */
    private void jhnewdialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), 3, "操作中, 请稍候...");
        }
        loadingDialog.show();
    }

    public class MyLocationListenner implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // Without a fix, updates are stopped, the stored city and coordinates are restored, a
            // toast is shown, and page 1 is loaded regardless of isFirst.
            if (location == null) {
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
                isdinwei = false;
                getlocal();
                CommonUtil.showToast(getActivity(), "定位失败！");
                jhnewdialog();
                isload = false;
                PageIndex = 1;
                getShopList();
            } else {
                getlatituded = location.getLatitude();
                getlongituded = location.getLongitude();
                city = location.getCity();
                // A latitude of exactly 0.0 is treated as no fix and falls back to stored values,
                // without saving anything.
                if (getlatituded == 0.0) {
                    isdinwei = false;
                    getlocal();
                } else {
                    isdinwei = true;
                    // A trailing 市 or 省 suffix is cut off, so "X市" becomes "X" before it is shown,
                    // stored and sent as sCity.
                    if (city.contains("市")) {
                        city = city.split("市")[0];
                    }
                    String pro = location.getProvince();
                    if (pro.contains("省")) {
                        pro = pro.split("省")[0];
                    }
                    province = pro;
                    tV_address.setText(city);
                    sharedPreferencesUtil.setcity("city", city);
                    sharedPreferencesUtil.setpro("province", pro);
                    sharedPreferencesUtil.setlat("latituded", getlatituded + "");
                    sharedPreferencesUtil.setlon("longituded", getlongituded + "");
                }

                // Only the first fix since the last response starts a load; repeated fixes before
                // a reply arrives just update the fields.
                if (isFirst) {
                    isFirst = false;
                    jhnewdialog();
                    isload = false;
                    PageIndex = 1;
                    getShopList();
                }
            }
        }
    }

    /**
     * Restores city, province and coordinates saved by earlier fixes or selections, and shows that
     * city in the address label.
     */
    private void getlocal() {
        city = sharedPreferencesUtil.getcity("city");
        province = sharedPreferencesUtil.getpro("province");
        tV_address.setText(city);
        getlatituded = Double.valueOf(sharedPreferencesUtil.getlat("latituded"));
        getlongituded = Double.valueOf(sharedPreferencesUtil.getlon("longituded"));
    }

    /**
     * Runs on the worker thread started by dosomething2. A Post_CreateWallet result of "1" sends
     * message 2002 to the main thread; any other result sets stopThread, so later taps go straight
     * to startactivity.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!stopThread) {
                String result = new TTDHttpRequestUtil().Post_CreateWallet(getActivity());
                if (result.equals("1")) {
                    mHandler.sendEmptyMessage(2002);
                } else {
                    //连接不成功，或者服务其端有异常异常。
                    stopThread = true;
                    startactivity();
                }
            } else {
                startactivity();
            }
        }
    };

    /**
     * Unregisters the three receivers from onCreateView, then stops and releases the location
     * client if one was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(getcityRecevier);
        getActivity().unregisterReceiver(createGestureRecevier);
        getActivity().unregisterReceiver(unlockGestureRecevier);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
