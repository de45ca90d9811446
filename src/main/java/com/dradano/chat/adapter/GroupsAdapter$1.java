/*
 * Passes the group at a fixed position, and that position, to the GroupsAdapter's listener when
 * the row is tapped and a listener is set.
 */
package com.dradano.chat.adapter;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.GroupsBean;

public class GroupsAdapter$1 implements View.OnClickListener {
    public final GroupsAdapter adapter;
    /**
     * The position is captured when the listener is created. It stays correct only while the row
     * keeps the position it was bound at.
     */
    public final int finalPosition;
    
    public GroupsAdapter$1(GroupsAdapter groupsAdapter, int i) {
        InstantFixClassMap.get(5215, 43152);
        this.adapter = groupsAdapter;
        this.finalPosition = i;
    }
    
    @Override
    public void onClick(View view) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5215, 43153);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43153, this, view);
        } else if (GroupsAdapter.access$200(this.adapter) != null) {
            // The group comes first and the position second, the reverse of the order used by the
            // other adapters' listeners.
            GroupsAdapter.access$200(this.adapter).onClick((GroupsBean)GroupsAdapter.access$300(this.adapter).get(this.finalPosition), this.finalPosition);
        }
    }
}
