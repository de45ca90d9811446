/*
 * Lets the user choose between two payment options for amounts taken from the starting Intent,
 * shows the matching money text, and reports the choice by broadcast. initView reads the extras
 * and sets the first choice, onViewClicked switches the choice or confirms it, and changeUI
 * redraws the two selection icons from isCash. Each change of isCash is followed by changeUI.
 */
package com.dradano.activity.ttdFanbank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LogUtil;

public class PayTypeActivity extends BaseActivity {

  @BindView(R.id.mTvTitleBar) public TextView mMTvTitleBar;
  @BindView(R.id.iv_paytype_cssh) public ImageView mIvCash;
  @BindView(R.id.iv_paytype_bindingcssh) public ImageView mIvBindingcssh;
  @BindView(R.id.money) public TextView mMoney;

  /**
   * True for the option that shows one combined total; false for the option that shows cash and
   * coin apart.
   */
  public boolean isCash = true;
  public double mCash, mCoin;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay_type);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    mMTvTitleBar.setText("支付方式");

    String payType = getIntent().getStringExtra("payType");
    // Both amounts default to 0 when the extras are absent.
    mCash = getIntent().getDoubleExtra("cash", 0);
    mCoin = getIntent().getDoubleExtra("coin", 0);
    LogUtil.e(LogUtil.getTag(), payType);
    // Example: with cash 10 and coin 5, this branch shows "￥" plus sPriceOrCoin(2, 15.0), while
    // the other branch shows the 10 and the 5 as separate parts.
    if (payType.equals("现金+积分")){
      isCash = true;
      mMoney.setText("￥"+CommonUtil.sPriceOrCoin(2,mCoin+mCash));
    }else {
      isCash = false;
      mMoney.setText("￥"+CommonUtil.sPriceOrCoin(2,mCash)+"+积分￥"+CommonUtil.sPriceOrCoin(2,mCoin));
    }


    changeUI();
  }

  @OnClick({
      R.id.back_ibtn, R.id.rl_paytype_cashgwb, R.id.rl_paytype_bindinggwb, R.id.bt_paytype_sure
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_paytype_cashgwb:
        isCash = true;
        mMoney.setText("￥"+CommonUtil.sPriceOrCoin(2,mCoin+mCash));
        changeUI();
        break;
      case R.id.rl_paytype_bindinggwb:
        isCash = false;
        mMoney.setText("￥"+CommonUtil.sPriceOrCoin(2,mCash)+"+积分￥"+CommonUtil.sPriceOrCoin(2,mCoin));
        changeUI();
        break;
      // The broadcast carries the displayed money text as it is, so a receiver gets the formatted
      // string rather than the two numbers.
      case R.id.bt_paytype_sure:
        Intent intent = new Intent();
        intent.setAction("SELECT_PLATFORM_ACTION");
        intent.putExtra("flag", 1);
        intent.putExtra("iscash", isCash);
        intent.putExtra("money", mMoney.getText().toString());
        sendBroadcast(intent);
        this.finish();
        break;
      case R.id.back_ibtn:
        this.finish();
        break;
    }
  }

  private void changeUI() {

    if (isCash) {
      // xzk_sel marks the chosen option and xzk_nor the other, so exactly one icon appears
      // selected.
      mIvCash.setImageResource(R.mipmap.xzk_sel);
      mIvBindingcssh.setImageResource(R.mipmap.xzk_nor);
    } else {
      mIvCash.setImageResource(R.mipmap.xzk_nor);
      mIvBindingcssh.setImageResource(R.mipmap.xzk_sel);
    }
  }
}
