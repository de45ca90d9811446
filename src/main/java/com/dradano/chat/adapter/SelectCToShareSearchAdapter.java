/*
 * Lists recent chats for picking share targets on top of CheckAdapter. It supplies each chat's
 * display name and head, and forwards check changes to one optional listener. Filtering goes to a
 * ChatInfoFilter built with this adapter.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.dradano.entity.dal.ChatInfoEntity;

/**
 * Search among the recent chats to share with (up to 12).
 */
public class SelectCToShareSearchAdapter extends CheckAdapter<ChatInfoEntity> implements Filterable {
    public OnItemClickListener clickListener;

    public SelectCToShareSearchAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public OnItemClickListener getListener() {
        return clickListener;
    }

    @Override
    public String nameOf(ChatInfoEntity bean) {
        // Returns the mark when it is non-empty, else the nickname; a null or "" mark with
        // nickname "A" gives "A".
        return bean.getSMark() == null || bean.getSMark().equals("") ? bean.getSNickName() : bean.getSMark();
    }

    @Override
    public String headOf(ChatInfoEntity bean) {
        return bean.getSHeadImage();
    }

    @Override
    public void onChecked(View v, int position, ChatInfoEntity bean, boolean isChecked) {
        // The position is not passed on; the listener gets the chat and its new checked state.
        if (clickListener != null) {
            clickListener.onClick(v, bean, isChecked);
        }
    }

    @Override
    public Filter getFilter() {
        return new ChatInfoFilter(this);
    }

    public interface OnItemClickListener {
        void onClick(View view, ChatInfoEntity menu, boolean ischecked);

        void onClick2(String string);
    }
}
