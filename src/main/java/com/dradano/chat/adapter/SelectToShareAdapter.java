/*
 * Supplies CheckAdapter with a name and a head for each recent chat, and passes each change of a
 * row's check state on to the listener set with setClickListener.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.View;

import com.dradano.entity.dal.ChatInfoEntity;

/**
 * The recent chats to share with (up to 12).
 */
public class SelectToShareAdapter extends CheckAdapter<ChatInfoEntity> {
    public OnItemClickListener clickListener;

    public SelectToShareAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public String nameOf(ChatInfoEntity bean) {
        // Uses getSNickName when getSMark is null or empty, otherwise getSMark.
        return bean.getSMark() == null || bean.getSMark().equals("") ? bean.getSNickName() : bean.getSMark();
    }

    @Override
    public String headOf(ChatInfoEntity bean) {
        return bean.getSHeadImage();
    }

    @Override
    public void onChecked(View v, int position, ChatInfoEntity bean, boolean isChecked) {
        // With no listener set, check changes are dropped here.
        if (clickListener != null) {
            clickListener.onClick(position, bean, isChecked);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, ChatInfoEntity info, boolean click);
    }
}
