/*
 * Renders a group conversation from a list of GroupChatBean. The view type is the bean's chat
 * type, and it selects the right or left bubble layout. All drawing goes through the shared
 * ChatItemHolder. For chat type 1 the adapter passes its own avatar from setTouxiang and no
 * nickname; for every other type it passes the sender's head image and nickname.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dradano.R;
import com.dradano.chat.chatinterface.ItemClickListener;
import com.dradano.entity.dal.GroupChatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a group chat, the others' with their nickname; iType 92 is a notice line.
 */
public class GroupChatAdapter extends RecyclerView.Adapter<ChatItemHolder> {
    public Context mContext;
    public List<GroupChatBean> mDatas = new ArrayList<>();
    public ItemClickListener itemClickListener;
    /**
     * The current user's avatar, used only for rows with chat type 1. It stays null until
     * setTouxiang is called.
     */
    public String myimg;

    public GroupChatAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference and does not notify; the caller must refresh the view
     * after changes.
     */
    public void setData(List<GroupChatBean> data) {
        mDatas = data;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setTouxiang(String myimg) {
        this.myimg = myimg;
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getChatType();
    }

    @Override
    public ChatItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only chat type 1 gets the right-hand layout; every other value, such as 0 or 2, falls to
        // the left one.
        int layout = viewType == 1 ? R.layout.item_chat_right : R.layout.item_chat_left;
        return new ChatItemHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatItemHolder holder, int position) {
        GroupChatBean cb = mDatas.get(position);
        int chatType = cb.getChatType();
        // The date line is drawn from the bean's show flag and add time before the message body.
        holder.bindDate(cb.getShow(), cb.getLAddTime());
        holder.bind(mContext, position, itemClickListener, chatType, cb.getIType(), cb.getSContent(), cb.getSLocalImg(),
                cb.getSendType(), cb.getAudioTime(), cb.getRedPacketType(), cb.getIsRead(),
                chatType == 1 ? myimg : cb.getSHeadImage(), chatType == 1 ? null : cb.getSNickName());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
