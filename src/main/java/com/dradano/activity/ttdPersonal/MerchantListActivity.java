/*
 * Shows a paged list of merchant join entries from the server, and lets the user cancel, open,
 * accept or map each entry. The list request sends the device's city and district, so the first
 * load does not start in onCreate. It waits until location permission is granted and an AMap fix
 * arrives. Actions that need location set mTag, request permission and let aMapLocationListener
 * dispatch on mTag once the fix lands. Shared fields carry data between these steps: mPage for
 * paging, mAddress from the fix, mPlatformId for the chosen entry, the shop coordinates and
 * mLoadingDialog. After a successful cancel or accept, the list reloads from page 1.
 */
package com.dradano.activity.ttdPersonal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.activity.ttdPay.ShowShopMapActivity;
import com.dradano.adapter.ttdPersonal.MerchantJoinListAdapter;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.FormBean;
import com.dradano.entity.JoinListBean;
import com.dradano.individual.activity.AllianceActivity;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.Constant;
import com.dradano.utils.LogUtil;
import com.dradano.utils.TTDCommonUtil;
import com.dradano.widget.DialogUtil;
import com.dradano.widget.LoadingViewDialog;
import com.dradano.widget.XPermissionUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 描述： 商户进驻列表
 */
public class MerchantListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, MerchantJoinListAdapter.OnButtonClickListener {

    /**
     * Bound by ButterKnife in onCreate, so it is null until bind has run.
     */
    @BindView(R.id.listView)
    public RecyclerView mListView;
    public Context mContext;
    public MerchantJoinListAdapter mAdapter;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;
    public LoadingViewDialog mLoadingDialog;
    public AMapLocationClient mLocationClient;
    public String mAddress;
    /**
     * One-based page counter. Page 1 replaces the adapter data and later pages append to it. A
     * failed later page steps it back by one.
     */
    public int mPage = 1;     //分页
    /**
     * Primary key of the entry picked in onCancel or onSure, read later by cancelMerchant or
     * acceptMerchant.
     */
    public String mPlatformId;
    /**
     * Read from the intent extras with a default of 0 and sent with every request. onOpen passes
     * mType + 1 onward as self_type.
     */
    public int mType;
    @BindView(R.id.no_data)
    public LinearLayout mNoData;
    /**
     * Coordinates of the tapped shop, passed to the map screen together with the device's own fix.
     */
    public double latitude;        //纬度
    public double longitude;       //经度
    /**
     * Device coordinates from the latest accepted location fix.
     */
    public double getLatitude;
    public double getLongitude;
    public String sShopName;
    /**
     * Chooses what the location listener does after a fix: 1 loads the list, 2 opens the shop map,
     * 3 accepts the chosen entry. It must be set before each permission request.
     */
    public int mTag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_join_list_layout);
        // Binding must happen before initView, which uses mListView and mNoData.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setNavTitle("进驻列表");
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt("type", 0);
        }
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        // The adapter starts empty and is filled by the first getListData call after a location
        // fix.
        mAdapter = new MerchantJoinListAdapter(null);
        mAdapter.openLoadAnimation(546);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.setOnButtonClickListener(this);
        // The initial load goes through the permission and location path because the list request
        // needs mAddress.
        mTag = 1;
        setRequestPermission(Constant.pLOCATION);
    }

    //获取列表数据
    private void getListData() {
        if (!CommonUtil.isNetworkAvailable(MerchantListActivity.this)) {
            CommonUtil.showCustomToast(this, "网络不可用");
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } else {
            MyCallBack.getJoinList(mUserLoginInfoCACHE.getUserId(), mType, mUserLoginInfoCACHE.getAccount(), mAddress, mPage, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    LogUtil.e(LogUtil.getTag(), object.toString());
                    // The response text is parsed with fastjson, and a state of 0 counts as
                    // success.
                    JoinListBean bean = JSONObject.parseObject(object.toString(), JoinListBean.class);
                    if (bean != null) {
                        if (bean.getState() == 0) {
                            List<JoinListBean.ListBean> mListBeans = bean.getList();
                            // On page 1 with entries, the data is replaced and the empty view is
                            // hidden. On page 1 with no entries, only the empty view shows. On a
                            // later page with no entries, load-more is ended.
                            if (mListBeans != null && mListBeans.size() > 0) {
                                if (mPage == 1) {
                                    mListView.setVisibility(View.VISIBLE);
                                    mAdapter.setNewData(mListBeans);
                                    mNoData.setVisibility(View.GONE);
                                } else {
                                    mAdapter.addData(mListBeans);
                                    mListView.setVisibility(View.VISIBLE);
                                }
                                mAdapter.loadMoreComplete();
                            } else if (mPage == 1) {
                                mListView.setVisibility(View.GONE);
                                mNoData.setVisibility(View.VISIBLE);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                            // With totalPage 3, loading page 3 reaches this branch and ends
                            // load-more, so scrolling requests no page 4.
                            if (mPage >= bean.getTotalPage()) {
                                mAdapter.isLoadMoreEnable();
                                mAdapter.loadMoreEnd();
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            CommonUtil.showCustomToast(mContext, bean.getSuccess());
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // Stepping back lets the next scroll ask for the same page again. For example,
                    // if page 2 fails, mPage returns to 1 and the retry increments it to 2. A
                    // page-1 failure leaves the list as it was.
                    if (mPage > 1) {
                        mPage--;
                        mAdapter.loadMoreFail();
                    }
                }
            });
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Without network, mPage is left unchanged and the load-more state is closed, so a later
        // scroll tries the same next page.
        if (!CommonUtil.isNetworkAvailable(this)) {
            CommonUtil.showCustomToast(this, "网络不可用");
            mAdapter.loadMoreComplete();
        } else {
            mPage++;
            LogUtil.e(LogUtil.getTag(), "进来");
            getListData();
        }
    }

    @Override
    public void onCancel(int position) {
        // The key is stored in the field first because cancelMerchant reads mPlatformId rather
        // than taking a parameter.
        mPlatformId = mAdapter.getData().get(position).getSPrimaryKey();
        cancelMerchant();
    }

    //取消商铺
    private void cancelMerchant() {
        if (!CommonUtil.isNetworkAvailable(this)) {
            CommonUtil.showCustomToast(this, "网络不可用");
        } else {
            // The dialog is kept in the field so that either callback can dismiss it.
            mLoadingDialog = showNetWorkTips();
            MyCallBack.cancelMerchant(mUserLoginInfoCACHE.getUserId(), mType, mUserLoginInfoCACHE.getAccount(), mPlatformId, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    LogUtil.e(LogUtil.getTag(), object.toString());
                    FormBean bean = JSONObject.parseObject(object.toString(), FormBean.class);
                    if (bean != null) {
                        if (bean.getState() == 0) {
                            CommonUtil.showCustomToast(mContext, "取消成功");
                            // The reset to page 1 makes getListData take the setNewData branch,
                            // replacing the cleared list with fresh server data.
                            mPage = 1;
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            getListData();
                        } else {
                            CommonUtil.showCustomToast(mContext, bean.getMsg());
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    CommonUtil.showCustomToast(mContext, err);
                }
            });
        }
    }

    @Override
    public void onOpen(int position) {
        // The tapped entry is put in the bundle by casting it to Serializable, so its class must
        // implement Serializable or the cast throws ClassCastException.
        int tag = 1001;
        Bundle bundle = new Bundle();
        bundle.putInt("self_type", mType + 1);
        bundle.putInt("tag", tag);
        bundle.putSerializable("bean", (Serializable) mAdapter.getData().get(position));
        readyGo(AllianceActivity.class, bundle);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onSure(int position) {
        //接单
        mPlatformId = mAdapter.getData().get(position).getSPrimaryKey();
        // Accepting goes through a fresh location fix because acceptMerchant sends the current
        // mAddress.
        mTag = 3;
        setRequestPermission(Constant.pLOCATION);
    }

    @Override
    public void onLocation(int position) {
        // The entry is handled only when both coordinate strings are non-empty. Double.parseDouble
        // still throws NumberFormatException if either string is not numeric.
        if (!TextUtils.isEmpty(mAdapter.getData().get(position).getDGpsLat()) && !TextUtils.isEmpty(mAdapter.getData().get(position).getDGpsLon())) {
            //进驻地点
            sShopName = mAdapter.getData().get(position).getSShopName();
            latitude = Double.parseDouble(mAdapter.getData().get(position).getDGpsLat());
            longitude = Double.parseDouble(mAdapter.getData().get(position).getDGpsLon());
            mTag = 2;
            setRequestPermission(Constant.pLOCATION);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 123 is the one used when the denied-permission dialog starts an activity.
        // On return, permission is requested again whatever the resultCode, so the action pending
        // in mTag can still run.
        if (requestCode == 123) {
            setRequestPermission(Constant.pLOCATION);
        }
    }

    //请求权限
    private void setRequestPermission(String[] permission) {
        // If permission is granted, location starts. If it is denied, an explanation dialog is
        // shown, which can start an activity that reports back to onActivityResult.
        XPermissionUtils.requestPermissions(this, 8, permission, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                dLocation();
            }

            @Override
            public void onPermissionDenied() {
                String shuoming = "您的位置";
                DialogUtil.showAlertDialog(mContext, shuoming, new DialogUtil.OnPermissionListener() {
                    @Override
                    public void onstartActivityForResult(Intent intent) {
                        startActivityForResult(intent, 123);
                    }
                });
            }
        });
    }

    /**
     * 开始定位
     */
    private void dLocation() {
        // Any earlier client is destroyed before a new one is created, so fixes from an older
        // client do not reach the listener as well.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // 初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        // 设置定位回调监听
        mLocationClient.setLocationListener(aMapLocationListener);
        // The listener is attached before the client is handed to TTDCommonUtil.setlocation, so
        // any fix it produces reaches aMapLocationListener.
        TTDCommonUtil.setlocation(mLocationClient);
    }

    @Override
    public void onDestroy() {
        // The location client is released here, and the field is cleared so later code sees no
        // client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    public AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A latitude of exactly 0 is treated the same as a null result, a failed fix.
            if (aMapLocation != null && aMapLocation.getLatitude() != 0) {
                getLatitude = aMapLocation.getLatitude();
                getLongitude = aMapLocation.getLongitude();
                // Only the first occurrence of the city suffix is removed. For example, city "A市"
                // and district "B区" give "AB区", while a district that also contains the character
                // keeps its copy.
                mAddress = aMapLocation.getCity() + aMapLocation.getDistrict();
                if (mAddress.contains("市")) {
                    mAddress = mAddress.replaceFirst("市", "");
                }
                LogUtil.e(LogUtil.getTag(), mAddress);
                // mTag is not reset here, so it keeps its value until the next action sets it
                // again.
                if (mTag == 1) {
                    mLoadingDialog = showNetWorkTips();
                    getListData();
                } else if (mTag == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("getLatitude", getLatitude);
                    bundle.putDouble("getLongitude", getLongitude);
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    bundle.putString("ShopName", sShopName);
                    readyGo(ShowShopMapActivity.class, bundle);
                } else if (mTag == 3) {
                    acceptMerchant();
                }
                // Location is stopped after each handled fix, so one permission request leads to
                // one dispatched action.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
            } else {
                CommonUtil.showToast(mContext, "定位失败");
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
            }
        }
    };

    //接单
    private void acceptMerchant() {
        if (!CommonUtil.isNetworkAvailable(this)) {
            CommonUtil.showCustomToast(this, "网络不可用");
        } else {
            mLoadingDialog = showNetWorkTips();
            // The request sends the nickname, the address from the fix that triggered it and
            // mPlatformId, which was set in onSure.
            MyCallBack.acceptMerchant(mUserLoginInfoCACHE.getUserId(), mType, mUserLoginInfoCACHE.getAccount(), mUserLoginInfoCACHE.getNickName(), mAddress, mPlatformId, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    LogUtil.e(LogUtil.getTag(), object.toString());
                    FormBean bean = JSONObject.parseObject(object.toString(), FormBean.class);
                    if (bean != null) {
                        if (bean.getState() == 0) {
                            CommonUtil.showCustomToast(mContext, "接单成功");
                            // As after a cancel, the list is cleared and reloaded from page 1 so
                            // that the accepted entry's new server state is shown.
                            mPage = 1;
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                            getListData();
                        } else {
                            CommonUtil.showCustomToast(mContext, bean.getMsg());
                        }
                    }
                }

                @Override
                public void RequestFail(String err) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    CommonUtil.showCustomToast(mContext, err);
                }
            });
        }
    }
}
