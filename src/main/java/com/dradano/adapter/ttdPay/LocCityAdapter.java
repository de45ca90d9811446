/*
 * Lists city names in loc_province_item rows and marks the row whose text equals the value given
 * to setsCity with the selected-region label, clearing it on all other rows. A tap on lL_ClickItem
 * passes the city string and the position captured at bind time to the IOnItemClick set through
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
public class LocCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Compared with equals against each item, so while it is null no row is marked.
     */
    String sCity;
    IOnItemClick iOnItemClick;

    public void setsCity(String sCity) {
        this.sCity = sCity;
    }
    public void setiOnItemClick(IOnItemClick iOnItemClick) {
        this.iOnItemClick = iOnItemClick;
    }
    public LocCityAdapter(List<String> data) {
        super(R.layout.loc_province_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final String city) {
        baseViewHolder.setText(R.id.tV_LocProvince,city);
        // Each item must be non-null, since equals is called on it; the else branch clears the
        // label a recycled holder may still carry.
        if(city.equals(sCity)){
            baseViewHolder.setText(R.id.tV_Selected,"已选地区");
        }
        else{
            baseViewHolder.setText(R.id.tV_Selected,"");
        }
        // Captured at bind time, so a tap reports the position the row had when last bound.
        final int iPosition = baseViewHolder.getAdapterPosition();
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before any tap, since it is called without a check.
                iOnItemClick.OnMyItemClick(city,iPosition);
            }
        });
    }
    public interface IOnItemClick{
        void OnMyItemClick(String sCity,int iType);
    }
}
