/*
 * Adapts a growing list of zone agent entities for a list widget, reusing recycled row views and
 * filling the city and name text views of each.
 */
package com.dradano.adapter.ttdPersonal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.entity.ZoneAgentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The zones a zone agent holds: city and agent name of each.
 */
public class ZoneAgentAdapter extends BaseAdapter {
    public LayoutInflater mInflater;
    public List<ZoneAgentEntity> mList = new ArrayList<>();

    public ZoneAgentAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void add(List<ZoneAgentEntity> list) {
        // Appends without replacing or notifying; the caller refreshes the view, and adding the
        // same list twice shows its rows twice.
        mList.addAll(list);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the item layout's parameters
            // apply; a recycled view is simply refilled below.
            convertView = mInflater.inflate(R.layout.zone_agent_item, parent, false);
        }
        ZoneAgentEntity entity = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tV_City)).setText(entity.getsCity());
        ((TextView) convertView.findViewById(R.id.tV_Name)).setText(entity.getsName());
        return convertView;
    }
}
