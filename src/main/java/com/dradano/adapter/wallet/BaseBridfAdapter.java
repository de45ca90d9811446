/*
 * Binds each row of a list of received-payment summaries from a BriefInfoBean. convert first
 * writes the period label through one of three helpers, picked by mType, and then fills the four
 * amount fields the same way for every type. Each helper also puts a click listener on the row.
 * The listener packs the bean into a Bundle and opens BriefInfoActivity with the context given to
 * the constructor. mType is shared state set through setType, and the weekly and monthly listeners
 * read it again at click time.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.BriefInfoBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.wallet.BriefInfoActivity;

import java.text.ParseException;
import java.util.List;

public class BaseBridfAdapter extends BaseQuickAdapter<BriefInfoBean, BaseViewHolder> {

    public Context mContext;
    /**
     * Picks the date label style in convert: 0 is daily, 1 is weekly and 2 is monthly. Any other
     * value leaves the date label as the layout or a recycled view had it.
     */
    public int mType;

    /**
     * Does not refresh the list itself, so only rows bound after this call use the new type.
     */
    public void setType(int type) {
        this.mType = type;

    }

    public BaseBridfAdapter(@Nullable List<BriefInfoBean> data, Context context) {
        super(R.layout.item_brief, data);
        this.mContext = context;
    }


    @Override
    public void convert(BaseViewHolder helper, BriefInfoBean item) {

        switch (mType) {
            case 0:
                dailty(helper, item);
                break;
            case 1:
                weekly(helper, item);
                break;
            case 2:
                monthly(helper, item);
                break;
        }

        // The four amount fields are filled for every type, after the period-specific label.
        helper.setText(R.id.tv_bridf_item_cash, CommonUtil.sPriceOrCoin(2, item.getdTotalRecMoney())); //钱
        helper.setText(R.id.tv_bridf_item_coin, CommonUtil.sPriceOrCoin(2, item.getDSumPayShopCoin()));//代金券
        // Prefixing "" makes the count a String, so it goes through the text overload of setText
        // and not the resource-id one.
        helper.setText(R.id.tv_bridf_item_count, "" + item.getIRecCount()); //单数
        helper.setText(R.id.tv_bridf_item_price, CommonUtil.sPriceOrCoin(2, item.getDAverageMoney()));//平均单价
    }

    private void monthly(BaseViewHolder helper, BriefInfoBean baseBridfBean) {
        String day = baseBridfBean.getSStartTime();
        // The start time is turned into milliseconds so dateFormatConversion can render it with
        // style 11.
        long time = CommonUtil.getTimeToMS(day);
        helper.setText(R.id.tv_bridf_item_date, CommonUtil.dateFormatConversion(time, 11) + " 共收到");

        helper.getView(R.id.ll_brief_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseBridfBean", baseBridfBean);
                // The type travels with the bean so BriefInfoActivity gets both from the Bundle.
                bundle.putInt("type", mType);
                BaseUtil.readyGo(mContext, BriefInfoActivity.class, bundle);
            }
        });
    }

    private void weekly(BaseViewHolder helper, BriefInfoBean item) {
        String datestart = item.getSStartTime();
        String dateend = item.getSEndTime();
        int week = item.getiWeekNum();
        // Assumes both times hold a date part before the first space, split by dashes into at
        // least three fields; with fewer fields the index lookups below throw.
        String time = datestart.split(" ")[0];
        String timeend = dateend.split(" ")[0];
        String months = time.split("-")[1];
        // For a start of the form "YYYY-MM-DD hh:mm:ss" this gives months "MM" and start "MM.DD",
        // and the end time gives "MM.DD" the same way.
        String start = time.split("-")[1] + "." + time.split("-")[2];
        String end = timeend.split("-")[1] + "." + timeend.split("-")[2];

        // The month comes from the start date only, so a week that crosses into the next month is
        // labelled with the earlier month.
        helper.setText(R.id.tv_bridf_item_date, months + "月第" + week + "周" + "(" + start + "~" + end + ") 共收到");
        helper.getView(R.id.ll_brief_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseBridfBean", item);
                bundle.putInt("type", mType);
                BaseUtil.readyGo(mContext, BriefInfoActivity.class, bundle);
            }
        });
    }

    private void dailty(BaseViewHolder helper, BriefInfoBean baseBridfBean) {
        String day = baseBridfBean.getSStartTime();
        long time = CommonUtil.getTimeToMS(day);
        String mStartDate = CommonUtil.dateFormatConversion(time, 10);
        boolean isToday = false;
        boolean isYesterday = false;

        // An empty start time skips the label entirely, so the view keeps whatever text it already
        // had.
        if (!TextUtils.isEmpty(day)) {
            try {
                isToday = CommonUtil.isToday(day);
                isYesterday = CommonUtil.isYesterday(day);

                // Today is checked before yesterday. Only when neither matches does the formatted
                // start date appear.
                if (isToday) {
                    helper.setText(R.id.tv_bridf_item_date, "今日 已收到");
                } else if (isYesterday) {
                    helper.setText(R.id.tv_bridf_item_date, "昨天 共收到");
                } else {
                    helper.setText(R.id.tv_bridf_item_date, mStartDate + " 共收到");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse failure the label is not set. The error is logged, and the click
                // listener below is still attached.
                CommonUtil.showLog("e", e.toString());
            }
        }

        helper.getView(R.id.ll_brief_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // This bundle carries only the bean, with no "type" entry.
                bundle.putSerializable("baseBridfBean", baseBridfBean);
                BaseUtil.readyGo(mContext, BriefInfoActivity.class, bundle);
            }
        });
    }
}
