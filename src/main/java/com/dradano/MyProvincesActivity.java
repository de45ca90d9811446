/*
 * Lists the provinces for the user to pick and, at the same time, asks the AMap client for a
 * location fix. The listener writes the fix into mTvCurrentLocation as "province city", with a
 * trailing 省 or 市 cut off, and then stops the client. doLocation later reads that same text back
 * to build a "province-city" address for MyPersonInfoActivity. Tapping a province instead passes
 * it on to MyCityActivity, and onDestroy stops and releases the client.
 */
package com.dradano;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.adapter.MyProvincesAdapter;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.selectaddress.BaseProvinceActivity;

public class MyProvincesActivity extends BaseProvinceActivity implements AdapterView.OnItemClickListener {
    private ListView mLvProvinces;
    private TextView mTvCurrentLocation;
    private MyProvincesAdapter myProvincesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_provinces);
        ((TextView) $(R.id.mTvTitleBar)).setText("选择地区");
        mLvProvinces = (ListView) $(R.id.mLvProvinces);
        mTvCurrentLocation = (TextView) $(R.id.mTvCurrentLocation);
        dlocation();
        myProvincesAdapter = new MyProvincesAdapter(this);
        myProvincesAdapter.addProvince(mProvinceData);
        mLvProvinces.setAdapter(myProvincesAdapter);
        myProvincesAdapter.notifyDataSetChanged();
        mLvProvinces.setOnItemClickListener(this);
    }

    public void doLocation(View view) {
        // The displayed text is the only state kept from the location callback, so it is matched
        // against the fixed status strings before being split. If the fix had only a province or
        // only a city, trim() removes the lone space and the tap does nothing.
        String currentMyLocation = mTvCurrentLocation.getText().toString().trim();
        if (currentMyLocation.equals("定位失败")) {
            CommonUtil.showToast(this, "定位失败，请选择其他城市");
        } else if (currentMyLocation.equals("定位中...")) {
            CommonUtil.showToast(this, "正在定位中...");
        } else {
            if (currentMyLocation.contains(" ")) {
                String mProvince = currentMyLocation.split(" ")[0];
                String mCities = currentMyLocation.split(" ")[1];
                // For the text "广东 深圳" this gives "广东-深圳".
                String address = mProvince + "-" + mCities;
                Bundle bundle = new Bundle();
                bundle.putString("mAdr", address);
                readyGo(MyPersonInfoActivity.class, bundle);
                finish();
            }
        }
    }

    /**
     * 选择省市回调
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row position is used directly as an index into mProvinceData, so the rows must keep
        // the order of the array given to addProvince.
        String mProvince = mProvinceData[position];
        bundle.putString("mProvince", mProvince);
        readyGo(MyCityActivity.class, bundle);
    }

    AMapLocationClient mLocationClient;

    private void dlocation() {
        mLocationClient = new AMapLocationClient(this);
        //设置定位的回调
        mLocationClient.setLocationListener(new MyLocationListener());
        //设置定位
        TTDCommonUtil.setlocation(mLocationClient);
    }

    public class MyLocationListener implements AMapLocationListener {
        public MyLocationListener() {
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null == aMapLocation) {
                //定位失败
                CommonUtil.showToast(MyProvincesActivity.this, "定位失败");
                // A null result shows a toast but leaves the displayed text as it was. Both
                // branches stop location, so the screen takes at most one result per visit.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
            } else {
                String province = aMapLocation.getProvince();//省信息
                String city = aMapLocation.getCity();//城市信息
                if (null != city) {
                    // The city is cut at its first 市, so "深圳市" becomes "深圳". A null city becomes
                    // "" so the checks below can call equals.
                    if (city.contains("市")) {
                        city = city.split("市")[0];
                    }
                } else {
                    city = "";
                }
                if (null != province) {
                    // Only 省 is cut here, so "广东省" becomes "广东" while "北京市" keeps its 市.
                    if (province.contains("省")) {
                        province = province.split("省")[0];
                    }
                } else {
                    province = "";
                }
                String currentLocation = null;
                //获取地址
                if (province.equals("") && city.equals("")) {
                    currentLocation = "定位失败";
                } else {
                    currentLocation = province + " " + city;
                }
                mTvCurrentLocation.setText(currentLocation);
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
