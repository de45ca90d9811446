/*
 * Handles a tap on a GroupUsersAdapter row. It fetches the member at the holder's current
 * position, then reports to the adapter's listener: "add" or "del" for the two placeholder member
 * ids, and otherwise the position and the member. The placeholders are checked first, so they
 * never reach onClick(position, member).
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.GroupMembersBean;

public class GroupUsersAdapter$1 implements View.OnClickListener {
    public final GroupUsersAdapter adapter;
    public final GroupUsersAdapter.VH holder;
    
    public GroupUsersAdapter$1(GroupUsersAdapter groupUsersAdapter, GroupUsersAdapter.VH vh) {
        InstantFixClassMap.get(5232, 43226);
        this.adapter = groupUsersAdapter;
        this.holder = vh;
    }
    
    @Override
    public void onClick(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5232, 43227);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43227, this, view);
            return;
        }
        int position = this.holder.getAdapterPosition();
        // The member is fetched before the listener check, so this lookup runs even when no
        // listener is set.
        GroupMembersBean groupMembersBean = (GroupMembersBean)GroupUsersAdapter.access$000(this.adapter).get(position);
        // Each entry needs a non-null getLMemberId, since equals is called on it. Only an exact
        // match with a placeholder id takes the add or del path.
        if (GroupUsersAdapter.access$100(this.adapter) != null) {
            // placeholder entries stand for the add and remove buttons
            if (groupMembersBean.getLMemberId().equals("add92060213")) {
                GroupUsersAdapter.access$100(this.adapter).onClick("add");
                return;
            }
            if (groupMembersBean.getLMemberId().equals("del92060214")) {
                GroupUsersAdapter.access$100(this.adapter).onClick("del");
                return;
            }
            GroupUsersAdapter.access$100(this.adapter).onClick(position, groupMembersBean);
        }
    }
}
