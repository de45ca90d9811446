/*
 * Exposes the widgets of a pie statistics screen so a loader can fill them without depending on
 * the concrete view. These widgets are charts, text fields, a list and layout containers.
 */
package com.dradano.chat.data;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public interface IPieView {

    /**
     * First pie chart to be filled with data.
     */
    PieChart pieChart_one();

    /**
     * 固化总金额
     * @return
     */
    public TextView fixation_money_tv();

    public PieChart pieChart_three();

    /**
     * 幸运饼图
     * @return
     */
    public TextView spell_luck_tv();

    /**
     * 团员人数
     * @return
     */
    public TextView fansMunberMA();


    /**
     * 最低消费额
     * @return
     */
    public TextView membemConsumeMA();

    public TextView allianceMA();

    /**
     * 最近固化饼的信息
     * @return
     */
    public RecyclerView recentlyPie();

    public LinearLayout minconsumeMA();

    public LinearLayout pieNumberll();

    public LinearLayout fansmunberllMA();

    /**
     * Bar chart of member figures, placed inside the histogram layout.
     */
    public BarChart barChartMember();

    public LinearLayout memberConsumeMA();

    /**
     * Container for the histogram section.
     */
    public LinearLayout histogram_ll();

}
