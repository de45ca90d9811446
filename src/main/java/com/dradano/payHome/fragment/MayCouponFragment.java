/*
 * Shows one tab of the user's coupons, filtered by state "1,5", for the user id held by
 * CouponActivity, in pages of 20. onStart attaches a list layout and an adapter that is kept
 * between starts. Each time the tab becomes visible, onVisible fetches page 1, and the adapter's
 * load-more callback fetches the next page. The reply handler replaces or appends rows, switches
 * between the list and the empty layout, and ends or fails load-more. The page field holds the
 * last page requested and is stepped back when a later page fails, so the next scroll asks for it
 * again.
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

public class MayCouponFragment extends BaseCpFragment implements BaseQuickAdapter.RequestLoadMoreListener{

    public RecyclerView recyclerView;

    public LinearLayout coupon_empty_il;

    /**
     * The last page requested, counted from 1; raised by onLoadMoreRequested, reset by onVisible
     * and lowered by one when a later page fails.
     */
    public int page = 1;

    public CouponAdapter couponAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_may,container,false);
        recyclerView = view.findViewById(R.id.may_coupoon_rv);
        coupon_empty_il = view.findViewById(R.id.coupon_empty_il);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter outlives onStart, so rows already loaded stay after a restart; the layout
        // manager, indicator, listener and adapter binding are set again on each start.
        if (couponAdapter == null){
            couponAdapter = new CouponAdapter(null);
        }
        couponAdapter.setIndicator(1);
        couponAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(couponAdapter);
    }

    /**
     * The page argument is final so the callback can read it. The callback tests this value rather
     * than the field, so each reply is handled as the page it asked for.
     */
    public void getCouponData(String state,final int page){
        CouponBC.getAllCoupon(CouponActivity.userId, state, page, 20, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                try {
                    // Only state "0" parses the result array into beans; any other state shows the
                    // server's msg as a toast.
                    if ("0".equals(hashMap.get("state").toString())){
                        List<CouponBean> couponList  = JSON.parseArray(hashMap.get("result").toString(),CouponBean.class);
                        if (couponList.size() > 0){
                            // Page 1 replaces the adapter's rows and shows the list; later pages
                            // append, e.g. page 2 adds up to 20 more rows under the first 20.
                            if (page == 1){
                                coupon_empty_il.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                couponAdapter.setNewData(couponList);
                            }else {
                                couponAdapter.addData(couponList);
                            }
                            couponAdapter.loadMoreComplete();
                        }else {
                            // An empty page ends load-more; only when it is page 1 is the list
                            // swapped for the empty layout.
                            if (page == 1){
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
                            // Puts the field back one page, e.g. a failed page 3 leaves it at 2,
                            // so the next load-more requests 3 again.
                            MayCouponFragment.this.page = page - 1;
                            couponAdapter.loadMoreFail();
                        }
                        CommonUtil.showToast(getActivity(),hashMap.get("msg").toString());
                    }
                } catch (Exception e) {
                    // Any exception while reading or parsing the reply, such as a missing key,
                    // hides the list and shows the empty layout and a fixed toast, whatever the
                    // page.
                    coupon_empty_il.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    CommonUtil.showToast(getActivity(),"服务器Json错误");
                }
            }

            @Override
            public void RequestFail(String err) {
                // Only a load-more is rolled back; a failed page 1 keeps the current views and
                // just shows the error.
                if (page > 1){
                    MayCouponFragment.this.page = page - 1;
                    couponAdapter.loadMoreFail();
                }
                CommonUtil.showToast(getActivity(),err);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The field is raised before the call so that getCouponData receives the new page number.
        page++;
        getCouponData("1,5", page);
    }

    @Override
    public void onGone() {

    }

    /**
     * Each time the tab becomes visible, resets the field to 1 and fetches page 1, replacing the
     * list.
     */
    @Override
    public void onVisible() {
        page = 1;
        getCouponData("1,5", page);
    }
}
