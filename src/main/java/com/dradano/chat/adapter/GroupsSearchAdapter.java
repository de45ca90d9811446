/*
 * Fills the shared search rows with groups. Each row shows the group name and head image with the
 * second line hidden. A group matches when its name contains the typed text. Row taps and the
 * filter's outcome both go to one optional listener.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.View;

import com.dradano.R;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.entity.dal.GroupsBean;

/**
 * Search among my groups, by group name.
 */
public class GroupsSearchAdapter extends SearchListAdapter<GroupsBean> {
    public OnItemClickListener clickListener;

    public GroupsSearchAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        GroupsBean bean = items.get(position);
        holder.tv_name.setText(bean.getSGroupName());
        holder.tv_content.setVisibility(View.GONE);
        CommonUtilChat.loadImage(mContext, bean.getSGroupHead(), holder.iv_head, R.mipmap.qunliao_mrtx_img_nor);
    }

    @Override
    public boolean matches(GroupsBean next, CharSequence charSequence) {
        // This is a plain case-sensitive substring test, so an empty query matches every group.
        // For example, "Team A" matches "Tea" but not "tea".
        return next.getSGroupName().contains(charSequence);
    }

    @Override
    public void onClick(View v, GroupsBean bean) {
        // With no listener set, taps and results are dropped silently.
        if (clickListener != null) {
            clickListener.onClick(v, bean);
        }
    }

    @Override
    public void onResult(String type) {
        if (clickListener != null) {
            clickListener.onClick2(type);
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, GroupsBean groupsBean);

        void onClick2(String type);
    }
}
