/*
 * First step of the address picker: it lists every province name parsed by the base class and
 * reacts to a tap. A province with cities opens ChooseCityActivity with the name in "mProvince". A
 * province without cities is itself the final address; it is broadcast as "mAdr" with the action
 * "TO_UPDATE_ADDRESS", and then this screen closes. The static field exposes the instance so later
 * steps can finish it.
 */
package com.dradano.widget.selectaddress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class ChooseProvinceAdrActivity
        extends BaseProvinceActivity
        implements MPayListView.OnItemClickListener {

    public ChooseProvinceAdapter chooseProvinceAdapter;
    public MPayListView mProvincePayListView;
    public static ChooseProvinceAdrActivity chooseProvinceAdrActivity;

    public ChooseProvinceAdrActivity() {
        super();
        InstantFixClassMap.get(4851, 40769);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(4851, 40770);
        if (change != null) {
            change._access$dispatch(40770, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_province_adr);
        chooseProvinceAdrActivity = this;
        initUI();
        addData();
    }

    private void initUI() {
        IncrementalChange change = InstantFixClassMap.get(4851, 40771);
        if (change != null) {
            change._access$dispatch(40771, this);
        } else {
            ((TextView) findViewById(R.id.mTvTitleBar)).setText("请选择");
            mProvincePayListView = (MPayListView) findViewById(R.id.mProvincePayListView);
            chooseProvinceAdapter = new ChooseProvinceAdapter(this);
            mProvincePayListView.setOnItemClickListener(this);
        }
    }

    private void addData() {
        IncrementalChange change = InstantFixClassMap.get(4851, 40772);
        if (change != null) {
            change._access$dispatch(40772, this);
        } else {
            // mProvinceData is null when parsing failed or found no provinces, and it is passed to
            // the adapter as it is.
            chooseProvinceAdapter.addChooseProvince(mProvinceData);
            mProvincePayListView.setAdapter(chooseProvinceAdapter);
            chooseProvinceAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(MPayListView parent, View view, int position, long id) {
        IncrementalChange change = InstantFixClassMap.get(4851, 40773);
        if (change != null) {
            change._access$dispatch(40773, this, parent, view, new Integer(position),
                    new Long(id));
            return;
        }
        // position maps straight onto mProvinceData, matching the order the adapter received.
        String[] city = mCitiesDataMap.get(mProvinceData[position]);
        if (city != null && city.length > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("mProvince", mProvinceData[position]);


            readyGo(ChooseCityActivity.class, bundle);
        } else {
            // Only the province name is sent, e.g. "P", since there is no city part to join.
            String mAdr = mProvinceData[position];
            Intent intent = new Intent();
            intent.putExtra("mAdr", mAdr);
            intent.setAction("TO_UPDATE_ADDRESS");
            sendBroadcast(intent);
            // No later step was opened for this choice, so finishing this screen ends the picker.
            finish();
        }
    }
}
