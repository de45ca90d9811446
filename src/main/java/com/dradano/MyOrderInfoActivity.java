/*
 * Shows the user's orders as five swipeable pages, each a fragment for one order state, with a row
 * of five clickable headers above them. A click on a header sets the pager's current page. A page
 * change calls one of five highlight methods, which restyle all five headers so that only the
 * selected one stands out. The starting page comes from the intent's "currentItem" extra. A static
 * field holds the running instance between onCreate and onDestroy.
 */
package com.dradano;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dradano.fragment.BaseFragment;
import com.dradano.fragment.myorder.AllOrderFragment;
import com.dradano.fragment.myorder.ForEvaluateFragment;
import com.dradano.fragment.myorder.ForPaymentFragment;
import com.dradano.fragment.myorder.ForProductFragment;
import com.dradano.fragment.myorder.ForSendProductFragment;

/**
 * 我的订单主页
 */
public class MyOrderInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set to the newest instance in onCreate and cleared in onDestroy, so it is null once that
	 * instance is gone.
	 */
	public static MyOrderInfoActivity myOrderInfoActivity;
	private ViewPager mViewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_info);
		myOrderInfoActivity = this;
		 
		((TextView) $(R.id.mTvTitleBar)).setText("我的订单");
		
		mViewPager = (ViewPager) $(R.id.mViewPager);
		mViewPager.setAdapter(new MyOrderFragmentAdapter(
					getSupportFragmentManager()));
		// Page indices are 0 all orders, 1 ForPayment, 2 ForSendProduct, 3 ForProduct, 4
		// ForEvaluate. The same mapping is used by getItem, onClick and onPageSelected. A missing
		// extra opens page 0.
		int currentItem = getIntent().getIntExtra("currentItem", 0);
		mViewPager.setCurrentItem(currentItem);
		// The headers are restyled here by hand because the page-change listener is only attached
		// below, so this first setCurrentItem reaches no listener. An extra outside 0 to 4 matches
		// no branch and leaves the headers as the layout defines them.
		if(currentItem==0){
			this.doAllOrderBg();
		}else if(currentItem==1){
			this.doForPaymentBg();
		}else if(currentItem==2){
			this.ForSendProductBg();
		}else if(currentItem==3){
			this.doForProductBg();
		}else if(currentItem==4){
			this.doForEvaluateBg();
		}
		// From here on, every page change, whether by swipe or by header click, restyles the
		// headers.
		mViewPager.addOnPageChangeListener(new MyOrderOnPageChangeListener());
		
		$(R.id.mRAllOrder).setOnClickListener(this);
		$(R.id.mRForPayment).setOnClickListener(this);
		$(R.id.mRForSendProduct).setOnClickListener(this);
		$(R.id.mRForProduct).setOnClickListener(this);
		$(R.id.mRForEvaluate).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// This is cleared only if the field still points at this instance. A newer instance
		// created before this one is destroyed therefore keeps its reference.
		if (myOrderInfoActivity == this) {
			myOrderInfoActivity = null;
		}
		super.onDestroy();
	}

	/**
	 * Builds each order fragment on demand by position. FragmentPagerAdapter asks for a position's
	 * fragment only when its FragmentManager holds none for it yet.
	 */
	private class MyOrderFragmentAdapter extends FragmentPagerAdapter {
		public MyOrderFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			BaseFragment baseFragment = null;
			// Positions 0 to 4 each create a new fragment. Any other position falls through and
			// returns null, but getCount keeps positions inside 0 to 4.
			switch (position) {
			case 0:
				baseFragment = new AllOrderFragment();
				break;
			case 1:
				baseFragment = new ForPaymentFragment();
				break;
			case 2:
				baseFragment = new ForSendProductFragment();
				break;
			case 3:
				baseFragment = new ForProductFragment();
				break;
			case 4:
				baseFragment = new ForEvaluateFragment();
				break;
			

			default:
				break;
			}
			return baseFragment;
		}

		@Override
		public int getCount() {
			// This count must match the five cases in getItem, onClick and onPageSelected. A sixth
			// page would need a case in each of them.
			return 5;
		}
	}
	
	@Override
	public void onClick(View v) {
		// This only moves the pager. The header restyling follows through onPageSelected, for
		// example a tap on mRForProduct leads to page 3 and then doForProductBg.
		switch (v.getId()) {
		case R.id.mRAllOrder:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.mRForPayment:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.mRForSendProduct:
			mViewPager.setCurrentItem(2);
			break;
		case R.id.mRForProduct:
			mViewPager.setCurrentItem(3);
			break;
		case R.id.mRForEvaluate:
			mViewPager.setCurrentItem(4);
			break;
		default:
			break;
		}
	}

	/**
	 * Only page selection matters here, so the scroll callbacks are left empty.
	 */
	private class MyOrderOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			// Dispatches the selected index to the highlight method for that page, using the index
			// order read in onCreate.
			switch (index) {
			case 0:
				doAllOrderBg();
				break;
			case 1:
				doForPaymentBg();
				break;
			case 2:
				ForSendProductBg();
				break;
			case 3:
				doForProductBg();
				break;
			case 4:
				doForEvaluateBg();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Each of the five highlight methods sets all five headers, not only the chosen one. The
	 * chosen header gets text colour #FFD006 and a visible marker view. The other four get #FFFFFF
	 * and an INVISIBLE marker, which still takes up its layout space. Because every method writes
	 * all five headers, the result does not depend on which page was highlighted before.
	 */
	private void doAllOrderBg() {
		((TextView) $(R.id.mTvAllOrder)).setTextColor(Color.parseColor("#FFD006"));
		$(R.id.mVAllOrder).setVisibility(View.VISIBLE);
		
		((TextView) $(R.id.mTvForPayment)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForPayment).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForSendProduct)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForSendProduct).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForProduct)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForProduct).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForEvaluate)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForEvaluate).setVisibility(View.INVISIBLE);
	}

	private void doForPaymentBg() {
		((TextView) $(R.id.mTvAllOrder)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVAllOrder).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForPayment)).setTextColor(Color.parseColor("#FFD006"));
		$(R.id.mVForPayment).setVisibility(View.VISIBLE);
		
		((TextView) $(R.id.mTvForSendProduct)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForSendProduct).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForProduct)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForProduct).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForEvaluate)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForEvaluate).setVisibility(View.INVISIBLE);
	}

	/**
	 * Page 2 highlight, called from onCreate and from onPageSelected.
	 */
	private void ForSendProductBg() {
		((TextView) $(R.id.mTvAllOrder)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVAllOrder).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForPayment)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForPayment).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForSendProduct)).setTextColor(Color.parseColor("#FFD006"));
		$(R.id.mVForSendProduct).setVisibility(View.VISIBLE);
		
		((TextView) $(R.id.mTvForProduct)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForProduct).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForEvaluate)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForEvaluate).setVisibility(View.INVISIBLE);
	}

	private void doForProductBg() {
		((TextView) $(R.id.mTvAllOrder)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVAllOrder).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForPayment)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForPayment).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForSendProduct)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForSendProduct).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForProduct)).setTextColor(Color.parseColor("#FFD006"));
		$(R.id.mVForProduct).setVisibility(View.VISIBLE);
		
		((TextView) $(R.id.mTvForEvaluate)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForEvaluate).setVisibility(View.INVISIBLE);
	}

	/**
	 * Page 4 highlight, the last tab, following the same full five-header pattern.
	 */
	private void doForEvaluateBg() {
		((TextView) $(R.id.mTvAllOrder)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVAllOrder).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForPayment)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForPayment).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForSendProduct)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForSendProduct).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForProduct)).setTextColor(Color.parseColor("#FFFFFF"));
		$(R.id.mVForProduct).setVisibility(View.INVISIBLE);
		
		((TextView) $(R.id.mTvForEvaluate)).setTextColor(Color.parseColor("#FFD006"));
		$(R.id.mVForEvaluate).setVisibility(View.VISIBLE);
	}


}
