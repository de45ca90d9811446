/*
 * Second step of a supplier application: it collects a customer-service phone and a business
 * address, adds them to the AllianceBean passed in from the previous screen, and forwards that
 * bean to DredgeSupplierFinallyActivity. The address comes from a picker activity (request code
 * 12) or from an AMap location fix. Both routes first ask for location permission through
 * setRequestPermission. A denial opens a dialog whose intent returns as request 123 or 124, which
 * repeats the request. The fields provinceandcity, address and the two coordinates are written by
 * these callbacks and read when the form is submitted.
 */
package com.dradano.individual.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.wallet.Personal_LocationActivity;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

public class DredgeSupplierTwoActivity extends BaseActivity implements View.OnClickListener{

    public AllianceBean allianceBean;
    public Button nextBt;
    public EditText et_kfphone;
    public RelativeLayout rl_shopaddress;
    public TextView tv_islocation;
    public TextView tv_showaddress;
    public TextView et_shopaddress;
    /**
     * Street part of the address that was accepted at submit time, appended after provinceandcity
     * in the bean.
     */
    public String fAddresss;
    public AMapLocationClient mLocationClient;
    /**
     * Both coordinates stay 0.0 until a picker result containing a comma or a successful fix
     * arrives, so without either the bean receives "0.0".
     */
    public double getlatituded = 0.0;//纬度
    public double getlongituded = 0.0;//经度
    /**
     * Stays empty until a pick or a fix succeeds; nextVaerify treats an empty value as no address
     * chosen.
     */
    public String provinceandcity = "";
    public String address = "";
    public MyLocationListenner myListener = new MyLocationListenner();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dredge_supplier_two);
        setNavTitle("我要成为供应商");
        initView();
        // The bean filled on the previous screen arrives as a serializable extra; this screen only
        // adds fields to it before passing it on.
        allianceBean =  (AllianceBean) getIntent().getSerializableExtra("allianceBean");
    }

    private void initView() {
        nextBt = $(R.id.rl_submitapplication);
        et_kfphone = $(R.id.et_kfphone);
        rl_shopaddress = $(R.id.rl_shopaddress);
        tv_islocation = $(R.id.tv_islocation);
        tv_showaddress = $(R.id.tv_showaddress);
        et_shopaddress = $(R.id.et_shopaddress);

        rl_shopaddress.setOnClickListener(this);
        nextBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Type 2 means the address picker is opened once permission is granted.
            case R.id.rl_shopaddress:setRequestPermission(2);
                break;
            case R.id.rl_submitapplication:
                nextVaerify();
                break;
        }
    }

    /**
     * Checks run in order: phone, then province/city, then street. The first failure shows a toast
     * and stops, so nothing is forwarded.
     */
    private void nextVaerify() {
        String phone = et_kfphone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            CommonUtil.showToast(this, "请输入店家服务电话");
            return;
        }
        if (provinceandcity == null || provinceandcity.equals("")) {
            CommonUtil.showToast(this, "请选择商家营业地址");
            return;
        }
        // Reads the text box rather than the address field, so the user's edits to the prefilled
        // street are what get saved.
        String address = et_shopaddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            CommonUtil.showToast(this, "请输入商家营业地址");
            return;
        }
        fAddresss = address;
        setAllianceBeanData();

        Bundle options = new Bundle();
        options.putSerializable("allianceBean", allianceBean);
        readyGo(DredgeSupplierFinallyActivity.class,options);
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
    }

    private void setAllianceBeanData() {
        allianceBean.setsCustomerServiceMobile(et_kfphone.getText().toString());
        // For example, provinceandcity "A省B市" and street "C路" are stored as "A省B市C路".
        allianceBean.setsAddress(provinceandcity + fAddresss);
        // iX holds the longitude and iY the latitude, each turned into a string by concatenation,
        // e.g. 113.9 becomes "113.9".
        allianceBean.setiX(getlongituded + "");
        allianceBean.setiY(getlatituded + "");
    }



    private void shopaddress() {
        readyGoForResult(Personal_LocationActivity.class, 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the request code used by shopaddress(), so only a confirmed pick from the location
        // picker is read here.
        if ((resultCode == RESULT_OK) && (requestCode == 12)) {
            String laddress = data.getStringExtra("laddress");
            String latng = data.getStringExtra("latng");//经纬度
            // latng is read as "latitude,longitude": "22.5,113.9" gives latitude 22.5 and
            // longitude 113.9. Without a comma, the previous coordinates are kept.
            if (latng.contains(",")) {
                getlatituded = Double.valueOf(latng.split(",")[0]);
                getlongituded = Double.valueOf(latng.split(",")[1]);
            }
            // Cuts at the first 市: "A省B市C路" gives provinceandcity "A省B市" and address "C路". Only
            // when no 市 is present is the cut made after the first 省. With neither character, both
            // fields keep their old values.
            if (laddress.contains("市")) {
                try {
                    CommonUtil.showLog("laddress", laddress);
                    provinceandcity = laddress.split("市")[0] + "市";
                    tv_showaddress.setText(provinceandcity);
                    address = laddress.substring(provinceandcity.length(), laddress.length());
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
            } else if (laddress.contains("省")) {
                try {
                    CommonUtil.showLog("laddress", laddress);
                    provinceandcity = laddress.split("省")[0] + "省";
                    tv_showaddress.setText(provinceandcity);
                    address = laddress.substring(provinceandcity.length(), laddress.length());
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }
            }
            et_shopaddress.setText(address);
        }

        // These codes are checked regardless of resultCode, so coming back from the screen opened
        // after a denial always retries the permission request for the same type.
        if (requestCode == 123) {//定位
            setRequestPermission(1);
        } else if (requestCode == 124) {//自定义地址
            setRequestPermission(2);
        }
    }


    private void setRequestPermission(final int type) {
        // Request code 14 is passed with the location permission set from Constant.pLOCATION.
        XPermissionUtils.requestPermissions(this, 14, Constant.pLOCATION,
                new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (type == 1) {
                            dlocation();
                        } else {
                            shopaddress();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        DialogUtil.showAlertDialog(DredgeSupplierTwoActivity.this, "您的位置", new DialogUtil.OnPermissionListener() {
                            @Override
                            public void onstartActivityForResult(Intent intent) {
                                // The type is encoded into the request code, so onActivityResult
                                // knows whether to retry a location fix or the picker.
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


    /**
     * 定位信息
     */
    private void dlocation() {
        // Any earlier client is destroyed before a new one is made, so at most one client holds
        // myListener.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(myListener);
        TTDCommonUtil.setlocation(mLocationClient);
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            // The client is released and cleared, so a later callback or call cannot reach it.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }


    public class MyLocationListenner implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is treated as a failure: the address row stays clickable and offers a
            // new attempt.
            if (amapLocation == null) {
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
                rl_shopaddress.setEnabled(true);
                tv_islocation.setText("重新定位");
                tv_showaddress.setText("定位失败");
                return;
            }
            if (amapLocation != null) {
                // Error code 0 is AMap's success code; any other code shows the failure text
                // instead.
                if (amapLocation.getErrorCode() == 0) {
                    tv_showaddress.setText("");
                    tv_islocation.setText("");
                    String provinceName = amapLocation.getProvince();
                    String cityName = amapLocation.getCity();
                    getlatituded = amapLocation.getLatitude();
                    getlongituded = amapLocation.getLongitude();

                    // Missing province or city names become empty strings, so "null" never appears
                    // in the displayed prefix.
                    if (provinceName == null) {
                        provinceName = "";
                    }
                    if (cityName == null) {
                        cityName = "";
                    }

                    provinceandcity = provinceName + cityName;
                    tv_showaddress.setText(provinceandcity);
                    String add = amapLocation.getAddress();
                    // The street is the text after the first 市, e.g. "A省B市C路" gives "C路". An
                    // address with 省 but no 市 splits into one part, so the street box is left
                    // unchanged.
                    if (add.contains("省") || add.contains("市")) {
                        String[] parts = add.split("市");
                        if (parts.length > 1) {
                            address = add.substring(add.indexOf("市") + 1);
                            et_shopaddress.setText(address);
                        }
                    }
                } else {
                    tv_showaddress.setText("定位失败");
                    rl_shopaddress.setEnabled(true);
                    tv_islocation.setText("重新定位");
                }
            }
            // Location is stopped after each callback, so every request yields one fix, not
            // continuous updates.
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
            }
        }
    }
}
