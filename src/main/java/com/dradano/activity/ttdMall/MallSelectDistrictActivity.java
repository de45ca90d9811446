/*
 * Middle page of the address picker: it lists entries from a static field on the city adapter and
 * passes the province and city it received to its own adapter. Tapping an entry broadcasts an
 * address that ends at this level, with an empty street, then closes the page. While it exists, a
 * receiver on the same action closes it when a later page sends the FinishPreviousPage flag.
 */
package com.dradano.activity.ttdMall;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dradano.R;
import com.dradano.adapter.ttdMall.MallSelectCityAdapter;
import com.dradano.adapter.ttdMall.MallSelectDistrictAdapter;
import com.dradano.utils.TTDBroadcastAction;

public class MallSelectDistrictActivity extends TTdMallBaseActivity {

    @BindView(R.id.rcV_MallSelectAdr)
    RecyclerView rcV_MallSelectAdr;

    private MallSelectDistrictAdapter mallSelectDistrictAdapter;
    private String sProvince, sCity;

    /**
     * The receiver keeps a reference to this activity so it can call finish on it.
     */
    private BroadcastReceiver exitReceiver = new MallSelectDistrictExitReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_select_adr);
        setNavTitle("选择地址");
        Bundle bundle = getIntent().getExtras();
        sProvince = bundle.getString("sProvince");
        sCity = bundle.getString("sCity");
        rcV_MallSelectAdr.setLayoutManager(new LinearLayoutManager(this));
        // Reads the static city list once at creation; the previous page must have filled it
        // first.
        mallSelectDistrictAdapter = new MallSelectDistrictAdapter(MallSelectCityAdapter.subBeanCities);
        rcV_MallSelectAdr.setAdapter(mallSelectDistrictAdapter);
        mallSelectDistrictAdapter.setsProvince(sProvince);
        mallSelectDistrictAdapter.setsCity(sCity);
        mallSelectDistrictAdapter.setiOnItemClick(new MallSelectDistrictAdapter.IOnItemClick() {
            @Override
            public void onClick(String sDistrict) {
                Intent intent=new Intent();
                intent.setAction("MallSelectShipAddress.Action");
                intent.setPackage(getPackageName());
                intent.putExtra("FinishPreviousPage",true);
                intent.putExtra("mProvince",sProvince);
                intent.putExtra("mCity",sCity);
                intent.putExtra("mDistrict",sDistrict);
                // The street is sent as an empty string rather than left out, so receivers reading
                // mStreet get "" instead of null.
                intent.putExtra("mStreet","");
                sendBroadcast(intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Only broadcasts from senders holding this permission are delivered, and only those whose
        // action matches the one this page and the county page send.
        registerReceiver(exitReceiver, new IntentFilter("MallSelectShipAddress.Action"), TTDBroadcastAction.PERMISSION, null);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistering in onDestroy rather than onPause keeps the receiver active while the page
        // sits in the back stack, which lets a later page close it.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
