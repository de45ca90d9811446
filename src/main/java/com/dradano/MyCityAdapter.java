/*
 * Adapter that shows a String array of place names, one per row, using the addr_item layout. The
 * array is supplied through addCity, and a null array counts as empty.
 */
package com.dradano;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MyCityAdapter extends BaseAdapter {


    /**
     * 上下文
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private String[] mCityList;

    public MyCityAdapter(Context context){
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void addCity(String[] mProvinceList) {
        // Stores the given array reference only. The caller must call notifyDataSetChanged itself,
        // since this method does not.
        this.mCityList = mProvinceList;
    }

    @Override
    public int getCount() {
        return (mCityList == null ? 0 : mCityList.length);
    }

    @Override
    public Object getItem(int position) {
        // The index is assumed valid, and getCount keeps list views within range.
        return mCityList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView mTvAddrName;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.addr_item,null);
            mTvAddrName = (TextView) convertView.findViewById(R.id.mTvAddrName);
            // The row's TextView is cached as the view tag so that recycled rows skip
            // findViewById.
            convertView.setTag(mTvAddrName);
        }else{
            mTvAddrName = (TextView) convertView.getTag();
        }
        mTvAddrName.setText(mCityList[position]);
        return convertView;
    }

}
