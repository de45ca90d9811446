/*
 * Shows past search keywords from SearchKeyHistory items in history_search_item rows and reports
 * the text of a tapped keyword to the IHistorySearch callback. The host must register that
 * callback through setiHistorySearch before rows can be tapped, because the click listener reaches
 * it through historySearchListener and calls it without a null check. Unlike the product adapters,
 * no network check is made before the callback runs.
 */
package com.dradano.adapter.ttdMall;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradano.R;
import com.dradano.entity.dal.SearchKeyHistory;

import java.util.List;

public class HistorySearchAdapter extends BaseQuickAdapter<SearchKeyHistory, BaseViewHolder> {
    /**
     * Stays null until setiHistorySearch is called.
     */
    public IHistorySearch iHistorySearch;

    public interface IHistorySearch {
        /**
         * Receives the same keyword text that the row displays.
         */
        void clickHistorySearch(String str);
    }

    // Callback accessor for the item listener, routed through the Instant Run patch map
    public static IHistorySearch historySearchListener(HistorySearchAdapter adapter) {
        IncrementalChange change = InstantFixClassMap.get(7476, 56246);
        return change != null ? (IHistorySearch) change._access$dispatch(56246, adapter) : adapter.iHistorySearch;
    }

    public void setiHistorySearch(IHistorySearch iHistorySearch) {
        IncrementalChange change = InstantFixClassMap.get(7476, 56242);
        if (change != null) {
            change._access$dispatch(56242, this, iHistorySearch);
        } else {
            this.iHistorySearch = iHistorySearch;
        }
    }

    public HistorySearchAdapter(List<SearchKeyHistory> data) {
        super(R.layout.history_search_item, data);
        InstantFixClassMap.get(7476, 56243);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final SearchKeyHistory searchKeyHistory) {
        IncrementalChange change = InstantFixClassMap.get(7476, 56244);
        if (change != null) {
            change._access$dispatch(56244, this, baseViewHolder, searchKeyHistory);
            return;
        }
        baseViewHolder.setText(R.id.tV_HistoryKeyName, searchKeyHistory.getHistoryKeyContent());
        baseViewHolder.getView(R.id.lL_ClickItem).setOnClickListener(new View.OnClickListener() {
            {
                InstantFixClassMap.get(7455, 56139);
            }

            @Override
            public void onClick(View v) {
                IncrementalChange change1 = InstantFixClassMap.get(7455, 56140);
                if (change1 != null) {
                    change1._access$dispatch(56140, this, v);
                } else {
                    // The keyword is read again from the captured entry at click time, so it
                    // matches the label set in convert unless that entry has changed since the row
                    // was bound.
                    HistorySearchAdapter.historySearchListener(HistorySearchAdapter.this).clickHistorySearch(searchKeyHistory.getHistoryKeyContent());
                }
            }
        });
    }
}
