/*
 * Lets the user redeem a recharge code typed into one field. Tapping the button posts the code
 * with the logged-in account, and a success reply opens the result screen carrying the new
 * balance, then closes this one. Both HTTP callbacks dismiss the loading dialog that the tap
 * stored in a field before they report anything.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.HttpRequestInterface;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestsUtil;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

/**
 * 购物币充值
 */
public class Wallet_ShoppingCurrencyRechargeActivity extends
		BaseActivity implements View.OnClickListener{

	private Button rl_chonzhi;
	private EditText et_money;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_shopping_currency_recharge_activity);
		TextView tv = $(R.id.mTvTitleBar);
		tv.setText("充值");
		et_money = $(R.id.et_ShoppingCurrencyRecharge);
		rl_chonzhi = $(R.id.rl_chonzhi);
		rl_chonzhi.setOnClickListener(this);
	}
	/**
	 * A new dialog is created on each submit, and the callbacks dismiss whichever dialog this
	 * field held last.
	 */
	private LoadingDialog loadingDialog;
	private void chonzhi(){
		String ShoppingCurrency = et_money.getText().toString();
		// An empty field only shows a hint toast and sends nothing. Whitespace-only input counts
		// as not empty and is sent.
		if(TextUtils.isEmpty(ShoppingCurrency)){
			CommonUtil.showToast(this, "请输入购物券充值码");
		}else{
			loadingDialog = new LoadingDialog(this, 3, "操作中，请稍后...");
			loadingDialog.show();
			UserLoginInfoCACHE uCACHE = new UserLoginInfoCACHE(this);
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			// The account comes from the cached login info and goes out alongside the typed code,
			// which is sent as sCard.
			hashMap.put("sMobile", uCACHE.getAccount());
			hashMap.put("sCard", ShoppingCurrency);
			String url = "http://pay.service.example/GetDataInterface/MoneyBag/Recharge/RechargeDuoBao.aspx";
			TTDHttpRequestsUtil ttdHttpRequestsUtil = new TTDHttpRequestsUtil();
			ttdHttpRequestsUtil.Post_SubmitAdd(url, hashMap, new HttpRequestInterface() {
				@Override
				public void RequestScuess(String content) {
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					try {
						// The reply is unpacked through TymLock into a map, and an iRet of "0"
						// marks success. Any exception here, such as a missing key, ends in the
						// generic failure toast in the catch.
						HashMap hsm = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", content, 4);
						if (hsm.get("iRet").toString().equals("0")) {
							et_money.setText("");
							Bundle bundle  = new Bundle();
							// dBalance is passed on to the result screen as the string extra coin.
							bundle.putString("coin", hsm.get("dBalance").toString());
							readyGo(Wallet_SCRechargeScuessActivity.class, bundle);
							// finish() removes this form, so going back skips the code that was
							// already used.
							finish();
						} else {
							CommonUtil.showToast(Wallet_ShoppingCurrencyRechargeActivity.this, hsm.get("err").toString());// err
							// The field is cleared on a reported error as well, so the user has to
							// type the code again.
							et_money.setText("");
						}
					} catch (Exception e) {
						CommonUtil.showToast(Wallet_ShoppingCurrencyRechargeActivity.this, "请求失败");
					}
				}
				@Override
				public void RequestFail(String content) {
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					CommonUtil.showToast(Wallet_ShoppingCurrencyRechargeActivity.this, "请求失败");
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_chonzhi:
				chonzhi();
				break;
		}
	}
}
