/*
 * Fills the grid of keypad cells in UpdatePhoneTwoActivity, taking each label from the activity's
 * valueList and reusing recycled cell views through the activity's ViewHolder. The list must be
 * filled before the grid first asks for views. Position 9 is shown disabled, and position 11 gets
 * its own background.
 */
package com.dradano.activity.ttdPersonal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradano.R;

import java.util.Map;

public class KeyboardAdapter extends BaseAdapter{
	
	private final UpdatePhoneTwoActivity activity;
	
	public KeyboardAdapter(UpdatePhoneTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.valueList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.valueList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UpdatePhoneTwoActivity.ViewHolder vh = null;
		if (convertView == null) {
			// The inflated cell and its holder are created only when no recycled view is offered;
			// otherwise the holder stored in the view's tag is reused.
			convertView = View.inflate(activity.mContext, R.layout.keys_item, null);
			vh = activity.new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (UpdatePhoneTwoActivity.ViewHolder) convertView.getTag();
		}

		vh.btnKey.setText((CharSequence) ((Map) activity.valueList.get(position)).get("Number"));
		// Position 9 holds the empty label, so that blank cell cannot be pressed.
		vh.btnKey.setEnabled(position != 9);
		if(position == 11){
			// Only the "×" backspace cell at position 11 gets the click-feedback selector
			// background.
			vh.btnKey.setBackgroundResource(R.drawable.selector_click_item_bg);
		}
		return convertView;
	}

}
