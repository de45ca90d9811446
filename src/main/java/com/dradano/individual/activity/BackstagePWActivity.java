/*
 * Lets a user change the backstage login password for the shop phone passed in the launch intent,
 * using an image captcha and then an SMS code. Tapping the code button checks the new password and
 * network, then fetches a captcha bitmap into a popup. The popup hands the typed captcha back
 * through codeResult, which asks the server for an SMS code and starts a 60-second countdown on
 * that button. Submit sends key, code, password and phone, closing the screen on success, and
 * onDestroy cancels any running countdown.
 */
package com.dradano.individual.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.MyBC;
import com.dradano.individual.data.BackstagePersenter;
import com.dradano.individual.view.IBackstageView;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.CountDownUtils;
import com.dradano.widget.GetCodePopupWindow;

import java.util.HashMap;

public class BackstagePWActivity extends BaseActivity implements
		IBackstageView, GetCodePopupWindow.codeResult {

	public Activity mContext;
	public String shopPhone;
	public String sPrimaryKey;
	public BackstagePersenter backstagePersenter;
	public GetCodePopupWindow getCodePopupWindow; // 图形验证码弹框

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backstage_pw);
		setNavTitle("修改后台登录密码");
		mContext = this;
		getCodePopupWindow = new GetCodePopupWindow(this);
		getCodePopupWindow.setCodeResult(this); // 监听图片验证码返回的数据
		initView();
	}

	private void initView() {
		Bundle bundle = getIntent().getExtras();
		// Both extras are read as strings, so a missing key leaves the field null rather than
		// failing here.
		shopPhone = bundle.getString("sShopPhone");
		sPrimaryKey = bundle.getString("sPrimaryKey");
		// The presenter is built once and then bound to this view, the phone and the click
		// listener.
		if (backstagePersenter == null) {
			backstagePersenter = new BackstagePersenter();
		}
		backstagePersenter.setBackstageView(this);
		backstagePersenter.setBackstageDate(shopPhone);
		backstagePersenter.setBackstageOnclick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.checkcodeBtn: // 获取验证码
					// Type 1 opens the popup with a fresh captcha, while type 2 only swaps the
					// image in an already open popup.
					getImgCode(1);
					break;
				case R.id.rl_submitapplication: // 提交
					resetPw();
					break;
				default:
					break;
				}
			}
		});
	}

	private void getImgCode(final int type) {
		String newPassWord = m_pass_word_et().getText().toString();
		// A new password is required before any captcha is fetched, so a code cannot be requested
		// with an empty password field.
		if (TextUtils.isEmpty(newPassWord)) {
			CommonUtil.showToast(this, "新密码不能为空");
			return;
		}
		if (!CommonUtil.isNetworkAvailable(mContext)) {
			CommonUtil.showToast(mContext, "当前网络不可用");
			return;
		}
		// 加载图片验证码
		LoginAndRegisterCallBack.getImgCode(shopPhone,
				new HttpRequestInterfaces() {

					@Override
					public void RequestScuess(Object object) {
						if (type == 1) { // 获取验证码
							getCodePopupWindow
									.showCodePopupWindow((Bitmap) object);
						} else { // 刷新验证码
							getCodePopupWindow.setImg((Bitmap) object);
						}
					}

					@Override
					public void RequestFail(String err) {
						CommonUtil.showToast(mContext, err);
					}
				});

	}

	// 根据图形验证码获取验证码
	private void sendcode(String sCode) {
		LoginAndRegisterCallBack.getVerifyCodeV2(shopPhone, sCode, 1,
				new HttpRequestInterfaces() {
					@Override
					public void RequestScuess(Object object) {
						HashMap value = (HashMap) object;
						// The server reports success as iRet "0"; any other value shows the
						// server's sMsg and leaves the popup open.
						if ("0".equals(value.get("iRet").toString())) {
							CommonUtil.showToast(BackstagePWActivity.this,
									"获取成功");
							getCodePopupWindow.dismiss();
							// 计时器
							countDownUtils = new CountDownUtils(
									60000L, 1000L, backcheckcode(),
									BackstagePWActivity.this);
							countDownUtils.start();
						} else {
							CommonUtil.showToast(BackstagePWActivity.this,
									value.get("sMsg").toString());
						}
					}

					@Override
					public void RequestFail(String err) {
						CommonUtil.showToast(BackstagePWActivity.this,
								"获取验证码失败");
					}
				});
	}

	private void resetPw() {
		// 密碼設置
		String vaerify = backverify().getText().toString().trim();
		String newPassWord = m_pass_word_et().getText().toString();
		// The password is checked before the code, so with both empty only the password message
		// appears.
		if (TextUtils.isEmpty(newPassWord)) {
			CommonUtil.showToast(this, "新密码不能为空");
			return;
		}
		if (TextUtils.isEmpty(vaerify)) {
			CommonUtil.showToast(this, "验证码不能为空");
			return;
		}
		MyBC.ResetPw(sPrimaryKey, vaerify, newPassWord, shopPhone,
				new HttpRequestInterfaces() {

					@Override
					public void RequestScuess(Object object) {
						HashMap value = (HashMap) object;
						// On success the server's own sMsg is shown before the screen closes, so
						// both branches show the same field.
						if (value.get("iRet").toString().equals("0")) {
							CommonUtil.showToast(BackstagePWActivity.this, value
									.get("sMsg").toString());
							finish();
						} else {
							CommonUtil.showToast(BackstagePWActivity.this, value
									.get("sMsg").toString());
						}
					}

					@Override
					public void RequestFail(String err) {
						CommonUtil.showToast(BackstagePWActivity.this, err);
					}
				});
	}

	@Override
	public EditText m_pass_word_et() {
		// Each call looks the view up again through $, so callers always get the view from the
		// current layout.
		return (EditText) $(R.id.m_pass_word_et);
	}

	@Override
	public TextView backphone() {
		return (TextView) $(R.id.backstage_phone_tv);
	}

	@Override
	public EditText backverify() {
		return (EditText) $(R.id.et_yanzhengma);
	}

	@Override
	public Button backalter() {
		return (Button) $(R.id.rl_submitapplication);
	}

	@Override
	public Button backcheckcode() {
		return (Button) $(R.id.checkcodeBtn);
	}

	// 监听图形验证码返回的值
	@Override
	public void codeResult(String codes) {
		// The popup calls this with the typed captcha, which is sent straight on without a local
		// emptiness check.
		sendcode(codes);
	}

	// 刷新验证码
	@Override
	public void codeRefresh() {
		getImgCode(2);
	}

	private CountDownUtils countDownUtils;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stays null until an SMS code has been sent successfully, so the check avoids cancelling
		// a countdown that never started.
		if (countDownUtils != null) {
			countDownUtils.cancel();
		}
	}
}
