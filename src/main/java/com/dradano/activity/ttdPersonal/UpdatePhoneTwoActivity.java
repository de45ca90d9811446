/*
 * Second step of changing the phone number: takes a six-digit password from an on-screen keypad
 * and sends it with the new number and check code passed in through the Intent. Each key tap
 * writes into the six password TextViews in order, and currentIndex tracks the last filled box.
 * When the sixth box receives a digit, a TextWatcher joins all six boxes and calls updatePhone. On
 * success the cached account becomes the new number, and both this screen and UpdatePhoneActivity
 * close. On a non-zero result or a failed request, the boxes are cleared so the password can be
 * entered again.
 */
package com.dradano.activity.ttdPersonal;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.receiver.ActivityController;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneTwoActivity extends BaseActivity{
	
	public Context mContext;

	public TextView[] tvPasswdList;//密码
	
	public GridView gvKeyboard;//键盘布局
	public ArrayList<Map<String, String>> valueList;//键盘数据
	/**
	 * Index of the last filled box, from -1 (none filled) to 5 (all six filled).
	 */
	public int currentIndex = -1;//当前输入坐标
	public String strPassword;
	public String phoneNum;
	public String sCheckCode;

	/**
	 * The adapter keeps a reference to this activity and reads valueList only when the grid asks
	 * for views, which happens after setView fills the list.
	 */
	public BaseAdapter adapter = new KeyboardAdapter(UpdatePhoneTwoActivity.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_phone_two);

		setNavTitle("更换手机号");
		mContext = UpdatePhoneTwoActivity.this;
		//密码控件
		valueList = new ArrayList<Map<String, String>>();
		// The order of this array is the order in which digits are entered and later joined.
		tvPasswdList = new TextView[6];
		tvPasswdList[0] = (TextView) findViewById(R.id.tvPasswd1);
		tvPasswdList[1] = (TextView) findViewById(R.id.tvPasswd2);
		tvPasswdList[2] = (TextView) findViewById(R.id.tvPasswd3);
		tvPasswdList[3] = (TextView) findViewById(R.id.tvPasswd4);
		tvPasswdList[4] = (TextView) findViewById(R.id.tvPasswd5);
		tvPasswdList[5] = (TextView) findViewById(R.id.tvPasswd6);
		gvKeyboard = (GridView) findViewById(R.id.gvKeyboard);
		// setView must run after gvKeyboard is found and valueList is created, because it fills
		// the list and attaches the adapter.
		setView();
		
		phoneNum = getIntent().getStringExtra("phoneNum");
		sCheckCode = getIntent().getStringExtra("sCheckCode");
		
		// The watcher is attached after the boxes are found. It only watches box 5, the last one
		// filled.
		setOnFinishInput();
	}
	
	private void setView(){
		// i from 1 to 12 gives positions 0 to 11: positions 0-8 hold "1"-"9", 9 is blank, 10 is
		// "0" and 11 is "×".
		for(int i = 1; i < 13 ;i++){
			Map<String, String> map = new HashMap<String, String>();
			if(i < 10){
				map.put("Number", String.valueOf(i));
			}else if(i == 10){
				map.put("Number", "");
			}else if(i == 11){
				map.put("Number", String.valueOf(0));
			}else if(i == 12){
				map.put("Number", "×");
			}
			valueList.add(map);
		}
		gvKeyboard.setAdapter(adapter);
		gvKeyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0-8 and 10 are digits. The pre-increment writes into the next box, so
				// with currentIndex at 5 any further digit is ignored.
				if(position < 11 && position != 9){
					//点击0~9按钮
					if(currentIndex >= -1 && currentIndex < 5){
						//输入密码
						tvPasswdList[++currentIndex].setText(valueList.get(position).get("Number"));
					}
				}else{
					//点击退格键
					if(position == 11){
						// Equivalent to currentIndex >= 0. For example, with index 2, box 2 is
						// cleared and the index drops to 1.
						if(currentIndex - 1 >= -1){
							//删除前一个输入的密码
							tvPasswdList[currentIndex--].setText("");
						}
					}
				}
			}
		});
	}
	
	/**清除密码*/
	public void cleanpsw(){
		// Clearing box 5 fires the watcher with empty text, which has length 0, so nothing is
		// submitted.
		currentIndex = -1;	
		tvPasswdList[0].setText("");
		tvPasswdList[1].setText("");
		tvPasswdList[2].setText("");
		tvPasswdList[3].setText("");
		tvPasswdList[4].setText("");
		tvPasswdList[5].setText("");
	}
	
	/**当六位密码输入完成后操作*/
	private void setOnFinishInput(){
		tvPasswdList[5].addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Length 1 means a digit was just written into the last box. Clearing it (length
				// 0) does not submit.
				if(s.toString().length() == 1){
					//当六位密码输入完成后
					strPassword = "";
					for (int i = 0; i < 6; i++) {
						strPassword += tvPasswdList[i].getText().toString().trim();
					}
					// Only the length is logged, never the digits.
					CommonUtil.showLog("strPassword", "input finished, length " + strPassword.length());
					updatePhone();
				}
			}
		});
	}

	/**更换手机号: 成功后缓存的账号换成新号码, 两步都关闭*/
	private void updatePhone(){
		final UserLoginInfoCACHE userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
		// The current account is read from the login cache and sent with the new number, the check
		// code and the joined password.
		MyCallBack.updatePhone(userLoginInfoCACHE.getAccount(), phoneNum, sCheckCode, strPassword, new HttpRequestInterfaces() {
			@Override
			public void RequestScuess(Object object) {
				try {
					HashMap mHashMap = (HashMap) object;
					// An iRet of "0" means success. The cached account is switched to the new
					// number before both steps close.
					if("0".equals(mHashMap.get("iRet").toString())){
						userLoginInfoCACHE.setAccount(phoneNum);
						ActivityController.finishActivity(UpdatePhoneActivity.class);
						finish();
					}else{
						cleanpsw();
					}
					// The server's sMsg is shown whether or not the change succeeded.
					CommonUtil.showToast(mContext, mHashMap.get("sMsg").toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void RequestFail(String err) {
				cleanpsw();
				CommonUtil.showToast(mContext, err);
			}
		});
	}
	
	/**自定义键盘按键的ViewHolder*/
	public final class ViewHolder {
		public TextView btnKey;
		/**
		 * Binds the label view R.id.btn_keys from each keypad cell.
		 */
		public ViewHolder(View view) { btnKey = (TextView) view.findViewById(R.id.btn_keys);}
	}
}
