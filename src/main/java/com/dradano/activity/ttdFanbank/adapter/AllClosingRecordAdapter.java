/*
 * Binds each GetAllTradeBean to one row of item_all_closing_record, filling its five text views in
 * convert; setdata replaces the whole list through setNewData.
 */
package com.dradano.activity.ttdFanbank.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.GetAllTradeBean;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * 全部成交记录: 卖方名称和号码、成交价(现金+积分)、手数、时间。
 */
public class AllClosingRecordAdapter extends BaseQuickAdapter<GetAllTradeBean, BaseViewHolder> {

    public AllClosingRecordAdapter(Context context) {
        // Starts with no rows; mContext is the library's own field, filled here from the argument.
        super(R.layout.item_all_closing_record, null);
        mContext = context;
    }

    public void setdata(List<GetAllTradeBean> list) {
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAllTradeBean item) {
        // Prefixing "" turns a null name into the text "null"; names over four characters are cut,
        // e.g. "ABCDEF" shows as "ABCD".
        String sName = "" + item.getsNameSell();
        // Price is cash plus points summed before formatting, e.g. dPrice 10.5 and dCPrice 2 pass
        // 12.5 to sPriceOrCoin; lots show as e.g. "3手".
        helper.setText(R.id.tv_record_name, sName.length() > 4 ? sName.substring(0, 4) : sName)
                .setText(R.id.tv_record_id, item.getlIdSell())
                .setText(R.id.tv_record_price, CommonUtil.sPriceOrCoin(2, item.getdPrice() + item.getdCPrice()))
                .setText(R.id.tv_record_lots, item.getiLots() + "手")
                .setText(R.id.tv_record_time, item.getlEndTime());
    }
}
