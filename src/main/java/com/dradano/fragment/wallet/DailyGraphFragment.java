/*
 * Loads per-day summary records for a seven- or thirty-day window and draws them as a bar chart,
 * with a header for the selected day. ThirtyDayData and sevenDayData both call getData. getData
 * clears the old records and requests new ones using the platform id and iDaily. It stores them in
 * reversed order, selects the last one and calls setXY. setXY fills the header (setUi), scales the
 * y axis (setY), sets the x label count (setX) and builds bar entries and colours
 * (setXLabelValues), each branching on the inherited type field from 1 to 4. updateData reruns
 * these steps on the stored records without fetching.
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DailyGraphFragment extends BaseGraphFragment {

    /**
     * Set by isToday for the selected record, and read by setUi right after to pick the label
     * prefix; if date parsing throws, it keeps its previous value.
     */
    public boolean mToday;
    /**
     * Passed both to the x-axis formatter in setUi and to the request in getData; stays 0 unless
     * set from outside.
     */
    public int iDaily = 0;

    public static DailyGraphFragment mDailyGraphFragment;
    /**
     * Records in chart order, so record i is the bar at x = i; filled only by getData, in reversed
     * response order.
     */
    public List<BriefGrapBean> listSmallBook = new ArrayList<>();
    /**
     * Bar colours handed to setData together with mYVals1; stacked types add two colours per bar,
     * single-value types add one.
     */
    public List<Integer> mColos = new ArrayList<>();
    public ArrayList<BarEntry> mYVals1 = new ArrayList<>();

    /**
     * Creates one shared instance on first call and keeps it in a static field, so later calls
     * return that same fragment and its data until it is destroyed.
     */
    public static DailyGraphFragment getInstance() {
        if (mDailyGraphFragment == null) {
            mDailyGraphFragment = new DailyGraphFragment();
        }
        return mDailyGraphFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the instance held in the static field clears it, so destroying some other instance
        // does not drop the one getInstance returns.
        if (mDailyGraphFragment == this) {
            mDailyGraphFragment = null;
        }
    }


    private void setXY() {
        // Every step below either reads listSmallBook.get(mSelectIndex) or walks the list, so an
        // empty result leaves the chart and header untouched.
        if (listSmallBook.size() > 0) {
            setUi();
            setY();
            setX();
            setXLabelValues();
        }

    }

    private void setUi() {
        //设置标题
        mXAxisFormatter.setData(listSmallBook, iDaily);
        // Must run before the switch, because it sets mToday, which picks the label prefix.
        isToday(listSmallBook.get(mSelectIndex).getSStartTime());
        String str;
        if (mToday) {
            str = "已收款 ";
        } else {
            str = "共收款 ";
        }

        // Types 1 and 4 write into the two side-by-side text views, and types 2 and 3 into the
        // single count view; type 4 also shows mTvExplain, and no branch here hides it again.
        switch (type) {
            case 1://收款
                mTvCoinGhther.setText(str);
                mTvCashGather.setText(str);
                mTvCoin2.setText(CommonUtil.sPriceOrCoin(2, listSmallBook.get(mSelectIndex).getDSumPayShopCoin()));
                mTvCash2.setText(CommonUtil.sPriceOrCoin(2, listSmallBook.get(mSelectIndex).getdTotalRecMoney()));
                break;
            case 2://笔数
                mTvBaseGraphConunt.setText(str + listSmallBook.get(mSelectIndex).getIRecCount() + "笔");
                break;
            case 3://均价
                mTvBaseGraphConunt.setText("笔均 " + CommonUtil.sPriceOrCoin(2, listSmallBook.get(mSelectIndex).getDAverageMoney()));
                break;
            case 4://分析
                mTvExplain.setVisibility(View.VISIBLE);
                mTvCoinGhther.setText("新顾客" + listSmallBook.get(mSelectIndex).getINewUserNum() + "人");
                mTvCashGather.setText("老顾客" + listSmallBook.get(mSelectIndex).getIOldUserNum() + "人");
                break;
        }
    }

    @Override
    public void setX() {
        // Only 7 and 30 change the label count; any other mSelectType keeps whatever count the
        // axis already has.
        switch (mSelectType) {
            case 7:
                mXAxis.setLabelCount(7);
                break;
            case 30:
                mXAxis.setLabelCount(6);
                break;
        }
    }

    @Override
    public void setY() {
        //得到最大的值
        double maxY = 0;
        // Each case takes the largest per-day value of the series that is drawn; for the stacked
        // types 1 and 4 this is the sum of both parts, so the tallest stacked bar fits.
        switch (type) {
            case 1:
                for (int i = 0; i < listSmallBook.size(); i++) {
                    double s = listSmallBook.get(i).getdTotalRecMoney() + listSmallBook.get(i).getDSumPayShopCoin();
                    if (s > maxY) {
                        maxY = s;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < listSmallBook.size(); i++) {
                    double s = listSmallBook.get(i).getIRecCount();
                    if (s > maxY) {
                        maxY = s;
                    }
                }
                break;
            case 3:
                for (int i = 0; i < listSmallBook.size(); i++) {
                    double s = listSmallBook.get(i).getDAverageMoney();
                    if (s > maxY) {
                        maxY = s;
                    }
                }
                break;
            case 4:
                for (int i = 0; i < listSmallBook.size(); i++) {
                    double s = (double) listSmallBook.get(i).getINewUserNum() + listSmallBook.get(i).getIOldUserNum();
                    if (s > maxY) {
                        maxY = s;
                    }
                }
                break;
        }
        //y轴重新赋值
        float fY = Float.parseFloat(maxY + "") * 2;
        if (fY < 5) {
            mLeftAxis.setAxisMaximum(5);
        } else {
            mLeftAxis.setAxisMaximum(fY);
        }
    }

    @Override
    public void setXLabelValues() {
        // Both lists are cleared first because the fill methods only append; without this, a
        // redraw would add new entries after the old ones.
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
        // For a type outside 1 to 4, both lists stay empty and setData receives empty lists.
        setData(mYVals1, mColos);
    }


    /**
     * Today and yesterday get fixed labels; any other date is reformatted with pattern 10 and
     * loses its first five characters. On a ParseException, both the header text and mToday keep
     * their previous values.
     */
    private void isToday(String date) {
        try {
            mToday = CommonUtil.isToday(date);
            if (mToday) {
                mTvBaseGraphDate.setText("今天");
            } else {
                if (CommonUtil.isYesterday(date)) {
                    mTvBaseGraphDate.setText("昨天");
                } else {
                    String sDate = CommonUtil.dateFormatConversion(CommonUtil.getTimeToMS(date), 10);
                    mTvBaseGraphDate.setText(sDate.substring(5, sDate.length()));
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateData() {
        // Redraws from the records already held, without sending a new request.
        setXY();
        mBcGraphDaily.invalidate();
    }

    /**
     * 设置收款的值
     */

    public void MoneyData() {
        // Each bar is stacked from two values, received money first and shop coin second, matching
        // the order of the colour pairs added below.
        for (int i = 0; i < listSmallBook.size(); i++) {
            //对应的值
            double money = listSmallBook.get(i).getdTotalRecMoney();
            double coin = listSmallBook.get(i).getDSumPayShopCoin();
            float factory = Float.parseFloat(money + "");
            float wr = Float.parseFloat(coin + "");
            float[] y = new float[]{factory, wr};
            BarEntry entity = new BarEntry(i, y);
            mYVals1.add(entity);
        }

        // Colours are added in pairs per bar to match the two stack values: the bar at
        // mSelectIndex gets both select colours, and every other bar gets both default colours.
        for (int i = 0; i < listSmallBook.size(); i++) {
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
     * 笔数
     */

    public void StrokeConuntData() {
        for (int i = 0; i < listSmallBook.size(); i++) {
            //对应的值
            float money = listSmallBook.get(i).getIRecCount();
            BarEntry entity = new BarEntry(i, money);
            mYVals1.add(entity);
        }
        // One colour per bar here; unselected bars take defaultColor2.
        for (int i = 0; i < listSmallBook.size(); i++) {
            if (i == mSelectIndex) {
                mColos.add(selectColor1);
            } else {
                mColos.add(defaultColor2);
            }
        }
    }

    /**
     * 笔均
     */

    public void AveragePriceData() {
        for (int i = 0; i < listSmallBook.size(); i++) {
            //对应的值
            float money = (float) listSmallBook.get(i).getDAverageMoney();
            BarEntry entity = new BarEntry(i, money);
            mYVals1.add(entity);
        }
        for (int i = 0; i < listSmallBook.size(); i++) {
            if (i == mSelectIndex) {
                mColos.add(selectColor1);
            } else {
                mColos.add(defaultColor2);
            }
        }
    }

    /**
     * 分析
     */

    public void AnalyzeData() {
        for (int i = 0; i < listSmallBook.size(); i++) {
            //对应的值
            int newcustomer = listSmallBook.get(i).getINewUserNum();
            int Oldcustomer = listSmallBook.get(i).getIOldUserNum();
            // The stack order here is old customers first, then new customers.
            float factory = Float.parseFloat(Oldcustomer + "");
            float wr = Float.parseFloat(newcustomer + "");
            float[] y = new float[]{factory, wr};
            BarEntry entity = new BarEntry(i, y);
            mYVals1.add(entity);
        }
        for (int i = 0; i < listSmallBook.size(); i++) {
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
     * 三十天的数据
     */
    @Override
    public void ThirtyDayData(int type) {
        getData(type);
    }

    /**
     * 七天的数据
     */
    @Override
    public void sevenDayData(int type) {
        getData(type);
    }

    private void getData(int type) {
        // Records and bar values are cleared before the request, so they stay empty if the request
        // fails or iRet is not "0"; the chart itself is not redrawn until the next setXY.
        listSmallBook.clear();
        mYVals1.clear();
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // Without a network, no request is sent and the dialog is dismissed at once.
        if (!CommonUtil.isNetworkAvailable(getActivity())) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(getActivity(), "当前网络不可用");
        } else {
            MyCallBack.getBridfTimeData(mLPlatformId, type, iDaily, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        if (loadingViewDialog != null) {
                            loadingViewDialog.dismiss();
                        }
                        HashMap<String, Object> map = (HashMap<String, Object>) object;
                        // Any iRet other than "0" is ignored here: no message is shown and the
                        // lists stay empty.
                        if ("0".equals(map.get("iRet").toString())) {
                            ll_content.setVisibility(View.VISIBLE);
                            //成功
                            String gain = map.get("listSmallBook").toString();
                            List<BriefGrapBean> mList = JSON.parseArray(gain, BriefGrapBean.class);
                            //数据倒序
                            for (int i = mList.size() - 1; i >= 0; i--) {
                                listSmallBook.add(mList.get(i));
                            }
                            // The last bar, which was the first record in the response, starts
                            // selected; an empty response gives -1 here, but setXY then does
                            // nothing.
                            mSelectIndex = listSmallBook.size() - 1;
                            //设置数据
                            setXY();
                            mBcGraphDaily.invalidate();

                        }

                    } catch (Exception e) {
                        // Cast and parse errors end here; the dialog was already dismissed at the
                        // top of the try block.
                        e.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    CommonUtil.showToast(getActivity(), err);
                }
            });
        }
    }


}
