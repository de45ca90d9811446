/*
 * Lists discount detail strings one per row. It gives its base class the row layout and writes the
 * string at each position into the row's text view; count, item and id all come from the same
 * list.
 */
package com.dradano.payHome.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradano.R;

import java.util.List;

/**
 * 优惠细节adapter
 * */
public class DiscountsAdapter extends BaseAdapterUtils {
    public  List<String> list;

    public DiscountsAdapter(Context mContext, List<String> data) {
        super(mContext);
        this.list = data;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.discount_child_item;
    }

    @Override
    public void getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // Looks up the text view on each bind instead of using the holder argument.
        TextView content = (TextView) convertView.findViewById(R.id.discounts_tv);
        content.setText(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id follows the row's position rather than its
        // string.
        return position;
    }
}
