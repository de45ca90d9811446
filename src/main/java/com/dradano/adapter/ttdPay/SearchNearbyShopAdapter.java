/*
 * Binds SearchLabelBean entries as shop-category tiles, each showing a label over a background
 * resource. When the network is available, tapping a tile opens SearchNearbyListActivity with the
 * tile's label as sShopType; otherwise a toast is shown.
 */
package com.dradano.adapter.ttdPay;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.payHome.activity.SearchNearbyListActivity;
import com.dradano.payHome.bean.SearchLabelBean;
import com.dradano.utils.BaseUtil;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class SearchNearbyShopAdapter extends BaseQuickAdapter<SearchLabelBean, BaseViewHolder> {

    public SearchNearbyShopAdapter(List<SearchLabelBean> data) {
        super(R.layout.search_nearby_shop_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SearchLabelBean searchLabelBean) {
        // Fields are read from mData at the holder's adapter position rather than from the passed
        // item. The position is captured here, so a later click reads whatever entry sits at that
        // index when tapped.
        final int possion = baseViewHolder.getAdapterPosition();
        baseViewHolder.setText(R.id.tV_ShopTypeName, mData.get(possion).getLabel());
        baseViewHolder.setBackgroundRes(R.id.shop_type_iv, mData.get(possion).getIamge());

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isNetworkAvailable(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sShopType", mData.get(possion).getLabel());
                    BaseUtil.readyGo(mContext, SearchNearbyListActivity.class, bundle);
                } else {
                    CommonUtil.showToast(mContext, "当前网络不可用");
                }
            }
        });
    }
}
