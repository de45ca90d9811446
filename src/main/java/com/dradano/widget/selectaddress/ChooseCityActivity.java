/*
 * Second step of the address picker: it shows the cities of the province passed in the "mProvince"
 * extra, using the maps the base class filled in super.onCreate. Picking a city that has districts
 * opens ChooseDistrictActivity with the province and city names. Picking one without districts
 * broadcasts the joined address under the "TO_UPDATE_ADDRESS" action and closes both this screen
 * and the province screen. The instance is kept in a static field so the district screen can
 * finish it later.
 */
package com.dradano.widget.selectaddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class ChooseCityActivity
        extends BaseProvinceActivity
        implements MPayListView.OnItemClickListener {

    public ChooseCityAdapter chooseCityAdapter;
    public MPayListView mCityPayListView;
    public String mProvince = "";
    public String[] mCities;
    /**
     * Set in onCreate to the latest instance. ChooseDistrictActivity calls finish on it after a
     * final choice.
     */
    public static ChooseCityActivity chooseCityActivity;

    public ChooseCityActivity() {
        super();
        InstantFixClassMap.get(4849, 40761);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(4849, 40762);
        if (change != null) {
            change._access$dispatch(40762, this, savedInstanceState);
            return;
        }
        // super.onCreate must run before addData, because it fills mCitiesDataMap, which addData
        // reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        chooseCityActivity = this;
        initUI();
        addData();
    }

    private void initUI() {
        IncrementalChange change = InstantFixClassMap.get(4849, 40763);
        if (change != null) {
            change._access$dispatch(40763, this);
        } else {
            ((TextView) findViewById(R.id.mTvTitleBar)).setText("请选择");
            mCityPayListView = (MPayListView) findViewById(R.id.mCityPayListView);
            chooseCityAdapter = new ChooseCityAdapter(this);
            mCityPayListView.setOnItemClickListener(this);
        }
    }

    private void addData() {
        IncrementalChange change = InstantFixClassMap.get(4849, 40764);
        if (change != null) {
            change._access$dispatch(40764, this);
        } else {
            // Requires the starting intent to carry extras, as the province screen's readyGo call
            // provides.
            mProvince = getIntent().getExtras().getString("mProvince");
            // The province screen opens this one only when this lookup gives a non-empty array.
            mCities = mCitiesDataMap.get(mProvince);
            chooseCityAdapter.addChooseCity(mCities);
            mCityPayListView.setAdapter(chooseCityAdapter);
            chooseCityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(MPayListView parent, View view, int position, long id) {
        IncrementalChange change = InstantFixClassMap.get(4849, 40765);
        if (change != null) {
            change._access$dispatch(40765, this, parent, view, new Integer(position),
                    new Long(id));
            return;
        }
        // position indexes mCities directly, so list rows must follow the array order given to the
        // adapter.
        String[] dis = mDistrictDataMap.get(mCities[position]);
        if (dis != null && dis.length > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("mProvince", mProvince);
            bundle.putString("mCity", mCities[position]);
            readyGo(ChooseDistrictActivity.class, bundle);
        } else {
            // Province and city names are joined with no separator, e.g. "P" + "C" gives "PC".
            String mAdr = mProvince + mCities[position];
            Intent intent = new Intent();
            intent.putExtra("mAdr", mAdr);
            intent.setAction("TO_UPDATE_ADDRESS");
            sendBroadcast(intent);
            // Relies on the province screen's static field still being set from its onCreate. Both
            // screens close, so the user returns past the picker.
            ChooseProvinceAdrActivity.chooseProvinceAdrActivity.finish();
            finish();
        }
    }
}
