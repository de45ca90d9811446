/*
 * Lists the city names of one province and decides on each tap whether the user drills down to
 * districts or settles on the city. The province and a city-to-districts map are fixed at
 * construction. A tap looks the city up in that map; when it has at least one district,
 * DistrictActivity starts with the province and city, and otherwise the city goes to the optional
 * IOnClickListener.
 */
package com.dradano.adapter.ttdPersonal;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.activity.ttdPersonal.DistrictActivity;
import com.dradano.utils.BaseUtil;

import java.util.List;
import java.util.Map;

/**
 * 市级数据适配器
 */

public class CityAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * Keyed by city name; a missing key or an empty array marks a city with no districts.
     */
    public Map<String, String[]> mDistrictDataMap;
    public  String mProvince;
    public IOnClickListener iOnClickListener;

    public void setiOnClickListener(IOnClickListener iOnClickListener) {
        this.iOnClickListener = iOnClickListener;
    }

    public CityAdapter(List<String> data, String province, Map<String, String[]> districtDataMap) {
        super(R.layout.adr_item,data);
        this.mProvince=province;
        this.mDistrictDataMap=districtDataMap;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final String s) {
        baseViewHolder.setText(R.id.tV_AdrName,s);
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String [] mDistrictDatas = mDistrictDataMap.get(s);
                Bundle mBundle=new Bundle();
                // Null and zero-length arrays both take the callback branch, so a city mapped to
                // an empty array is chosen directly instead of opening an empty district list.
                if (mDistrictDatas!=null&&mDistrictDatas.length>0){
                    mBundle.putString("mProvince",mProvince);
                    mBundle.putString("city",s);
                    BaseUtil.readyGo(mContext,DistrictActivity.class,mBundle);
                }else {
                    // With no listener set, a tap on a city without districts does nothing.
                    if (iOnClickListener!=null){
                        iOnClickListener.OnCityClickListener(s);
                    }
                }
            }
        });
    }
    public interface IOnClickListener{
        void OnCityClickListener(String city);
    }
}
