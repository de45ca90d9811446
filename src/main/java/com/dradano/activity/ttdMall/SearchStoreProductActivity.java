/*
 * Reads ms_shop_id and iSortId from the extras and shows the sign-1 search history, reloaded on
 * every onResume. search rejects a blank keyword and stores the keyword with the current time,
 * updating it if it is already stored and adding it otherwise. It then opens
 * SearchStoreProdResultBySortIdActivity when iSortId is nonzero, or SearchStoreProdResultActivity
 * otherwise, passing the keyword and shop id. Tapping a history entry fills the search box and
 * runs the same search.
 */
package com.dradano.activity.ttdMall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dradano.BaseActivity;
import com.dradano.R;
import com.dradano.adapter.ttdMall.HistorySearchAdapter;
import com.dradano.dal.SearchKeyDao;
import com.dradano.entity.dal.SearchKeyHistory;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.ClearEditText;

import java.util.List;

/**
 * 店内搜索: a keyword searched in one shop ("ms_shop_id"), within one of its categories when
 * "iSortId" is given. Keywords are kept in the search history under sign 1.
 */
public class SearchStoreProductActivity extends BaseActivity implements View.OnClickListener {
    public ClearEditText eT_SearchContent;
    public HistorySearchAdapter historySearchAdapter;
    public long ms_shop_id;
    public int iSortId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        // 0 when no shop id was passed; the value is forwarded to the result screen as it is.
        ms_shop_id = bundle.getLong("ms_shop_id", 0);
        // 0 means no category, and it makes search open the plain result screen.
        iSortId = bundle.getInt("iSortId", 0);

        eT_SearchContent = $(R.id.eT_SearchContent);
        RecyclerView rV_HistorySearch = $(R.id.rV_HistorySearch);
        rV_HistorySearch.setLayoutManager(new LinearLayoutManager(this));
        historySearchAdapter = new HistorySearchAdapter(null);
        rV_HistorySearch.setAdapter(historySearchAdapter);
        historySearchAdapter.setiHistorySearch(new HistorySearchAdapter.IHistorySearch() {
            @Override
            public void clickHistorySearch(String str) {
                // The text is set first so the box shows the keyword that search stores and sends.
                eT_SearchContent.setText(str);
                search(str);
            }
        });
        $(R.id.iBtn_Back).setOnClickListener(this);
        $(R.id.btn_Search).setOnClickListener(this);
        $(R.id.iBtn_Delete).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so a keyword added by search is listed when the user comes back
        // from the result screen.
        List<SearchKeyHistory> keyHistoryList = SearchKeyDao.queryAllSearchHistory(1);
        historySearchAdapter.setNewData(keyHistoryList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_Back:
                finish();
                break;
            case R.id.btn_Search:
                // Trimming makes input of spaces only count as empty, so search rejects it.
                search(eT_SearchContent.getText().toString().trim());
                break;
            case R.id.iBtn_Delete:
                SearchKeyDao.deleteAllSearchHistory(1);
                // Clears the stored sign-1 history and empties the list at once, without querying
                // again.
                historySearchAdapter.setNewData(null);
                break;
        }
    }

    private void search(String searchStoreProd) {
        if (TextUtils.isEmpty(searchStoreProd)) {
            CommonUtil.showToast(this, "请输入关键字搜索");
            return;
        }
        SearchKeyHistory keyHistory = new SearchKeyHistory();
        keyHistory.setHistoryKeyContent(searchStoreProd);
        keyHistory.setAddTime(System.currentTimeMillis());
        keyHistory.setSign(1);
        // A keyword already stored under sign 1 goes to updateSearchHistory with the new time;
        // only new keywords are added, so the history has no duplicates.
        if (SearchKeyDao.isExists(searchStoreProd, 1) > 0) {
            SearchKeyDao.updateSearchHistory(keyHistory, 1);
        } else {
            SearchKeyDao.addSearchHistory(keyHistory);
        }
        Bundle bundle = new Bundle();
        bundle.putString("SearchStoreProd", searchStoreProd);
        bundle.putLong("ms_shop_id", ms_shop_id);
        // For example, iSortId 12 sends the keyword, shop id and 12 to the category result screen;
        // 0 sends only the keyword and shop id.
        if (iSortId != 0) {
            bundle.putInt("iSortId", iSortId);
            readyGo(SearchStoreProdResultBySortIdActivity.class, bundle);
        } else {
            readyGo(SearchStoreProdResultActivity.class, bundle);
        }
    }
}
