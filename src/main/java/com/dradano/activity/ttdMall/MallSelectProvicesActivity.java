/*
 * First page of the address picker: it shows an empty province list, then fills it from a download
 * started in onCreate. A loading dialog covers the request and is dismissed on every outcome; with
 * no network it is dismissed at once, a toast is shown and nothing is requested or retried. A
 * successful response is parsed as a JSON array of locations and replaces the adapter data only
 * when it is non-empty. A receiver registered in onResume and removed in onDestroy closes this
 * page once a later page broadcasts with the FinishPreviousPage flag.
 */
package com.dradano.activity.ttdMall;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dradano.R;
import com.dradano.adapter.ttdMall.MallSelectProvinceAdapter;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.model.LocationBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.widget.LoadingViewDialog;

import java.util.List;

public class MallSelectProvicesActivity extends TTdMallBaseActivity {

    private MallSelectProvinceAdapter mallSelectProvinceAdapter;
    @BindView(R.id.rcV_MallSelectAdr)
    RecyclerView rcV_MallSelectAdr;
    /**
     * Bound to this activity so it can finish it when the flag arrives.
     */
    private BroadcastReceiver exitReceiver = new MallSelectProvicesExitReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_select_adr);
        setNavTitle("选择地址");
        rcV_MallSelectAdr.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; setNewData fills it only after a successful download.
        mallSelectProvinceAdapter = new MallSelectProvinceAdapter(null);
        rcV_MallSelectAdr.setAdapter(mallSelectProvinceAdapter);
        // The null checks below allow showNetWorkTips to return no dialog.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(mContext, "当前网络不可用");
            // Returning early skips the download, but onResume still registers the receiver.
            return;
        }
        PayCallBack.downloadChina(1, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                try {
                    // fastjson throws on malformed text; the catch below logs the error and leaves
                    // the list empty.
                    List<LocationBean> list = JSON.parseArray(object.toString(), LocationBean.class);
                    // A null or empty result keeps the current, empty data instead of clearing it.
                    if (list != null && list.size() > 0) {
                        mallSelectProvinceAdapter.setNewData(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try so the dialog closes even when parsing throws.
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                // Shows the failure text exactly as the request layer passed it.
                CommonUtil.showToast(MallSelectProvicesActivity.this, err);
            }
        });
    }

    @Override
    protected void onResume() {
        // Only senders holding this permission can reach the receiver, and only with this action.
        registerReceiver(exitReceiver, new IntentFilter("MallSelectShipAddress.Action"), TTDBroadcastAction.PERMISSION, null);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in onResume; the receiver stays active while the page is
        // paused in the back stack.
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
