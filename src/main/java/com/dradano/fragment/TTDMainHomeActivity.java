package com.dradano.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.VersionUpdateActivity;
import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.PublicFilterProductListActivity;
import com.dradano.activity.ttdMall.MerchantShopActivity;
import com.dradano.activity.ttdMall.goods.MerChantZoneProdDetail2Activity;
import com.dradano.activity.ttdMall.goods.ProductDetailInfo2Activity;
import com.dradano.activity.ttdMall.goods.SecKillProductDetail2Activity;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.fragment.ChatsFragment;
import com.dradano.dal.ChatInfosDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.fragment.ttdMall.MallHomeNewFragment;
import com.dradano.fragment.ttdMall.ShopCarFragment;
import com.dradano.fragment.ttdPersonal.FoundFragment;
import com.dradano.fragment.ttdPersonal.TTdMineFragment;
import com.dradano.location.CityLocationUtils;
import com.dradano.payHome.activity.CouponDetailsActivity;
import com.dradano.payHome.newpayHome.PayHomeFragmentNew;
import com.dradano.receiver.BadgeIntentService;
import com.dradano.receiver.ChatsBroadcastReceiver;
import com.dradano.receiver.OffLineBroadcastReceiver;
import com.dradano.receiver.TTDWebSocketClient;
import com.dradano.receiver.VoiceAnnouncementsReciver;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.CustomToast;
import com.dradano.utils.DaoSessionUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 描述 :APP主界面
 */
public class TTDMainHomeActivity extends TTdBaseActivity {

    /**
     * 单例模式界面
     *
     * @return
     */
    public static TTDMainHomeActivity mTTDMainHomeActivityInstance;
    /**
     * Static, so the two-press exit window is shared across instances.
     */
    public  static  Boolean isExit = false ; //退出标志判断
    public static TTDMainHomeActivity getInstance() {
        if (mTTDMainHomeActivityInstance == null) {
            mTTDMainHomeActivityInstance = new TTDMainHomeActivity();
        }
        return mTTDMainHomeActivityInstance;
    }
    @BindView(R.id.lL_PayFragment)
    public LinearLayout lL_PayFragment;
    /**
     * Positions follow the id order here: 0 pay, 1 mall, 2 chat, 3 cart, 4 mine, 5 chat red dot, 6
     * mine red dot, 7 start guide, 8 found. Reordering the ids breaks every get(n) below.
     */
    @BindViews({R.id.iV_Pay, R.id.iV_TTdMall, R.id.iV_Chat, R.id.iV_ShopCar,
            R.id.iV_Mine,R.id.iv_chat_red_dot,R.id.iv_my_red_dot,R.id.iv_start_guide,R.id.iV_Found})
    public List<ImageView> mImageViewList;

    /**
     * Positions: 0 pay, 1 mall, 2 chat, 3 cart, 4 mine, 5 found.
     */
    @BindViews({R.id.tV_Pay, R.id.tV_TTdMall, R.id.tV_Chat, R.id.tV_ShopCar,
            R.id.tV_Mine,R.id.tV_Found})
    public List<TextView> mTextViewList;
    /**
     * Four guide pages, so valid num values are 0 to 3.
     */
    public int[] images = {R.mipmap.image01, R.mipmap.image02, R.mipmap.image03, R.mipmap.image04,
    };
    public int num = 0;

    /**
     * 当前操作fragment
     */
    public Fragment currentFragment = new Fragment();
    /**
     * Handler 倒计时
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each guide click advances one page. The bounds check comes before indexing, so past
            // the last page the guide is hidden and images is never read out of range, even after
            // extra clicks.
            num++;
            if(num>3){
                mImageViewList.get(7).setVisibility(View.GONE);
            }else {
                mImageViewList.get(7).setImageResource(images[num]);
            }


        }
    };

    /**
     * 判断是否是登录
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * sharePreferenceUtil
     */
    public TTDSharedPreferencesUtil sharedPreferencesUtil;
    /**
     * 首页支付界面
     */
    public PayHomeFragmentNew mPayPageFragment = PayHomeFragmentNew.getInstance();
    /**
     * 天天对商城显示界面
     */
    public MallHomeNewFragment mMallHomeFragment = MallHomeNewFragment.getInstance();
    /**
     * 聊天信息界面
     */
    public ChatsFragment mChatsFragment = ChatsFragment.newInstance();
    /**
     * 购物车界面
     */
    public ShopCarFragment mShopCarFragment = ShopCarFragment.getInstance();
    /**
     * 我的界面
     */
    public TTdMineFragment tTdMineFragment = TTdMineFragment.getInstance();


    public FoundFragment mFoundFragment = FoundFragment.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttd_main_home);
        // getInstance returns this live activity once onCreate has run.
        mTTDMainHomeActivityInstance = this;
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        //启动图点击事件
        boolean isOnlyIntoHome = sharedPreferencesUtil.getIsOnlyIntoHome();

        // The guide is shown only when the preference flag is set. The flag is cleared at once, so
        // later launches skip it.
        if (isOnlyIntoHome) {
            mImageViewList.get(7).setVisibility(View.VISIBLE);
            mImageViewList.get(7).setImageResource(images[num]);
            sharedPreferencesUtil.setIsOnlyIntoHome(false);
            initEvent();

        } else {
            mImageViewList.get(7).setVisibility(View.GONE);
        }



        // This receiver is unregistered in onDestroy.
        IntentFilter intentFilter8 = new IntentFilter("TO_DOCHATCONTACTS707");
        registerReceiver(getredhotReceive, intentFilter8, TTDBroadcastAction.PERMISSION, null);


        // The pay tab is the default tab on creation.
        setPaybg();

        //检测是否有位置信息
        if(CityLocationUtils.getInstance().getPathLocantion() == 0 || TextUtils.isEmpty(CityLocationUtils.getInstance().readTextSdCard("ttdCityLocation.txt"))){
            // The city data is downloaded when no location path is recorded or the cached city
            // file reads empty.
            CityLocationUtils.getInstance().downloadChina(true);//从网络获取数据
        }
    }
   //注册广播
    private void regiseter() {
        // Only on Android O and later. Only the chat receiver is kept in a field, which lets
        // onDestroy unregister it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            registerReceiver(new VoiceAnnouncementsReciver(), new IntentFilter("VOICE_ANNOUNCEMENTS"), TTDBroadcastAction.PERMISSION, null);
            registerReceiver(new OffLineBroadcastReceiver(), new IntentFilter("OFFLINE_NOTIFICATION_ACTION"), TTDBroadcastAction.PERMISSION, null);
            IntentFilter filter = new IntentFilter();
            filter.addAction("CHAT_NOTIFICATION_ACTION");
            filter.setPriority(9999);
            chatsBroadcastReceiver = new ChatsBroadcastReceiver();
            registerReceiver(chatsBroadcastReceiver, filter, TTDBroadcastAction.PERMISSION, null);
        }
    }

    //显示外部广播进来的跳转内容
    private void toproductshow() {
        // This runs from every onResume. Each cached jump target is cleared after launching, so it
        // opens once. Several set keys can launch several screens in one call.
        String webMarkId = sharedPreferencesUtil.getCacheDataByName("webmark_id");
        if (!TextUtils.isEmpty(webMarkId)) {
            String iType = sharedPreferencesUtil.getCacheDataByName("webdetail_Type");
            Bundle bundle = new Bundle();
            bundle.putString("ProductId", webMarkId);
            // "0" is a normal product, "1" a seckill product (with isseckill 1), "2" a
            // merchant-zone product. Any other type launches nothing, but both keys are still
            // cleared.
            if ("0".equals(iType)) {
                BaseUtil.readyGo(mContext, ProductDetailInfo2Activity.class, bundle);
            } else if ("1".equals(iType)) {
                bundle.putInt("isseckill", 1);
                BaseUtil.readyGo(mContext, SecKillProductDetail2Activity.class, bundle);
            } else if ("2".equals(iType)) {
                BaseUtil.readyGo(mContext, MerChantZoneProdDetail2Activity.class, bundle);
            }
            sharedPreferencesUtil.setCacheDataByName("webmark_id", "");
            sharedPreferencesUtil.setCacheDataByName("webdetail_Type", "");
        }

        String yhqProductId = sharedPreferencesUtil.getCacheDataByName("yhqproductId");
        if (!TextUtils.isEmpty(yhqProductId)) {
            String yhqplatformId = sharedPreferencesUtil.getCacheDataByName("yhqplatformId");
            Bundle bundle = new Bundle();
            bundle.putString("idProduct", yhqProductId);
            bundle.putString("idPlatform", yhqplatformId);
            BaseUtil.readyGo(mContext, CouponDetailsActivity.class, bundle);
            sharedPreferencesUtil.setCacheDataByName("yhqproductId", "");
            sharedPreferencesUtil.setCacheDataByName("yhqplatformId", "");
        }

        String sBrandName = sharedPreferencesUtil.getCacheDataByName("sBrandName");
        if (!TextUtils.isEmpty(sBrandName)) {
            Bundle bundle = new Bundle();
            bundle.putString("ProductBrandName", sBrandName);
            bundle.putInt("activityType", 8);
            BaseUtil.readyGo(mContext, PublicFilterProductListActivity.class, bundle);
            sharedPreferencesUtil.setCacheDataByName("sBrandName", "");
        }

        String sShopId = sharedPreferencesUtil.getCacheDataByName("sShopId");
        if (!TextUtils.isEmpty(sShopId)) {
            Bundle bundle = new Bundle();
            // sShopId must parse as a long. Long.parseLong throws before the key is cleared.
            bundle.putLong("ms_shop_id", Long.parseLong(sShopId));
            BaseUtil.readyGo(mContext,MerchantShopActivity.class,bundle);
            sharedPreferencesUtil.setCacheDataByName("sShopId", "");
        }
    }

    private void initEvent() {
        // Each click posts a message 300 ms later, and the handler then moves to the next guide
        // page.
        mImageViewList.get(7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        mHandler.sendMessage(msg);
                    }
                }, 300);

            }
        });
    }

    /**
     * fragment 管理loader
     *
     * @param targetFragment
     * @return
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        // The target is added with its class name as tag the first time. Later switches only hide
        // and show, so fragment state is kept between tabs.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.content, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // currentFragment changes before the commit, so callers must commit the returned
        // transaction. Every caller uses commitAllowingStateLoss, which also works from async
        // callbacks and onActivityResult.
        currentFragment = targetFragment;
        return transaction;
    }

    /**
     * 获取版本号
     */
    private void doVersion() {
        // Only runs with a network. A failed request changes nothing.
        if (CommonUtil.isNetworkAvailable(mContext)) {
            PayCallBack.getVersion(new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(object.toString());
                        if (jsonObject.size() > 0) {
                            // A missing or non-numeric field throws and is swallowed by the catch,
                            // leaving the red dot as is.
                            int cmpAndroid = CommonUtil.compareVersion(jsonObject.getString("android"), "6.3");
                            int cmpNPAndroid = CommonUtil.compareVersion(jsonObject.getString("NPAndroid"), "6.3");
                            // "android" above 6.3 opens the update screen with ret 3. Otherwise
                            // "NPAndroid" above 6.3 only shows the mine red dot. Both record
                            // "version" so onResume keeps the dot.
                            if (cmpAndroid > 0) {
                                sharedPreferencesUtil.setDataByName3("version", "version"); //保存本地
                                Bundle bundle = new Bundle();
                                bundle.putInt("ret", 3);
                                BaseUtil.readyGo(mContext, VersionUpdateActivity.class, bundle);
                            } else if (cmpNPAndroid > 0) {
                                sharedPreferencesUtil.setDataByName3("version", "version"); //保存本地
                                mImageViewList.get(6).setVisibility(View.VISIBLE);
                            } else {//判断推荐有奖励
                                // With no update, the dot is hidden only if neither reward key is
                                // set either.
                                sharedPreferencesUtil.setDataByName3("version", "");
                                String pthlLasts = sharedPreferencesUtil.getDataByName2("pthlLasts");
                                String gdlLasts = sharedPreferencesUtil.getDataByName2("gdlLasts");
                                if (TextUtils.isEmpty(pthlLasts) && TextUtils.isEmpty(gdlLasts)) {
                                    mImageViewList.get(6).setVisibility(View.GONE);
                                }
                            }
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
    }

    /**
     * Shows the mine red dot, but only for a logged-in user.
     */
    public void setShowRed() {
        if (userLoginInfoCACHE.getIsLogin()) {
            mImageViewList.get(6).setVisibility(View.VISIBLE);
        }
    }


    /**
     * 天天支付点击事件
     *
     * @param view
     */
    @OnClick(R.id.iV_Pay)
    public void doPay(View view) {
        setPaybg();
    }

    private void setPaybg() {
        // The pay tab centres its icon and hides its label. All other tabs show the pay label and
        // use bottom gravity. #FF190202 marks the selected tab, #FF8A7676 the others.
        switchFragment(mPayPageFragment).commitAllowingStateLoss();
        mImageViewList.get(0).setImageResource(R.mipmap.group_icon);
        lL_PayFragment.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mTextViewList.get(0).setVisibility(View.GONE);
        mImageViewList.get(1).setImageResource(R.mipmap.dbdhl_ledui_butt_nor);
        mTextViewList.get(1).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(2).setImageResource(R.mipmap.dbdhl_liaotian_butt_nor);
        mTextViewList.get(2).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(3).setImageResource(R.mipmap.dbdhl_gouwuche_butt_nor);
        mTextViewList.get(3).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(4).setImageResource(R.mipmap.dbdhl_wode_butt_nor);
        mTextViewList.get(4).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(8).setImageResource(R.mipmap.found_no);
        mTextViewList.get(5).setTextColor(Color.parseColor("#FF8A7676"));
    }

    /**
     * 天天对商城点击事件
     *
     * @param view
     */
    @OnClick(R.id.iV_TTdMall)
    public void doTTdMall(View view) {
        tottdmall();

    }

    private void tottdmall() {
        switchFragment(mMallHomeFragment).commitAllowingStateLoss();
        mImageViewList.get(0).setImageResource(R.mipmap.dbdhl_zhifu_butt_nor);
        lL_PayFragment.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mTextViewList.get(0).setVisibility(View.VISIBLE);
        mTextViewList.get(0).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(1).setImageResource(R.mipmap.dbdhl_ledui_butt_sel);
        mTextViewList.get(1).setTextColor(Color.parseColor("#FF190202"));
        mImageViewList.get(2).setImageResource(R.mipmap.dbdhl_liaotian_butt_nor);
        mTextViewList.get(2).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(3).setImageResource(R.mipmap.dbdhl_gouwuche_butt_nor);
        mTextViewList.get(3).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(4).setImageResource(R.mipmap.dbdhl_wode_butt_nor);
        mTextViewList.get(4).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(8).setImageResource(R.mipmap.found_no);
        mTextViewList.get(5).setTextColor(Color.parseColor("#FF8A7676"));
    }

    /**
     * 聊天界面
     *
     * @param view
     */
    @OnClick(R.id.iV_Chat)
    public void doChat(View view) {
        setChat();
    }

    private void setChat() {
        // Requires login and then the async "mx" role check. The tab switches only when the check
        // allows it, otherwise nothing changes.
        if (userLoginInfoCACHE.getIsLogin()) {
            checkRloeBase(userLoginInfoCACHE.getUserId(),"mx", new OnCheck() {
                @Override
                public void roleCheck(boolean isCan) {
                  if(isCan){
                      switchFragment(mChatsFragment).commitAllowingStateLoss();
                      mImageViewList.get(0).setImageResource(R.mipmap.dbdhl_zhifu_butt_nor);
                      lL_PayFragment.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                      mTextViewList.get(0).setVisibility(View.VISIBLE);
                      mTextViewList.get(0).setTextColor(Color.parseColor("#FF8A7676"));
                      mImageViewList.get(1).setImageResource(R.mipmap.dbdhl_ledui_butt_nor);
                      mTextViewList.get(1).setTextColor(Color.parseColor("#FF8A7676"));
                      mImageViewList.get(2).setImageResource(R.mipmap.dbdhl_liaotian_butt_sel);
                      mTextViewList.get(2).setTextColor(Color.parseColor("#FF190202"));
                      mImageViewList.get(3).setImageResource(R.mipmap.dbdhl_gouwuche_butt_nor);
                      mTextViewList.get(3).setTextColor(Color.parseColor("#FF8A7676"));
                      mImageViewList.get(4).setImageResource(R.mipmap.dbdhl_wode_butt_nor);
                      mTextViewList.get(4).setTextColor(Color.parseColor("#FF8A7676"));
                      mImageViewList.get(8).setImageResource(R.mipmap.found_no);
                      mTextViewList.get(5).setTextColor(Color.parseColor("#FF8A7676"));
                      String chat = sharedPreferencesUtil.getDataByName2("chat");
                      if (TextUtils.isEmpty(chat)) {
                          mImageViewList.get(5).setVisibility(View.GONE);
                      } else {
                          mImageViewList.get(5).setVisibility(View.VISIBLE);
                      }
                  }
                }
            });

        } else {
            // Request codes 100, 200, 300 and 400 map back to chat, cart, mine and found in
            // onActivityResult.
            BaseUtil.readyGoForResult(mContext, LoginRegActivity.class, 100);
        }

    }


    /**
     * Same chat tab styling as setChat, but without the login and role checks.
     */
    public void settochat() {
        switchFragment(mChatsFragment).commitAllowingStateLoss();
        mImageViewList.get(0).setImageResource(R.mipmap.dbdhl_zhifu_butt_nor);
        lL_PayFragment.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mTextViewList.get(0).setVisibility(View.VISIBLE);
        mTextViewList.get(0).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(1).setImageResource(R.mipmap.dbdhl_ledui_butt_nor);
        mTextViewList.get(1).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(2).setImageResource(R.mipmap.dbdhl_liaotian_butt_sel);
        mTextViewList.get(2).setTextColor(Color.parseColor("#FF190202"));
        mImageViewList.get(3).setImageResource(R.mipmap.dbdhl_gouwuche_butt_nor);
        mTextViewList.get(3).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(4).setImageResource(R.mipmap.dbdhl_wode_butt_nor);
        mTextViewList.get(4).setTextColor(Color.parseColor("#FF8A7676"));
        mImageViewList.get(8).setImageResource(R.mipmap.found_no);
        mTextViewList.get(5).setTextColor(Color.parseColor("#FF8A7676"));
        String chat = sharedPreferencesUtil.getDataByName2("chat");
        if (TextUtils.isEmpty(chat)) {
            mImageViewList.get(5).setVisibility(View.GONE);
        } else {
            mImageViewList.get(5).setVisibility(View.VISIBLE);
        }
    }

    public void setnoread(int num) {
        // The chat dot shows only for a positive count and a logged-in user.
        if (num > 0 && userLoginInfoCACHE.getIsLogin()) {
            mImageViewList.get(5).setVisibility(View.VISIBLE);
        } else {
            mImageViewList.get(5).setVisibility(View.GONE);
        }
    }


    /**
     * 购物车界面
     *
     * @param view
     */
    @OnClick(R.id.iV_ShopCar)
    public void doShopCar(View view) {
        setShopCar();

    }

    private void setShopCar() {
        if (userLoginInfoCACHE.getIsLogin()) {
            switchFragment(mShopCarFragment).commitAllowingStateLoss();
            mImageViewList.get(0).setImageResource(R.mipmap.dbdhl_zhifu_butt_nor);
            lL_PayFragment.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            mTextViewList.get(0).setVisibility(View.VISIBLE);
            mTextViewList.get(0).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(1).setImageResource(R.mipmap.dbdhl_ledui_butt_nor);
            mTextViewList.get(1).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(2).setImageResource(R.mipmap.dbdhl_liaotian_butt_nor);
            mTextViewList.get(2).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(3).setImageResource(R.mipmap.dbdhl_gouwuche_butt_sel);
            mTextViewList.get(3).setTextColor(Color.parseColor("#FF190202"));
            mImageViewList.get(4).setImageResource(R.mipmap.dbdhl_wode_butt_nor);
            mTextViewList.get(4).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(8).setImageResource(R.mipmap.found_no);
            mTextViewList.get(5).setTextColor(Color.parseColor("#FF8A7676"));
        } else {
            BaseUtil.readyGoForResult(mContext, LoginRegActivity.class, 200);
        }
    }

    /**
     * 天天对我的界面
     *
     * @param view
     */
    @OnClick(R.id.iV_Mine)
    public void doMine(View view) {
        setMine();
    }

    private void setMine() {
        if (userLoginInfoCACHE.getIsLogin()) {
            switchFragment(tTdMineFragment).commitAllowingStateLoss();
            mImageViewList.get(0).setImageResource(R.mipmap.dbdhl_zhifu_butt_nor);
            lL_PayFragment.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            mTextViewList.get(0).setVisibility(View.VISIBLE);
            mTextViewList.get(0).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(1).setImageResource(R.mipmap.dbdhl_ledui_butt_nor);
            mTextViewList.get(1).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(2).setImageResource(R.mipmap.dbdhl_liaotian_butt_nor);
            mTextViewList.get(2).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(3).setImageResource(R.mipmap.dbdhl_gouwuche_butt_nor);
            mTextViewList.get(3).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(4).setImageResource(R.mipmap.dbdhl_wode_butt_sel);
            mTextViewList.get(4).setTextColor(Color.parseColor("#FF190202"));
            mImageViewList.get(8).setImageResource(R.mipmap.found_no);
            mTextViewList.get(5).setTextColor(Color.parseColor("#FF8A7676"));
        } else {
            BaseUtil.readyGoForResult(mContext, LoginRegActivity.class, 300);
        }
    }

    @OnClick(R.id.iV_Found)
    public void doFound(View view) {
       setFound();
    }

    private void setFound() {
        if (userLoginInfoCACHE.getIsLogin()){
            switchFragment(mFoundFragment).commitAllowingStateLoss();
            mImageViewList.get(0).setImageResource(R.mipmap.dbdhl_zhifu_butt_nor);
            lL_PayFragment.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            mTextViewList.get(0).setVisibility(View.VISIBLE);
            mTextViewList.get(0).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(1).setImageResource(R.mipmap.dbdhl_ledui_butt_nor);
            mTextViewList.get(1).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(2).setImageResource(R.mipmap.dbdhl_liaotian_butt_nor);
            mTextViewList.get(2).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(3).setImageResource(R.mipmap.dbdhl_gouwuche_butt_nor);
            mTextViewList.get(3).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(4).setImageResource(R.mipmap.dbdhl_wode_butt_nor);
            mTextViewList.get(4).setTextColor(Color.parseColor("#FF8A7676"));
            mImageViewList.get(8).setImageResource(R.mipmap.found_select);
            mTextViewList.get(5).setTextColor(Color.parseColor("#FF190202"));
        }else {
            BaseUtil.readyGoForResult(mContext, LoginRegActivity.class, 400);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login retries the tab the user tapped. Cancelling leaves the current
        // tab.
        if (resultCode == Activity.RESULT_OK) {
            // A new cache object is built before the retry so the login check below uses it.
            userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
            if (requestCode == 100) {
                setChat();
            } else if (requestCode == 200) {
                setShopCar();
            } else if (requestCode == 300) {
                setMine();
            }else if(requestCode == 400){
                setFound();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        skipIntent(bundle);
    }

    private void skipIntent(Bundle bundle) {
        // The first matching key wins. "goCar" still passes the login check, while "goChat" skips
        // it.
        if (bundle != null && bundle.containsKey("goCar")) {
            setShopCar();
        } else if (bundle != null && bundle.containsKey("goIndex")) {
            setPaybg();
            mImageViewList.get(5).setVisibility(View.GONE);
            mImageViewList.get(6).setVisibility(View.GONE);
        }else if (bundle != null && bundle.containsKey("IsOffLine")){
            setPaybg();
            mImageViewList.get(5).setVisibility(View.GONE);
            mImageViewList.get(6).setVisibility(View.GONE);
        } else if (bundle != null && bundle.containsKey("goShop")) {
            tottdmall();
        } else if (bundle != null && bundle.containsKey("goMe")) {
            setMine();
        } else if (bundle != null && bundle.containsKey("goChat")) {
            settochat();
        }
    }


    @Override
    public boolean onKeyDown (int keyCode , KeyEvent event){
        // Back goes to the pay fragment first. The two-press exit runs only when that fragment
        // returns true.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            boolean isNext = mPayPageFragment.onKeyDown(keyCode, event);
            if (isNext){
                exitBy2Click();
            }
        }
        return false;
    }
    private void exitBy2Click () {
        // The first press arms isExit for 2000 ms on a Timer thread. A second press inside that
        // window exits.
        if (!isExit) {
            isExit = true;
            CommonUtil.showToast(mContext, "再次点击返回将退出程序");
            Timer tExit = new Timer();
             tExit.schedule(new TimerTask() {
                     @Override
                     public void run () {
                         isExit = false;
                         tExit.cancel();
                            }
                     }, 2000);
             } else {
           finish();
            // This ends the whole process, not just this activity.
            System.exit(0);
            }
        }


    @Override
    public void onResume() {
        // doVersion is asynchronous, so its result updates the dot after the checks below have
        // run.
        doVersion();
        toproductshow();
        if (userLoginInfoCACHE.getIsLogin()) {
            sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
            String version = sharedPreferencesUtil.getDataByName3("version");
            String chat = sharedPreferencesUtil.getDataByName2("chat");
            if (TextUtils.isEmpty(chat)) {
                mImageViewList.get(5).setVisibility(View.GONE);
            } else {
                mImageViewList.get(5).setVisibility(View.VISIBLE);
            }

            //判断有推荐码奖励
            String pthlLasts = sharedPreferencesUtil.getDataByName2("pthlLasts");
            String gdlLasts = sharedPreferencesUtil.getDataByName2("gdlLasts");
            // The mine dot stays visible while an update is recorded or either reward key is set.
            if (TextUtils.isEmpty(version) && TextUtils.isEmpty(pthlLasts) && TextUtils.isEmpty(gdlLasts)) {
                mImageViewList.get(6).setVisibility(View.GONE);
            } else {
                mImageViewList.get(6).setVisibility(View.VISIBLE);
            }
            // The notice fetch and sign-in run on every resume, but only when logged in.
            getxitong();
            showSignIn();
        } else {
            mImageViewList.get(5).setVisibility(View.GONE);
            mImageViewList.get(6).setVisibility(View.GONE);
        }
        getNearLoginTime();
        getNotReadNums();
        super.onResume();
    }

    /**
     * Rebuilds the desktop badge from the stored chat and notice counts. A total of zero clears
     * the badge.
     */
    private void getNotReadNums(){
        if (userLoginInfoCACHE.getIsLogin()) {
            //读取红点信息
            String cn = sharedPreferencesUtil.getDataByName2("chatnum");
            if (TextUtils.isEmpty(cn)){
                cn = "0";
            }
            // Integer.parseInt throws on a non-numeric "chatnum" value; an empty value has already
            // been turned into "0".
            int chatnum = Integer.parseInt(cn);
            int ZhuoMianNums = sharedPreferencesUtil.getZhuoMianNums();//本地存储的系统信息

            int NoticeNums = sharedPreferencesUtil.getNoticeNums();
            // Algebraically this is NoticeNums + chatnum, since ZhuoMianNums cancels out. For
            // example, 5 - (5 - 2 - 1) = 3 when ZhuoMianNums is 5, NoticeNums is 2 and chatnum is
            // 1.
            int nums = ZhuoMianNums - (ZhuoMianNums - NoticeNums - chatnum);
            if (nums > 0) {
                // BadgeIntentService is started only when the new total differs from the stored
                // desktop count. ShortcutBadger is applied every time.
                if (nums != ZhuoMianNums){
                    startService(new Intent(this, BadgeIntentService.class).putExtra("badgeCount", nums));
                }
                sharedPreferencesUtil.setZhuoMianNums(nums);
                ShortcutBadger.applyCount(this, nums);
            } else {
                int allnums = chatnum + NoticeNums;
                if (allnums > 0) {
                    if (allnums != ZhuoMianNums){
                        startService(new Intent(this, BadgeIntentService.class).putExtra("badgeCount", allnums));
                    }
                    sharedPreferencesUtil.setZhuoMianNums(allnums);
                    ShortcutBadger.applyCount(this, allnums);
                } else {
                    // Both the stored count and the icon badge are reset together.
                    sharedPreferencesUtil.setZhuoMianNums(0);
                    //桌面图标清除
                    ShortcutBadger.removeCount(this);
                }
            }
        }
    }

    /**
     * 获取最近登录的信息
     */
    private void getNearLoginTime() {
        // A server login time that differs from the local one means another login happened, and
        // the forced offline dialog is shown.
        if (userLoginInfoCACHE.getIsLogin()) {
            LoginAndRegisterCallBack.getNearLoginTime(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap mHashMap = (HashMap) object;
                        if ("0".equals(mHashMap.get("iRet").toString())) {
                            String lLoginTime = mHashMap.get("lLoginTime").toString();
                            // Only an iRet of "0" is checked. Missing fields throw and are
                            // swallowed.
                            if(!lLoginTime.equals(userLoginInfoCACHE.getLoginTime())){
                               dialogOut();
                            }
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
    }

    /**
     * AlertDialog
     */
    private void dialogOut() {
        // Not cancelable by back or outside touch, so the confirm button is the only way out.
        final AlertDialog mDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        View view = getLayoutInflater().inflate(R.layout.offline_notification_layout, null);
        view.findViewById(R.id.mBtnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Failures in the logout steps are only logged. The UI below is reset either way.
                try {
                    TTDWebSocketClient.getInstance().stopSocket();
                    new UserLoginInfoCACHE(TTDMainHomeActivity.this).clearCache();
                    DaoSessionUtil.setdaoSession();
                    new TTDSharedPreferencesUtil(TTDMainHomeActivity.this).setZhuoMianNums(0);
                    ShortcutBadger.applyCount(TTDMainHomeActivity.this, 0);
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
                // After logout the pay tab is shown and both red dots are hidden.
                setPaybg();
                mImageViewList.get(5).setVisibility(View.GONE);
                mImageViewList.get(6).setVisibility(View.GONE);
            }
        });
        mDialog.setView(view, 0, 0, 0, 0);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
        int mWidth = getWindowManager().getDefaultDisplay().getWidth();//获取当前手机的宽度
        assert mDialog.getWindow() != null;
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Sizing comes after show(). Two widths are set: w - w/6 here and w - w/3 in setLayout.
        // For a 1080 px screen that is 900 and 720.
        params.width = mWidth - mWidth / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mDialog.getWindow().setLayout(mWidth - mWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setAttributes(params);
    }

    /**
     * 签到
     */
    private void showSignIn() {

        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "未连接网络, 请检查");
            return;
        }
        // The user id must parse as a long. Without a network a toast shows on every resume.
        MyCallBack.showSignIn(Long.parseLong(userLoginInfoCACHE.getUserId()), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap mHashMap = (HashMap) object;
                    if ("0".equals(mHashMap.get("iRet").toString())) {
                        CustomToast.showToast(mContext, "已签到成功");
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

    //消息条数
    private void getxitong() {
        // Fetches the newest system notice and, when bNew is true, updates counts, the badge and
        // the local "007" chat entry.
        ChatCallBack.sGetRedDatas(userLoginInfoCACHE.getUserId(), 1, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap hsm = (HashMap) object;
                    if ("0".equals(hsm.get("iRet").toString())) {
                        String sContent = hsm.get("sContent").toString();
                        long lAddTime = Long.parseLong(hsm.get("lAddTime").toString());
                        boolean bNew = (Boolean) hsm.get("bNew");
                        if (bNew) {
                            String time = sharedPreferencesUtil.getDataByName2("nlAddTime");
                            // The notice counter and the badge count grow only when lAddTime
                            // differs from the stored "nlAddTime". Repeated resumes with the same
                            // notice therefore count it once.
                            if (!time.equals(lAddTime + "")) {
                                int nums = sharedPreferencesUtil.getNoticeNums();

                                nums++;
                                sharedPreferencesUtil.setNoticeNums(nums);

                                //设置桌面图标
                                int num = sharedPreferencesUtil.getZhuoMianNums();

                                num++;
                                ShortcutBadger.applyCount(TTDMainHomeActivity.this, num);
                                startService(new Intent(TTDMainHomeActivity.this, BadgeIntentService.class).putExtra("badgeCount", num));
                                sharedPreferencesUtil.setZhuoMianNums(num);
                            }

                            // This is stored after the comparison, so the next call compares
                            // against this notice.
                            sharedPreferencesUtil.setDataByName2("nlAddTime", lAddTime + "");

                            // The "message" type is ignored by getredhotReceive, which only reacts
                            // to "chat".
                            Intent intent6 = new Intent();
                            intent6.putExtra("type", "message");
                            intent6.setAction("TO_DOCHATCONTACTS707");
                            sendBroadcast(intent6);

                            //数据保存本地
                            ChatInfoEntity ce = ChatInfosDao.getChatinfo("007");
                            if (ce != null) {
                                int i = ce.getNotReadNum() == null ? 0 : ce.getNotReadNum();
                                // The unread count of the "007" entry rises only when the content
                                // text changed. Resending the same text keeps the count.
                                if (!ce.getSContent().equals(sContent)) {
                                    i++;
                                }
                                ce.setSContent(sContent);
                                ce.setLAddTime(lAddTime);
                                ce.setNotReadNum(i);
                                ChatInfosDao.updateChatinfo2(ce);
                            } else {
                                // A missing "007" entry is created with one unread message.
                                ChatInfoEntity ci = new ChatInfoEntity();
                                ci.setLToUserId("007");
                                ci.setSContent(sContent);
                                ci.setLAddTime(lAddTime);
                                ci.setNotReadNum(1);
                                ci.setFType(777);
                                ci.setIType(1);
                                ci.setSNickName("示例公司");
                                ChatInfosDao.addChatinfo2(ci);
                            }


                        }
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

    public BroadcastReceiver getredhotReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only type "chat" shows the chat red dot. Other types leave it unchanged.
            String sType = intent.getExtras().getString("type");
            if (sType != null) {
                if ("chat".equals(sType)) {
                    mImageViewList.get(5).setVisibility(View.VISIBLE);
                }

            }
        }
    };
   public ChatsBroadcastReceiver chatsBroadcastReceiver;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations in onCreate and regiseter.
        if(getredhotReceive != null){
            unregisterReceiver(getredhotReceive);//销毁广播
        }
        if(chatsBroadcastReceiver != null){
            unregisterReceiver(chatsBroadcastReceiver);//销毁广播
        }

    }


}
