/*
 * Base for chat search lists. It inflates one row layout, keeps the full list and the shown rows,
 * and runs a Filter that keeps the items for which the subclass's matches returns true. Subclasses
 * bind rows and decide matching. A tap on a shown row reaches onClick with its item. Each filter
 * pass reports its outcome through onResult before the list is refreshed.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a chat search (head, name, a second line); mDatas is the whole list and items the rows
 * shown, which the filter narrows to those that match.
 */
public abstract class SearchListAdapter<T> extends RecyclerView.Adapter<SearchListAdapter.VH> implements Filterable {
    public Context mContext;
    public List<T> mDatas = new ArrayList<>();
    public List<T> items = new ArrayList<>();

    public SearchListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Decides whether bean stays shown for the typed text; it is called once for each item of
     * mDatas on every filter pass.
     */
    public abstract boolean matches(T bean, CharSequence text);

    public abstract void onClick(View v, T bean);

    /** The search's outcome: "noresult" or "haveresult". */
    public abstract void onResult(String type);

    /**
     * items is refilled as a copy, while mDatas keeps the caller's list by reference, which the
     * next filter pass reads. Nothing is notified here.
     */
    public void setdata(List<T> data) {
        mDatas = data;
        items.clear();
        items.addAll(data);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_chat_search, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() >= 0) {
                    SearchListAdapter.this.onClick(v, items.get(holder.getAdapterPosition()));
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs this off the main thread, so it only reads mDatas and builds a new
                // list, leaving items to publishResults.
                ArrayList<T> filtered = new ArrayList<>();
                for (T next : mDatas) {
                    if (matches(next, charSequence)) {
                        filtered.add(next);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.count = filtered.size();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                items.clear();
                // Zero matches leave items empty and report "noresult". For example, with names
                // "red" and "blue" and a contains test, "e" keeps both while "x" keeps none.
                if (filterResults.count == 0) {
                    onResult("noresult");
                } else {
                    items.addAll((ArrayList<T>) filterResults.values);
                    onResult("haveresult");
                }
                notifyDataSetChanged();
            }
        };
    }

    public static class VH extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name, tv_content;

        public VH(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
