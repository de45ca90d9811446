/*
 * Shows a screen where the user picks one of two options, highlights the current choice passed in
 * the starting intent, and returns the pick to the caller. onCreate sets the layout, binds the
 * views and then calls innitView, which reads the "type" extra. A click on either option stores 1
 * or 2 in mType and finishes with RESULT_OK and that value under "type".
 */
package com.dradano.activity.ttdFanbank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradano.BaseActivity;
import com.dradano.R;

public class BCRechargeSelectTypeActivity extends BaseActivity {
  /**
   * 1--余额 2--平台积分
   */
  public int mType;
  @BindView(R.id.tv_balance)
  public TextView mTvBalance;
  @BindView(R.id.balance)
  public LinearLayout mBalance;
  @BindView(R.id.tv_ji)
  public TextView mTvJi;
  @BindView(R.id.ji)
  public LinearLayout mJi;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bc_recharge_type_layout);
    // Binding has to come after setContentView so the views exist, and before innitView, which
    // colors mTvBalance and mTvJi.
    ButterKnife.bind(this);
    innitView();

  }

  private void innitView() {
    setNavTitle("选择");
    Bundle bundle = getIntent().getExtras();
    // With no extras at all, mType stays 0 and neither text is recolored.
    if (bundle == null) {
      return;
    }
    // A missing "type" key defaults to 1. Any value other than 1, such as 2 or 0, takes the else
    // branch and shows the ji text in red.
    mType = bundle.getInt("type", 1);
    if (mType == 1) {
      mTvBalance.setTextColor(getResources().getColor(R.color.red));
      mTvJi.setTextColor(getResources().getColor(R.color.blue));
    } else {
      mTvBalance.setTextColor(getResources().getColor(R.color.blue));
      mTvJi.setTextColor(getResources().getColor(R.color.red));
    }
  }

  @OnClick({R.id.balance, R.id.ji})
  public void onViewClicked(View view) {

    Intent intent = new Intent();

    // Only the two ids bound by the OnClick annotation reach here. balance sets mType to 1, ji
    // sets it to 2, and that value goes back to the caller as "type".
    switch (view.getId()) {
      case R.id.balance:
        mType = 1;
        break;
      case R.id.ji:
        mType = 2;
        break;
    }
    intent.putExtra("type", mType);
    setResult(RESULT_OK, intent);
    finish();
  }
}
