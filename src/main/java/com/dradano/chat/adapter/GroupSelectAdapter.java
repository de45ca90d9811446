/*
 * Builds the check-box list for one mixed source that may hold FriendBean or GroupMembersBean
 * items. Name, avatar and check events are each chosen by the item's runtime class. Friends are
 * reported through the listener's onClick and anything else through onClick2, both with the
 * position in the rows shown and the new check state.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.View;

import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.GroupMembersBean;

import java.util.List;

/**
 * Picks friends to add to a group ("add", "invitation") or members to remove from it ("del").
 */
public class GroupSelectAdapter extends CheckAdapter<Object> {
    public OnItemClickListener clickListener;

    public GroupSelectAdapter(Context context, String type) {
        super(context);
    }

    /**
     * Fills the same source through CheckAdapter.setdata, so a list of members replaces any
     * friends loaded before.
     */
    public void setdata2(List<GroupMembersBean> data) {
        setdata(data);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public String nameOf(Object bean) {
        // Anything that is not a FriendBean is cast to GroupMembersBean, so an item of a third
        // class throws ClassCastException.
        return bean instanceof FriendBean ? ((FriendBean) bean).getSNickName() : ((GroupMembersBean) bean).getSNickName();
    }

    @Override
    public String headOf(Object bean) {
        return bean instanceof FriendBean ? ((FriendBean) bean).getSHeadImage() : ((GroupMembersBean) bean).getSHeadImage();
    }

    /**
     * The position is the index in the rows currently shown, not in the source list.
     */
    @Override
    public void onChecked(View v, int position, Object bean, boolean isChecked) {
        if (clickListener == null) {
            return;
        }
        if (bean instanceof FriendBean) {
            clickListener.onClick(position, (FriendBean) bean, isChecked);
        } else {
            clickListener.onClick2(position, (GroupMembersBean) bean, isChecked);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, FriendBean userEntity, boolean choose_type);

        void onClick2(int position, GroupMembersBean userEntity, boolean choose_type);
    }
}
