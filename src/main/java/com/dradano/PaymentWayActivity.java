/*
 * Lets the user pick a payment method for one or more orders, confirm it with a payment password
 * and submit the payment. initData reads the orders and the base cash and coin totals from the
 * launching intent, and onClick keeps at most one of the three checkboxes checked while recording
 * the choice in payTypeSign. The pay button opens a password dialog whose input drives startPay,
 * which sends every order as a JSON list and moves to the success screen on a success state. When
 * choujiang is 2, leaving through the back key, the title-bar back or the forgot-password link
 * first asks the server to cancel the first order.
 */
package com.dradano;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.PayOrderBean;
import com.dradano.network.CustomRequest;
import com.dradano.setting.ApplicationManage;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.wallet.Wallet_ForgetToPayThePasswordActivity;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.SecurityDialog;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentWayActivity extends BaseActivity implements View.OnClickListener {
	
	private CheckBox mCbPay1;
	private CheckBox mCbPay2;
	private CheckBox mCbPay3;
	
	private TextView mTvCountPriceCoin;
	private String userPhone = "";
	private UserLoginInfoCACHE userLoginInfoCACHE;
	/**
	 * mCbPay1 sets 6 and mCbPay3 sets 8; 7 is set only after the cash-fee dialog is confirmed, and
	 * the pay button refuses any action while this is 0.
	 */
	private int payTypeSign = 0; //0代表未选择,7现金支付
	/**
	 * Base amounts without the cash fee; the 10% fee only changes the label text, and these base
	 * values are what the success screen receives.
	 */
	private double totalPrice = 0.00;
	private double countCoin = 0.00;
	private int choujiang = 1;//1：表示从订单到这里支付,2：表示从抽奖到这里支付
	/**
	 * Orders handed in by the caller; the first element supplies the amounts in the seckill and
	 * lottery cases and the ids used when cancelling.
	 */
	private ArrayList<PayOrderBean> payOrderBeanList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_way);
        initViewUI();
        initData();
        addListener();
	}
	
	private void initViewUI(){
		((TextView) $(R.id.mTvTitleBar)).setText("付款方式");
		mTvCountPriceCoin = (TextView) $(R.id.mTvCountPriceCoin);
		
		mCbPay1 = (CheckBox) $(R.id.mCbPay1);
		mCbPay2 = (CheckBox) $(R.id.mCbPay2);
		mCbPay3 = (CheckBox) $(R.id.mCbPay3);
	}
	
	private void initData(){
		userLoginInfoCACHE = new UserLoginInfoCACHE(this);
		userPhone = userLoginInfoCACHE.getAccount();
		Bundle bundle = getIntent().getExtras();
		payOrderBeanList = bundle.getParcelableArrayList("PayOrderBeanList");
		// A SecKill extra hides four layout sections and takes the amounts from the first order
		// rather than from separate extras.
		if(bundle!=null && bundle.containsKey("SecKill")){
			$(R.id.ll1).setVisibility(View.GONE);
			$(R.id.lv1).setVisibility(View.GONE);
			$(R.id.lv2).setVisibility(View.GONE);
			$(R.id.ll3).setVisibility(View.GONE);
			totalPrice = payOrderBeanList.get(0).getCountPrice();
			//如果是自取就扣除包邮费,1：自取,0：配送
			int isSpot = bundle.getInt("isSpot", 0);
			double dShipment = bundle.getDouble("dShipment", 0);
			// Self-pickup removes the shipping fee, e.g. a count price of 50 with dShipment 8 and
			// isSpot 1 gives totalPrice 42.
			if(isSpot==1){
				totalPrice-=dShipment;
			}
			countCoin = payOrderBeanList.get(0).getCountCoin();
		}else{
			// Without SecKill, choujiang 1 reads TotalPrice and CountCoin extras, and any other
			// value uses the first order's amounts.
			choujiang = bundle.getInt("choujiang", 1);
			if(choujiang==1){
				totalPrice = bundle.getDouble("TotalPrice", 0.00);
				countCoin = bundle.getDouble("CountCoin", 0.00);
			}else{
				totalPrice = payOrderBeanList.get(0).getCountPrice();
				countCoin = payOrderBeanList.get(0).getCountCoin();
			}
		}
		// Price is shown with two decimals and the coin count floored, so 12.5 and 3.7 display as
		// 12.50 followed by 3 coins.
		mTvCountPriceCoin.setText(String.format("%.2f", totalPrice) + "元+购物币"+ (int) Math.floor(countCoin));
	}
	
	private void addListener(){
		mCbPay1.setOnClickListener(this);
		mCbPay2.setOnClickListener(this);
		mCbPay3.setOnClickListener(this);
		$(R.id.mBtnNowPay).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mCbPay1:
			// Restores the base-price label in case the cash option had shown the fee-inclusive
			// price.
			mTvCountPriceCoin.setText(String.format("%.2f", totalPrice) + "元+购物币"+ (int) Math.floor(countCoin));
			mCbPay2.setChecked(false);
			mCbPay3.setChecked(false);
			if(mCbPay1.isChecked()){
				payTypeSign = 6;
			}else{
				payTypeSign = 0;
			}
			break;
		case R.id.mCbPay2:
			mCbPay1.setChecked(false);
			mCbPay3.setChecked(false);
			// Checking the cash option does not set payTypeSign here; bindCashPay's dialog sets 7
			// or 0 depending on which button is pressed.
			if(mCbPay2.isChecked()){
				bindCashPay();
			}else{
				payTypeSign = 0;
				mTvCountPriceCoin.setText(String.format("%.2f", totalPrice) + "元+购物币"+ (int) Math.floor(countCoin));
			}
			break;
		case R.id.mCbPay3:
			mTvCountPriceCoin.setText(String.format("%.2f", totalPrice) + "元+购物币"+ (int) Math.floor(countCoin));
			mCbPay1.setChecked(false);
			mCbPay2.setChecked(false);
			mCbPay3.setChecked(false);
			if(mCbPay3.isChecked()){
				payTypeSign = 8;
			}else{
				payTypeSign = 0;
			}
			CommonUtil.showToast(this, "暂未开放, 敬请期待");
			break;
		case R.id.mBtnNowPay:
			if(payTypeSign==0){
				CommonUtil.showToast(this, "请选择付款方式");
			}else{
				showNowPayUI();
			}
			break;
		default:
			break;
		}
	}
	
	private void showNowPayUI(){
		 final SecurityDialog mSecurityDialog = new SecurityDialog(this);
		 mSecurityDialog.setCanceledOnTouchOutside(false);
	     mSecurityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
					@Override
					public void inputComplete(String PassWord, Context mContext) {
						// The dialog delivers digits separated by commas, which are stripped
						// before the password is encrypted.
						String inputPwd = PassWord.replace(",", "");
						startPay(inputPwd);
					}
					@Override
					public void backView() {
						mSecurityDialog.dismiss();
					}
					@Override
					public void forgetPwd(Context context) {
						// In the lottery flow the pending order is cancelled before the
						// forgot-password screen opens, and that cancel also finishes this
						// activity.
						if(choujiang==2){
							doDeleteOrClose();
						}
						readyGo(Wallet_ForgetToPayThePasswordActivity.class);
					}
			});
	     mSecurityDialog.show();
	}
	
	
	private void startPay(String inputPwd){
		// The loading dialog is dismissed on each exit path: no network, a server response or a
		// request error.
		final LoadingViewDialog loadingViewDialog = showNetWorkTips();
		if(!CommonUtil.isNetworkAvailable(PaymentWayActivity.this)){
        	if(loadingViewDialog!=null){
        		loadingViewDialog.dismiss();
        	}
        	CommonUtil.showToast(PaymentWayActivity.this, "网络未连接, 请检查");
        }else{
			Map<String , String> mParams = new HashMap<String, String>();
			// The password is sent only in encrypted form, together with the account phone and the
			// chosen payType code.
			mParams.put("payPwd",TymLock.AESLockWithKey("PAY_PWD_AES_KEY", inputPwd, 4));
			mParams.put("phone", userPhone);
			mParams.put("payType", String.valueOf(payTypeSign));
			List<Map<String,Object>> hashMapList = new ArrayList<Map<String,Object>>();
			int size = payOrderBeanList.size();
			for (int i = 0; i < size; i++) {
				Map<String,Object> hashMap = new HashMap<String, Object>();
				PayOrderBean payOrder = payOrderBeanList.get(i);
				String detailName = payOrder.getProductInfo();
				String newDetailName;
				// Removes a trailing 和 from productInfo, e.g. A和B和 has its last 和 at index 3 with
				// length 4, so 4 - 3 == 1 and A和B is sent.
				int len = detailName.lastIndexOf("和");
				if (len >= 0 && detailName.length() - len == 1) {
					newDetailName = detailName.substring(0,len);
				}else {
					newDetailName = detailName;
				}
				hashMap.put("detail",payOrder.getDetailName());
				hashMap.put("shopId",payOrder.getlShopId());
				hashMap.put("orderId",payOrder.getOrderId());
				hashMap.put("shopPhone",payOrder.getShopPhone());
				hashMap.put("productInfo",newDetailName);
				
				hashMapList.add(hashMap);
			}
			
			String s = JSON.toJSONString(hashMapList);

			mParams.put("orders", s);

			CustomRequest customRequest = new CustomRequest(this, Request.Method.POST, Constant.sUpdateOrderToPaymentUrl, mParams, new Response.Listener<JSONObject>(){
					@Override
					public void onResponse(JSONObject response) {
						try {
							if(loadingViewDialog!=null){
								loadingViewDialog.dismiss();
							}
							// The server answers with a result array whose entries each carry a
							// state code and an err text; an empty or missing array shows a
							// payment-exception toast.
							JSONArray resultArray = response.getJSONArray("result");
							if(resultArray!=null && resultArray.length()>0){
								for (int i = 0; i < resultArray.length(); i++) {
									JSONObject object = (JSONObject)resultArray.get(i);
									String state = object.getString("state");
									String err = object.getString("err");
									// State 0 is success, 1 to 4 map to fixed messages except 3,
									// which shows the server's err text, and any other code shows
									// nothing.
									if(state.equals("0")){
										CommonUtil.showToast(PaymentWayActivity.this, "支付成功");
										Bundle bundle = new Bundle();
										bundle.putInt("payWay", payTypeSign);
										// payCountMoney carries the base totalPrice, not the
										// fee-inclusive figure shown for cash payment.
										bundle.putDouble("payCountMoney", totalPrice);
										bundle.putDouble("payCountCoin", countCoin);
										readyGo(OrderPaySuccessActivity.class,bundle);
										finish();
									}else if(state.equals("1")){
										CommonUtil.showToast(PaymentWayActivity.this, "支付错误");
									}else if(state.equals("2")){
										CommonUtil.showToast(PaymentWayActivity.this, "支付密码错误");
									}else if(state.equals("3")){
										CommonUtil.showToast(PaymentWayActivity.this, err);
									}else if(state.equals("4")){
										CommonUtil.showToast(PaymentWayActivity.this, "支付订单重复");
									}
								}
							}else{
								CommonUtil.showToast(PaymentWayActivity.this, "支付异常");
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				},new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if(loadingViewDialog!=null){
							loadingViewDialog.dismiss();
						}
						CommonUtil.showToast(PaymentWayActivity.this, "请求失败");
					}
				});
			ApplicationManage.getInstance().addToRequestQueue(customRequest);
        }
	}
	
	
	
	
	/**
	 * Shows a dialog that explains the 10% cash fee; only its two buttons close it, since outside
	 * touches are disabled.
	 */
	private void bindCashPay(){
		 final AlertDialog mDialog = new AlertDialog.Builder(this,R.style.MyDialog).create();
		 View view1 = getLayoutInflater().inflate(R.layout.fee_layout, null);
		 ((TextView)view1.findViewById(R.id.mTvTips)).setText("绑定现金支付需要多支付10%的手续费");
		 view1.findViewById(R.id.mBtnSurePay).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mDialog.dismiss();
						// Label shows totalPrice plus 10%, e.g. 100.00 becomes 110.00, and the
						// checkbox is re-checked to match payTypeSign 7.
						mTvCountPriceCoin.setText(String.format("%.2f", totalPrice  + totalPrice*0.1) + "元+购物币"+ (int) Math.floor(countCoin));
						payTypeSign = 7;
						mCbPay2.setChecked(true);
					}
			});
		 view1.findViewById(R.id.mBtnCanClePay).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mDialog.dismiss();
						mTvCountPriceCoin.setText(String.format("%.2f", totalPrice) + "元+购物币"+ (int) Math.floor(countCoin));
						// Cancelling clears the selection and restores the base-price label so
						// neither the label nor payTypeSign stays on cash.
						payTypeSign = 0;
						mCbPay2.setChecked(false);
					}
			});
		 mDialog.setView(view1,0,0,0,0);
		 mDialog.setCanceledOnTouchOutside(false);
		 mDialog.show();
	   	 int mWidth = getWindowManager().getDefaultDisplay().getWidth();
	   	 android.view.WindowManager.LayoutParams params =mDialog.getWindow().getAttributes();
	   	 params.width = mWidth - (mWidth / 6);
	   	 params.height = WindowManager.LayoutParams.WRAP_CONTENT;
	   	 params.gravity = Gravity.CENTER;
	   	 mDialog.getWindow().setLayout(mWidth - (mWidth / 3), WindowManager.LayoutParams.WRAP_CONTENT);
	   	 mDialog.getWindow().setAttributes(params);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK==event.getKeyCode()){
			// Order payments just close, while lottery payments cancel the pending order first and
			// close once the server replies.
			if (choujiang==1){
				finish();
			}else{
				doDeleteOrClose();
			}
		}
		return false;
	}

	@Override
	public void doBack(View view) {
		if (choujiang==1){
			finish();
		}else{
			doDeleteOrClose();
		}
	}

	/**
	 * Posts a cancel for the first order with its order id, the cached user id and the shop id;
	 * both the success and the error callback finish the activity, so the screen closes whatever
	 * the outcome.
	 */
	protected void doDeleteOrClose() {
		Map<String,String> mParams = new HashMap<String,String>();
		mParams.put("orderId", payOrderBeanList.get(0).getOrderId());
		mParams.put("userId", new UserLoginInfoCACHE(PaymentWayActivity.this).getUserId());
		mParams.put("shopId", String.valueOf(payOrderBeanList.get(0).getlShopId()));
		String raUrl = Constant.sUpdateOrderToCancleUrl;
		CustomRequest request = new CustomRequest(PaymentWayActivity.this, Request.Method.POST, raUrl, mParams, new Response.Listener<JSONObject>() {

			@Override
            public void onResponse(JSONObject jsonObject) {
                    finish();
            }

	    }, new Response.ErrorListener() {
		    @Override
		    public void onErrorResponse(VolleyError volleyError) {
			     finish();
		    }
	    });
		ApplicationManage.getInstance().addToRequestQueue(request);
	}
}
