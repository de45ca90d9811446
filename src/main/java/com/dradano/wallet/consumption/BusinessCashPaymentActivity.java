package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

/**
 * 现金付款 / 绑定现金付款 ("type" "m" / "b") of a merchant's collection code ("mepay" + locked JSON
 * whose "content" is "account||money||PosPwd||orderId||PosNumber"): the order is the merchant's,
 * the buyer confirms and pays it on the wallet's cashier page.
 */
public class BusinessCashPaymentActivity extends BaseActivity implements View.OnClickListener {
	private UserLoginInfoCACHE userLoginInfoCACHE;
	private LoadingDialog loadingDialog;
	private TextView tV_Merchant_name, tV_Merchant_account, tV_Merchant_money;
	private String type, Money, sOrderID;
	private HashMap hashMap = null;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			try {
				HashMap hs = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", msg.obj.toString(), 4);
				if (!hs.get("iRet").toString().equals("0")) {
					CommonUtil.showToast(BusinessCashPaymentActivity.this, hs.get("err").toString());
				} else if (msg.what == 1) {
					hashMap = hs;
					tV_Merchant_name.setText(hs.get("MerchantName").toString());
					tV_Merchant_account.setText(hs.get("account").toString());
				} else {
					topay();
				}
			} catch (Exception e) {
				CommonUtil.showToast(BusinessCashPaymentActivity.this, "请求失败");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_cash_payment);
		userLoginInfoCACHE = new UserLoginInfoCACHE(this);
		type = getIntent().getStringExtra("type");
		String sType = "b".equals(type) ? "绑定现金" : "现金";
		((TextView) $(R.id.mTvTitleBar)).setText(sType + "付款");
		tV_Merchant_name = $(R.id.tV_Merchant_name);
		tV_Merchant_account = $(R.id.tV_Merchant_account);
		tV_Merchant_money = $(R.id.tV_Merchant_money);
		$(R.id.rl_sure).setOnClickListener(this);
		try {
			String scanResult = getIntent().getStringExtra("scanResult").replace("%2B", "+");
			scanResult = TymLock.AESUnLockStringWithKey("LOGIN_KEY_PLACEHOLDER", scanResult.substring(5), 4);
			String[] content = JSON.parseObject(scanResult).getString("content").split("\\|\\|");
			Money = content[1];
			sOrderID = content[3];
			tV_Merchant_money.setText("￥" + Money + sType);
			HashMap map = new HashMap();
			map.put("account", content[0]);
			post("http://pay.service.example/GetDataInterface/Payment/GetIsCheckedByAccount.aspx", map, 1);
		} catch (Exception e) {
			CommonUtil.showToast(this, "二维码不合法！");
			finish();
		}
	}

	private void post(final String url, final HashMap map, final int what) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
			loadingDialog.show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("sCondition", TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER", map, 4)));
				String result = new TTDHttpRequestUtil().Post_SubmitAdd(url, params);
				mHandler.sendMessage(mHandler.obtainMessage(what, result));
			}
		}).start();
	}

	private void topay() {
		String qid = hashMap.get("MerchantQrcodeID").toString();
		String sign = CommonUtil.stringToMD5(qid + userLoginInfoCACHE.getAccount() + sOrderID + "OTHERPAY");
		String ldata = "MerchantQrcodeID=" + qid + "&CustomerPhone=" + userLoginInfoCACHE.getAccount()
				+ "&OrderNO=" + sOrderID + "&Sign=" + sign.toLowerCase() + "&Money=" + Money
				+ "&MoneyType=" + ("b".equals(type) ? "2" : "1")
				+ "&Detail=附近消费【" + hashMap.get("MerchantName") + qid + "】订单【" + sOrderID + "】";
		Intent intent = new Intent(getApplicationContext(), CashPostWebView.class);
		intent.putExtra("ldata", ldata);
		intent.putExtra("wtype", "o");
		intent.putExtra("mtype", type);
		intent.putExtra("OrderNO", sOrderID);
		intent.putExtra("shopname", tV_Merchant_name.getText().toString());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (hashMap == null) {
			CommonUtil.showToast(this, "请求失败");
			return;
		}
		HashMap map = new HashMap();
		map.put("sMoneyType", "b".equals(type) ? "绑定现金" : "现金");
		map.put("sOrderNo", sOrderID);
		map.put("lUserID", userLoginInfoCACHE.getUserId());
		map.put("sCustomerName", userLoginInfoCACHE.getNickName());
		map.put("CustomerPhone", userLoginInfoCACHE.getAccount());
		post("http://pay.service.example/GetDataInterface/Receivables/UpdateOrderByOrderNo.aspx", map, 2);
	}
}
