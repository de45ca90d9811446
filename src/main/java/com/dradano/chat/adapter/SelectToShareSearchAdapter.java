/*
 * Works like the recent-chat picker but over friends: CheckAdapter gets each friend's name and
 * head from here, and check changes reach the listener with the row's view instead of its
 * position. getFilter hands this adapter to a new ShareFriendFilter on every call, so the
 * filtering itself runs there.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.dradano.entity.dal.FriendBean;

/**
 * Search among the friends to share with (up to 12).
 */
public class SelectToShareSearchAdapter extends CheckAdapter<FriendBean> implements Filterable {
    public OnItemClickListener clickListener;

    public SelectToShareSearchAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public OnItemClickListener getListener() {
        return clickListener;
    }

    @Override
    public String nameOf(FriendBean bean) {
        // Uses getSNickName when getSMark is null or empty, otherwise getSMark.
        return bean.getSMark() == null || bean.getSMark().equals("") ? bean.getSNickName() : bean.getSMark();
    }

    @Override
    public String headOf(FriendBean bean) {
        return bean.getSHeadImage();
    }

    @Override
    public void onChecked(View v, int position, FriendBean bean, boolean isChecked) {
        if (clickListener != null) {
            // Without a listener the change goes nowhere.
            clickListener.onClick(v, bean, isChecked);
        }
    }

    @Override
    public Filter getFilter() {
        return new ShareFriendFilter(this);
    }

    public interface OnItemClickListener {
        void onClick(View view, FriendBean menu, boolean ischecked);

        void onClick2(String string);
    }
}
