/*
 * Shows cities taken from JSON objects, reading each one's "name" field and comparing it with the
 * city set through setOldCity. Views are recycled through a tag that holds the two text views.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradano.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 城市Adapter: one row per city object of the region data ("name"); the row of the city chosen
 * before carries the "已选地区" marker. Row clicks are left to the list.
 */
public class CityAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<JSONObject> cityList = null;
	private String oldCity;

	public CityAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	public void setAdd(List<JSONObject> cityList) {
		// Stored as given with no notify call; a null list gives zero rows.
		this.cityList = cityList;
	}

	public void setOldCity(String oldCity) {
		this.oldCity = oldCity;
	}

	@Override
	public int getCount() {
		return cityList == null ? 0 : cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// With a null parent, layout attributes on the row's root that need a parent are not
			// applied.
			convertView = mInflater.inflate(R.layout.me_address_layout, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// optString gives an empty string when the object has no name, so such a row shows blank.
		String newCity = cityList.get(position).optString("name");
		viewHolder.me_provices.setText(newCity);
		// The other branch clears the marker, or a recycled row would keep it; a null or empty old
		// city marks no row.
		if (oldCity != null && !"".equals(oldCity) && oldCity.equals(newCity)) {
			viewHolder.choose_address.setText("已选地区");
		} else {
			viewHolder.choose_address.setText("");
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView me_provices;
		private TextView choose_address;

		private ViewHolder(View convertView) {
			me_provices = (TextView) convertView.findViewById(R.id.me_provices);
			choose_address = (TextView) convertView.findViewById(R.id.choose_address);
		}
	}
}
