/*
 * Shows a wallet screen with three balances fetched from the server, and routes taps on its rows
 * and buttons to other activities. onCreate inflates the layout, binds the views with ButterKnife
 * and sets the title and the "明细" link. Every onResume fetches the balances again through
 * MyCallBack.getFormAccountMoney and runs a role check that shows or hides the submit button. A
 * successful response fills mCash, mJi and mFansBalance from the first list entry. onViewClicked
 * later copies those same strings into the Bundle passed to the next screen.
 */
package com.dradano.activity.ttdPersonal;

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
import com.dradano.activity.ttdFanbank.FormAccountRechargeActivity;
import com.dradano.activity.ttdFanbank.FormSubmitActivity;
import com.dradano.activity.ttdFanbank.entity.FormAccountBean;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

public class FormAccountActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.bind in onCreate, so these fields are null until then and after the
     * bindings are cleared.
     */
    @BindView(R.id.tV_CashMoney)
    TextView mTVCashMoney;
    @BindView(R.id.tV_BindCash)
    TextView mTVBindCash;
    @BindView(R.id.rL_BindBalance)
    RelativeLayout mRLBindBalance;
    @BindView(R.id.tV_fans_money)
    TextView mTVFansMoney;
    @BindView(R.id.rL_fans_balance)
    RelativeLayout mRLFansBalance;
    @BindView(R.id.recharge)
    LinearLayout mRecharge;
    @BindView(R.id.submit)
    LinearLayout mSubmit;
    @BindView(R.id.tv_More)
    TextView mTvMore;

    /**
     * Created in initView; both server requests in onResume read the user id from it, which relies
     * on onCreate running before onResume.
     */
    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    /**
     * These three values come only from the first list entry of a successful response; they stay
     * null until one arrives, so a tap before then forwards null extras.
     */
    String mJi;
    String mFansBalance;
    String mCash;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_account_layout);
        // Must follow setContentView, because binding looks the views up in the layout that call
        // has just inflated.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        setNavTitle("粉丝钱包");
        mTvMore.setText("明细");
        mTvMore.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, so balances are refreshed after returning from the
        // recharge or submit screens.
        getMoney();
        // The role key "fansMoney" decides whether submit is offered; GONE also removes the
        // button's space from the layout.
        checkRloeBase(mUserLoginInfoCACHE.getUserId(), "fansMoney", new OnCheck() {
            @Override
            public void roleCheck(boolean isCan) {
                if (isCan) {
                    mSubmit.setVisibility(View.VISIBLE);
                } else {
                    mSubmit.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getMoney() {
        // The dialog is shown before the network check, so every branch below, including the
        // offline one, must dismiss it.
        LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
        } else {
            MyCallBack.getFormAccountMoney(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    LogUtil.e(LogUtil.getTag(), object.toString());
                    // The raw response text is parsed with fastjson into FormAccountBean; state 0
                    // is the only value treated as success, and any other value shows the server's
                    // msg.
                    FormAccountBean formAccountBean = JSONObject.parseObject(object.toString(), FormAccountBean.class);

                    if (formAccountBean != null) {
                        if (formAccountBean.getState() == 0) {
                            List<FormAccountBean.ListBean> list = formAccountBean.getList();
                            // A null or empty list leaves the previously shown amounts on screen.
                            if (list != null && list.size() > 0) {
                                setMoney(list);
                            }
                        } else {
                            CommonUtil.showToast(FormAccountActivity.this, formAccountBean.getMsg());
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(FormAccountActivity.this, err);
                }
            });
        }
    }

    /**
     * Only index 0 is read; the caller guarantees the list is non-empty, so get(0) cannot go out
     * of range here.
     */
    private void setMoney(List<FormAccountBean.ListBean> list) {
        mJi = list.get(0).getIntegral();
        mFansBalance = list.get(0).getFanscash();
        mCash = list.get(0).getCash();
        // A cash value of "12.50" is shown as "￥12.50"; mJi goes to the tV_BindCash view and
        // fanscash to tV_fans_money.
        mTVCashMoney.setText("￥" + mCash);
        mTVBindCash.setText("￥" + mJi);
        mTVFansMoney.setText("￥" + mFansBalance);
    }

    /**
     * One handler serves all five bound views and switches on the id of the tapped view.
     */
    @OnClick({R.id.rL_BindBalance, R.id.rL_fans_balance, R.id.recharge, R.id.submit, R.id.tv_More})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rL_BindBalance:
                bundle = new Bundle();
                // The flow screen receives an int under "type": 5 for this row, 7 for the fans row
                // and 6 for the detail link.
                bundle.putInt("type", 5);
                readyGo(FormAccountFlowActivity.class, bundle);
                break;
            case R.id.rL_fans_balance:
                bundle = new Bundle();
                bundle.putInt("type", 7);
                readyGo(FormAccountFlowActivity.class, bundle);
                break;
            // Recharge receives the fans and ji balances as strings plus the int 1000 under
            // "from".
            case R.id.recharge:
                bundle = new Bundle();
                bundle.putString("fans", mFansBalance);
                bundle.putString("ji", mJi);
                bundle.putInt("from", 1000);
                readyGo(FormAccountRechargeActivity.class, bundle);
                break;
            // Submit receives all three balances, including cash, which recharge does not get.
            case R.id.submit:
                bundle = new Bundle();
                bundle.putString("fans", mFansBalance);
                bundle.putString("ji", mJi);
                bundle.putString("cash", mCash);
                readyGo(FormSubmitActivity.class, bundle);
                break;
            case R.id.tv_More:
                bundle = new Bundle();
                bundle.putInt("type", 6);
                readyGo(FormAccountFlowActivity.class, bundle);
                break;
        }
    }
}
