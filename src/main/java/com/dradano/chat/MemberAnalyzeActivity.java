/*
 * Shows a member analysis screen of pie and bar charts for the record whose "Id" and "sPublicName"
 * arrive in the launching intent. PieControlData loads the data and fills the charts, reaching the
 * views through the IPieView getters that this activity implements. Clicking the fans or member
 * consumption tab restyles both tabs, shows that tab's income total and tells PieControlData which
 * data set to draw. Clicking either count label parses the shown number and opens
 * SendRedPackgePSActivity with it.
 */
package com.dradano.chat;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.chat.data.IPieView;
import com.dradano.chat.data.PieControlData;

import java.text.DecimalFormat;

/**
 * Description:会员分析
 */
public class MemberAnalyzeActivity extends BaseActivity implements IPieView, View.OnClickListener {

    /**
     * Taken from the intent's "Id" extra, used to load the chart data and forwarded as "pID" when
     * opening the red packet screen.
     */
    public String Id;
    public PieControlData pieControlData;
    public TextView member_consume_text_tv,fans_munber_text_tv, alliance_link_tv;
    public String sPublicName;
    public boolean isFans=true;
    public int counts ;
    /**
     * Static, so every instance shares the one formatter that dformat creates on first use.
     */
    public static DecimalFormat df;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piechart);
        Id = getIntent().getStringExtra("Id");
        sPublicName = getIntent().getStringExtra("sPublicName");
        setTopTitle(sPublicName);
        updataPie();
    }


    /**
     * Creates PieControlData only once and reuses it on later calls, registers this activity as
     * its view, then loads data for Id. The three label fields are looked up last; only setColor
     * reads them, and it runs from clicks, so they are set by then.
     */
    private void updataPie() {
        if (pieControlData == null) {
            pieControlData = new PieControlData(getSupportFragmentManager());
        }
        pieControlData.setPieView(this);
        pieControlData.setPieData(this, Id);
        spell_luck_tv().setOnClickListener(this);
        fixation_money_tv().setOnClickListener(this);
        memberConsumeMA().setOnClickListener(this);
        fansmunberllMA().setOnClickListener(this);
        member_consume_text_tv= (TextView) $(R.id.member_consume_text_tv);
        fans_munber_text_tv= (TextView) $(R.id.fans_munber_text_tv);
        alliance_link_tv= (TextView) $(R.id.alliance_link_tv);
    }

    /**
     * Each getter looks its view up through $ on every call instead of caching it.
     */
    @Override
    public PieChart pieChart_one() {
        return (PieChart) $(R.id.chart_one);
    }

    @Override
    public PieChart pieChart_three() {
        return (PieChart) $(R.id.chart_three);
    }

    @Override
    public BarChart barChartMember() {
        return (BarChart) $(R.id.bar_chart_bc);
    }

    @Override
    public RecyclerView recentlyPie() {
        return (RecyclerView) $(R.id.recently_consume_rv);
    }

    @Override
    public TextView spell_luck_tv() {
        return  (TextView) $(R.id.spell_luck_tv);
    }

    @Override
    public TextView fixation_money_tv() {
        return (TextView) $(R.id.fixation_money_tv);
    }

    @Override
    public TextView fansMunberMA() {
        return  (TextView) $(R.id.fans_munber_tv);
    }

    @Override
    public TextView membemConsumeMA() {
        return  (TextView) $(R.id.member_consume_tv);
    }

    @Override
    public TextView allianceMA() {
        return  (TextView) $(R.id.horizontal_alliance_tv);
    }

    @Override
    public LinearLayout memberConsumeMA() {
        return (LinearLayout) $(R.id.member_consume_ll);
    }

    @Override
    public LinearLayout fansmunberllMA() {
        return (LinearLayout) $(R.id.fans_munber_ll);
    }

    @Override
    public LinearLayout minconsumeMA() {
        return (LinearLayout) $(R.id.min_consume_ll);
    }

    @Override
    public LinearLayout pieNumberll() {
        return (LinearLayout) $(R.id.pie_number_ll);
    }

    @Override
    public LinearLayout histogram_ll() {
        return (LinearLayout) $(R.id.histogram_ll);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.fans_munber_ll:
                // Fans tab: red highlight on the fans side and the caption "异业联盟收益". The amount is
                // filled only once PieControlData holds a member bean, so a click before data
                // arrives changes only the colors and the chart.
                setColor(getResources().getColor(R.color.mall_font_bg),getResources().getColor(R.color.white),
                        R.drawable.bound_member_fans_red_radius,R.drawable.bound_member_fans_white,
                        getResources().getColor(R.color.mall_red_bg),getResources().getColor(R.color.white),"异业联盟收益",R.drawable.bound_member_fans_red_radius);
                if (pieControlData.getMemberBean() != null) {
                    allianceMA().setText("￥"+dformat().format(pieControlData.getMemberBean().getDPlusTotalMoney()));
                    allianceMA().setTextColor(getResources().getColor(R.color.mall_red_bg));
                }
                pieControlData.setPieFans();
                pieControlData.bindFans();
                isFans=true;
                break;

            // Member tab: blue highlight on the consumption side and the caption "本店收益", showing
            // the member total instead of the alliance total.
            case  R.id.member_consume_ll:
                setColor(getResources().getColor(R.color.white),getResources().getColor(R.color.mall_font_bg),
                        R.drawable.bound_member_fans_white,R.drawable.bound_member_fans_blue,
                        getResources().getColor(R.color.white),getResources().getColor(R.color.c4EA4F7),"本店收益",R.drawable.bound_member_fans_blue);
                if (pieControlData.getMemberBean() != null) {
                    allianceMA().setText("￥"+dformat().format(pieControlData.getMemberBean().getDMemberTotalMoney()));
                    allianceMA().setTextColor(getResources().getColor(R.color.c4EA4F7));
                }
                pieControlData.setPieMember();
                pieControlData.memberConsume();
                isFans=false;
                break;

            case R.id.spell_luck_tv:
                // The red packet count is the number shown in the fans label; Integer.parseInt
                // throws NumberFormatException if that text is not a plain integer, for example
                // while it is still empty.
                counts = Integer.parseInt(fansMunberMA().getText().toString());
                goRedMoney(1);
                break;

            case R.id.fixation_money_tv:
                // Same as above, but the count comes from the consumption label and the packet
                // type is 2.
                counts= Integer.parseInt(membemConsumeMA().getText().toString());
                goRedMoney(2);
                break;
        }

    }

    /**
     * Formats with exactly two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    public static DecimalFormat dformat() {
        if (df == null) {
            df = new DecimalFormat("0.00");
        }
        return df;
    }

    /**设置颜色*/
    private void setColor(int mtext,int ftext,int fbackground,int mbackground,int allianceText,int moneyText,String allianceMoney,int alianceBackground){
        // Arguments pair up by position: two title colors (member, fans), two backgrounds (fans
        // layout, member layout), two amount colors (consumption label, fans label), then the
        // caption text.
        member_consume_text_tv.setTextColor(mtext);
        fans_munber_text_tv.setTextColor(ftext);
        fansmunberllMA().setBackgroundResource(fbackground);
        memberConsumeMA().setBackgroundResource(mbackground);
        membemConsumeMA().setTextColor(allianceText);
        fansMunberMA().setTextColor(moneyText);
        alliance_link_tv.setText(allianceMoney);
    }
    /**
     * Passes type 1 for fans or 2 for consumption, plus Id as "pID" and the counts field, which
     * the caller must set first.
     */
    private void goRedMoney(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",i);
        bundle.putString("pID",Id);
        bundle.putInt("counts",counts);
        readyGo(SendRedPackgePSActivity.class,bundle);
    }
}
