/*
 * Shows a bar chart of weekly summary figures, one bar per week received from the server, and text
 * views for the selected week. sevenDayData calls getData, which clears the state, shows a loading
 * dialog and sends the request. On success it fills weekDateList, selects its last entry and calls
 * setXY. setXY fills the labels for the selected week, sets the left axis maximum and the x label
 * count, and rebuilds the bar entries and colours. The inherited type field (1 to 4) picks which
 * metric every step shows.
 */
package com.dradano.fragment.wallet;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.data.BarEntry;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.entity.BriefGrapBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeeklyGraphFragment extends BaseGraphFragment {
	public int iWeek = 1;
	/**
	 * Holds the server list in reverse order; an index here is a bar's x position and the range of
	 * mSelectIndex.
	 */
	public List<BriefGrapBean> weekDateList = new ArrayList<>();
	/**
	 * Holds one colour per bar for single-value types 2 and 3, and two per bar for stacked types 1
	 * and 4, in bar order.
	 */
	public List<Integer> mColos = new ArrayList<>();
	public ArrayList<BarEntry> mYVals1 = new ArrayList<>();

    public WeeklyGraphFragment() {
	}

	/**
	 * Shared instance from getInstance; onDestroy resets it to null.
	 */
	public static WeeklyGraphFragment mWeeklyGraphFragment;
	/**
	 * Created on the first call; every later call returns the same instance until it is destroyed.
	 */
	public static WeeklyGraphFragment getInstance() {
		if (mWeeklyGraphFragment == null) {
			mWeeklyGraphFragment = new WeeklyGraphFragment();
		}
		return mWeeklyGraphFragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the cached instance clears the field, so destroying a separately constructed
		// fragment keeps the shared one.
		if (mWeeklyGraphFragment == this) {
			mWeeklyGraphFragment = null;
		}
	}

	@Override
	public void initView() {
		super.initView();
		mLlGraphDate.setVisibility(View.GONE);
		
	}

	private void setXY() {
		// An empty list would make get(mSelectIndex) in setUi and isToday throw, so nothing is
		// drawn.
		if (weekDateList.size() > 0) {
			setUi();
			setY();
			setX();
			setXLabelValues();
		}
	}

	private void setUi() {
		mXAxisFormatter.setData(weekDateList, iWeek);
		isToday(weekDateList.get(mSelectIndex).getSStartTime());
		// A type outside 1 to 4 leaves every text view unchanged.
		switch (type) {
		case 1:
			mTvCoin2.setText(CommonUtil.sPriceOrCoin(2,
					weekDateList.get(mSelectIndex).getDSumPayShopCoin()));
			mTvCash2.setText(CommonUtil.sPriceOrCoin(2,
					weekDateList.get(mSelectIndex).getdTotalRecMoney()));
			break;
		case 2:
			mTvBaseGraphConunt.setText("共收款 "
					+ weekDateList.get(mSelectIndex).getIRecCount() + "笔");
			break;
		case 3:
			mTvBaseGraphConunt.setText("笔均 "
					+ CommonUtil.sPriceOrCoin(2, weekDateList.get(mSelectIndex)
							.getDAverageMoney()));
			break;
		case 4:
			mTvCoinGhther.setText("新顾客"
					+ weekDateList.get(mSelectIndex).getINewUserNum() + "人");
			mTvCashGather.setText("老顾客"
					+ weekDateList.get(mSelectIndex).getIOldUserNum() + "人");
			break;
		}
	}

	@Override
	public void setX() {
		mXAxis.setLabelCount(3);
	}

	@Override
	public void setY() {
		// Starts at 0, so negative values never raise the maximum.
		double yValue = 0;
		switch (type) {
		case 1:// 总金额
			for (int i = 0; i < weekDateList.size(); i++) {
				double money = weekDateList.get(i).getdTotalRecMoney()
						+ weekDateList.get(i).getDSumPayShopCoin();
				if (money > yValue) {
					yValue = money;
				}
			}
			break;
		case 2:// 总笔数
			for (int i = 0; i < weekDateList.size(); i++) {
				double count = weekDateList.get(i).getIRecCount();
				if (count > yValue) {
					yValue = count;
				}
			}
			break;
		case 3:// 笔均
			for (int i = 0; i < weekDateList.size(); i++) {
				double averagePrice = weekDateList.get(i).getDAverageMoney();
				if (averagePrice > yValue) {
					yValue = averagePrice;
				}
			}
			break;
		case 4:// 顾客分析
			for (int i = 0; i < weekDateList.size(); i++) {
				double customer = (double) weekDateList.get(i).getINewUserNum()
						+ weekDateList.get(i).getIOldUserNum();
				if (customer > yValue) {
					yValue = customer;
				}
			}
			break;
		}

		// Doubling leaves headroom above the tallest bar, with a floor of 5; for example a peak
		// count of 3 gives 6, while a peak of 2 gives 4, which is raised to 5.
		float max = Float.parseFloat("" + yValue);
		max = max * 2;

		if (max < 5) {
			mLeftAxis.setAxisMaximum(5f);
		} else {
			mLeftAxis.setAxisMaximum(max);
		}
	}

	@Override
	public void setXLabelValues() {
		// Both lists are emptied first so entries and colours from an earlier type don't stay and
		// misalign.
		mColos.clear();
		mYVals1.clear();
		switch (type) {
		case 1:// 总金额
			MoneyData();
			break;
		case 2:// 总笔数
			StrokeConuntData();
			break;
		case 3:// 笔均
			AveragePriceData();
			break;
		case 4:// 顾客分析
			AnalyzeData();
			break;
		}
		setData(mYVals1, mColos);
	}

	private void MoneyData() {
		for (int i = 0; i < weekDateList.size(); i++) {
			double cash = weekDateList.get(i).getdTotalRecMoney();
			double coin = weekDateList.get(i).getDSumPayShopCoin();
			// Cash is the lower stack segment and coin the upper, matching the order of each
			// colour pair.
			float[] val = new float[] { Float.parseFloat("" + cash),
					Float.parseFloat("" + coin) };
			BarEntry entry = new BarEntry(i, val);
			mYVals1.add(entry);
		}
		for (int i = 0; i < weekDateList.size(); i++) {
			if (i == mSelectIndex) {
				mColos.add(selectColor1);
				mColos.add(selectColor2);
			} else {
				mColos.add(defaultColor1);
				mColos.add(defaultColor2);
			}
		}
	}

	private void StrokeConuntData() {
		for (int i = 0; i < weekDateList.size(); i++) {
			float y = weekDateList.get(i).getIRecCount();
			BarEntry entry = new BarEntry(i, y);
			mYVals1.add(entry);
		}
		for (int i = 0; i < weekDateList.size(); i++) {
			if (i == mSelectIndex) {
				mColos.add(selectColor1);
			} else {
				// Unselected single bars use defaultColor2, not defaultColor1.
				mColos.add(defaultColor2);
			}
		}
	}

	private void AveragePriceData() {
		for (int i = 0; i < weekDateList.size(); i++) {
			float y = (float) weekDateList.get(i).getDAverageMoney();
			BarEntry entry = new BarEntry(i, y);
			mYVals1.add(entry);
		}
		for (int i = 0; i < weekDateList.size(); i++) {
			if (i == mSelectIndex) {
				mColos.add(selectColor1);
			} else {
				mColos.add(defaultColor2);
			}
		}
	}

	private void AnalyzeData() {
		for (int i = 0; i < weekDateList.size(); i++) {
			int newUser = weekDateList.get(i).getINewUserNum();
			int oldUser = weekDateList.get(i).getIOldUserNum();
			// Old users form the first segment and new users the second.
			float[] value = new float[] { Float.parseFloat("" + oldUser),
					Float.parseFloat("" + newUser) };
			BarEntry entry = new BarEntry(i, value);
			mYVals1.add(entry);
		}
		for (int i = 0; i < weekDateList.size(); i++) {
			if (i == mSelectIndex) {
				mColos.add(selectColor1);
				mColos.add(selectColor2);
			} else {
				mColos.add(defaultColor1);
				mColos.add(defaultColor2);
			}
		}
	}

	/**
	 * Builds the date label from the selected week: the start's month, the week number, then start
	 * month.day to end month.day. Both times need a space and two dashes in the date part, or the
	 * array indexing throws.
	 */
	private void isToday(String time) {
		// time format: yyyy-MM-dd HH:mm:ss
		String[] s0 = time.split(" ");
		String[] s = s0[0].split("-");
		String m = s[1];
		String ss = weekDateList.get(mSelectIndex).getSEndTime();
		String[] s1 = ss.split(" ");
		String sss = s1[0];
		String[] s2 = sss.split("-");
		mTvBaseGraphDate.setText(m + "月第" + weekDateList.get(mSelectIndex).getiWeekNum()+"周("+m+"."+s[2]+"-"+s2[1]+"."+s2[2]+")" );
	}

	@Override
	public void updateData() {
		setXY();
		// Redraws the chart with the rebuilt data.
		mBcGraphDaily.invalidate();
	}
	
	@Override
	public void sevenDayData(int f) {
		// The argument is ignored; the request always uses 11.
		getData(11);
	}
	
	private void getData(int f) {
		// Cleared before the request, so a failed or rejected request leaves an empty list and
		// setXY draws nothing.
		weekDateList.clear();
		mYVals1.clear();
		final LoadingViewDialog loadingViewDialog = showNetWorkTips();
		// With no network, the dialog is closed and no request is sent.
		if (!CommonUtil.isNetworkAvailable(getActivity())) {
			if (loadingViewDialog != null) {
				loadingViewDialog.dismiss();
			}
			CommonUtil.showToast(getActivity(), "当前网络不可用");
		} else {
			MyCallBack.getBridfTimeData(mLPlatformId, f, iWeek,
					new HttpRequestInterfaces() {
						@Override
						public void RequestScuess(Object object) {
							try {
								if (loadingViewDialog != null) {
									loadingViewDialog.dismiss();
								}
								HashMap map = (HashMap) object;
								// Only iRet "0" fills the chart; any other code is ignored after
								// the dialog closes.
								if ("0".equals(map.get("iRet").toString())) {
									ll_content.setVisibility(View.VISIBLE);
									List<BriefGrapBean> mBriefGrapBean = JSON.parseArray(map.get("listSmallBook").toString(), BriefGrapBean.class);
									// Copies the list backwards, so the server's first element
									// becomes the last bar.
									for (int i = mBriefGrapBean.size()-1; i >=0; i--) {
										weekDateList.add(mBriefGrapBean.get(i));
									}
									// Selects the last bar, which is the server's first element.
									mSelectIndex = weekDateList.size()-1;
									setXY();
									mBcGraphDaily.invalidate();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void RequestFail(String err) {
							// On failure the server's error text is shown as a toast.
							if (loadingViewDialog != null) {
								loadingViewDialog.dismiss();
							}
							CommonUtil.showToast(getActivity(), err);
						}
					});
		}
	}
}
