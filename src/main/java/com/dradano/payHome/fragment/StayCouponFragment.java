/*
 * Shows the user's coupons with state "2" for CouponActivity.userId, fetched 20 per page by
 * CouponBC.getAllCoupon. onStart only attaches the adapter. Loading comes from onVisible, which
 * restarts at page 1, and from the adapter's load-more callback, which asks for the next page.
 * Each response's "result" entry is parsed with fastjson and then replaces the list, is appended
 * to it, or ends load-more when it is empty. getCouponData receives the page as a parameter, and
 * on failure it writes page - 1 back into the field so a retry asks for the same page.
 */
package com.dradano.payHome.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.bc.callBacks.CouponBC;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.payHome.activity.CouponActivity;
import com.dradano.payHome.adapter.CouponAdapter;
import com.dradano.payHome.bean.CouponBean;
import com.dradano.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;

public class StayCouponFragment extends BaseCpFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    public CouponAdapter couponAdapter;
    /**
     * Last page requested. The request callback uses its own copy of the number, so this field is
     * corrected explicitly on failure.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public LinearLayout coupon_empty_il;

    public StayCouponFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_coupon_stay, container, false);
        recyclerView = rootView.findViewById(R.id.stay_coupoon_rv);
        coupon_empty_il = rootView.findViewById(R.id.coupon_empty_il);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Kept across view recreation; the new RecyclerView gets the same adapter and the data it
        // already holds.
        if (couponAdapter == null) {
            couponAdapter = new CouponAdapter(null);
        }
        couponAdapter.setIndicator(2);
        couponAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(couponAdapter);
    }

    /**
     * 获取数据
     */
    public void getCouponData(String state, final int page) {
        CouponBC.getAllCoupon(CouponActivity.userId, state, page, 20, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                try {
                    if ("0".equals(hashMap.get("state").toString())) { //state值：0 代表成功  非0代表失败
                        // A missing "result" or "msg" key makes toString throw, which lands in the
                        // catch below.
                        List<CouponBean> couponList = JSON.parseArray(hashMap.get("result").toString(), CouponBean.class);


                        if (couponList.size() > 0) {
                            if (page == 1) {
                                coupon_empty_il.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                couponAdapter.setNewData(couponList);
                            } else {
                                couponAdapter.addData(couponList);
                            }
                            couponAdapter.loadMoreComplete();
                        } else {
                            if (page == 1) {
                                recyclerView.setVisibility(View.GONE);
                                coupon_empty_il.setVisibility(View.VISIBLE);
                            }
                            // An empty page ends load-more, so the adapter stops asking for
                            // further pages, and the list is redrawn.
                            couponAdapter.loadMoreEnd();
                            couponAdapter.isLoadMoreEnable();
                            couponAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-zero state on page 1 shows the empty layout. On a later page it
                        // rolls back the counter, e.g. page 3 back to 2, and marks the load as
                        // failed. In both cases the server's msg is shown.
                        if (page == 1) {
                            coupon_empty_il.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            StayCouponFragment.this.page = page - 1;
                            couponAdapter.loadMoreFail();
                        }
                        CommonUtil.showToast(getActivity(), hashMap.get("msg").toString());
                    }
                } catch (Exception e) {
                    // Any parsing error or missing key hides the list behind the empty layout,
                    // whatever page was requested.
                    coupon_empty_il.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    CommonUtil.showToast(getActivity(), "服务器Json错误");
                }
            }

            @Override
            public void RequestFail(String err) {
                // Only a later page is rolled back. A failed first page keeps whatever is shown
                // and only shows err.
                if (page > 1) {
                    StayCouponFragment.this.page = page - 1;
                    couponAdapter.loadMoreFail();
                }
                CommonUtil.showToast(getActivity(), err);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; a failure path sets it back to the page before.
        page++;
        getCouponData("2", page);
    }

    @Override
    public void onGone() {

    }

    @Override
    public void onVisible() {
        // Page 1 is fetched again each time this is shown, and the list is replaced.
        page = 1;
        getCouponData("2", page);
    }
}
