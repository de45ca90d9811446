/*
 * Second step of the address picker: shows the cities of the province passed in as "mProvince" and
 * forwards that province and the tapped city to MySelectDistrictActivity.
 */
package com.dradano;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.widget.selectaddress.BaseProvinceActivity;

public class MySelectCityActivity extends BaseProvinceActivity implements AdapterView.OnItemClickListener {
    private ListView mLvSelectCity;
    private MyCityAdapter mSelectCityAdapter;
    private String mProvince = "";
    private String[] mCities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_select_city);
        ((TextView) $(R.id.mTvTitleBar)).setText("选择地区");
        mLvSelectCity = (ListView) $(R.id.mLvSelectCity);
        mSelectCityAdapter = new MyCityAdapter(this);
        // The intent's extras must hold a "mProvince" that is a key of mCitiesDataMap; otherwise
        // mCities is null and indexing it on a tap fails.
        mProvince = getIntent().getExtras().getString("mProvince");
        mCities = mCitiesDataMap.get(mProvince);
        mSelectCityAdapter.addCity(mCities);
        mLvSelectCity.setAdapter(mSelectCityAdapter);
        mSelectCityAdapter.notifyDataSetChanged();
        mLvSelectCity.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("mProvince", mProvince);
        bundle.putString("mCity", mCities[position]);
        readyGo(MySelectDistrictActivity.class, bundle);
    }
}
