/*
 * Hosts a bottom-tab screen that swaps four fragments (quotes, deals, orders, money) inside
 * R.id.content and opens wallet, search, record and recharge screens from its buttons. Every tab
 * handler routes through switchFragment, which hides the current fragment and adds or shows the
 * target, then restyles the title bar and tab icons. The integer iType, read from the launching
 * intent, picks which red-dot preference keys are used and which buyer id and flags go to search,
 * account and purchase calls. Fragments call buy() on the activity and may register one listener
 * that is told to refresh after a rejected purchase.
 */
package com.dradano.activity.ttdFanbank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.PurchaseBean;
import com.dradano.activity.ttdFanbank.fragment.FansDealFragment;
import com.dradano.activity.ttdFanbank.fragment.FansMoneyFragment;
import com.dradano.activity.ttdFanbank.fragment.FansOrderFragment;
import com.dradano.activity.ttdFanbank.fragment.QuotationFragment;
import com.dradano.activity.ttdPersonal.TTdWalletActivity;
import com.dradano.bc.callBacks.FansBankCallBack;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.wallet.Wallet_CashChargeActivity;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

public class FansBourseActivity extends BaseActivity implements View.OnClickListener{

    public TextView tv_fans_price;
    public TextView tv_fans_trade;
    public TextView tv_fans_order;
    public TextView tv_fans_money;
    public TextView tv_fans_account;
    public ImageView iv_fans_price;
    public ImageView iv_fans_trade;
    public ImageView iv_fans_order;
    public ImageView iv_fans_money;
    public ImageView iv_fans_account;
    public LinearLayout lL_fans_price;
    public LinearLayout lL_fans_trade;
    public LinearLayout lL_fans_order;
    public LinearLayout lL_fans_money;
    public LinearLayout lL_fans_account;

    public ImageButton search_ibtn;
    public LinearLayout ll_search;
    public Button btn_left;
    public TextView mRecharge;
    public FansMoneyFragment mFansMoneyFragment;
    public LinearLayout mTitleBar;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
     * still points at that same instance.
     */
    public static FansBourseActivity fansBourseActivity;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    public String mUserId;
    public String mLBuyId;
    //平台与个代标识
    public int iType=1;
    /**
     * Placeholder that is never added to the manager, so the first switchFragment call has a
     * non-null fragment to hide before the first real tab is added.
     */
    public Fragment currentFragment=new Fragment();
    public FansOrderFragment mFansOrderFragment=FansOrderFragment.getInstance();
    public FansDealFragment mFansDealFragment=FansDealFragment.getInstance();
    public QuotationFragment quotationFragment=QuotationFragment.newInstance();
    public ImageView iv_jy_red_dot;
    //用于列表购买之后前中后台刷新数据
    public OnBuyRefreshlistener mOnBuyRefreshlistener;
    //刷新接口回调
    public interface OnBuyRefreshlistener{
        void buyRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The stale-fragment cleanup below must run before any tab is added, because
        // switchFragment adds fragments under these same class-name tags. Removing copies the
        // framework restored after recreation keeps them from sitting under the newly added ones
        // in R.id.content.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_bourse);
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (String tag : new String[]{QuotationFragment.class.getName(), FansDealFragment.class.getName(),
                    FansOrderFragment.class.getName(), FansMoneyFragment.class.getName()}) {
                Fragment restoredFragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (restoredFragment != null) {
                    restored.remove(restoredFragment);
                }
            }
            restored.commit();
        }
        fansBourseActivity=FansBourseActivity.this;
        mUserLoginInfoCACHE=new UserLoginInfoCACHE(this);
        // iType must be read before the money fragment is built from it. initUI must run before
        // money(), because money() touches the tab views that initUI looks up.
        iType=getIntent().getIntExtra("iType",1);
        mUserId=new UserLoginInfoCACHE(FansBourseActivity.this).getUserId();
        mFansMoneyFragment=FansMoneyFragment.getInstance(iType);
        initUI();
        money();
    }

    @Override
    public void onDestroy() {
        // The guard stops an older instance that is destroyed after a newer one was created from
        // wiping the newer instance's static reference.
        if (fansBourseActivity == this) {
            fansBourseActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dot is visible when the stored value for the current iType's key is non-empty.
        // fantrade() clears that value, so the dot stays hidden until something else writes the
        // key again.
        TTDSharedPreferencesUtil tts = new TTDSharedPreferencesUtil(getApplicationContext());
        if(iType==1){
            if (tts.getDataByName2("pthlLasts").equals("")){
                iv_jy_red_dot.setVisibility(View.GONE);
            }else{
                iv_jy_red_dot.setVisibility(View.VISIBLE);
            }
        }else {
            if (tts.getDataByName2("gdlLasts").equals("")){
                iv_jy_red_dot.setVisibility(View.GONE);
            }else{
                iv_jy_red_dot.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gives fragments read access to the iType chosen at launch.
     */
    public int getTrype(){
        return iType;
    }


    /**
     * Builds the transaction but leaves committing to the caller. Every caller uses
     * commitAllowingStateLoss. A first-time target is added with its class name as tag, which
     * matches the names the restore loop in onCreate looks for. An already-added target is only
     * shown. Hiding the current fragment and showing the same one, as when a tab is tapped twice,
     * leaves it visible. currentFragment is updated before the commit happens.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.content, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }


    /**
     * $ is inherited from BaseActivity and is used here for every view lookup; mTvTitleBar is
     * declared further down but is bound here with the rest.
     */
    private void initUI() {
        mTitleBar = $(R.id.bar);
        iv_fans_price = $(R.id.iv_fans_price);
        iv_fans_trade = $(R.id.iv_fans_trade);
        iv_fans_order = $(R.id.iv_fans_order);
        iv_fans_money = $(R.id.iv_fans_money);
        iv_fans_account = $(R.id.iv_fans_account);
        tv_fans_price = $(R.id.tv_fans_price);
        tv_fans_trade = $(R.id.tv_fans_trade);
        tv_fans_order = $(R.id.tv_fans_order);
        tv_fans_money = $(R.id.tv_fans_money);
        tv_fans_account = $(R.id.tv_fans_account);
        lL_fans_price = $(R.id.lL_fans_price);
        lL_fans_trade = $(R.id.lL_fans_trade);
        lL_fans_order = $(R.id.lL_fans_order);
        lL_fans_money = $(R.id.lL_fans_money);
        lL_fans_account = $(R.id.lL_fans_account);
        search_ibtn = $(R.id.search_ibtn);
        iv_jy_red_dot = $(R.id.iv_jy_red_dot);
        ll_search = $(R.id.ll_search);
        btn_left = $(R.id.btn_left);
        mRecharge = $(R.id.recharge);
        mTvTitleBar = $(R.id.mTvTitleBar);
        lL_fans_price.setOnClickListener(this);
        lL_fans_trade.setOnClickListener(this);
        lL_fans_order.setOnClickListener(this);
        lL_fans_money.setOnClickListener(this);
        lL_fans_account.setOnClickListener(this);
        search_ibtn.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        mRecharge.setOnClickListener(this);
    }

    public TextView mTvTitleBar;

    @Override
    public void onClick(View v) {
        // Both search entries open the same screen with the same iType extra. The record screen
        // gets that iType under the key "isGedai" instead.
        switch (v.getId()){
            case R.id.lL_fans_price:
                fanprice();
                break;
            case R.id.lL_fans_trade:
                fantrade();
                break;
            case R.id.lL_fans_order:
                fanorder();
                break;
            case R.id.lL_fans_money:
                money();
                break;
            case R.id.lL_fans_account:
                isCreateWallet();
                break;
            case R.id.search_ibtn:
                Bundle bundle = new Bundle();
                bundle.putInt("iType", iType);
                readyGo(SearchAllActivity.class,bundle);
                break;
            case R.id.ll_search:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("iType", iType);
                readyGo(SearchAllActivity.class,bundle2);
                break;
            case R.id.btn_left:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("isGedai", iType);
                readyGo(AllClosingRecordActivity.class,bundle3);
                break;
            //充值
            case R.id.recharge:
                // Recharge opens only when the inherited role check for the "recharge" action
                // reports true; the charge screen always receives the string "1" as iType,
                // whatever this activity's iType is.
                checkRloeBase(mUserId, "recharge", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            Bundle bundle = new Bundle();
                            bundle.putString("iType", "1");
                            readyGo(Wallet_CashChargeActivity.class,bundle);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Each tab method sets the visibility of every title-bar child it shows, and selects its own
     * icon and yellow label while resetting the other four. A new tab must do the same, or it will
     * leave a stale selection behind.
     */
    public void fanprice(){
        mTitleBar.setVisibility(View.VISIBLE);
        switchFragment(quotationFragment).commitAllowingStateLoss();
        // The setter runs after the commit call, but commit is asynchronous, so the fragment
        // receives the flag before the transaction is executed.
        quotationFragment.setisGedai(iType);
        mTvTitleBar.setText("行情");
        mTvTitleBar.setVisibility(View.VISIBLE);
        search_ibtn.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        btn_left.setVisibility(View.GONE);
        mRecharge.setVisibility(View.GONE);
        iv_fans_price.setImageResource(R.mipmap.fsyh_hangqing_butt_sel);
        iv_fans_trade.setImageResource(R.mipmap.fsyh_dingdan_butt_nor);
        iv_fans_order.setImageResource(R.mipmap.fsyh_jiaoyi_butt_nor);
        iv_fans_money.setImageResource(R.mipmap.fans_money);
        iv_fans_account.setImageResource(R.mipmap.fans_account);
        tv_fans_price.setTextColor(getResources().getColor(R.color.yellow));
        tv_fans_trade.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_order.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_money.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_account.setTextColor(getResources().getColor(R.color.c60white));
    }

    /**
     * Opening the deals tab counts as reading it. The red-dot key for the current iType is
     * cleared, a time value is stored under the matching time key, and the dot is hidden at once
     * rather than waiting for the next onResume.
     */
    private void fantrade() {
        switchFragment(mFansDealFragment).commitAllowingStateLoss();
        mTitleBar.setVisibility(View.VISIBLE);
        mTvTitleBar.setVisibility(View.GONE);
        search_ibtn.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        btn_left.setVisibility(View.GONE);
        mRecharge.setVisibility(View.VISIBLE);
        iv_fans_price.setImageResource(R.mipmap.fsyh_hangqing_butt_nor);
        iv_fans_trade.setImageResource(R.mipmap.fsyh_dingdan_butt_sel);
        iv_fans_order.setImageResource(R.mipmap.fsyh_jiaoyi_butt_nor);
        iv_fans_money.setImageResource(R.mipmap.fans_money);
        iv_fans_account.setImageResource(R.mipmap.fans_account);
        tv_fans_price.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_trade.setTextColor(getResources().getColor(R.color.yellow));
        tv_fans_order.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_money.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_account.setTextColor(getResources().getColor(R.color.c60white));
        TTDSharedPreferencesUtil tts = new TTDSharedPreferencesUtil(getApplicationContext());
        if(iType==1){
            tts.setDataByName2("pthlLasts","");
            tts.setDataByName2("pthlLastTime",""+System.currentTimeMillis()*1000);
        }else {
            tts.setDataByName2("gdlLasts","");
            tts.setDataByName2("gdlLastTime",""+System.currentTimeMillis()*1000);
        }
        iv_jy_red_dot.setVisibility(View.GONE);
    }

    private void fanorder(){
        switchFragment(mFansOrderFragment).commitAllowingStateLoss();
        mTitleBar.setVisibility(View.VISIBLE);
        search_ibtn.setVisibility(View.GONE);
        mTvTitleBar.setText("订单");
        mTvTitleBar.setVisibility(View.VISIBLE);
        ll_search.setVisibility(View.GONE);
        btn_left.setVisibility(View.GONE);
        mRecharge.setVisibility(View.GONE);
        iv_fans_price.setImageResource(R.mipmap.fsyh_hangqing_butt_nor);
        iv_fans_trade.setImageResource(R.mipmap.fsyh_dingdan_butt_nor);
        iv_fans_order.setImageResource(R.mipmap.fsyh_jiaoyi_butt_sel);
        iv_fans_money.setImageResource(R.mipmap.fans_money);
        iv_fans_account.setImageResource(R.mipmap.fans_account);
        tv_fans_price.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_trade.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_order.setTextColor(getResources().getColor(R.color.yellow));
        tv_fans_money.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_account.setTextColor(getResources().getColor(R.color.c60white));
    }

    /**
     * Hides the whole title bar without changing its children. Every other tab sets those children
     * again when it shows the bar, so nothing leaks between tabs. This is also the tab shown on
     * first launch from onCreate.
     */
    private void money(){
        switchFragment(mFansMoneyFragment).commitAllowingStateLoss();
        mTitleBar.setVisibility(View.GONE);
        iv_fans_price.setImageResource(R.mipmap.fsyh_hangqing_butt_nor);
        iv_fans_trade.setImageResource(R.mipmap.fsyh_dingdan_butt_nor);
        iv_fans_order.setImageResource(R.mipmap.fsyh_jiaoyi_butt_nor);
        iv_fans_money.setImageResource(R.mipmap.fans_money_sel);
        iv_fans_account.setImageResource(R.mipmap.fans_account);
        tv_fans_price.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_trade.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_order.setTextColor(getResources().getColor(R.color.c60white));
        tv_fans_money.setTextColor(getResources().getColor(R.color.yellow));
        tv_fans_account.setTextColor(getResources().getColor(R.color.c60white));
    }

    /***
     * Function: 获取交易密码状态为空，则设置交易密码，否则，设置收款账号
     * UseBy:私人钱包
     * */
    private void isCreateWallet(){
        // Without a network only a toast is shown and no request is made. Otherwise the wallet
        // status of the cached account decides the next screen.
        if (!CommonUtil.isNetworkAvailable(FansBourseActivity.this)) {
            CommonUtil.showToast(FansBourseActivity.this,"当前网络不可用");
        }else {
            PayCallBack.setWalletPwd(mUserLoginInfoCACHE.getAccount(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(object
                                .toString());
                        int statePay = jsonObject.getIntValue("statePay");
                        // statePay 1 opens the password-setup screen with request code 0xcc, which
                        // onActivityResult checks for. Any other value opens the account screen
                        // with iType as "type". A body that fails to parse, or a missing field
                        // that throws, ends in the failure toast.
                        if (statePay == 1) {
                            readyGoForResult(WalletSetMoneyPwdActivity.class, 0xcc);
                        } else {
                            // 有钱包
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", iType);
                            readyGo(BCAccountActivity.class, bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtil.showToast(FansBourseActivity.this, "获取钱包状态失败");
                    }
                }
                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(FansBourseActivity.this, err);
                }
            });
        }
    }

    /**
     * All four checks must hold: OK result, request code 0xcc, non-null data, and a "type" extra
     * equal to "scuess". Only then is the wallet screen opened. Cancelled or other results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //从WalletSetMoneyActivity返回时，直接进入TTD私人钱包
        if (resultCode==RESULT_OK && requestCode==0xcc && data!=null
                && "scuess".equals(data.getStringExtra("type"))) {
            readyGo(TTdWalletActivity.class);
        }
    }

    public void buy(final PurchaseBean purchaseBean) {
        // The order number joins the clock reading and the user id as text. For example, time 5000
        // and user id "42" give "500042".
        long time = System.currentTimeMillis();
        String sOrderNo = time + mUserId;
        String psw = CommonUtil.getSha1(purchaseBean.getsPassWord());
        // With iType 1 the buyer id comes from the bean's platform name. Any other iType uses the
        // logged-in user's id.
        if (iType==1){
            mLBuyId = purchaseBean.getPlatformName();
        }else{
            mLBuyId = mUserId;
        }
        // The loading dialog is shown before the network check, so each branch below must dismiss
        // it itself, including the offline branch.
        final LoadingViewDialog loadingViewDialog =showNetWorkTips();
        if (!CommonUtil
                .isNetworkAvailable(FansBourseActivity.this.getApplicationContext())) {
            if (loadingViewDialog!=null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getApplicationContext(),"当前网络不可用");
        }else {
            FansBankCallBack.BuyFans(sOrderNo,mLBuyId,iType,purchaseBean.getId(),
                    purchaseBean.getiLots(), psw, purchaseBean.getiPayType(),
                    new HttpRequestInterfaces() {
                        @Override
                        public void RequestScuess(Object object) {
                            LogUtil.e(LogUtil.getTag(),object.toString());
                            try {
                                if (loadingViewDialog != null) {
                                    loadingViewDialog.dismiss();
                                }
                                // The callback result is cast straight to a HashMap. iRet "0"
                                // opens the success screen with the purchased bean. Any other code
                                // shows sMsg and asks the registered listener to refresh its list.
                                // A wrong type or missing key throws and is only logged, after the
                                // dialog has already been dismissed.
                                HashMap mHashMap = (HashMap) object;
                                if ("0".equals(mHashMap.get("iRet").toString())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("purchaseBean", purchaseBean);
                                    readyGo(SuccessfulTradeActivity.class, bundle);
                                } else {
                                    CommonUtil.showToast(getApplicationContext(),mHashMap.get("sMsg").toString());
                                    if (mOnBuyRefreshlistener != null){
                                        mOnBuyRefreshlistener.buyRefresh();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonUtil.showLog("e", e.toString());
                            }
                        }
                        @Override
                        public void RequestFail(String err) {
                            // A failed request dismisses the dialog and shows the error text, but
                            // does not trigger the refresh listener.
                            if (loadingViewDialog != null) {
                                loadingViewDialog.dismiss();
                            }
                            CommonUtil
                                    .showToast(getApplicationContext(), err);
                        }
                    });
        }

    }

    /**
     * Holds a single listener: a later registration replaces the earlier one, and null stops the
     * refresh after rejected purchases.
     */
    public void setOnBuyRefreshlistener(OnBuyRefreshlistener onBuyRefreshlistener){
        mOnBuyRefreshlistener = onBuyRefreshlistener;
    }
}
