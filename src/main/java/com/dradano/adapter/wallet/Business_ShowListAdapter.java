/*
 * Shows payment records from an org.json JSONArray, one row per element, with the customer name,
 * the amount and the time. Add only swaps the stored array and does not call notifyDataSetChanged,
 * so the list changes only when the caller triggers a redraw. getView re-reads its element on
 * every bind, parses it with fastjson and fills three text views held in a per-row ViewHolder.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;

import org.json.JSONArray;
import org.json.JSONException;

public class Business_ShowListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Null until Add is called; getCount treats null as zero rows.
     */
    private JSONArray jsonarray;

    public Business_ShowListAdapter(Context context) { // 带参数的构造函数
        mInflater = LayoutInflater.from(context); // 加载布局
    }

    public void Add(JSONArray jsonarray) {
        this.jsonarray = jsonarray;
    }

    @Override
    public int getCount() {
        return jsonarray != null ? jsonarray.length() : 0;

    }

    @Override
    public Object getItem(int arg0) {
        return "";
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the position, so it does not follow a record when Add supplies a
        // different array.
        return arg0;// 返回每项的id
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Rows are recycled: a new view is inflated only when the list has none to reuse, and the
        // holder is stored as its tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.business_showlistadapter, parent, false);
            holder = new ViewHolder(); // 创建 Holder 存储
            holder.tV_name = (TextView) convertView.findViewById(R.id.tV_name);
            holder.tV_money = (TextView) convertView.findViewById(R.id.tV_money);
            holder.tV_time = (TextView) convertView.findViewById(R.id.tV_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag(); // 有直接获得 Holder
        }
        try {
            // The element is taken as a string and parsed again with fastjson on each bind. If
            // getString throws JSONException, the catch below skips all three setText calls.
            JSONObject json = JSON.parseObject(jsonarray.getString(position));
            String sCustomerName = json.get("sCustomerName").toString();
            String dMoney = json.get("dMoney").toString();
            // The time shown is read from the sAddTime key.
            String sPayDateTime = json.get("sAddTime").toString();
            // Names over five UTF-16 units are cut. For example, "ABCDEFG" becomes "ABCDE..." and
            // is then shown in quotes as "ABCDE...".
            if(sCustomerName.length() >5){
                sCustomerName = sCustomerName.substring(0,5) + "...";
            }
            holder.tV_name.setText("\"" + sCustomerName + "\"");
            // For example, a dMoney of "12.5" shows as 付款12.5元.
            holder.tV_money.setText("付款" + dMoney + "元");
            holder.tV_time.setText(sPayDateTime);
        } catch (JSONException e) {
        }
        return convertView;
    }

    private class ViewHolder {

        private TextView tV_name;
        private TextView tV_money;
        private TextView tV_time;
    }

}
