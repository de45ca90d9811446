/*
 * Binds each GetTradeBean to a row of item_closing_record with time, direction, combined price and
 * lots, and colors the direction text red for buys and green otherwise. settype chooses the
 * wording for rows that are not buys; convert reads it at bind time, so a change shows only on
 * rows bound after the call.
 */
package com.dradano.activity.ttdFanbank.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.GetTradeBean;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * 单个粉丝的成交记录: 时间、买入或卖出(C端为转让)、成交价(现金+积分)、手数。
 */
public class ClosingRecordAdapter extends BaseQuickAdapter<GetTradeBean, BaseViewHolder> {
    /**
     * 1, the default, labels non-buy trades 卖出; any other value labels them 转让. Buys read 买入
     * whatever the type.
     */
    private int mType = 1;

    public ClosingRecordAdapter(Context context) {
        super(R.layout.item_closing_record, null);
        mContext = context;
    }

    public void settype(int type) {
        mType = type;
    }

    public void setdata(List<GetTradeBean> list) {
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTradeBean item) {
        String sSell = mType == 1 ? "卖出" : "转让";
        // Price is cash plus points summed before formatting, e.g. 10.5 and 2 pass 12.5 to
        // sPriceOrCoin.
        helper.setText(R.id.tv_record_time, item.getlEndTime())
                .setText(R.id.tv_record_type, item.isbBuy() ? "买入" : sSell)
                .setText(R.id.tv_record_price, CommonUtil.sPriceOrCoin(2, item.getdPrice() + item.getdCPrice()))
                .setText(R.id.tv_record_lots, item.getiLots() + "手");
        ((TextView) helper.getView(R.id.tv_record_type)).setTextColor(mContext.getResources()
                .getColor(item.isbBuy() ? R.color.cff4848 : R.color.c1BAF1B));
    }
}
