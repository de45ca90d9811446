/*
 * Shows the list of zone agent records returned for the logged-in account and opens a detail
 * screen for a tapped row. onCreate runs three steps in order: initUI finds the views and reads
 * the account phone from UserLoginInfoCACHE, initData sends that phone with the arguments 1 and 30
 * to zoneAgentListByPhone and fills the adapter from the reply, and listener attaches the row
 * click handler. initUI has to come before initData, because the request and its callbacks use
 * sPhone, the adapter and the views that initUI sets. The top-right button opens AboutActivity
 * with the key "districtagentfile".
 */
package com.dradano;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.activity.AboutActivity;
import com.dradano.adapter.ttdPersonal.ZoneAgentAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ZoneAgentEntity;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: AreaAgentActivity
 * @Description: 区代理名称
 */


public class AreaAgentActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    public ListView           lVAreaAgent;
    public TextView           tVNull;
    public Button             mBtn;

    /**
     * Account read from the login cache in initUI; initData sends it as the request argument.
     */
    public String             sPhone;
    public UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Created once in initUI; initData adds the parsed records to it, and onItemClick reads them
     * back by position.
     */
    public ZoneAgentAdapter mZoneAgentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_agent);
        initUI();
        initData();
        listener();
    }

    private void initUI(){
        setNavTitle("区代理");
        lVAreaAgent = (ListView) $(R.id.lVAreaAgent);
        tVNull      = (TextView) $(R.id.tVNull);
        mBtn        = (Button) $(R.id.mBtn);
        mBtn.setText("关于");
        mBtn.setVisibility(View.VISIBLE);
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
        mZoneAgentAdapter       = new ZoneAgentAdapter(this);
        sPhone = userLoginInfoCACHE.getAccount();

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundles = new Bundle();
                bundles.putString("key", "districtagentfile");
                readyGo(AboutActivity.class,bundles);
            }
        });
    }

    private void initData(){
        // The loading dialog may be null, so each exit path checks it before dismissing: offline,
        // success and failure.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        // When offline, no request is sent, and the list and empty-state views keep their layout
        // defaults.
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "未连接网络, 请检查");
            return;
        }
        MyCallBack.zoneAgentListByPhone(sPhone, 1, 30, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object result) {
                try {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    // The reply is read as a HashMap; a missing "iRet" or "err" key makes toString
                    // throw, and the catch below only prints it (the dialog is already dismissed
                    // by then).
                    HashMap mHashMap = (HashMap) result;
                    String iRet = mHashMap.get("iRet").toString();
                    // Only "0" counts as success; any other code shows the server's "err" text as
                    // a toast.
                    if ("0".equals(iRet)) {
                        List<ZoneAgentEntity> zoneAgentEntities = JSON.parseArray(mHashMap.get("listZoneAgentList").toString(), ZoneAgentEntity.class);
                        // A null or empty list hides the ListView and shows tVNull instead.
                        if (zoneAgentEntities != null && zoneAgentEntities.size() > 0) {
                            mZoneAgentAdapter.add(zoneAgentEntities);
                            // The adapter is attached only once data has arrived, so the list
                            // stays empty until a successful reply.
                            lVAreaAgent.setAdapter(mZoneAgentAdapter);
                            mZoneAgentAdapter.notifyDataSetChanged();
                            lVAreaAgent.setVisibility(View.VISIBLE);
                            tVNull.setVisibility(View.GONE);
                        }else{
                            lVAreaAgent.setVisibility(View.GONE);
                            tVNull.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String err = mHashMap.get("err").toString();
                        CommonUtil.showToast(AreaAgentActivity.this, err);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String result) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                CommonUtil.showToast(AreaAgentActivity.this, result);
            }
        });
    }

    private void listener(){
        lVAreaAgent.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem may return null for a position, so the null check keeps navigation from starting
        // without a record.
        ZoneAgentEntity zoneAgentEntity = (ZoneAgentEntity) mZoneAgentAdapter.getItem(position);
        if (zoneAgentEntity != null){
            Bundle bundle = new Bundle();
            // The extra is stored under the key "sCity", which AreaAgentInfoActivity reads in its
            // initUI.
            bundle.putString("sCity", zoneAgentEntity.getsCity());
            readyGo(AreaAgentInfoActivity.class,bundle);
        }
    }
}
