/*
 * Shows saved search keywords as text rows, one per history entry. The TextView itself is stored
 * as the row's tag, so recycled rows skip the view lookup and only get new text.
 */
package com.dradano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.entity.dal.SearchKeyHistory;

import java.util.List;

public class CommandSearchAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<SearchKeyHistory> mCommandSearchList;

	public CommandSearchAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Keeps the caller's list by reference and doesn't notify the view, so the caller refreshes
	 * after changing it.
	 */
	public void addCommandSearch(List<SearchKeyHistory> list) {
		mCommandSearchList = list;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as zero rows.
		return mCommandSearchList == null ? 0 : mCommandSearchList.size();
	}

	@Override
	public Object getItem(int i) {
		return mCommandSearchList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		TextView mTvCommandSearchName;
		if (view == null) {
			view = mInflater.inflate(R.layout.command_search_item, null);
			mTvCommandSearchName = (TextView) view.findViewById(R.id.mTvCommandSearchName);
			view.setTag(mTvCommandSearchName);
		} else {
			mTvCommandSearchName = (TextView) view.getTag();
		}
		mTvCommandSearchName.setText(mCommandSearchList.get(i).getHistoryKeyContent());

		return view;
	}
}
