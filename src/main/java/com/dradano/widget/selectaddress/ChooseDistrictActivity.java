/*
 * Final step of the picker: it lists the districts of the city in the "mCity" extra, read from
 * mDistrictDataMap after the base class parses the data. Choosing a district broadcasts province,
 * city and district joined as "mAdr" with the action "TO_UPDATE_ADDRESS". It then finishes the
 * province, city and district screens through their static instance fields. Its own static field
 * is cleared in onDestroy only when it still points to this instance.
 */
package com.dradano.widget.selectaddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class ChooseDistrictActivity
        extends BaseProvinceActivity
        implements MPayListView.OnItemClickListener {

    public ChooseDistrictAdapter chooseDistrictAdapter;
    public MPayListView mDistrictPayListView;
    public String mProvince = "";
    public String mCity = "";
    public String[] mDistrict;
    /**
     * Holds the current instance; it is set in onCreate and reset in onDestroy.
     */
    public static ChooseDistrictActivity chooseDistrictActivity;

    public ChooseDistrictActivity() {
        super();
        InstantFixClassMap.get(4847, 40750);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(4847, 40751);
        if (change != null) {
            change._access$dispatch(40751, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_district);
        chooseDistrictActivity = this;
        initUI();
        addData();
    }

    private void initUI() {
        IncrementalChange change = InstantFixClassMap.get(4847, 40752);
        if (change != null) {
            change._access$dispatch(40752, this);
        } else {
            ((TextView) findViewById(R.id.mTvTitleBar)).setText("请选择");
            mDistrictPayListView = (MPayListView) findViewById(R.id.mDistrictPayListView);
            chooseDistrictAdapter = new ChooseDistrictAdapter(this);
            mDistrictPayListView.setOnItemClickListener(this);
        }
    }

    private void addData() {
        IncrementalChange change = InstantFixClassMap.get(4847, 40753);
        if (change != null) {
            change._access$dispatch(40753, this);
        } else {
            // Both extras come from ChooseCityActivity. mProvince is kept only to build the final
            // address.
            Bundle bundle = getIntent().getExtras();
            mProvince = bundle.getString("mProvince");
            mCity = bundle.getString("mCity");
            // The city screen opens this one only when this lookup gives a non-empty array.
            mDistrict = mDistrictDataMap.get(mCity);
            chooseDistrictAdapter.addChooseDistrict(mDistrict);
            mDistrictPayListView.setAdapter(chooseDistrictAdapter);
            chooseDistrictAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(MPayListView parent, View view, int position, long id) {
        IncrementalChange change = InstantFixClassMap.get(4847, 40754);
        if (change != null) {
            change._access$dispatch(40754, this, parent, view, new Integer(position),
                    new Long(id));
            return;
        }
        String sDistrict = mDistrict[position];
        // The province is included: province "A", city "B" with district "C" gives "ABC".
        String mAdr = mProvince + mCity + sDistrict;
        Intent intent = new Intent();
        intent.putExtra("mAdr", mAdr);
        intent.setAction("TO_UPDATE_ADDRESS");
        sendBroadcast(intent);
        // Each earlier screen is closed through its static field, so both fields must still be set
        // from their onCreate.
        ChooseProvinceAdrActivity.chooseProvinceAdrActivity.finish();
        ChooseCityActivity.chooseCityActivity.finish();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (chooseDistrictActivity == this) {
            chooseDistrictActivity = null;
        }
        super.onDestroy();
    }
}
