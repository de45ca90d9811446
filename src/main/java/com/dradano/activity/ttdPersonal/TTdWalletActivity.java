/*
 * Shows the signed-in member's wallet balances and the menu of wallet screens. Cached amounts from
 * shared preferences are painted first; a network call then replaces them and writes the new
 * values back to the cache. onResume registers a receiver for the "TO_UPDATE" action and calls
 * loadData, and onPause unregisters it, so broadcast-driven refreshes only reach a resumed screen.
 * loadData also sets the account-book entry from a cached flag and then checks platform shops
 * online to update that flag. Clicks open detail screens, some of them receiving amounts from the
 * last successful response.
 */
package com.dradano.activity.ttdPersonal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdPay.PersonalDetailAcitivity;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.model.PlatformNoModel;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.ChooseShopActivity;
import com.dradano.wallet.WalletBankAccountActivity;
import com.dradano.wallet.WalletMyRedPackgeActivity;
import com.dradano.wallet.WalletTransferAccountsActivity;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Suppressed because the labels are built by concatenating a currency sign with raw amount
 * strings.
 */
@SuppressLint("SetTextI18n")
public class TTdWalletActivity extends BaseActivity implements View.OnClickListener {

    public TextView tV_Cash, tV_BindCash, tV_Currency, tV_Welfare, tv_fans_money, tV_PendingCash;
    public View VLine_PendingCash;
    public RelativeLayout rL_PendingCash;
    /**
     * Taken from the login cache in initUI and sent as the account key of the money request.
     */
    public String mAccount;
    /**
     * Holds the platform shops that pass the filter in isShowBook; only its size is used here, to
     * decide whether the account-book entry is shown.
     */
    public List<PlatformNoModel> mData;
    public Activity mContext;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public LinearLayout Ll_account_book_empty;
    public TTDSharedPreferencesUtil sharedPreferencesUtil;

    /**
     * These three stay null until a money response succeeds. Until then the fans-balance click
     * does nothing, and the shopping-coin screen receives nulls.
     */
    public String mSExclusiveShopCoin;
    public String mBindShopCoin;
    public String mFansMoney;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initUI so the view lookups in initUI can find their ids.
        setContentView(R.layout.activity_ttd_wallet);
        mContext = this;
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(getApplicationContext());
        initUI();
        // No data is loaded here; onResume calls loadData, so the first load also happens on
        // resume.
        listener();
    }

    private void initUI() {
        setNavTitle("账户");
        tV_Cash = (TextView) $(R.id.tV_Cash);
        rL_PendingCash = (RelativeLayout) $(R.id.rL_PendingCash);
        VLine_PendingCash = $(R.id.VLine_PendingCash);
        tV_PendingCash = (TextView) $(R.id.tV_PendingCash);
        tV_BindCash = (TextView) $(R.id.tV_BindCash);
        tV_Currency = (TextView) $(R.id.tV_Currency);
        tV_Welfare = (TextView) $(R.id.tV_Welfare);
        tv_fans_money = (TextView) $(R.id.tV_fans_money);
        Ll_account_book_empty = (LinearLayout) $(R.id.ll_account_book_empty);
        // The pending-cash row starts hidden and is shown only when a response reports a positive
        // unconfirmed amount.
        VLine_PendingCash.setVisibility(View.GONE);
        rL_PendingCash.setVisibility(View.GONE);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        mAccount = userLoginInfoCACHE.getAccount();
        // Created here so isShowBook can clear and fill it on every refresh.
        mData = new ArrayList<>();
    }

    //加载数据 获取爱意值
    final void loadData() {
        // The balances are refreshed first, then the account-book entry is set from the cached
        // flag so it shows at once, and then the online check may change it.
        getBalancePoint();
        //先按缓存显示账本，再在线检查
        boolean isShowBook = sharedPreferencesUtil.getIsShowBook();
        if (isShowBook) {
            Ll_account_book_empty.setVisibility(View.VISIBLE);
        } else {
            Ll_account_book_empty.setVisibility(View.GONE);
        }
        isShowBook();
    }

    private void listener() {
        $(R.id.rL_ConsumeChange).setOnClickListener(this);
        $(R.id.rL_PendingCash).setOnClickListener(this);
        $(R.id.tV_PendingCash).setOnClickListener(this);
        $(R.id.rL_ConsumeIntegral).setOnClickListener(this);
        $(R.id.rL_fans_balance).setOnClickListener(this);  //爱意值点击事件
        $(R.id.rL_ShoppingCoin).setOnClickListener(this);
        $(R.id.rL_Welfare).setOnClickListener(this);
        $(R.id.lL_Account_book).setOnClickListener(this);
        $(R.id.lL_BillDetail).setOnClickListener(this);
        $(R.id.lL_BankCard).setOnClickListener(this);
        $(R.id.lL_ClassifyDetail).setOnClickListener(this);
        $(R.id.lL_RedPackage).setOnClickListener(this);
        $(R.id.lL_Transfer).setOnClickListener(this);
        $(R.id.lL_PersonalDetail).setOnClickListener(this);
    }

    /**
     * Holds only the shop-coin part of the merchant balance, not the summed total shown in
     * tV_Currency; it is passed as "coin" to the shopping-coin screen.
     */
    public double mDBalanceDuo;

    private void getBalancePoint() {

        // Cached values are displayed before the network check, so an offline user still sees the
        // last known balances.
        tV_Cash.setText("¥" + sharedPreferencesUtil.getWallet("Balance"));//账户余额
        tV_BindCash.setText("¥" + sharedPreferencesUtil.getWallet("Balance_Point"));//  绑定余额
        tv_fans_money.setText("¥" + sharedPreferencesUtil.getWallet("fans_money"));//  爱意值
        tV_Currency.setText(sharedPreferencesUtil.getWallet("Balance_Duo"));//  商家余额


        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        MyCallBack.sGetMoneyNew1(mAccount, null, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object o) {
                // The cache and the labels are updated only when the state is "Success" and a
                // result is present; any other state leaves the cached display unchanged.
                MemberMoneyBean moneyBean = JSON.parseObject(o.toString(), MemberMoneyBean.class);
                if ("Success".equals(moneyBean.getState())) {
                    MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                    if (resultBean != null) {
                        sharedPreferencesUtil.setWallet("Balance", resultBean.getdMoney());//账户余额
                        sharedPreferencesUtil.setWallet("Balance_Point", resultBean.getdBindMoney());//  绑定余额
                        sharedPreferencesUtil.setWallet("fans_money", resultBean.getdFansMoney());//爱意值

                        mSExclusiveShopCoin = resultBean.getdExclusiveShopCoin();
                        mBindShopCoin = resultBean.getdBindShopCoin();
                        mFansMoney = resultBean.getdFansMoney();

                        // Each amount must parse as a double. For example, 10.5 shop coin, 2
                        // exclusive and 0.25 bound give 12.75, which goes to sPriceOrCoin with 2
                        // as its first argument.
                        mDBalanceDuo = Double.parseDouble(resultBean.getdShopCoin());
                        double ExclusiveShopCoinCoin = Double.parseDouble(mSExclusiveShopCoin);
                        double BindShopCoinCoin = Double.parseDouble(mBindShopCoin);

                        String retCoin = CommonUtil.sPriceOrCoin(2, mDBalanceDuo + ExclusiveShopCoinCoin + BindShopCoinCoin);


                        // The combined figure is cached under "Balance_Duo", so the next cached
                        // paint at the top of this method shows the total rather than a single
                        // part.
                        sharedPreferencesUtil.setWallet("Balance_Duo", retCoin);//  商家余额
                        tV_Currency.setText(retCoin);//  商家余额


                        tV_Cash.setText("¥" + resultBean.getdMoney());//账户余额
                        tV_BindCash.setText("¥" + resultBean.getdBindMoney());//  绑定余额
                        tv_fans_money.setText("¥" + resultBean.getdFansMoney());//  爱意值
                        tV_Welfare.setText(resultBean.getdWelfare());//  福利积分

                        // A value above zero reveals the pending row and its divider; zero or a
                        // negative value hides both again, so the row tracks the latest response.
                        double bDanMu = Double.parseDouble(resultBean.getdNotAffirmMoney());

                        if (bDanMu > 0) {
                            tV_PendingCash.setText("¥" + CommonUtil.sPriceOrCoin(2, bDanMu));
                            VLine_PendingCash.setVisibility(View.VISIBLE);
                            rL_PendingCash.setVisibility(View.VISIBLE);
                        } else {
                            VLine_PendingCash.setVisibility(View.GONE);
                            rL_PendingCash.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void RequestFail(String error) {
                CommonUtil.showToast(mContext, error);
            }
        });

    }


    @Override
    public void onClick(View v) {
        // A fresh bundle is built on each click; only the cases that put extras into it pass it
        // on.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rL_fans_balance:  //爱意值
                // This blocks navigation until a money response has supplied the fans amount.
                if (!TextUtils.isEmpty(mFansMoney)) {
                    bundle.putString("money", mFansMoney);
                    readyGo(FansBalanceActivity.class, bundle);
                }
                break;
            case R.id.rL_ConsumeChange:
                readyGo(CashActivity.class);
                break;

            case R.id.tV_PendingCash:

                bundle.putString("loadUrl", "http://register.wallet-app.example:8080/appbs/publichttp/serviceagreement_new/tips.html");
                // The type code is passed as is to the web view screen.
                bundle.putInt("type", 66);
                readyGo(PublicWebViewActivity.class, bundle);
                break;
            case R.id.rL_ConsumeIntegral:
                readyGo(BindCashActivity.class);
                break;
            case R.id.rL_ShoppingCoin:
                bundle.putString("dExclusiveShopCoin", mSExclusiveShopCoin);
                bundle.putString("mBindShopCoin", mBindShopCoin);
                // The exclusive and bound shop coins travel separately from the base coin, so the
                // target screen can take them apart rather than only the summed total.
                bundle.putDouble("coin", mDBalanceDuo);
                readyGo(ShoppingCoinActivity.class, bundle);
                break;
            case R.id.rL_Welfare:
                readyGo(WelfareDetailActivity.class);
                break;
            case R.id.lL_Transfer:
                // Navigation happens only if the role check answers true; the transfer entry
                // checks the "money" key, while the personal detail entry below checks "perMoney".
                checkRloeBase(userLoginInfoCACHE.getUserId(), "money", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            readyGo(WalletTransferAccountsActivity.class);
                        }
                    }
                });
                break;
            case R.id.lL_BankCard:
                readyGo(WalletBankAccountActivity.class);
                break;
            case R.id.lL_BillDetail:
                readyGo(BillDetailActivity.class);
                break;
            case R.id.lL_ClassifyDetail:
                readyGo(InComeDetailActivity.class);
                break;
            case R.id.lL_RedPackage:
                readyGo(WalletMyRedPackgeActivity.class);
                break;
            case R.id.lL_PersonalDetail: //个人消费明细
                checkRloeBase(userLoginInfoCACHE.getUserId(), "perMoney", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            readyGo(PersonalDetailAcitivity.class);
                        }
                    }
                });
                break;
            case R.id.lL_Account_book:
                readyGo(ChooseShopActivity.class);
                break;

        }
    }

    @Override
    public void onResume() {
        // The receiver is registered with a permission, so only broadcasters holding
        // TTDBroadcastAction.PERMISSION can trigger a reload; loadData then runs on every resume.
        this.registerReceiver(this.toUpdateReceive, new IntentFilter("TO_UPDATE"), TTDBroadcastAction.PERMISSION, null);
        loadData();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume; leaving it out would leak the receiver, and
        // registering again on the next resume would duplicate it.
        this.unregisterReceiver(toUpdateReceive);
    }

    public BroadcastReceiver toUpdateReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "TO_UPDATE" broadcast repeats the whole refresh, including the loading dialog
            // shown by isShowBook.
            loadData();
        }
    };


    /**
     * 在线查询平台商家，决定是否显示账本入口
     */
    public void isShowBook() {
        // The dialog may be null, so every path checks it before dismissing.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null)
                loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "当前网络不可用");
            return;
        }
        MyCallBack.getPlatformShop(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object o) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                try {
                    HashMap hsMap = (HashMap) o;
                    // The server returns "0" in "iRet" for success; for any other code the "sMsg"
                    // text is shown as a toast.
                    if ("0".equals(hsMap.get("iRet").toString())) {
                        List<PlatformNoModel> platformNoModelList = JSON
                                .parseArray(hsMap.get("list").toString(),
                                        PlatformNoModel.class);
                        // A null or empty list leaves both the entry visibility and the cached
                        // flag as they were.
                        if (platformNoModelList != null && platformNoModelList.size() > 0) {
                            mData.clear();
                            for (int i = 0; i < platformNoModelList.size(); i++) {
                                // A shop is kept only if its isbPerfect() is true and its
                                // getsCtiy() differs from the excluded label.
                                if (!"美支付供应商".equals(platformNoModelList.get(i).getsCtiy()) && platformNoModelList.get(i).isbPerfect()) {
                                    mData.add(platformNoModelList.get(i));
                                }
                            }
                            if (mData.size() > 0) {
                                Ll_account_book_empty.setVisibility(View.VISIBLE);
                                // The result is persisted so the next loadData shows the same
                                // state before the network answers.
                                sharedPreferencesUtil.setIsShowBook(true);
                            } else {
                                Ll_account_book_empty.setVisibility(View.GONE);
                                sharedPreferencesUtil.setIsShowBook(false);
                            }
                        }
                    } else {
                        CommonUtil.showToast(mContext, hsMap.get("sMsg").toString());
                    }

                } catch (Exception e) {
                    // Missing keys, a map of the wrong type or a parse error all end here; the
                    // exception is printed and the screen keeps its previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String error) {
                if (loadingViewDialog != null)
                    loadingViewDialog.dismiss();
                CommonUtil.showToast(mContext, error);
            }
        });
    }
}
