/*
 * Shows the user's wallet balances and income and sends the user on to the wallet's sub-screens.
 * onCreateView reads the cached account, binds the text views, registers two broadcast receivers,
 * and then starts two POST requests whose callbacks write the balance figures and the income
 * breakdown into those views. Each onResume asks the login endpoint whether a payment password
 * exists: while statePay is 1 it opens the set-password screen for request 166, and any other
 * value sets stopThread so later resumes skip the check. The receivers reload both requests on
 * "TO_UPDATE" or on a type-8 "WGESTER_PASSWARD" broadcast, and they finish the host activity on
 * type 2.
 */
package com.dradano.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.HttpRequestInterface;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestsUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.WalletBankAccountActivity;
import com.dradano.wallet.WalletChangeActivity;
import com.dradano.wallet.WalletConsumeActivity;
import com.dradano.wallet.WalletIntegralActivity;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.wallet.WalletSnatchActivity;
import com.dradano.wallet.Wallet_MingXiActivity;
import com.dradano.wallet.Wallet_SetActivity;
import com.dradano.widget.gesturepassward.UnlockGesturePasswordActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "WalletFragment";

    /**
     * Lazily created shared instance handed out by getInstance; onDestroy clears it only if the
     * fragment being destroyed is this one, so the next getInstance builds a fresh fragment.
     */
    private static WalletFragment mWalletFragmentInstance = null;

    public static int iRole = 1;

    private TextView chonzhishouyi, lixishouyi, leijishouyi;

    /**
     * Income strings copied as received from the income request and shown without being parsed;
     * they stay "0" until the first successful response.
     */
    private String YesterdayIncome = "0", RechargeRevenue = "0", IncrementalBenefit = "0",
            AccumulatedIncome = "0";

    /**
     * Balance strings filled by getBalancePoint; their defaults are never shown, because the views
     * are only written after a parsed response.
     */
    private String change = "0.00";

    private String integral = "0.00";

    private String balance_Duo = "0.00";

    /**
     * Read once in onCreateView and appended as the phone query parameter of all three request
     * URLs.
     */
    private String account;

    /**
     * Created on the first getBalancePoint call and reused after that; both callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;

    private TextView wallet_snatch_peas;

    private TextView change_text;

    private TextView integral_text;

    private TextView zuorishouyi;

    /**
     * Returns the cached fragment, creating it on the first call or after onDestroy has cleared
     * the reference.
     */
    public static WalletFragment getInstance() {
        if (null == mWalletFragmentInstance) {
            mWalletFragmentInstance = new WalletFragment();
        }
        return mWalletFragmentInstance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_wallet, container, false);
        // The account must be read before the requests below, because both URLs append it; initUI
        // must run before any response arrives, because the callbacks write into the views it
        // binds.
        UserLoginInfoCACHE mUserLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());
        account = mUserLoginInfoCACHE.getAccount();
        initUI(view);
        getBalancePoint();
        getShoppingMoneyGainsNew();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the payment-password check on every resume until a response other than statePay
        // 1 sets stopThread.
        dosomething();
    }

    @Override
    public void onClick(View v) {
        // Each tile id opens its matching wallet screen; any other id is ignored.
        switch (v.getId()) {
            case R.id.qxianjin:
                readyGo(WalletChangeActivity.class);
                break;

            case R.id.qbdxianjin:
                readyGo(WalletIntegralActivity.class);
                break;

            case R.id.qgouwubi:
                readyGo(WalletSnatchActivity.class);
                break;
            case R.id.qzhifu:
                readyGo(WalletConsumeActivity.class);
                break;
            case R.id.qzijingjg:
                readyGo(Wallet_MingXiActivity.class);
                break;
            case R.id.qbank:
                readyGo(WalletBankAccountActivity.class);
                break;
            case R.id.walletset:
                readyGo(Wallet_SetActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * 获取余额， 积分 获取余额积分
     */
    public void getBalancePoint() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), 3, "操作中, 请稍候...");
        }
        loadingDialog.show();
        // The account goes into the query string as it is, without URL encoding.
        String url = "http://pay.wallet-service.example/GetDataInterface/GetBalanceInterfaceNew.aspx?phone=" + account;
        TTDHttpRequestsUtil util = new TTDHttpRequestsUtil();

        util.Post_Submit(url, new HttpRequestInterface() {

            @Override
            public void RequestScuess(String content) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // 解析
                try {
                    // getString throws when a key is missing, so the fields are filled in order
                    // and the views only after all three reads. If "Balance_Duo" were missing,
                    // change and integral would already be updated but no view would change.
                    JSONObject json = new JSONObject(content);
                    change = json.getString("Balance");
                    integral = json.getString("Balance_Point");
                    balance_Duo = json.getString("Balance_Duo");

                    // Cash and points get a "￥" prefix (Balance "12.50" shows as ￥12.50); the
                    // third balance is shown bare.
                    change_text.setText("￥" + change);
                    integral_text.setText("￥" + integral);
                    wallet_snatch_peas.setText(balance_Duo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String content) {

                // On failure only the dialog goes away; the views keep whatever they showed
                // before.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取收益金额明细
     */
    private void getShoppingMoneyGainsNew() {
        // No loading dialog is shown here; the request runs alongside getBalancePoint, and either
        // response may arrive first.
        String url = "http://pay.wallet-service.example/GetDataInterface/ShoppingMoneyGainsNew.aspx?phone=" + account;
        TTDHttpRequestsUtil util = new TTDHttpRequestsUtil();
        util.Post_Submit(url, new HttpRequestInterface() {

            @Override
            public void RequestScuess(String content) {
                try {
                    // Same all-or-nothing pattern: a missing key stops the remaining assignments,
                    // and none of the four views is updated.
                    JSONObject json = new JSONObject(content);
                    YesterdayIncome = json.getString("YesterdayIncome");
                    RechargeRevenue = json.getString("RechargeRevenue");
                    IncrementalBenefit = json.getString("IncrementalBenefit");
                    AccumulatedIncome = json.getString("AccumulatedIncome");

                    zuorishouyi.setText(YesterdayIncome);
                    chonzhishouyi.setText(RechargeRevenue);
                    lixishouyi.setText(IncrementalBenefit);
                    leijishouyi.setText(AccumulatedIncome);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the previously shown income values in place.
            @Override
            public void RequestFail(String content) {

            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // The unlock screen opens only when a gesture password is stored and the app is no longer
        // in the foreground, for example after the user switches away.
        String sGesturePwd = new TTDSharedPreferencesUtil(getActivity()).getGesturePassword();
        if (!"".equals(sGesturePwd)) {
            if (!TTDCommonUtil.isAppOnForeground(getActivity())) {
                readyGo(UnlockGesturePasswordActivity.class);
            }
        }
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws for a receiver that is not registered, for example if
        // onCreateView never ran; any exception here is swallowed, so destruction goes ahead.
        try {
            getActivity().unregisterReceiver(gesterpasswardRecevier);
            getActivity().unregisterReceiver(toupdateRecevier);
        } catch (Exception e) {
        }
        if (mWalletFragmentInstance == this) {
            mWalletFragmentInstance = null;
        }
        super.onDestroy();
    }


    /**
     * 支付密码已开通后，不再检查
     */
    private boolean stopThread = false;


    /**
     * The stopThread flag lives as long as this fragment object, and getInstance reuses that
     * object, so once it is set the check stays off until onDestroy drops the instance.
     */
    private void dosomething() {
        if (!stopThread) {
            String url = "http://pay.wallet-service.example/GetDataInterface/LoginInterface.aspx?phone="
                    + account;
            TTDHttpRequestsUtil util = new TTDHttpRequestsUtil();
            util.Post_Submit(url, new HttpRequestInterface() {

                @Override
                public void RequestScuess(String content) {
                    try {
                        // fastjson yields a map of Objects; a missing or non-integer statePay
                        // fails the cast or the unboxing, the catch logs it, and stopThread stays
                        // false, so the next resume tries again.
                        Map<String, Object> map = JSON.parseObject(content, HashMap.class);

                        int statePay = (Integer) map.get("statePay");
                        if (statePay == 1) {
                            // 未开通支支付密码， 跳转页面
                            readyGoForResult(WalletSetMoneyPwdActivity.class, 166);
                        } else {
                            stopThread = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String content) {
                }
            });
        }
    }


    private void initUI(View view) {
        // Both receivers require TTDBroadcastAction.PERMISSION from the sender, so only broadcasts
        // from holders of that permission reach them.
        getActivity().registerReceiver(gesterpasswardRecevier, new IntentFilter("WGESTER_PASSWARD"), TTDBroadcastAction.PERMISSION, null);
        getActivity().registerReceiver(toupdateRecevier, new IntentFilter("TO_UPDATE"), TTDBroadcastAction.PERMISSION, null);

        change_text = (TextView) view.findViewById(R.id.tV_xianjin);
        integral_text = (TextView) view.findViewById(R.id.tV_bdxianjin);
        zuorishouyi = (TextView) view.findViewById(R.id.tV_gouwubishouyi);
        chonzhishouyi = (TextView) view.findViewById(R.id.tV_chonzhishouyi);
        lixishouyi = (TextView) view.findViewById(R.id.tV_lixishouyi);
        leijishouyi = (TextView) view.findViewById(R.id.tV_leijishouyi);
        wallet_snatch_peas = (TextView) view.findViewById(R.id.tV_gouwubi);

        // All seven tiles share onClick, which dispatches on the view id.
        view.findViewById(R.id.qxianjin).setOnClickListener(this);
        view.findViewById(R.id.qbdxianjin).setOnClickListener(this);
        view.findViewById(R.id.qgouwubi).setOnClickListener(this);
        view.findViewById(R.id.qzhifu).setOnClickListener(this);
        view.findViewById(R.id.qbank).setOnClickListener(this);
        view.findViewById(R.id.qzijingjg).setOnClickListener(this);
        view.findViewById(R.id.walletset).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回时显示默认页面
        if (requestCode == 166 && null != data) {
            String type = data.getStringExtra("type").toString();
            // A "back" result switches the host activity to its default fragment, but only if the
            // static activity reference is set.
            if (type.equals("back")) {
                if (WalletActivity.walletactivity != null) {
                    WalletActivity.walletactivity.showDefaultFragment();
                }
            }
        }
    }

    private BroadcastReceiver gesterpasswardRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing "type" extra reads as 0, which matches neither branch, so the broadcast is
            // ignored.
            int type = intent.getIntExtra("type", 0);

            if (type == 2) {
                getActivity().finish();
            } else if (type == 8) {
                getBalancePoint();
                getShoppingMoneyGainsNew();
            }
        }
    };

    /**
     * Any "TO_UPDATE" broadcast reloads both balances and income, whatever its extras.
     */
    private BroadcastReceiver toupdateRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getBalancePoint();
            getShoppingMoneyGainsNew();
        }
    };

}
