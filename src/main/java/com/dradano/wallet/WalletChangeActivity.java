/*
 * Shows the user's cash balance, with a show/hide toggle and entry points to recharge, withdraw
 * and transfer in. getmoney fetches the balance on creation and again on each TO_UPDATE broadcast.
 * It stores the value in balance and writes it to change_text unless hiding is on. The show/hide
 * choice is saved in shared preferences under "Change" and mirrored in isshow. When the screen
 * stops while the app is in the background and a gesture password is set, the gesture unlock
 * screen is opened.
 */
package com.dradano.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.CashIntoBindCashActivity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.WalletFragment;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.HttpRequestInterface;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestsUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.gesturepassward.UnlockGesturePasswordActivity;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

//现金
public class WalletChangeActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout change_recharge;
    private RelativeLayout change_withdraw;
    private TextView change_text;
    //是否显示余额
    private boolean isshow = true;
    private ImageView iv_isshow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        ((TextView) $(R.id.mTvTitleBar)).setText("现金");
        change_recharge = (RelativeLayout) $(R.id.change_recharge);
        change_withdraw = (RelativeLayout) $(R.id.change_withdraw);
        change_text = (TextView) $(R.id.change_text);
        iv_isshow = (ImageView) $(R.id.iv_isshow);
        iv_isshow.setOnClickListener(this);
        change_recharge.setOnClickListener(this);
        change_withdraw.setOnClickListener(this);

        // Each TO_UPDATE broadcast from a sender holding the app permission triggers a new balance
        // fetch. onDestroy unregisters the receiver first.
        registerReceiver(toupdateRecevier, new IntentFilter("TO_UPDATE"), TTDBroadcastAction.PERMISSION, null);

        getmoney();
        // The reply callback checks isshow at the moment it runs, so the masking decision uses
        // whatever value the field holds by then.
        isshow = new TTDSharedPreferencesUtil(getApplicationContext()).getIsShow("Change");
        if (isshow) {
            iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_sel);
        } else {
            change_text.setText("****");
            iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_nor);
        }
    }

    private BroadcastReceiver toupdateRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getmoney();
        }
    };
    /**
     * Starts as "0", so revealing the balance before any successful fetch shows 0.
     */
    private String balance="0";
    private LoadingDialog loadingDialog = null;

    private void getmoney() {
        // The dialog is created once, reused and never nulled here, so show is called on every
        // fetch, including fetches triggered by broadcasts.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
        }
        loadingDialog.show();
        String url = "http://wallet-api.example/GetDataInterface/MoneyBag/GetBalance.aspx";
        HashMap map = new HashMap();
        map.put("sMobile", new UserLoginInfoCACHE(this).getAccount());
        map.put("iType", "0");
        TTDHttpRequestsUtil ttdHttpRequestsUtil = new TTDHttpRequestsUtil();
        ttdHttpRequestsUtil.Post_SubmitAdd(url, map, new HttpRequestInterface() {
            @Override
            public void RequestScuess(String content) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    HashMap hsm2 = TymLock.AESUnLockWithKey("YOUR_AES_KEY_16B", content, 4);
                    if (hsm2.get("iRet").toString().equals("0")) {
                        // dBalance is shown exactly as the server's string, with no formatting
                        // applied.
                        balance=hsm2.get("dBalance").toString();
                        if (isshow) {
                            change_text.setText(balance);
                        } else {
                            change_text.setText("****");
                        }
                    } else {
                        CommonUtil.showToast(WalletChangeActivity.this, hsm2.get("err").toString());
                    }
                } catch (Exception e) {
                    CommonUtil.showToast(WalletChangeActivity.this, "请求失败");
                }
            }

            @Override
            public void RequestFail(String content) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                CommonUtil.showToast(WalletChangeActivity.this, "请求失败");
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_isshow:
                // Reads the stored preference rather than the field, then flips the text, image,
                // preference and field together. For example, a stored true masks the text, saves
                // false and shows the _nor image.
                isshow = new TTDSharedPreferencesUtil(this).getIsShow("Change");
                if (isshow) {
                    change_text.setText("****");
                    iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_nor);
                    new TTDSharedPreferencesUtil(this).setIsShow("Change", false);
                    isshow = false;
                } else {
                    // Reveals the last fetched balance without a new request.
                    change_text.setText(balance);
                    iv_isshow.setImageResource(R.mipmap.qb_xsje_butt_sel);
                    new TTDSharedPreferencesUtil(this).setIsShow("Change", true);
                    isshow = true;
                }
                break;
            case R.id.change_recharge:
                // Recharge is allowed only when WalletFragment.iRole is 1, and any other role gets
                // a no-permission toast. Withdraw has no such check.
                if (WalletFragment.iRole==1) {
                    Bundle bundle = new Bundle();
                    // Passes iType "0" to the charge screen, the same value the balance request
                    // sends.
                    bundle.putString("iType", "0");
                    readyGo(Wallet_CashChargeActivity.class, bundle);
                }
                else
                {
                    CommonUtil.showToast(WalletChangeActivity.this,"没有权限");
                }

                break;
            case R.id.change_withdraw:
                readyGo(Wallet_PresentApplicationActivity.class);
                break;
        }

    }

    public void tozhuanru(View v) {

        readyGo(CashIntoBindCashActivity.class);

    }

    @Override
    protected void onStop() {
        // An empty stored gesture password means none is set, so the lock is skipped.
        String sGesturePwd = new TTDSharedPreferencesUtil(getApplicationContext()).getGesturePassword();
        if (!"".equals(sGesturePwd)) {
            // Opens the lock only when the app is no longer in the foreground, so moving between
            // the app's own screens does not trigger it.
            if (!TTDCommonUtil.isAppOnForeground(this)) {
                readyGo(UnlockGesturePasswordActivity.class);
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(toupdateRecevier);
        super.onDestroy();
    }
}
