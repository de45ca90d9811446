/*
 * Searches the adapter's source group list by name and shows the matches. performFiltering builds
 * a new list of every group whose name contains the query. Filter runs it off the UI thread and
 * then calls publishResults on the UI thread. publishResults rewrites the adapter's displayed
 * list, tells the listener through onClick2 whether anything matched, and redraws. The source list
 * is only read, so later queries still search every group.
 */
package com.dradano.chat.adapter;

import android.widget.Filter;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.GroupsBean;

import java.util.ArrayList;
import java.util.Iterator;

public class GroupsSearchAdapter$2 extends Filter {
    public final GroupsSearchAdapter adapter;

    public GroupsSearchAdapter$2(GroupsSearchAdapter groupsSearchAdapter) {
        InstantFixClassMap.get(5326, 43759);
        this.adapter = groupsSearchAdapter;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5326, 43760);
        if (incrementalChange != null) {
            return (Filter.FilterResults) incrementalChange._access$dispatch(43760, this, charSequence);
        }
        ArrayList<GroupsBean> matches = new ArrayList<>();
        Iterator<GroupsBean> iterator = GroupsSearchAdapter.access$300(this.adapter).iterator();
        while (iterator.hasNext()) {
            GroupsBean groupsBean = iterator.next();
            // This is a case-sensitive substring test. For example, "ab" matches "Cabin" but not
            // "ABC". An empty query matches every group. The query and every group name must be
            // non-null.
            if (groupsBean.getSGroupName().contains(charSequence)) {
                matches.add(groupsBean);
            }
        }
        Filter.FilterResults results = new Filter.FilterResults();
        // The count is what publishResults uses to choose between the no-result and have-result
        // branches.
        results.count = matches.size();
        results.values = matches;
        return results;
    }

    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5326, 43761);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43761, this, charSequence, filterResults);
        } else {
            ArrayList<GroupsBean> matches = (ArrayList<GroupsBean>) filterResults.values;
            // The displayed list is cleared before the count check, so a query with no match
            // leaves it empty rather than showing the previous results.
            GroupsSearchAdapter.access$100(this.adapter).clear();
            if (filterResults.count == 0) {
                if (GroupsSearchAdapter.access$000(this.adapter) != null) {
                    GroupsSearchAdapter.access$000(this.adapter).onClick2("noresult");
                }
            } else {
                GroupsSearchAdapter.access$100(this.adapter).addAll(matches);
                if (GroupsSearchAdapter.access$000(this.adapter) != null) {
                    GroupsSearchAdapter.access$000(this.adapter).onClick2("haveresult");
                }
            }
            // The adapter is notified in both branches, so an emptied list is redrawn as well.
            this.adapter.notifyDataSetChanged();
        }
    }
}
