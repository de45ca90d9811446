/*
 * Shows hot search keywords as plain strings and passes a tapped keyword to a listener set through
 * setiHotSearchListener. The adapter keeps no search state of its own.
 */
package com.dradano.adapter.ttdMall;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;

import java.util.List;

public class HotSearchProdAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This must be set before any item is tapped, because the click calls it without a null check.
     */
    public IHotSearchListener iHotSearchListener;

    public void setiHotSearchListener(IHotSearchListener iHotSearchListener) {
        this.iHotSearchListener = iHotSearchListener;
    }

    public HotSearchProdAdapter(List<String> data) {
        super(R.layout.hot_search_prod_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final String hotKey) {
        baseViewHolder.setText(R.id.tV_HotKeyName, hotKey);

        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row's own keyword is passed on, captured as final at bind time.
                iHotSearchListener.clickHotSearch(hotKey);

            }
        });
    }

    public interface IHotSearchListener {
        void clickHotSearch(String hotKey);
    }

}
