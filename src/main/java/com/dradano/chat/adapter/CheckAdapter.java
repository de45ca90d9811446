/*
 * Holds one check-box list over two lists and a set. mDatas is the source, items the rows on
 * screen, and checked the selected beans. A tap flips the bean's membership in checked, redraws
 * that row and then tells the subclass through onChecked. Filtering subclasses swap items through
 * publish while checked stays keyed by bean, so selections survive a search. Subclasses only
 * supply the name, the avatar and the reaction to a check.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows with a check box, for picking friends, members, groups or chats; mDatas is the whole list
 * and items the rows shown (a search narrows them).
 */
public abstract class CheckAdapter<T> extends RecyclerView.Adapter<CheckAdapter.VH> {
    public Context mContext;
    public List<T> mDatas = new ArrayList<>();
    public List<T> items = new ArrayList<>();
    /**
     * Keyed by bean, so it relies on the bean's equals and hashCode. It is kept apart from
     * positions, so it stays valid when items is narrowed or rebuilt.
     */
    public Set<T> checked = new HashSet<>();
    /**
     * When false, only new checks are refused; an already checked row can still be unchecked.
     */
    public boolean canSelect = true;

    public CheckAdapter(Context context) {
        mContext = context;
    }

    public abstract String nameOf(T bean);

    public abstract String headOf(T bean);

    public abstract void onChecked(View v, int position, T bean, boolean isChecked);

    /**
     * mDatas keeps the caller's list itself, while items gets a fresh copy, so later filtering
     * never changes the source. It does not notify, so the caller must refresh the view.
     */
    public void setdata(List<? extends T> data) {
        mDatas = (List<T>) data;
        items = new ArrayList<>(data);
    }

    public List<T> getSourceData() {
        return mDatas;
    }

    public List<T> getData() {
        return items;
    }

    public void setnoselect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    /**
     * Only removes the bean at pos from the checked set, never adds it. Positions outside items
     * are ignored.
     */
    public void setCheck(int pos) {
        if (pos >= 0 && pos < items.size()) {
            checked.remove(items.get(pos));
            notifyItemChanged(pos);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_select, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 while the row is being removed or laid out again;
                // such taps are dropped.
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                T bean = items.get(position);
                boolean isChecked = !checked.contains(bean);
                if (isChecked && !canSelect) {
                    return;
                }
                // The set is updated before the listener runs, so onChecked already sees the new
                // state in checked.
                if (isChecked) {
                    checked.add(bean);
                } else {
                    checked.remove(bean);
                }
                notifyItemChanged(position);
                onChecked(v, position, bean, isChecked);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T bean = items.get(position);
        holder.tv_name.setText(nameOf(bean));
        // Set on every bind, because recycled holders would otherwise show the check state of an
        // earlier bean.
        holder.cb_select.setChecked(checked.contains(bean));
        CommonUtilChat.loadImage(mContext, headOf(bean), holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Shows the rows a search found; the caller hears "noresult" or "haveresult". */
    public String publish(Object values, int count) {
        // values must be a List of T, as the filters in the subclasses produce. The count decides
        // the label: 0 gives "noresult" and 3 gives "haveresult".
        items = new ArrayList<>((List<T>) values);
        notifyDataSetChanged();
        return count == 0 ? "noresult" : "haveresult";
    }

    public static class VH extends RecyclerView.ViewHolder {
        public CheckBox cb_select;
        public ImageView iv_head;
        public TextView tv_name;

        public VH(View itemView) {
            super(itemView);
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
