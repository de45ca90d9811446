/*
 * Shows the logged-in user's platform entries in a list fetched from the server, plus a title-bar
 * button and click handlers that open related screens. onCreate sets the layout, then initUI binds
 * the views and attaches an adapter with no data. Next, loadData requests the entries by user id,
 * and the callback either fills the adapter or swaps the list for a no-data text. The methods
 * taking a View open other activities with fixed bundle extras. onResume shows or hides a red dot
 * from a shared-preferences value each time the screen returns.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.AboutActivity;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.activity.ttdFanbank.FanBankOrMarketActivity;
import com.dradano.activity.ttdFanbank.FansBourseActivity;
import com.dradano.adapter.ttdPersonal.PlatformNoAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.PlatformNoModel;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

public class PlatformNoActivity extends BaseActivity {

    /**
     * Holds this activity; used for toasts, the layout manager and the login cache.
     */
    private Activity mContext;
    private RecyclerView rV_PlatformNo;
    private TextView tV_NoData;
    private PlatformNoAdapter platformNoAdapter;
    private UserLoginInfoCACHE userLoginInfoCACHE;
    /**
     * Title-bar button, turned into an entry point for AboutActivity in initUI.
     */
    public Button mBtn;
   private ImageView iv_b_red_dot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_no);
        // Must be set before initUI, which passes mContext to UserLoginInfoCACHE and
        // LinearLayoutManager.
        mContext = this;
        initUI();
        // Runs after initUI because the callback uses the adapter, views and userLoginInfoCACHE
        // created there.
        loadData();
    }

    private void initUI() {
        setNavTitle("我的平台");
        rV_PlatformNo = (RecyclerView) $(R.id.rV_PlatformNo);
        tV_NoData = (TextView) $(R.id.tV_NoData);
        iv_b_red_dot = (ImageView) $(R.id.iv_b_red_dot);
        mBtn = (Button) $(R.id.mBtn);
        mBtn.setText("关于");
        mBtn.setVisibility(View.VISIBLE);
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        rV_PlatformNo.setItemAnimator(new DefaultItemAnimator());
        rV_PlatformNo.setLayoutManager(new LinearLayoutManager(mContext));
        // Tells RecyclerView that adapter content changes do not change its own size.
        rV_PlatformNo.setHasFixedSize(true);
        /** 创建适配器 */
        platformNoAdapter = new PlatformNoAdapter(null);
        //设置动画
        platformNoAdapter.openLoadAnimation(546);
        platformNoAdapter.isFirstOnly(false);
        // The adapter starts with null data; the real list arrives later through setNewData in
        // loadData.
        rV_PlatformNo.setAdapter(platformNoAdapter);

        mBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        Bundle bundles = new Bundle();
        // AboutActivity receives this string under "key".
        bundles.putString("key", "alliancemerchantfile");
        readyGo(AboutActivity.class,bundles);
        }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Returns before the loading dialog is created, so no spinner is left open and the views
        // stay as initUI set them.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }
        /** 转圈 **/
        final LoadingViewDialog dialog = CommonUtil.loadingDialog(getSupportFragmentManager());

        // The request is keyed by the user id from the login cache.
        MyCallBack.getPlatformShop(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                // Success and failure both dismiss the spinner first, so it closes on either path.
                if (dialog != null)
                    dialog.dismiss();
                // Any exception here, such as a bad cast, a missing key or unparsable list JSON,
                // is printed and shown as a toast, and the empty-data text replaces the list.
                try {
                    HashMap hsMap = (HashMap) object;
                    // Only an iRet of "0" counts as success; any other value shows the server's
                    // sMsg and leaves the views unchanged.
                    if ("0".equals(hsMap.get("iRet").toString())) {
                        // The "list" value is turned into a string, then parsed as a JSON array of
                        // PlatformNoModel.
                        List<PlatformNoModel> platformNoModelList = JSON.parseArray(hsMap.get("list").toString(), PlatformNoModel.class);
                        // A null or empty list hides the RecyclerView and shows tV_NoData instead.
                        if (platformNoModelList != null && platformNoModelList.size() > 0) {
                            platformNoAdapter.setNewData(platformNoModelList);
                            rV_PlatformNo.setVisibility(View.VISIBLE);
                            tV_NoData.setVisibility(View.GONE);
                        } else {
                            rV_PlatformNo.setVisibility(View.GONE);
                            tV_NoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        CommonUtil.showToast(mContext, hsMap.get("sMsg").toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    rV_PlatformNo.setVisibility(View.GONE);
                    tV_NoData.setVisibility(View.VISIBLE);
                    CommonUtil.showToast(mContext, "数据加载失败");
                }
            }

            @Override
            public void RequestFail(String err) {
                if (dialog != null)
                    dialog.dismiss();
                // Failure only shows the error text; list and no-data visibility keep their
                // current state.
                CommonUtil.showToast(mContext, err);
            }
        });

    }

    public void rl_fan_bank(View v){
        Bundle bundle = new Bundle();
        // Both this handler and rl_fan_exchange pass iType 1, each to a different activity.
        bundle.putInt("iType", 1);
        readyGo(FanBankOrMarketActivity.class, bundle);
    }

    public void rl_fan_exchange(View v){
        Bundle bundle = new Bundle();
        bundle.putInt("iType", 1);
        readyGo(FansBourseActivity.class, bundle);
    }

    public void shopshuominig(View v){
        Bundle bundle = new Bundle();
        // Opens a fixed web page in PublicWebViewActivity, passing type 66 with it.
        bundle.putString("loadUrl","http://app.example:8080/appbs/publichttp/serviceagreement_new/proxy_shop_protocol/merch_shop_explain.html");
        bundle.putInt("type",66);
        readyGo(PublicWebViewActivity.class,bundle);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume so the dot follows any change to the stored value made while the
        // screen was away.
        TTDSharedPreferencesUtil TTDSPUtil = new TTDSharedPreferencesUtil(getApplicationContext());

        String flag = TTDSPUtil.getDataByName2("pthlLasts");

        // An empty stored value hides the dot; any other value shows it.
        if(flag.equals("")){
            iv_b_red_dot.setVisibility(View.GONE);
        }else{
            iv_b_red_dot.setVisibility(View.VISIBLE);
        }
    }
}
