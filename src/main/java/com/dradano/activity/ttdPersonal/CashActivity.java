/*
 * Shows the logged-in user's wallet balance and lets them go to recharge or withdraw. Each time
 * the screen resumes, it first shows the balance cached in shared preferences. If the network is
 * up, it then requests the current balance for the account, writes the result back to that cache
 * and shows it. When the balance is below 10, the withdraw row is hidden. Recharge and withdraw
 * each run checkRloeBase first and open their wallet screen only if that check passes. initUI must
 * run before listener and loadData, because both use the views and helpers it creates.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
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
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.Wallet_CashChargeActivity;
import com.dradano.wallet.Wallet_PresentApplicationActivity;

public class CashActivity extends BaseActivity implements View.OnClickListener {

    public Activity mContext;

    public TextView tV_CashMoney;
    public String mBalance;
    public ImageButton iBtn_isShow;

    /**
     * Holds the "dBalance" key, which loadData reads before each request and overwrites after a
     * successful one.
     */
    public TTDSharedPreferencesUtil sharedPreferencesUtil;//用来存放钱包信息
    public UserLoginInfoCACHE userLoginInfoCACHE;//获取当前登录用户信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        mContext = this;
        initUI();
        listener();

    }

    private void initUI() {
        setNavTitle("余额");
        tV_CashMoney = (TextView) $(R.id.tV_CashMoney);
        iBtn_isShow = (ImageButton) $(R.id.iBtn_isShow);
        sharedPreferencesUtil = new TTDSharedPreferencesUtil(mContext);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
    }


    /**
     * @function 装载数据
     */
    private void loadData() {
        // The cached value shows at once, so the balance is not blank while the request runs or
        // when there is no network.
        tV_CashMoney.setText(sharedPreferencesUtil.getWallet("dBalance"));
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MyCallBack.sGetMoneyNew1(userLoginInfoCACHE.getAccount(), null, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    MemberMoneyBean moneyBean = JSON.parseObject(object.toString(), MemberMoneyBean.class);
                    // Only a "Success" state updates the screen; any other state shows the
                    // server's message and leaves the cached balance on screen.
                    if ("Success".equals(moneyBean.getState())) {
                        MemberMoneyBean.ResultBean resultBean = moneyBean.getResult();
                        if (resultBean != null) {
                            mBalance = resultBean.getdMoney();
                            sharedPreferencesUtil.setWallet("dBalance", mBalance);
                            tV_CashMoney.setText(mBalance);
                            // For example, "9.50" parses to 9.5, which hides the withdraw row,
                            // while "10" or "25.3" shows it; this runs on every successful load,
                            // so the row follows the latest balance.
                            if (Float.parseFloat(mBalance) < 10) {
                                $(R.id.rL_ChangeWithdraw).setVisibility(View.GONE);
                            } else {
                                $(R.id.rL_ChangeWithdraw).setVisibility(View.VISIBLE);
                            }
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
        $(R.id.rL_ChangeRecharge).setOnClickListener(this);
        $(R.id.rL_ChangeWithdraw).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rL_ChangeRecharge:
                // The "recharge" check must pass before the charge screen opens; if it fails,
                // nothing happens here.
                checkRloeBase(userLoginInfoCACHE.getUserId(), "recharge", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            Bundle bundle = new Bundle();
                            // The charge screen receives iType as the string "0".
                            bundle.putString("iType", "0");
                            readyGo(Wallet_CashChargeActivity.class, bundle);
                        }
                    }
                });
                break;
            case R.id.rL_ChangeWithdraw:
                checkRole();
                break;
        }
    }

    private void checkRole() {
        // Withdrawal is gated by the "money" role check instead of the recharge check.
        checkRloeBase(userLoginInfoCACHE.getUserId(), "money", new OnCheck() {
            @Override
            public void roleCheck(boolean isCan) {
                if (isCan) {
                    readyGo(Wallet_PresentApplicationActivity.class);
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Loading here rather than in onCreate refreshes the balance each time the user returns
        // from the recharge or withdraw screens.
        loadData();
        super.onResume();
    }
}
