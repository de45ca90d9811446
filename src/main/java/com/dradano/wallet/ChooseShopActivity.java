/*
 * Lets the logged-in user pick a shop from those returned by the platform-shop request. onCreate
 * sets up an empty list, its adapter and the cached login info before initData runs, because the
 * request needs the user id. The callback filters the result into mData and hands it to the
 * adapter; an empty result shows the no-data text instead. Loss of network, a non-zero iRet and a
 * request failure are each reported by a toast.
 */
package com.dradano.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.wallet.ChooseShopAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.PlatformNoModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择平台方
 */

public class ChooseShopActivity extends BaseActivity {


    /**
     * Source of the user id sent with the shop request; it is created in initView, so initView
     * must run before initData.
     */
    public UserLoginInfoCACHE userLoginInfoCACHE;
    @BindView(R.id.rv_shop)
    public RecyclerView mRv;


    public ChooseShopAdapter mAdapter;
    /**
     * Shops kept after filtering; the callback appends to this list and passes the same list to
     * the adapter.
     */
    public List<PlatformNoModel> mData;

    @BindView(R.id.tV_NoData)
    public TextView mTVNoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_shop);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setNavTitle("选择店铺");
        mData = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setHasFixedSize(true);
        // Starts with no items; the list is supplied later through setNewData once the request
        // answers.
        mAdapter = new ChooseShopAdapter(null);
        mRv.setAdapter(mAdapter);
        mAdapter.openLoadAnimation(546);
        userLoginInfoCACHE = new UserLoginInfoCACHE(this);
    }

    private void initData() {
        // The dialog may be null, so each exit path below checks it before dismissing.
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();

        // Without a network the request is not sent, and neither the list nor the no-data text is
        // changed.
        if (!CommonUtil.isNetworkAvailable(this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(this, "当前网络不可用");
            return;
        }
        MyCallBack.getPlatformShop(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object o) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                try {
                    HashMap<String, Object> hsMap = (HashMap<String, Object>) o;
                    // The response is read as a map: iRet "0" means success with a JSON array
                    // under "list", and any other value comes with a message under "sMsg".
                    if ("0".equals(hsMap.get("iRet").toString())) {
                        List<PlatformNoModel> platformNoModelList = JSON.parseArray(hsMap.get("list").toString(), PlatformNoModel.class);
                        // Entries whose getsCtiy equals the literal below, or that are not
                        // bPerfect, are dropped. If all are dropped, the no-data text is shown
                        // instead of the list.
                        if (platformNoModelList != null && platformNoModelList.size() > 0) {
                            for (int i = 0; i < platformNoModelList.size(); i++) {
                                if (!"美支付供应商".equals(platformNoModelList.get(i).getsCtiy())) {
                                    if (platformNoModelList.get(i).isbPerfect()) {
                                        mData.add(platformNoModelList.get(i));
                                    }
                                }
                            }
                            mAdapter.setNewData(mData);
                            mRv.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
                            mTVNoData.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            mRv.setVisibility(View.GONE);
                            mTVNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        CommonUtil.showToast(ChooseShopActivity.this, hsMap.get("sMsg").toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void RequestFail(String err) {
                if (loadingViewDialog != null) {
                    loadingViewDialog.dismiss();
                }
                // The failure text from the request is shown as it arrives.
                CommonUtil.showToast(ChooseShopActivity.this, err);
            }
        });
    }

}
