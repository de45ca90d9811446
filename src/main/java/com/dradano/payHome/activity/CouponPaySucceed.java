/*
 * Shows the result of a paid coupon order. onCreate binds the views, then initView fills in the
 * shop name, product name, expiry, optional specification and logo from the SucceedItemBean
 * carried by the launching intent, and initData gives that bean's code strings to the list
 * adapter. The OK button hands off to CouponDetailsActivity through readyGoThenKill. The share
 * button asks the server for the order's coupon details, collects the codes whose state is 1 or 5
 * in mSpendableList, and passes them with the full bean to ShareFriendActivity. mOrderNo, set in
 * initView, is the key that request uses.
 */
package com.dradano.payHome.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.payHome.adapter.SucceedAdapter;
import com.dradano.payHome.bean.CouponInfoBean;
import com.dradano.payHome.bean.SucceedItemBean;
import com.dradano.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponPaySucceed extends BaseActivity {

    @BindView(R.id.rv_pay_succeed_list) public RecyclerView mRvList;
    @BindView(R.id.tv_pay_succeed_shopName) public TextView mTvShopName;
    @BindView(R.id.coupon_shop_title_iv) public ImageView mShopTitleIv;
    @BindView(R.id.coupon_shop_content_tv) public TextView mShopContentTv;
    @BindView(R.id.valid_coupon_tv) public TextView mValidTv;
    @BindView(R.id.coupon_shop_specification_tv) public TextView mSpecification;
    public Context mContext;
    //数据
    public SucceedItemBean mSucceedItemBean;
    public String mOrderNo;
    public List<CouponInfoBean.CodeBean> mCodeList;
    public CouponInfoBean mCouponInfoBean;
    //可用券集合
    public List<CouponInfoBean.CodeBean> mSpendableList;
    //adapter
    public SucceedAdapter mSucceedAdapter;
    public UserLoginInfoCACHE mUserLoginInfoCACHE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_pay_succeed);
        // Binding has to come after setContentView because ButterKnife looks the views up in the
        // inflated layout, and initView writes to those fields.
        ButterKnife.bind(this);
        mContext = this;
        // initView has to run before initData because it reads mSucceedItemBean and creates
        // mSucceedAdapter, and initData uses both.
        initView();
        initData();
    }


    private void initView() {
        //初始化全局变量
        mSpendableList = new ArrayList<>();
        //初始化缓存
        mUserLoginInfoCACHE = new UserLoginInfoCACHE(this);
        //获取商品详细信息Bean
        mSucceedItemBean = getIntent().getParcelableExtra("succeedItemBean");
        //设置订单号
        mOrderNo = mSucceedItemBean.getOrderNo();
        //设置店名
        mTvShopName.setText(mSucceedItemBean.getShopName());
        //设置商品名称
        mShopContentTv.setText(mSucceedItemBean.getName());
        //设置有效期
        mValidTv.setText("有效期至:" + mSucceedItemBean.getExpireTime());
        //设置规格
        if (!TextUtils.isEmpty(mSucceedItemBean.getSpecification())) {
            mSpecification.setVisibility(View.VISIBLE);
            mSpecification.setText(mSucceedItemBean.getSpecification());
        }else {
            mSpecification.setVisibility(View.GONE);
        }
        //设置logo
        Picasso.with(this).load(mSucceedItemBean.getPicLink()).into(mShopTitleIv);
        //配置RV
        mRvList.setHasFixedSize(true);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data, and initData supplies the rows through setNewData.
        mSucceedAdapter = new SucceedAdapter(R.layout.item_succeed, null);
        mRvList.setAdapter(mSucceedAdapter);
    }

    private void initData() {
        List<String> codes = mSucceedItemBean.getCodes();
        // Each code string in the bean becomes one row of the list.
        mSucceedAdapter.setNewData(codes);
    }

    @OnClick({R.id.tv_pay_succeed_ok, R.id.rl_pay_succeed_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_succeed_ok:
                readyGoThenKill(CouponDetailsActivity.class);
                break;
            case R.id.rl_pay_succeed_share:
                //分享朋友
                getCouponInfo();
                break;
        }
    }

    //获取详情
    public void getCouponInfo() {
        // When offline no request is sent, and the user only sees a toast.
        if (!CommonUtil.isNetworkAvailable(mContext)) {
            CommonUtil.showToast(mContext, "当前网络不可用");
        } else {
            MyCallBack.sGetCouponInfo(mUserLoginInfoCACHE.getUserId(), mOrderNo, new HttpRequestInterfaces() {
                @Override
                public void RequestScuess(Object object) {
                    try {
                        HashMap<String, Object> data = (HashMap<String, Object>) object;
                        // The response map is read for "state", "result" and "msg". A state of "0"
                        // means success, and any other state shows msg as a toast.
                        if ("0".equals(data.get("state").toString())) {
                            //获取订单券码
                            String list = data.get("result").toString();
                            Gson gson = new Gson();
                            // result is a JSON string that Gson parses into CouponInfoBean.
                            mCouponInfoBean = gson.fromJson(list, CouponInfoBean.class);
                            if (mCouponInfoBean != null) {
                                mCodeList = mCouponInfoBean.getCode();
                                // If there are no codes, nothing happens: no navigation and no
                                // message.
                                if (mCodeList != null && mCodeList.size() > 0) {
                                    for (int i = 0; i < mCodeList.size(); i++) {
                                        // Only codes in state 1 or 5 count as usable. For example,
                                        // codes in states [1, 3, 5] add the first and third.
                                        if (mCodeList.get(i).getState() == 1 || mCodeList.get(i).getState() == 5) {
                                            mSpendableList.add(mCodeList.get(i));
                                        }
                                    }

                                    //可用券
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("mCouponInfoBean", mCouponInfoBean);
                                    // mSpendableList was created as an ArrayList in initView, so
                                    // this cast succeeds. It is sent alongside the whole bean.
                                    bundle.putParcelableArrayList("mSpendableList", (ArrayList) mSpendableList);
                                    readyGoThenKill(ShareFriendActivity.class, bundle);
                                }
                            }
                        } else {
                            CommonUtil.showToast(mContext, data.get("msg").toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUtil.showLog("e", e.toString());
                    }
                }

                @Override
                public void RequestFail(String fail) {
                    // The failure text from the request layer is shown unchanged.
                    CommonUtil.showToast(mContext, fail);
                }
            });
        }
    }
}
