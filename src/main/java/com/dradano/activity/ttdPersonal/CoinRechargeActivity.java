/*
 * Redeems a typed recharge code for the logged-in account and, on success, shows the new balance
 * on CoinRechargeSuccessActivity. nowPay trims the code, refuses an empty one, shows a loading
 * dialog, checks the network and then sends account and code through MyCallBack.rechargeDuoBao.
 * The loading dialog is a local captured by the callback. Each path after it dismisses it: no
 * network, success, server error and transport failure.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;

/**
 * 购物币充值
 */
public class CoinRechargeActivity extends BaseActivity {
    public Activity mContext;
    /**
     * Input for the recharge code; it is read only in nowPay.
     */
    public EditText eT_CoinCode;

    public CoinRechargeActivity() {
        InstantFixClassMap.get(6083, 48052);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(6083, 48053);
        if (change != null) {
            change._access$dispatch(48053, this, savedInstanceState);
        }
        else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_coin_recharge);
            mContext = this;
            initUI();
        }
    }

    private void initUI() {
        IncrementalChange change = InstantFixClassMap.get(6083, 48054);
        if (change != null) {
            change._access$dispatch(48054, this);
        }
        else {
            setNavTitle("积分充值");
            eT_CoinCode = (EditText) $(R.id.eT_CoinCode);
        }
    }

    /**
     * 立即充值
     */
    public void nowPay(View view) {
        IncrementalChange change = InstantFixClassMap.get(6083, 48055);
        if (change != null) {
            change._access$dispatch(48055, this, view);
        }
        else {
            // Surrounding spaces are dropped, so "  AB12 " is sent as "AB12", and an input of only
            // spaces counts as empty.
            String coinCode = eT_CoinCode.getText().toString().trim();
            if (TextUtils.isEmpty(coinCode)) {
                CommonUtil.showToast(mContext, "请输入购物币充值码");
            }
            else {
                // Every later dismiss is guarded by a null check on this returned dialog.
                final LoadingViewDialog loadingViewDialog = showNetWorkTips();
                if (!CommonUtil.isNetworkAvailable(mContext)) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
                else {
                    // Unlike the address update in CityActivity, this request identifies the user
                    // by account rather than by user id.
                    UserLoginInfoCACHE cache = new UserLoginInfoCACHE(mContext);
                    MyCallBack.rechargeDuoBao(cache.getAccount(), coinCode, new HttpRequestInterfaces() {
                        {
                            InstantFixClassMap.get(6036, 47839);
                        }

                        @Override
                        public void RequestScuess(final Object obj) {
                            IncrementalChange change = InstantFixClassMap.get(6036, 47840);
                            if (change != null) {
                                change._access$dispatch(47840, this, obj);
                            }
                            else {
                                try {
                                    // The dialog is dismissed before the reply is parsed, so it
                                    // closes even when the reply cannot be read.
                                    if (loadingViewDialog != null) {
                                        loadingViewDialog.dismiss();
                                    }
                                    HashMap hsm = (HashMap) obj;
                                    // An iRet of "0" is success: the reply's dBalance goes to the
                                    // next screen as the "coin" string extra, and this screen is
                                    // closed. Other values show the server text from err.
                                    if ("0".equals(hsm.get("iRet").toString())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("coin", hsm.get("dBalance").toString());
                                        readyGoThenKill(CoinRechargeSuccessActivity.class, bundle);
                                    }
                                    else {
                                        CommonUtil.showToast(mContext, hsm.get("err").toString());
                                    }
                                } catch (Exception e) {
                                    // A wrong reply type or a missing key lands here; only the
                                    // trace is printed.
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void RequestFail(String err) {
                            IncrementalChange change = InstantFixClassMap.get(6036, 47841);
                            if (change != null) {
                                change._access$dispatch(47841, this, err);
                            }
                            else {
                                // On transport failure the dialog is closed first, then the error
                                // text is shown.
                                if (loadingViewDialog != null) {
                                    loadingViewDialog.dismiss();
                                }
                                CommonUtil.showToast(mContext, err);
                            }
                        }
                    });
                }
            }
        }
    }
}
