/*
 * Hosts the bottom-tab screen that swaps the shared PayFragment and WalletFragment instances in
 * one container. onCreate registers a permission-guarded receiver for navigation broadcasts, shows
 * the pay tab, and checks for an app update. On every resume with a logged-in user, background
 * threads query the last login time and, depending on the cached 个代 flag, the agent status or the
 * agent order. Each thread posts a raw result to MyHandler, with what=1 for the agent check, 2 for
 * the login time and 3 for the order. MyHandler decrypts the result on the main thread and updates
 * the cached flag or clears the login. The wallet tab requires a login and opens the gesture
 * unlock screen when a gesture password is stored.
 */
package com.dradano.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.UpdateVersionActivity;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.network.CustomerJsonObjectRequest;
import com.dradano.network.Ly_CallBackListener;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDHttpRequestUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.LoginActivity;
import com.dradano.widget.PopupWindowMenu;
import com.dradano.widget.gesturepassward.UnlockGesturePasswordActivity;
import com.tellefen.tools.TymLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Description : 大众版 钱包模块
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener{
	/* 再连续点击退出程序 */
	private static Boolean isExit = false;
	/**
	 * Set in onCreate. onDestroy clears it only while it still points to the instance being
	 * destroyed, so an older instance cannot clear a newer one.
	 */
	public static WalletActivity walletactivity = null;
	private Handler mHandler = new MyHandler();
	/* 用户保存的登录信息 */
	private UserLoginInfoCACHE userLoginInfoCACHE;
	/**
	 * Fragment last shown by switchContent. It starts null because showDefaultFragment adds the
	 * pay fragment without setting it.
	 */
	private Fragment mfragment;
	/* 设置下方的两个点播放页面和钱包页面按钮背景 */
	private ImageView mPlayIcon, mWalletIcon;
	/* 设置底部显示文本textView*/
	private TextView mPlayTxt, mWalletTxt;
	private FragmentManager mFragmentManager = getSupportFragmentManager();
	/* 引入两个Fragment页面 */
	private PayFragment mPlayPageFragment = PayFragment.getInstance();
	/**
	 * Both are shared instances from getInstance, so switching tabs hides and shows the same
	 * fragment objects rather than creating new ones.
	 */
	private WalletFragment mWalletFragment = WalletFragment.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		walletactivity=this;
		userLoginInfoCACHE = new UserLoginInfoCACHE(WalletActivity.this);
		/* 注册跳转广播 */
		registerReceiver(todoRecevier, new IntentFilter("TO_DOSOMETHING"), TTDBroadcastAction.PERMISSION, null);
		initUI();
		showDefaultFragment();
		doViosion(); 			//检测升级
	}
	/**
	 * 判断是否个代操作
	 */
	private void getisqudai() {
		// "" means the status is unknown, so the server is asked whether the user is an agent. "0"
		// means not activated, so the order is re-created to re-check activation. "1" and "2"
		// trigger no request.
		String qudai = userLoginInfoCACHE.getqudai();
		if (qudai.equals("")) {
			isgedai();
		} else if (qudai.equals("0")) {
			createorder();
		}
	}
	/**
	 * 是否是个代
	 */
	private void isgedai() {
		Thread thread = new Thread(new Runnable(){
			
			@Override
			public void run() {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("lUserId",userLoginInfoCACHE.getUserId());
				// The agent services use key mode 4, while the requests to the numeric host use
				// mode 0; MyHandler decrypts each case with the matching mode.
				String sCondiction = TymLock.AESLockWithKey("<AGENT_AES_KEY>", hashMap, 4);
				List<NameValuePair> params=new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("sCondition",sCondiction ));
				String url = "http://agent.example/GetDataInterface/IsZoneAgent.aspx";
				TTDHttpRequestUtil httpUtil = new TTDHttpRequestUtil();
				// The raw result goes to the main thread as what=1, where an empty string is
				// skipped.
				String result = httpUtil.Post_SubmitAdd(url,params);//请求一次
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		});
		thread.start();
	}

	/**
	 * 初始化操做
	 */
	private void initUI(){
		mPlayIcon = (ImageView) $(R.id.mPlayIcon);
		mWalletIcon = (ImageView) $(R.id.mWalletIcon);
		mPlayTxt = (TextView) $(R.id.mPlayTxt);
		mWalletTxt = (TextView) $(R.id.mWalletTxt);
		$(R.id.mIvCrossView).setOnClickListener(this);
	}
	/**
	 * 重写返回键方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(KeyEvent.KEYCODE_BACK == event.getKeyCode()){
			// The back key drives the two-press exit; this method returns false for every key.
			exitBy2Click();
		}
		return false;
	}
	
	/**
	 * 再次提示是否退出程序
	 */
	private void exitBy2Click() {
		// The first press sets the flag and schedules its reset after 2000 ms, and a second press
		// before the reset finishes and ends the process. For example, presses at 0 s and 1.5 s
		// exit, while presses at 0 s and 2.5 s each show the toast.
		if (!isExit) {
			isExit = true;
			Toast.makeText(WalletActivity.this, "再次点击返回将退出程序", Toast.LENGTH_SHORT).show();
			// 利用Timer延迟重置退出状态
			Timer tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					// Runs on the Timer thread; the timer is cancelled once it has reset the flag.
					isExit = false; // 取消退出
					tExit.cancel();
				}
			}, 2000); // 2秒后重置退出状态
		} else {
			finish();
			System.exit(0);
		}
	}
	
	/**
	 * 默认fragment
	 */
	public void showDefaultFragment() {
		setPlayPageBg();
		switchFragment(R.id.fragment_container_MainActivity, mPlayPageFragment,"PayFragment");
	}
	
	public void rl_xiaofei(View v){
		setPlayPageBg();
		// Highlights the pay tab and hides the wallet fragment in favour of the pay fragment.
		switchContent(mWalletFragment , mPlayPageFragment);
	}
	
	/**
	 * 钱包按钮
	 */
	public void rl_wallet(View v){
		boolean isLogin = userLoginInfoCACHE.getIsLogin();
		// When the user is not logged in, the login screen opens with request code 122, and
		// onActivityResult finishes the wallet switch on return.
		if(isLogin){
			String sGesturePwd = new TTDSharedPreferencesUtil(getApplicationContext()).getGesturePassword();
			if(!"".equals(sGesturePwd)){
				// The unlock screen is started, and the wallet is still switched in behind it.
				readyGo(UnlockGesturePasswordActivity.class);
				setWalletBg();
				// Broadcasts TO_UPDATE so that listeners refresh the balance before the wallet
				// fragment is shown.
				toupdate();
				switchContent(mPlayPageFragment ,mWalletFragment);
			}else{
				setWalletBg();
				toupdate();
				switchContent(mPlayPageFragment ,mWalletFragment);
			}
		}else{
			readyGoForResult(LoginActivity.class, 122);
		}
	}
	
	/**
	 * onActivityResult 回掉事件
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//登录跳回
		if(requestCode == 122 && data != null){
			String sGesturePwd = new TTDSharedPreferencesUtil(getApplicationContext()).getGesturePassword();
			if(!"".equals(sGesturePwd)){
				readyGo(UnlockGesturePasswordActivity.class);
				setWalletBg();
				toupdate();
				switchContent(mPlayPageFragment ,mWalletFragment);
			}else{
				setWalletBg();
				toupdate();
				switchContent(mPlayPageFragment ,mWalletFragment);
			}
		}
		//个代登录跳回
		else if(requestCode == 166 && data != null){
			readyGo(EveryDayMyIndexActivity.class); 
			finish();
		}
	}
	
	/**
	 * 设置fragment
	 */
	private void switchFragment(int id , Fragment fragment,String tag) {
		// Adds without hiding anything; this is used only for the first pay fragment.
		mFragmentManager.beginTransaction().add(id, fragment, tag).commit();
	}
	
	/**
	 * 切换Fragment：隐藏当前的，已添加的直接显示，未添加的先添加
	 */
	public void switchContent(Fragment from, Fragment to) {
		// Does nothing when the target is already current. Otherwise it hides the source and
		// either adds the target on first use or shows it when already added.
		if (mfragment != to) {
			mfragment = to;
			FragmentTransaction transaction = mFragmentManager.beginTransaction();
			//先判断是否被add  
			if (!to.isAdded()) { 
				transaction.hide(from).add(R.id.fragment_container_MainActivity, to).commit(); 
			} else {
				transaction.hide(from).show(to).commit();
			}
		}
	}
	/**
	 * 点击钱包，刷新余额
	 */
	private void toupdate() {
		Intent intent = new Intent();		
		intent.setAction("TO_UPDATE");
		sendBroadcast(intent);
		
	}
	/**
	 * 设置背景颜色
	 */
   private void setPlayPageBg(){
	   mPlayIcon.setImageResource(R.mipmap.xf_xiaofei_icon_sel);
	   mPlayTxt.setTextColor(getResources().getColor(R.color.yellow));
	   mWalletIcon.setImageResource(R.mipmap.xf_qianbao_icon_nor);
	   mWalletTxt.setTextColor(getResources().getColor(R.color.cADA89F));
   }
	/**
	 * 钱包按钮选中，更改按钮的颜色
	 */
	private void setWalletBg(){
		mPlayIcon.setImageResource(R.mipmap.xiaofei_icon_nor);
		mPlayTxt.setTextColor(getResources().getColor(R.color.cADA89F));
		mWalletIcon.setImageResource(R.mipmap.qianbao_icon_sel);
		mWalletTxt.setTextColor(getResources().getColor(R.color.yellow));
	}

	@Override
	public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvCrossView:
               // Opens the popup menu anchored to the tapped view, with the type string "wall".
               new PopupWindowMenu(this,view,"wall");
               break;
        }
	}

	/**
	 * 检测是否能够升级
	 */
	private void doViosion(){
		if (CommonUtil.isNetworkAvailable(WalletActivity.this)) {
			CustomerJsonObjectRequest customerJsonObjectRequest = new CustomerJsonObjectRequest(WalletActivity.this);
			customerJsonObjectRequest.get(Constant.versionUrl,new Ly_CallBackListener<JSONObject>(){
				@Override
				public void onSuccessResponse(JSONObject response) {
					try {
						// Both keys must be present; any exception here is swallowed and no update
						// screen opens.
						String serverqVersion = response.getString("android");   //安卓最新有更新版本
						String serverfVersion = response.getString("NPAndroid");//安卓大众版最新有更新版本
						int newfversion = CommonUtil.compareVersion(serverfVersion, "1.6");  //最新大众强制升级版本
						int newqversion = CommonUtil.compareVersion(serverqVersion, "1.6"); //最新个代钱包升级版本
						// Each server version is compared with "1.6". A positive result for the
						// "android" field opens the update screen with ret 3, which takes
						// precedence over the "NPAndroid" field's ret 2.
						if(newqversion > 0){
							Intent intent2 = new Intent(getApplicationContext(),UpdateVersionActivity.class);
							intent2.putExtra("ret", 3);
							startActivity(intent2);
						}else if(newfversion > 0){
							Intent intent2 = new Intent(getApplicationContext(),UpdateVersionActivity.class);
							intent2.putExtra("ret",2);
							startActivity(intent2);
						}
					} catch (Exception e) {
					}
				}
				@Override
				public void onErrorResponse(VolleyError error) {
					
				}
			});
		}
	}
	/**
	 * 已登录时检查异地登录和个代状态
	 */
	@Override
	protected void onResume() {
	
		super.onResume();
		String userid = userLoginInfoCACHE.getUserId();
		// An empty user id means no login, so neither check runs; otherwise both repeat on every
		// resume.
		if(!userid.equals("")){
			getlogintime(userid);
			getisqudai(); //查询用户是否被管理促统计   或者执行判断激活状态操做 
		}
	}
	/**
	 * 监听跳转广播
	 */
	private BroadcastReceiver todoRecevier = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String type = intent.getStringExtra("type");
			// "mall" always opens the mall screen and closes this one. "my" does so only when
			// logged in, and otherwise asks for a login under code 166.
			if (type.equals("mall")) {
				readyGo(EveryDayMainIndexActivity.class);
				finish();
		} else if (type.equals("my")) {
			boolean isLogin = userLoginInfoCACHE.getIsLogin();
			if (isLogin) {
				readyGo(EveryDayMyIndexActivity.class);
				finish();
			} else {
				readyGoForResult(LoginActivity.class, 166);
			}
		}
		}
	};
	 
	/**
	 * 是否在异地登录 唯一登录
	 */
	private void getlogintime(final String userid) {
		Thread thread=new Thread(new Runnable(){
			@Override
			public void run() {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("lUserId", userid);
				String url = "http://203.0.113.1:23241/?sBusiness=UserState&sMethod=LoginTime";
				TTDHttpRequestUtil httpUtil = new TTDHttpRequestUtil();
				// The raw result is posted as what=2 and compared with the cached login time on
				// the main thread.
				String result = httpUtil.doHttpsPost(url, hashMap);
				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		});
		thread.start();
	}
	/**
	 * 创建个代订单
	 */
	private void createorder() {
		Thread thread = new Thread(new Runnable(){
			@Override
			public void run() {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("lUserid", userLoginInfoCACHE.getUserId());
				hashMap.put("sMobile", userLoginInfoCACHE.getAccount());
				String sCondition = TymLock.AESLockWithKey("<AGENT_AES_KEY>", hashMap, 4);
				List<NameValuePair> params=new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("sCondition",sCondition ));
				String url = "http://orders.example/GetDataInterface/PersonalAgent/CreatePersonalAgentOrder.aspx";
				TTDHttpRequestUtil hu = new TTDHttpRequestUtil();
				String result = hu.Post_SubmitAdd(url, params);
				Message msg = mHandler.obtainMessage();
				// The result arrives as what=3, which sets the cached flag from the activation
				// state.
				msg.what = 3;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		});
		thread.start();
	}

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			HashMap<String, Object> hsm = null;
			String result;
			String iret;
            switch (msg.what) {
            case 1:
            	// An empty result is skipped, and any decrypt or parse error is ignored, leaving
            	// the flag unchanged.
            	result = msg.obj.toString();
				if(!result.equals("")){
					try {
						hsm = TymLock.AESUnLockWithKey("<AGENT_AES_KEY>", result, 4);
						iret = hsm.get("iRet").toString();
						if(iret.equals("0")){
							String iState = hsm.get("iState").toString();
							// A non-zero iState stores "2", so getisqudai makes no further
							// requests. A zero iState moves on to creating the order.
							if(!iState.equals("0")){ 
								userLoginInfoCACHE.setqudai("2");  //用户个代管理被停
								return;
							}
							createorder();
						}
					} catch (Exception e) {
					}
				}
            	break;
            case 2: //获取登录时间成功
				result = msg.obj.toString();
				if (!result.equals("")) {
					try {
						hsm = TymLock.AESUnLockWithKey("<TTD_AES_KEY>",
								result, 0);
						iret = hsm.get("iRet").toString();
						if (iret.equals("0")) {
							String lLoginTime = (String) hsm.get("lLoginTime");
							String logintime = userLoginInfoCACHE.getLoginTime();
							// A server login time that differs from the cached one means the
							// account was logged in elsewhere, so the cache is cleared and the pay
							// tab is shown.
							if (!lLoginTime.equals(logintime)) {
								userLoginInfoCACHE.clearCache();
								switchContent(mWalletFragment, mPlayPageFragment);
								CommonUtil.showToast(getApplicationContext(),"此帐号已在其他地方登录，请您尽快修改登录密码！");
							}
						}
					} catch (Exception e) {
					}
				}
				break;
            case 3:
            	result = msg.obj.toString();
				if(!result.equals("")){
					try {
						hsm = TymLock.AESUnLockWithKey("<AGENT_AES_KEY>", result, 4);
						iret = hsm.get("iRet").toString();
						if(iret.equals("0")){
							// The value must be an Integer in the map, or the cast throws and is
							// ignored. The values 1 and 3 store "1", which enables the agent
							// counts in SalesmanReportFragment. Any other value stores "0", so the
							// next resume creates the order again.
							int type = (Integer) hsm.get("iActivationState");
							if(type == 3 || type == 1){ //个代钱包激活
								userLoginInfoCACHE.setqudai("1");
							}else{ //未激活
								userLoginInfoCACHE.setqudai("0"); //用户个代订单未激活
							}
						}
					} catch (Exception e) {
					}
				}
            	break;
            }
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销广播
		unregisterReceiver(todoRecevier);
		if (walletactivity == this) {
			walletactivity = null;
		}
	}
}
