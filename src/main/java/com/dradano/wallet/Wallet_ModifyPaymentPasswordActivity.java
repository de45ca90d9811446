/*
 * Changes the payment password in two steps on one password-entry view. Each finished entry comes
 * back through the callback set in finishpsw, and the type field picks the step: in step 1 the
 * entry is sent for checking as the old password, and in step 2 it is sent as the new password
 * together with the saved old one. Both requests run on worker threads and post their replies to
 * mHandler, using what 2 for the check and 1 for the change. The step moves from 1 to 2 only when
 * the check reply says the old password is right.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.WalletActivity;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/***
 * 修改支付密码
 */
@SuppressLint("HandlerLeak")
public class Wallet_ModifyPaymentPasswordActivity extends BaseActivity{

	/**
	 * The one entry view serves both steps; the handler clears it and changes its title between
	 * them.
	 */
	private Wallet_PasswordView passwordView;
	/**
	 * Created on first use and kept for later use, so both requests show and dismiss the same
	 * dialog.
	 */
	private LoadingDialog loadingDialog =null;

	/**
	 * Step marker: 1 means the old password is being entered, 2 means the new one. The callback
	 * ignores any other value, including the starting 0.
	 */
	private int type = 0;

	/**
	 * Saved in step 1 and sent again as sOldPass when the change is requested.
	 */
	private String ypsw;//原密码

	private String xpsw;//新密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_modifypaymentpasswordactivity);
		((TextView)$(R.id.mTvTitleBar)).setText("修改支付密码");
		passwordView = ((Wallet_PasswordView)$(R.id.passwordView));
		passwordView.settitle("输入原支付密码");
		// Set before the callback is registered, so the first finished entry is treated as the old
		// password.
		type = 1;
		finishpsw();
	}


	/**
	 * 写入回调
	 */
	private void finishpsw(){
		passwordView.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				String inputPwd = passwordView.getStrPassword();
				if(type==1){
					// Saved even before the server has checked it. A wrong entry keeps type at 1,
					// so the next entry overwrites it.
					ypsw = inputPwd;

					yzpsw(inputPwd);
				}
				else if(type==2){

					if(loadingDialog == null){
						loadingDialog =new LoadingDialog(Wallet_ModifyPaymentPasswordActivity.this,
								3,"操作中，请稍后...");
					}
					// The change step shows the dialog here because updatepsw does not. yzpsw
					// shows its own dialog.
					loadingDialog.show();
					xpsw = inputPwd;
					updatepsw();
				}
			}
		});
	}


	/**
	 * 验证原支付密码
	 * @param psw
	 */
	private void yzpsw(final String psw){
		if(loadingDialog == null){
			loadingDialog =new LoadingDialog(Wallet_ModifyPaymentPasswordActivity.this,
					3,"操作中，请稍后...");
		}
		loadingDialog.show();
		// The request runs off the main thread, and its reply goes back as a Message because the
		// handler must update the views.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();

				hashMap.put("sMobile", new UserLoginInfoCACHE(getApplicationContext()).getAccount());
				hashMap.put("sPayPass",psw);

				// The fields are encrypted with the same key and mode argument 4 that the handler
				// passes when decrypting the reply.
				String sCondiction = TymLock.AESLockWithKey("YOUR_AES_KEY_16B", hashMap, 4);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("sCondition", sCondiction));

				String url = "http://wallet-api.example/GetDataInterface/MoneyBag/Security/VerifyPayPass.aspx";
				String result = new TTDHttpRequestUtil().Post_SubmitAdd(url, params);

				Message message = mHandler.obtainMessage();
				// what 2 sends the reply to the check branch of the handler.
				message.what = 2;
				message.obj = result;
				mHandler.sendMessage(message);
			}
		}).start();
	}




	/**
	 * 修改支付密码
	 */
	private void updatepsw(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();

				hashMap.put("sMobile", new UserLoginInfoCACHE(getApplicationContext()).getAccount());
				// Sends the old password saved in step 1 together with the new password just
				// entered.
				hashMap.put("sOldPass",ypsw);
				hashMap.put("sNewPass", xpsw);

				String sCondiction = TymLock.AESLockWithKey("YOUR_AES_KEY_16B", hashMap, 4);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("sCondition", sCondiction));

				String url = "http://wallet-api.example/GetDataInterface/MoneyBag/Security/UpdatePayPass.aspx";
				String result = new TTDHttpRequestUtil().Post_SubmitAdd(url, params);

				Message message = mHandler.obtainMessage();
				// what 1 sends the reply to the change branch of the handler.
				message.what = 1;
				message.obj = result;
				mHandler.sendMessage(message);
			}
		}).start();
	}



	private class MyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			String result;
			switch (msg.what) {
			case 1://修改密码
				if(loadingDialog != null)
					loadingDialog.dismiss();
				result = msg.obj.toString();
				// An empty reply is treated as a failed request and is not decrypted.
				if(!result.equals("")){
					try {
						HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY_16B", result, 4);
						// An iRet of "0" means the change succeeded. Otherwise the server's err
						// text is shown.
						if(hsm.get("iRet").toString().equals("0")){
							CommonUtil.showToast(Wallet_ModifyPaymentPasswordActivity.this, "修改支付密码成功");
							// Closes any open wallet screen through its static reference before a
							// fresh one is started, so only one stays on the stack.
							if (WalletActivity.walletactivity != null) {
								WalletActivity.walletactivity.finish();//关掉我的钱包页面
							}
							readyGo(WalletActivity.class);
							finish();
						}
						else{
							CommonUtil.showToast(Wallet_ModifyPaymentPasswordActivity.this, hsm.get("err").toString());
						}
					} catch (Exception e) {
						CommonUtil.showToast(Wallet_ModifyPaymentPasswordActivity.this, "请求失败");
					}
				}else{
					CommonUtil.showToast(Wallet_ModifyPaymentPasswordActivity.this, "请求失败");
				}
				break;
			case 2://验证密码
				if(loadingDialog != null)
					loadingDialog.dismiss();
				result = msg.obj.toString();
				// Returns early so an empty reply is not decrypted.
				if(TextUtils.isEmpty(result)){
					CommonUtil.showToast(Wallet_ModifyPaymentPasswordActivity.this, "请求失败");
					return;
				}
				try {

					HashMap<String, Object> hsm = TymLock.AESUnLockWithKey("YOUR_AES_KEY_16B", result, 4);
					if(hsm.get("iRet").toString().equals("0")){
						//验证成功
						passwordView.cleanpsw();
						// Boolean.valueOf is true only for the text "true", ignoring case. Any
						// other value shows the wrong-password message and leaves type at 1.
						boolean bl = Boolean.valueOf(hsm.get("bState").toString());
						if(bl)
						{
							passwordView.settitle("输入新支付密码");
							// From now on the next finished entry is taken as the new password.
							type = 2;
						}
						else
							CommonUtil.showToast(Wallet_ModifyPaymentPasswordActivity.this, "密码错误，请重新输入");
					}
					else{
						CommonUtil.showToast(Wallet_ModifyPaymentPasswordActivity.this,hsm.get("err").toString());
					}
				} catch (Exception e) {
					CommonUtil.showToast(Wallet_ModifyPaymentPasswordActivity.this,"请求失败");
				}
				break;
			default:
				break;
			}
		}
	}
	/**
	 * The field is set when the activity is built on the main thread, so the Handler delivers
	 * messages there.
	 */
	private Handler mHandler =new MyHandler();

}
