/*
 * Lets the user pick a region: a RecyclerView lists the province data held by the base class, and
 * a label is filled with the device's current province and city once location permission is
 * granted. That label's text is the state the other methods share. doLocation reads it to decide
 * whether to show a toast, reopen the permission dialog, or send the location to the server
 * through updateAddress. On success, updateAddress caches the location and closes the screen.
 * Permission results reach XPermissionUtils through onRequestPermissionsResult, and returning from
 * the dialog's activity requests permission again.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.R;
import com.dradano.adapter.ttdPersonal.ProvinceAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;
import com.dradano.widget.selectaddress.BaseProvinceActivity;

import java.util.Arrays;
import java.util.HashMap;

public class ProvinceActivity extends BaseProvinceActivity
		implements ActivityCompat.OnRequestPermissionsResultCallback {

	public TextView tV_CurrentLocation;
	public RecyclerView rV_Province;
	public AMapLocationClient mLocationClient;
	public ProvinceAdapter provinceAdapter;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    public Activity mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_province);
		mContext=this;
		initUI();
		// Must run after initUI, because the permission callbacks write to tV_CurrentLocation,
		// which initUI assigns.
		setRequestPermission();
	}


	private void setRequestPermission() {
		XPermissionUtils.requestPermissions(this, 11, Constant.pLOCATION, new XPermissionUtils.OnPermissionListener() {
			@Override
			public void onPermissionGranted() {
				dLocation();
			}

			@Override
			public void onPermissionDenied() {
				// doLocation compares the label with this same text to decide whether to reopen
				// the dialog.
				tV_CurrentLocation.setText("所需定位权限未打开");
				DialogUtil.showAlertDialog(ProvinceActivity.this, "您的位置",new DialogUtil.OnPermissionListener() {
					@Override
					public void onstartActivityForResult(Intent intent) {
						// onActivityResult checks for request code 123 to ask for the permission
						// again.
						startActivityForResult(intent,123);
					}
				});
			}
		});
	}

	private void initUI() {
		setNavTitle("选择地区");
		tV_CurrentLocation = (TextView) $(R.id.tV_CurrentLocation);
		rV_Province = (RecyclerView) $(R.id.rV_Province);

		userLoginInfoCACHE=new UserLoginInfoCACHE(mContext);

		rV_Province.setItemAnimator(new DefaultItemAnimator());
		rV_Province.setLayoutManager(new LinearLayoutManager(mContext));
		rV_Province.setHasFixedSize(true);

		provinceAdapter = new ProvinceAdapter(null);
		provinceAdapter.openLoadAnimation(546);
		provinceAdapter.isFirstOnly(false);
		// mProvinceData comes from BaseProvinceActivity; the adapter is built empty and then
		// filled here.
		provinceAdapter.setNewData(Arrays.asList(mProvinceData));
		rV_Province.setAdapter(provinceAdapter);

	}

	/**
	 * Only text written by the location listener can hold a space. "A B" splits into province "A"
	 * and city "B". If one part was empty, trimming removes the space, so " B" becomes "B" and the
	 * tap does nothing.
	 */
	public void doLocation(View v) {
		String currentMyLocation = tV_CurrentLocation.getText().toString().trim();
		if (currentMyLocation.equals("定位失败")){
			CommonUtil.showToast(mContext,"定位失败，请选择其他城市");
		}else if (currentMyLocation.equals("定位中...")){
			CommonUtil.showToast(mContext,"正在定位中...");
		}else{
			if (currentMyLocation.contains(" ")){
				String[] mAddress = currentMyLocation.split(" ");

				updateAddress(mAddress[0],mAddress[1]);
			}else{
				if (currentMyLocation.equals("所需定位权限未打开")){
					DialogUtil.showAlertDialog(ProvinceActivity.this, "您的位置",new DialogUtil.OnPermissionListener() {
						@Override
						public void onstartActivityForResult(Intent intent) {
							startActivityForResult(intent,123);
						}
					});
				}
			}
		}
	}
	private void updateAddress(final String mProvince, final String mCities) {
		// With no network, no request is sent and the cached location is left unchanged.
		if (!CommonUtil.isNetworkAvailable(mContext)) {
			CommonUtil.showToast(mContext, "当前网络不可用");
			return;
		}
        MyCallBack.updateAddress(userLoginInfoCACHE.getUserId(),mProvince,mCities, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    HashMap<String, Object> hsm = (HashMap<String, Object>) object;
                    // An iRet of "0" is the only result that caches the location and closes the
                    // screen. Any other value shows sMsg instead. A failed cast or a missing key
                    // is caught and printed, so no toast appears.
                    if ("0".equals(hsm.get("iRet").toString())) {
                        userLoginInfoCACHE.setProvince(mProvince);
						userLoginInfoCACHE.setCity(mCities);

                        finish();
                        CommonUtil.showToast(mContext, "修改成功!");

                    } else {
                        CommonUtil.showToast(mContext, hsm.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(mContext, err);
            }
        });
    }
	/**
	 * 获得当前的经纬度
	 */
	private void dLocation() {
		// Stops and destroys any earlier client, so a second grant (for example, after returning
		// from the dialog) does not leave two clients reporting to the label.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
		mLocationClient = new AMapLocationClient(mContext);
		mLocationClient.setLocationListener(new MyLocationListener());
		TTDCommonUtil.setlocation(mLocationClient);
	}


	    public class MyLocationListener implements AMapLocationListener {

        public MyLocationListener() {
            super();
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
	        // On a null result the label keeps its in-progress or previous text, and only a toast
	        // reports the failure.
	        if (aMapLocation == null) {
		        if (mLocationClient != null) {
			        mLocationClient.stopLocation();
		        }
		        CommonUtil.showToast(mContext, "定位失败");
		        return;
	        }
            String province = aMapLocation.getProvince();// 省信息
            String city = aMapLocation.getCity();//城市信息

			if (city != null) {
				if (city.contains("市")) {
					// Keeps the text before the first "市", so "X市" becomes "X". The province is
					// trimmed the same way at "省".
					city = city.split("市")[0];
				}
			} else{
				city = "";
			}
			if (province != null) {
				if (province.contains("省")) {
					province = province.split("省")[0];
				}
			} else {
				province = "";
			}
			String currentLocation;
			// Only when both parts are empty does the label show the failure text that doLocation
			// checks for. Otherwise they are joined with the single space that doLocation splits
			// on.
			if (province.equals("")&&city.equals("")){
				currentLocation="定位失败";
			}else{
				currentLocation=province+" "+city;
			}
			tV_CurrentLocation.setText(currentLocation);

			if (mLocationClient != null) {
				// Stops after the first result, so the label holds one fix and is not updated
				// continuously.
				mLocationClient.stopLocation();
			}
        }
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			// Cleared so that a later dLocation call does not stop an already destroyed client.
			mLocationClient = null;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 123){
			// Re-requesting either starts locating or, if still denied, shows the dialog again.
			setRequestPermission();
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		CommonUtil.showLog("requestCodebase",requestCode+"");
		// Forwarding is what makes the listener given in setRequestPermission fire.
		XPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);

	}

}
