/*
 * Shows a merchant's payment records from an org.json JSONArray in a ListView. Each row is
 * inflated once and reused through a ViewHolder kept in the view tag. For each position, getView
 * reads the element's string form, parses it with fastjson, and shows the customer name, amount
 * and add time.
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

//商家收款记录适配器
public class Business_CollectionRecordAdapter extends BaseAdapter {

    public LayoutInflater mInflater;
    public JSONArray jsonarray;


    public Business_CollectionRecordAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole array instead of appending to it, and does not notify the list, so the
     * caller must trigger a refresh.
     */
    public void Add(JSONArray jsonarray) {
        this.jsonarray = jsonarray;
    }

    @Override
    public int getCount() {
        // A null array, before Add is called, gives an empty list.
        if (jsonarray != null) {
            return jsonarray.length();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return "";
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A holder is created only when a new view is inflated. Otherwise it is read back from the
        // tag set on first inflation.
        com.dradano.adapter.wallet.Business_CollectionRecordAdapter.ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.business_collection_record_adapter_item, viewGroup, false);
            holder = new com.dradano.adapter.wallet.Business_CollectionRecordAdapter.ViewHolder();
            holder.tV_name = view.findViewById(R.id.tV_name);
            holder.tV_money = view.findViewById(R.id.tV_money);
            holder.tV_time = view.findViewById(R.id.tV_time);
            view.setTag(holder);
        } else {
           holder = (ViewHolder) view.getTag();
        }

        try {
            // Each element is read as a string and parsed again with fastjson, so both org.json
            // and fastjson types are in play; only the org.json JSONException from getString is
            // caught.
            JSONObject json = JSON.parseObject(jsonarray.getString(i));

            String sAddTime = json.get("sAddTime").toString();
            String dMoney = json.get("dMoney").toString();
            String sUserName = json.get("sCustomerName").toString();
            holder.tV_name.setText(sUserName);
            // For a dMoney of 12.5 the row reads "付款12.5元".
            holder.tV_money.setText("付款" + dMoney + "元");
            holder.tV_time.setText(sAddTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    public class ViewHolder {
        public TextView tV_name;
        public TextView tV_money;
        public TextView tV_time;

        private ViewHolder() {
        }
    }

}
