/*
 * Shows three statement lists in a ViewPager, one fragment per page, under a header of three tabs.
 * Tapping a tab moves the pager, and the pager's page-selected callback recolours the header, so
 * both paths end in the same highlighting code. Each highlight method turns its own tab text
 * yellow and shows its underline. It turns the other two white with their underlines invisible, so
 * exactly one tab is marked at a time.
 */
package com.dradano.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.fragment.BaseFragment;
import com.dradano.fragment.WalletBDCashMXFragment;
import com.dradano.fragment.WalletCashMXFragment;
import com.dradano.fragment.WalletCoinMXFragment;

/**
 * ====================================================================
 * 功      能:明细主界面
 * ====================================================================
 */
public class Wallet_MingXiActivity extends BaseActivity implements View.OnClickListener{
	private ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_mingxi);
		initUI();
	}
	
	private void initUI(){
		TextView tV_titlebar = $(R.id.mTvTitleBar);
		tV_titlebar.setText("账单明细");
		mViewPager = $(R.id.mViewPager);
		mViewPager.setAdapter(new MyOrderFragmentAdapter(getSupportFragmentManager()));
		// doCashBg is called directly because the listener is added afterwards and page 0 is
		// already current, so no page-selected event would mark the first tab.
		mViewPager.setCurrentItem(0);
		doCashBg();
		mViewPager.addOnPageChangeListener(new MyOrderOnPageChangeListener());
		$(R.id.rl_cashmx).setOnClickListener(this);
		$(R.id.rl_bdcashmx).setOnClickListener(this);
		$(R.id.rl_coinmx).setOnClickListener(this);
	}
	
	private class MyOrderFragmentAdapter extends FragmentPagerAdapter {

		public MyOrderFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions outside 0 to 2 would return null, but getCount limits the pager to those
			// three.
			BaseFragment fr = null;
			switch (position) {
			case 0:
				fr = new WalletCashMXFragment();
				break;
			case 1:
				fr = new WalletBDCashMXFragment();
				break;
			case 2:
				fr = new WalletCoinMXFragment();
				break;
			}
			return fr;
		}

		@Override
		public int getCount() {
			// Must match the cases in getItem and the three tabs handled in onPageSelected and
			// onClick.
			return 3;
		}
	}
	
	private class MyOrderOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Runs after a swipe and after setCurrentItem from onClick changes the page, so the
			// header follows either way.
			switch (position) {
				case 0:
					doCashBg();
					break;
				case 1:
					doBdcashBg();
					break;
				case 2:
					doCoinBg();
					break;
				default:
					break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_cashmx:
			// Indices match getItem: 0 WalletCashMXFragment, 1 WalletBDCashMXFragment, 2
			// WalletCoinMXFragment.
			mViewPager.setCurrentItem(0);
			break;
		case R.id.rl_bdcashmx:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.rl_coinmx:
			mViewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}
	
	private void doCashBg(){
		((TextView)$(R.id.tv_cashmx)).setTextColor(Color.parseColor("#FFD006"));
		$(R.id.view_cashmx).setVisibility(View.VISIBLE);
		((TextView)$(R.id.tv_bdcashmx)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.view_bdcashmx).setVisibility(View.INVISIBLE);
		((TextView)$(R.id.tv_coinmx)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.view_coinmx).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * For example, selecting page 1 turns tv_bdcashmx to #FFD006 and shows view_bdcashmx, while
	 * the other two go to #FFFFFF and INVISIBLE, which keeps their space so the header does not
	 * shift.
	 */
	private void doBdcashBg(){
		((TextView)$(R.id.tv_cashmx)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.view_cashmx).setVisibility(View.INVISIBLE);
		((TextView)$(R.id.tv_bdcashmx)).setTextColor(Color.parseColor("#FFD006"));
		$(R.id.view_bdcashmx).setVisibility(View.VISIBLE);
		((TextView)$(R.id.tv_coinmx)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.view_coinmx).setVisibility(View.INVISIBLE);
	}
	
	private void doCoinBg(){
		((TextView)$(R.id.tv_cashmx)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.view_cashmx).setVisibility(View.INVISIBLE);
		((TextView)$(R.id.tv_bdcashmx)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.view_bdcashmx).setVisibility(View.INVISIBLE);
		((TextView)$(R.id.tv_coinmx)).setTextColor(Color.parseColor("#FFD006"));
		$(R.id.view_coinmx).setVisibility(View.VISIBLE);
	}
}
