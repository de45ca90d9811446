/*
 * Shows the details of one wallet transaction that the launching screen passes in as intent
 * extras. onCreate binds the views, copies the extras into fields in initData, then formats them
 * into the views in initView. That order matters because initView reads both the bound views and
 * the copied fields.
 */
package com.dradano.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;

/**
 * 查看交易明细
 */
public class DealInfoActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  public Toolbar mToolbar;
  @BindView(R.id.tv_rec_type)
  public TextView mTvRecType;
  @BindView(R.id.tv_pay_money)
  public TextView mTvPayMoney;
  @BindView(R.id.tv_pay_coin)
  public TextView mTvPayCoin;
  @BindView(R.id.tv_rec_money)
  public TextView mTvRecMoney;
  @BindView(R.id.tv_rec_coin)
  public TextView mTvRecCoin;
  @BindView(R.id.tv_order_time)
  public TextView mTvOrderTime;
  @BindView(R.id.tv_order_no)
  public TextView mTvOrderNo;

  /**
   * Copied from the intent extras; a missing key leaves an empty string or 0.
   */
  public String mRecType;
  public double mPayMoney;
  public double mPayBindMoney;
  public double mPayCoin;
  public double mReceiveMoney;
  public String mOrderTime;
  public String mOrderNo;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_deal_info);
    ButterKnife.bind(this);
    initData();
    initView();
  }

  private void initData() {
    Bundle dealInfoBundle = getIntent().getExtras();
    mRecType = dealInfoBundle.getString("recType", "");
    mPayMoney = dealInfoBundle.getDouble("payMoney", 0D);
    mPayBindMoney = dealInfoBundle.getDouble("payBindMoney", 0D);
    mPayCoin = dealInfoBundle.getDouble("payCoin", 0D);
    mReceiveMoney = dealInfoBundle.getDouble("receiveMoney", 0D);
    mOrderTime = dealInfoBundle.getString("orderTime", "");
    mOrderNo = dealInfoBundle.getString("orderNo", "");
  }

  private void initView() {
    setNavTitle("交易详情");
    mToolbar.setBackgroundColor(Color.parseColor("#F7F7F3"));
    mTvRecType.setText(mRecType);
    // The paid amount shown is the sum of the two paid parts: for example, 10.5 and 2 give 12.5,
    // which is formatted with 2 as the first argument.
    mTvPayMoney.setText(CommonUtil.sPriceOrCoin(2, mPayMoney + mPayBindMoney));
    // Both coin views show the same paid coin value and are made visible only when it is non-zero;
    // otherwise they keep the visibility the layout gives them.
    if (mPayCoin != 0) {
      mTvPayCoin.setVisibility(View.VISIBLE);
      mTvRecCoin.setVisibility(View.VISIBLE);
      mTvPayCoin.setText(CommonUtil.sPriceOrCoin(2, mPayCoin));
      mTvRecCoin.setText(CommonUtil.sPriceOrCoin(2, mPayCoin));
    }
    mTvRecMoney.setText(CommonUtil.sPriceOrCoin(2, mReceiveMoney));
    // Turns a date-time text with a T between the date and the time into one with a space there.
    mTvOrderTime.setText(mOrderTime.replace("T", " "));
    mTvOrderNo.setText(mOrderNo);
  }
}
