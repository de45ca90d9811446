/*
 * Lists groups for picking share targets on top of CheckAdapter. It names each group by its group
 * name and forwards check changes to one optional listener. Filtering goes to a GroupSearchFilter
 * built with this adapter.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.dradano.entity.dal.GroupsBean;

/**
 * Search among the groups to share with (up to 12).
 */
public class SelectGToShareSearchAdapter extends CheckAdapter<GroupsBean> implements Filterable {
    public OnItemClickListener clickListener;

    public SelectGToShareSearchAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public OnItemClickListener getListener() {
        return clickListener;
    }

    @Override
    public String nameOf(GroupsBean bean) {
        return bean.getSGroupName();
    }

    @Override
    public String headOf(GroupsBean bean) {
        // Uses sMixHead, not the sGroupHead field that the group search rows load.
        return bean.getSMixHead();
    }

    @Override
    public void onChecked(View v, int position, GroupsBean bean, boolean isChecked) {
        // Forwards the group and its new checked state; the position is not passed on.
        if (clickListener != null) {
            clickListener.onClick(v, bean, isChecked);
        }
    }

    @Override
    public Filter getFilter() {
        return new GroupSearchFilter(this);
    }

    public interface OnItemClickListener {
        void onClick(View view, GroupsBean menu, boolean ischecked);

        void onClick2(String string);
    }
}
