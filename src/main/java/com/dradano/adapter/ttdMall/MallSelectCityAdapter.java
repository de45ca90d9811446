/*
 * Lists the cities of one province as the second step of a province, city, district and county
 * picker. A tap stores that city's district list in a static field and opens the district screen,
 * passing the province and city names. The province name must be supplied through its setter
 * before any tap.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.MallSelectDistrictActivity;
import com.dradano.model.LocationBean;
import com.dradano.utils.BaseUtil;

import java.util.List;

public class MallSelectCityAdapter extends BaseQuickAdapter<LocationBean.SubBeanX, BaseViewHolder> {

    /**
     * If the setter is never called, the district screen receives null for "sProvince".
     */
    public String sProvince;

    /**
     * Holds the district list of the most recently tapped city, shared through a static field
     * rather than the bundle. Each tap overwrites it, and nothing here ever clears it.
     */
    public static List<LocationBean.SubBeanX.SubBean> subBeanCities;


    public MallSelectCityAdapter(List<LocationBean.SubBeanX> data) {
        super(R.layout.mall_select_provices_item, data);
    }

    public void setsProvince(String sProvince) {
        this.sProvince = sProvince;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final LocationBean.SubBeanX locationBean) {
        baseViewHolder.setText(R.id.tV_AdrName, locationBean.getName());

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is set before the next screen starts, so that screen can find the list
                // as soon as it opens.
                subBeanCities = locationBean.getSub();
                Bundle bundle = new Bundle();
                bundle.putString("sProvince", sProvince);
                bundle.putString("sCity", locationBean.getName());
                BaseUtil.readyGo(mContext, MallSelectDistrictActivity.class, bundle);
            }
        });
    }
}
