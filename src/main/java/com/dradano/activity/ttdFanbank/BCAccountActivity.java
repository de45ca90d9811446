/*
 * Shows three balances for the logged-in user and links to the flow, recharge and submit screens.
 * onCreate binds views with ButterKnife, and initView creates the login cache and sets the title
 * from the "type" extra. onResume then calls getMoney each time the screen comes to the front, so
 * the balances reload after the user returns from a linked screen. getMoney checks the network,
 * requests all balances for the cached user id, parses the JSON into BCAccountBean and passes the
 * result list to setMoney. setMoney sorts the amounts into mCash, mFansBalance and mJi by currency
 * code. onViewClicked forwards these stored strings, so they carry whatever the last successful
 * load set.
 */
package com.dradano.activity.ttdFanbank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.BCAccountBean;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

public class BCAccountActivity extends BaseActivity {
    @BindView(R.id.tV_CashMoney)
    public TextView mTVCashMoney;
    @BindView(R.id.tV_BindCash)
    public TextView mTVBindCash;
    @BindView(R.id.tV_fans_money)
    public TextView mTVFansMoney;
    @BindView(R.id.rL_fans_balance)
    public RelativeLayout mRLFansBalance;
    @BindView(R.id.rL_BindBalance)
    public RelativeLayout mRLBindBalance;
    @BindView(R.id.recharge)
    public LinearLayout mRecharge;
    @BindView(R.id.submit)
    public LinearLayout mSubmit;
    @BindView(R.id.tv_More)
    public TextView mTvMore;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    /**
     * Null until the first successful load, so a click before that sends null extras to the next
     * screen.
     */
    public String mCash, mFansBalance, mJi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_account_layout);
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate, so mUserLoginInfoCACHE has already been created by initView when
        // getMoney reads the user id.
        getMoney();
    }

    private void getMoney() {
        // The dialog appears before the network check and is dismissed on every path; the null
        // checks let the method carry on without a dialog.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) loadingViewDialog.dismiss();
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            MyCallBack.getFansBalanceAll(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object message) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    LogUtil.e(LogUtil.getTag(), message.toString());
                    // The reply is turned into a string and parsed. Only the exact state "Success"
                    // updates the balances; any other state shows the server message, and a null
                    // bean shows nothing.
                    BCAccountBean bCAccountBean = JSONObject.parseObject(message.toString(), BCAccountBean.class);
                    if (bCAccountBean != null) {
                        if ("Success".equals(bCAccountBean.getState())) {
                            List<BCAccountBean.ResultBean> resultBeanList = bCAccountBean.getResult();
                            // An empty or missing result list leaves the previous amounts and
                            // labels unchanged.
                            if (resultBeanList != null && resultBeanList.size() > 0) {
                                setMoney(resultBeanList);
                            }
                        } else {
                            CommonUtil.showToast(BCAccountActivity.this, bCAccountBean.getMsg());
                        }
                    }
                }

                @Override
                public void RequestFail(String message) {
                    if (loadingViewDialog != null) loadingViewDialog.dismiss();
                    CommonUtil.showToast(BCAccountActivity.this, message);
                }
            });
        }
    }

    /**
     * Maps currency 0 to mCash, 1 to mFansBalance and 2 to mJi, ignores other codes, and lets a
     * later entry overwrite an earlier one with the same code. Example: [{currency 1, "5.00"},
     * {currency 0, "12.50"}] sets the fans amount to 5.00 and cash to 12.50, and keeps mJi as it
     * was.
     */
    private void setMoney(List<BCAccountBean.ResultBean> resultBeanList) {
        for (int i = 0; i < resultBeanList.size(); i++) {
            int currency = resultBeanList.get(i).getCurrency();
            if (currency == 0) {
                mCash = resultBeanList.get(i).getAmount();
            } else if (currency == 1) {
                mFansBalance = resultBeanList.get(i).getAmount();
            } else if (currency == 2) {
                mJi = resultBeanList.get(i).getAmount();
            }
        }
        mTVCashMoney.setText("￥" + mCash);
        // The mJi amount is shown in the tV_BindCash view.
        mTVBindCash.setText("￥" + mJi);
        mTVFansMoney.setText("￥" + mFansBalance);
    }

    private void initView() {
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Type 1 and type 2 pick the two titles; any other value, or no extras, leaves the
            // default title.
            int iType = bundle.getInt("type", 0);
            if (iType == 1) {
                setNavTitle("B端账户");
            } else if (iType == 2) {
                setNavTitle("C端账户");
            }
        }
        mTvMore.setText("明细");
        mTvMore.setVisibility(View.VISIBLE);
    }

    /**
     * The flow screen receives type 1 for the fans balance, 2 for the bind balance and 0 for the
     * details link. Recharge receives the fans and ji amounts, and submit receives those plus
     * cash.
     */
    @OnClick({R.id.rL_fans_balance, R.id.rL_BindBalance, R.id.recharge, R.id.submit, R.id.tv_More})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rL_fans_balance:
                Bundle fansBalanceBundle = new Bundle();
                fansBalanceBundle.putInt("type", 1);
                readyGo(BCAccountFlowActivity.class, fansBalanceBundle);
                break;
            case R.id.rL_BindBalance:
                Bundle bindBalanceBundle = new Bundle();
                bindBalanceBundle.putInt("type", 2);
                readyGo(BCAccountFlowActivity.class, bindBalanceBundle);
                break;
            case R.id.recharge:
                Bundle rechargeBundle = new Bundle();
                rechargeBundle.putString("fans", mFansBalance);
                rechargeBundle.putString("ji", mJi);
                readyGo(BCAccountRechargeActivity.class, rechargeBundle);
                break;
            case R.id.submit:
                Bundle submitBundle = new Bundle();
                submitBundle.putString("fans", mFansBalance);
                submitBundle.putString("ji", mJi);
                submitBundle.putString("cash", mCash);
                readyGo(BCSubmitActivity.class, submitBundle);
                break;
            case R.id.tv_More:
                Bundle flowBundle = new Bundle();
                flowBundle.putInt("type", 0);
                readyGo(BCAccountFlowActivity.class, flowBundle);
                break;
        }
    }
}
