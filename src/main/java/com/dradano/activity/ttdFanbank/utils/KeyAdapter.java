/*
 * Supplies the keypad cells for a Wallet_QuotationPasswordView's GridView, reading labels straight
 * from the owner's valueList so the grid mirrors that list. Cells are recycled through the owner's
 * ViewHolder, which is stored as each view's tag.
 */
package com.dradano.activity.ttdFanbank.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradano.R;

public class KeyAdapter extends BaseAdapter {
    public final Wallet_QuotationPasswordView owner;

    public KeyAdapter(Wallet_QuotationPasswordView owner) {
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
    public View getView(int position, View view, ViewGroup parent) {
        Wallet_QuotationPasswordView.ViewHolder holder = null;
        if (view == null) {
            // ViewHolder is an inner class of the owner, so it must be created through an owner
            // instance. Tagging it onto the new view lets recycled views skip the findViewById
            // lookup.
            holder = owner.new ViewHolder(view = View.inflate(owner.mContext, R.layout.quotation_keys_item, null));
            view.setTag(holder);
        } else {
            holder = (Wallet_QuotationPasswordView.ViewHolder) view.getTag();
        }
        holder.btnKey.setText(owner.valueList.get(position).get("Number"));

        // Position 9 is the blank key in the owner's list. Other positions are re-enabled
        // explicitly because a recycled view keeps its previous enabled state.
        if (position == 9) {
            holder.btnKey.setEnabled(false);
        } else {
            holder.btnKey.setEnabled(true);
        }
        return view;
    }
}
