/*
 * Builds the receipt screen shown after a payment: it reads amounts, names and type codes from the
 * launching intent's extras, formats money values through CommonUtil.sPriceOrCoin, fills the text
 * views and plays a beep with vibration. onCreate sets the layout before initUI so the $ lookups
 * find their views. sMerchantName, mSQrCodeID and mMIRecType are kept in fields so finishDeal can
 * later either pass the name and QR id on or simply close. The back key and the toolbar home item
 * are both consumed, so neither of them leaves the screen. Each method first asks
 * InstantFixClassMap for an IncrementalChange and forwards the call to it when one exists.
 */
package com.dradano.activity.ttdPay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.payHome.activity.ConsumeEvMainActivity;
import com.dradano.utils.CommonUtil;

@SuppressLint({"SetTextI18n"})
public class PayOrderSuccessActivity
        extends BaseActivity {
    // Set to this activity in onCreate; used as the Context for the login cache and the beep
    // helpers.
    public Activity mContext;
    public double dMoney;
    public int iPayType;
    public String sOrderNo;
    public String sMerchantName;
    public String mSQrCodeID;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    // Receipt type code from the extra "mIRecType"; 0 makes finishDeal open ConsumeEvMainActivity,
    // any other value just closes.
    public int mMIRecType;
    public TextView mTv_giveWelfare, mTv_shopcoin, tV_Payer, tV_TransactionAmount, tV_Coin, tV_TradingDate, tV_PayBindCash;
    public ImageView mIv_coinimg;

    public PayOrderSuccessActivity() {
        InstantFixClassMap.get(5734, 46214);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(5734, 46215);
        if (change != null) {
            change._access$dispatch(46215, new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            // setContentView must come before initUI, because every $ lookup there searches this
            // layout.
            this.setContentView(R.layout.activity_pay_order_success);
            this.mContext = this;
            initUI();
        }
    }

    private void initUI() {
        IncrementalChange change = InstantFixClassMap.get(5734, 46216);
        if (change != null) {
            change._access$dispatch(46216, new Object[]{this});
            return;
        }
        setNavTitleNoBack("交易成功");
        this.tV_TransactionAmount = ((TextView) $(R.id.tV_TransactionAmount));
        this.tV_Coin = ((TextView) $(R.id.tV_Coin));
        this.tV_Payer = ((TextView) $(R.id.tV_Payer));
        this.tV_TradingDate = ((TextView) $(R.id.tV_TradingDate));
        this.tV_PayBindCash = ((TextView) $(R.id.tV_PayBindCash));
        this.mTv_shopcoin = ((TextView) $(R.id.tv_shopcoin));
        this.mTv_giveWelfare = ((TextView) $(R.id.tv_contribute));
        this.mIv_coinimg = ((ImageView) $(R.id.iv_detail_coinimg));
        this.userLoginInfoCACHE = new UserLoginInfoCACHE(this.mContext);
        // The activity must be started with an extras bundle, since the reads below use it without
        // a null check.
        Bundle bundle = getIntent().getExtras();
        // Absent double extras default to 0.0, strings to "" and ints to 0, so a missing amount
        // shows as zero instead of failing.
        double dGiveWelfare = bundle.getDouble("dGiveWelfare", 0.0D);
        double dShopCoin = bundle.getDouble("dShopCoin", 0.0D);
        this.dMoney = bundle.getDouble("dMoney", 0.0D);
        double dGiveShoppingCoin = bundle.getDouble("dGiveShoppingCoin", 0.0D);
        this.sOrderNo = bundle.getString("sOrderNO", "");
        this.sMerchantName = bundle.getString("sMerchantName", "");
        this.iPayType = bundle.getInt("iPayType", 0);
        this.mMIRecType = bundle.getInt("mIRecType", 0);
        // Without a default argument getInt returns 0 for an absent key, which selects the first
        // coin label and the gouwuka_black icon.
        int iCoinType = bundle.getInt("iShopCoinType");
        int mShopCoinType = bundle.getInt("mShopCoinType");
        String cashMoney = CommonUtil.sPriceOrCoin(2, this.dMoney);
        String shopCoin = CommonUtil.sPriceOrCoin(2, dShopCoin);
        String sGiveWelfare = CommonUtil.sPriceOrCoin(2, dGiveWelfare);
        String sGiveShoppingCoin = CommonUtil.sPriceOrCoin(2, dGiveShoppingCoin);
        this.mTv_giveWelfare.setText(sGiveWelfare + "贡献值");
        this.mTv_shopcoin.setText(shopCoin);
        this.mTv_shopcoin.setText(shopCoin);
        this.tV_TransactionAmount.setText(cashMoney);
        // Only codes 0, 1 and 3 set tV_Coin, each appending a different fixed label to the same
        // formatted amount; any other code, such as 2, leaves the layout's text in place.
        if (iCoinType == 0) {
            this.tV_Coin.setText(sGiveShoppingCoin + "通用积分");
        } else if (iCoinType == 1) {
            this.tV_Coin.setText(sGiveShoppingCoin + "专属积分");
        } else if (iCoinType == 3) {
            this.tV_Coin.setText(sGiveShoppingCoin + "乐兑积分");
        }
        // mShopCoinType 1 picks gouwukazs_black; every other value, including the default 0, picks
        // gouwuka_black.
        if (mShopCoinType == 1) {
            this.mIv_coinimg.setImageResource(R.mipmap.gouwukazs_black);
        } else {
            this.mIv_coinimg.setImageResource(R.mipmap.gouwuka_black);
        }
        this.tV_Payer.setText(this.sMerchantName);
        // The trade date comes from the device clock when the screen is built, not from the
        // extras.
        this.tV_TradingDate.setText(CommonUtil.dateFormatConversion(System.currentTimeMillis(), 6));
        this.mSQrCodeID = bundle.getString("sQrCodeID", "");
        // Both bind-cash rows are always hidden on this screen.
        $(R.id.v_BindCash).setVisibility(View.GONE);
        $(R.id.rL_BindCash).setVisibility(View.GONE);
        // The beep is initialised before it is played.
        CommonUtil.initBeepSound(this.mContext);
        CommonUtil.playBeepSoundAndVibrate(this.mContext);
    }

    public void finishDeal(View view) {
        IncrementalChange change = InstantFixClassMap.get(5734, 46217);
        if (change != null) {
            change._access$dispatch(46217, new Object[]{this, view});
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("merchantName", this.sMerchantName);
        bundle.putString("sQrCodeID", this.mSQrCodeID);
        // For mMIRecType 0 the next screen receives merchantName and sQrCodeID under those keys
        // via readyGoThenKill; otherwise finish returns to the previous screen.
        if (this.mMIRecType == 0) {
            readyGoThenKill(ConsumeEvMainActivity.class, bundle);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        IncrementalChange change = InstantFixClassMap.get(5734, 46218);
        if (change != null) {
            return ((Boolean) change._access$dispatch(46218, new Object[]{this, new Integer(keyCode), event})).booleanValue();
        }
        // Returning true swallows the back key; every other key returns false without calling
        // super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        IncrementalChange change = InstantFixClassMap.get(5734, 46219);
        if (change != null) {
            return ((Boolean) change._access$dispatch(46219, new Object[]{this, item})).booleanValue();
        }
        switch (item.getItemId()) {
            // Consuming the home item keeps the base class from handling it, so the toolbar's up
            // control does nothing here.
            case android.R.id.home:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
