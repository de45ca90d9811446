/*
 * Last step of the address picker: shows the districts for the chosen city. On a tap it sends a
 * space-separated address as "mAdr" to AddNewAddressActivity and finishes.
 */
package com.dradano;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.adapter.SelectDistrictAdapter;
import com.dradano.widget.selectaddress.BaseProvinceActivity;

public class MySelectDistrictActivity extends BaseProvinceActivity implements AdapterView.OnItemClickListener {
    private ListView mLvSelectDistrict;
    private SelectDistrictAdapter mSelectDistrictAdapter;
    private String mProvince = "", mCity = "";
    private String[] mDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_select_district);
        ((TextView) $(R.id.mTvTitleBar)).setText("选择地区");
        mLvSelectDistrict = (ListView) $(R.id.mLvSelectDistrict);
        mSelectDistrictAdapter = new SelectDistrictAdapter(this);
        Bundle bundle = getIntent().getExtras();
        mProvince = bundle.getString("mProvince");
        mCity = bundle.getString("mCity");
        // Districts are looked up by city name alone. Both "mProvince" and "mCity" must be in the
        // extras, since mProvince is compared with equals on a tap.
        mDistrict = mDistrictDataMap.get(mCity);
        mSelectDistrictAdapter.addDistrict(mDistrict);
        mLvSelectDistrict.setAdapter(mSelectDistrictAdapter);
        mSelectDistrictAdapter.notifyDataSetChanged();
        mLvSelectDistrict.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String sDistrict = mDistrict[position];
        String mAdr;
        // The municipality path passes the province as the city too, so the name is written only
        // once: province and city "北京市" with district D give "北京市 D", while P, C and D give "P C
        // D".
        if (mProvince.equals(mCity)) {
            mAdr = mProvince + " " + sDistrict;
        } else {
            mAdr = mProvince + " " + mCity + " " + sDistrict;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mAdr", mAdr);
        readyGo(AddNewAddressActivity.class, bundle);
        finish();
    }
}
