/*
 * Shows the details of one income brief passed in the starting intent: total cash, coin sum,
 * customer counts, receipt count and average price. A title line is also built, and its wording
 * depends on whether the brief is daily, weekly or monthly. onCreate binds the views first so
 * initView can fill them. The title comes from the brief's start and end time strings; if parsing
 * them fails, the error is logged and both the title and the new-versus-old display are left
 * unset.
 */
package com.dradano.wallet;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.entity.BriefInfoBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.TextImageView;

import java.text.ParseException;

/**
 * 收入简报详情
 */
public class BriefInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.text_iv)
    public TextImageView mTextIv;
    @BindView(R.id.tv_briefInfo_date)
    public TextView mTvDate;
    @BindView(R.id.tv_briefInfo_coin)
    public TextView mTvCoin;
    @BindView(R.id.tv_briefInfo_number)
    public TextView mTvNumber;
    @BindView(R.id.tv_briefInfo_count)
    public TextView mTvCount;
    @BindView(R.id.tv_briefInfo_price)
    public TextView mTvPrice;
    @BindView(R.id.tv_briefInfo_cash)
    public TextView mTvCash;
    @BindView(R.id.tv_briefInfo_new)
    public TextView mTvNewPeople;
    @BindView(R.id.tv_briefInfo_old)
    public TextView mTvOldPeople;
    @BindView(R.id.ll_brief_info_analyze)
    public LinearLayout mLlBriefInfoAnalyze;
    @BindView(R.id.ll_briefInfo_number)
    public LinearLayout mLl_number;

    /**
     * Title text for the date line, built in initView; it stays null unless type is 0, 1 or 2.
     */
    public String sDate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brief_info);
        // Binding must happen before initView, which writes into the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        setNavTitle("收入简报");
        mToolbar.setBackgroundColor(Color.parseColor("#F7F7F3"));
        // Expects an int under "type" and a serializable brief under "baseBridfBean" in the intent
        // extras.
        Bundle extras = getIntent().getExtras();
        //(0日报详情1周报详情2月报详情)
        int type = extras.getInt("type", 0);
        //简报数据
        BriefInfoBean baseBridfBean = (BriefInfoBean) extras.getSerializable("baseBridfBean");
        //显示头部
        mTvCash.setText(CommonUtil.sPriceOrCoin(2, baseBridfBean.getdTotalRecMoney()));
        mTvCoin.setText(CommonUtil.sPriceOrCoin(2, baseBridfBean.getDSumPayShopCoin()));
        // The integer addition runs before the string concatenation, so 3 new and 5 old users show
        // "8", not "35".
        mTvNumber.setText(baseBridfBean.getiNewUserNum() + baseBridfBean.getiOldUserNum() + "");
        mTvCount.setText(baseBridfBean.getIRecCount() + "");
        mTvPrice.setText(CommonUtil.sPriceOrCoin(2, baseBridfBean.getDAverageMoney()));
        mTvNewPeople.setText(baseBridfBean.getiNewUserNum() + "");
        mTvOldPeople.setText(baseBridfBean.getiOldUserNum() + "");
        //更改标题
        try {
            long time = CommonUtil.getTimeToMS(baseBridfBean.getSStartTime());
            // Keeps the date part before the first space and splits it on hyphens, so "YYYY-MM-DD
            // hh:mm:ss" yields year, month and day at indices 0, 1 and 2.
            String[] sTimeStart = baseBridfBean.getSStartTime().split(" ")[0].split("-");
            String[] sTimeEnd = baseBridfBean.getSEndTime().split(" ")[0].split("-");
            if (type == 0) {
                //日报
                boolean isToday = CommonUtil.isToday(baseBridfBean.getSStartTime());
                boolean isYesterday = CommonUtil.isYesterday(baseBridfBean.getSStartTime());
                if (isToday) {
                    sDate = "今日 已收到";
                    // A brief for today hides the customer-number row and the analysis section, so
                    // only the amounts remain.
                    mLl_number.setVisibility(View.GONE);
                    mLlBriefInfoAnalyze.setVisibility(View.GONE);
                } else if (isYesterday) {
                    sDate = "昨天 共收到";
                } else {
                    sDate = CommonUtil.dateFormatConversion(time, 10) + " 共收到";
                }
            } else if (type == 1) {
                //周报
                int week = baseBridfBean.getiWeekNum();
                // Weekly title: the start month, the week number, then start and end as month.day,
                // giving the shape "M月第W周(M.D1~M2.D2) 共收到" from the split parts above.
                sDate = sTimeStart[1] + "月第" + week + "周(" +
                        sTimeStart[1] + "." + sTimeStart[2] +
                        "~" + sTimeEnd[1] + "." + sTimeEnd[2] + ") 共收到";
            } else if (type == 2) {
                //月报
                sDate = CommonUtil.dateFormatConversion(time, 11) + " 共收到";
            }
            mTvDate.setText(sDate);
            // Splits the display between new and old users; this is skipped when parsing above
            // fails.
            mTextIv.setNumber(baseBridfBean.getiNewUserNum(), baseBridfBean.getiOldUserNum());
        } catch (ParseException e) {
            e.printStackTrace();
            CommonUtil.showLog("e", e.toString());
        }
    }
}
