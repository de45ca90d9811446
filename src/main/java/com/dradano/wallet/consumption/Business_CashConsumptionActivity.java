/*
 * Shows a payment QR code for one order and polls the server about once per second until the order
 * is reported paid or a 30-minute countdown runs out. onCreate reads the order data from the
 * launching intent, encrypts it into the QR content and draws the code. onResume starts a Timer
 * whose task posts each tick to the main thread, where ComputeTime advances the countdown and
 * getstate sends a status request on a worker thread. The reply returns through mHandlers, which
 * opens the success screen once. The ispay flag is shared by both paths: onStop sets it so ticks
 * stop polling and replies are dropped, and onResume clears it.
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDQrscanUtil;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Business_CashConsumptionActivity extends BaseActivity {
	private TextView tV_shopname;
	private TextView tV_money;
	private TextView tV_moneyno;

	private ImageView image_erweima;

	private String shopname;
	private String business_money;
	private String business_moneyno;

	private String bsAccount;
	private String sOrderID;

	private int iQR_Width;
	private int iQR_Height;

	/**
	 * Guards start so the single TimerTask is scheduled at most once, since scheduling the same
	 * TimerTask a second time throws IllegalStateException; the tick itself also sets it to true.
	 */
	private boolean run = false;
	Timer timer = new Timer();

	/**
	 * Seconds and minutes still left on the countdown, set by setTimes and lowered by ComputeTime
	 * on each tick.
	 */
	private long msecond;
	private long mmin;

	private TextView Vmin, Vseconds;
	/**
	 * Set when payment is confirmed or the screen stops; while true, ticks send no status request
	 * and status replies are ignored.
	 */
	private boolean ispay = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_cash_consumption_activity);

		shopname = getIntent().getStringExtra("shopname");
		business_money = getIntent().getStringExtra("business_money");
		business_moneyno = getIntent().getStringExtra("business_moneyno");
		sOrderID = getIntent().getStringExtra("sOrderID");
		bsAccount = getIntent().getStringExtra("bsAccount");

		Display display = getWindowManager().getDefaultDisplay();
		// The QR code is drawn square at half the display width, e.g. 540 by 540 pixels on a
		// 1080-pixel-wide screen.
		iQR_Width = display.getWidth() / 2;
		iQR_Height = iQR_Width;

		initUI();
		// setTimes must run before the first tick so the count starts from 30:00; with both fields
		// still zero, the first tick's borrow would clamp minutes to 0 and show 00:59.
		setTimes();
		Bitmap logoBm = BitmapFactory.decodeResource(
				super.getResources(), R.mipmap.ic_launcher);

		HashMap<String, String> hs = new HashMap<String, String>();
		// The payload joins the receiving account, the amount, a fixed literal field, the order ID
		// and the logged-in account with '||' separators, in that order.
		hs.put("content", bsAccount + "||" + business_money + "||AAAAAA||"
				+ sOrderID
				+ "||"+new UserLoginInfoCACHE(getApplicationContext()).getAccount());
		// The map is encrypted with TymLock and the literal 'mepay' is put in front of the
		// ciphertext; that whole string becomes the QR content, with the launcher icon passed to
		// createQRImage as the logo.
		String content = "mepay" + (TymLock.AESLockWithKey("<QR_AES_KEY>", hs, 4));
		image_erweima.setImageBitmap(TTDQrscanUtil.createQRImage(content,
				iQR_Width, iQR_Height, logoBm));
	}

	private void initUI() {
		((TextView) $(R.id.mTvTitleBar)).setText("收款");
		$(R.id.back_ibtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tV_shopname = (TextView) $(R.id.tV_shopname);
		tV_money = (TextView) $(R.id.tV_money);
		tV_moneyno = (TextView) $(R.id.tV_moneyno);

		image_erweima = (ImageView) $(R.id.image_erweima);

		Vmin = (TextView) $(R.id.tv_minutes);
		Vseconds = (TextView) $(R.id.tv_seconds);

		tV_money.setText(business_money);
		tV_shopname.setText(shopname);

	}

	private Handler mHandlers = new MyHandler();

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Reply posted by getstate. Only iRet "0" with status "已付款" ends the screen. Any other
			// reply or a decode failure leaves the countdown polling. Replies arriving once ispay is
			// set (paid already, or the screen hidden) are passed over.
			case 13:
				String result = msg.obj.toString();
				if (!ispay && !TextUtils.isEmpty(result)) {
					try {
						HashMap hsm = TymLock.AESUnLockWithKey(
								"<SERVER_AES_KEY>", result, 4);
						if (hsm.get("iRet").toString().equals("0")) {
							if (hsm.get("sStatus").toString().equals("已付款")) {
								// Set before leaving so later ticks stop polling and later replies
								// open no second success screen.
								ispay = true;
								Bundle bundle = new Bundle();
								bundle.putString("business_money",
										business_money);
								readyGo(Business_ConsumptionScuessActivity.class,
										bundle);
								finish();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}

	/**
	 * Runs one status query on a worker thread, since Android does not allow network calls on the
	 * main thread, and hands the raw reply to mHandlers as message 13. It is called from every
	 * polling tick, so a slow server can have several queries in flight at once.
	 */
	private void getstate() {
		new Thread(new Runnable() {
			public void run() {
				HashMap hashMap = new HashMap();
				hashMap.put("sOrderNo", sOrderID);

				String sCondiction = TymLock.AESLockWithKey("<SERVER_AES_KEY>",
						hashMap, 4);
				List<NameValuePair> params = new ArrayList<NameValuePair>();

				params.add(new BasicNameValuePair("sCondition", sCondiction));
				String url = "https://pay.example/GetDataInterface/Receivables/CheckOrderStatus.aspx";
				String result = new TTDHttpRequestUtil().Post_SubmitAdd(url,
						params);
				Message message = mHandlers.obtainMessage();
				message.what = 13;
				message.obj = result;
				mHandlers.sendMessage(message);
			}
		}).start();
	}

	public boolean isRun() {
		return run;
	}

	public void setRun(boolean run) {
		this.run = run;
	}

	/**
	 * Schedules the task with a one-second delay and a one-second period; the run guard keeps
	 * onResume from scheduling the same task a second time.
	 */
	public void start() {
		if (!isRun()) {
			this.setRun(true);
			this.timer.schedule(task, 1000, 1000);
		}
	}

	public void stop() {
		this.setRun(true);
	}

	// Countdown of 30 minutes for the payment code
	@SuppressLint("SimpleDateFormat")
	public void setTimes() {
		try {
			Date d1 = new Date(System.currentTimeMillis());
			Date d2 = new Date(d1.getTime() + 1000 * 60 * 30);
			long diff = d2.getTime() - d1.getTime();
			// The span is always 30 minutes, so diff is 1,800,000 ms: 1,800,000 / 1000 % 60 gives
			// msecond 0 and 1,800,000 / 60,000 % 60 gives mmin 30. The % 60 on minutes means a
			// span of an hour or more would wrap.
			msecond = diff / 1000 % 60;
			mmin = (diff / (60 * 1000)) % 60;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lowers the countdown by one second, borrowing a minute when seconds fall below zero: 30:00
	 * becomes 29:59 and 01:00 becomes 00:59. Minutes are clamped at zero, so neither field stays
	 * negative.
	 */
	private void ComputeTime() {
		msecond--;
		if (msecond < 0) {
			mmin--;
			msecond = 59;
			if (mmin < 0) {
				mmin = 0;
			}
		}
	}

	/**
	 * Empty handler created with the activity on the main thread, so runnables the timer thread
	 * posts to it run on the main thread, where views may be updated.
	 */
	Handler mHandler = new Handler() {
	};

	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					run = true;
					ComputeTime();
					// Both fields are zero-padded to two digits, e.g. 5 seconds shows as 05.
					Vseconds.setText(msecond < 10 ? "0" + msecond : "" + msecond);
					Vmin.setText(mmin < 10 ? "0" + mmin : "" + mmin);
					// Reaching exactly 00:00 ends the screen: the Timer is cancelled and the
					// activity finishes with no payment result. Every other tick polls unless
					// ispay is set.
					if (mmin == 0 && msecond == 0) {
						stop();
						timer.cancel();
						finish();
					} else {
						if (!ispay) {
							getstate();
						}
					}
				}
			});
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		stop();
		// Polling stops while the screen is not visible and replies arriving meanwhile are
		// dropped; the countdown keeps ticking because the Timer is not cancelled here.
		ispay = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the flag set by onStop so polling resumes; start schedules the task only if it
		// has not run yet.
		ispay = false;
		start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the Timer so no further ticks are scheduled once the activity is gone.
		timer.cancel();
	}
}
