/*
 * Shows one platform account's details and a paged grid of its fans, and links to screens for
 * editing shop data, changing the backstage password and showing a QR code. onCreate builds the
 * views and reads the intent extras; onResume and onLoad both fetch pages through getPlatformFans,
 * whose callback fills the adapter. The fields iPages, isCanFresh and platformFansModelList are
 * shared state between these paths: onResume resets to page 1, onLoad moves forward only when
 * isCanFresh is set, and the callback decides whether to replace or append.
 */
package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.pull.SwipyRefreshLayout;
import com.dradano.adapter.ttdPersonal.PlatformNoInfoAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.individual.activity.BackstagePWActivity;
import com.dradano.individual.activity.ManageAllianceActivity;
import com.dradano.individual.activity.ReplenishDataActivity;
import com.dradano.model.PlatformFansModel;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 平台号详情
 * */
public class PlatformNoInfoActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener {
    public Activity mContext;
    public TextView tV_PlatformName, tV_PlatformNo, tV_PlatformNum, tV_NoData, supplement_tv;
    public RecyclerView rV_PlatformNoInfo;
    public String sPrimaryKey, sShopPhone, sCity;
    public RelativeLayout mROpenSupplier, backstage_rl;
    public PlatformNoInfoAdapter platformNoInfoAdapter;
    /**
     * iPages is the 1-based page sent with each request; iCouts is sent alongside it as the count
     * per request.
     */
    public int iPages = 1, iCouts = 32;
    public SwipyRefreshLayout refreshLayout;
    public List<PlatformFansModel> platformFansModelList;
    /**
     * isCanFresh is set only after a non-empty page arrives and gates whether onLoad moves to the
     * next page; isPerfect comes from the extras and picks both the label and the target screen of
     * the shop-info row.
     */
    public boolean isCanFresh = true, isPerfect = false ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_no_info);
        mContext = PlatformNoInfoActivity.this;
        platformFansModelList = new ArrayList<>();
        initUI();
    }

    private void initUI() {
        setNavTitle("平台号详情");
        tV_PlatformName = (TextView) $(R.id.tV_PlatformName);
        tV_PlatformNo = (TextView) $(R.id.tV_PlatformNo);
        tV_PlatformNum = (TextView) $(R.id.tV_PlatformNum);
        rV_PlatformNoInfo = (RecyclerView) $(R.id.rV_PlatformNoInfo);
        tV_NoData = (TextView) $(R.id.tV_NoData);
        mROpenSupplier = (RelativeLayout) $(R.id.mROpenSupplier);
        backstage_rl = (RelativeLayout) $(R.id.backstage_rl);
        supplement_tv = (TextView) $(R.id.supplement_tv);

        //下拉刷新布局
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        // The extras carry the account name, key, shop phone, city and perfect flag; each string
        // defaults to "" when its key is absent.
        Bundle bundle1 = getIntent().getExtras();
        String sPrimaryName = bundle1.getString("sPrimaryName", "");
        sPrimaryKey = bundle1.getString("sPrimaryKey", "");
        sShopPhone = bundle1.getString("sShopPhone", "");
        sCity = bundle1.getString("scity", "");
        isPerfect = bundle1.getBoolean("isPerfect", false);

        if(isPerfect){
            supplement_tv.setText("修改店铺信息");
        }else {
            supplement_tv.setText("补全店铺信息");
        }

        // When the city text contains this marker, both the shop-info row and the
        // backstage-password row are hidden, so neither click listener can be reached.
        if (sCity.contains("美支付")){
            //补全入口
            mROpenSupplier.setVisibility(View.GONE);
            //后台密码修改
            backstage_rl.setVisibility(View.GONE);
        }else {
            //补全入口
            mROpenSupplier.setVisibility(View.VISIBLE);
            //后台密码修改
            backstage_rl.setVisibility(View.VISIBLE);
        }

        tV_PlatformName.setText(sPrimaryName);
        tV_PlatformNo.setText(sPrimaryKey);

        rV_PlatformNoInfo.setItemAnimator(new DefaultItemAnimator());
        // Four vertical columns in a staggered grid.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rV_PlatformNoInfo.setLayoutManager(manager);
        rV_PlatformNoInfo.setHasFixedSize(true);// 具有固定大小

        //创建适配对象
        platformNoInfoAdapter = new PlatformNoInfoAdapter(null);
        platformNoInfoAdapter.openLoadAnimation(2);
        platformNoInfoAdapter.isFirstOnly(false);
        rV_PlatformNoInfo.setAdapter(platformNoInfoAdapter);

        //平台号补全、修改店铺信息
        mROpenSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A perfected shop opens the editing screen with the key and city; otherwise the
                // completion screen gets only the key.
                if(isPerfect){
                    Bundle bundle = new Bundle();
                    bundle.putString("sPrimaryKey", sPrimaryKey);
                    bundle.putString("sCtiy", sCity);
                    readyGo(ManageAllianceActivity.class, bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("sPrimaryKey", sPrimaryKey);
                    readyGo(ReplenishDataActivity.class, bundle);
                }
            }
        });

        backstage_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle backBundle = new Bundle();
                backBundle.putString("sPrimaryKey",sPrimaryKey);
                backBundle.putString("sShopPhone",sShopPhone);
                readyGo(BackstagePWActivity.class, backBundle);
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, including returning from the child screens, and reloads from the
        // first page.
        iPages = 1;
        getPlatformFans();
        super.onResume();
    }

    /**
     * 获取粉丝列表
     */
    private void getPlatformFans() {
        // With no network, nothing is requested and isCanFresh is cleared, so the next pull asks
        // for the same page.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            isCanFresh = false;
            refreshLayout.setRefreshing(false);
        } else {
            MyCallBack.sGetFansUrl(sPrimaryKey, 1, iPages, iCouts, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object objResult) {
                    try {
                        // Any cast failure, or a missing iRet, iTotal, list or sMsg entry
                        // (toString on null), lands in the catch below, which stops the spinner
                        // and blocks paging.
                        HashMap hsMap = (HashMap) objResult;
                        String sRet = hsMap.get("iRet").toString();
                        // iRet "0" means success; any other value shows the server's sMsg as a
                        // toast.
                        if ("0".equals(sRet)) {
                            int iTotal = (Integer) hsMap.get("iTotal");
                            tV_PlatformNum.setText(iTotal + "人");
                            List<PlatformFansModel> platformFansModelList2 = JSON.parseArray(hsMap.get("list").toString(), PlatformFansModel.class);
                            if (platformFansModelList2 != null && platformFansModelList2.size() > 0) {
                                isCanFresh = true;
                                // Page 1 replaces the list reference, dropping earlier pages;
                                // later pages append to the same list, which is then handed again
                                // to setNewData. With 32 per page, after page 2 the adapter holds
                                // up to 64 rows.
                                if (iPages == 1) {
                                    platformFansModelList = platformFansModelList2;
                                } else {
                                    platformFansModelList.addAll(platformFansModelList2);
                                }
                                platformNoInfoAdapter.setNewData(platformFansModelList);
                                tV_NoData.setVisibility(View.GONE);
                                rV_PlatformNoInfo.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                // An empty page stops paging. On page 1 the grid and refresh
                                // layout are hidden behind the no-data text; they become visible
                                // again only when a later page-1 reload returns rows.
                                isCanFresh = false;
                                if (iPages == 1) {
                                    //没有数据
                                    tV_NoData.setVisibility(View.VISIBLE);
                                    rV_PlatformNoInfo.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.GONE);
                                } else {
                                    // Example: page 3 comes back empty, isCanFresh goes false and
                                    // this toast shows; iPages stays 3, so the next pull asks for
                                    // page 3 again.
                                    CommonUtil.showToast(getApplicationContext(), "数据已全部加载完！");
                                }
                            }
                        } else {
                            isCanFresh = false;
                            String sMsg = hsMap.get("sMsg").toString();
                            CommonUtil.showToast(mContext, sMsg);
                        }
                        // Runs on both branches so the spinner stops whatever iRet was.
                        refreshLayout.setRefreshing(false);
                    } catch (Exception ex) {
                        isCanFresh = false;
                        refreshLayout.setRefreshing(false);
                        ex.printStackTrace();
                    }
                }

                @Override
                public void RequestFail(String sError) {
                    // A failed request also blocks paging, so the next pull retries the same page
                    // instead of skipping one.
                    isCanFresh = false;
                    refreshLayout.setRefreshing(false);
                    CommonUtil.showToast(mContext, sError);
                }
            });
        }
    }

    /**
     * Public and taking a View, in the form used by a layout onClick attribute; it passes the
     * platform key as an int.
     */
    public void doPlatformQrCode(View view) {
        //平台号二维码
        Bundle bundle = new Bundle();
        // Integer.valueOf throws NumberFormatException if the key is empty or not numeric.
        bundle.putInt("sPlatformId", Integer.valueOf(sPrimaryKey));
        bundle.putString("QrType", "PlatformQrCode");
        readyGo(SalesmanBusineseQrcodeActivity.class, bundle);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(int direction) {

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoad( int direction) {
        // The page number advances only after the last fetch succeeded with rows; after an empty
        // page, a failure or no network, the same page is requested again.
        if (isCanFresh) {
            iPages++;
        }
        getPlatformFans();
    }
}
