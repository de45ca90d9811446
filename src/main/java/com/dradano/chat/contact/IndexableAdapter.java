/*
 * Supplies the view holders for the title rows and entry rows that IndexableLayout builds from
 * mDatas; the layout sorts and groups the entries itself and calls back here to create and bind
 * them. IndexableLayout.setAdapter sets mLayout, and until then notifyDataSetChanged does nothing.
 */
package com.dradano.chat.contact;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The content of an IndexableLayout: its entries, sorted by letter under a title row each.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {
    public List<T> mDatas;
    public OnItemContentClickListener<T> mContentClickListener;
    public IndexableLayout mLayout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * Only replaces the list; call notifyDataSetChanged afterwards so the layout rebuilds its
     * rows.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    public void notifyDataSetChanged() {
        if (mLayout != null) {
            mLayout.refresh();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    public interface OnItemContentClickListener<T> {
        /**
         * originalPosition is the entry's index in mDatas; currentPosition is its row in the whole
         * list, headers and titles included.
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
