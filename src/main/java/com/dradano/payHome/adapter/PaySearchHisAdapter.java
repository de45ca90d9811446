/*
 * Shows saved search terms as tappable rows; a tap reruns the search by opening
 * SearchNearbyListActivity with that term, if the network is available.
 */
package com.dradano.payHome.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.dal.PayHisSearchBean;
import com.dradano.payHome.activity.SearchNearbyListActivity;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class PaySearchHisAdapter extends BaseQuickAdapter<PayHisSearchBean, BaseViewHolder> {

    public PaySearchHisAdapter(List<PayHisSearchBean> data) {
        super(R.layout.pay_his_search_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PayHisSearchBean searchLabelBean) {
        // The row text and the term sent on tap both come from mData at the adapter position
        // captured at bind time, not from the bound item.
        final int possion = baseViewHolder.getAdapterPosition();
        baseViewHolder.setText(R.id.pay_his_search_tv, mData.get(possion).getLabelContent());
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    // The term travels under the key sShopName. Without a network only a toast is
                    // shown and nothing opens.
                    bundle.putString("sShopName", mData.get(possion).getLabelContent());
                    BaseUtil.readyGo(mContext, SearchNearbyListActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }
}
