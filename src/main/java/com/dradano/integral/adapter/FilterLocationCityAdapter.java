/*
 * Lists the cities of one province as text rows, with the row at lastPosition drawn in red and the
 * rest in the normal font colour. A tap on another row moves the red mark from lastTV to the
 * tapped view, and every tap reports the view, position and name to the onSelLocationListener.
 * Binding row 0 while it is still selected also reports it, so a newly shown list selects its
 * first city without a tap. setNewData with a different list object resets the selection to row 0
 * so this happens again.
 */
package com.dradano.integral.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.bc.interfaces.onSelLocationListener;
import com.dradano.integral.model.SelCityBean;

import java.util.List;

public class FilterLocationCityAdapter extends BaseQuickAdapter<SelCityBean.SubBean, BaseViewHolder> {


    /**
     * Starts at 0, so the first city is selected before any tap.
     */
    public int lastPosition = 0;

    /**
     * Text view of the selected row, kept so the next tap on another row can return it to the
     * default colour.
     */
    public TextView lastTV;

    public onSelLocationListener locationListener;
    public FilterLocationCityAdapter(@Nullable List<SelCityBean.SubBean> data) {
        super(R.layout.adapter_filter_location_city_layout, data);
    }

    public void setSelLocationListener(onSelLocationListener locationListener) {

        this.locationListener =locationListener;
    }

    /**
     * Another province's cities start again with row 0 selected.
     */
    @Override
    public void setNewData(@Nullable List<SelCityBean.SubBean> data) {
        // Compares references, so passing the current list again keeps the selection.
        if (data != mData) lastPosition = 0;
        super.setNewData(data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final SelCityBean.SubBean item) {

        final TextView tv = helper.getView(R.id.tv);

        tv.setText(item.getName());


        // Every bind of the selected row marks it red and makes it lastTV again. Row 0 also
        // fires the listener while it is still the selection.
        if (helper.getAdapterPosition() == lastPosition) {

            if (lastPosition == 0 && null != locationListener) locationListener.onSelLocation(tv, helper.getAdapterPosition(), item.getName());

            setSelStatus(tv);
            lastTV = tv;
        } else {
            setDefaultStatus(tv);
        }



        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read at tap time, not bind time, so it reflects where the row
                // sits now.
                int position = helper.getAdapterPosition();

                if (position != lastPosition) {
                    setDefaultStatus(lastTV);
                    setSelStatus(tv);

                    lastPosition = position;
                    lastTV = tv;
                }

                // The listener also fires when the already-selected row is tapped again.
                if (null != locationListener) locationListener.onSelLocation(v, position, item.getName());



            }
        });


    }


    private void setSelStatus(TextView tv) {

        tv.setTextColor(ContextCompat.getColor(mContext, R.color.mall_red_bg));
    }

    private void setDefaultStatus(TextView tv) {

        tv.setTextColor(ContextCompat.getColor(mContext, R.color.mall_font_bg));
    }

}
