/*
 * Hosts the mall's main screen: four bottom tabs (home, category, shopping cart and orders) over
 * one fragment container, plus a cross button that opens a PopupWindowMenu. onCreate builds the
 * tab views, wires the clicks and shows the home fragment; later tab clicks go through
 * switchContent, which hides the current fragment and adds or shows the target, so each tab keeps
 * its state. The cart and order tabs first check the login cache and, if the user is not logged
 * in, start LoginActivity for a result that onActivityResult turns into the same tab switch. A
 * permission-protected broadcast and incoming intents can also move the user to other screens or
 * tabs.
 */
package com.dradano.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.ttdMall.ShopCarFragment;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.wallet.LoginActivity;
import com.dradano.widget.PopupWindowMenu;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页
 */
public class EveryDayMainIndexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so every instance of this activity shares it; it is true for two seconds after a
     * first back press, and a TimerTask then resets it.
     */
    private static Boolean isExit = false;
    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the live main screen while
     * it exists.
     */
    public static EveryDayMainIndexActivity everyDayMainIndexActivity;

    // 四个菜单
    private ImageView mIvHomePage;
    private TextView mTvHomePage;

    private ImageView mIvCategory;
    private TextView mTvCategory;

    private ImageView mIvShopCar;
    private TextView mTvShopCar;

    private ImageView mIvFind;
    private TextView mTvFind;

    // 初始化FragmentManager对象
    private FragmentManager mFragmentManager = getSupportFragmentManager();
    /**
     * The fragment now shown in the container. switchContent hides it before showing another, so
     * it must be set before the first tab switch, which switchFragment does.
     */
    private Fragment mfragment;

    /**
     * Each tab uses its class's shared instance, so a fragment object lives on between tab
     * switches while it stays added.
     */
    private HomePageFragment mHomePageFragment = HomePageFragment.getInstance();
    private CategoryFragment mCategoryFragment = CategoryFragment.getInstance();
    private ShopCarFragment mShopCarFragment = ShopCarFragment.getInstance();

    private MyOrderFragment myOrderFragment = MyOrderFragment.getInstance();

    // 工具类
    private UserLoginInfoCACHE userLoginInfoCACHE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_day_main_index);
        everyDayMainIndexActivity = this;

        registerReceiver(todoRecevier,new IntentFilter("TO_DOSOMETHING"), TTDBroadcastAction.PERMISSION, null);

        userLoginInfoCACHE = new UserLoginInfoCACHE(this);

        initUIView();
        addListener();
        showDefaultFragment();
    }


    private void initUIView() {
        mIvHomePage = $(R.id.mIvHomePage);
        mTvHomePage = $(R.id.mTvHomePage);

        mIvCategory = $(R.id.mIvCategory);
        mTvCategory = $(R.id.mTvCategory);

        mIvShopCar = $(R.id.mIvShopCar);
        mTvShopCar = $(R.id.mTvShopCar);

        mIvFind = $(R.id.mIvFind);
        mTvFind = $(R.id.mTvFind);

    }


    /**
     * Broadcasts TO_UPDATE with the int extra type = 1 and no permission. It is sent each time the
     * cart tab is opened from a click or after login, before the switch.
     */
    private void toupdate(){
        Intent intent1 = new Intent();
        intent1.putExtra("type", 1);
        intent1.setAction("TO_UPDATE");
        sendBroadcast(intent1);
    }



    private void addListener() {
        $(R.id.mLHomePageFragment).setOnClickListener(this);
        $(R.id.mLCategoryFragment).setOnClickListener(this);
        $(R.id.mIvCrossView).setOnClickListener(this);
        $(R.id.mLShopCarFragment).setOnClickListener(this);
        $(R.id.mLFindFragment).setOnClickListener(this);
    }

    // 预加载首页
    public void showDefaultFragment() {
        // mfragment is still null here; switchFragment sets it while it puts home into the empty
        // container.
        setHomePage();
        switchFragment(R.id.fragment_container_MainActivity, mHomePageFragment, "HomePageFragment");
    }

    @Override
    public void onClick(View v) {
        // 如果用户已经登录，那么就直接直接让用户到进入页面；否则就跳转到登录界面
        boolean isLogin = userLoginInfoCACHE.getIsLogin();
        // isLogin is read from the cache on every click, though only the cart and order tabs use
        // it.
        switch (v.getId()) {
            case R.id.mLHomePageFragment:  // 主页
                setHomePage();
                switchContent(mHomePageFragment);
                break;
            case R.id.mLCategoryFragment:  // 分类
                setCategory();
                switchContent(mCategoryFragment);
                break;
            case R.id.mIvCrossView:// 弹出菜单
                new PopupWindowMenu(this, v,"mall");
                break;
            case R.id.mLShopCarFragment:  // 购物车
                if (isLogin) {
                    setShopCar();
                    toupdate();
                    switchContent(mShopCarFragment);
                } else {
                    // Request code 133 marks a login started from the cart tab, and 122 one
                    // started from the order tab; onActivityResult opens the matching tab after a
                    // successful login.
                    readyGoForResult(LoginActivity.class, 133);
                }
                break;
            case R.id.mLFindFragment:   // 发现
                if (isLogin) {
                    setFind();
                    switchContent(myOrderFragment);
                } else {
                    readyGoForResult(LoginActivity.class, 122);
                }
                break;
        }
    }

    /**
     * Each of the four set methods paints one tab with its selected icon and #FFD006 and the other
     * three with their normal icon and #ADA89F; call the one that matches the fragment about to be
     * shown.
     */
    private void setHomePage() {
        mIvHomePage.setImageResource(R.mipmap.sc_shouye_butt_sel);
        mTvHomePage.setTextColor(Color.parseColor("#FFD006"));
        mIvCategory.setImageResource(R.mipmap.sc_fenl_butt_nor);
        mTvCategory.setTextColor(Color.parseColor("#ADA89F"));
        mIvShopCar.setImageResource(R.mipmap.sc_gouwuc_butt_nor);
        mTvShopCar.setTextColor(Color.parseColor("#ADA89F"));
        mIvFind.setImageResource(R.mipmap.dd_dingdan_butt_nor);
        mTvFind.setTextColor(Color.parseColor("#ADA89F"));
    }

    private void setCategory() {
        mIvHomePage.setImageResource(R.mipmap.sc_shouye_butt_nor);
        mTvHomePage.setTextColor(Color.parseColor("#ADA89F"));
        mIvCategory.setImageResource(R.mipmap.sc_fenlei_butt_sel);
        mTvCategory.setTextColor(Color.parseColor("#FFD006"));
        mIvShopCar.setImageResource(R.mipmap.sc_gouwuc_butt_nor);
        mTvShopCar.setTextColor(Color.parseColor("#ADA89F"));
        mIvFind.setImageResource(R.mipmap.dd_dingdan_butt_nor);
        mTvFind.setTextColor(Color.parseColor("#ADA89F"));
    }

    private void setShopCar() {
        mIvHomePage.setImageResource(R.mipmap.sc_shouye_butt_nor);
        mTvHomePage.setTextColor(Color.parseColor("#ADA89F"));
        mIvCategory.setImageResource(R.mipmap.sc_fenl_butt_nor);
        mTvCategory.setTextColor(Color.parseColor("#ADA89F"));
        mIvShopCar.setImageResource(R.mipmap.sc_gouwuc_butt_sel);
        mTvShopCar.setTextColor(Color.parseColor("#FFD006"));
        mIvFind.setImageResource(R.mipmap.dd_dingdan_butt_nor);
        mTvFind.setTextColor(Color.parseColor("#ADA89F"));
    }

    private void setFind() {
        mIvHomePage.setImageResource(R.mipmap.sc_shouye_butt_nor);
        mTvHomePage.setTextColor(Color.parseColor("#ADA89F"));
        mIvCategory.setImageResource(R.mipmap.sc_fenl_butt_nor);
        mTvCategory.setTextColor(Color.parseColor("#ADA89F"));
        mIvShopCar.setImageResource(R.mipmap.sc_gouwuc_butt_nor);
        mTvShopCar.setTextColor(Color.parseColor("#ADA89F"));
        mIvFind.setImageResource(R.mipmap.dd_dingdan_butt_sel);
        mTvFind.setTextColor(Color.parseColor("#FFD006"));
    }

    private void switchFragment(int id, Fragment fragment, String tag) {
        // Records the home fragment as current whatever fragment is passed; this matches its only
        // caller, showDefaultFragment.
        mfragment = mHomePageFragment;
        mFragmentManager.beginTransaction().replace(id, fragment, tag).commit();
    }

    /**
     * Switching to the fragment already shown does nothing. Example: going from home to category
     * the first time, category is not yet added, so home is hidden and category is added; going
     * back later finds home already added and just shows it.
     */
    public void switchContent(Fragment to) {
        if (mfragment != to) {
            FragmentTransaction transaction = mFragmentManager
                    .beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(mfragment)
                        .add(R.id.fragment_container_MainActivity, to)
                        .commit();
            } else {
                transaction.hide(mfragment).show(to).commit();
            }
            // Updated after the commit, so the next call hides the fragment that is now visible.
            mfragment = to;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key starts the exit check, and false is returned for every key.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        Timer tExit = null;
        // On the first press the method sets the flag, shows a toast and starts a one-shot timer
        // that clears the flag after 2000 ms. A second press within that window finishes the
        // activity and ends the process with System.exit(0).
        if (isExit == false) {
            isExit = true; // 准备退出
            CommonUtil.showToast(EveryDayMainIndexActivity.this, "再次点击返回将退出程序");
            final Timer timer = tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    // The timer cancels itself after its single run, so its thread ends.
                    timer.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            finish();
            System.exit(0);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only with RESULT_OK and non-null data. Code 166 comes from the
        // broadcast's "my" branch and leaves for EveryDayMyIndexActivity; 122 and 133 complete the
        // order or cart switch that login had held back.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 166 && data != null) {
                readyGo(EveryDayMyIndexActivity.class);
                finish();
            } else if (requestCode == 122 && data != null) {
                setFind();
                switchContent(myOrderFragment);
            } else if (requestCode == 133 && data != null) {
                setShopCar();
                toupdate();
                switchContent(mShopCarFragment);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // Only the presence of the goCar or goIndex extra matters, not its value; if both are
        // present, goCar wins.
        if (bundle != null && bundle.containsKey("goCar")) {
            setShopCar();
            switchContent(mShopCarFragment);
        } else if (bundle != null && bundle.containsKey("goIndex")) {
            setHomePage();
            switchContent(mHomePageFragment);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(todoRecevier);
        // Clears the static reference only if it still points here, so a newer instance that has
        // already set it keeps it.
        if (everyDayMainIndexActivity == this) {
            everyDayMainIndexActivity = null;
        }
        super.onDestroy();
    }

    private BroadcastReceiver todoRecevier  = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context,Intent intent){
            String type=intent.getStringExtra("type");
            // type picks the target. "wallet" always leaves for WalletActivity. "my" goes to
            // EveryDayMyIndexActivity when logged in and otherwise starts login with request code
            // 166. Other values are ignored.
            if(type.equals("wallet")){
                readyGo(WalletActivity.class);
                finish();
            }else if(type.equals("my")){
                boolean isLogin = userLoginInfoCACHE.getIsLogin();
                if (isLogin) {
                    readyGo(EveryDayMyIndexActivity.class);
                    finish();
                } else {
                    readyGoForResult(LoginActivity.class, 166);
                }

            }
        }
    }
    ;

}
