/*
 * Shows a list of platform numbers for the user to pick one, then broadcasts the chosen platform
 * and shop name back to whoever listens. The list comes from the launching Intent's "platformList"
 * extra when it holds items; otherwise initData fetches it from the server using the cached user
 * id. The adapter reports each selection through setPlatform, which stores it in two fields until
 * the confirm button reads them. Two layouts are switched between: the list and an error panel
 * shown when the server returns no entries.
 */
package com.dradano.activity.ttdFanbank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdFanbank.adapter.SelectPlatformAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.model.PlatformNoModel;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 选择到账平台号
 */
public class SelectPlatformIdActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SelectPlatformAdapter.IsSelect {
    @BindView(R.id.rv_platform)
    RecyclerView mRvPlatform;
    @BindView(R.id.mTvTitleBar)
    TextView mMTvTitleBar;
    @BindView(R.id.rl_platform)
    RelativeLayout mRlPlatform;
    @BindView(R.id.rl_platform_error)
    RelativeLayout mRlPlatformError;
    /**
     * Created in initView before initData can run, because initData reads the user id from it.
     */
    private UserLoginInfoCACHE userLoginInfoCACHE;

    private Context mContext;
    private SelectPlatformAdapter mSelectPlatformAdapter;
    private List<PlatformNoModel> mPlatformList;
    /**
     * mSPlatform and mShopName stay null until the adapter calls setPlatform, so confirming before
     * any selection sends nothing.
     */
    private String mPth, mSPlatform, mShopName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_platformid);
        // Set before initView, which uses mContext for the cache, layout manager and toasts.
        mContext = this;
        // Must come before initView, which touches every bound view.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mMTvTitleBar.setText("选择到账平台号");
        userLoginInfoCACHE = new UserLoginInfoCACHE(mContext);
        // Passed unchanged to the adapter constructor below.
        mPth = getIntent().getStringExtra("pth");
        // Null when the extra is absent, which sends control to initData below.
        mPlatformList = (List<PlatformNoModel>) getIntent().getSerializableExtra("platformList");
        mRvPlatform.setItemAnimator(new DefaultItemAnimator());
        mRvPlatform.setLayoutManager(new LinearLayoutManager(mContext));
        mRvPlatform.setHasFixedSize(true);
        // The adapter starts with no data; rows arrive later through setNewData, either from the
        // Intent list or from the server reply.
        mSelectPlatformAdapter = new SelectPlatformAdapter(null, mPth);
        mSelectPlatformAdapter.isFirstOnly(false);
        mRvPlatform.setAdapter(mSelectPlatformAdapter);
        // Registers this activity so the adapter's selection reaches setPlatform.
        mSelectPlatformAdapter.setIsSelect(this);
        // A null or empty list falls back to the server request; a non-empty one is shown directly
        // and the error panel is hidden.
        if (mPlatformList == null || mPlatformList.size() <= 0) {
            initData();
        } else {
            mSelectPlatformAdapter.setNewData(mPlatformList);
            mRlPlatform.setVisibility(View.VISIBLE);
            mRlPlatformError.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Without a network only a toast appears; no dialog is shown and neither layout's
        // visibility is changed.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
            return;
        }

        // The loading dialog is dismissed first in both the success and the failure callback, so
        // it never outlives the request.
        final LoadingViewDialog dialog = CommonUtil.loadingDialog(getSupportFragmentManager());
        MyCallBack.getPlatformShop(userLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                dialog.dismiss();
                try {
                    // The reply is read as a map: iRet "0" means success, any other value shows
                    // the sMsg text. Any exception while reading it is only printed, leaving the
                    // screen as it was.
                    HashMap hsMap = (HashMap) object;
                    String iRet = hsMap.get("iRet").toString();
                    if ("0".equals(iRet)) {
                        String list = hsMap.get("list").toString();

                        // The "list" entry is a JSON array string parsed by fastjson into
                        // PlatformNoModel items.
                        List<PlatformNoModel> platformNoModelList = JSON.parseArray(list, PlatformNoModel.class);
                        if (platformNoModelList != null && platformNoModelList.size() > 0) {
                            mSelectPlatformAdapter.setNewData(platformNoModelList);
                            mRlPlatform.setVisibility(View.VISIBLE);
                            mRlPlatformError.setVisibility(View.GONE);
                        } else {
                            mRlPlatform.setVisibility(View.GONE);
                            mRlPlatformError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        CommonUtil.showToast(mContext, hsMap.get("sMsg").toString());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void RequestFail(String err) {
                dialog.dismiss();
                CommonUtil.showToast(mContext, err);
            }
        });
    }

    @OnClick({R.id.back_ibtn, R.id.bt_platform_sure})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.bt_platform_sure:
                intent.setAction("SELECT_PLATFORM_ACTION");
                // The flag is always 0 for this screen.
                intent.putExtra("flag", 0);
                // Both values must be non-empty to broadcast; for example, a shop name with an
                // empty platform sends nothing, yet the activity still finishes below.
                if (!TextUtils.isEmpty(mShopName) && !TextUtils.isEmpty(mSPlatform)) {
                    intent.putExtra("platform", mSPlatform);
                    intent.putExtra("shopName", mShopName);
                    sendBroadcast(intent);
                }
                finish();
                break;
        }
    }

    /**
     * Does nothing; the list is loaded in one step.
     */
    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void setPlatform(String sPlatform, String shopName) {
        mSPlatform = sPlatform;
        mShopName = shopName;
    }
}
