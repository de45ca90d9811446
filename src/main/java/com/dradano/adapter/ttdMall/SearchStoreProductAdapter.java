/*
 * Lists saved search keywords from history. Tapping a row while the network is available passes
 * that keyword text to the ISearchStoreProduct listener, and otherwise shows a toast saying the
 * network is unavailable.
 */
package com.dradano.adapter.ttdMall;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.dal.SearchKeyHistory;
import com.dradano.utils.CommonUtil;

import java.util.List;

public class SearchStoreProductAdapter extends BaseQuickAdapter<SearchKeyHistory,BaseViewHolder> {

    private ISearchStoreProduct iSearchStoreProduct;

    public void setiSearchStoreProduct(ISearchStoreProduct iSearchStoreProduct) {
        this.iSearchStoreProduct = iSearchStoreProduct;
    }

    public SearchStoreProductAdapter(List<SearchKeyHistory> data) {
        super(R.layout.history_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,final SearchKeyHistory searchKeyHistory) {

        baseViewHolder.setText(R.id.tV_HistoryKeyName,searchKeyHistory.getHistoryKeyContent());
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonUtil.isNetworkAvailable(mContext)) {
                    // setiSearchStoreProduct must have been called before a row is tapped, because
                    // the listener is used without a check.
                    iSearchStoreProduct.onItemClickProduct(searchKeyHistory.getHistoryKeyContent());
                }else {
                    CommonUtil.showToast(mContext,"当前网络不可用");
                }
            }
        });
    }

    /**
     * Receives the text of the tapped history keyword.
     */
    public interface ISearchStoreProduct {
        void onItemClickProduct(String sHistoryKeyContent);
    }
}
