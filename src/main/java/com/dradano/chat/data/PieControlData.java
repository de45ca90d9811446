/*
 * Drives a member-analysis screen: it styles two MPAndroidChart pie charts and a bar chart
 * supplied by an IPieView, fetches member data for Id through ChatBC.sGerMember, then fills the
 * charts, three total counters and a six-column grid of recent fans or consumers. setPieView must
 * come before setPieData, which styles the charts, installs the fans adapter and starts the
 * request behind a loading dialog. A successful reply becomes memberBean, and message 100001 on
 * the handler then runs setDataBar (bar chart plus fans pie data) and bindFans. Later calls to
 * setPieFans, setPieMember, bindFans or memberConsume switch the pies and grid between fans and
 * consumers using the stored memberBean, so they need a finished request first.
 */
package com.dradano.chat.data;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.bc.methods.ChatBC;
import com.dradano.chat.MemberAnalyzeActivity;
import com.dradano.chat.adapter.MemberConsumeAdapter;
import com.dradano.chat.adapter.MemberFansAdapter;
import com.dradano.chat.entity.MemberBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PieControlData implements IPieDataView {
  /**
   * The fragment manager is kept only to show the loading dialog in getConsumeData.
   */
  public PieControlData(FragmentManager fragmentManager) {
    mFragmentManager = fragmentManager;
  }

  /**
   * Only LIFT is tested in this class; CENTRE and RIGHT both take the else branches, which give
   * the time-slot layout and colours.
   */
  public static enum PieType {
    LIFT, CENTRE, RIGHT
  }

  /**
   * Labels for the left pie, index 0 female and index 1 male, in the same order that setPieFans
   * and setPieMember add counts to listAttent.
   */
  public String[] mParties = new String[] {
      "女", "男"
  };
  /**
   * Labels for the right pie, one hour range per slice; the four-item cap in setPieFans and
   * setPieMember keeps writes inside these four slots.
   */
  public String[] timePie = new String[4];

  public String Id;
  public IndexAxisValueFormatter xAxisFormatter;
  public Context context;
  public MemberBean memberBean;
  /**
   * Built during construction with the no-argument Handler constructor, so its messages run on the
   * looper of the thread that created this object.
   */
  public BarHandler handler = new BarHandler();
  public List<Integer> listAttent = new ArrayList<>();
  public List<Integer> listFansHour = new ArrayList<>();
  /**
   * Bar heights, one per day, filled by setDataBar from the daily money totals cut down to whole
   * numbers.
   */
  public List<Integer> mun = new ArrayList<>();
  /**
   * Weekday labels for the bar chart's x axis, written by judgeWeek at the same index as the
   * matching value in mun.
   */
  public String[] strings = new String[7];
  public FragmentManager mFragmentManager;

  public class BarHandler extends Handler {
    private BarHandler() {
      super();
    }

    @Override public void handleMessage(Message msg) {
      // 100001 is sent only by a successful request, so memberBean is set before setDataBar and
      // bindFans read it.
      if (msg.what == 100001) {
        setDataBar();
        bindFans();
      }
    }
  }

  public MemberConsumeAdapter memberConsumeAdapter;
  public MemberFansAdapter fansAdapter;
  public List<MemberBean.ConsumerBean> consumerBeanList = new ArrayList<>();
  public List<MemberBean.AttentionsBean> attentionslist = new ArrayList<>();
  public IPieView pieView;

  @Override public void setPieView(IPieView pieView) {
    this.pieView = pieView;
  }

  /**
   * setPieView must be called first, because pieView is dereferenced immediately below.
   */
  @Override public void setPieData(final Context context, String Id) {
    this.context = context;
    this.Id = Id;
    // The left chart gets the sex layout and the right chart the time-slot layout; the data
    // arrives later through setPieDataNum.
    setPieType(pieView.pieChart_one(), PieType.LIFT);
    setPieType(pieView.pieChart_three(), PieType.RIGHT);
    setBarChart();
    setLatelyConsume();
  }

  /**
   * 设置饼图
   * @param pieChartCount 条目数量
   * @param pieChart 饼图
   * @param pieType 饼图类型
   */
  private void setPieDataNum(int pieChartCount, PieChart pieChart, PieType pieType) {
    // Reads the first pieChartCount entries of listAttent (LIFT) or listFansHour (other types), so
    // callers must fill that list with at least that many values first.
    ArrayList<PieEntry> entries = new ArrayList<>();
    ArrayList<Integer> colors = new ArrayList<Integer>();
    if (PieType.LIFT == pieType) {
      for (int i = 0; i < pieChartCount; i++) {
        // With a count of 2 the labels line up as 女 then 男; the modulo only repeats labels if the
        // count exceeds the label array.
        entries.add(new PieEntry((float) listAttent.get(i),
            mParties[i % mParties.length]));
      }
      for (int c : ColorTemplate.MATERIAL_COLORS) {//设置颜色模板
        colors.add(c);
      }
    } else {
      for (int i = 0; i < pieChartCount; i++) {
        entries.add(new PieEntry((float) listFansHour.get(i),
            timePie[i % timePie.length]));
      }
      for (int c : ColorTemplate.TIME_COLORS) {//设置颜色模板
        colors.add(c);
      }
    }
    PieDataSet dataSet = new PieDataSet(entries, "");//设置数据集
    dataSet.setSliceSpace(0f);//设置切片空间
    dataSet.setIconsOffset(new MPPointF(0, 40));//设置图标偏移
    dataSet.setSelectionShift(0f);//设置选择转变

    dataSet.setValueLinePart1OffsetPercentage(80.f);//设置值线偏移百分比
    dataSet.setValueLinePart1Length(0.9f);//设置值线部分1长度
    dataSet.setValueLinePart2Length(1f);//设置值线部分2长度

    dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
    dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

    dataSet.setDrawValues(true);
    // Holo blue is appended after the template colours, so it is used only for slices past the end
    // of the template.
    colors.add(ColorTemplate.getHoloBlue());
    dataSet.setColors(colors);
    com.github.mikephil.charting.data.PieData data =
        new com.github.mikephil.charting.data.PieData(dataSet);
    // Slice values are shown as percentages because setPieType turned on percent values, so a
    // 30/10 female/male split shows as 75 and 25.
    data.setValueFormatter(new PercentFormatter());
    data.setValueTextSize(8f);
    data.setValueTextColor(Color.BLACK);
    pieChart.setData(data);
    //undo all highlights
    pieChart.highlightValues(null);
    pieChart.invalidate();
  }

  /**
   * 设置饼图
   * @param pieChart 饼图
   * @param pieType 饼图类型
   */
  private void setPieType(PieChart pieChart, PieType pieType) {
    // Makes the chart turn raw counts into shares of the total, which the PercentFormatter in
    // setPieDataNum then displays.
    pieChart.setUsePercentValues(true);
    pieChart.getDescription().setEnabled(false);

    //配置图例
    Legend l = pieChart.getLegend();
    l.setEnabled(true);//是否在图形中显示图例
    l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    l.setOrientation(Legend.LegendOrientation.VERTICAL);//排序图例
    l.setDrawInside(false);//是否绘制在图表里面

    // The left and right charts use different legend spacing, offsets and padding, so the two
    // legends sit differently under their pies.
    if (PieType.LIFT == pieType) {
      l.setXEntrySpace(-2F);//设置 x 轴空间
      l.setYEntrySpace(-2F);//设置 y 轴空间
      l.setYOffset(27F);//图例 y 轴偏移
      pieChart.setExtraOffsets(20, -10, 16, 8);
    } else {
      l.setXEntrySpace(-2F);//设置 x 轴空间
      l.setYEntrySpace(2F);//设置 y 轴空间
      l.setYOffset(15F); //图例 y 轴偏移
      l.setXOffset(15F);//图例 x 轴偏移
      pieChart.setExtraOffsets(10, 9, -4, 12);
    }

    pieChart.setDragDecelerationFrictionCoef(0.95f);

    //是否在饼图中绘制文本
    pieChart.setDrawSliceText(false);
    //设置中心连接空心
    pieChart.setDrawHoleEnabled(true);
    pieChart.setHoleColor(Color.WHITE);
    pieChart.setTransparentCircleColor(Color.WHITE);
    pieChart.setTransparentCircleAlpha(110);

    // With the hole and transparent-circle radii both 0, the pie draws as a solid disc, and the
    // white colours and alpha set above cover no area.
    pieChart.setHoleRadius(0f);
    pieChart.setTransparentCircleRadius(0f);
    //是否在饼图中间绘制文本
    pieChart.setDrawCenterText(true);
    //图标可以通过设定角度实现旋转角度——0度总是向右
    pieChart.setRotationAngle(0);

    //是单击高亮显示数据
    pieChart.setHighlightPerTapEnabled(false);
    // y轴动画，以毫秒为单位
    pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    pieChart.setEntryLabelColor(Color.WHITE); //控制Text的颜色
    pieChart.setEntryLabelTextSize(10f);//图形中值标签的文本大小
  }

  private void setBarChart() {
    pieView.barChartMember().setDrawBarShadow(false);
    pieView.barChartMember().setDrawValueAboveBar(true);
    pieView.barChartMember().getDescription().setEnabled(false);
    // A high limit keeps value labels drawn above every bar, since the chart stops drawing values
    // once the count of entries passes this limit.
    pieView.barChartMember().setMaxVisibleValueCount(10000);
    //是否可以触摸图
    pieView.barChartMember().setTouchEnabled(false);
    //图表放大
    pieView.barChartMember().setScaleEnabled(false);
    //XY轴是否一起放大
    pieView.barChartMember().setPinchZoom(false);
    //设置背景网格
    pieView.barChartMember().setDrawGridBackground(false);

    pieView.barChartMember().getAxisRight().setEnabled(false);
    // The formatter starts empty and setDataBar gives it the weekday labels in strings once the
    // data arrives.
    xAxisFormatter = new IndexAxisValueFormatter();
    XAxis xAxis = pieView.barChartMember().getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(false);
    // A granularity of 1 keeps one label per bar index, so label i on the x axis lines up with
    // entry i.
    xAxis.setGranularity(1f);//设置间隔
    xAxis.setLabelCount(7);// 七个标签
    xAxis.setValueFormatter(xAxisFormatter);
    IAxisValueFormatter custom = new MyAxisValueFormatter();
    YAxis leftAxis = pieView.barChartMember().getAxisLeft();
    leftAxis.setLabelCount(7, false); // 七个标签
    leftAxis.setValueFormatter(custom);// 值格式化
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    leftAxis.setSpaceTop(15f);
    // Bars always start from zero, and setSpaceTop(15f) leaves 15 percent of headroom above the
    // tallest bar.
    leftAxis.setAxisMinimum(0f);
    Legend l = pieView.barChartMember().getLegend();
    l.setEnabled(false);
  }

  /**
   * Expects mun to hold at least count values; entry i sits at x position i.
   */
  private void setHistogramData(int count) {
    ArrayList<BarEntry> yVals1 = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      yVals1.add(new BarEntry(i, mun.get(i)));
    }
    BarDataSet set1;
    // If the chart already has a data set, its values are replaced and the chart is notified, so
    // repeated loads reuse the existing styling.
    if (pieView.barChartMember().getData() != null
        && pieView.barChartMember().getData().getDataSetCount() > 0) {
      set1 = (BarDataSet) pieView.barChartMember().getData().getDataSetByIndex(0);
      set1.setValues(yVals1);
      pieView.barChartMember().invalidate();
      pieView.barChartMember().getData().notifyDataChanged();
      pieView.barChartMember().notifyDataSetChanged();
    } else {
      // First load: a new single data set is built with narrow bars (0.2 of the slot width) and
      // value text size 10.
      set1 = new BarDataSet(yVals1, "The year 2017");

      set1.setDrawIcons(false);

      set1.setColors(ColorTemplate.CONSUME_RED_COLORS);
      ArrayList<IBarDataSet> dataSets = new ArrayList<>();
      dataSets.add(set1);

      BarData data = new BarData(dataSets);
      data.setValueTextSize(10f);
      data.setBarWidth(0.2f);//设置条宽度
      pieView.barChartMember().setData(data);
      pieView.barChartMember().invalidate();
    }
  }

  private void setLatelyConsume() {
    // Both adapters start with no data and get their lists from bindFans or memberConsume after
    // the request succeeds.
    memberConsumeAdapter = new MemberConsumeAdapter(null);
    fansAdapter = new MemberFansAdapter(null);
    // Six columns match the cap of six items that bindFans and memberConsume put in the grid.
    LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 6);

    pieView.recentlyPie().setHasFixedSize(true);
    pieView.recentlyPie().setLayoutManager(linearLayoutManager);
    pieView.recentlyPie().setHasFixedSize(true);
    // The fans adapter is attached first, so the grid shows fans until memberConsume swaps
    // adapters.
    pieView.recentlyPie().setAdapter(fansAdapter);
    getConsumeData();
  }

  public MemberBean getMemberBean() {
    return memberBean;
  }

  private void getConsumeData() {
    // The dialog is dismissed on failure and on a successful reply, before any parsing.
    final LoadingViewDialog loadingViewDialog = new LoadingViewDialog();
    loadingViewDialog.show(mFragmentManager, "");
    ChatBC.sGerMember(Id, new HttpRequestInterfaces() {
      @Override public void RequestScuess(Object result) {
        HashMap hashMap = (HashMap) result;
        String iRet = hashMap.get("iRet").toString();
        try {
          loadingViewDialog.dismiss();
          if (iRet.equals("0")) {
            // The reply map is written back to JSON and read into MemberBean, so the bean's fields
            // must match the keys in the map.
            memberBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap), MemberBean.class);
            pieView.fansMunberMA().setText(memberBean.getIAttent() + "");//关注总数
            pieView.membemConsumeMA().setText(memberBean.getIConsum() + "");//消费总数
            pieView.allianceMA()
                .setText("￥" + MemberAnalyzeActivity.dformat().format(memberBean.getDPlusTotalMoney()));//消费总金额
            // The chart and grid updates are handed to the handler, which then runs setDataBar and
            // bindFans.
            handler.sendEmptyMessage(100001);
          } else {
            // A non-zero iRet hides the pie section and shows the server's sMsg text.
            pieView.pieNumberll().setVisibility(View.GONE);
            CommonUtil.showToast(context, hashMap.get("sMsg").toString());
          }
        } catch (Exception e) {
          // Any exception while reading the reply, such as a missing field, ends in a generic
          // toast instead of a crash.
          CommonUtil.showToast(context, "返回错误");
          e.printStackTrace();
        }
      }

      @Override public void RequestFail(String error) {
        loadingViewDialog.dismiss();
        CommonUtil.showToast(context, error);
      }
    });
  }

  private void setDataBar() {

    //获取返回数据转化为集合
    List<MemberBean.DayRecInfoBean> list = memberBean.getDayRecInfo();
    // An empty day list hides the histogram but still fills the fans pies below.
    if (list.size() > 0) {
      // Whenever the list is non-empty, at most seven days are read.
      int count = Math.min(list.size(), 7);
      mun.clear();
      for (int i = 0; i < count; i++) {
        Double p = list.get(i).getDTotalMoney();
        //进行强制转换
        int d = p.intValue();
        judgeWeek("" + list.get(i).getIDayOfWeek(), i);
        mun.add(d);
      }
      //设置 x 轴值
      xAxisFormatter.setValues(strings);
      //设置数据
      setHistogramData(count);
    } else {
      pieView.histogram_ll().setVisibility(View.GONE);
    }
    setPieFans();
  }

  /**
   * 设置粉丝饼图数据
   */
  public void setPieFans() {
    listAttent.clear();
    listFansHour.clear();
    List<MemberBean.ListFansHourRecInfoBean> lisFansHour =
        memberBean.getListFansHourRecInfo();
    // Both a non-empty hour list and the bSexAttent flag are needed; if either fails the whole pie
    // section is hidden.
    if (lisFansHour.size() > 0 && memberBean.getbSexAttent()) {
      pieView.pieNumberll().setVisibility(View.VISIBLE);
      for (int i = 0; i < lisFansHour.size(); i++) {
        MemberBean.ListFansHourRecInfoBean fansHourRecInfoBean = lisFansHour.get(i);
        Double d = fansHourRecInfoBean.getIProp();
        // Each proportion is cut to an int, so 33.7 becomes 33; the pie then shows each slice as a
        // share of the sum of these ints.
        listFansHour.add(d.intValue());
        timePie[i] = fansHourRecInfoBean.getIStartHour()
            + "点"
            + "~"
            + fansHourRecInfoBean.getIEndHour()
            + "点";
        //最多取前四项
        if (i == 3) break;
      }
      // Female first and male second, matching the order of the labels in mParties.
      listAttent.add(memberBean.getIFemaleAttent());
      listAttent.add(memberBean.getIMaleAttent());
      setPieDataNum(2, pieView.pieChart_one(), PieType.LIFT);
      // The right pie reads every entry collected into listFansHour above, four at most.
      setPieDataNum(listFansHour.size(), pieView.pieChart_three(), PieType.RIGHT);
    } else {
      pieView.pieNumberll().setVisibility(View.GONE);
    }
  }

  /**
   * Does the same work as setPieFans but for consumers: it uses the member hour list, the
   * bSexConsum flag and the consumer counts by sex.
   */
  public void setPieMember() {
    listAttent.clear();
    listFansHour.clear();
    List<MemberBean.ListMemberHourRecInfoBean> lisFansHour =
        memberBean.getListMemberHourRecInfo();
    if (lisFansHour.size() > 0 && memberBean.getbSexConsum()) {
      pieView.pieNumberll().setVisibility(View.VISIBLE);
      for (int i = 0; i < lisFansHour.size(); i++) {
        MemberBean.ListMemberHourRecInfoBean fansHourRecInfoBean = lisFansHour.get(i);
        Double d = fansHourRecInfoBean.getIProp();
        listFansHour.add(d.intValue());
        timePie[i] = fansHourRecInfoBean.getIStartHour()
            + "点"
            + "~"
            + fansHourRecInfoBean.getIEndHour()
            + "点";
        //最多取前四项
        if (i == 3) break;
      }
      listAttent.add(memberBean.getIFemaleConsum());
      listAttent.add(memberBean.getIMaleConsum());
      setPieDataNum(2, pieView.pieChart_one(), PieType.LIFT);
      setPieDataNum(listFansHour.size(), pieView.pieChart_three(), PieType.RIGHT);
    } else {
      pieView.pieNumberll().setVisibility(View.GONE);
    }
  }

  public void memberConsume() {
    // Clearing first stops repeated calls from adding the same consumers again.
    consumerBeanList.clear();
    pieView.recentlyPie().setAdapter(memberConsumeAdapter);
    List<MemberBean.ConsumerBean> consumerBeen = memberBean.getConsumer();
    // With more than six consumers only the first six go to the grid; for nine consumers, items
    // one to five are added as they are and the sixth has its user id set to Id and its nickname
    // set to 最后一个 before it is added.
    if (consumerBeen.size() > 6) {
      int j = 0;
      for (MemberBean.ConsumerBean consumer : consumerBeen) {
        j++;
        if (j == 6) {
          consumer.setLUserId(Id);
          consumer.setSNickName("最后一个");
        }
        consumerBeanList.add(consumer);
        if (j == 6) {
          break;
        }
      }
      memberConsumeAdapter.setNewData(consumerBeanList);
    } else {
      // Six or fewer consumers are passed directly without that change to the last item.
      memberConsumeAdapter.setNewData(consumerBeen);
    }
    // The section is shown whenever any consumer exists, even if the list is not capped.
    if (consumerBeen.size() > 0) {
      pieView.minconsumeMA().setVisibility(View.VISIBLE);
    } else {
      pieView.minconsumeMA().setVisibility(View.GONE);
    }
  }

  /**
   * Same flow as memberConsume, but it uses the attentions list and the fans adapter, and it is
   * called automatically after each successful request.
   */
  public void bindFans() {
    attentionslist.clear();
    pieView.recentlyPie().setAdapter(fansAdapter);
    List<MemberBean.AttentionsBean> consumerBeen = memberBean.getAttentions();
    if (consumerBeen.size() > 6) {
      int j = 0;
      for (MemberBean.AttentionsBean consumer : consumerBeen) {
        j++;
        if (j == 6) {
          consumer.setLUserId(Id);
          consumer.setSNickName("最后一个");
        }
        attentionslist.add(consumer);
        if (j == 6) {
          break;
        }
      }
      fansAdapter.setNewData(attentionslist);
    } else {
      fansAdapter.setNewData(consumerBeen);
    }
    if (consumerBeen.size() > 0) {
      pieView.minconsumeMA().setVisibility(View.VISIBLE);
    } else {
      pieView.minconsumeMA().setVisibility(View.GONE);
    }
  }

  /**
   * Turns a day number into a Chinese weekday label at index i: 0 is Sunday through 5 is Friday,
   * and any other string, for example 6, gives 周六.
   */
  private void judgeWeek(String weekDay, int i) {
    if (weekDay.equals("0")) {
      strings[i] = "周日";
    } else if (weekDay.equals("1")) {
      strings[i] = "周一";
    } else if (weekDay.equals("2")) {
      strings[i] = "周二";
    } else if (weekDay.equals("3")) {
      strings[i] = "周三";
    } else if (weekDay.equals("4")) {
      strings[i] = "周四";
    } else if (weekDay.equals("5")) {
      strings[i] = "周五";
    } else {
      strings[i] = "周六";
    }
  }
}
