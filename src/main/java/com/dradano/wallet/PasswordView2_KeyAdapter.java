/*
 * Supplies the keypad grid of a Wallet_PasswordView2 with its key cells. It reads the owner's
 * valueList on every call, so the list can be filled after the adapter is created.
 */
package com.dradano.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradano.R;

public class PasswordView2_KeyAdapter extends BaseAdapter {
    final Wallet_PasswordView2 owner;
    public PasswordView2_KeyAdapter(Wallet_PasswordView2 owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.valueList.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Wallet_PasswordView2.ViewHolder holder;
        // Recycled cells keep their ViewHolder in the tag. ViewHolder is an inner class of the
        // view, so it is created through the owner instance.
        if (convertView == null) {
            convertView = View.inflate(owner.mContext, R.layout.keys_item, null);
            holder = owner.new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Wallet_PasswordView2.ViewHolder) convertView.getTag();
        }

        holder.btnKey.setText(owner.valueList.get(position).get("Number"));
        // Position 9 holds the blank label and is disabled. Position 11 is the "×" backspace key
        // and gets its own background.
        holder.btnKey.setEnabled(position != 9);
        if (position == 11) holder.btnKey.setBackgroundResource(R.drawable.selector_click_item_bg);
        return convertView;
    }
}
