/*
 * Shows one tab of the user's coupons, filtered by state "3,4", for the user id held by
 * CouponActivity, in pages of 20. onStart attaches a list layout and an adapter that is kept
 * between starts, with indicator 3. Each time the tab becomes visible, onVisible requests page 1,
 * and load-more requests the next page. The reply handler replaces or appends rows, switches
 * between the list and the empty layout, and ends or fails load-more. The page field is lowered
 * again when a later page fails, so the next scroll repeats that request.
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

public class RefundCouponFragment extends BaseCpFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    public RecyclerView recyclerView;

    public LinearLayout coupon_empty_il;

    /**
     * The last page requested, counted from 1; raised by onLoadMoreRequested, reset by onVisible
     * and lowered by one after a failed later page.
     */
    public int page = 1;

    public CouponAdapter couponAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_refund,container,false);
        recyclerView = view.findViewById(R.id.refund_coupoon_rv);
        coupon_empty_il = view.findViewById(R.id.coupon_empty_il);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created once and reused, so rows from earlier loads stay when the fragment restarts; the
        // listener and adapter binding are applied again on each start.
        if (couponAdapter == null){
            couponAdapter = new CouponAdapter(null);
        }
        couponAdapter.setIndicator(3);
        couponAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(couponAdapter);
    }

    /**
     * Both arguments are final for use in the callback. Replies are judged by this page argument,
     * not by the field, so each reply updates the list as the page it asked for.
     */
    public void getCouponData(final String state, final int page){
        CouponBC.getAllCoupon(CouponActivity.userId, state, page, 20, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                try {
                    // Only state "0" parses result into CouponBean objects; any other state shows
                    // the server's msg.
                    if ("0".equals(hashMap.get("state").toString())){
                        List<CouponBean> couponList  = JSON.parseArray(hashMap.get("result").toString(),CouponBean.class);
                        if (couponList.size() > 0){
                            // The first page replaces the rows and shows the list; a later page is
                            // appended, e.g. page 3 adds its rows after the 40 already shown.
                            if (page == 1){
                                coupon_empty_il.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                couponAdapter.setNewData(couponList);
                            }else {
                                couponAdapter.addData(couponList);
                            }
                            couponAdapter.loadMoreComplete();
                        }else {
                            if (page == 1){
                                // No rows means no more pages: load-more is ended, and only on
                                // page 1 is the empty layout shown in place of the list.
                                recyclerView.setVisibility(View.GONE);
                                coupon_empty_il.setVisibility(View.VISIBLE);
                            }
                            couponAdapter.loadMoreEnd();
                            couponAdapter.isLoadMoreEnable();
                            couponAdapter.notifyDataSetChanged();
                        }
                    }else {
                        if (page == 1){
                            coupon_empty_il.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }else {
                            // Moves the field back to the page before the failed one, e.g. a
                            // failed page 2 sets it to 1, so load-more asks for page 2 again.
                            RefundCouponFragment.this.page = page - 1;
                            couponAdapter.loadMoreFail();
                        }
                        CommonUtil.showToast(getActivity(),hashMap.get("msg").toString());
                    }
                } catch (Exception e) {
                    // Any exception, such as a missing state, result or msg key or bad JSON, hides
                    // the list, shows the empty layout and a fixed toast, whatever the page.
                    coupon_empty_il.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    CommonUtil.showToast(getActivity(),"服务器Json错误");
                }
            }

            @Override
            public void RequestFail(String err) {
                // Rolls back only a load-more; when page 1 fails, the views are kept and only the
                // error is shown.
                if (page > 1){
                    RefundCouponFragment.this.page = page - 1;
                    couponAdapter.loadMoreFail();
                }
                CommonUtil.showToast(getActivity(),err);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented first, so the request carries the new page number.
        page++;
        getCouponData("3,4",page);
    }

    @Override
    public void onGone() {
    }

    /**
     * Refetches from the first page each time the tab is shown. The field is reset to 1 here.
     */
    @Override
    public void onVisible() {
        page = 1;
        getCouponData("3,4",page);
    }
}
