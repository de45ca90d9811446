/*
 * Hosts the personal screen: two bottom tabs, a salesman report and a platform page, over one
 * container, plus a cross button that opens a PopupWindowMenu. Each tab click repaints both tab
 * buttons and replaces the container's fragment, and the report tab is shown first. The screen
 * registers the same permission-protected TO_DOSOMETHING receiver as the main screen and leaves
 * for the wallet or mall screen on request. Back-key handling is the same double-press exit as on
 * the main screen.
 */
package com.dradano.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.PopupWindowMenu;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的
 */
public class EveryDayMyIndexActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to this instance.
	 */
	public static EveryDayMyIndexActivity everyDayMyIndexActivity;

	private ImageView mIvMyOrder, mIvMyPlatform;
	private TextView mTvMyOrder, mTvMyPlatform;
	// Fragment管理者
	private FragmentManager mFragmentManager = getSupportFragmentManager();
	
	private MyPlatformFragment myPlatformFragment = MyPlatformFragment
			.getInstance();

	private SalesmanReportFragment salesmanReportFragment = SalesmanReportFragment.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_every_day_my_index);
		everyDayMyIndexActivity = this;
		// Registered here and removed in onDestroy; senders need TTDBroadcastAction.PERMISSION.
		registerReceiver(todoRecevier,new IntentFilter("TO_DOSOMETHING"), TTDBroadcastAction.PERMISSION, null);
		initUIView();
		addListener();
		showDefaultFragment();
	}

	private void initUIView() {
		mIvMyOrder = $(R.id.mIvMyOrder);
		mTvMyOrder = $(R.id.mTvMyOrder);
		mIvMyPlatform = $(R.id.mIvMyPlatform);
		mTvMyPlatform = $(R.id.mTvMyPlatform);
	}

	private void addListener() {
		$(R.id.mLMyOrderFragment).setOnClickListener(this);
		$(R.id.mIvCrossView).setOnClickListener(this);//设置  弹出框
		$(R.id.mLMyPlatformFragment).setOnClickListener(this);
	}

	private void showDefaultFragment() {
		setOrder();
		// The report fragment is the default, shown with the order tab marked as selected.
		switchFragment(R.id.fragment_container_MainActivity,salesmanReportFragment, "MyPlatformFragment");
	}


	@Override
	public void onClick(View v) {
		// Unlike the main screen, these tabs need no login check.
		switch (v.getId()) {
		case R.id.mLMyOrderFragment: 
			setOrder();
			switchFragment(R.id.fragment_container_MainActivity,salesmanReportFragment, "MyPlatformFragment");
			break;
		case R.id.mLMyPlatformFragment:
			setPlatform(); 
			switchFragment(R.id.fragment_container_MainActivity,myPlatformFragment,"MyPlatformFragment");
			break;
			case R.id.mIvCrossView:// 弹出菜单
				new PopupWindowMenu(this, v,"my");
				break;
		} 
	}
	private void switchFragment(int id, Fragment fragment, String tag) {
		// replace removes the previous fragment's view each time, so a tab switch rebuilds the
		// shown fragment's view instead of hiding and showing it.
		mFragmentManager.beginTransaction().replace(id, fragment, tag).commit();
	}

	/**
	 * 全部订单
	 */
	private void setOrder() {
		// setOrder and setPlatform each mark one tab selected with R.color.yellow and the other
		// with cADA89F; call the one that matches the fragment shown.
		mIvMyOrder.setImageResource(R.mipmap.wd_faxian_butt_sel);
		mTvMyOrder.setTextColor(getResources().getColor(R.color.yellow));
		mIvMyPlatform.setImageResource(R.mipmap.dd_pingtai_butt_nor);
		mTvMyPlatform.setTextColor(getResources().getColor(R.color.cADA89F));
	}

	/**
	 * 平台订单
	 */
	private void setPlatform() {
		mIvMyOrder.setImageResource(R.mipmap.wd_faxian_butt_nor);
		mTvMyOrder.setTextColor(getResources().getColor(R.color.cADA89F));  
		mIvMyPlatform.setImageResource(R.mipmap.dd_pingtai_butt_sel);
		mTvMyPlatform.setTextColor(getResources().getColor(R.color.yellow));
	}


	/**
	 * Static, so it is shared by every instance; it is true for two seconds after the first back
	 * press.
	 */
	private static Boolean isExit = false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
           exitBy2Click();
         }
		return false;
	}
	
	private void exitBy2Click() {
        Timer tExit = null;
        // The first back press sets the flag and starts a 2000 ms timer that clears it; a second
        // press within that time finishes the activity and calls System.exit(0).
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再次点击返回将退出程序", Toast.LENGTH_SHORT).show();
            final Timer timer = tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    timer.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
           finish();
           System.exit(0);
        }
 
    }

	@Override
	protected void onDestroy(){
		unregisterReceiver(todoRecevier);
		if (everyDayMyIndexActivity == this) {
			everyDayMyIndexActivity = null;
		}
		super.onDestroy();
	}

	private BroadcastReceiver todoRecevier  = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent){
			String type=intent.getStringExtra("type");
			// "wallet" opens WalletActivity and "mall" returns to EveryDayMainIndexActivity, each
			// finishing this screen; any other type is ignored.
			if(type.equals("wallet")){
				readyGo(WalletActivity.class);
				finish();
			}else if(type.equals("mall")){
				readyGo(EveryDayMainIndexActivity.class);
				finish();
			}
		}
	}
	;

}
