/*
 * Shows the success screen after a payment to a person: ButterKnife fills the @BindView fields,
 * then initView reads the payee name and amounts from the intent extras, picks a cash or coin
 * presentation and plays a beep with vibration. ButterKnife.bind must follow setContentView and
 * precede initView, which uses the bound fields at once. Both buttons only finish the activity,
 * while the back key and the toolbar home item are consumed so they do not close it. Each method
 * first asks InstantFixClassMap for an IncrementalChange and forwards the call to it when one
 * exists.
 */
package com.dradano.activity.ttdPay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;

public class PayPersonSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_person_success_payee)
    public TextView mTvPayee;
    @BindView(R.id.iv_person_success_coin)
    public ImageView mIvCoin;
    @BindView(R.id.tv_person_success_cash)
    public TextView mTvCash;
    @BindView(R.id.tv_person_success_money)
    public TextView mTvMoney;
    @BindView(R.id.mBtn)
    public Button mMBtn;

    public PayPersonSuccessActivity() {
        InstantFixClassMap.get(5700, 46097);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(5700, 46098);
        if (change != null) {
            change._access$dispatch(46098, new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_person_successs);
            // Binding must follow setContentView because the lookups search the inflated layout.
            ButterKnife.bind(this);
            this.initView();
        }
    }

    private void initView() {
        IncrementalChange change = InstantFixClassMap.get(5700, 46099);
        if (change != null) {
            change._access$dispatch(46099, new Object[]{this});
        } else {
            // The shared mBtn is shown and relabelled for this screen.
            this.mMBtn.setVisibility(View.VISIBLE);
            this.setNavTitle("支付成功");
            this.mMBtn.setText("完成");
            // The activity must be started with extras; missing amounts default to 0.0 and a
            // missing name yields null.
            Bundle bundle = this.getIntent().getExtras();
            String sMerchantName = bundle.getString("sMerchantName");
            double dMoney = bundle.getDouble("dMoney", 0.0D);
            double dShopCoin = bundle.getDouble("dShopCoin", 0.0D);
            // The exact comparison with 0.0 picks the mode: dMoney 0.0 with dShopCoin 12.5 hides
            // the cash label, shows the coin icon and prints 12.5 formatted, while dMoney 30.0
            // prints 30.0 with the cash label and ignores dShopCoin.
            if (dMoney == 0.0D) {
                this.mTvCash.setVisibility(View.GONE);
                this.mIvCoin.setVisibility(View.VISIBLE);
                this.mTvMoney.setText(CommonUtil.sPriceOrCoin(2, dShopCoin));
            } else {
                this.mTvCash.setVisibility(View.VISIBLE);
                this.mIvCoin.setVisibility(View.GONE);
                this.mTvMoney.setText(CommonUtil.sPriceOrCoin(2, dMoney));
            }

            this.mTvPayee.setText(sMerchantName);
            CommonUtil.initBeepSound(this);
            CommonUtil.playBeepSoundAndVibrate(this);
        }
    }

    /**
     * Both buttons route here and either one closes the screen.
     */
    @OnClick({R.id.bt_person_sure, R.id.mBtn})
    public void onViewClicked(View view) {
        IncrementalChange change = InstantFixClassMap.get(5700, 46100);
        if (change != null) {
            change._access$dispatch(46100, new Object[]{this, view});
        } else {
            switch (view.getId()) {
                case R.id.bt_person_sure:
                    this.finish();
                    break;
                case R.id.mBtn:
                    this.finish();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IncrementalChange change = InstantFixClassMap.get(5700, 46101);
        if (change != null) {
            return (Boolean) change._access$dispatch(46101, new Object[]{this, new Integer(keyCode), event});
        } else {
            // The back key is swallowed; other keys return false without calling super.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        IncrementalChange change = InstantFixClassMap.get(5700, 46102);
        if (change != null) {
            return (Boolean) change._access$dispatch(46102, new Object[]{this, item});
        } else {
            switch (item.getItemId()) {
                // The home item is consumed so the base class never handles it.
                case android.R.id.home:
                    return true;
            }

            return super.onOptionsItemSelected(item);
        }
    }
}
