/*
 * Shows a list of hot-search strings as single-TextView rows for an AdapterView. addHotSearch
 * stores the list reference, which getCount, getItem and getView then read directly. A new list
 * appears only after the caller notifies the view of a data change.
 */
package com.dradano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradano.R;

import java.util.List;

/**
 * 热门搜索适配器
 */
public class HotSearchAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mSearchList;
    private LayoutInflater mInflater;

    public HotSearchAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void addHotSearch(List<String> searchList) {
        this.mSearchList = searchList;
    }

    @Override
    public int getCount() {
        return mSearchList  == null ? 0 : mSearchList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSearchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView mTvHotSearchName;
        // A row is inflated only when no recycled view is offered. Its TextView is kept as the
        // tag, so reused rows skip the findViewById lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hot_search_item, null);
            mTvHotSearchName = (TextView) convertView.findViewById(R.id.mTvHotSearchName);
            convertView.setTag(mTvHotSearchName);
        } else {
            mTvHotSearchName = (TextView) convertView.getTag();
        }
        mTvHotSearchName.setText(mSearchList.get(position));
        return convertView;
    }


}
