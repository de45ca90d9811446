/*
 * Second step of an alliance-merchant sign-up: it takes an AllianceBean from the launching intent
 * and collects an investment percentage, a service phone, a coin type and a business address with
 * coordinates. It then passes the filled bean on to AllianceThreeActivity. The address comes
 * either from a picker activity, returned through onActivityResult, or from a one-shot AMap
 * location callback. Both paths write the shared fields provinceandcity, address and the
 * latitude/longitude pair, which nextVaerify and setAllianceBeanData read later. Location access
 * goes through setRequestPermission, which sends a denied request to a settings screen and retries
 * when the user returns.
 */
package com.dradano.individual.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.individual.IndividualUtils;
import com.dradano.individual.bean.AllianceBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.OtherUtils;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.wallet.Personal_LocationActivity;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.XPermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class AllianceTwoActivity extends BaseActivity implements View.OnClickListener, OtherUtils.isCoinType {

    public TextView title;
    public TextView discount_tv, tV_zhekou;
    public EditText et_kfphone;
    public TextView et_shopaddress, type_select_coin;
    public TextView tv_islocation, tv_showaddress;
    /**
     * Stay 0 until a location result or picker result arrives, and are sent as they stand
     * otherwise.
     */
    public double getlatituded = 0f, getlongituded = 0f;
    /**
     * provinceandcity holds the region prefix and address holds the remainder of the street
     * address; fAddresss is set only after the input passes nextVaerify's checks.
     */
    public String provinceandcity = "", address = "", fAddresss;
    public MyLocationListenner myListener = new MyLocationListenner();
    public AMapLocationClient mLocationClient;
    public RelativeLayout rl_zhekou, rl_shopaddress, rl_deputy_coin;
    /**
     * Picker choices as strings "5" through "40", 36 entries, filled once in onCreate.
     */
    public List<String> disount = new ArrayList<>();
    public int iCoinType = 0;
    public AllianceBean allianceBean;
    /**
     * index is passed to the discount picker and updated from its callback; percent is the chosen
     * value that setAllianceBeanData subtracts from 100.
     */
    public int index = 0, percent = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alliance_two);
        title = (TextView) $(R.id.title_alliance_tv);
        title.setText("我要成为联盟商家");
        // The list is filled before initView, so it is ready before any picker can open.
        for (int i = 5; i <= 40; i++) {
            disount.add(i + "");
        }
        initView();
        // Read after the views are bound; every later step writes into this same bean instance.
        allianceBean = (AllianceBean) getIntent().getSerializableExtra("allianceBean");
    }

    private void initView() {
        $(R.id.bt_xia).setOnClickListener(this);
        $(R.id.back_iv).setOnClickListener(this);
        rl_zhekou = (RelativeLayout) $(R.id.rl_zhekou);
        tV_zhekou = (TextView) $(R.id.tV_zhekou);
        et_kfphone = (EditText) $(R.id.et_kfphone);
        rl_shopaddress = (RelativeLayout) $(R.id.rl_shopaddress);
        tv_islocation = (TextView) $(R.id.tv_islocation);
        tv_showaddress = (TextView) $(R.id.tv_showaddress);
        et_shopaddress = (TextView) $(R.id.et_shopaddress);
        rl_deputy_coin = (RelativeLayout) $(R.id.rl_deputy_coin);
        type_select_coin = (TextView) $(R.id.type_select_coin);
        discount_tv = (TextView) $(R.id.discount_tv);
        rl_zhekou.setOnClickListener(this);
        rl_shopaddress.setOnClickListener(this);
        rl_deputy_coin.setOnClickListener(this);
    }

    @Override
    public void coinEx(boolean isCoin, boolean exCoin) {
        // Both flags are checked in turn, so if both are true the exclusive type (1) wins; if
        // neither is true the previous choice is kept.
        if (isCoin) {
            type_select_coin.setText("积分");
            iCoinType = 0;
        }
        if (exCoin) {
            type_select_coin.setText("专属积分");
            iCoinType = 1;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.bt_xia:
                nextVaerify();
                break;
            case R.id.rl_zhekou:
                //折扣选择器
                IndividualUtils.showDiscount(this, disount, index, new IndividualUtils.IResultTv() {
                    @Override
                    public void disount(int i, int ind) {
                        // The callback's position is stored shifted by two only when it differs
                        // from the current index.
                        if (index != ind) {
                            index = ind - 2;
                        }
                        // For example, i = 10 shows 50 in discount_tv, shows "10%" in tV_zhekou
                        // and stores percent 10, which later becomes iDiscount 90.
                        int count = i * 5;
                        discount_tv.setText(count + "");
                        tV_zhekou.setText(i + "%");
                        percent = i;
                    }
                });
                break;
            case R.id.rl_deputy_coin:
                //弹出积分对话框
                OtherUtils.showCoin(this, getWindowManager(), this);
                break;
            case R.id.rl_shopaddress:
                // Type 2 opens the address picker once permission is granted.
                setRequestPermission(2);
                break;
        }
    }

    /**
     * The checks run in order and the first missing value shows its toast and stops; the bean is
     * filled and forwarded only when all four pass.
     */
    private void nextVaerify() {
        //投资比例
        String zhekou = tV_zhekou.getText().toString();
        if (TextUtils.isEmpty(zhekou)) {
            CommonUtil.showToast(AllianceTwoActivity.this, "请选择投资比例");
            return;
        }
        //客服电话
        String kfphone = et_kfphone.getText().toString();
        if (TextUtils.isEmpty(kfphone)) {
            CommonUtil.showToast(AllianceTwoActivity.this, "请输入店家服务电话");
            return;
        }
        // provinceandcity is never typed by the user; it is set only by the picker result or the
        // location callback.
        if (provinceandcity == null || provinceandcity.equals("")) {
            CommonUtil.showToast(AllianceTwoActivity.this, "请选择商家营业地址");
            return;
        }
        String addresss = et_shopaddress.getText().toString();
        if (TextUtils.isEmpty(addresss)) {
            CommonUtil.showToast(AllianceTwoActivity.this, "请输入商家营业地址");
            return;
        } else {
            fAddresss = addresss;
        }

        //设置初始值
        setAllianceBeanData();
        Bundle bundle = new Bundle();
        bundle.putSerializable("allianceBean", allianceBean);
        readyGo(AllianceThreeActivity.class, bundle);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //设置参数
    private void setAllianceBeanData() {
        // The discount stored is the remainder of 100, so percent 15 gives 85.
        int idount = 100 - percent;
        allianceBean.setiDiscount(idount);
        allianceBean.setsCustomerServiceMobile(et_kfphone.getText().toString());
        allianceBean.setsAddress(provinceandcity + fAddresss);
        allianceBean.setiCoinType(iCoinType);
        // The coordinates go in as strings, with longitude as X and latitude as Y.
        allianceBean.setiX(getlongituded + "");
        allianceBean.setiY(getlatituded + "");
    }

    //店家地址
    private void shopaddress() {
        // Request code 12 is the one onActivityResult matches to read the picked address.
        readyGoForResult(Personal_LocationActivity.class, 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                String laddress = data.getStringExtra("laddress");
                String latng = data.getStringExtra("latng");
                // latng is expected as "lat,lng"; without a comma the previous coordinates are
                // kept.
                if (latng.contains(",")) {
                    getlatituded = Double.valueOf(latng.split(",")[0]);
                    getlongituded = Double.valueOf(latng.split(",")[1]);
                }
                // The region prefix is cut at the first 市, or at the first 省 if there is no 市,
                // with the marker kept. For example, "A省B市C路" gives provinceandcity "A省B市" and
                // address "C路". If the string has neither marker, both fields keep their earlier
                // values.
                if (laddress.contains("市")) {
                    try {
                        CommonUtil.showLog("laddress", laddress);
                        provinceandcity = laddress.split("市")[0] + "市";
                        tv_showaddress.setText(provinceandcity);
                        address = laddress.substring(provinceandcity.length());
                    } catch (Exception e) {
                        CommonUtil.showLog("e", e.toString());
                    }
                } else if (laddress.contains("省")) {
                    try {
                        CommonUtil.showLog("laddress", laddress);
                        provinceandcity = laddress.split("省")[0] + "省";
                        tv_showaddress.setText(provinceandcity);
                        address = laddress.substring(provinceandcity.length());
                    } catch (Exception e) {
                        CommonUtil.showLog("e", e.toString());
                    }
                }
                // Runs even when neither marker matched, so the field then shows the previous
                // address.
                et_shopaddress.setText(address);
            }
        }
        //从权限设置页返回后重新请求权限
        if (requestCode == 123) {
            setRequestPermission(1);
        } else if (requestCode == 124) {
            setRequestPermission(2);
        }
    }

    private void setRequestPermission(final int type) {
        // Request code 14 is used for both types; the type argument only decides what runs after
        // the grant and which return code the settings screen uses.
        XPermissionUtils.requestPermissions(AllianceTwoActivity.this, 14, Constant.pLOCATION, new XPermissionUtils.OnPermissionListener() {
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
                DialogUtil.showAlertDialog(AllianceTwoActivity.this, "您的位置", new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        if (type == 1) {
                            // 123 and 124 encode the type so onActivityResult can retry with the
                            // same action.
                            startActivityForResult(intent, 123);
                        } else {
                            startActivityForResult(intent, 124);
                        }
                    }
                });
            }
        });
    }


    //获取自身位置
    private void dlocation() {
        // A new client is created on each call and replaces the previous reference in
        // mLocationClient.
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(myListener);
        TTDCommonUtil.setlocation(mLocationClient);
    }

    public class MyLocationListenner implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // On a null result, the row is enabled and the label is changed to offer a retry, the
            // same as on an error code.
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
                // Error code 0 is success: the labels are cleared and the region is rebuilt from
                // province and city, with a missing part treated as empty.
                if (amapLocation.getErrorCode() == 0) {
                    tv_showaddress.setText("");
                    tv_islocation.setText("");
                    String province = amapLocation.getProvince();
                    String city = amapLocation.getCity();
                    getlatituded = amapLocation.getLatitude();
                    getlongituded = amapLocation.getLongitude();
                    province = province == null ? "" : province;
                    city = city == null ? "" : city;
                    provinceandcity = province + city;
                    tv_showaddress.setText(provinceandcity);
                    String add = amapLocation.getAddress();
                    // Only the piece between the first and second 市 is kept. For example,
                    // "A省B市C区D路" gives "C区D路". A string with 省 but no 市 splits into one part and
                    // leaves address unchanged.
                    if (add.contains("省") || add.contains("市")) {
                        String[] parts = add.split("市");
                        if (parts.length > 1) {
                            address = parts[1];
                            et_shopaddress.setText(address);
                        }
                    }
                } else {
                    tv_showaddress.setText("定位失败");
                    rl_shopaddress.setEnabled(true);
                    tv_islocation.setText("重新定位");
                    //获取地址信息失败
                }
            }

            // Stopping after every callback makes each dlocation call deliver a single fix.
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
            }

        }
    }
}
