/*
 * Lists province names in loc_province_item rows and marks the row equal to the value given to
 * setsProvince with the selected-region label, clearing it elsewhere. A tap on lL_ClickItem sends
 * the province string and the position captured at bind time to the IOnItemClick set through
 * setiOnItemClick.
 */
package com.dradano.adapter.ttdPay;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;

import java.util.List;

/**
 * Description:设置商城区域适配器
 */
public class LocProvinceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Matched with equals against each item; while null, no row is marked.
     */
    String sProvince;
    IOnItemClick iOnItemClick;

    public void setsProvince(String sProvince) {
        this.sProvince = sProvince;
    }
    public void setiOnItemClick(IOnItemClick iOnItemClick) {
        this.iOnItemClick = iOnItemClick;
    }
    public LocProvinceAdapter(List<String> data) {
        super(R.layout.loc_province_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final String province) {
        baseViewHolder.setText(R.id.tV_LocProvince,province);
        // Items must be non-null because equals is called on them; the else branch clears a label
        // left on a recycled holder.
        if(province.equals(sProvince)){
            baseViewHolder.setText(R.id.tV_Selected,"已选地区");
        }
        else{
            baseViewHolder.setText(R.id.tV_Selected,"");
        }
        // Fixed at bind time, so the tap reports the position the row held when it was last bound.
        final int position = baseViewHolder.getAdapterPosition();
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so setiOnItemClick must come before the first tap.
                iOnItemClick.OnMyItemClick(province,position);
            }
        });
    }
    public interface IOnItemClick{
        void OnMyItemClick(String sProvince,int iType);
    }
}
