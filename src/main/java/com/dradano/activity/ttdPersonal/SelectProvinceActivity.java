/*
 * Serves as the entry screen of the address picker. It loads the province list through
 * LocationCommon and shows a loading dialog until succeedL fills the adapter, or until errL shows
 * the no-network text and a toast. On the pay path it also shows a current-location row and starts
 * an AMap client, whose listener writes a label into tV_CurrentLocation and fills sProvince and
 * sCity. Tapping that row calls doLocation, which returns those values with RESULT_OK. A receiver
 * on the pay action or the ship-address action closes this screen when the city or district screen
 * broadcasts a final choice.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPersonal.SelectProvinceAdapter;
import com.dradano.location.LocationCommon;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.LoadingViewDialog;

/**
 * 选择省份页面
 */

public class SelectProvinceActivity extends BaseActivity {
    public RecyclerView rV_SelectProvince;
    public SelectProvinceAdapter selectProvinceAdapter;
    public Activity mContext;
    public boolean judgeIsPay = false;   //判断是不是从支付页面进入
    public TextView tV_CurrentLocation, no_net_tv;  //当前定位城市  网络
    public LinearLayout is_pay_dive_ll;  //判断要不要显示定位

    /**
     * Filled by the location listener, replaced in setlocation when the label contains a space,
     * and returned as "backProvice" and "backCity".
     */
    public String sProvince, sCity;//回到原页面的省份  城市  高德

    public AMapLocationClient mLocationClient;

    public LoadingViewDialog loadingViewDialog;//loading

    public LocationCommon locationCommon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_province);
        mContext = this;
        // Read before initUI, because initUI uses judgeIsPay to decide whether to show the
        // location row and start locating.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            judgeIsPay = bundle.getBoolean("isPayFrament", false);
        }
        initUI();
        // Dismissed in both LocationCommon callbacks; both check it for null.
        loadingViewDialog = showNetWorkTips();

        locationCommon = new LocationCommon();
        locationCommon.getLocation(new LocationCommon.LocationInfo() {
            @Override
            public void succeedL() {
                rV_SelectProvince.setVisibility(View.VISIBLE);
                no_net_tv.setVisibility(View.GONE);
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }

                // On the pay path the adapter is switched with setRegion before it receives data.
                if (judgeIsPay) {
                    selectProvinceAdapter.setRegion(true);
                }
                // The adapter is attached to the list only here, so the list stays empty until the
                // provinces load.
                selectProvinceAdapter.setNewData(locationCommon.provinceList);
                rV_SelectProvince.setAdapter(selectProvinceAdapter);
            }

            @Override
            public void errL(String err) {
                // On failure the list is hidden and the no-network text is shown in its place.
                no_net_tv.setVisibility(View.VISIBLE);
                rV_SelectProvince.setVisibility(View.GONE);

                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(SelectProvinceActivity.this, err);
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        loadingViewDialog.onDestroy();
    }

    private void dLocation() {
        // Created only through initUI on the pay path; otherwise it stays null, which the listener
        // and onDestroy check.
        mLocationClient = new AMapLocationClient(mContext);
        // The listener is attached before the client is handed to TTDCommonUtil.setlocation, so
        // any fix the client reports reaches aMapLocationListener.
        mLocationClient.setLocationListener(aMapLocationListener);//设置监听者
        TTDCommonUtil.setlocation(mLocationClient);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        setNavTitle("\u9009\u62e9\u6536\u8d27\u5730\u5740");
        rV_SelectProvince = (RecyclerView) $(R.id.rV_SelectProvince);
        is_pay_dive_ll = (LinearLayout) $(R.id.is_pay_dive_ll);
        no_net_tv = (TextView) $(R.id.no_net_tv);
        tV_CurrentLocation = (TextView) $(R.id.tV_CurrentLocation);
        //recyclerView  初始化
        rV_SelectProvince.setItemAnimator(new DefaultItemAnimator());
        rV_SelectProvince.setLayoutManager(new LinearLayoutManager(mContext));
        rV_SelectProvince.setHasFixedSize(true);
        // Animation settings are applied now, but the adapter is attached in succeedL.
        selectProvinceAdapter = new SelectProvinceAdapter(null);
        selectProvinceAdapter.openLoadAnimation(546);  //加载动画
        selectProvinceAdapter.isFirstOnly(false);//是否动画只执行一次

        if (judgeIsPay) {
            setNavTitle("\u5730\u533a");
            is_pay_dive_ll.setVisibility(View.VISIBLE);
            dLocation();
        }
    }

    /**
     * 当前位置定位
     *
     * @param view
     */
    public void doLocation(View view) {
        // Takes a View so it can act as a click handler; the view itself is not used.
        setlocation();
    }

    /**
     * 选择地址定位
     */
    private void setlocation() {
        // The label decides the outcome: the failure text gives a toast, the in-progress text
        // gives another toast, and any other text is returned to the caller.
        String sProvinceAndCity = tV_CurrentLocation.getText().toString();//当前定位的位置

        // Uses the same escape sequence the listener writes when both the province and the city
        // come back empty.
        if (sProvinceAndCity.equals("\u5b9a\u4f4d\u5931\u8d25")) {
            CommonUtil.showToast(mContext, "\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u57ce\u5e02");
        } else if (!sProvinceAndCity.equals("\u5b9a\u4f4d\u4e2d...")) {
            // Without a space, sProvince and sCity keep what the location listener set: the city
            // followed by the district, and the city alone. Before any fix both are null.
            if (sProvinceAndCity.contains(" ")) {
                // For a label "X Y", sProvince becomes "X" and sCity becomes "Y"; any further
                // words are dropped.
                sProvince = sProvinceAndCity.split(" ")[0];
                sCity = sProvinceAndCity.split(" ")[1];
            }
            Bundle bundle = new Bundle();
            bundle.putString("backProvice", sProvince);
            bundle.putString("backCity", sCity);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // The caller receives the values as the extras "backProvice" and "backCity".
            setResult(RESULT_OK, intent);
            finish();
        } else {
            CommonUtil.showToast(mContext, "\u6b63\u5728\u5b9a\u4f4d\u4e2d...");
        }

    }

    @Override
    public void onResume() {
        if (judgeIsPay) {
            registerReceiver(exitReceiver, new IntentFilter("PayFragmentAction"), TTDBroadcastAction.PERMISSION, null);
        } else {
            registerReceiver(exitReceiver, new IntentFilter("SelectShipAddress.Action"), TTDBroadcastAction.PERMISSION, null);
        }
        super.onResume();
    }

    public BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Finishes on either flag: the city screen sends isExitCity for a city with no
            // districts, and the district screen sends isExitDistrict.
            boolean isExitCity = intent.getBooleanExtra("isExitCity", false);
            boolean isExitDistrict = intent.getBooleanExtra("isExitDistrict", false);
            if (isExitCity || isExitDistrict) {
                finish();
            }
        }
    };

    public AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // On a null result the label is left as it was, so setlocation keeps judging by the
            // earlier text.
            if (aMapLocation == null) {
                if (null != mLocationClient) {
                    mLocationClient.stopLocation();//停止定位
                }
                CommonUtil.showToast(mContext, "\u5b9a\u4f4d\u5931\u8d25");
            } else {
                //获取地区省份和城市
                String sLocProvince = aMapLocation.getProvince();  //定位到的省份
                String sLocCity = aMapLocation.getCity();  //定位到的市区
                if (sLocProvince != null) {
                    // split(...)[0] keeps the text before the first marker character. For example,
                    // "AB" followed by the marker gives "AB", and a name without the marker is
                    // kept whole.
                    if (sLocProvince.contains("\u7701")) {
                        sLocProvince = sLocProvince.split("\u7701")[0];
                    }
                } else {
                    sLocProvince = "";
                }

                if (sLocCity != null) {
                    // The city name is trimmed the same way, at its own marker character.
                    if (sLocCity.contains("\u5e02")) {
                        sLocCity = sLocCity.split("\u5e02")[0];
                    }
                } else {
                    sLocCity = "";
                }

                String sCurrentLoc;  //当前定位到的位置
                // The failure label is used only when both names are empty. A fix with a city but
                // no province still shows the city with the district.
                if ("".equals(sLocProvince) && "".equals(sLocCity)) {
                    sCurrentLoc = "\u5b9a\u4f4d\u5931\u8d25";
                } else {
                    sCurrentLoc = sLocCity + "\u00b7" + aMapLocation.getDistrict();
                }
                // setlocation returns these as the province and the city when the displayed text
                // has no space.
                sProvince = sLocCity + aMapLocation.getDistrict();
                sCity = sLocCity;
                tV_CurrentLocation.setText(sCurrentLoc);  //显示当前地址

                if (null != mLocationClient) {
                    // Locating stops after the first non-null result, so each start gives a single
                    // fix.
                    mLocationClient.stopLocation();//停止定位
                }
            }
        }
    };


    @Override
    public void onDestroy() {
        // The client is stopped and destroyed only if dLocation created it, which happens on the
        // pay path.
        unregisterReceiver(exitReceiver);
        if (null != mLocationClient) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
