/*
 * Filters group members by nickname for GroupDelelteSearchAdapter. performFiltering reads the
 * adapter's mDatas. publishResults moves the matches into its items, reports "noresult" or
 * "haveresult" to clickListener.onClick2 when one is set, and notifies the adapter.
 */
package com.dradano.chat.adapter;

import android.widget.Filter;

import com.dradano.entity.dal.GroupMembersBean;

import java.util.ArrayList;

/**
 * 成员列表搜索过滤
 */
public class GroupDelelteSearchAdapter$2 extends Filter {
    public final GroupDelelteSearchAdapter this$0;

    public GroupDelelteSearchAdapter$2(GroupDelelteSearchAdapter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        ArrayList<GroupMembersBean> list = new ArrayList<>();
        for (GroupMembersBean item : this.this$0.mDatas) {
            // Only the nickname is lowercased and the constraint is used as typed, so "li" matches
            // nickname "LiMing" while "Li" does not.
            if (item.getSNickName().toLowerCase().contains(constraint)) {
                list.add(item);
            }
        }
        Filter.FilterResults results = new Filter.FilterResults();
        results.count = list.size();
        results.values = list;

        return results;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        ArrayList<GroupMembersBean> datas = (ArrayList<GroupMembersBean>) filterResults.values;
        // Cleared before the count check, so an empty result leaves no rows from the previous
        // search on screen.
        this.this$0.items.clear();
        if (filterResults.count == 0) {

            if (this.this$0.clickListener != null) {
                this.this$0.clickListener.onClick2("noresult");
            }

        } else {

            this.this$0.items.addAll(datas);
            if (this.this$0.clickListener != null) {
                this.this$0.clickListener.onClick2("haveresult");
            }

        }

        this.this$0.notifyDataSetChanged();
    }
}
