/*
 * Supplies one footer row type for an indexed contacts list. Through the IndexableHeaderAdapter
 * hooks it creates its own holder and fills the single text view from count. setdata replaces
 * count and redraws, so the footer text follows whatever string the caller last passed.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.contact.IndexableHeaderAdapter;

import java.util.List;

/**
 * The row below the contacts with their count.
 */
public class ContactsFootAdapter extends IndexableHeaderAdapter<String> {
    /**
     * Returned by getItemViewType to tell this footer's rows apart from other row types in the
     * same list.
     */
    public static final int TYPE = 3;
    public Context mContext;
    /**
     * Starts empty, so the footer shows no text until setdata is called.
     */
    public String count = "";

    public ContactsFootAdapter(Context context, String index, String indexTitle, List<String> datas) {
        super(index, indexTitle, datas);
        mContext = context;
    }

    public void setdata(String count) {
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_contacts_foot, parent, false));
    }

    /**
     * The entity is not used: the text comes only from count. An empty count gives an empty line,
     * and "12" gives "12位联系人".
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
        ((VH) holder).tv_count.setText(count.equals("") ? "" : count + "位联系人");
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView tv_count;

        public VH(View itemView) {
            super(itemView);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
