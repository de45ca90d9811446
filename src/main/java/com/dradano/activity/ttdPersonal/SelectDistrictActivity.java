/*
 * Lists the districts of the city passed in under "mCity", read from mDistrictDataMap. Tapping one
 * broadcasts the province, the city and the district with isExitDistrict on the pay action or the
 * ship-address action, then closes the screen. The city and province screens listen on the same
 * action and finish on that flag, so one tap closes the whole chain. SelectCityActivity opens this
 * screen only for a city whose district array is non-empty.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dradano.R;
import com.dradano.adapter.ttdPersonal.SelectDistrictAdapter;
import com.dradano.widget.selectaddress.BaseProvinceActivity;

import java.util.Arrays;

/**
 * 选区
 */

public class SelectDistrictActivity extends BaseProvinceActivity implements SelectDistrictAdapter.IOnClickListener {
    public RecyclerView rV_SelectDistrict;
    public SelectDistrictAdapter selectDistrictAdapter;
    public Activity mContext;
    public String mProvince;//省份
    public String mCity;//市
    public  boolean  judgeIsPay=false;   //判断是不是从支付页面进入
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_district);
        mContext = this;
        initUI();
    }

    private void initUI() {
        setNavTitle("\u9009\u62e9\u6536\u8d27\u5730\u5740");
        rV_SelectDistrict= (RecyclerView) $(R.id.rV_SelectDistrict);
        Bundle bundle = getIntent().getExtras();
        // Expects the extras that SelectCityActivity puts: mProvince, mCity and, on the pay path,
        // isPayFrament.
        mProvince = bundle.getString("mProvince","");
        mCity = bundle.getString("mCity","");
        String[] mDistrict = mDistrictDataMap.get(mCity);//取得到的区
        // Decides the title here and the broadcast action used when a district is tapped.
        judgeIsPay = bundle.getBoolean("isPayFrament", false);

        if (judgeIsPay) {
            setNavTitle("\u5730\u533a");
        }
        rV_SelectDistrict.setItemAnimator(new DefaultItemAnimator());
        rV_SelectDistrict.setLayoutManager(new LinearLayoutManager(mContext));
        rV_SelectDistrict.setHasFixedSize(true);
        // Starts empty and is filled with the district array once the animation settings are in
        // place.
        selectDistrictAdapter = new SelectDistrictAdapter(null);
        selectDistrictAdapter.openLoadAnimation(546);  //加载动画
        selectDistrictAdapter.isFirstOnly(false);//是否动画只执行一次
        selectDistrictAdapter.setNewData(Arrays.asList(mDistrict));
        rV_SelectDistrict.setAdapter(selectDistrictAdapter);
        selectDistrictAdapter.setiOnClickListener(this);

    }
    @Override
    public void onDistrictClickListener(String mDistrict) {
        Intent intent = new Intent();
        if (judgeIsPay) {
            intent.setAction("PayFragmentAction");
        } else {
            intent.setAction("SelectShipAddress.Action");
        }
        // The receivers in SelectCityActivity and SelectProvinceActivity finish on this flag.
        intent.putExtra("isExitDistrict", true);
        intent.putExtra("mProvince", mProvince);
        intent.putExtra("mCity", mCity);
        intent.putExtra("mDistrict", mDistrict);
        sendBroadcast(intent);
        finish();
    }
}
