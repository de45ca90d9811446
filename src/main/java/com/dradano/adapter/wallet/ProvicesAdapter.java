/*
 * Lists province names and marks the one matching the previously chosen province with 已选地区.
 * Tapping a row calls backProvice with its position on the hosting AddressLocationActivity. That
 * works only when the Context given to the constructor is that activity. The two setters only
 * store values and do not notify the list.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.wallet.consumption.AddressLocationActivity;

import java.util.List;

/**
 * 省份Adapter
 */
public class ProvicesAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	/**
	 * Null until setAdd; getCount reports zero rows while it is null.
	 */
	private List<String> proviceList = null;
	/**
	 * The previously chosen province. If it is null or empty, no row is marked.
	 */
	private String oldProvice;
	
	public ProvicesAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setAdd(List<String> proviceList) {
		this.proviceList = proviceList;
	}
	
	public void setOldProvice(String oldProvice) {
		this.oldProvice = oldProvice;
	}

	@Override
	public int getCount() {
		return proviceList == null ? 0 : proviceList.size();
	}

	@Override
	public Object getItem(int position) {
		return proviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// With a null parent, the row root's XML layout params are not resolved against the
			// list.
			convertView = mInflater.inflate(R.layout.me_address_layout, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String newProvice = proviceList.get(position);
		viewHolder.me_provices.setText(newProvice);
		// A row is marked only when both names are non-empty and equal. For example, with
		// oldProvice "广东" only the 广东 row is marked. The else branch clears the label, so a
		// recycled row does not keep it.
		if(oldProvice != null && oldProvice.equals(newProvice) && !"".equals(oldProvice) && newProvice != null && !"".equals(newProvice)){
			viewHolder.choose_address.setText("已选地区");
		}else {
			viewHolder.choose_address.setText("");
		}

		// The position is captured per bind. The cast throws ClassCastException if the context is
		// any other class.
		viewHolder.choose_address_rel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((AddressLocationActivity)context).backProvice(position);
			}
		});
		
	
		return convertView;
	}
	
	private class ViewHolder {
		private TextView me_provices;
		private TextView choose_address;
		private RelativeLayout choose_address_rel;

		/**
		 * Looks up the three views once per inflated row.
		 */
		private ViewHolder(View convertView) {
			me_provices = (TextView) convertView.findViewById(R.id.me_provices);
			choose_address = (TextView) convertView.findViewById(R.id.choose_address);
			choose_address_rel = (RelativeLayout) convertView.findViewById(R.id.choose_address_rel);
		}
	}
}
