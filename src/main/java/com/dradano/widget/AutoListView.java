package com.dradano.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks its OnLoadListener for the next page when the user scrolls to the end. The
 * caller reports each page size with setResultSize: a page shorter than 20 rows is the last one.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private static final int PAGE_SIZE = 20;
    private OnLoadListener onLoadListener;
    private final TextView footer;
    private boolean loadEnable = true;
    private boolean isLoading;
    private boolean isLoadFull;

    public AutoListView(Context context) {
        this(context, null);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setText("加载中...");
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /** Pull-down refresh is not offered by this list; the call is kept for its callers. */
    public void setRefreshEnable(boolean enable) {
    }

    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
        if (!enable) {
            removeFooterView(footer);
        }
    }

    public void onLoadComplete() {
        isLoading = false;
    }

    public void setResultSize(int resultSize) {
        isLoadFull = resultSize < PAGE_SIZE;
        footer.setText(isLoadFull ? (resultSize == 0 && getCount() <= 1 ? "暂无数据" : "已加载全部") : "加载中...");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && loadEnable && !isLoading && !isLoadFull && onLoadListener != null
                && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            onLoadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
