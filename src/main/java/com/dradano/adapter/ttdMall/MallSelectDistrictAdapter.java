/*
 * Lists the districts of one city as the third step of the location picker. On a tap, a district
 * that has counties stores that list in a static field and opens the county screen, passing the
 * province, city and district names. A district with no counties is reported straight to the
 * callback. The province, city and callback must be set before taps.
 */
package com.dradano.adapter.ttdMall;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdMall.MallSelectCountyActivity;
import com.dradano.model.LocationBean;
import com.dradano.utils.BaseUtil;

import java.util.List;

public class MallSelectDistrictAdapter extends BaseQuickAdapter<LocationBean.SubBeanX.SubBean, BaseViewHolder> {

    /**
     * Both names are only passed along to the county screen. If they are unset there, they arrive
     * as null.
     */
    public String sProvince;
    public String sCity;

    /**
     * Holds the county list of the most recently tapped district. The county screen reads this
     * shared static field rather than the bundle, and each tap overwrites it, including with null
     * or an empty list.
     */
    public static List<LocationBean.SubBeanX.SubBean.SubSubBean> subBeanCounty;

    /**
     * This is needed only for districts without counties. Tapping such a row while it is null
     * throws a NullPointerException.
     */
    public IOnItemClick iOnItemClick;

    public void setiOnItemClick(IOnItemClick iOnItemClick) {
        this.iOnItemClick = iOnItemClick;
    }

    public interface IOnItemClick {
        void onClick(String name);
    }

    public MallSelectDistrictAdapter(List<LocationBean.SubBeanX.SubBean> data) {
        super(R.layout.mall_select_provices_item, data);
    }

    public void setsProvince(String sProvince) {
        this.sProvince = sProvince;
    }

    public void setsCity(String sCity) {
        this.sCity = sCity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final LocationBean.SubBeanX.SubBean locationBean) {
        baseViewHolder.setText(R.id.tV_AdrName, locationBean.getName());

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subBeanCounty = locationBean.getSub();
                // Both a null list and an empty list count as having no counties. For example, a
                // district with zero counties ends the selection here instead of opening an empty
                // screen.
                if (subBeanCounty != null && subBeanCounty.size() > 0) {//有第三级（区县级）
                    Bundle bundle = new Bundle();
                    bundle.putString("sProvince", sProvince);
                    bundle.putString("sCity", sCity);
                    bundle.putString("sDistrict", locationBean.getName());
                    BaseUtil.readyGo(mContext, MallSelectCountyActivity.class, bundle);
                } else {//没有第三级
                    iOnItemClick.onClick(locationBean.getName());
                }
            }
        });
    }
}
