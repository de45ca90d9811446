/*
 * Shows managed coupons for the platform id held by CouponManageActivity, filtered by state
 * "4,5,7,8", in pages of 20. It is a plain Fragment with no visibility callbacks: onStart resets
 * the page to 1 and fetches, so every start reloads from the first page. getSaleData builds each
 * request from the page field. A state "0" reply is turned into a bean through Gson, and
 * disposeMessage replaces or appends rows and completes or ends load-more. A failed later page
 * steps the field back and marks load-more as failed.
 */
package com.dradano.payHome.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.bc.callBacks.CouponBC;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.payHome.activity.CouponManageActivity;
import com.dradano.payHome.adapter.CouponOverAdapter;
import com.dradano.payHome.bean.CouponManageBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;

import java.util.HashMap;
import java.util.List;

public class OverCouponFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener{

    public RecyclerView sale_coupon_rv;

    public CouponOverAdapter couponOverAdapter;

    public LinearLayout coupon_empty_il;

    /**
     * The current page. getSaleData and its reply handlers read this field at the time they run,
     * so no page number is kept with each request.
     */
    public int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_over,container,false);
        sale_coupon_rv = view.findViewById(R.id.over_coupon_rv);
        coupon_empty_il = view.findViewById(R.id.coupon_empty_il);
        // Reset both here and in onStart, so a recreated view also begins at page 1.
        page = 1;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Kept between starts; the page 1 reply's setNewData replaces whatever rows it held
        // before.
        if (couponOverAdapter == null){
            couponOverAdapter = new CouponOverAdapter(null);
        }

        sale_coupon_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        sale_coupon_rv.setAdapter(couponOverAdapter);
        couponOverAdapter.setOnLoadMoreListener(this);
        couponOverAdapter.setIndicator(3);
        page = 1;
        getSaleData();
    }

    /**
     * 获取优惠券管理数据
     */
    private void getSaleData(){
        CouponBC.getAllManageCoupon(CouponManageActivity.idPlatform,page,20, "4,5,7,8", new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap = (HashMap) object;
                // Only state "0" is handled. Any other state only fails a pending load-more. The bean
                // is parsed from the map's string form.
                if (hashMap.get("state").toString().equals("0")){
                    try {
                        // Gson writes the map back to JSON and reads it into CouponManageBean, so
                        // the bean's fields must match the map's keys.
                        CouponManageBean couponManageBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap),CouponManageBean.class);
                        disposeMessage(couponManageBean.getResult());
                    } catch (Exception e) {
                        // This also catches errors thrown inside disposeMessage; it only shows a
                        // toast and leaves the views and load-more state as they were.
                        CommonUtil.showToast(getActivity(),"解析出错");
                    }
                } else if (page > 1){
                    page--;
                    couponOverAdapter.loadMoreFail();
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getActivity(),err);
                // Rolls back a failed load-more, e.g. from 4 to 3, so the next scroll requests
                // page 4 again; a failed page 1 only shows the toast.
                if (page > 1){
                    page--;
                    couponOverAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 处理优惠券数据
     */
    private void disposeMessage(List<CouponManageBean.ResultBean> couponManageBean){
        // A non-empty page hides the empty layout. Page 1 replaces the rows and shows the list,
        // and later pages append.
        if (couponManageBean.size() > 0){
            if (page == 1){
                sale_coupon_rv.setVisibility(View.VISIBLE);
                couponOverAdapter.setNewData(couponManageBean);
                coupon_empty_il.setVisibility(View.GONE);
            }else {
                couponOverAdapter.addData(couponManageBean);
                coupon_empty_il.setVisibility(View.GONE);
            }
            couponOverAdapter.loadMoreComplete();
        }else {
            // An empty page ends load-more; only page 1 swaps the list for the empty layout.
            if (page == 1){
                sale_coupon_rv.setVisibility(View.GONE);
                coupon_empty_il.setVisibility(View.VISIBLE);
            }else {
                coupon_empty_il.setVisibility(View.GONE);
            }
            couponOverAdapter.isLoadMoreEnable();
            couponOverAdapter.loadMoreEnd();
            couponOverAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The field is raised first because getSaleData reads it when it builds the request.
        page++;
        getSaleData();
    }
}
