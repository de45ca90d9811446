/*
 * Shows a one-to-one chat as message rows, picking the right-hand or left-hand row layout from
 * each message's chatType and leaving the drawing to ChatItemHolder. The caller fills the list
 * with setData and sets the two avatars, which redraw the list. The click listener is passed
 * unchanged to every bound row, which reports taps by position.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dradano.R;
import com.dradano.chat.chatinterface.ItemClickListener;
import com.dradano.entity.dal.ChatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a one-to-one chat; chatType 1 is mine (right), 2 the other's (left).
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatItemHolder> {
    public Context mContext;
    public List<ChatBean> mDatas = new ArrayList<>();
    public ItemClickListener itemClickListener;
    public String myimg, otherimg;

    public ChatAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ChatBean> data) {
        // Swaps the list without redrawing it, so the caller notifies the adapter afterwards.
        mDatas = data;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setMyTouxiang(String myimg, String name) {
        this.myimg = myimg;
        notifyDataSetChanged();
    }

    public void setTouxiang(String img) {
        this.otherimg = img;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The chatType doubles as the view type, so onCreateViewHolder receives it: 1 inflates the
        // right layout and any other value the left.
        return mDatas.get(position).getChatType();
    }

    @Override
    public ChatItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_chat_right : R.layout.item_chat_left;
        return new ChatItemHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatItemHolder holder, int position) {
        ChatBean cb = mDatas.get(position);
        int chatType = cb.getChatType();
        // bindDate runs before bind; it shows the time header only when the message's show flag is
        // true.
        holder.bindDate(cb.getShow(), cb.getLAddTime());
        // No nickname is passed, so the holder hides the name line; sent rows get myimg as avatar,
        // every other row gets otherimg.
        holder.bind(mContext, position, itemClickListener, chatType, cb.getIType(), cb.getSContent(), cb.getSLocalImg(),
                cb.getSendType(), cb.getAudioTime(), cb.getRedPacketType(), cb.getIsRead(), chatType == 1 ? myimg : otherimg, null);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
