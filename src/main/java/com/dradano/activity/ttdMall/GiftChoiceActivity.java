/*
 * Shows the gift-choice screen. onCreate inflates its layout and sets the title, while annotations
 * let ButterKnife fill the gift RecyclerView field and route confirm-button taps to onClick.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradano.R;

/**
 * 赠品选择
 */
public class GiftChoiceActivity extends TTdMallBaseActivity {

	@BindView(R.id.rcv_GiftChoice)
	public RecyclerView rcvGiftChoice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_choice);
		setNavTitle("赠品选择");
	}

	@OnClick({R.id.btn_Confirm})
	public void onClick(View view) {
	}
}
