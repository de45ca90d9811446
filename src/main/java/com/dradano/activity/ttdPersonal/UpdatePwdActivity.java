/*
 * Changes the login password in two stages on one screen. First, the old password's format is
 * checked, then MD5 of "T" plus the old password is compared with the cached password. If they
 * match, the old-password panel is swapped for the new-password panel. Second, the new password is
 * validated, rejected if it equals the old one, and a network check runs before
 * MyCallBack.modifyPwd is called. On success the login cache is cleared and the app moves to
 * TTDMainHomeActivity with IsOffLine set.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;

/**修改登录密码*/
public class UpdatePwdActivity extends BaseActivity implements View.OnClickListener{

	public Activity mContext;
	public LinearLayout lL_OldPwd,lL_NewPwd;
	public EditText eT_OldPwd,eT_NewPwd;
	public UserLoginInfoCACHE userLoginInfoCACHE;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pwd);
		mContext = UpdatePwdActivity.this;
		initUI();
		listener();
	}
	
	private void initUI(){
		setNavTitle("修改登录密码");
		lL_OldPwd = (LinearLayout) $(R.id.lL_OldPwd);
		lL_NewPwd = (LinearLayout) $(R.id.lL_NewPwd);
		eT_OldPwd = (EditText) $(R.id.eT_OldPwd);
		eT_NewPwd = (EditText) $(R.id.eT_NewPwd);
		
		// One cache instance supplies both the stored password hash and the user id.
		userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
	}
	
	private void listener(){
		$(R.id.btn_NextStep).setOnClickListener(this);
		$(R.id.btn_UpdatePwd).setOnClickListener(this);
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_NextStep:
			doNextStep();//下一步
			break;
		case R.id.btn_UpdatePwd:
			doUpdatePwd();//修改密码
			break;
		default:
			break;
		}
	}
	
	private void doNextStep(){
		String sOldPwd = eT_OldPwd.getText().toString().trim();
		String sPwd = userLoginInfoCACHE.getPassword();
		// When the format check fails, the length only picks the message: empty, shorter than 6,
		// or otherwise illegal characters.
		if(!CommonUtil.isVerification(sOldPwd, "password")){
			if(sOldPwd.length() == 0){
				CommonUtil.showToast(mContext, "请输入原密码");
			}else if(sOldPwd.length() < 6){
				CommonUtil.showToast(mContext, "原密码不能小于6位");
			}else{
				CommonUtil.showToast(mContext, "原密码含有非法字符");
			}
		}else if(!(sPwd.equals(CommonUtil.stringToMD5("T" + sOldPwd)))){
			eT_OldPwd.setText("");
			CommonUtil.showToast(mContext, "原密码不正确");
		}else{
			setNavTitle("确认新密码");
			lL_OldPwd.setVisibility(View.GONE);
			lL_NewPwd.setVisibility(View.VISIBLE);
			// Focus moves to the new-password field once its panel is visible.
			eT_NewPwd.setFocusable(true);
			eT_NewPwd.requestFocus();
			eT_NewPwd.setFocusableInTouchMode(true);
		}
	}

	private void doUpdatePwd(){
		// The old-password panel is hidden but keeps the text verified in doNextStep, and that
		// text is sent to the server.
		String sOldPwd = eT_OldPwd.getText().toString().trim();
		String sNewPwd = eT_NewPwd.getText().toString().trim();
		if(!CommonUtil.isVerification(sNewPwd, "password")){
			if(sNewPwd.length() == 0){
				CommonUtil.showToast(mContext, "请输入新密码");
			}else if(sNewPwd.length() < 6){
				CommonUtil.showToast(mContext, "新密码不能小于6位");
			}else{
				CommonUtil.showToast(mContext, "新密码含有非法字符");
			}
		}else if(sOldPwd.equals(sNewPwd)){
			eT_NewPwd.setText("");
			CommonUtil.showToast(mContext, "与原密码相同, 不用修改");
		}else if(!CommonUtil.isNetworkAvailable(mContext)){
			CommonUtil.showToast(mContext, "当前网络不可用");
		}else{
			MyCallBack.modifyPwd(userLoginInfoCACHE.getUserId(),
					sOldPwd, sNewPwd, new HttpRequestInterfaces() {
				@Override
				public void RequestScuess(Object object) {
					try {
						HashMap mHashMap = (HashMap) object;
						// An iRet of "0" means the change succeeded. Any other value shows the
						// server's sMsg and leaves the screen as it is.
						if("0".equals(mHashMap.get("iRet").toString())){
							//清空本地缓存
							new UserLoginInfoCACHE(mContext).clearCache();
							//返回到主页面, 并离线登录
							Bundle bundle = new Bundle();
							bundle.putBoolean("IsOffLine", true);
							readyGoThenKill(TTDMainHomeActivity.class, bundle);
							CommonUtil.showToast(mContext, "修改密码成功");
						}else{
							CommonUtil.showToast(mContext, mHashMap.get("sMsg").toString());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void RequestFail(String err) {
					CommonUtil.showToast(mContext, err);
				}
			});
		}
	}
}
