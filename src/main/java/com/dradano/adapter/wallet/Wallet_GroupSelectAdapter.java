/*
 * Lists recent chat entries by remark, falling back to the nickname, with an avatar loaded through
 * CommonUtilChat and a default image. The click listener is attached once per holder when it is
 * created, built from this adapter and that holder, while binding only refreshes the text and the
 * image. setdata replaces the list without a refresh, so the caller notifies the adapter
 * afterwards.
 */
package com.dradano.adapter.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.entity.dal.ChatInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近聊天: the recent chats offered as transfer targets; a tap hands the chat to the listener.
 */
public class Wallet_GroupSelectAdapter extends RecyclerView.Adapter<Wallet_GroupSelectAdapter.VH> {

    private Context mContext;
    private List<ChatInfoEntity> list = new ArrayList<>();
    private OnItemClickListener listener;

    public Wallet_GroupSelectAdapter(Context context) {
        mContext = context;
    }

    public void setdata(List<ChatInfoEntity> list) {
        // The list must not be null, since getItemCount reads its size directly.
        this.list = list;
    }

    public List<ChatInfoEntity> getList() {
        return list;
    }

    public void setClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = new VH(LayoutInflater.from(mContext).inflate(R.layout.wallet_group_select_item, parent, false));
        // Set at creation rather than in onBindViewHolder, so one listener per holder serves every
        // position it is bound to.
        holder.itemView.setOnClickListener(new GroupSelectClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ChatInfoEntity info = list.get(position);
        String mark = info.getSMark();
        // A null or empty remark falls back to the nickname.
        holder.tv_name.setText(mark == null || "".equals(mark) ? info.getSNickName() : mark);
        CommonUtilChat.loadImage(mContext, info.getSHeadImage(), holder.iv_head, R.mipmap.dd_mrtx_img_nor2);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onClick(ChatInfoEntity item);
    }

    public static class VH extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name;

        public VH(View itemView) {
            super(itemView);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
