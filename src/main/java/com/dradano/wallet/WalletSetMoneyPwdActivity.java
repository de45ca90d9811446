/*
 * Collects a new payment password twice through Wallet_PasswordView and sends the confirmed value
 * to PayCallBack.updatePayPsw, together with the cached account and an empty original password.
 * The field type acts as a small state machine. initUI sets it to 1, the first finished entry is
 * stored and moves it to 2, and a matching second entry shows the loading dialog and starts the
 * request. The caller gets a result through setResult with a "type" extra: "scuess" when the
 * server returns iRet "0", or "back" on back navigation. onDestroy sets isStopThread, which stops
 * updatepsw from sending any later request.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;

import java.util.HashMap;

/**
 * 设置,更新支付密码
 * */
@SuppressLint("HandlerLeak")
public class WalletSetMoneyPwdActivity extends BaseActivity {

	public LoadingDialog loadingDialog;
	public Wallet_PasswordView passwordView;
	public String xpsw = "";// 新输入的支付密码
	public String ypsw = "";// 第一次输入的支付密码
	public int type = 0;// 0:初始, 1:第一次输入 2:第二次输入
	public boolean isStopThread = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_money_pwd);
		initUI();
	}

	private void initUI() {
		((TextView) $(R.id.mTvTitleBar)).setText("设置支付密码");
		passwordView = (Wallet_PasswordView) $(R.id.passwordView);
		passwordView.settitle("请设置支付密码");
		// Set before the listener is registered, so the first completed entry is treated as the
		// initial password.
		type = 1;
		finishpsw();
	}

	private void finishpsw() {
		// 设置输入完成监听事件
		passwordView.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				String inputPwd = passwordView.getStrPassword();
				if (type == 1) {

					// The first entry is kept in ypsw and the view is cleared, so the same widget
					// can collect the confirmation.
					ypsw = inputPwd;
					passwordView.cleanpsw();
					passwordView.settitle("请确认支付密码");
					type = 2;
				} else if (type == 2) {

					// On a mismatch, type stays 2 and ypsw is kept, so only the confirmation has
					// to be typed again.
					if (inputPwd.equals(ypsw)) {
						// The dialog is created at most once for this activity and shown on every try.
						if (loadingDialog == null) {
							loadingDialog = new LoadingDialog(
									WalletSetMoneyPwdActivity.this, 3,
									"操作中，请稍后...");
						}
						loadingDialog.show();
						// xpsw is assigned here because updatepsw reads it as the new password it
						// sends.
						xpsw = inputPwd;
						updatepsw();
					} else {

						passwordView.cleanpsw();
						passwordView.settitle("确认密码与支付密码不对");
					}
				}
			}
		});

	}

	@Override
	public void doBack(View view) {
		Intent intent = new Intent();
		intent.putExtra("type", "back");
		setResult(RESULT_OK, intent);
		finish();
	}

	/*
	 * 设置支付密码 原始密码不传
	 */
	private void updatepsw() {
		if (!isStopThread) {
			PayCallBack.updatePayPsw(new UserLoginInfoCACHE(
					getApplicationContext()).getAccount(), "", xpsw,
					new HttpRequestInterfaces() {

						@Override
						public void RequestScuess(Object object) {
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
							try {
								HashMap<String, Object> hsm = (HashMap<String, Object>) object;
								// iRet "0" means success: the server's err text is shown, "scuess"
								// is returned to the caller and the screen closes; any other code
								// only shows the text and leaves the screen open.
								if (hsm.get("iRet").toString().equals("0")) {
									CommonUtil.showToast(
											WalletSetMoneyPwdActivity.this,
											hsm.get("err").toString());
									Intent intent = new Intent();
									intent.putExtra("type", "scuess");
									setResult(RESULT_OK, intent);
									finish();
								} else {
									CommonUtil.showToast(
											WalletSetMoneyPwdActivity.this,
											hsm.get("err").toString());
								}

							} catch (Exception e) {
								// Reached if the response is not a HashMap or lacks iRet or err,
								// for example when a get returns null.
								e.printStackTrace();
								CommonUtil.showToast(
										WalletSetMoneyPwdActivity.this,
										"操作失败，请稍后重试");
							}
						}

						@Override
						public void RequestFail(String err) {
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
							CommonUtil.showToast(
									WalletSetMoneyPwdActivity.this, err);
						}
					});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the same "back" result as doBack before finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/**
			 * 点击了返回键退出
			 */
			Intent intent = new Intent();
			intent.putExtra("type", "back");
			setResult(RESULT_OK, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		isStopThread = true;
		super.onDestroy();
	}

}
