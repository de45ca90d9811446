/*
 * Reports a tap on one GroupSelectTwoAdapter row to the adapter's listener. It reads the row
 * position from the view holder at click time and checks the adapter's mode string. In "add" mode
 * it passes the friend at that position to onClick; in any other mode it passes the group member
 * to onClick2. When the adapter has no listener, the click does nothing.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.FriendBean;
import com.dradano.entity.dal.GroupMembersBean;

public class GroupSelectTwoAdapter$1 implements View.OnClickListener {
    public final GroupSelectTwoAdapter adapter;
    public final GroupSelectTwoAdapter.VH holder;
    
    public GroupSelectTwoAdapter$1(GroupSelectTwoAdapter groupSelectTwoAdapter, GroupSelectTwoAdapter.VH vh) {
        InstantFixClassMap.get(5311, 43693);
        this.adapter = groupSelectTwoAdapter;
        this.holder = vh;
    }
    
    @Override
    public void onClick(View view) {
        // When InstantFixClassMap returns a change object, the click is handed to it and the body
        // below is skipped.
        IncrementalChange incrementalChange = InstantFixClassMap.get(5311, 43694);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43694, this, view);
            return;
        }
        // The position is read when the click happens, not when the row was bound, so it follows
        // rows that have moved since binding.
        int position = this.holder.getAdapterPosition();
        if (GroupSelectTwoAdapter.access$000(this.adapter) != null) {
            // "add" mode lists friends, any other mode lists group members
            if (GroupSelectTwoAdapter.access$100(this.adapter).equals("add")) {
                // The same position indexes whichever list the mode selects, so that list must be
                // the one the adapter is showing.
                GroupSelectTwoAdapter.access$000(this.adapter).onClick(position, (FriendBean)GroupSelectTwoAdapter.access$200(this.adapter).get(position));
                return;
            }
            GroupSelectTwoAdapter.access$000(this.adapter).onClick2(position, (GroupMembersBean)GroupSelectTwoAdapter.access$300(this.adapter).get(position));
        }
    }
}
