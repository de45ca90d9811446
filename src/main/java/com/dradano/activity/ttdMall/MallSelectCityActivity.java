/*
 * Lists the cities of a chosen province for address selection, and closes itself when a broadcast
 * asks it to. onCreate builds the list from the static subBeanProvinces list held by
 * MallSelectProvinceAdapter, with only the province name taken from the intent. exitReceiver is
 * registered in onResume and unregistered in onDestroy. A MallSelectShipAddress.Action broadcast
 * carrying FinishPreviousPage set to true finishes the screen.
 */
package com.dradano.activity.ttdMall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.adapter.ttdMall.MallSelectCityAdapter;
import com.dradano.adapter.ttdMall.MallSelectProvinceAdapter;
import com.dradano.utils.TTDBroadcastAction;

public class MallSelectCityActivity extends TTdMallBaseActivity {

    public MallSelectCityAdapter mallSelectCityAdapter;

    @BindView(R.id.rcV_MallSelectAdr)
    public RecyclerView rcV_MallSelectAdr;

    public MallSelectCityActivity() {
        InstantFixClassMap.get(6836, 51995);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IncrementalChange change = InstantFixClassMap.get(6836, 51996);
        if (change != null) {
            change._access$dispatch(51996, this, savedInstanceState);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_mall_select_adr);

            setNavTitle("选择地址");

            // getExtras is used directly, so the activity must be launched with extras; a missing
            // sProvince yields null, which is passed on to the adapter.
            String sProvince = getIntent().getExtras().getString("sProvince");

            rcV_MallSelectAdr.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is handed the static list itself, so it shows whatever
            // MallSelectProvinceAdapter holds when this screen is created.
            mallSelectCityAdapter = new MallSelectCityAdapter(MallSelectProvinceAdapter.subBeanProvinces);
            mallSelectCityAdapter.setsProvince(sProvince);
            rcV_MallSelectAdr.setAdapter(mallSelectCityAdapter);
        }
    }

    @Override
    public void onResume() {
        IncrementalChange change = InstantFixClassMap.get(6836, 51997);
        if (change != null) {
            change._access$dispatch(51997, this);
        } else {
            // The sender must hold TTDBroadcastAction.PERMISSION, so only broadcasts from holders
            // of that permission reach exitReceiver.
            registerReceiver(exitReceiver, new IntentFilter("MallSelectShipAddress.Action"), TTDBroadcastAction.PERMISSION, null);
            super.onResume();
        }
    }

    @Override
    public void onDestroy() {
        IncrementalChange change = InstantFixClassMap.get(6836, 51998);
        if (change != null) {
            change._access$dispatch(51998, this);
        } else {
            // Unregistration happens in onDestroy rather than onPause, so the receiver stays
            // active while the screen is in the background and can still finish it.
            unregisterReceiver(exitReceiver);
            super.onDestroy();
        }
    }

    /**
     * Created together with the activity, so it already exists when onResume registers it.
     */
    public BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        {
            InstantFixClassMap.get(7006, 52938);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            IncrementalChange change = InstantFixClassMap.get(7006, 52939);
            if (change != null) {
                change._access$dispatch(52939, this, context, intent);
            } else {
                // The extra defaults to false, so a matching broadcast without FinishPreviousPage
                // leaves the screen open.
                if (intent.getBooleanExtra("FinishPreviousPage", false)) {
                    MallSelectCityActivity.this.finish();
                }
            }
        }
    };

}
