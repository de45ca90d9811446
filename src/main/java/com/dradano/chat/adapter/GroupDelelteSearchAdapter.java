/*
 * Filters a group's members by nickname and lets the user check the ones found. Android's Filter
 * runs performFiltering off the main thread and then publishResults on it. publishResults hands
 * the list to CheckAdapter.publish, and the resulting "noresult" or "haveresult" goes to the
 * listener's onClick2. Check changes from CheckAdapter reach the listener's onClick with the bean
 * and its new state.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.dradano.entity.dal.GroupMembersBean;

import java.util.ArrayList;

/**
 * Search among the members of a group, to pick those to remove.
 */
public class GroupDelelteSearchAdapter extends CheckAdapter<GroupMembersBean> implements Filterable {
    /**
     * Stays null until setClickListener is called; check and search callbacks are then skipped.
     */
    public OnItemClickListener clickListener;

    public GroupDelelteSearchAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public String nameOf(GroupMembersBean bean) {
        return bean.getSNickName();
    }

    @Override
    public String headOf(GroupMembersBean bean) {
        return bean.getSHeadImage();
    }

    /**
     * Reached only after CheckAdapter has updated its checked set and redrawn the row.
     */
    @Override
    public void onChecked(View v, int position, GroupMembersBean bean, boolean isChecked) {
        if (clickListener != null) {
            clickListener.onClick(v, bean, isChecked);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                ArrayList<GroupMembersBean> list = new ArrayList<>();
                for (GroupMembersBean item : mDatas) {
                    if (item.getSNickName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        list.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.count = list.size();
                results.values = list;
                return results;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the rows shown and turns the count into the status string passed on
                // below.
                String result = publish(filterResults.values, filterResults.count);
                if (clickListener != null) {
                    clickListener.onClick2(result);
                }
            }
        };
    }

    public interface OnItemClickListener {
        void onClick(View mychose, GroupMembersBean userEntity, boolean ischose);

        void onClick2(String type);
    }
}
