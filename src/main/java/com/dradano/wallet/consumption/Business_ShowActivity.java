/*
 * Shows the logged-in merchant's screen: the shop name and platform number from the bs* preference
 * keys written at login, a QR image built from the platform number and the user account, and a
 * list of received payments. getpays and mtqyanzheng each post an encoded request from a
 * background thread and report to MyHandler on the main thread as message 1 or 2. Message 1 fills
 * the list and records the merchant phone, and message 2 shows the server text. A Timer started in
 * onResume calls getpays every 5 seconds while isstop is false; onStop sets isstop and onDestroy
 * cancels the timer. Taps open the record, pay and print screens, or clear the stored merchant and
 * return to Business_LoginActivity.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.Business_ShowListAdapter;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDQrscanUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("HandlerLeak")
public class Business_ShowActivity extends BaseActivity implements View.OnClickListener {
	private TextView tV_QrCodeID;
	private RelativeLayout rl_shoukuan;
	private RelativeLayout rl_shangjia;
	private RelativeLayout rl_huanhao;
	private ImageView imageErweimaIv;
	private Button bt_dayin;
	private int iQR_Height;
	private int iQR_Width;
	private String bsAccount;
	private String bsQrCodeID;
	private String bsShopName;
	private String bsMerchantPhone;
	private String bsShopPhone;
	/**
	 * Guards start so the TimerTask is scheduled at most once; java.util.Timer throws
	 * IllegalStateException if the same task is scheduled again.
	 */
	private boolean run = false;
	/**
	 * Pauses polling without cancelling the timer: onStop sets it, onResume clears it, and the
	 * timer task checks it before each refresh.
	 */
	private boolean isstop = false;
	private Timer timer = null;
	private Handler mHandler = new MyHandler();
	/**
	 * Main-thread handler; the timer task posts through it so the isstop check and the getpays
	 * call run on the main thread rather than on the Timer thread.
	 */
	private Handler mHandlers = new Handler();
	private Business_ShowListAdapter listAdapter;
	private ListView lV_fukuang;
	private JSONArray jsonarray;
	private TextView mTvTitleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_show_activity);
		if (timer == null) {
			timer = new Timer();
		}
		initUI();
		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
		// The QR image is a square half the screen width; for example, a 1080 px wide display
		// gives 540 x 540.
		iQR_Width = display.getWidth() / 2;
		iQR_Height = iQR_Width;
		listAdapter = new Business_ShowListAdapter(getApplicationContext());
		TTDSharedPreferencesUtil util = new TTDSharedPreferencesUtil(
				getApplicationContext());
		bsAccount = util.getSharedUserDate("bsAccount");
		bsQrCodeID = util.getSharedUserDate("bsQrCodeID");
		bsShopName = util.getSharedUserDate("bsShopName");
		bsShopPhone = util.getSharedUserDate("bsShopPhone");
		// getpays runs asynchronously and its worker reads bsQrCodeID, so the preferences must be
		// loaded first, as the lines above do. MyHandler handles the reply after onCreate returns.
		getpays();
		tV_QrCodeID.setText("平台号：" + bsQrCodeID);
		mTvTitleBar.setText(bsShopName);
		String acounts = new UserLoginInfoCACHE(getApplicationContext())
				.getAccount();
		// 二维码内容：{平台号|账号}
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("{");
		sBuilder.append(bsQrCodeID);
		sBuilder.append("|");
		sBuilder.append(acounts);
		sBuilder.append("}");
		// For platform number P and account A the payload is "{P|A}". It is encoded with TymLock,
		// prefixed with "money", and drawn as a QR code with the launcher icon as the logo.
		String money = sBuilder.toString();
		String s = "money"
				+ TymLock.AESLockWithKey("<QR_KEY>", money, 4);
		Bitmap logoBm = BitmapFactory.decodeResource(super.getResources(),
				R.mipmap.ic_launcher);
		imageErweimaIv.setImageBitmap(TTDQrscanUtil.createQRImage(s, iQR_Width, iQR_Height, logoBm));
	}
	/**
	 * Parses the record array from JSON. An empty array leaves the list as it was, and a parse
	 * failure is only logged. The adapter is set again after each non-empty refresh.
	 */
	private void setadapter(String str) {
		try {
			jsonarray = new JSONArray(str);
			if (jsonarray.length() > 0) {
				listAdapter.Add(jsonarray);
				lV_fukuang.setAdapter(listAdapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}/** 使用自定义dialog */
	/**
	 * s, s1 and s2 are the platform number, shop name and shop phone. Both buttons open
	 * ShowDaYinActivity with the platform number. The download-code button sends an empty shop
	 * name and no phone, and the payment-code button sends the real name and phone.
	 */
	private void showdialog(final String s,final String s1,final String s2) {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.show_dialog, null);
		TextView dialog_text = (TextView) layout.findViewById(R.id.dialog_text);
		dialog_text.setText("选择打印");
		final Dialog dialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
		dialog.show();
		dialog.getWindow().setContentView(layout);
		dialog.setCancelable(true); // 可否用返回键消除
		@SuppressWarnings("deprecation")
		int mWidth = getWindowManager().getDefaultDisplay().getWidth();
		// 从新设置LayoutParams参数
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Two widths are applied: params.width is five sixths of the screen and setLayout asks for
		// two thirds, for example 900 and 720 on a 1080 px screen.
		params.width = mWidth - mWidth / 6;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		dialog.getWindow().setLayout(mWidth - mWidth / 3,WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setAttributes(params);
		// 设置按钮
		TextView btnCancel = (TextView) layout.findViewById(R.id.tV_cancle);
		btnCancel.setText("打印下载码");
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				Bundle bundle= new Bundle();
				bundle.putString("sQrCodeID",s);
				bundle.putString("sShopName","");
				readyGo(ShowDaYinActivity.class,bundle);
			}
		});
		TextView btnOK = (TextView) layout.findViewById(R.id.tV_delete);
		btnOK.setText("打印收款码");
		btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				Bundle bundle= new Bundle();
				bundle.putString("sQrCodeID",s);
				bundle.putString("sShopName",s1);
				bundle.putString("sShopPhone",s2);
				readyGo(ShowDaYinActivity.class,bundle);
			}
		});
	}
	/**
	 * 获取收款记录
	 */
	private void getpays() {
		new Thread(new Runnable() {
			public void run() {
				HashMap<String, String> map = new HashMap<String, String>();
				// The request carries the logged-in user's account and the merchant platform
				// number, both read when the thread runs.
				String sMobile = new UserLoginInfoCACHE(getApplicationContext()).getAccount();
				map.put("sMobile", sMobile);
				map.put("sQrCodeID", bsQrCodeID);
				String sCondiction = TymLock.AESLockWithKey("REPLACE_WITH_KEY", map, 4);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("sCondition",sCondiction));
				String url = "https://pay.example/GetDataInterface/Receivables/GetReceivablesRecord.aspx";
				String returnValue = new TTDHttpRequestUtil().Post_SubmitAdd(url,nameValuePairs);
				Message msg = mHandler.obtainMessage();
				// Message 1 is the record reply. mtqyanzheng uses 2, so MyHandler tells the two
				// requests apart by what.
				msg.what = 1;
				msg.obj = returnValue;
				mHandler.sendMessage(msg);
			}
		}).start();
	}
	private void initUI() {
		bt_dayin = (Button) $(R.id.saveBtn);
		bt_dayin.setText("打印");
		bt_dayin.setVisibility(View.VISIBLE);
		mTvTitleBar = (TextView) $(R.id.mTvTitleBar);
		lV_fukuang = (ListView) $(R.id.lV_fukuang);
		// 去除ListView边框
		lV_fukuang.setDivider(null);
		rl_huanhao = (RelativeLayout) $(R.id.rl_huanhao);
		rl_shoukuan = (RelativeLayout) $(R.id.rl_shoukuan);
		rl_shangjia = (RelativeLayout) $(R.id.rl_shangjia);
		tV_QrCodeID = (TextView) $(R.id.tV_QrCodeID);
		imageErweimaIv = (ImageView) $(R.id.image_erweima);
		rl_huanhao.setOnClickListener(this);
		rl_shoukuan.setOnClickListener(this);
		rl_shangjia.setOnClickListener(this);
		bt_dayin.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		isstop = false;
		start();
	}
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.rl_shangjia:
			// bsMerchantPhone is set only after a record reply with iRet "0" has arrived, so a tap
			// before the first refresh shows a retry toast.
			if (bsShopName != null && bsQrCodeID != null && bsMerchantPhone != null) {
				bundle.putString("shopname", bsShopName);
				bundle.putString("bsAccount", bsAccount);
				bundle.putString("bsQrCodeID", bsQrCodeID);
				bundle.putString("bsMerchantPhone", bsMerchantPhone);
				readyGo(PayBusinessMoneyActivity.class, bundle);
			} else {
				CommonUtil.showToast(this,"稍后重试");
			}
			break;
		case R.id.rl_shoukuan:
			bundle.putString("sQrcodeID", bsQrCodeID);
			readyGo(Business_CollectionRecordActivity.class, bundle);
			break;
		case R.id.rl_huanhao:
			// Clears the four bs* keys to empty strings, then finishes so this screen is not left
			// under the login screen.
			TTDSharedPreferencesUtil util = new TTDSharedPreferencesUtil(this);
			util.setSharedUserDate("", "bsAccount");
			util.setSharedUserDate("", "bsQrCodeID");
			util.setSharedUserDate("", "bsShopName");
			util.setSharedUserDate("", "bsShopPhone");
			readyGo(Business_LoginActivity.class);
			finish();
			break;
		case R.id.saveBtn:
			showdialog(bsQrCodeID,bsShopName,bsShopPhone);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only requestCode 2 with RESULT_OK is handled; its privilege_ID extra is sent for
		// checking by mtqyanzheng.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				if (data != null) {
					String huodong = data.getExtras().getString("privilege_ID");
					mtqyanzheng(huodong);
				}
				break;
			default:
				break;}}
	}
	/**
	 * 验证美淘券
	 */
	private void mtqyanzheng(final String sId) {
		new Thread(new Runnable() {
			public void run() {
				HashMap<String, String> map = new HashMap<String, String>();
				String sMobile = new UserLoginInfoCACHE(getApplicationContext()).getAccount();
				map.put("sMobile", sMobile);
				map.put("sQrCodeID", bsQrCodeID);
				map.put("iMeTaoVoucher", sId);
				String sCondiction = TymLock.AESLockWithKey("REPLACE_WITH_KEY", map, 4);
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("sCondition",sCondiction));
				String url = "http://main.example/GetDataInterface/MeTaoVoucher/CheckedMeTaoVoucher.aspx";
				String returnValue = new TTDHttpRequestUtil().Post_SubmitAdd(url,nameValuePairs);
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				msg.obj = returnValue;
				mHandler.sendMessage(msg);
			}
		}).start();
	}
	public boolean isRun() {
		return run;
	}
	public void setRun(boolean run) {
		this.run = run;
	}
	/** 开启定时器 **/
	public void start() {
		if (!isRun()) {
			setRun(true);
			// The first run comes after 1 s and then repeats every 5 s.
			timer.schedule(task, 1000, 5000);
		}
	}
	public void stop() {
		setRun(true);
	}
	@Override
	protected void onStop() {
		super.onStop();
		stop();
		isstop = true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer ends the repeating task and its thread once the activity is
		// destroyed.
		timer.cancel();
	}
	TimerTask task = new TimerTask() {
		@Override
		public void run() { 
			mHandlers.post(new Runnable() {
				public void run() {
					setRun(true);
					// While the screen is stopped, ticks still arrive but no request is sent.
					if (isstop != true) {
						getpays();
					}
				}
			});
		}
	};
	private class MyHandler extends Handler {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String listinfo = msg.obj.toString();
				if (TextUtils.isEmpty(listinfo)) {
					CommonUtil.showToast(Business_ShowActivity.this,"请求失败");
					break;
				}
				try {
					HashMap fanduis = TymLock.AESUnLockWithKey("REPLACE_WITH_KEY",listinfo, 4);
					String zhuangtai = fanduis.get("iRet").toString();
					// On iRet "0" the merchant phone and the record list are taken from the reply.
					// A missing key throws inside the try and shows the failure toast.
					if (zhuangtai.equals("0")) {
						bsMerchantPhone = fanduis.get("sMerchantPhone").toString();
						String channelResult = fanduis.get("listReceivablesRecordArray").toString();
						setadapter(channelResult);
						break;
					} else {
						CommonUtil.showToast(Business_ShowActivity.this,fanduis.get("err").toString());
					}
				} catch (Exception e) {
					CommonUtil.showToast(Business_ShowActivity.this,"请求失败");
				}
				break;
			case 2:
				String zong = msg.obj.toString();
				if (TextUtils.isEmpty(zong)) {
					CommonUtil.showToast(Business_ShowActivity.this,"请求失败");
					break;
				}
				try {
					HashMap fanduis = TymLock.AESUnLockWithKey("REPLACE_WITH_KEY",zong, 4);
					// The voucher reply's err text is shown whatever its iRet value is.
					CommonUtil.showToast(Business_ShowActivity.this,fanduis.get("err").toString());
				} catch (Exception e) {
					CommonUtil.showToast(Business_ShowActivity.this,"请求失败");
				}
				break;
			default:
				break;
			}}};
}
