/*
 * Abstract base for a wallet statistics screen that draws a bar chart and lets the user switch
 * among four metrics and two date ranges. onCreateView binds the views, configures the chart in
 * initView, then applies the default selection of money and seven days. Each metric tab sets
 * `type`, changes which summary rows are visible and restyles the tabs, then calls updateData. The
 * range buttons set mSelectType to 7 or 30 and call sevenDayData or ThirtyDayData. A tapped bar
 * stores its x value in mSelectIndex and also calls updateData; these hooks are empty here, so
 * subclasses override them and push the results through setData.
 */
package com.dradano.fragment.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dradano.R;
import com.dradano.chat.data.DayAxisValueFormatter;
import com.dradano.chat.data.MyAxisValueFormatter;
import com.dradano.fragment.BaseFragment;
import com.dradano.wallet.BriefActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the chart's value-selected listener itself; initView registers this fragment on the
 * chart, so bar taps reach onValueSelected.
 */
public abstract class BaseGraphFragment extends BaseFragment implements OnChartValueSelectedListener {
    @BindView(R.id.bc_graph_daily)
    public BarChart mBcGraphDaily;
    @BindView(R.id.ll_graph)
    public LinearLayout mLlGraph;
    @BindView(R.id.tv_baseGraph_conunt)
    public TextView mTvBaseGraphConunt;
    @BindView(R.id.ll_baseGraph_coin)
    public LinearLayout mLlBaseGraphCoin;
    @BindView(R.id.iv_baseGraph_coin)
    public ImageView mIvBaseGraphCoin;
    @BindView(R.id.ll_baseGraph_coin2)
    public LinearLayout mLlBaseGraphCoin2;
    @BindView(R.id.tv_baseGraph_coin2)
    public TextView mTvCoin2;
    @BindView(R.id.iv_baseGraph_coin2)
    public ImageView mIvCoin2;
    @BindView(R.id.ll_baseGraph_cash)
    public LinearLayout mLlBaseGraphCash;
    @BindView(R.id.ll_baseGraph_cash2)
    public LinearLayout mLlBaseGraphCash2;
    @BindView(R.id.tv_baseGraph_cash2)
    public TextView mTvCash2;
    @BindView(R.id.iv_baseGraph_cash2)
    public ImageView mIvCash2;
    @BindView(R.id.ll_graph_date)
    public LinearLayout mLlGraphDate;
    @BindView(R.id.tv_baseGraph_money)
    public TextView mTvMoney;
    @BindView(R.id.tv_baseGraph_strokeConunt)
    public TextView mTvStrokeConunt;
    @BindView(R.id.tv_baseGraph_averagePrice)
    public TextView mTvAveragePrice;
    @BindView(R.id.tv_baseGraph_analyze)
    public TextView mTvAnalyze;
    @BindView(R.id.tv_baseGraph_explain)
    public TextView mTvExplain;
    @BindView(R.id.tv_baseGraph_date)
    public TextView mTvBaseGraphDate;
    @BindView(R.id.iv_baseGraph_sevenDay)
    public ImageView mIvSevenDay;
    @BindView(R.id.iv_baseGraph_thirtyDay)
    public ImageView mIvThirtyDay;
    @BindView(R.id.ll_baseGraph_content)
    public LinearLayout ll_content;
    @BindView(R.id.tv_baseGraph_coin)
    public TextView mTvCoin;
    @BindView(R.id.ll_basegraph_cash3)
    public LinearLayout mllBaseGraphCash3;
    @BindView(R.id.tv_baseGraph_cash_gather)
    public TextView mTvCashGather;
    @BindView(R.id.tv_baseGraph_cash)
    public TextView mTvCash;
    @BindView(R.id.ll_baseGraph_coin3)
    public LinearLayout mllBaseGraphCoin3;
    @BindView(R.id.tv_baseGraph_coin_ghther)
    public TextView mTvCoinGhther;

    /**
     * Holds the ButterKnife binding made in onCreateView, so that onDestroyView can release the
     * bound view references.
     */
    public Unbinder unbinder;
    /**
     * Metric code that the selection methods set just before they call updateData: 1 money, 2
     * count, 3 average price, 4 analyze.
     */
    public int type;
    public int selectColor1 = Color.parseColor("#D6A421");
    public int selectColor2 = Color.parseColor("#FFC159");

    public int defaultColor1 = Color.parseColor("#999999");
    public int defaultColor2 = Color.parseColor("#E1E1E1");


    public XAxis mXAxis;
    public YAxis mLeftAxis;

    /**
     * Replaced by the truncated x value of whichever bar the user taps, before updateData runs.
     */
    public int mSelectIndex = 100;
    /**
     * Either 7 or 30 once a range button or initSelect has run; it stays 0 until then.
     */
    public int mSelectType;
    public DayAxisValueFormatter mXAxisFormatter;
    /**
     * Parsed in initView from the hosting activity's platform id string.
     */
    public long mLPlatformId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout is not attached here; the fragment framework
        // adds the returned view to the container.
        View v = inflater.inflate(R.layout.fragment_graph_daily, null);
        // Binding must happen before initView and initSelect, because both dereference the
        // @BindView fields.
        unbinder = ButterKnife.bind(this, v);
        initView();
        // Runs after initView, so the chart, its axes and mLPlatformId are ready by the time the
        // selection methods call the subclass hooks.
        initSelect();
        return v;
    }


    /**
     * Calls selectMoney before selectSevenDay. As a result, the first updateData call (type 1)
     * runs while mSelectType is still 0, and only afterwards is sevenDayData called with 7.
     */
    public void initSelect() {
        selectMoney();
        selectSevenDay();
    }

    public void initView() {
        // Without this registration, tapping a bar would never update mSelectIndex or trigger
        // updateData.
        mBcGraphDaily.setOnChartValueSelectedListener(this);
        // 绘制背景
        mBcGraphDaily.setDrawBarShadow(false);
        // 绘制Y轴上对应的Bar数值
        mBcGraphDaily.setDrawValueAboveBar(true);
        mBcGraphDaily.setNoDataText("暂无数据");
        // 是否可以缩放
        mBcGraphDaily.setScaleEnabled(false);
        // 是否可以拖拽
        mBcGraphDaily.setDragEnabled(false);
        mBcGraphDaily.getDescription().setEnabled(false);
        // 最大显示数量
        mBcGraphDaily.setMaxVisibleValueCount(60);
        mBcGraphDaily.setPinchZoom(false);
        // 是否绘制背景
        mBcGraphDaily.setDrawGridBackground(false);
        mBcGraphDaily.getLegend().setEnabled(false);
        // 设置X轴
        mXAxisFormatter = new DayAxisValueFormatter(mBcGraphDaily);
        mXAxis = mBcGraphDaily.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setDrawGridLines(false);
        // A granularity of 1 keeps the x labels on whole-number steps, so each integer x value
        // gets at most one label.
        mXAxis.setGranularity(1f); // only intervals of 1 day
        mXAxis.setTextColor(Color.parseColor("#979797"));
        mXAxis.setValueFormatter(mXAxisFormatter);
        // Formats the left-axis labels; the right axis is disabled, so this is the only y-axis
        // label source.
        IAxisValueFormatter custom = new MyAxisValueFormatter();
        // 设置Y轴
        mBcGraphDaily.getAxisRight().setEnabled(false);
        mLeftAxis = mBcGraphDaily.getAxisLeft();
        // Five labels without forcing, over a range fixed here at 0 to 5. Subclasses can reach the
        // axis through mLeftAxis to change these bounds.
        mLeftAxis.setLabelCount(5, false);
        mLeftAxis.setAxisMaximum(5);
        mLeftAxis.setAxisMinimum(0);
        mLeftAxis.setDrawZeroLine(true);
        mLeftAxis.setInverted(false);
        mLeftAxis.setAxisLineWidth(0.5f);
        mLeftAxis.setStartAtZero(true);
        // An alpha of zero makes the left axis line invisible, leaving only the grid lines in the
        // color set below.
        mLeftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        mLeftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        mLeftAxis.setTextColor(Color.parseColor("#979797"));
        mLeftAxis.setGridColor(Color.parseColor("#DFDEE7"));
        mLeftAxis.setValueFormatter(custom);
        // The cast throws ClassCastException if the host is not a BriefActivity, and parseLong
        // throws NumberFormatException if the id is not a decimal number.
        mLPlatformId = Long.parseLong(((BriefActivity) getActivity()).getPlatformId());
    }

    /**
     * The first call builds a single BarDataSet. Later calls, when the chart already has data,
     * only replace the entries of data set 0, so the colors passed then are ignored and the first
     * call's colors stay.
     */
    public void setData(ArrayList<BarEntry> mYVals1, List<Integer> colos) {
        if (mBcGraphDaily.getData() != null &&
                mBcGraphDaily.getData().getDataSetCount() > 0) {
            /*已画过，更改*/
            BarDataSet set1 = (BarDataSet) mBcGraphDaily.getData().getDataSetByIndex(0);
            // Swaps the entries into the existing set, keeping its styling and its color list.
            set1.setValues(mYVals1);
            // Data-level notify recomputes the data's min and max, then chart-level notify makes
            // the chart recalculate its axes for the new values.
            mBcGraphDaily.getData().notifyDataChanged();
            mBcGraphDaily.notifyDataSetChanged();
        } else {
            /*第一次画*/
            BarDataSet set1 = new BarDataSet(mYVals1, "");
            set1.setDrawIcons(false);
            set1.setHighlightEnabled(true);
            // A highlight alpha of 0 draws no visible overlay on the tapped bar, while
            // highlighting stays enabled so taps still reach onValueSelected.
            set1.setHighLightAlpha(0);
            set1.setColors(colos);
            set1.setDrawValues(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A bar width of 0.4 in x units, with one bar per integer x, leaves a 0.6 gap between
            // neighbouring bars.
            data.setBarWidth(0.4f);
            mBcGraphDaily.setData(data);
        }
    }

    /**
     * Abstract chart hooks that every subclass must implement; nothing in this class calls them.
     */
    public abstract void setX();

    public abstract void setXLabelValues();

    public abstract void setY();

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The float x value is cast to int, which truncates it; for example, a bar at x 3.0 gives
        // index 3.
        mSelectIndex = (int) e.getX();
        updateData();
    }

    /**
     * Empty default, reached after every metric selection and every bar tap. Subclasses override
     * it to reload data using `type`, mSelectType and mSelectIndex.
     */
    public void updateData() {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the view hierarchy is torn down; the field references are
        // not used after this point.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_baseGraph_money, R.id.tv_baseGraph_strokeConunt, R.id.tv_baseGraph_averagePrice, R.id.tv_baseGraph_analyze,
            R.id.iv_baseGraph_sevenDay, R.id.iv_baseGraph_thirtyDay})
    public void onViewClicked(View view) {
        // Each metric id resets `type` and the tab styles; each range id resets mSelectType and
        // the range images. A click changes only one of the two.
        switch (view.getId()) {
            case R.id.tv_baseGraph_money:
                selectMoney();
                break;
            case R.id.tv_baseGraph_strokeConunt:
                selectStrokeConunt();
                break;
            case R.id.tv_baseGraph_averagePrice:
                selectAveragePrice();
                break;
            case R.id.tv_baseGraph_analyze:
                selectAnalyze();
                break;
            case R.id.iv_baseGraph_sevenDay:
                selectSevenDay();
                break;
            case R.id.iv_baseGraph_thirtyDay:
                selectThirtyDay();
                break;
        }
    }

    /*选择三十日*/
    private void selectThirtyDay() {
        // Shows the thirty-day button as selected and the seven-day one as normal, then passes 30
        // to ThirtyDayData.
        mIvSevenDay.setImageResource(R.mipmap.xzb_qitian_butt_nor);
        mIvThirtyDay.setImageResource(R.mipmap.xzb_sanshitian_butt_sel);
        mSelectType = 30;
        ThirtyDayData(mSelectType);
    }

    /*选择七日*/
    private void selectSevenDay() {
        // The mirror of selectThirtyDay: it highlights the seven-day image and passes 7 to
        // sevenDayData.
        mIvSevenDay.setImageResource(R.mipmap.xzb_qitian_butt_sel);
        mIvThirtyDay.setImageResource(R.mipmap.xzb_sanshitian_butt_nor);
        mSelectType = 7;
        sevenDayData(mSelectType);
    }

    /*选择分析*/
    private void selectAnalyze() {
        // The analyze tab reuses the coin and cash rows to compare new and old customers, so it
        // shows those rows but hides their share icons and texts.
        mllBaseGraphCoin3.setVisibility(View.VISIBLE);
        mllBaseGraphCash3.setVisibility(View.VISIBLE);

        mTvBaseGraphConunt.setVisibility(View.GONE);
        mLlBaseGraphCoin.setVisibility(View.VISIBLE);
        mLlBaseGraphCoin2.setVisibility(View.VISIBLE);
        mLlBaseGraphCash.setVisibility(View.VISIBLE);
        mLlBaseGraphCash2.setVisibility(View.VISIBLE);
        mTvExplain.setVisibility(View.GONE);
        //隐藏占比
        mIvCoin2.setVisibility(View.GONE);
        mTvCoin2.setVisibility(View.GONE);
        mTvCash2.setVisibility(View.GONE);
        mIvCash2.setVisibility(View.GONE);
        /*分析新老顾客*/
        mTvCoin.setText("新顾客");
        mTvCash.setText("老顾客");

        mTvMoney.setTextColor(Color.parseColor("#979797"));
        mTvMoney.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        mTvStrokeConunt.setTextColor(Color.parseColor("#979797"));
        mTvStrokeConunt.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        mTvAveragePrice.setTextColor(Color.parseColor("#979797"));
        mTvAveragePrice.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        mTvAnalyze.setTextColor(Color.parseColor("#505050"));
        mTvAnalyze.setBackgroundResource(R.drawable.shape_yellow_r50_bg);
        type = 4;
        updateData();
    }

    /*选择平均单价*/
    private void selectAveragePrice() {
        // INVISIBLE, unlike GONE, keeps these rows' space in the layout, so the views around them
        // do not shift when switching to count or average price.
        mllBaseGraphCoin3.setVisibility(View.INVISIBLE);
        mllBaseGraphCash3.setVisibility(View.INVISIBLE);

        // Count and average price show a single count text instead of the coin and cash breakdown.
        mTvBaseGraphConunt.setVisibility(View.VISIBLE);
        mLlBaseGraphCoin.setVisibility(View.GONE);
        mLlBaseGraphCoin2.setVisibility(View.GONE);
        mLlBaseGraphCash.setVisibility(View.GONE);
        mLlBaseGraphCash2.setVisibility(View.GONE);
        mTvExplain.setVisibility(View.GONE);

        mTvMoney.setTextColor(Color.parseColor("#979797"));
        mTvMoney.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        mTvStrokeConunt.setTextColor(Color.parseColor("#979797"));
        mTvStrokeConunt.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        mTvAveragePrice.setTextColor(Color.parseColor("#505050"));
        mTvAveragePrice.setBackgroundResource(R.drawable.shape_yellow_r50_bg);
        mTvAnalyze.setTextColor(Color.parseColor("#979797"));
        mTvAnalyze.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        type = 3;
        updateData();
    }

    /*选择笔数*/
    private void selectStrokeConunt() {
        mllBaseGraphCoin3.setVisibility(View.INVISIBLE);
        mllBaseGraphCash3.setVisibility(View.INVISIBLE);

        mTvBaseGraphConunt.setVisibility(View.VISIBLE);
        mLlBaseGraphCoin.setVisibility(View.GONE);
        mLlBaseGraphCoin2.setVisibility(View.GONE);
        mLlBaseGraphCash.setVisibility(View.GONE);
        mLlBaseGraphCash2.setVisibility(View.GONE);
        mTvExplain.setVisibility(View.GONE);

        mTvMoney.setTextColor(Color.parseColor("#979797"));
        mTvMoney.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        mTvStrokeConunt.setTextColor(Color.parseColor("#505050"));
        mTvStrokeConunt.setBackgroundResource(R.drawable.shape_yellow_r50_bg);
        mTvAveragePrice.setTextColor(Color.parseColor("#979797"));
        mTvAveragePrice.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        mTvAnalyze.setTextColor(Color.parseColor("#979797"));
        mTvAnalyze.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        type = 2;
        updateData();
    }

    /*选择金额*/
    private void selectMoney() {
        // Money is the only tab that makes every row, share icon and share text visible again. It
        // also restores the labels that selectAnalyze replaced, so it works as a full reset from
        // any other tab.
        mTvBaseGraphConunt.setVisibility(View.GONE);
        mLlBaseGraphCoin.setVisibility(View.VISIBLE);
        mLlBaseGraphCoin2.setVisibility(View.VISIBLE);
        mLlBaseGraphCash.setVisibility(View.VISIBLE);
        mLlBaseGraphCash2.setVisibility(View.VISIBLE);

        mllBaseGraphCoin3.setVisibility(View.VISIBLE);
        mllBaseGraphCash3.setVisibility(View.VISIBLE);

        mIvCoin2.setVisibility(View.VISIBLE);
        mTvCoin2.setVisibility(View.VISIBLE);
        mTvCash2.setVisibility(View.VISIBLE);
        mIvCash2.setVisibility(View.VISIBLE);

        mTvExplain.setVisibility(View.GONE);

        mTvCoinGhther.setText("共收款");
        mTvCashGather.setText("共收款");

        mTvCoin.setText("积分");
        mTvCash.setText("余额");

        // The active tab gets dark text on the yellow shape; the other three tabs get grey text on
        // the stroke shape. Each select method repeats this pattern for its own tab.
        mTvMoney.setTextColor(Color.parseColor("#505050"));
        mTvMoney.setBackgroundResource(R.drawable.shape_yellow_r50_bg);
        mTvStrokeConunt.setTextColor(Color.parseColor("#979797"));
        mTvStrokeConunt.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        mTvAveragePrice.setTextColor(Color.parseColor("#979797"));
        mTvAveragePrice.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        mTvAnalyze.setTextColor(Color.parseColor("#979797"));
        mTvAnalyze.setBackgroundResource(R.drawable.shape_stroke_r50_bg);
        // Set last so that updateData sees the new metric code.
        type = 1;
        updateData();
    }

    /*选择三十天的控件刷新*/
    public void ThirtyDayData(int type) {

    }

    /*选择七天的控件刷新*/
    public void sevenDayData(int type) {

    }
}
