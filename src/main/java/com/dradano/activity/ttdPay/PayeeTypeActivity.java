/*
 * Lets the user pick how they receive money. The person entry runs a role check for the current
 * user and only then opens the personal detail screen. The merchant entry picks merchant login or
 * merchant detail depending on whether a stored "bsAccount" value exists. onCreate must run first,
 * since it inflates the layout, binds the click handlers and creates the login cache that the
 * person branch reads.
 */
package com.dradano.activity.ttdPay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.TTDSharedPreferencesUtil;

/**
 * 类注释：收款类型
 */

public class PayeeTypeActivity extends BaseActivity {

    public UserLoginInfoCACHE mUserLoginInfoCACHE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payee_type);
        // Binding must follow setContentView so the two entries it wires already exist in the view
        // tree.
        ButterKnife.bind(this);
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(PayeeTypeActivity.this);
        initView();
    }

    private void initView() {
        setNavTitle("收款类型");
    }

    @OnClick({R.id.ll_payeeType_person, R.id.ll_payeeType_merchant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_payeeType_person: {
                // Navigation happens only inside the callback and only when roleFlg is true; a
                // false result leaves the user on this screen.
                checkRloeBase(mUserLoginInfoCACHE.getUserId(), "money", new OnCheck() {
                    @Override
                    public void roleCheck(boolean roleFlg) {
                        if (roleFlg) {
                            readyGo(PersonalDetailAcitivity.class);
                        }
                    }
                });
            }
                break;
            case R.id.ll_payeeType_merchant: {
                TTDSharedPreferencesUtil preferencesUtil = new TTDSharedPreferencesUtil(this);
                String bsAccount = preferencesUtil.getSharedUserDate("bsAccount");
                // isEmpty treats both a missing (null) and an empty stored value as no merchant
                // account, sending the user to merchant login instead of the detail screen.
                if (TextUtils.isEmpty(bsAccount)) {
                    readyGo(MerChantLoginActivity.class);
                } else {
                    readyGo(MerChantDetailActivity.class);
                }
            }
                break;
            default:
                break;
        }
    }
}
