/*
 * Lists platform entries from a fastjson array, labelling each row with its sShopName followed by
 * a fixed suffix.
 */
package com.dradano.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;

@SuppressLint("InflateParams")
public class PlatformAdapter extends BaseAdapter {
	private Context context;
	
	/**
	 * Null until setAdd runs; getCount then reports zero rows.
	 */
	private JSONArray platformList;

	public PlatformAdapter(){}
	
	public PlatformAdapter(Context cnt) {
		context = cnt;
	}
	/**
	 * 设置数据
	 * @param list
	 */
	public void setAdd(JSONArray list) {
		// Keeps the array by reference, so the list only redraws after notifyDataSetChanged.
		this.platformList = list;
	}
	public int getCount() {
		return platformList!=null ? platformList.size() : 0;
	}

	public Object getItem(int position) {
		JSONObject js = (JSONObject) platformList.get(position);
		return js;
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.platform_layout, null);
			viewHolder.platformRelat = (RelativeLayout) convertView.findViewById(R.id.platform_relat);
			viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
			viewHolder.numberTv = (TextView) convertView.findViewById(R.id.number_tv);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		JSONObject info = (JSONObject) platformList.get(position);
		// get returns null for a missing key, so each element needs sShopName or toString throws
		// here.
		viewHolder.nameTv.setText(info.get("sShopName").toString()+"的平台号");

		return convertView;
	}

	private class ViewHolder {
		public RelativeLayout platformRelat;
		public TextView nameTv;
		public TextView numberTv;
	}

}
