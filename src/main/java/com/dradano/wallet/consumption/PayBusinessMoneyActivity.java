/*
 * Takes a cash amount for a merchant and creates an order for it on the server. Merchant details
 * come from intent extras and the user's details from UserLoginInfoCACHE. onClick validates the
 * amount, shows a dialog and calls createorders. createorders sends an encrypted order map on a
 * worker thread and posts the reply to MyHandler on the main thread. On success, MyHandler opens
 * Business_CashConsumptionActivity with the amounts and the order number.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestUtil;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Function:(输入商家消费金额界面). <br/>
 */
@SuppressLint("HandlerLeak")
public class PayBusinessMoneyActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in onCreate, so it points to the most recently created instance.
	 */
	public static PayBusinessMoneyActivity payBusinessMoneyActivity;
	private Handler mHandler = new MyHandler();
	
	/**
	 * These extras may be null; onClick refuses to submit when shopname, bsAccount or bsQrCodeID
	 * is null, but it does not check the phone.
	 */
	private String shopname = "";//商家名称
	private String bsQrCodeID = "";//商家二维码
	private String bsAccount = "";//商家账号
	private String bsMerchantPhone = "";//商家电话
	private LoadingDialog loadingDialog ;
	private UserLoginInfoCACHE userLoginInfoCACHE;//用户登陆信息
	private EditText businessMoneyEt;//现金消费金额
	/**
	 * The contribution value is not sent with the order; it is only forwarded to the next screen.
	 */
	private EditText businessmoney_etno;//现金消费贡献值

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_business_money);
		payBusinessMoneyActivity = this;
		shopname = getIntent().getStringExtra("shopname");
		bsQrCodeID = getIntent().getStringExtra("bsQrCodeID");
		bsAccount = getIntent().getStringExtra("bsAccount");
		bsMerchantPhone = getIntent().getStringExtra("bsMerchantPhone");
		userLoginInfoCACHE = new UserLoginInfoCACHE(this);
		initUI();
	}
	
	private void initUI() {
		((TextView) $(R.id.mTvTitleBar)).setText("收款");
		$(R.id.confirm_money_btn).setOnClickListener(this);
		businessMoneyEt = (EditText) $(R.id.businessmoney_et);
		businessmoney_etno = (EditText) $(R.id.businessmoney_etno);
		TTDCommonUtil.setPricePoint(businessMoneyEt);
	}
	//创建订单
	private void createorders() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap hashMap = new HashMap();
				hashMap.put("MerchantQrcodeID", bsQrCodeID);
				hashMap.put("MerchantPhone", bsMerchantPhone);
				hashMap.put("MerchantName", shopname);
				hashMap.put("MerchantAccount", bsAccount);
				hashMap.put("CustomerPhone", userLoginInfoCACHE.getAccount());
				hashMap.put("MoneyType", "现金");
				hashMap.put("Money", businessMoneyEt.getText().toString());
				hashMap.put("PosNumber", userLoginInfoCACHE.getAccount());
				hashMap.put("PosPwd", "AAAAAA");
				hashMap.put("OddNumber",bsQrCodeID);
				hashMap.put("lUserID",userLoginInfoCACHE.getUserId());
				hashMap.put("sCustomerName",userLoginInfoCACHE.getNickName());
				String sCondiction = TymLock.AESLockWithKey("YOUR_AES_KEY", hashMap,4);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("sCondition", sCondiction));
				String url = "http://api.example/GetDataInterface/Payment/JQ_CreateOrder.aspx";
				String result = new TTDHttpRequestUtil().Post_SubmitAdd(url, params);
				Message message = mHandler.obtainMessage();
				message.what = 1;
				message.obj = result;
				mHandler.sendMessage(message);
			}
		}).start();
	}
	private void dismissdialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		// The amount is trimmed only for validation; the order and the bundle use the field text
		// as typed.
		String sMoneyStr = businessMoneyEt.getText().toString().trim();//现金消费金额
		switch (v.getId()) {
		case R.id.confirm_money_btn://确认按钮
			if (TextUtils.isEmpty(sMoneyStr)) {
				CommonUtil.showToast(this, "请输入金额");
			} else if(Double.valueOf(sMoneyStr) < 0.01){
				CommonUtil.showToast(this, "请输入正确的金额数");
			} else if (shopname!=null && bsAccount!=null && bsQrCodeID!=null) {
				// One dialog is created and reused across submissions.
				if (loadingDialog==null) {
					loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
				}
				loadingDialog.show();
				createorders();
			}else{
				CommonUtil.showToast(this, "请稍后重试");
			}
			break;
		}
	}
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: //创建订单返回来数据
				String result = msg.obj.toString();
				// An empty reply closes the dialog and shows a failure toast.
				if (TextUtils.isEmpty(result)) {
					dismissdialog();
					CommonUtil.showToast(PayBusinessMoneyActivity.this, "请求失败");
				} else {
					// The dialog is closed before decrypting, so every later path, success or
					// error, leaves it closed.
					dismissdialog();
					try {
						HashMap hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY", result, 4);
						String iRet = hsm.get("iRet").toString();
						// iRet "0" means the order was created; a missing or empty OrderNO then
						// silently does nothing.
						if (iRet.equals("0")) {
							String sOrderID = hsm.get("OrderNO").toString();
							if (sOrderID!=null && !sOrderID.equals("")) {
								Bundle bundle = new Bundle();
								bundle.putString("business_money", businessMoneyEt.getText().toString());//现金消费-人民币
								bundle.putString("business_moneyno", businessmoney_etno.getText().toString());//现金消费-贡献值
								bundle.putString("shopname", shopname);
								bundle.putString("bsAccount", bsAccount);
								bundle.putString("sOrderID", sOrderID);
								readyGo(Business_CashConsumptionActivity.class,bundle);
								// The amount field is cleared after navigating, so returning to
								// this screen shows an empty field.
								businessMoneyEt.setText("");
							}
						} else {
							CommonUtil.showToast(PayBusinessMoneyActivity.this, hsm.get("err").toString());
						}
					} catch (Exception e) {
						// Decryption failures and missing reply keys end here with a generic
						// failure toast.
						CommonUtil.showToast(PayBusinessMoneyActivity.this, "请求失败");
					}
				}
				break;
			}
		}
	}

}
