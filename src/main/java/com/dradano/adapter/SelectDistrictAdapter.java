/*
 * Shows an array of district names as single-text rows in a list view. addDistrict replaces the
 * array, getCount reports zero until an array is set, and getView writes the name at each position
 * into its row. A recycled row keeps its TextView in the view tag, so only newly inflated rows
 * look it up.
 */
package com.dradano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradano.R;

public class SelectDistrictAdapter extends BaseAdapter {
    private String[] mSelectDistrictList;

    private Context mContext;
    private LayoutInflater mInflater;

    public SelectDistrictAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Description 添加数据
     */
    public void addDistrict(String[] selectDistrictList) {
        // Stores the given array reference without refreshing the view, so the caller triggers the
        // refresh.
        this.mSelectDistrictList = selectDistrictList;
    }

    @Override
    public int getCount() {
        return mSelectDistrictList == null ? 0 : mSelectDistrictList.length;
    }

    @Override
    public Object getItem(int pos) {
        return mSelectDistrictList[pos];
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        TextView tv_addr_name;
        // The tag holds the TextView itself rather than a holder object, since each row shows only
        // one field.
        if (v == null) {
            v = mInflater.inflate(R.layout.addr_item, null);
            tv_addr_name = (TextView) v.findViewById(R.id.mTvAddrName);
            v.setTag(tv_addr_name);
        }else {
            tv_addr_name = (TextView) v.getTag();
        }

        tv_addr_name.setText(mSelectDistrictList[pos]);
        return v;
    }
}
