/*
 * Shows the heads of picked friends on top of SelectHeadAdapter. It supplies each friend's head
 * image and gives every new row a FriendClickListener built from this adapter and that row's
 * holder.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dradano.R;
import com.dradano.entity.dal.FriendBean;

/**
 * The friends picked to share with; a tap takes one out again.
 */
public class SelectFToShareTwoAdapter extends SelectHeadAdapter<FriendBean> {
    public OnItemClickListener clickListener;

    public SelectFToShareTwoAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public OnItemClickListener getListener() {
        return clickListener;
    }

    @Override
    public String headOf(FriendBean bean) {
        return bean.getSHeadImage();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click handler is attached once per created holder, not per bind, so it stays with
        // the holder as rows are recycled.
        VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_select_head, parent, false));
        holder.itemView.setOnClickListener(new FriendClickListener(this, holder));
        return holder;
    }

    public interface OnItemClickListener {
        void onClick(int position, FriendBean info);
    }
}
