/*
 * Shows the heads of the chosen chats, each from the chat's head image, in SelectHeadAdapter rows.
 * Each holder gets one ChatClickListener at creation, built with this adapter and the holder. The
 * adapter-level callback is set with setClickListener and read back with getListener.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dradano.R;
import com.dradano.entity.dal.ChatInfoEntity;

/**
 * The chats picked to share with; a tap takes one out again.
 */
public class SelectToShareTwoAdapter extends SelectHeadAdapter<ChatInfoEntity> {
    public OnItemClickListener clickListener;

    public SelectToShareTwoAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public OnItemClickListener getListener() {
        return clickListener;
    }

    @Override
    public String headOf(ChatInfoEntity bean) {
        return bean.getSHeadImage();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_select_head, parent, false));
        holder.itemView.setOnClickListener(new ChatClickListener(this, holder));
        return holder;
    }

    public interface OnItemClickListener {
        void onClick(int position, ChatInfoEntity info);
    }
}
