/*
 * Shows the user's bound balance. Each load first shows the value cached under "Balance_Point",
 * then fetches the current amount when the network is up, and stores and displays that amount. A
 * receiver for the permission-restricted "TO_UPDATE" broadcast reloads the same data, but only
 * between onResume, which registers it, and onPause, which unregisters it. Clicking the recharge
 * row runs a role check before the charge screen opens, and clicking the transfer row opens the
 * transfer screen directly.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.MemberMoneyBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.Wallet_CashChargeActivity;

/**
 *   已绑定的余额界面
 */

public class BindCashActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The activity itself, used as the context for caches, toasts and the network check.
     */
    private Activity mContext;
    private TTDSharedPreferencesUtil sharedPreferencesUtil;
    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    private TextView tV_Integral;
    /**
     * Last bound amount the server returned; it stays null until a successful response arrives.
     */
    private String mBalance;
    private ImageButton iBtn_isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_cash);
        mContext = this;
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        initUI();
        loadData();
        listener();
    }
    private void initUI() {
        setNavTitle("绑定余额");
        tV_Integral = (TextView)$(R.id.tV_Integral);
        iBtn_isShow = (ImageButton)$(R.id.iBtn_isShow);
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
    }

    /**
     * 载入数据
     */
    private void loadData() {
        // The cached value is shown before the network check, so the screen shows a number even
        // offline or while the request is in flight.
        tV_Integral.setText(sharedPreferencesUtil.getWallet("Balance_Point"));
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        // The account comes from a new cache instance and the result arrives through the callback,
        // which parses it as a MemberMoneyBean.
        MyCallBack.sGetMoneyNew1(new UserLoginInfoCACHE(mContext).getAccount(), null, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                MemberMoneyBean moneyBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                // Only a "Success" state with a non-null result updates the screen; any other
                // state shows the server's message, and a null result leaves the old value.
                if ("Success".equals(moneyBean.getState())) {
                    MemberMoneyBean.ResultBean result = moneyBean.getResult();
                    if (result != null) {
                        mBalance = result.getdBindMoney();
                        // Writes to the same key read at the start of loadData, so the next load
                        // begins from this amount.
                        sharedPreferencesUtil.setWallet("Balance_Point",mBalance);
                        tV_Integral.setText(mBalance);
                    }
                }else {
                    CommonUtil.showToast(mContext,moneyBean.getMsg());
                }
            }
            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });
    }
    private void listener() {
        iBtn_isShow.setOnClickListener(this);
        // All of these views route their clicks to onClick below.
        $(R.id.rL_ChangeRecharge).setOnClickListener(this);
        $(R.id.rL_CashIntoBindCash).setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rL_ChangeRecharge:
                // The charge screen opens only when the "recharge" check for this user passes;
                // otherwise the click has no effect.
                checkRloeBase(mUserLoginInfoCACHE.getUserId(),"recharge",new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan){
                            Bundle bundle=new Bundle();
                            // The charge screen receives iType "1" as a string extra.
                            bundle.putString("iType","1");
                            readyGo(Wallet_CashChargeActivity.class,bundle);
                        }
                    }
                });
                break;
            case R.id.rL_CashIntoBindCash://余额转入绑定余额
                readyGo(CashIntoBindCashActivity.class);
                break;
        }
    }

    /**
     * 观察者
     */
    private BroadcastReceiver toUpdateReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each matching broadcast, from a sender holding TTDBroadcastAction.PERMISSION,
            // triggers a full reload including a new network request.
            loadData();
        }
    };


    @Override
    protected void onResume() {
        // Registration is repeated on every resume because onPause removes it, so the receiver
        // listens only while the screen is in the foreground.
        loadData();
        //注册广播
        registerReceiver(toUpdateReceive,new IntentFilter("TO_UPDATE"), TTDBroadcastAction.PERMISSION, null);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Must stay paired with the registration in onResume, because Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        super.onPause();
        //注销广播
        unregisterReceiver(toUpdateReceive);
    }
}
