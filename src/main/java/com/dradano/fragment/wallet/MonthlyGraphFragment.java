/*
 * Shows a bar chart of monthly figures for one platform, with a header summarising the selected
 * month. sevenDayData requests the records, reverses them into monthList, selects the last
 * position and calls setXY. setXY then fills the header text, scales the Y axis, sets the X label
 * count and rebuilds the bar entries and colours for the metric chosen by type (1 to 4).
 * updateData redraws from the list already loaded, and onDestroy clears the static instance that
 * getInstance hands out.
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

//月
public class MonthlyGraphFragment extends BaseGraphFragment {
    /**
     * Passed both to the server request in sevenDayData and to the X-axis formatter in setUi, so
     * the labels and the fetched data use the same value.
     */
    public int iMonth = 2;
    /**
     * Bars in display order: the index of each record is the x value of its BarEntry and is what
     * mSelectIndex points at.
     */
    public List<BriefGrapBean> monthList = new ArrayList<>();
    public static MonthlyGraphFragment mMonthlyGraphFragment;
    /**
     * One colour per stack segment, so two per bar for types 1 and 4 and one per bar for types 2
     * and 3; rebuilt on every setXLabelValues call.
     */
    public List<Integer> mColos = new ArrayList<>();
    public ArrayList<BarEntry> mYVals1 = new ArrayList<BarEntry>();

    /**
     * Returns one shared instance kept in a static field, so every call after the first gets the
     * same fragment until that fragment is destroyed.
     */
    public static MonthlyGraphFragment getInstance() {
        if (mMonthlyGraphFragment == null) {
            mMonthlyGraphFragment = new MonthlyGraphFragment();
        }
        return mMonthlyGraphFragment;
    }

    @Override
    public void initView() {
        super.initView();
        mLlGraphDate.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only when it still holds this instance, so a newer instance
        // stored there is not lost.
        if (mMonthlyGraphFragment == this) {
            mMonthlyGraphFragment = null;
        }
    }

    private void setXY() {
        // Guard needed because setUi reads monthList.get(mSelectIndex), which would throw on an
        // empty list, for example after a failed or rejected request.
        if (monthList.size() > 0) {
            setUi();
            setY();
            setX();
            setXLabelValues();
        }
    }

    private void setUi() {
        mXAxisFormatter.setData(monthList, iMonth);
        // The header shows the year and month of the selected record, not the current date.
        isToday(monthList.get(mSelectIndex).getSStartTime());
        // Types outside 1 to 4 leave the header text as it was.
        switch (type) {
            case 1:
                mTvCoin2.setText(CommonUtil.sPriceOrCoin(2, monthList.get(mSelectIndex).getDSumPayShopCoin()));
                mTvCash2.setText(CommonUtil.sPriceOrCoin(2, monthList.get(mSelectIndex).getdTotalRecMoney()));
                break;
            case 2:
                mTvBaseGraphConunt.setText("共收款 " + monthList.get(mSelectIndex).getIRecCount() + "笔");
                break;
            case 3:
                mTvBaseGraphConunt.setText("笔均 " + CommonUtil.sPriceOrCoin(2, monthList.get(mSelectIndex).getDAverageMoney()));
                break;
            case 4:
                mTvCoinGhther.setText("新顾客" + monthList.get(mSelectIndex).getINewUserNum() + "人");
                mTvCashGather.setText("老顾客" + monthList.get(mSelectIndex).getIOldUserNum() + "人");
                break;
        }
    }

    @Override
    public void setX() {
        // Twelve labels, matching the 12 records requested in sevenDayData.
        mXAxis.setLabelCount(12);
    }

    @Override
    public void setY() {
        // Starts at zero, so the scale ignores negative values; for the stacked types 1 and 4 the
        // two parts are summed, so the tallest whole bar sets the scale.
        double sum = 0.0;
        switch (type) {
            case 1:
                for (int i = 0; i < monthList.size(); i++) {
                    double total = monthList.get(i).getdTotalRecMoney() + monthList.get(i).getDSumPayShopCoin();
                    if (total > sum) {
                        sum = total;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < monthList.size(); i++) {
                    double total = monthList.get(i).getIRecCount();
                    if (total > sum) {
                        sum = total;
                    }
                }
                break;
            case 3:
                for (int i = 0; i < monthList.size(); i++) {
                    double total = monthList.get(i).getDAverageMoney();
                    if (total > sum) {
                        sum = total;
                    }
                }
                break;
            case 4:
                for (int i = 0; i < monthList.size(); i++) {
                    double total = (double) monthList.get(i).getINewUserNum() + monthList.get(i).getIOldUserNum();
                    if (total > sum) {
                        sum = total;
                    }
                }
                break;
        }
        // 设置Y轴最大值：最大值的两倍，至少为5
        Float value = Float.parseFloat(sum + "") * 2;
        if (value < 5) {
            mLeftAxis.setAxisMaximum(5);
        } else {
            mLeftAxis.setAxisMaximum(value);
        }
    }

    @Override
    public void setXLabelValues() {
        // Cleared first so that repeated calls, such as updateData, rebuild the lists instead of
        // appending to them.
        mColos.clear();
        mYVals1.clear();
        switch (type) {
            case 1:
                MoneyData();
                break;
            case 2:
                StrokeConuntData();
                break;
            case 3:
                AveragePriceData();
                break;
            case 4:
                AnalyzeData();
                break;
        }
        setData(mYVals1, mColos);
    }

    private void MoneyData() {
        for (int i = 0; i < monthList.size(); i++) {
            double y1 = monthList.get(i).getdTotalRecMoney();
            double y2 = monthList.get(i).getDSumPayShopCoin();
            // Two-value stacked entry: total received money is the first segment and shop coin the
            // second, so their sum is the bar height used in setY.
            float[] vals = new float[]{Float.parseFloat(y1 + ""), Float.parseFloat(y2 + "")};
            BarEntry entry = new BarEntry(i, vals);
            mYVals1.add(entry);
        }
        for (int i = 0; i < monthList.size(); i++) {
            // The selected bar gets the select pair and all others the default pair, keeping two
            // colours per entry.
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
        for (int i = 0; i < monthList.size(); i++) {
            // The int count is widened to float for the chart.
            float count = monthList.get(i).getIRecCount();
            BarEntry entry = new BarEntry(i, count);
            mYVals1.add(entry);
        }
        for (int i = 0; i < monthList.size(); i++) {
            if (i == mSelectIndex) {
                mColos.add(selectColor1);
            } else {
                mColos.add(defaultColor2);
            }
        }
    }

    private void AveragePriceData() {
        for (int i = 0; i < monthList.size(); i++) {
            float averagePrice = (float) monthList.get(i).getDAverageMoney();
            BarEntry entry = new BarEntry(i, averagePrice);
            mYVals1.add(entry);
        }
        for (int i = 0; i < monthList.size(); i++) {
            if (i == mSelectIndex) {
                mColos.add(selectColor1);
            } else {
                mColos.add(defaultColor2);
            }
        }
    }

    private void AnalyzeData() {
        for (int i = 0; i < monthList.size(); i++) {
            int newUserPercent = monthList.get(i).getINewUserNum();
            int oldUserPercent = monthList.get(i).getIOldUserNum();
            // Old customers form the first segment and new customers the second, the reverse of
            // the order in the header text.
            float[] vals = new float[]{Float.parseFloat(oldUserPercent + ""), Float.parseFloat(newUserPercent + "")};
            BarEntry entry = new BarEntry(i, vals);
            mYVals1.add(entry);
        }
        for (int i = 0; i < monthList.size(); i++) {
            if (i == mSelectIndex) {
                mColos.add(selectColor1);
                mColos.add(selectColor2);
            } else {
                mColos.add(defaultColor1);
                mColos.add(defaultColor2);
            }
        }
    }

    private void isToday(String date) {
        // Uses only the part before the first space, which must contain at least one "-"; the
        // first two fields become the year and the month.
        String[] split = date.split(" ");
        String[] sp = split[0].split("-");
        mTvBaseGraphDate.setText(sp[0] + "年" + sp[1] + "月");
    }

    @Override
    public void updateData() {
        // Redraws from the current monthList without a new request.
        super.updateData();
        setXY();
        mBcGraphDaily.invalidate();
    }

    @Override
    public void sevenDayData(final int type) {
        // Cleared before the request, so if it fails or is rejected the list stays empty and setXY
        // draws nothing.
        monthList.clear();
        mYVals1.clear();
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            MyCallBack.getBridfTimeData(mLPlatformId, 12, iMonth, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        HashMap hashMap = (HashMap) object;
                        // Only an iRet of "0" updates the chart; other codes are ignored without a
                        // message, and parse errors are caught and printed.
                        if ("0".equals(hashMap.get("iRet").toString())) {
                            ll_content.setVisibility(View.VISIBLE);
                            List<BriefGrapBean> list = JSON.parseArray(hashMap.get("listSmallBook").toString(), BriefGrapBean.class);
                            // 按倒序加入列表
                            for (int i = list.size() - 1; i >= 0; i--) {
                                monthList.add(list.get(i));
                            }
                            // Selects the last position, which holds the first record of the
                            // server response after the reversal above.
                            mSelectIndex = monthList.size() - 1;
                            setXY();
                            // Forces the chart to redraw with the new entries.
                            mBcGraphDaily.invalidate();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // The error text from the request layer is shown as is.
                    CommonUtil.showToast(getActivity(), err);
                }
            });
        }
    }
}
