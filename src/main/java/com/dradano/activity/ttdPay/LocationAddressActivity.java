/*
 * Lets the user pick a region and returns it to the calling screen as province, city, latitude and
 * longitude. A province list is read from a JSON text file, and a current-location label is filled
 * by an AMap location client once location permission is granted. Tapping one of three named
 * provinces returns at once, while any other province opens LocationCityActivity, whose broadcast
 * on "LocationCity.Action" makes exitReceiver finish this screen. Tapping the location label
 * (doLocation) asks for permission again and returns what the label shows. The latitude and
 * longitude fields are written both by a location fix and by a province tap, and a result carries
 * whichever wrote last.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPay.LocProvinceAdapter;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationAddressActivity extends BaseActivity implements LocProvinceAdapter.IOnItemClick {

    public Activity mContext;
    public TextView tV_CurrentLocation;
    public RecyclerView rcV_Province;
    public LocProvinceAdapter locProvinceAdapter;
    public JSONArray proviceArray;
    /**
     * Stays 1 until the first permission grant with type 1 sets it to 2, after which every
     * onResume starts another location request.
     */
    public int stype = 1;
    public String sProvince;
    public String sCity;
    public AMapLocationClient mLocationClient;
    /**
     * Last coordinates from either a location fix or a tapped province entry; both result paths
     * send these values.
     */
    public double latitude;
    public double longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_address);
        mContext = this;
        initUI();
        initData();
        // Type 1 means locate automatically on grant; type 2, used by doLocation, returns the
        // label's region instead.
        setRequestPermission(1);
    }

    private void initUI() {
        setNavTitle("选择地区");
        tV_CurrentLocation = (TextView) $(R.id.tV_CurrentLocation);
        rcV_Province = (RecyclerView) $(R.id.rcV_Province);

        Bundle bundle = getIntent().getExtras();
        // The incoming province marks the current item in the adapter, and the incoming city is
        // forwarded to the city screen.
        sProvince = bundle.getString("province", "");
        sCity = bundle.getString("city", "");

        rcV_Province.setItemAnimator(new DefaultItemAnimator());
        rcV_Province.setLayoutManager(new LinearLayoutManager(mContext));
        rcV_Province.setHasFixedSize(true);

        // Starts with no rows; initData fills it once the file has been parsed.
        locProvinceAdapter = new LocProvinceAdapter(null);
        locProvinceAdapter.openLoadAnimation(546);
        locProvinceAdapter.isFirstOnly(false);
        locProvinceAdapter.setiOnItemClick(this);
        rcV_Province.setAdapter(locProvinceAdapter);

        locProvinceAdapter.setsProvince(sProvince);
    }

    private void initData() {
        try {
            // Each array entry is an object with at least "name", "lat" and "lon"; list rows keep
            // array order, so a clicked position indexes straight back into proviceArray. Any
            // parse failure is only printed and leaves the list empty.
            proviceArray = new JSONArray(CommonUtil.readTextFromSdCard(mContext));
            List<String> proviceList = new ArrayList<>();
            if (proviceArray.length() > 0) {//省份数据
                for (int i = 0; i < proviceArray.length(); i++) {
                    proviceList.add(((JSONObject) proviceArray.get(i)).getString("name"));
                }
                locProvinceAdapter.setNewData(proviceList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnMyItemClick(String provice, int position) {
        // These three entries are handled as a single city: backCity repeats the province name and
        // the coordinates come from the province entry itself.
        if ("北京".equals(provice) || "天津".equals(provice) || "上海".equals(provice)) {
            try {
                JSONObject jsonObject = (JSONObject) proviceArray.get(position);
                latitude = Double.valueOf(jsonObject.getString("lat"));
                longitude = Double.valueOf(jsonObject.getString("lon"));
                Bundle bundle = new Bundle();
                bundle.putString("backProvice", provice);
                bundle.putString("backCity", provice);
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The position is passed on so the city screen can read the same index from the same
            // file.
            Bundle bundle = new Bundle();
            bundle.putString("sProvice", provice);
            bundle.putString("sCity", sCity);
            bundle.putInt("iPosition", position);
            readyGo(LocationCityActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        // Before the first grant stype is still 1, so a resume does not start locating without
        // permission.
        if (stype == 2) {
            dLocation();
        }
        // Only broadcasts from senders holding TTDBroadcastAction.PERMISSION are delivered to the
        // receiver.
        registerReceiver(exitReceiver, new IntentFilter("LocationCity.Action"), TTDBroadcastAction.PERMISSION, null);
        super.onResume();
    }

    private void setRequestPermission(final int type) {
        XPermissionUtils.requestPermissions(this, 6, Constant.pLOCATION, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (type == 1) {
                    stype = 2;
                    dLocation();
                } else {
                    setlocation();
                }
            }

            @Override
            public void onPermissionDenied() {
                DialogUtil.showAlertDialog(LocationAddressActivity.this, "您的位置",
                        new DialogUtil.OnPermissionListener() {
                            @Override
                            public void onstartActivityForResult(Intent intent) {
                                // Request code 123 stands for type 1 and 124 for type 2, so
                                // onActivityResult can repeat the request with the same type.
                                if (type == 1) {
                                    startActivityForResult(intent, 123);
                                } else {
                                    startActivityForResult(intent, 124);
                                }

                            }

                        });
            }
        });

    }

    //获取点击定位的地址信息
    private void dLocation() {
        // The client is created and given the listener only once, then reused by later calls.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(mContext);
            mLocationClient.setLocationListener(aMapLocationListener);
        }
        // The fix, or its absence, arrives in aMapLocationListener, which stops the client after
        // one callback.
        TTDCommonUtil.setlocation(mLocationClient);
    }

    //高德定位监听
    public AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation == null) {
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
                CommonUtil.showToast(mContext, "定位失败");
                return;
            }

            String sLocProvince = aMapLocation.getProvince();//省
            String sLocCity = aMapLocation.getCity();//市

            if (sLocProvince != null) {
                // Keeps only the text before the first suffix character, so a province such as
                // "广东省" becomes "广东" and a city "广州市" becomes "广州".
                if (sLocProvince.contains("省")) sLocProvince = sLocProvince.split("省")[0];
            } else {
                sLocProvince = "";
            }
            if (sLocCity != null) {
                if (sLocCity.contains("市")) sLocCity = sLocCity.split("市")[0];
            } else {
                sLocCity = "";
            }

            String sCurrentLoc;
            // When both names are empty the label shows the failure text, which setlocation later
            // refuses to return.
            if ("".equals(sLocProvince) && "".equals(sLocCity)) {
                sCurrentLoc = "定位失败";
            } else {
                // A single space joins the two parts, for example "广东 广州", and setlocation splits
                // on that space to recover them.
                sCurrentLoc = sLocProvince + " " + sLocCity;
            }

            // Coordinates are stored even when no names were found.
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            tV_CurrentLocation.setText(sCurrentLoc);
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
            }
        }
    };

    /**
     * The View parameter lets this serve as a click handler; the region is returned only after the
     * permission check passes.
     */
    public void doLocation(View view) {
        setRequestPermission(2);
    }

    private void setlocation() {
        // The displayed label, not a stored field, is the source of the returned region.
        String sProvinceAndCity = tV_CurrentLocation.getText().toString();
        if (sProvinceAndCity.equals("定位失败")) {
            CommonUtil.showToast(mContext, "定位失败，请选择其他城市");
            return;
        } else if (sProvinceAndCity.equals("定位中...")) {
            CommonUtil.showToast(mContext, "正在定位中...");
            return;
        }

        // Without a space the label was never filled by a fix, so the province and city passed in
        // by the caller are returned unchanged.
        if (sProvinceAndCity.contains(" ")) {
            // limit -1 keeps an empty city part
            sProvince = sProvinceAndCity.split(" ", -1)[0];
            sCity = sProvinceAndCity.split(" ", -1)[1];
        }
        // Uses the same keys as the province-tap path, so the caller reads a single result format.
        Bundle bundle = new Bundle();
        bundle.putString("backProvice", sProvince);
        bundle.putString("backCity", sCity);
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    public BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without isExit set to true leaves the screen open.
            if (intent.getBooleanExtra("isExit", false)) {
                finish();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the registration made in onResume.
        unregisterReceiver(exitReceiver);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the screen opened by the denial dialog returns, permission is asked again with the
        // type recorded in the request code.
        if (requestCode == 123) {
            setRequestPermission(1);
        }
        if (requestCode == 124) {
            setRequestPermission(2);
        }

    }
}
