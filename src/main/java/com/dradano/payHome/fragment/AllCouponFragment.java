/*
 * Shows the user's coupons as a paged list, 20 per request, with an empty-state layout in place of
 * the list when nothing loads. onCreateView finds the two views, onStart attaches the adapter and
 * registers this fragment for load-more, and onVisible resets to page 1 and fetches. Each response
 * either replaces the adapter data (page 1) or appends to it (later pages). The page field goes up
 * on each load-more request and goes back down when a later page fails, so the next scroll asks
 * for the same page again.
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

public class AllCouponFragment extends BaseCpFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Number of the last page requested, starting at 1; shared by onVisible, onLoadMoreRequested
     * and the failure rollback.
     */
    public int page = 1;
    public LinearLayout coupon_empty_il;
    public RecyclerView recyclerView;
    public CouponAdapter couponAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_coupon_all,container,false);
        recyclerView=(RecyclerView)view.findViewById(R.id.all_coupon_rv);
        coupon_empty_il=(LinearLayout)view.findViewById(R.id.coupon_empty_il);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built once, with no data, and reused on later onStart calls, so rows
        // already loaded stay in place when it is attached again.
        if (couponAdapter == null) couponAdapter = new CouponAdapter(null);
        // This list uses indicator 0; ApplyBackFragment uses 2 and AuthenticatedFragment uses 1
        // with their own adapter.
        couponAdapter.setIndicator(0);
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnLoadMoreListener(this);

    }

    //获取数据 需要id,oper数目
    public void getCouponData(String getOper, final int page){
        // Sends the user id held statically by CouponActivity, the given status list, the page and
        // a fixed page size of 20.
        CouponBC.getAllCoupon(CouponActivity.userId, getOper, page, 20, new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                // The response map is read through its "state", "result" and "msg" keys, and state
                // "0" counts as success.
                HashMap<String, Object> hasMap=(HashMap) object;
                try{
                    // If a key is missing, toString throws; the catch below then shows the empty
                    // layout.
                    if("0".equals(hasMap.get("state").toString())){
                        List<CouponBean> beanList= JSON.parseArray(hasMap.get("result").toString(),CouponBean.class);
                        // An empty result means there are no more pages.
                        if(beanList.size()>0){
                            // This page is the parameter captured when the request was made, not
                            // the field, which may have changed since.
                            if(page==1){
                                coupon_empty_il.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                couponAdapter.setNewData(beanList);
                            }else {
                                couponAdapter.addData(beanList);
                            }
                            couponAdapter.loadMoreComplete();
                        }else {
                            if(page==1){
                                recyclerView.setVisibility(View.GONE);
                                coupon_empty_il.setVisibility(View.VISIBLE);
                            }
                            // loadMoreEnd stops the adapter from asking for further pages.
                            couponAdapter.loadMoreEnd();
                            couponAdapter.isLoadMoreEnable();
                            couponAdapter.notifyDataSetChanged();
                        }
                    }else {
                        if(page==1){
                            coupon_empty_il.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }else {
                            // Undoes the increment from onLoadMoreRequested. For example, if page
                            // 3 fails, the field drops back to 2 and the next load-more asks for 3
                            // again.
                            AllCouponFragment.this.page--;
                            couponAdapter.loadMoreFail();
                        }
                        CommonUtil.showToast(getActivity(),hasMap.get("msg").toString());
                    }
                }catch (Exception e){
                    coupon_empty_il.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    CommonUtil.showToast(getActivity(),"服务器Json错误");
                }

            }

            @Override
            public void RequestFail(String err) {
                if(page==1){
                    coupon_empty_il.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else {
                    AllCouponFragment.this.page--;
                    couponAdapter.loadMoreFail();
                }
                CommonUtil.showToast(getActivity(),err);
            }
        });
    }



    @Override
    public void onLoadMoreRequested() {
        page++;
        // Uses the same status list as onVisible, so every page comes from the same query.
        getCouponData("1,2,3,4,5,6,7,8",page);
    }

    @Override
    public void onGone() {

    }

    @Override
    public void onVisible() {
        // Resetting to 1 makes the response replace the list rather than append to it.
        page = 1;
        getCouponData("1,2,3,4,5,6,7,8",page);
    }
}
