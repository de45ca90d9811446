/*
 * Last page of the address picker: it reads the chosen province, city and district from the
 * starting intent and lists the entries for that district. Tapping an entry broadcasts the full
 * address with the FinishPreviousPage flag set, then closes this page. The list is not loaded
 * here; it comes from a static field on the district adapter, so it shows whatever that field
 * holds when this page is created.
 */
package com.dradano.activity.ttdMall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dradano.R;
import com.dradano.adapter.ttdMall.MallSelectCountyAdapter;
import com.dradano.adapter.ttdMall.MallSelectDistrictAdapter;

public class MallSelectCountyActivity extends TTdMallBaseActivity {

    @BindView(R.id.rcV_MallSelectAdr)
    RecyclerView rcV_MallSelectAdr;

    /**
     * Passed in by the previous page and sent on unchanged in the broadcast; this page never edits
     * them.
     */
    private String sProvince,sCity,sDistrict;

    private MallSelectCountyAdapter mallSelectCountyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_select_adr);
        setNavTitle("选择地址");
        // getExtras returns null when the intent has no extras, so the starting intent must carry
        // a bundle; a missing key only yields a null string.
        Bundle bundle = getIntent().getExtras();
        sProvince = bundle.getString("sProvince");
        sCity = bundle.getString("sCity");
        sDistrict = bundle.getString("sDistrict");
        rcV_MallSelectAdr.setLayoutManager(new LinearLayoutManager(this));
        // The static list is read once here, so later changes to that field do not reach this
        // adapter.
        mallSelectCountyAdapter = new MallSelectCountyAdapter(MallSelectDistrictAdapter.subBeanCounty);
        rcV_MallSelectAdr.setAdapter(mallSelectCountyAdapter);
        mallSelectCountyAdapter.setiOnItemClick(new MallSelectCountyAdapter.IOnItemClick() {
            @Override
            public void onClick(String sStreet) {
                Intent intent=new Intent();
                intent.setAction("MallSelectShipAddress.Action");
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(getPackageName());
                intent.putExtra("FinishPreviousPage",true);
                intent.putExtra("mProvince",sProvince);
                intent.putExtra("mCity",sCity);
                intent.putExtra("mDistrict",sDistrict);
                intent.putExtra("mStreet",sStreet);
                // With FinishPreviousPage true, the province and district pages close through
                // their receivers. Any receiver in this app for this action also gets the four address parts.
                sendBroadcast(intent);
                // This page registers no receiver of its own, so it closes itself directly after
                // sending.
                finish();
            }
        });
    }
}
