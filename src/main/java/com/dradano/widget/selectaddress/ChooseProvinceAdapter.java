/*
 * Shows an array of names in a list, one adr_item row per name; the city and district adapters
 * reuse it with renamed setters.
 */
package com.dradano.widget.selectaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradano.R;

/**
 * The names of one level of the region picker (provinces here, cities and districts in the
 * subclasses), one row each.
 */
public class ChooseProvinceAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private String[] mNames;

    public ChooseProvinceAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void addChooseProvince(String[] names) {
        // Holds the caller's array itself rather than a copy; until an array is set, getCount
        // reports an empty list.
        mNames = names;
    }

    @Override
    public int getCount() {
        return mNames == null ? 0 : mNames.length;
    }

    @Override
    public Object getItem(int position) {
        return mNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when there is none to recycle, then rebinds just the name.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adr_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tV_AdrName)).setText(mNames[position]);
        return convertView;
    }
}
