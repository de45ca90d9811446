/*
 * Lists province names. Tapping a row opens CityActivity with the tapped name under the Bundle key
 * mProvince, and the adapter keeps no selection state of its own.
 */
package com.dradano.adapter.ttdPersonal;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.CityActivity;
import com.dradano.utils.BaseUtil;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProvinceAdapter(List<String> data) {
        super(R.layout.adr_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final String item) {
        baseViewHolder.setText(R.id.tV_AdrName, item);
        // Each bind replaces the click handler, which captures this row's final item, so a
        // recycled row always opens the province it now shows.
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("mProvince", item);
                BaseUtil.readyGo(mContext, CityActivity.class, b);
            }
        });
    }

}
