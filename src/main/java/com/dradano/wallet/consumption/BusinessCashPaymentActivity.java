/*
 * Variant for a merchant-made order code. open reads the amount and order id from the code and
 * looks up the merchant by account (request 1). The buyer's confirm sends the buyer's details to
 * that order (request 2), and the inherited handler's call to ordered then opens the cashier with
 * the code's order id and amount instead of a typed one.
 */
package com.dradano.wallet.consumption;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.R;
import com.dradano.utils.CommonUtil;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

/**
 * 现金付款 / 绑定现金付款 ("type" "m" / "b") of a merchant's collection code ("mepay" + locked JSON
 * whose "content" is "account||money||PosPwd||orderId||PosNumber"): the order is the merchant's,
 * the buyer confirms and pays it on the wallet's cashier page.
 */
public class BusinessCashPaymentActivity extends CashPaymentActivity {
	private String Money, sOrderID;

	@Override
	void open(String scanResult) throws Exception {
		setContentView(R.layout.activity_business_cash_payment);
		String sType = "b".equals(type) ? "绑定现金" : "现金";
		((TextView) $(R.id.mTvTitleBar)).setText(sType + "付款");
		tV_Merchant_name = $(R.id.tV_Merchant_name);
		tV_Merchant_account = $(R.id.tV_Merchant_account);
		TextView tV_Merchant_money = $(R.id.tV_Merchant_money);
		$(R.id.rl_sure).setOnClickListener(this);
		// The first five characters are skipped before unlocking. The JSON's "content" is split on
		// "||": for example, "acc||12.50||pw||O1||P1" gives Money "12.50", sOrderID "O1" and
		// account "acc".
		scanResult = TymLock.AESUnLockStringWithKey("LOGIN_KEY_PLACEHOLDER", scanResult.substring(5), 4);
		String[] content = JSON.parseObject(scanResult).getString("content").split("\\|\\|");
		Money = content[1];
		sOrderID = content[3];
		tV_Merchant_money.setText("￥" + Money + sType);
		HashMap map = new HashMap();
		map.put("account", content[0]);
		post("http://pay.service.example/GetDataInterface/Payment/GetIsCheckedByAccount.aspx", map, 1);
	}

	@Override
	void ordered(HashMap hs) {
		// The server answer is not read here; order id and money both come from the scanned code.
		topay(sOrderID, Money);
	}

	@Override
	public void onClick(View v) {
		// There is no amount check because the amount is fixed by the code; only the merchant
		// answer must have arrived.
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
