/*
 * Holds the list of chosen entries and binds each row by loading the string its subclass returns
 * from headOf into the row's image, with the default head as placeholder. Subclasses only add
 * onCreateViewHolder and their click handling. The list starts empty, so no rows show until
 * setdata.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;

import java.util.ArrayList;
import java.util.List;

/**
 * The heads of those picked to share with (friends, groups or chats); a tap takes one out again.
 */
public abstract class SelectHeadAdapter<T> extends RecyclerView.Adapter<SelectHeadAdapter.VH> {
    public Context mContext;
    public List<T> mDatas = new ArrayList<>();

    public SelectHeadAdapter(Context context) {
        mContext = context;
    }

    public abstract String headOf(T bean);

    public void setdata(List<T> data) {
        // Keeps the caller's list itself, not a copy, and redraws every row; the list must not be
        // null, since getItemCount reads its size.
        mDatas = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mDatas;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        CommonUtilChat.loadImage(mContext, headOf(mDatas.get(position)), holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        /**
         * Subclasses must inflate a layout with an iv_head view, since the holder looks it up by
         * that id.
         */
        public ImageView iv_head;

        public VH(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        }
    }
}
