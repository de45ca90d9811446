/*
 * First step of the address picker: lists every province from mProvinceData and sends the tapped
 * one on as "mProvince".
 */
package com.dradano;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.adapter.MyProvincesAdapter;
import com.dradano.widget.selectaddress.BaseProvinceActivity;

public class MySelectProvinceActivity extends BaseProvinceActivity implements AdapterView.OnItemClickListener {
    private ListView mLvSelectProvince;
    private MyProvincesAdapter mSelectProvinceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_select_province);
        ((TextView) $(R.id.mTvTitleBar)).setText("选择地区");
        mLvSelectProvince = (ListView) $(R.id.mLvSelectProvince);
        mSelectProvinceAdapter = new MyProvincesAdapter(this);
        mSelectProvinceAdapter.addProvince(mProvinceData);
        mLvSelectProvince.setAdapter(mSelectProvinceAdapter);
        mSelectProvinceAdapter.notifyDataSetChanged();
        mLvSelectProvince.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        String mProvince = mProvinceData[position];
        bundle.putString("mProvince", mProvince);
        // The four municipalities have no city level, so the city step is skipped. The province
        // name is also passed as "mCity", which MySelectDistrictActivity uses as its district key
        // and to avoid repeating the name in the address. Any other province goes to
        // MySelectCityActivity.
        if (mProvince.equals("北京市") || mProvince.equals("天津市") || mProvince.equals("上海市") || mProvince.equals("重庆市")) {
            bundle.putString("mCity", mProvince);
            readyGo(MySelectDistrictActivity.class, bundle);
        } else {
            readyGo(MySelectCityActivity.class, bundle);
        }

    }
}
