/*
 * Screen that only shows the gathering record layout; it reads no extras and binds no views.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dradano.BaseActivity;
import com.dradano.R;

//收款记录
public class GatheringRecordActivity extends BaseActivity {


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gathering_record);
  }
}
