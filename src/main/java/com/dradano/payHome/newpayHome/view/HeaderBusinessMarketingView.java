/*
 * Adds a horizontal coupon strip for merchant marketing as a ListView header. Callers first call
 * toAddView to inflate it, then setIsShow to choose visibility and whether the adapter shows its
 * "more" entry, and then toAddData, which reads those flags. Tapping a coupon opens its details
 * with the platform and product ids. Tapping "more" is forwarded to the listener set through
 * setOnItemCategoryClickListener.
 */
package com.dradano.payHome.newpayHome.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradano.R;
import com.dradano.adapter.ttdPay.BusinessMarketingAdapter;
import com.dradano.entity.BusinessMarketingBean;
import com.dradano.payHome.activity.CouponDetailsActivity;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

/**
 * areas:商家营销组件
 */
public class HeaderBusinessMarketingView extends AbsHeaderView<List<BusinessMarketingBean>> {

    public RecyclerView generation_pay_rv;
    public LinearLayout generation_rl;
    public Activity mcontext;
    public View mView;
    /**
     * Both flags default to false, so toAddData hides the strip unless setIsShow was called first.
     */
    public boolean isShow;//是否显示商家营销
    public boolean isBtn;//是否显示新店
    public OnItemClickListener onItemClickListener;

    public HeaderBusinessMarketingView(Activity context) {
        super(context);
        this.mcontext = context;
    }

    @Override
    public void toAddView(ListView listView) {
         mView = mInflate.inflate(R.layout.header_business_marketing_layout,listView,false);
        generation_pay_rv = (RecyclerView)mView.findViewById(R.id.generation_pay_rv);
        generation_rl = (LinearLayout)mView.findViewById(R.id.generation_rl);
        listView.addHeaderView(mView);
    }

    @Override
    public void toAddData(List<BusinessMarketingBean> Objects) {
        // When the strip is hidden the list is not bound at all, so after setIsShow(true) another
        // toAddData call is needed to fill it.
        if (isShow){
            generation_rl.setVisibility(View.VISIBLE);
            dealWithTheView(Objects);
        }else{
            generation_rl.setVisibility(View.GONE);
        }
    }



    /**
     * 设置是否显示商家营销
     */
    public void setIsShow(boolean isShow,boolean isBtn){
        this.isShow = isShow;
        this.isBtn = isBtn;
    }
    @Override
    public void getView(List<BusinessMarketingBean> Objects,ListView listView) {
    }

    /**
     * areas:ttdPay
     * 点击事件
     * @param list
     */
    private void dealWithTheView(final List<BusinessMarketingBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext,LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each call builds a new layout manager and adapter that replace any earlier ones, so
        // repeated data loads do not stack.
        generation_pay_rv.setHasFixedSize(true);
        generation_pay_rv.setLayoutManager(linearLayoutManager);
        BusinessMarketingAdapter businessMarketingAdapter = new BusinessMarketingAdapter(list);
        // isBtn is read here, so changing it with setIsShow only takes effect on the next
        // toAddData.
        businessMarketingAdapter.isShowMore(isBtn);
        generation_pay_rv.setAdapter(businessMarketingAdapter);
        businessMarketingAdapter.setOnItemClickLitener(new BusinessMarketingAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                if (!CommonUtil.isNetworkAvailable(mcontext)) {
                    CommonUtil.showToast(mcontext, "当前网络不可用");
                    return;
                }
                Bundle bundle = new Bundle();
                // The listener captures this call's list, so position indexes the same list the
                // adapter was built from.
                BusinessMarketingBean bm = list.get(position);
                bundle.putString("idPlatform", bm.getIdPlatform());
                bundle.putString("idProduct", bm.getIdProduct());
                BaseUtil.readyGo(mcontext, CouponDetailsActivity.class, bundle);
            }

            @Override
            public void ClickMore() {
                // A "more" tap is dropped when no listener is set.
                if (null != onItemClickListener){
                    onItemClickListener.onItemCategoryClick();
                }
            }
        });
    }
    /**
     * 更多
     * @param onItemClickListener
     */
    public void setOnItemCategoryClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener{
        void onItemCategoryClick();
    }

    /**
     * Returns null until toAddView has inflated the header.
     */
    public View getRootView() {
        return mView;
    }
}
