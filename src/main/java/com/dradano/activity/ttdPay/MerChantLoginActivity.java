/*
 * Shows a two-tab merchant login screen that lists either the shops the cached user owns or the
 * shops they are authorized for. The chosen tab is held in isSelected. initView seeds it from the
 * "merChantType" intent extra, and onViewClicked changes it. setSelectedUi recolours both tabs,
 * passes the type (0 or 1) to the adapter and starts the matching fetch. Because onResume calls
 * setSelectedUi, the list is fetched again each time the screen comes back to the foreground.
 * initData and initImpowerData share one flow: show a loading dialog, toast and stop when offline,
 * otherwise request through PayCallBack and then fill the adapter or show the empty layout.
 */
package com.dradano.activity.ttdPay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdPay.MerChantLoginAdapter;
import com.dradano.bc.callBacks.PayCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.entity.ShopInfoBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.LoadingViewDialog;

import java.util.HashMap;
import java.util.List;

public class MerChantLoginActivity extends BaseActivity{

//商家登入

    @BindView(R.id.ll_merChantLogin_empty)
    LinearLayout mLlEmpty;//空布局
    @BindView(R.id.rl_merChantLogin_myShop)
    RelativeLayout mRlMyShop;//点击拥有店铺
    @BindView(R.id.tv_merChantLogin_myShop)
    TextView mTvMyShop;//拥有店铺msg
    @BindView(R.id.v_merChantLogin_myShop)
    View mVShop;//拥有店铺v
    @BindView(R.id.tv_merChantLogin_accreditShop)
    TextView mTvAccreditShop;//授权店铺msg
    @BindView(R.id.v_merChantLogin_accreditShop)
    View mVAccreditShop;//授权店铺v
    @BindView(R.id.rl_merChantLogin_accreditShop)
    RelativeLayout mRlAccreditShop;//授权店铺
    @BindView(R.id.rv_merChantLogin)
    RecyclerView mRv;//列表展示
    @BindView(R.id.tv_merChantLogin_error)
    TextView mTv_error;//空布局显示
    private UserLoginInfoCACHE mUserLoginInfoCACHE;
    private MerChantLoginAdapter mLoginAdapter;
    /**
     * true selects the owned-shop tab and false the authorized tab; this one flag decides the tab
     * colours, the adapter type and which request setSelectedUi sends.
     */
    boolean isSelected=true;//是否选中拥有店铺选项卡，默认是

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_login2);
        // Binding must happen before initView, because initView configures mRv and would otherwise
        // find it null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setNavTitle("商家登录");
        mUserLoginInfoCACHE=new UserLoginInfoCACHE(this);
        // The launching intent must carry an extras bundle. A value of 0, or a missing key
        // (default 0), opens the owned tab; any other value, such as 1 or 2, opens the authorized
        // tab.
        int merChantType= getIntent().getExtras().getInt("merChantType",0);
        if(merChantType==0){
            //拥有店铺
            isSelected=true;
        }else{
            //授权店铺
            isSelected=false;
        }
        mRv.setHasFixedSize(true);
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.setLayoutManager(new LinearLayoutManager(MerChantLoginActivity.this));
        // The adapter starts with no data; each successful request later replaces its contents
        // through setNewData.
        mLoginAdapter = new MerChantLoginAdapter(null, MerChantLoginActivity.this);
        mRv.setAdapter(mLoginAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the first load happens here, after initView has created
        // the adapter and the user cache that the requests need.
        setSelectedUi();
    }

    private void initData() {
        //这个是通过网络获取数据，不做写死处理
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        //先判断网络
        if (!CommonUtil.isNetworkAvailable(MerChantLoginActivity.this)){
            if (loadingViewDialog!=null){
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(MerChantLoginActivity.this,"当前网络不可用");
            return;
        }else{
            PayCallBack.getMerchantShop(mUserLoginInfoCACHE.getUserId(),  new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object data) {
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }
                    HashMap map = (HashMap) data;
                    // A state of "0" is the success branch, and "result" is parsed as a JSON array
                    // of ShopInfoBean. For example, state "0" with "[]" gives an empty list, which
                    // shows the empty layout and its message.
                    if("0".equals(map.get("state").toString())){
                        List<ShopInfoBean> shopInfoBeanList = JSON.parseArray(map.get("result").toString(), ShopInfoBean.class);
                        if(shopInfoBeanList.size()>0){
                            mRv.setVisibility(View.VISIBLE);
                            mLlEmpty.setVisibility(View.GONE);
                            mLoginAdapter.setNewData(shopInfoBeanList);
                        }else{
                            mRv.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                            mTv_error.setText("- 您没有开通的店铺 -");
                        }
                    }else{
                        // For a non-"0" state, the server's "msg" is shown as a toast, and
                        // mTv_error keeps whatever text it last had.
                        mRv.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                        CommonUtil.showToast(getApplicationContext(),map.get("msg").toString());
                    }
                }

                @Override
                public void RequestFail(String data) {
                    if(loadingViewDialog != null){
                        loadingViewDialog.dismiss();
                    }
                    mRv.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                    CommonUtil.showToast(getApplicationContext(),data);
                }
            });
        }

    }

    @OnClick({R.id.rl_merChantLogin_myShop, R.id.rl_merChantLogin_accreditShop})
    public void onViewClicked(View view) {
        // An id other than the two tabs leaves isSelected unchanged, but the screen is still
        // refreshed below.
        switch (view.getId()) {
            case R.id.rl_merChantLogin_myShop://点击拥有店铺
                isSelected=true;//拥有店铺
                break;
            case R.id.rl_merChantLogin_accreditShop://点击授权店铺
                isSelected=false;//授权店铺
                break;
        }
        // Tapping the tab that is already selected still recolours it and sends the request again.
        setSelectedUi();
    }

    /**
     *  根据选中的选项卡刷新界面并加载店铺列表
     */
    public void setSelectedUi(){
        if(isSelected){
            //拥有店铺高亮
            mTvMyShop.setTextColor(Color.parseColor("#FF4848"));//改变颜色
            mVShop.setBackgroundColor(Color.parseColor("#FF4848"));
            //授权店铺恢复默认
            mTvAccreditShop.setTextColor(Color.parseColor("#2B2B2D"));
            mVAccreditShop.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // The adapter is told the type before the request, so the rows it later receives are
            // handled as owned (0) or authorized (1).
            mLoginAdapter.getMerChantType(0);
            //请求网络
            initData();
        }else{
            //授权店铺高亮
            mTvAccreditShop.setTextColor(Color.parseColor("#FF4848"));//改变颜色
            mVAccreditShop.setBackgroundColor(Color.parseColor("#FF4848"));
            //拥有店铺恢复默认
            mTvMyShop.setTextColor(Color.parseColor("#2B2B2D"));
            mVShop.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mLoginAdapter.getMerChantType(1);
            initImpowerData();

        }
    }

    /**
     * Same flow as initData, but it calls getImpowerShop and shows the authorized-shop empty
     * message when the list comes back empty.
     */
    private void initImpowerData() {
        final LoadingViewDialog loadingViewDialog = showNetWorkTips();
        //先判断网络
        if (!CommonUtil.isNetworkAvailable(MerChantLoginActivity.this)) {
            if (loadingViewDialog != null) {
                loadingViewDialog.dismiss();
            }
            CommonUtil.showToast(MerChantLoginActivity.this, "当前网络不可用");
            return;
        } else {
            PayCallBack.getImpowerShop(mUserLoginInfoCACHE.getUserId(), new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object data) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    HashMap map = (HashMap) data;
                    if ("0".equals(map.get("state").toString())) {
                        List<ShopInfoBean> shopInfoBeanList = JSON.parseArray(map.get("result").toString(), ShopInfoBean.class);
                        if (shopInfoBeanList.size() > 0) {
                            mRv.setVisibility(View.VISIBLE);
                            mLlEmpty.setVisibility(View.GONE);
                            mLoginAdapter.setNewData(shopInfoBeanList);
                        } else {
                            mRv.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                            mTv_error.setText("- 您没有授权的店铺 -");
                        }
                    } else {
                        mRv.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                        CommonUtil.showToast(getApplicationContext(), map.get("msg").toString());
                    }
                }

                @Override
                public void RequestFail(String data) {
                    if (loadingViewDialog != null) {
                        loadingViewDialog.dismiss();
                    }
                    mRv.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                    CommonUtil.showToast(getApplicationContext(), data);
                }
            });
        }
    }
}
