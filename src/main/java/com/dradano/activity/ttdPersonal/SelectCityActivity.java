/*
 * Shows the cities of the province passed in under "mProvince" as an animated list, taking them
 * from mCitiesDataMap, a map inherited from BaseProvinceActivity and keyed by province name.
 * Tapping a city opens SelectDistrictActivity when that city has districts. When it has none, the
 * choice is broadcast with isExitCity and this screen closes. exitReceiver listens on the same
 * action and closes this screen when the district screen broadcasts isExitDistrict, so the open
 * screens unwind after a final choice. The "isPayFrament" extra picks which of two actions is used
 * for both sending and listening.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dradano.R;
import com.dradano.adapter.ttdPersonal.SelectCityAdapter;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.selectaddress.BaseProvinceActivity;

import java.util.Arrays;

/**
 * 选择收货地址
 */

public class SelectCityActivity extends BaseProvinceActivity implements SelectCityAdapter.IOnClickListener {
    public RecyclerView rV_SelectCity;
    public SelectCityAdapter selectCityAdapter;
    public Activity mContext;
    public String mProvince;   //前面传过来的省份
    /**
     * Set in initUI from the "isPayFrament" extra, which onCreate runs before onResume, so the
     * receiver filter chosen in onResume already follows it.
     */
    public boolean  judgeIsPay=false;   //判断是不是从支付页面进入

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        mContext = this;
        initUI();
    }

    private void initUI() {
        setNavTitle("\u9009\u62e9\u6536\u8d27\u5730\u5740");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mProvince = bundle.getString("mProvince", "");
            judgeIsPay = bundle.getBoolean("isPayFrament", false);
        }
        if (judgeIsPay) {
         setNavTitle("\u5730\u533a");
        }

        // The key is the province string exactly as passed in; the array becomes the list data
        // below.
        String[] mCities = mCitiesDataMap.get(mProvince);//取得到的市
        rV_SelectCity = (RecyclerView) $(R.id.rV_SelectCity);
        rV_SelectCity.setItemAnimator(new DefaultItemAnimator());
        rV_SelectCity.setLayoutManager(new LinearLayoutManager(mContext));
        rV_SelectCity.setHasFixedSize(true);
        // Created with no data and filled by setNewData only after the animation settings are
        // applied.
        selectCityAdapter = new SelectCityAdapter(null);
        selectCityAdapter.openLoadAnimation(546);  //加载动画
        selectCityAdapter.isFirstOnly(false);//是否动画只执行一次
        selectCityAdapter.setNewData(Arrays.asList(mCities));
        rV_SelectCity.setAdapter(selectCityAdapter);
        selectCityAdapter.setiOnClickListener(this);
    }

    @Override
    public void onCityClickListener(String mCity) {
        String[] mDistrict = mDistrictDataMap.get(mCity);   //取得到的区
        if (mDistrict != null && mDistrict.length > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("mProvince", mProvince);   //省份
            bundle.putString("mCity", mCity);         //城市
            // Passed on so the district screen uses the same title and the same broadcast action.
            if (judgeIsPay) {
                bundle.putBoolean("isPayFrament", true);
            }
            // This screen stays open underneath; exitReceiver closes it once the district screen
            // broadcasts its choice.
            BaseUtil.readyGo(mContext, SelectDistrictActivity.class, bundle);
        } else {  //当没有区   市的时候
            Intent intent = new Intent();
            // The action must match the one the receivers of the other open screens registered
            // for, or they will not close.
            if (judgeIsPay) {
                intent.setAction("PayFragmentAction");
            } else {
                intent.setAction("SelectShipAddress.Action");
            }
            // SelectProvinceActivity finishes on isExitCity. This screen's own receiver ignores
            // that flag, so the finish call below closes this screen.
            intent.putExtra("isExitCity", true);
            intent.putExtra("mProvince", mProvince);
            intent.putExtra("mCity", mCity);
            sendBroadcast(intent);
            finish();
        }
    }


    @Override
    public void onResume() {
        // Registered with TTDBroadcastAction.PERMISSION, so only senders holding that permission
        // reach the receiver.
        if (judgeIsPay) {
            registerReceiver(exitReceiver, new IntentFilter("PayFragmentAction"), TTDBroadcastAction.PERMISSION, null);
        }else {
            registerReceiver(exitReceiver, new IntentFilter("SelectShipAddress.Action"), TTDBroadcastAction.PERMISSION, null);
        }
        super.onResume();
    }

    /**
     * Finishes only on isExitDistrict, which the district screen sets after a district is picked.
     */
    public BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isExitDistrict = intent.getBooleanExtra("isExitDistrict", false);
            if (isExitDistrict) {
                finish();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Paired with the registration in onResume.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
