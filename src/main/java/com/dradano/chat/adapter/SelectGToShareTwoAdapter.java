/*
 * Shows the heads of the chosen groups in SelectHeadAdapter rows, each head taken from the group's
 * getSMixHead. A click on a row goes to a GroupClickListener built with this adapter and that
 * row's holder. The callback set through setClickListener stays on the adapter and can be read
 * back with getListener.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dradano.R;
import com.dradano.entity.dal.GroupsBean;

/**
 * The groups picked to share with; a tap takes one out again.
 */
public class SelectGToShareTwoAdapter extends SelectHeadAdapter<GroupsBean> {
    public OnItemClickListener clickListener;

    public SelectGToShareTwoAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public OnItemClickListener getListener() {
        return clickListener;
    }

    @Override
    public String headOf(GroupsBean bean) {
        return bean.getSMixHead();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_select_head, parent, false));
        // The listener is attached once per holder at creation, so it stays with the holder as
        // RecyclerView recycles it to other positions.
        holder.itemView.setOnClickListener(new GroupClickListener(this, holder));
        return holder;
    }

    public interface OnItemClickListener {
        void onClick(int position, GroupsBean info);
    }
}
