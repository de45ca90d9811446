/*
 * Turns x-axis positions of an MPAndroidChart bar or line chart into date labels built from a list
 * of beans. Call setData first, because it stores the beans and the mode and empties the label
 * list. Each getFormattedValue call then adds one label per bean to that list in the chosen mode.
 * It returns the entry at the axis value, truncated to an int.
 */
package com.dradano.chat.data;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.dradano.entity.BriefGrapBean;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class DayAxisValueFormatter implements IAxisValueFormatter
{

    public BarLineChartBase<?> chart;
    public List<BriefGrapBean> mBeanList;
    public List<String> listValue;
    /**
     * Picks the label style: 0 for a single day, 1 for a start–end range, 2 for a month. Any other
     * value gives an empty label.
     */
    public int type;

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.listValue = new ArrayList<>();
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String time = "";
        switch (type) {
            case 0:
                if (mBeanList.size() > 0) {
                    for (int i = 0; i < mBeanList.size(); i++) {
                        // Characters 5 to 9 of the start time are read as MM-DD, so a start time
                        // shaped YYYY-MM-DD hh:mm becomes MM.DD.
                        String[] TStartTime = mBeanList.get(i).getSStartTime().
                                substring(5, 10).split("-");
                        String value2 = TStartTime[0] + "." + TStartTime[1];
                        listValue.add(value2);
                    }
                    time = listValue.get((int) value);
                }
                break;
            case 1:
                if (mBeanList.size() > 0) {
                    for (int i = 0; i < mBeanList.size(); i++) {
                        // Takes the date part before the space and splits it on '-', so fields 1
                        // and 2 are the month and day. Start and end are joined as MM.DD-MM.DD.
                        String[] TStartTime = mBeanList.get(i).getSStartTime().split(" ")[0].split("-");
                        String value2 = TStartTime[1];
                        String value3 = TStartTime[2];
                        String[] TEndTime = mBeanList.get(i).getSEndTime().split(" ")[0].split("-");
                        String endvalue2 = TEndTime[1];
                        String endvalue3 = TEndTime[2];
                        String endValue = value2 + "." + value3 + "-" + endvalue2 + "." + endvalue3;
                        listValue.add(endValue);
                    }
                    time = listValue.get((int) value);
                }
                break;
            case 2:
                if (mBeanList.size() > 0) {
                    for (int i = 0; i < mBeanList.size(); i++) {
                        // Parses the start time to milliseconds and reformats it with CommonUtil.
                        // The second '-' field of the result gets 月 appended.
                        String starttime = CommonUtil.dateFormatConversion(CommonUtil.getTimeToMS(mBeanList.get(i).getSStartTime()), 12);
                        String TStartTime = starttime.split("-")[1] + "月";
                        listValue.add(TStartTime);
                    }
                    time = listValue.get((int) value);
                }
                break;
        }
        return time;
    }


    public void setData(List<BriefGrapBean> beanList, int type) {
        this.mBeanList = beanList;
        this.type = type;
        listValue.clear();
    }

}
