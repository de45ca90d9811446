/*
 * Handles a scanned merchant payment code. The content field of the scan JSON is split into
 * merchant account, amount, consumption password, order id and POS number, and a worker thread
 * then asks the server for the merchant's details. Replies come back to the main thread through
 * mHandler: what 1 fills the merchant labels, and what 2 follows the confirm tap. Confirming posts
 * an order update, and a success reply builds a signed form string from the merchant map kept by
 * setdata and opens CashPostWebView with it. The merchant lookup must therefore succeed before
 * confirm does anything.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BusinessZhiFuBaoActivity extends BaseActivity implements View.OnClickListener{
	
	private String scanResult;
	private String PosNumber;
	private String Money;
	private String PosPwd;
	private String MerchantAccount;
	private String sOrderID;
	private TextView tV_Merchant_name, tV_Merchant_account, tV_Merchant_money;
	private Button rl_sure;
	private UserLoginInfoCACHE userLoginInfoCACHE;
	/**
	 * Static handle that onDestroy clears only while it still points at this instance.
	 */
	public static BusinessZhiFuBaoActivity businessZhiFuBaoActivity = null;
	

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and can update
	 * views. The worker threads only post messages into it.
	 */
	private Handler mHandler = new MyHandler();
	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
 			case 1:
 				String result = msg.obj.toString();
				setdata(result);
				break;
 			case 2:
 				String result2 = msg.obj.toString();
				intentto(result2);
				break;
			}
		}
		
	}
	
	/**
	 * Holds the last parsed merchant reply, whether it succeeded or not. onClick checks its iRet,
	 * and intentto reads MerchantQrcodeID and MerchantName from it. It stays null until a reply
	 * parses.
	 */
	private HashMap hashMap = null; 
	//设置数据
		private void setdata(String res) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			if (TextUtils.isEmpty(res)) {
				CommonUtil.showToast(this, "请求失败");
			} else {
				try {
					hashMap = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", res, 4);
					if (hashMap.get("iRet").toString().equals("0")) {
						tV_Merchant_name.setText(hashMap.get("MerchantName").toString());
						tV_Merchant_account.setText(hashMap.get("account").toString());
						// The amount shown comes from the scanned code, not from the server reply.
						tV_Merchant_money.setText("￥"+Money+"支付宝");
					} else {
						CommonUtil.showToast(this, hashMap.get("err")
								.toString());// err
					}
				} catch (Exception e) {
					CommonUtil.showToast(this, "请求失败");
				}
			}
		}
	private LoadingDialog loadingDialog = null;
	//获取商店数据
	private void getShopInfo(final String account){
		// The dialog is built once and then reused, so setdata, intentto and onClick all show and
		// dismiss the same instance.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
		}
		loadingDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap hashMap = new HashMap();
				hashMap.put("account", account);
				// The map is packed by TymLock and sent as the single form field sCondition.
				String sCondiction = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER",hashMap,4);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("sCondition", sCondiction));
				String url = "http://pay.service.example/GetDataInterface/Payment/GetIsCheckedByAccount.aspx";
				TTDHttpRequestUtil TtdHttpRequestUtil = new TTDHttpRequestUtil();
				String result = TtdHttpRequestUtil.Post_SubmitAdd(url, params);
				// what 1 routes the raw reply text to setdata on the main thread.
				Message message = mHandler.obtainMessage();
				message.what = 1;
				message.obj = result;
				mHandler.sendMessage(message);
			}
		}).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_cash_payment);
		businessZhiFuBaoActivity = this;
		userLoginInfoCACHE = new UserLoginInfoCACHE(this);
		initUI();
		dosomething();
	}

	@Override
	protected void onDestroy() {
		if (businessZhiFuBaoActivity == this) {
			businessZhiFuBaoActivity = null;
		}
		super.onDestroy();
	}

	private void dosomething(){
		Intent intent = getIntent();
		scanResult = intent.getStringExtra("scanResult");
		// The content is split on the literal "||", with backslashes escaping the regex bars. For
		// "A||12.5||P||O1||N5" the fields are account A, amount 12.5, password P, order O1 and POS
		// N5. Fewer than five parts throws inside onCreate.
		String content = JSON.parseObject(scanResult).getString("content");
		MerchantAccount = content.split("\\|\\|")[0];//账户
		Money = content.split("\\|\\|")[1];//价格
		PosPwd = content.split("\\|\\|")[2];//消费密码
		sOrderID = content.split("\\|\\|")[3];//订单id
		PosNumber = content.split("\\|\\|")[4];
		//获取商户名称
		getShopInfo(MerchantAccount);
	}
	/**
	 * Runs for the what 2 reply. Only an iRet of "0" from the order update leads to signing and
	 * opening the payment page.
	 */
	private void intentto(String res) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (TextUtils.isEmpty(res)) {
			CommonUtil.showToast(this, "请求失败");
		} else {
			try {
				HashMap hs = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", res, 4);
				if (hs.get("iRet").toString().equals("0")) {
					//生成Sign
					String qid = hashMap.get("MerchantQrcodeID").toString();
					// The Sign is CommonUtil.stringToMD5 applied to the merchant QR id, customer
					// account, order id and the fixed suffix OTHERPAY, joined in that order and
					// lowercased before sending. Changing the order or the suffix changes the
					// signature.
					String key = qid+userLoginInfoCACHE.getAccount()+sOrderID+"OTHERPAY";
					key = CommonUtil.stringToMD5(key);
					// The merchant name and QR id go into Detail as they are, next to the order
					// id. MoneyType 1 and PayMethod 1 are fixed.
					String name = hashMap.get("MerchantName").toString();
					//拼接字符串
					String ldata = "MerchantQrcodeID="+qid+"&CustomerPhone="+userLoginInfoCACHE.getAccount()+"&OrderNO="+sOrderID
						+"&Sign="+key.toLowerCase()
						+"&Money="+Money+"&MoneyType=1&Detail=附近消费【"+name+qid+"】【支付宝】订单【"+sOrderID+"】"
						+"&CallbackUrl=http://pay.service.example/MobileClient/NewConsumption/NewConsumption_CallBack.aspx?isClient=Hide"
						+"&PayMethod=1&Notify_url=http://pay.service.example/MobileClient/NewConsumption/NewConsumption_Notify.aspx?isClient=Hide";
					// CashPostWebView receives the form string as ldata, with wtype "z", the order
					// id and the merchant name shown on screen.
					Intent intent = new Intent(getApplicationContext(), CashPostWebView.class);
					intent.putExtra("ldata", ldata);
					intent.putExtra("wtype", "z");
					intent.putExtra("OrderNO", sOrderID);
					intent.putExtra("shopname", tV_Merchant_name.getText().toString());
					startActivity(intent);
				} else {
					CommonUtil.showToast(this, hs.get("err").toString());// err
				}
			} catch (Exception e) {
				CommonUtil.showToast(this, "请求失败");
			}
		}
	}
	
	/**
	 * On a worker thread, posts the payment type, the order id and the cached user's id, nickname
	 * and account. The reply goes to intentto through what 2.
	 */
	private void UpdateOrderByOrderNo(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap hashMap = new HashMap();
				hashMap.put("sMoneyType", "支付宝");
				hashMap.put("sOrderNo", sOrderID);
				hashMap.put("lUserID", userLoginInfoCACHE.getUserId());
				hashMap.put("sCustomerName", userLoginInfoCACHE.getNickName());
				hashMap.put("CustomerPhone", userLoginInfoCACHE.getAccount());
				String sCondiction = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER",hashMap,4);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("sCondition", sCondiction));
				String url = "http://pay.service.example/GetDataInterface/Receivables/UpdateOrderByOrderNo.aspx";
				TTDHttpRequestUtil TtdHttpRequestUtil = new TTDHttpRequestUtil();
				String result = TtdHttpRequestUtil.Post_SubmitAdd(url, params);
				Message message = mHandler.obtainMessage();
				message.what = 2;
				message.obj = result;
				mHandler.sendMessage(message);
			}
		}).start();
	}
	private void initUI(){
		TextView tv = $(R.id.mTvTitleBar);
		tv.setText("支付宝付款");
		tV_Merchant_name = $(R.id.tV_Merchant_name);
		tV_Merchant_account = $(R.id.tV_Merchant_account);
		tV_Merchant_money = $(R.id.tV_Merchant_money);
		rl_sure = $(R.id.rl_sure);
		rl_sure.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_sure:
			// merchant info may not have loaded yet
 			if(hashMap != null){
				// If the stored reply has a non-zero iRet, its err text is shown instead of
				// sending the update.
				if(hashMap.get("iRet").toString().equals("0")){
					if (loadingDialog == null) {
						loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
					}
					loadingDialog.show();
					UpdateOrderByOrderNo();
				}else{
					CommonUtil.showToast(this, hashMap.get("err").toString());// err
				}
			}
			break;
		}
	}
}
