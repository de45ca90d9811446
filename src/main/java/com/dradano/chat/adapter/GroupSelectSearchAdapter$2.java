/*
 * Filters the friends behind GroupSelectSearchAdapter for member selection. performFiltering scans
 * the adapter's mDatas on a worker thread. publishResults, on the UI thread, replaces the
 * adapter's items with the matches, tells clickListener.onClick2 "noresult" or "haveresult" when a
 * listener is set, and refreshes the list.
 */
package com.dradano.chat.adapter;

import android.widget.Filter;

import com.dradano.entity.dal.FriendBean;

import java.util.ArrayList;

/**
 * 选择成员搜索过滤
 */
public class GroupSelectSearchAdapter$2 extends Filter {
    public final GroupSelectSearchAdapter this$0;

    public GroupSelectSearchAdapter$2(GroupSelectSearchAdapter this$0) {
        this.this$0 = this$0;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        ArrayList<FriendBean> list = new ArrayList<>();
        // Example: constraint "AN" is compared as "an", so nickname "Zhang" or remark "Annie" both
        // match; a null remark is skipped and only the nickname is tested.
        for (FriendBean item : this.this$0.mDatas) {
            // A friend matches on lowercased nickname or remark against the lowercased constraint.
            if ((item.getSNickName().toLowerCase().contains(constraint.toString().toLowerCase()))
                    || (item.getSMark() != null && item.getSMark().toLowerCase().contains(constraint.toString().toLowerCase()))) {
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
        ArrayList<FriendBean> datas = (ArrayList<FriendBean>) filterResults.values;
        // A count of zero still clears items and notifies, so no earlier rows remain while
        // "noresult" is reported.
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
