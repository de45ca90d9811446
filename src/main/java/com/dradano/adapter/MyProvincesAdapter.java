/*
 * Shows an array of province names as single-TextView rows. addProvince stores the array
 * reference, and getCount returns 0 while it is null. getView reuses a recycled row by keeping its
 * TextView as the view tag.
 */
package com.dradano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradano.R;

public class MyProvincesAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private String[] mProvinceList;

    public MyProvincesAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void addProvince(String[] provinceList) {
        this.mProvinceList = provinceList;
    }

    @Override
    public int getCount() {
        // getItem and getView index the array directly, so positions are valid only below this
        // count.
        return mProvinceList == null ? 0 : mProvinceList.length;
    }

    @Override
    public Object getItem(int position) {
        return mProvinceList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView mTvAddrName;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.addr_item, null);
            mTvAddrName = (TextView) convertView.findViewById(R.id.mTvAddrName);
            convertView.setTag(mTvAddrName);
        } else {
            mTvAddrName = (TextView) convertView.getTag();
        }
        // The row's text is reset on every bind, so a reused view never keeps another province's
        // name.
        mTvAddrName.setText(mProvinceList[position]);
        return convertView;
    }
}
