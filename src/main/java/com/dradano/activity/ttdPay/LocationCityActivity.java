/*
 * Lists the cities of the province chosen in LocationAddressActivity and reports the tapped city.
 * It rereads the same JSON file and uses iPosition to select that province's "cities" array, so
 * the index must follow the same file order as the province list. A tap sends the province, city
 * name and coordinates as a "LocationCity.Action" broadcast with isExit set to true, then
 * finishes; the province screen's receiver finishes on that flag.
 */
package com.dradano.activity.ttdPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPay.LocCityAdapter;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationCityActivity extends BaseActivity implements LocCityAdapter.IOnItemClick {

    public Activity mContext;
    public RecyclerView rcV_LocationCity;
    public LocCityAdapter locCityAdapter;
    public JSONArray cityArray;
    public String sProvice;
    public String sCity;
    public int iPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_city);
        mContext = this;
        initUI();
        initData();
    }

    private void initUI() {
        setNavTitle("选择地区");
        rcV_LocationCity = (RecyclerView) $(R.id.rcV_LocationCity);

        Bundle bundle = getIntent().getExtras();
        sProvice = bundle.getString("sProvice", "");
        sCity = bundle.getString("sCity", "");
        // A missing extra defaults to 0, which selects the first province in the file.
        iPosition = bundle.getInt("iPosition", 0);

        rcV_LocationCity.setItemAnimator(new DefaultItemAnimator());
        rcV_LocationCity.setLayoutManager(new LinearLayoutManager(mContext));
        rcV_LocationCity.setHasFixedSize(true);

        locCityAdapter = new LocCityAdapter(null);
        locCityAdapter.setiOnItemClick(this);
        locCityAdapter.openLoadAnimation(546);
        locCityAdapter.isFirstOnly(false);
        rcV_LocationCity.setAdapter(locCityAdapter);

        // The incoming city is given to the adapter so it can mark the current city.
        locCityAdapter.setsCity(sCity);
    }

    private void initData() {
        try {
            cityArray = new JSONArray(CommonUtil.readTextFromSdCard(mContext));
            if (cityArray.length() > 0) {
                JSONArray citiesArray = cityArray.getJSONObject(iPosition).getJSONArray("cities");

                List<String> cityList = new ArrayList<>();
                if (citiesArray.length() > 0) {
                    for (int i = 0; i < citiesArray.length(); i++) {
                        cityList.add(((JSONObject) citiesArray.get(i)).getString("name"));
                    }
                    // A province with an empty "cities" array leaves the adapter without rows.
                    locCityAdapter.setNewData(cityList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnMyItemClick(String city, int position) {
        try {
            // Row order matches the "cities" array, so the clicked position picks that city's
            // "lat" and "lon".
            JSONObject jsonObject = (JSONObject) cityArray.getJSONObject(iPosition).getJSONArray("cities").get(position);
            double latitude = Double.valueOf(jsonObject.getString("lat"));
            double longitude = Double.valueOf(jsonObject.getString("lon"));

            Intent intent = new Intent();
            // The action string must match the filter registered in LocationAddressActivity for
            // its receiver to close that screen.
            intent.setAction("LocationCity.Action");
            intent.putExtra("isExit", true);
            intent.putExtra("backProvice", sProvice);
            intent.putExtra("backCity", city);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            sendBroadcast(intent);
            finish();
        } catch (Exception e) {
            // On any parse failure no broadcast is sent and this screen stays open.
            e.printStackTrace();
        }
    }
}
