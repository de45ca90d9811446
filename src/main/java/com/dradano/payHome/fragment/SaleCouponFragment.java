/*
 * Shows a paged list of coupons for CouponManageActivity.idPlatform, fetched 20 at a time with the
 * fixed filter "1" through CouponBC.getAllManageCoupon. onStart wires the adapter and asks for
 * page 1, and the adapter's load-more callback raises the page number and asks for the next page.
 * Each response goes through a Gson round-trip into CouponManageBean and then to disposeMessage.
 * disposeMessage replaces the list on page 1, appends on later pages, or shows the empty layout
 * when page 1 is empty. When a later page fails, onLoadFailed lowers the shared page counter
 * again, so the next load-more retries that same page.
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
import com.dradano.payHome.adapter.CouponMangeAdapter;
import com.dradano.payHome.bean.CouponManageBean;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.OtherUtils;

import java.util.HashMap;
import java.util.List;

public class SaleCouponFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    public RecyclerView sale_coupon_rv;
    public CouponMangeAdapter couponMangeAdapter;
    /**
     * 1-based page number sent with each request; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    public int page =1;  //页数
    public LinearLayout coupon_empty_il;
    public SaleCouponFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_sale, container, false);
        sale_coupon_rv=view.findViewById(R.id.sale_coupon_rv);
        coupon_empty_il=view.findViewById(R.id.coupon_empty_il);
        // Reset here as well, so a recreated view starts counting from the first page.
        page=1; //页数
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter outlives the view, so a recreated RecyclerView gets the same adapter and the
        // data it already holds.
        if (couponMangeAdapter==null){
            couponMangeAdapter=new CouponMangeAdapter(null);
        }
        sale_coupon_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        sale_coupon_rv.setAdapter(couponMangeAdapter);
        couponMangeAdapter.setOnLoadMoreListener(this);
        couponMangeAdapter.setIndicator(0);
        // This runs on every onStart, so the list is requested again from page 1 and the first
        // response replaces it.
        page=1; //页数
        getSaleData();   //获取列表数据
    }

    /**
     * 获取优惠券列表数据
     */
    private void getSaleData() {
        CouponBC.getAllManageCoupon(CouponManageActivity.idPlatform, page, 20, "1", new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap hashMap= (HashMap) object;
                // Only state "0" is handled. Any other state shows no message and only marks a
                // pending load-more as failed. If parsing fails, a toast is shown and the list
                // stays as it was.
                if (hashMap.get("state").toString().equals("0")){
                    try{
                        // The raw map is written back to JSON and parsed again into a typed bean.
                        // A null result list throws inside disposeMessage and ends in the catch
                        // below.
                        CouponManageBean couponManageBean= OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hashMap),CouponManageBean.class);
                        disposeMessage(couponManageBean.getResult());     //刷新列表数据
                    }catch (Exception e){
                        CommonUtil.showToast(getActivity(),"解析出错");
                        onLoadFailed();
                    }
                }else {
                    onLoadFailed();
                }
            }
            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getActivity(),err);
                onLoadFailed();
            }
        });
    }

    /**
     * Rolls back only a later page: if page 3 fails, page goes back to 2, so the next load-more
     * asks for 3 again. A failed first page leaves the list and both views as they were.
     */
    private void onLoadFailed() {
        if (page>1) {
            page--;
            couponMangeAdapter.loadMoreFail();
        }
    }

    /**
     * 刷新列表数据
     * 1. 刚开始没有数据时  显示数据为空
     * 2.  有数据： 1）添加数据  2） 加载更多
     */
    private void disposeMessage(List<CouponManageBean.ResultBean> couponManageBean) {
        // An empty page 1 hides the list behind the empty layout. An empty later page means there
        // is nothing more to fetch, so loadMoreEnd stops further load-more calls.
        if (couponManageBean.size()>0){
            if (page==1) {//第一页
                sale_coupon_rv.setVisibility(View.VISIBLE);
                couponMangeAdapter.setNewData(couponManageBean);  //有数据：1）添加数据
                coupon_empty_il.setVisibility(View.GONE);
            }else {
                couponMangeAdapter.addData(couponManageBean);   //有数据： 2） 加载更多
                coupon_empty_il.setVisibility(View.GONE);
            }
            // Clears the load-more state, so scrolling to the end can trigger onLoadMoreRequested
            // again.
            couponMangeAdapter.loadMoreComplete();
        }else {
            if (page==1) {  //刚开始没有数据时
                sale_coupon_rv.setVisibility(View.GONE);
                coupon_empty_il.setVisibility(View.VISIBLE);
            }else {
                coupon_empty_il.setVisibility(View.GONE);
            }
            couponMangeAdapter.isLoadMoreEnable();
            couponMangeAdapter.loadMoreEnd();
            couponMangeAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; onLoadFailed undoes this if the request or the parsing fails.
        page++;
        getSaleData();  //获取下一页数据
    }
}
