/*
 * Shows district names in the same row layout as CityAdapter and passes a tapped district name to
 * an optional DistricOnClickListener. No navigation happens here, so the listener decides what the
 * choice means.
 */
package com.dradano.adapter.ttdPersonal;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;

import java.util.List;

/**
 * 区
 */

public class DistrictAdapter extends BaseQuickAdapter<String,BaseViewHolder> {


    public DistricOnClickListener mDistricOnClickListener;

    public void setDistricOnClickListener(DistricOnClickListener districOnClickListener) {
        mDistricOnClickListener = districOnClickListener;
    }

    public DistrictAdapter(List<String> data) {
        super(R.layout.adr_item,data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final String s) {

        baseViewHolder.setText(R.id.tV_AdrName,s);
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener the tap is ignored.
                if (mDistricOnClickListener!=null){
                    mDistricOnClickListener.OnDistricClickListener(s);
                }
            }
        });

    }
    /**
     * Receives the tapped district's name exactly as it is shown in the row.
     */
    public interface DistricOnClickListener{
        void OnDistricClickListener(String district);
    }
}
