/*
 * Lists picture paths in a strip where each tap toggles a pick. Picks are kept as adapter
 * positions in the checked set, which sets each check box on bind and is emptied when setData
 * brings a new list. Each toggle is reported to the listener with the position and 2 for picked or
 * 1 for unpicked.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The strip of the newest pictures of the device in a chat; a tap picks or unpicks one to send.
 */
public class ChatImagesShowAdapter extends RecyclerView.Adapter<ChatImagesShowAdapter.VH> {
    public Context mContext;
    public List<String> mDatas = new ArrayList<>();
    /**
     * Holds positions, not paths, so a pick only means something for the list that was current
     * when it was made.
     */
    public Set<Integer> checked = new HashSet<>();
    public ItemImgClickListener itemClickListener;

    public interface ItemImgClickListener {
        /** type 2: picked, 1: unpicked. */
        void onSelectImgClick(int postion, int type);
    }

    public ChatImagesShowAdapter(Context context) {
        mContext = context;
    }

    public void setItemClickListener(ItemImgClickListener listener) {
        itemClickListener = listener;
    }

    public void setData(List<String> data) {
        mDatas = data;
        // Clears the picks because they are keyed by position and would otherwise mark pictures of
        // the new list; no redraw is triggered here.
        checked.clear();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        final VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.item_chat_images, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than at creation, because this holder is reused for
                // other positions.
                int position = holder.getAdapterPosition();
                // Set.add returns false when the position was already picked, so a second tap
                // falls through to remove it: a first tap on position 3 gives pick true and type
                // 2, a second gives false and type 1.
                boolean pick = checked.add(position);
                if (!pick) {
                    checked.remove(position);
                }
                holder.cb_select.setChecked(pick);
                if (itemClickListener != null) {
                    itemClickListener.onSelectImgClick(position, pick ? 2 : 1);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Restores the box from the set because a recycled holder may still show the state of
        // another position.
        holder.cb_select.setChecked(checked.contains(position));
        CommonUtilChat.loadImage(mContext, mDatas.get(position), holder.iv_img, R.mipmap.lt_tupian_butt_nor);
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public ImageView iv_img;
        public CheckBox cb_select;

        public VH(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_select);
        }
    }
}
