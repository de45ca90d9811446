/*
 * Binds each account-flow list entry to one bill_detail_item row, writing the entry's time, note
 * and amount into three text views. Every row shows the same system icon whatever the entry holds.
 */
package com.dradano.activity.ttdFanbank.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.BCAccountFlowBean;

import java.util.List;

public class BCAccountFlowAdapter extends BaseQuickAdapter<BCAccountFlowBean.ResultBean.ListBean,BaseViewHolder> {
    public BCAccountFlowAdapter(@Nullable List<BCAccountFlowBean.ResultBean.ListBean> data) {
        super(R.layout.bill_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BCAccountFlowBean.ResultBean.ListBean listBean) {
        // Each space becomes a line break, so a value made of a date, a space and a time shows the
        // time on a second line under the date.
        String sDateTime =listBean.getAddtime().replace(" ","\n");
        String sDetail = listBean.getMark();
        String money = listBean.getJiner();
        // The amount is shown as received, with no number formatting, wrapped in 【】 brackets.
        baseViewHolder.setText(R.id.tV_Date, sDateTime)
                .setText(R.id.tV_Money, "【" + money + "】")
                .setText(R.id.tV_Detail, sDetail);
        ((ImageView)baseViewHolder.getView(R.id.tV_BillIcon)).setImageResource(R.mipmap.ty_system);
    }
}
