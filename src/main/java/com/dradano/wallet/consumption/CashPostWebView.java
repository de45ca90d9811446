/*
 * Shows a wallet payment page by POSTing the caller's parameters to one of two payment URLs,
 * chosen by the "wtype" extra, and then polls the order status once a second until the server
 * reports it paid. onResume clears ispay and schedules the single TimerTask. Each tick hops to the
 * main thread and calls getorderinfo, whose worker thread sends an encrypted order query and hands
 * the reply back to MyHandler as message 13. MyHandler decrypts the reply; on a paid status it
 * cancels the timer, opens the success screen with amount, coin and order extras, and finishes.
 * onStop sets ispay so ticks skip queries while the screen is hidden, and leaving through back
 * runs click().
 */
package com.dradano.wallet.consumption;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.wallet.Wallet_PayScuessActivity;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

public class CashPostWebView extends Activity implements View.OnClickListener {

	
	private ImageButton backIbtn;
	private WebView wV_post;//跳转的支持平台
	/**
	 * turl holds the last URL seen by shouldOverrideUrlLoading, and click() reads it to pick which
	 * payment screen to close; mtype and shopname are only forwarded to the success screen.
	 */
	private String turl,mtype,shopname;//跳转的地址
	private String type;//类型
	/**
	 * Becomes true once the timer has been scheduled, and start() checks it so the same TimerTask
	 * is not scheduled again; Timer rejects a second schedule of one task with
	 * IllegalStateException.
	 */
	private boolean run =false;
	private String OrderNO;//订单号
    /**
     * Once cancelled, on payment or in onDestroy, this Timer accepts no new tasks.
     */
    Timer timer = new Timer();
    /**
     * True while queries should be skipped: after a paid status and while the activity is stopped;
     * onResume sets it back to false.
     */
    private boolean ispay = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cash_postwebview);

		backIbtn = (ImageButton) findViewById(R.id.back_ibtn);
		backIbtn.setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.mTvTitleBar);
		tv.setText("天天兑钱包");
		
		wV_post = (WebView) findViewById(R.id.wV_post);
		webViewSetting();
		// A missing wtype extra leaves type null, and the equals call below then throws
		// NullPointerException; any value other than "o" or "z" leaves url null.
		type = getIntent().getStringExtra("wtype");
		String data = getIntent().getStringExtra("ldata");//参数
		OrderNO = getIntent().getStringExtra("OrderNO");
		shopname = getIntent().getStringExtra("shopname");
		String url = null;
		if(type.equals("o")){
			// For "o" the product type comes from the caller, while "z" fixes it to "m".
			mtype = getIntent().getStringExtra("mtype");
			url = "http://pay.wallet.example/ExternalCallsUI/pay/index.aspx?isClient=Hide";
			
		}else if(type.equals("z")){
			mtype = "m";
			url = "http://pay.wallet.example/ExternalCallsUI/otherpay/otherindex.aspx?isClient=Hide";
		}
		// ldata is turned into bytes and sent as the POST body rather than as query parameters.
		wV_post.postUrl(url, EncodingUtils.getBytes(data, "BASE64"));
		
		// Later navigations inside the page reach this client, which is how turl gets filled.
		wV_post.setWebViewClient(lifeCircleWebViewClient);

	}
	
	
	/**
	 * Created while the activity is being built on the main thread, so handleMessage runs there
	 * and may start activities and finish this one.
	 */
	private  Handler mHandlers = new MyHandler();  

	@SuppressLint("HandlerLeak") 
	private class MyHandler extends Handler {  
	    @Override  
	    public void handleMessage(Message msg) {
	    	
	    	switch (msg.what) {
	    	case 13:
	    		// msg.obj is the raw server reply from getorderinfo; an empty reply is ignored and
	    		// the next timer tick asks again.
	    		String result =msg.obj.toString();
	    		if(!result.equals("")){
	    			try{
	    			// Polling ends only when the decrypted map has iRet "0" and sStatus equal to
	    			// "已付款". A missing key or a failed decryption throws inside the try, the
	    			// exception is swallowed, and the timer keeps querying.
	    			HashMap hsm =TymLock.AESUnLockWithKey("AES_KEY_PLACEHOLDER", result,4);
	    			if(hsm.get("iRet").toString().equals("0")){
	    				if(hsm.get("sStatus").toString().equals("已付款")){
	    					// Setting ispay blocks ticks that are already queued, and timer.cancel
	    					// stops new ones, before the success screen opens.
	    					ispay=true;
	    					stop();
	    					timer.cancel();
	    					Intent intent = new Intent(getApplicationContext(),Wallet_PayScuessActivity.class);
	    					intent.putExtra("dMoney", hsm.get("dMoney").toString());
	    					intent.putExtra("dGiveShoppingCoin", hsm.get("dGiveShoppingCoin").toString());
	    					intent.putExtra("OrderNO", OrderNO);
	    					intent.putExtra("shopname", shopname);
	    					intent.putExtra("mtype", mtype);
	    					startActivity(intent);
	    					CashPostWebView.this.finish();
	    				}
	    			}
	    			}catch(Exception e){
	    				
	    			}
	    		}
	    		break;
	    	}
	    }  
	}
	
	private WebViewClient lifeCircleWebViewClient = new WebViewClient(){
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Records each navigation for click(). Returning false lets the WebView load the URL
			// itself, even the goback URL after finish() has been requested.
			turl = url;
			if (url.contains("http://app.mechat.com/goback.aspx")) {
				CashPostWebView.this.finish();
			}
			return false;
		}
	};
	private void getorderinfo(){
		// The HTTP call runs on a worker thread, and its result goes back through mHandlers
		// because views and activity starts belong on the main thread.
		new Thread(new Runnable() {
			public void run() {
				HashMap hsm = new HashMap();
				hsm.put("sOrderNo", OrderNO);
				// The order number is wrapped in a map and encrypted with the same key and mode
				// that MyHandler uses to decrypt the reply.
				String sCondiction = TymLock.AESLockWithKey("AES_KEY_PLACEHOLDER",hsm,4);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("sCondition", sCondiction));
				String url = "http://pay.wallet.example/GetDataInterface/Receivables/GetOrderInfo.aspx";
				String backmsg=(new TTDHttpRequestUtil()).Post_SubmitAdd(url,params);
				
				// Each unpaid tick starts one such thread, so a slow server can have several
				// requests in flight at once.
				Message message = mHandlers.obtainMessage();
				message.what = 13;
				message.obj = backmsg;
				mHandlers.sendMessage(message);
				
			}
		}).start();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isfinish = false;
		// Back is always consumed here, so it runs click() instead of stepping back through the
		// page history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕捉返回键
			click();
			isfinish = true;
			return isfinish;
		}
		isfinish = super.onKeyDown(keyCode, event);
		return isfinish;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back_ibtn:
			click();
			break;

		default:
			break;
		}
	}

	private void click() { 
		// turl stays null until the page navigates away from the posted URL; in that case only
		// this activity finishes.
		if (turl != null) {
			// The two receivables result pages close the receivables payment screen, and the two
			// consumption pages below close the business payment screen. Matching uses contains,
			// so query strings after the path still match.
			if (turl.contains("http://pay.wallet.example/MobileClient/NewReceivables/NewReceivables_CallBack.aspx")) {
				if (WalletZhiFuBaoActivity.zhiFuBaoActivity != null) {
					WalletZhiFuBaoActivity.zhiFuBaoActivity.finish();
				}
			}
			
			if (turl.contains("http://pay.wallet.example/MobileClient/NewReceivables/alipay_newReceivablesOkOrNo.aspx")) {
				if (WalletZhiFuBaoActivity.zhiFuBaoActivity != null) {
					WalletZhiFuBaoActivity.zhiFuBaoActivity.finish();
				}
			}
			if (turl.contains("http://pay.wallet.example/MobileClient/NewConsumption/NewConsumption_CallBack.aspx")) {
				if (BusinessZhiFuBaoActivity.businessZhiFuBaoActivity != null) {
					BusinessZhiFuBaoActivity.businessZhiFuBaoActivity.finish();
				}
			}
			if (turl.contains("pay.wallet.example/MobileClient/NewConsumption/NewAlipay_ConsumptionOkOrNoTwo.aspx")) {
				if (BusinessZhiFuBaoActivity.businessZhiFuBaoActivity != null) {
					BusinessZhiFuBaoActivity.businessZhiFuBaoActivity.finish();
				}
			}	
		}
		CashPostWebView.this.finish();
	}

	private void webViewSetting() {
		WebSettings wvSettings = wV_post.getSettings();
		wvSettings.setJavaScriptEnabled(true);
		wvSettings.setDefaultTextEncodingName("UTF-8");
		wvSettings.setUseWideViewPort(true);
		wvSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
		wvSettings.setSavePassword(false);
		wvSettings.setSaveFormData(false);
		wV_post.setHorizontalScrollBarEnabled(false);//水平不显示
		wV_post.setVerticalScrollBarEnabled(false); //垂直不显示 
		// File access is off while DOM storage, database and app cache stay on; LOAD_NO_CACHE
		// still makes each load come from the network.
		wvSettings.setAllowFileAccess(false);  
		wvSettings.setAppCacheEnabled(true);  
		wvSettings.setDomStorageEnabled(true);  
		wvSettings.setDatabaseEnabled(true);  
		wvSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存：
	}
	
	private Handler mHandler = new Handler() {
	};
	/**
	 * run() executes on the Timer's own thread, so it only posts to mHandler; the ispay check and
	 * getorderinfo then run on the main thread.
	 */
	TimerTask task = new TimerTask() {
		public void run() {
			mHandler.post(new Runnable() {
			public void run() {
				// 未付款时查询订单状态
				run =true;
				if(!ispay){
					getorderinfo();
				}
			}
			});
	    }
	};
	
	public boolean isRun() {
        return this.run;
	}
	 
	 public void setRun(boolean run) {
        this.run = run;
	}
	 
	/**
	 * Example: the first onResume schedules ticks at 1 s, 2 s, 3 s and so on; a later onResume
	 * finds run already true and relies on that same schedule still running.
	 */
	public void start(){
		if (!isRun()) {
            setRun(true);
            //固定延时1秒,周期1秒执行
            timer.schedule(task, 1000, 1000);
        }
	}
	 public void stop(){
		 setRun(true); 
	}
	 @Override
	 protected void onStop() {
	        super.onStop();
	        stop();
	        ispay =true;
	}
	@Override
	protected void onResume() {
		super.onResume();	
		ispay=false;
		start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops further ticks once the activity is gone.
		timer.cancel();
		super.onDestroy();
	}

}
