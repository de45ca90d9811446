/*
 * Gives IndexableLayout one row per element of mDatas, created and bound through this adapter
 * under its own view type. addHeaderAdapter or addFooterAdapter sets mLayout. Clicks on these rows
 * reach mHeaderClickListener with the row's position in the whole list and its element.
 */
package com.dradano.chat.contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Rows shown above (or, added as a footer, below) the indexed entries of an IndexableLayout.
 */
public abstract class IndexableHeaderAdapter<T> {
    public String mIndex;
    public String mIndexTitle;
    public List<T> mDatas;
    public OnItemHeaderClickListener<T> mHeaderClickListener;
    public IndexableLayout mLayout;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas;
    }

    /**
     * Rows are routed back to their adapter by this value, so it must differ from every other
     * header's and footer's type and from the layout's title and content types, Integer.MAX_VALUE
     * - 1 and - 2.
     */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setOnItemHeaderClickListener(OnItemHeaderClickListener<T> listener) {
        mHeaderClickListener = listener;
    }

    public void notifyDataSetChanged() {
        if (mLayout != null) {
            mLayout.refresh();
        }
    }

    public interface OnItemHeaderClickListener<T> {
        void onItemClick(View v, int currentPosition, T entity);
    }
}
