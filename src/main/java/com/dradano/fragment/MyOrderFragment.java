/*
 * Builds the "my" page from cached login data: avatar, nickname, user number and, on resume, one
 * of two badge icon pairs chosen by the cached qudai value. Taps on the settings icon and on the
 * order, refund, collection, footprint and evaluation entries start other activities. Each resume
 * also starts a background thread that calls Post_CreateWallet. An answer of "1" is posted as
 * message 2002 to MyHandler, which opens WalletSetMoneyPwdActivity for result 199. A "back" result
 * from that screen asks the main activity to show its default fragment.
 */
package com.dradano.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dradano.MyCollectionOfGoodsActivity;
import com.dradano.MyCollectionOfShopsActivity;
import com.dradano.MyEvaluationActivity;
import com.dradano.MyFootPrintActivity;
import com.dradano.MyOrderInfoActivity;
import com.dradano.MyRefundAfterSalesActivity;
import com.dradano.MySetActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.wallet.WalletSetMoneyPwdActivity;
import com.dradano.widget.CircleImageView;

/**
 * 说明 "我的"
 */
@SuppressLint("HandlerLeak")
public class MyOrderFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = "MyOrderFragment";
	private static MyOrderFragment mMyOrderFragmentInstance;

	/**
	 * Lazily creates one static instance and returns it on every later call.
	 */
	public static MyOrderFragment getInstance() {
		if (mMyOrderFragmentInstance == null) {
			mMyOrderFragmentInstance = new MyOrderFragment();
		}
		return mMyOrderFragmentInstance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_myorder_layout, container, false);
		initUIView(view);
		addListener(view);
		return view;
	}

	private CircleImageView mIvUserHeadPic;
	private TextView mTvUserName;
	private TextView mTvUserNumber;
	private UserLoginInfoCACHE userLoginInfoCACHE;
	private ImageView iv_isqudai;
	private ImageView iV_isqudai2;

	private void initUIView(View view) {
		mIvUserHeadPic = (CircleImageView) view.findViewById(R.id.mIvUserHeadPic);
		mTvUserName = (TextView) view.findViewById(R.id.mTvUserName);
		mTvUserNumber = (TextView) view.findViewById(R.id.mTvUserNumber);
		iv_isqudai = (ImageView) view.findViewById(R.id.iv_isqudai);
		iV_isqudai2 = (ImageView) view.findViewById(R.id.iV_isqudai2);
		userLoginInfoCACHE = new UserLoginInfoCACHE(getActivity());

		// An empty cached picture path shows the default image. Otherwise Picasso loads the path
		// with that image as placeholder, resized to the dp_50 dimension on both sides.
		String userPic = userLoginInfoCACHE.getUserPic();
		if (!"".equals(userPic)) {
			Picasso.with(getContext()).load(userPic).placeholder(R.mipmap.tpjzsb_img_nor).resizeDimen(R.dimen.dp_50, R.dimen.dp_50).into(mIvUserHeadPic);
		} else {
			mIvUserHeadPic.setImageResource(R.mipmap.tpjzsb_img_nor);
		}

		mTvUserName.setText(userLoginInfoCACHE.getNickName());
		mTvUserNumber.setText("天天兑号:" + userLoginInfoCACHE.getUserId());
	}

	private void addListener(View view) {
		view.findViewById(R.id.mIvSetting).setOnClickListener(this);
		// The personal info row is hidden and gets no click listener.
		view.findViewById(R.id.mRPersonInfo).setVisibility(View.GONE);
		view.findViewById(R.id.mLMyForPayment).setOnClickListener(this);
		view.findViewById(R.id.mLMyToSendGoods).setOnClickListener(this);
		view.findViewById(R.id.mLMyForGoods).setOnClickListener(this);
		view.findViewById(R.id.mLMyToEvaluate).setOnClickListener(this);
		view.findViewById(R.id.mLMyAllOrder).setOnClickListener(this);
		view.findViewById(R.id.mLMyRefundAfterSales).setOnClickListener(this);
		view.findViewById(R.id.mLMyCollectionOfGoods).setOnClickListener(this);
		view.findViewById(R.id.mLMyCollectionOfShops).setOnClickListener(this);
		view.findViewById(R.id.mLMyFootPrint).setOnClickListener(this);
		view.findViewById(R.id.mLMyEvaluation).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Order entries pass currentItem 0 for all orders and 1 to 4 for the four status entries
		// in the order listed; the other entries start their activities with no extras.
		Bundle mBundle = new Bundle();
		switch (v.getId()) {
			case R.id.mIvSetting:
				readyGo(MySetActivity.class);
				break;
			case R.id.mLMyForPayment:
				mBundle.putInt("currentItem", 1);
				readyGo(MyOrderInfoActivity.class, mBundle);
				break;
			case R.id.mLMyToSendGoods:
				mBundle.putInt("currentItem", 2);
				readyGo(MyOrderInfoActivity.class, mBundle);
				break;
			case R.id.mLMyForGoods:
				mBundle.putInt("currentItem", 3);
				readyGo(MyOrderInfoActivity.class, mBundle);
				break;
			case R.id.mLMyToEvaluate:
				mBundle.putInt("currentItem", 4);
				readyGo(MyOrderInfoActivity.class, mBundle);
				break;
			case R.id.mLMyAllOrder:
				mBundle.putInt("currentItem", 0);
				readyGo(MyOrderInfoActivity.class, mBundle);
				break;
			case R.id.mLMyRefundAfterSales:
				readyGo(MyRefundAfterSalesActivity.class);
				break;
			case R.id.mLMyCollectionOfGoods:
				readyGo(MyCollectionOfGoodsActivity.class);
				break;
			case R.id.mLMyCollectionOfShops:
				readyGo(MyCollectionOfShopsActivity.class);
				break;
			case R.id.mLMyFootPrint:
				readyGo(MyFootPrintActivity.class);
				break;
			case R.id.mLMyEvaluation:
				readyGo(MyEvaluationActivity.class);
				break;
		}
	}

	private Handler mHandler = new MyHandler();
	/**
	 * Nothing here sets this back to false, so after one answer other than "1", threads started by
	 * later resumes return without a request.
	 */
	private boolean stopThread = false;
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			if (!stopThread) {
				// Runs on a new thread for each resume, so the blocking request stays off the UI
				// thread; the result goes to mHandler instead of touching views here.
				TTDHttpRequestUtil Utils_ttd = new TTDHttpRequestUtil();
				String str = Utils_ttd.Post_CreateWallet(ApplicationManage.getInstance());
				if (str.equals("1")) {
					mHandler.sendEmptyMessage(2002);
				} else {
					stopThread = true;
				}
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		new Thread(mRunnable).start();
		getisqudai();
	}

	private void getisqudai() {
		// Only "1" and "2" set and show a badge pair; any other value leaves both image views as
		// the layout defines them.
		String qudai = userLoginInfoCACHE.getqudai();
		if (qudai.equals("1")) {
			iV_isqudai2.setImageResource(R.mipmap.wd_gedai_icon);
			iv_isqudai.setImageResource(R.mipmap.wd_gedai_img);
			iv_isqudai.setVisibility(View.VISIBLE);
			iV_isqudai2.setVisibility(View.VISIBLE);
		} else if (qudai.equals("2")) {
			iV_isqudai2.setImageResource(R.mipmap.wd_qudai_icon);
			iv_isqudai.setImageResource(R.mipmap.wd_qudai_img);
			iv_isqudai.setVisibility(View.VISIBLE);
			iV_isqudai2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Bound to the looper of the thread that builds the fragment, so the activity start runs there
	 * rather than on the worker thread.
	 */
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2002:
					// Request code 199 must match the check in onActivityResult. A fragment left
					// before the answer opens nothing; its next resume asks again.
					if (isAdded()) readyGoForResult(WalletSetMoneyPwdActivity.class, 199);
					break;
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 199 is handled. The main activity is reached through a static reference,
		// which is checked for null first because it may be unset.
		if (requestCode == 199) {
			if (data != null && data.getStringExtra("type").equals("back")) {
				if (EveryDayMainIndexActivity.everyDayMainIndexActivity != null) {
					EveryDayMainIndexActivity.everyDayMainIndexActivity.showDefaultFragment();
				}
			}
		}
	}
}
