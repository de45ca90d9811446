/*
 * A recharge menu with three rows. Each row first asks checkRloeBase whether the current user may
 * perform "recharge", and only if the callback reports true does it open a screen. The two cash
 * rows both open Wallet_CashChargeActivity and are told apart by an "iType" extra; the coin row
 * opens CoinRechargeActivity.
 */
package com.dradano.activity.ttdPersonal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.wallet.Wallet_CashChargeActivity;

public class AddMoneyActivity extends BaseActivity {

    public UserLoginInfoCACHE mUserLoginInfoCACHE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        // Binding must happen before any clicks, since onViewClicked is attached by the @OnClick
        // annotation.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setNavTitle("充值");
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
    }

    @OnClick({R.id.rl_add_cash, R.id.rl_add_bindCash, R.id.rl_add_coin})
    public void onViewClicked(final View view) {
        // A new bundle is made for each click and captured by the callbacks, so its extras never
        // carry over to the next click.
        final Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_add_cash:
                // Navigation happens only inside the callback; when the check reports false, the
                // click does nothing here.
                checkRloeBase(mUserLoginInfoCACHE.getUserId(), "recharge", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            bundle.putString("iType", "0");
                            readyGo(Wallet_CashChargeActivity.class, bundle);

                        }
                    }
                });

                break;
            case R.id.rl_add_bindCash:
                checkRloeBase(mUserLoginInfoCACHE.getUserId(), "recharge", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            // "1" marks the bound-cash row, against "0" for the plain cash row, on
                            // the same charge screen.
                            bundle.putString("iType", "1");
                            readyGo(Wallet_CashChargeActivity.class, bundle);
                        }
                    }
                });

                break;
            case R.id.rl_add_coin:
                checkRloeBase(mUserLoginInfoCACHE.getUserId(), "recharge", new OnCheck() {
                    @Override
                    public void roleCheck(boolean isCan) {
                        if (isCan) {
                            readyGo(CoinRechargeActivity.class);
                        }
                    }
                });

                break;
        }
    }
}
