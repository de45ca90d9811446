/*
 * Lists provinces as the first step of the location picker. A tap stores that province's city list
 * in a static field and opens the city screen, passing the province name in the bundle.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.MallSelectCityActivity;
import com.dradano.model.LocationBean;
import com.dradano.utils.BaseUtil;

import java.util.List;

public class MallSelectProvinceAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    /**
     * Holds the city list of the most recently tapped province for the city screen to read. It is
     * static and shared across instances, and each tap replaces it.
     */
    public static List<LocationBean.SubBeanX> subBeanProvinces;

    public MallSelectProvinceAdapter(List<LocationBean> data) {
        super(R.layout.mall_select_provices_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final LocationBean locationBean) {
        baseViewHolder.setText(R.id.tV_AdrName, locationBean.getName());

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is stored before the city screen is launched, so it is already in place
                // when that screen reads it.
                subBeanProvinces = locationBean.getSub();
                Bundle bundle = new Bundle();
                bundle.putString("sProvince", locationBean.getName());
                BaseUtil.readyGo(mContext, MallSelectCityActivity.class, bundle);
            }
        });
    }
}
