/*
 * Lists the cities of the province named by the mProvince extra, taking them from the inherited
 * mCitiesDataMap. When a city is tapped, it sends the chosen "province-city" text to
 * MyPersonInfoActivity and closes itself.
 */
package com.dradano;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.widget.selectaddress.BaseProvinceActivity;

public class MyCityActivity extends BaseProvinceActivity implements AdapterView.OnItemClickListener {


    /**
     * 视图控件
     */
    private ListView mLvCity;

    /**
     * 自定义的适配器
     */
    private MyCityAdapter myCityAdapter;

    /**
     * 其他变量
     */
    private String[] mCities;             //纪录市的数据
    private String mProvince = "";        //纪录省

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_city);
        //设置标题
        ((TextView)$(R.id.mTvTitleBar)).setText("选择地区");

        //初始化视图
        mLvCity = $(R.id.mLvCity);
        myCityAdapter = new MyCityAdapter(MyCityActivity.this);

        //获取市的传参
        Bundle bundle = getIntent().getExtras();
        mProvince = bundle.getString("mProvince");
        // A province that is not in the map yields null, which the adapter reports as zero rows.
        mCities = mCitiesDataMap.get(mProvince);
        myCityAdapter.addCity(mCities);
        mLvCity.setAdapter(myCityAdapter);
        myCityAdapter.notifyDataSetChanged();
        //监听事件
        mLvCity.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // For province A and the city B at this position the result is A-B, passed on under the
        // key mAdr.
        String  mAdr = mProvince + "-" + mCities[position];
        bundle.putString("mAdr",mAdr);
        readyGo(MyPersonInfoActivity.class,bundle);
        // finish keeps this picker off the back stack once a choice is made.
        finish();
    }

}
