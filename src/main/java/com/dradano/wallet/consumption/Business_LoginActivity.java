/*
 * Logs a merchant in by platform number. onClick checks the entered number, shows a loading dialog
 * and calls login. login posts the number from a background thread and hands the raw reply to
 * MyHandler on the main thread as message 2. MyHandler closes the dialog and decodes the reply
 * with TymLock. When iRet is "0" it passes the decoded map to dosomething, which stores the
 * account, platform number, shop name and shop phone under the bs* preference keys and replaces
 * this screen with Business_ShowActivity; any other result shows a toast.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**平台登陆*/
public class Business_LoginActivity extends BaseActivity implements View.OnClickListener{

	private EditText eT_zongdian;
	private Button rl_login;
	private LoadingDialog loadingDialog = null;
	/**
	 * Created on the thread that builds the activity, so handleMessage runs there and may touch
	 * views; the worker thread in login only sends messages to it.
	 */
	private Handler mHandler = new MyHandler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_login_activity);
		initUI();
	}
	/**
	 * Expects the decoded login reply. A missing key makes get return null and toString throw,
	 * which is caught by the try in MyHandler. Business_ShowActivity reads these same four
	 * preference keys, so the names must match.
	 */
	private void  dosomething(HashMap params){
		String sAccount=params.get("sAccount").toString();
		String sQrCodeID=params.get("sQrCodeID").toString();
		String sShopName=params.get("sShopName").toString();
		String sShopPhone=params.get("sShopPhone").toString();
		TTDSharedPreferencesUtil  util=new TTDSharedPreferencesUtil(getApplicationContext());
		util.setSharedUserDate(sAccount,"bsAccount");
		util.setSharedUserDate(sQrCodeID,"bsQrCodeID");
		util.setSharedUserDate(sShopName,"bsShopName");
		util.setSharedUserDate(sShopPhone,"bsShopPhone");
		readyGo(Business_ShowActivity.class);
		// finish removes the login screen from the back stack, so pressing back on the shop screen
		// does not return here.
		finish();
	}

	private void initUI()
	{
		((TextView)$(R.id.mTvTitleBar)).setText("商家登录");
		rl_login = (Button) $(R.id.rl_login);
		eT_zongdian = (EditText) $(R.id.eT_zongdian);
		rl_login.setOnClickListener(this);
	}
	/** http提交 **/
	private void login(final String zongdian) {
		// Network I/O runs off the main thread, and the result comes back only through mHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("sQrCodeID", zongdian);
				// The platform number is put in a map and encoded by TymLock before being sent as
				// the single sCondition form field; MyHandler decodes the reply with the same key
				// and mode 4.
				String sCondiction = TymLock.AESLockWithKey("REPLACE_WITH_KEY", map, 4);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("sCondition",sCondiction));
				String url = "https://pay.example/GetDataInterface/Receivables/LoginByQrCodeID.aspx";
				String returnValue = new TTDHttpRequestUtil().Post_SubmitAdd(url,nameValuePairs);
				Message msg = mHandler.obtainMessage();
				// 2 is the only what value MyHandler acts on.
				msg.what = 2;
				msg.obj = returnValue;
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_login:
			String zongdian = eT_zongdian.getText().toString();
			if (TextUtils.isEmpty(zongdian)) {
				CommonUtil.showToast(this,"平台号不能为空");
				return;
			}
			// The dialog is built once and reused for later taps.
			if(loadingDialog == null){
				loadingDialog = new LoadingDialog(Business_LoginActivity.this, 3,"登录中，请稍后...");
			}
			loadingDialog.show();
			login(zongdian);
			break;
		default:
			break;
		}
	}
	/**关闭dialog*/
	private void dismissdialog(){
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}	
	}
	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				dismissdialog();
				// dismissdialog has already run, so the dialog closes on every outcome, and an
				// empty reply is reported as a failed request.
				String fandui = msg.obj.toString();
				if (TextUtils.isEmpty(fandui)) {
					CommonUtil.showToast(Business_LoginActivity.this,"请求失败");
					break;
				}
				try {
					HashMap fanduis = TymLock.AESUnLockWithKey("REPLACE_WITH_KEY",fandui, 4);
					String zhuangtai = fanduis.get("iRet").toString();
					// iRet "0" means success; any other value shows the server's err text.
					if (zhuangtai.equals("0")) {
						dosomething(fanduis);
					} else {
						CommonUtil.showToast(Business_LoginActivity.this,fanduis.get("err").toString());
					}
				} catch (Exception e) {
					CommonUtil.showToast(Business_LoginActivity.this,"请求失败");
				}
				break;
			default:
				break;
			}}};
}
