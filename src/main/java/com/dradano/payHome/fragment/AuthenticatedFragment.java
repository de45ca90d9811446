/*
 * Lists the platform's coupons fetched with the "2,6" filter in pages of 20, using the adapter
 * with indicator 1. Starting the fragment resets to page 1 and loads, and each load-more request
 * moves to the next page. A success response goes through a Gson round trip into CouponManageBean
 * and then to disposeMessage, which replaces or appends rows and switches between the list and the
 * empty layout. A later page that fails is rolled back so the next scroll retries it.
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

public class AuthenticatedFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    public CouponMangeAdapter couponMangeAdapter;
    public RecyclerView sale_coupon_rv;
    public LinearLayout coupon_empty_il;
    public int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_authen, container, false);
        // The RecyclerView id here is all_coupon_rv, inside this fragment's own layout.
        sale_coupon_rv = (RecyclerView) view.findViewById(R.id.all_coupon_rv);
        coupon_empty_il = (LinearLayout) view.findViewById(R.id.coupon_empty_il);
        page = 1;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created once and kept, so a restart reuses the same adapter instance.
        if (couponMangeAdapter == null) {
            couponMangeAdapter = new CouponMangeAdapter(null);
        }
        sale_coupon_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        sale_coupon_rv.setAdapter(couponMangeAdapter);
        couponMangeAdapter.setOnLoadMoreListener(this);
        couponMangeAdapter.setIndicator(1);
        // onStart resets the page again, so every start reloads from the first page whatever state
        // came before.
        page = 1;
        getSaleData();
    }

    private void getSaleData() {
        // The "2,6" filter and page size 20 are sent with the platform id held statically by
        // CouponManageActivity.
        CouponBC.getAllManageCoupon(CouponManageActivity.idPlatform, page, 20, "2,6", new HttpRequestInterfaces() {
            @Override
            public void RequestScuess(Object object) {
                HashMap<String, Object> hasMap = (HashMap) object;
                if (hasMap.get("state").toString().equals("0")) {
                    try {
                        // The parsed bean depends on the map keys matching its fields, because the
                        // map is serialized and parsed again.
                        CouponManageBean couponManageBean = OtherUtils.getGson().fromJson(OtherUtils.getGson().toJson(hasMap), CouponManageBean.class);
                        disposeMessage(couponManageBean.getResult());
                    } catch (Exception e) {
                        CommonUtil.showToast(getActivity(), "解析出错");
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void RequestFail(String err) {
                CommonUtil.showToast(getActivity(), err);
                onLoadFailed();
            }
        });
    }

    private void onLoadFailed() {
        // Page 1 is never rolled back, so a failed first load leaves page at 1.
        if (page > 1) {
            page--;
            couponMangeAdapter.loadMoreFail();
        }
    }

    private void disposeMessage(List<CouponManageBean.ResultBean> couponManageBean) {
        if (couponManageBean.size() > 0) {
            // The first page replaces the adapter data, and later pages are added after the rows
            // already shown.
            if (page == 1) {
                sale_coupon_rv.setVisibility(View.VISIBLE);
                couponMangeAdapter.setNewData(couponManageBean);
                coupon_empty_il.setVisibility(View.GONE);
            } else {
                couponMangeAdapter.addData(couponManageBean);
                coupon_empty_il.setVisibility(View.GONE);
            }
            couponMangeAdapter.loadMoreComplete();
        } else {
            // Only an empty first page swaps the list for the empty layout; an empty later page
            // keeps the rows.
            if (page == 1) {
                sale_coupon_rv.setVisibility(View.GONE);
                coupon_empty_il.setVisibility(View.VISIBLE);
            }else{
                coupon_empty_il.setVisibility(View.GONE);
            }
            couponMangeAdapter.isLoadMoreEnable();
            // Marks the end of the data, so the adapter asks for no further pages.
            couponMangeAdapter.loadMoreEnd();
            couponMangeAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onLoadMoreRequested() {
        page++;
        getSaleData();
    }
}
