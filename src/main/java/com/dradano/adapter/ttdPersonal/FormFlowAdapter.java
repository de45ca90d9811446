/*
 * Renders account flow records as bill rows: a two-line timestamp, a signed amount in brackets,
 * the remark followed by the bracketed order number, and a fixed system icon.
 */
package com.dradano.adapter.ttdPersonal;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.entity.FormAccountFlowBean;

import java.util.List;

public class FormFlowAdapter extends BaseQuickAdapter<FormAccountFlowBean.ListBean,BaseViewHolder> {
    public FormFlowAdapter(@Nullable List<FormAccountFlowBean.ListBean> data) {
        super(R.layout.bill_detail_item,data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, FormAccountFlowBean.ListBean listBean) {
        // Every space becomes a line break, so a value of the form date-space-time shows the date
        // above the time.
        String sDateTime=listBean.getCreatetime().replace(" ","\n");
        String sDetail=listBean.getRemark();
        String money=listBean.getTotalmoney();
        int type=listBean.getDirection();
        // Only direction 0 gets a plus sign; any other value gets a minus, so a total of 12.50
        // with direction 2 shows as 【-12.50】.
        if(type==0){
            money="+"+money;
        }else{
            money="-"+money;
        }
        baseViewHolder.setText(R.id.tV_Date,sDateTime)
                .setText(R.id.tV_Money,"【"+money+"】")
                .setText(R.id.tV_Detail,sDetail+"【"+listBean.getOrdernumber()+"】");
        ((ImageView)baseViewHolder.getView(R.id.tV_BillIcon)).setImageResource(R.mipmap.ty_system);
    }
}
