/*
 * Runs a two-step password reset. Step one (ll_next) takes a phone number and an SMS code:
 * btn_getcode checks the phone and requests a code, and success starts a 60-second countdown that
 * locks the button. dobtnnext checks the phone and a non-empty code, then switches to step two
 * (ll_over) and sets isnext. doOver checks both passwords, hashes the new one and posts account,
 * code and hash; on success the activity closes. The back key and doback return from step two to
 * step one, and otherwise close the screen. Worker threads post raw responses to MyHandler with
 * what=1 (reset) or what=2 (code).
 */
package com.dradano;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.widget.ClearEditText;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class ForgetPswActivity extends BaseActivity {

	private Handler mHandler;
	/**
	 * True while the password step is shown; the back key and doback use it to decide between
	 * stepping back and closing.
	 */
	private boolean isnext = false;
	private LinearLayout ll_over, ll_next;
	private ClearEditText eT_newpsw, eT_surepsw, eT_phone, eT_code;
	private Button btn_getcode;
	/**
	 * Created only when null and cleared by the handler after every response, so there is at most
	 * one dialog. A request sent while one is pending shows nothing new.
	 */
	private LoadingDialog loadingDialog;
	private TTDCommonUtil ttdCommonUtil;
	/**
	 * Set in onDestroy; it only blocks new request threads, so a thread already running still
	 * posts its result.
	 */
	private boolean isStopThread = false;
	/**
	 * The running countdown. It is replaced after each successful code request and cancelled in
	 * onDestroy.
	 */
	private MyCount mc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_psw);
		mHandler = new MyHandler();
		ttdCommonUtil = new TTDCommonUtil();
		initUI();
	}

	private void initUI() {
		ll_over = (LinearLayout) $(R.id.ll_over);
		ll_next = (LinearLayout) $(R.id.ll_next);
		eT_newpsw = (ClearEditText) $(R.id.eT_newpsw);
		eT_surepsw = (ClearEditText) $(R.id.eT_surepsw);
		eT_phone = (ClearEditText) $(R.id.eT_phone);
		eT_code = (ClearEditText) $(R.id.eT_code);
		btn_getcode = (Button) $(R.id.btn_getcode);
		btn_getcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = eT_phone.getText().toString().trim();
				// An empty number gets its own message; any other rejected value is reported as a
				// bad format.
				if (!ttdCommonUtil.isVerification(phone, "phone")) {
					if (phone.length() == 0) {
						CommonUtil.showToast(ForgetPswActivity.this, "请输入手机号");
					} else {
						CommonUtil.showToast(ForgetPswActivity.this, "手机号格式不正确");
					}
					return;
				}
				getcode();

			}
		});
	}

	/**
	 * Does the same step switch as the back key in onKeyDown.
	 */
	public void doback(View v) {
		if (!isnext) {
			finish();
		} else {
			isnext = false;
			ll_next.setVisibility(View.VISIBLE);
			ll_over.setVisibility(View.GONE);
			eT_phone.setFocusable(true);
			eT_phone.requestFocus();
			eT_phone.setFocusableInTouchMode(true);
		}
	}

	public void doOver(View v) {
		String newpsw = eT_newpsw.getText().toString().trim();
		String surepsw = eT_surepsw.getText().toString().trim();
		// The network check comes before field validation, so with no network only that message
		// appears.
		if (!ttdCommonUtil.isNetworkAvailable(ForgetPswActivity.this)) {
			CommonUtil.showToast(ForgetPswActivity.this, "网络未开，请检查！");
			return;
		}
		// When the check rejects the password, the message is picked by length: empty, under 6
		// characters (e.g. "12345"), or else illegal characters.
		if (!ttdCommonUtil.isVerification(newpsw, "password")) {
			if (newpsw.length() == 0) {
				CommonUtil.showToast(ForgetPswActivity.this, "请输入新密码");
			} else if (newpsw.length() < 6) {
				CommonUtil.showToast(ForgetPswActivity.this, "新密码不能小于6位");
			} else {
				CommonUtil.showToast(ForgetPswActivity.this, "新密码含有非法字符");
			}
			return;
		}
		if (!ttdCommonUtil.isVerification(surepsw, "password")) {
			if (surepsw.length() == 0) {
				CommonUtil.showToast(ForgetPswActivity.this, "请输入确认密码");
			} else if (surepsw.length() < 6) {
				CommonUtil.showToast(ForgetPswActivity.this, "确认密码不能小于6位");
			} else {

				CommonUtil.showToast(ForgetPswActivity.this, "确认密码含有非法字符");
			}
			return;
		}
		if (!newpsw.equals(surepsw)) {
			CommonUtil.showToast(ForgetPswActivity.this, "确认密码与新密码不一致!");
			return;
		}
		// The hash input is "T" plus the password, e.g. "abc123" becomes "Tabc123". Only rPassword
		// goes into the request map, not the typed text.
		final String rPassword = CommonUtil.stringToMD5("T" + newpsw);
		// The dialog is shown only when newly created here, so an existing one is not shown again.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(ForgetPswActivity.this, 3, "操作中, 请稍候...");
			loadingDialog.show();
		}
		if (!isStopThread) {
			new Thread(new Runnable() {
				public void run() {
					HashMap<String, Object> map = new HashMap<String, Object>();
					// The account is the phone from step one, read when the thread runs.
					map.put("sAccount", eT_phone.getText().toString().trim());
					map.put("sCode", eT_code.getText().toString().trim());
					map.put("sNewPassword", rPassword);
					String urlStr = "http://203.0.113.1:23241/?sBusiness=UserRegister&sMethod=ForgetPassword";
					String result = TTDHttpRequestUtil.doHttpsPost(urlStr, map);
					Message message = mHandler.obtainMessage();
					message.what = 1;
					message.obj = result;
					mHandler.sendMessage(message);
				}
			}).start();
		}
	}

	/**
	 * 下一步
	 */
	public void dobtnnext(View v) {
		String phone = eT_phone.getText().toString().trim();
		if (!ttdCommonUtil.isVerification(phone, "phone")) {
			if (phone.length() == 0) {
				CommonUtil.showToast(ForgetPswActivity.this, "请输入手机号");
			} else {
				CommonUtil.showToast(ForgetPswActivity.this, "手机号格式不正确");
			}
			return;
		}
		if (eT_code.getText().toString().trim().equals("")) {
			CommonUtil.showToast(ForgetPswActivity.this, "请输入验证码!");
			return;
		}
		isnext = true;
		ll_next.setVisibility(View.GONE);
		ll_over.setVisibility(View.VISIBLE);
		eT_newpsw.setFocusable(true);
		eT_newpsw.requestFocus();
		eT_newpsw.setFocusableInTouchMode(true);
	}

	/**
	 * 获取验证码
	 */
	private void getcode() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(ForgetPswActivity.this, 3, "操作中, 请稍候...");
			loadingDialog.show();
		}
		if (!isStopThread) {
			new Thread(new Runnable() {
				public void run() {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("sPhone", eT_phone.getText().toString().trim());
					map.put("sType", 1);
					map.put("sMsg", "");
					// Posted with what=2; a success starts the resend countdown.
					String urlStr = "http://203.0.113.3:23240/?sBusiness=phonesms&sMethod=CodeTTD";
					String result = TTDHttpRequestUtil.doHttpsPost(urlStr, map);
					Message message = mHandler.obtainMessage();
					message.what = 2;
					message.obj = result;
					mHandler.sendMessage(message);
				}
			}).start();
		}
	}

	/**
	 * On step one back closes the screen and returns true. On step two it restores step one and
	 * falls through to return false. Other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isnext) {
				finish();
				return true;
			} else {
				isnext = false;
				ll_next.setVisibility(View.VISIBLE);
				ll_over.setVisibility(View.GONE);
				eT_phone.setFocusable(true);
				eT_phone.requestFocus();
				eT_phone.setFocusableInTouchMode(true);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The dialog is cleared first so every outcome below, including early returns, leaves
			// no spinner.
			case 1:
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				String result = msg.obj.toString();
				if (result.equals("")) {
					CommonUtil.showToast(ForgetPswActivity.this, "请求失败");
					return;
				}
				try {
					HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY", result, 0);
					if (hsm.get("iRet").toString().equals("0")) {
						CommonUtil.showToast(ForgetPswActivity.this, hsm.get("sMsg").toString());
						// Only a successful reset closes the screen; errors keep the form so the
						// user can retry.
						finish();
					} else {
						CommonUtil.showToast(ForgetPswActivity.this, hsm.get("sMsg").toString());
					}
				} catch (Exception e) {
					CommonUtil.showToast(ForgetPswActivity.this, "请求失败");
				}
				break;
			case 2: // 获取验证码
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				String result2 = msg.obj.toString();
				if (result2.equals("")) {
					CommonUtil.showToast(ForgetPswActivity.this, "请求失败");
					return;
				}
				try {
					HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY", result2, 0);
					if (hsm.get("iRet").toString().equals("0")) {
						CommonUtil.showToast(ForgetPswActivity.this, hsm.get("sMsg").toString());
						// The old timer is cancelled first so two timers never write to the button
						// at once.
						if (mc != null) {
							mc.cancel();
						}
						// 60000 ms with 1000 ms ticks; the button stays unclickable until
						// onFinish.
						mc = new MyCount(60 * 1000, 1000);
						mc.start();
					} else {
						CommonUtil.showToast(ForgetPswActivity.this, hsm.get("sMsg").toString());
					}
				} catch (Exception e) {
					CommonUtil.showToast(ForgetPswActivity.this, "请求失败");
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so no further request threads start once teardown begins.
		isStopThread = true;
		if (mc != null) {
			mc.cancel();
		}
		super.onDestroy();
	}

	/**
	 * onTick locks the button and shows the remaining seconds; onFinish unlocks it with a retry
	 * label.
	 */
	public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_getcode.setBackgroundResource(R.drawable.click_bowen_nostoke_yellow);
			btn_getcode.setText("   重新获取   ");
			btn_getcode.setClickable(true);
			btn_getcode.setTextColor(getResources().getColor(R.color.c2b2b2d));

		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_getcode.setBackgroundColor(Color.parseColor("#7f6c1d"));
			// Integer division truncates, so 59500 ms left shows 59.
			btn_getcode.setText("  " + millisUntilFinished / 1000 + "'s后获取  ");
			btn_getcode.setClickable(false);
			btn_getcode.setTextColor(getResources().getColor(R.color.c2b2b2d));
		}

	}
}
