/*
 * Shows a member's coin balances and links to the related wallet screens. On each load, the total
 * is first filled from a preferences cache and the two sub-balances from intent extras, so the
 * screen has values at once. A server request then replaces all three values and stores the new
 * total back in the cache. Clicks open the recharge screen (only after a role check), the
 * exclusive purse screen or the universal card screen. loadData runs from onCreate and again from
 * every onResume.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.payHome.activity.ExclusivePurseActivity;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;

public class ShoppingCoinActivity extends BaseActivity implements View.OnClickListener {

    public Activity mContext;
    public TextView tV_Snatch;
    public ImageButton iBtn_isShow;
    /**
     * mDShopCoin is read from a double extra, while the other two amounts are parsed from string
     * extras in initUI. All three only seed the display until the server replies.
     */
    public Double mDShopCoin;
    public Double mDExclusiveShopCoin;
    public Double mBindShopCoin;
    public RelativeLayout mUniversally;
    public RelativeLayout exclusive_purse_rl;
    public TextView tv_bindShopCoin;
    public TextView tv_exclusiveShopCoin;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    public TTDSharedPreferencesUtil sharedPreferencesUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_coin);
        mContext = this;
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(getApplicationContext());
        initUI();
        loadData();
        listener();
    }

    private void initUI() {
        setNavTitle("\u79ef\u5206");
        tV_Snatch = $(R.id.tV_Snatch);
        iBtn_isShow = $(R.id.iBtn_isShow);
        tv_exclusiveShopCoin = $(R.id.tv_exclusiveShopCoin);
        tv_bindShopCoin = $(R.id.tv_bindShopCoin);
        exclusive_purse_rl = $(R.id.exclusive_purse_rl);
        mUniversally = $(R.id.universally);
        Bundle bundle = getIntent().getExtras();
        // The two string extras default to "0.00" and "coin" defaults to 0. A non-numeric string
        // makes Double.parseDouble throw NumberFormatException.
        String sExclusiveShopCoin = bundle.getString("dExclusiveShopCoin", "0.00");
        String sBindShopCoin = bundle.getString("mBindShopCoin", "0.00");
        mDShopCoin = bundle.getDouble("coin",0.00);
        mDExclusiveShopCoin = Double.parseDouble(sExclusiveShopCoin);
        mBindShopCoin = Double.parseDouble(sBindShopCoin);

    }

    /**
     * Views are written twice: first from the cache and extras, then overwritten when the server
     * reply arrives.
     */
    private void loadData() {
        tV_Snatch.setText(sharedPreferencesUtil.getWallet("Balance_Duo"));
        tv_bindShopCoin.setText(CommonUtil.sPriceOrCoin(2, mDShopCoin));
        // The second label sums exclusive and bind coins; extras "5.00" and "2.50" give 7.5 before
        // formatting with code 2.
        tv_exclusiveShopCoin.setText(CommonUtil.sPriceOrCoin(2, mDExclusiveShopCoin + mBindShopCoin));
        // Without a network, only a toast appears and the cached and extra values stay on screen.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
        } else {
            String homeUserId = new UserLoginInfoCACHE(mContext).getAccount();
            MyCallBack.sGetMoneyNew1(homeUserId, null, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    MemberMoneyBean moneyBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                    // Only a "Success" state updates the views; any other state shows the server's
                    // message. A null result changes nothing.
                    if ("Success".equals(moneyBean.getState())) {
                        MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                        if (resultBean != null) {
                            Double dShopCoin = Double.valueOf(resultBean.getdShopCoin());
                            Double dExclusiveShopCoin = Double.valueOf(resultBean.getdExclusiveShopCoin());
                            Double dBindShopCoin = Double.valueOf(resultBean.getdBindShopCoin());
                            // Total balance is the sum of all three coin kinds; it is cached for the next launch
                            String coin = CommonUtil.sPriceOrCoin(2, dShopCoin + dExclusiveShopCoin + dBindShopCoin);
                            // The total is saved under the same "Balance_Duo" key that the start
                            // of loadData reads. For example, 10 + 5 + 2.5 is saved as 17.5
                            // formatted with code 2.
                            sharedPreferencesUtil.setWallet("Balance_Duo", coin);
                            tV_Snatch.setText(coin);
                            tv_bindShopCoin.setText(CommonUtil.sPriceOrCoin(2, dShopCoin));
                            tv_exclusiveShopCoin.setText(CommonUtil.sPriceOrCoin(2, dExclusiveShopCoin + dBindShopCoin));
                        }
                    } else {
                        CommonUtil.showToast(mContext, moneyBean.getMsg());
                    }
                }

                @Override
                public void RequestFail(String err) {
                    CommonUtil.showToast(mContext, err);
                }
            });
        }
    }

    private void listener() {
        iBtn_isShow.setOnClickListener(this);
        exclusive_purse_rl.setOnClickListener(this);
        mUniversally.setOnClickListener(this);
        $(R.id.rL_SnatchRecharge).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rL_SnatchRecharge:
                // The recharge screen opens only when checkRloeBase reports that this user may
                // perform "recharge"; otherwise the click does nothing here.
                checkRloeBase(mUserLoginInfoCACHE.getUserId(), "recharge", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            readyGo(CoinRechargeActivity.class);
                        }
                    }
                });
                break;
            case R.id.exclusive_purse_rl:
                readyGo(ExclusivePurseActivity.class);
                break;
            case R.id.universally:
                readyGo(UniversallyCardActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloads each time the screen returns to the foreground, repeating the cached-then-server
        // refresh.
        loadData();
        super.onResume();
    }

}
