/*
 * Shows a screen whose agent entry, merchant link and supplier link lead to other screens. On each
 * resume, a cached flag decides whether the agent entry or the other block is shown. Tapping the
 * agent entry shows a loading dialog and queries, on a background thread, the payment-password
 * state for the cached account. A statePay of 1 goes through the handler and opens the password
 * screen for result 188. Any other value opens the agent application at once, and any exception
 * while reading the reply shows a failure toast.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;

import java.util.HashMap;

@SuppressLint("HandlerLeak") public class FindActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout mRgedai,ll_isshow;
	private LoadingDialog loadingDialog;
	private UserLoginInfoCACHE userLoginInfoCACHE;
	/**
	 * Set once a query finds no payment password and never cleared here, so later taps skip the
	 * request and go straight to the application.
	 */
	private boolean stopThread=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_find_layout);
		((TextView) this.$(R.id.mTvTitleBar)).setText("发现");
		mRgedai = (LinearLayout) $(R.id.mRgedai);
		ll_isshow = (LinearLayout) $(R.id.ll_isshow);
		mRgedai.setOnClickListener(this);
		this.$(R.id.mRUnionMerchant).setOnClickListener(this);
		this.$(R.id.mRSupplier).setOnClickListener(this);
		userLoginInfoCACHE=new UserLoginInfoCACHE(FindActivity.this);
	}
	private void getisqudai() {
		String isqudai = userLoginInfoCACHE.getqudai();
		// An empty or "0" flag shows the agent entry and hides the other block; any other value
		// does the reverse.
		if(isqudai.equals("") || isqudai.equals("0")){
			ll_isshow.setVisibility(View.GONE);
			mRgedai.setVisibility(View.VISIBLE);
		}else{
			ll_isshow.setVisibility(View.VISIBLE);
			mRgedai.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mRgedai:
			// The dialog is created on the first tap and shown again on every later tap before
			// the query starts.
			if(loadingDialog==null){
				loadingDialog=new LoadingDialog(this, 3, "操作中, 请稍候...");
			}
			loadingDialog.show();
			new Thread(mRunnable).start();
			break;
		case R.id.mRUnionMerchant:
			readyGo(Personal_OpenShopActivity.class);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case R.id.mRSupplier:
			readyGo(Personal_SupplierActivity.class);
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		}
	}
	private Handler mHandler = new MyHandler();
	/**
	 * Created as a field on the activity, so it runs on the main thread, where the dialog is
	 * dismissed and the next screen started. 2002 means a password exists; 2003 means the query
	 * failed.
	 */
	private class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2002:
				if(loadingDialog!=null){
					loadingDialog.dismiss();
				}
				readyGoForResult(WalletSetMoneyPwdActivity.class, 188);
				break;
			case 2003:
				if(loadingDialog!=null){
					loadingDialog.dismiss();
				}
				Toast.makeText(FindActivity.this, "操作失败, 请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
	// Queries the payment password state on a background thread
	private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			if(stopThread){
				startactivity();
			}else{
				String postURL = "https://pay.example/GetDataInterface/LoginInterface.aspx" +"?phone="+userLoginInfoCACHE.getAccount();
				String invokeResult = new TTDHttpRequestUtil().Post_Submit(postURL);
				try {
					@SuppressWarnings("unchecked")
					HashMap<String, Object> resultMap = (HashMap<String, Object>) JSON.parseObject(invokeResult,HashMap.class);
					// A missing statePay fails on the cast or the unboxing below, and the catch
					// turns that into the 2003 failure message.
					Integer statePay = (Integer) resultMap.get("statePay");
					if (statePay == 1) {// 有密码了
						mHandler.sendEmptyMessage(2002);
					}else{
						stopThread=true;
						startactivity();
					}
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(2003);
				}
			}
		}
	};
	/**
	 * Shared by the no-password path and by any non-back result from the password screen.
	 */
	private void startactivity(){
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
		readyGo(Personal_AgentApplicationActivity.class);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results from the password screen that carry data are handled; a "back" type closes
		// this screen as well.
		if(requestCode==188&&data!=null){
			String type = data.getStringExtra("type");
			if(type.equals("back")){
				finish();
			}else{
				startactivity();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume so the visible entry follows changes to the cached flag made
		// while away.
		getisqudai();
	}
}
