/*
 * Changes the logged-in user's password in two steps on one screen. The first step checks the old
 * password locally and then swaps ll_next for ll_over. The second step checks the new password and
 * sends both, hashed, to the server on a worker thread. MyHandler decrypts the reply on the UI
 * thread; on success it clears the login cache and opens the wallet. Both the title-bar back
 * button and the hardware back key use isnext to step back from the second layout to the first
 * before leaving.
 */
package com.dradano;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.EveryDayMyIndexActivity;
import com.dradano.fragment.WalletActivity;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.utils.TTDHttpRequestUtil;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class UpdatePswActivity extends BaseActivity {
	private EditText eT_oldpsw;//原密码输入框
	private EditText eT_newpsw;//新密码输入框
	private LinearLayout ll_next;//原密码布局
	private LinearLayout ll_over;//新密码布局
	private LoadingDialog loadingDialog;
	private TTDCommonUtil ttdCommonUtil;//验证的工具类
	/**
	 * True while the new-password layout is shown; back navigation reads it to choose between
	 * leaving and returning to the first step.
	 */
	private boolean isnext = false;//是否走下一步
	private Handler mHandler = new MyHandler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_psw_activity);
		
		ttdCommonUtil=new TTDCommonUtil();
		
		((TextView)$(R.id.mTvTitleBar)).setText("修改密码");//设置标题
		
		eT_oldpsw=(EditText)$(R.id.eT_oldpsw);
		eT_newpsw=(EditText)$(R.id.eT_newpsw);
		ll_next=(LinearLayout)$(R.id.ll_next);
		ll_over=(LinearLayout)$(R.id.ll_over);
		$(R.id.back_ibtn).setOnClickListener(new View.OnClickListener() {//设置返回按钮
			
			@Override
			public void onClick(View arg0) {
				// Same flow as the back-key branch of onKeyDown; both must be kept in step.
				if(!isnext){//没进过下一步，返回
					UpdatePswActivity.this.finish();
				}else{//回到输入原密码布局
					isnext=false;
					((TextView)$(R.id.mTvTitleBar)).setText("修改密码");//设置标题
					ll_next.setVisibility(View.VISIBLE);
					ll_over.setVisibility(View.GONE);
					eT_oldpsw.setFocusable(true);
					eT_oldpsw.requestFocus();
					eT_oldpsw.setFocusableInTouchMode(true);
				}
			}
		});
	}
	
	/**
	 * 点击下一步
	 * @param v
	 */
	public void dobtnnezt(View v){
		String oldpsw=eT_oldpsw.getText().toString().trim();
		// When isVerification rejects the input, the message is chosen by length: 0 gives "enter",
		// under 6 gives "too short", and any other length gives "illegal characters".
		if(!ttdCommonUtil.isVerification(oldpsw, "password")){
			if (oldpsw.length()==0) {
				CommonUtil.showToast(getApplicationContext(), "请输入原密码");
				return;
			}else if (oldpsw.length()<6) {
				CommonUtil.showToast(getApplicationContext(), "原密码不能小于6位");
				return;
			}else{
				CommonUtil.showToast(getApplicationContext(), "原密码含有非法字符");
				return;
			}
		}else{
			// Only the layouts change here; the old password stays in eT_oldpsw and is read again
			// when the request is sent.
			isnext=true;
			((TextView)$(R.id.mTvTitleBar)).setText("确认新密码");//设置标题
			ll_next.setVisibility(View.GONE);
			ll_over.setVisibility(View.VISIBLE);
			eT_newpsw.setFocusable(true);
			eT_newpsw.requestFocus();
			eT_newpsw.setFocusableInTouchMode(true);
		}
	}
	
	/**
	 * 点击完成
	 * @param v
	 */
	public void dobtnovers(View v){
		doUpdatepsw();
	}
	
	/**
	 * 修改密码网络请求
	 */
	private void doUpdatepsw(){
		final String oldpsw=eT_oldpsw.getText().toString().trim();
		final String newpsw=eT_newpsw.getText().toString().trim();
		if(!ttdCommonUtil.isVerification(newpsw, "password")){
			if (newpsw.length()==0) {
				CommonUtil.showToast(UpdatePswActivity.this, "请输入新密码");
				return;
			}else if (newpsw.length()<6) {
				CommonUtil.showToast(UpdatePswActivity.this, "新密码不能小于6位");
				return;
			}else{
				CommonUtil.showToast(UpdatePswActivity.this, "新密码含有非法字符");
				return;
			}
		}else{
			// Both passwords are sent as the MD5 of "T" followed by the trimmed text, so the
			// server compares hashes and never sees the plain text.
			final String sNewUserPwd = CommonUtil.stringToMD5("T"+newpsw);
			final String sOldUserPwd = CommonUtil.stringToMD5("T"+oldpsw);
			// A dialog is shown only when none exists; MyHandler dismisses it and sets it to null
			// so the next request can create a new one.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(UpdatePswActivity.this, 3, "操作中，请稍候...");
				loadingDialog.show();
			}	
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// The request is keyed by the cached user id; the HTTP call runs off the UI
					// thread, and its raw result is posted as what 1.
					HashMap<String,String> map = new HashMap<String,String>();
					map.put("sPrimaryKey", new UserLoginInfoCACHE(UpdatePswActivity.this).getUserId());//用户ID
					map.put("sOldPwd",sOldUserPwd);//旧密码
					map.put("sNewPassword",sNewUserPwd);//新密码
					String url="http://203.0.113.10:23241/?sBusiness=UserRegister&sMethod=ModifyPwd";
					String result = TTDHttpRequestUtil.doHttpsPost(url, map);
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==event.KEYCODE_BACK) {
			if(!isnext){//没进过下一步，返回
				UpdatePswActivity.this.finish();
				return true;
			}else{//回到输入原密码布局
				isnext=false;
				((TextView)$(R.id.mTvTitleBar)).setText("修改密码");//设置标题
				ll_next.setVisibility(View.VISIBLE);
				ll_over.setVisibility(View.GONE);
				eT_oldpsw.setFocusable(true);
				eT_oldpsw.requestFocus();
				eT_oldpsw.setFocusableInTouchMode(true);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 网络请求监听
	 */
	private class MyHandler extends Handler {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// The dialog is closed before the result is checked, so it goes away on success
				// and on failure alike.
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				String result = msg.obj.toString();
				if (TextUtils.isEmpty(result)) {
					CommonUtil.showToast(UpdatePswActivity.this, "请求失败");
				} else {
					try {
						// The reply is decrypted by TymLock into a map; iRet "0" means success,
						// and any other value shows the server's sMsg.
						HashMap<String, Object> hsm1 = TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", result, 0);
						if (hsm1.get("iRet").toString().equals("0")) {
							CommonUtil.showToast(getApplicationContext(), "修改密码成功！");	
							//修改密码成功后进入钱包页面
							new UserLoginInfoCACHE(getApplicationContext()).clearCache();
							if (EveryDayMyIndexActivity.everyDayMyIndexActivity != null) {
								EveryDayMyIndexActivity.everyDayMyIndexActivity.finish();
							}
							readyGo(WalletActivity.class);//进入钱包页面
							UpdatePswActivity.this.finish();
						} else {
							CommonUtil.showToast(UpdatePswActivity.this, hsm1.get("sMsg").toString());
						}
					} catch (Exception e) {
						CommonUtil.showToast(UpdatePswActivity.this, "请求失败");
					}
				}
				break;
			default:
				break;
			}
		};
	};
}
