/*
 * Shows the fans of one platform account, whose name and id arrive as intent extras. onCreate must
 * run initUI before getPlatformFans, because the background thread reads sPlatformId, which initUI
 * sets. The thread posts the id to the server and hands the raw reply to MyHandler on the main
 * thread, which decrypts it and fills the grid through PlatformInfoAdapter. onDestroy drops queued
 * messages so a late reply does not touch the views after the activity is gone.
 */
package com.dradano;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dradano.adapter.PlatformInfoAdapter;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.LoadingDialog;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.wallet.consumption.SalesmanBusineseQrcodeActivity;
import com.tellefen.tools.TymLock;

import java.util.HashMap;

public class PlatformInfoActivity extends BaseActivity {
	private TextView pingtaihao, platform_name_tv, platforminfo_size_tv;
	private GridView platformInfoGv;
	private PlatformInfoAdapter platformInfoAdapter;
	private String sPlatformName = "", sPlatformId = "";

	private LoadingDialog loadingDialog;

	private Handler mHandler = new MyHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_platform_info);
		initUI();
		loadingDialog = new LoadingDialog(this, 3, "正在加载数据...");
		loadingDialog.show();
		getPlatformFans();
	}

	@Override
	protected void onDestroy() {
		// Removes any pending reply message so handleMessage cannot run against a destroyed
		// activity.
		mHandler.removeCallbacksAndMessages(null);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}

	private void getPlatformFans() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the main thread and always sends what 1 with the reply string, and an
				// empty string means the request failed.
				HashMap param = new HashMap();
				param.put("lPlatformId", sPlatformId);
				String strURL = "http://203.0.113.10:23241/?sBusiness=UserRegister&sMethod=PlatformFans";
				String strResult = TTDHttpRequestUtil.doHttpsPost(strURL, param);
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				msg.obj = strResult;
				mHandler.sendMessage(msg);
			}
		}) .start();
	}

	private void initUI() {
		((TextView) $(R.id.mTvTitleBar)).setText("平台号详细资料");
		platform_name_tv = (TextView) $(R.id.platform_name_tv);
		platforminfo_size_tv = (TextView) $(R.id.platforminfo_size_tv);
		platformInfoGv = (GridView) $(R.id.platforminfo_gv);
		pingtaihao = (TextView) $(R.id.pingtaihao);

		platformInfoAdapter = new PlatformInfoAdapter(this);

		sPlatformName = getIntent().getStringExtra("sPrimaryName");
		sPlatformId = getIntent().getStringExtra("sPrimaryKey");
		platform_name_tv.setText(sPlatformName + "的平台号");
		pingtaihao.setText(sPlatformId);


	}

	public void showerweimas(View v){
		Intent i = new Intent(this, SalesmanBusineseQrcodeActivity.class);
		// sPlatformId must hold a number here, as Integer.valueOf throws NumberFormatException for
		// any other text.
		i.putExtra("sPlatformId", Integer.valueOf(sPlatformId));
		i.putExtra("sPlatformName", sPlatformName);
		i.putExtra("stype", "tuiguangs");
		startActivity(i);
	}

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 1:
					if (loadingDialog != null)
						loadingDialog.dismiss();
					// An empty reply shows a failure toast, and otherwise the string is decrypted
					// into a map keyed by iRet, list and sMsg.
					String str = msg.obj.toString();
					if (str.equals("")) {
						CommonUtil.showToast(PlatformInfoActivity.this, "请求失败");
					} else {
						try {
							HashMap hsm1 = TymLock.AESUnLockWithKey("RESPONSE_AES_KEY", str, 0);
							// iRet 0 with a non-empty list shows the count followed by 人 and fills
							// the grid, an empty list shows a no-fans toast, and any other iRet
							// shows the server's sMsg.
							if (hsm1.get("iRet").toString().equals("0")) {
								JSONArray entity = (JSONArray) hsm1.get("list");
								if (entity.size() > 0) {

									platforminfo_size_tv.setText(entity.size() + "人");
									platformInfoAdapter.setAdd(entity);
									platformInfoGv.setAdapter(platformInfoAdapter);
									platformInfoAdapter.notifyDataSetChanged();
								} else {
									CommonUtil.showToast(PlatformInfoActivity.this, "无平台号粉丝");
								}
							} else {
								CommonUtil.showToast(PlatformInfoActivity.this, hsm1.get("sMsg").toString());
							}
						} catch (Exception e) {
							CommonUtil.showToast(PlatformInfoActivity.this, "请求失败");
						}
					}
					break;

				default:
					break;
			}

		}
	}

}
