/*
 * Handles a tap on a search result row. When InstantFixClassMap returns an override, the tap goes
 * to it and nothing else runs. Otherwise, when the listener from access$200 is set, it receives
 * the tapped view and the FansSearchBean that access$300 holds at the holder's current position.
 */
package com.dradano.activity.ttdFanbank.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.FansSearchBean;

public class SearchAllAdapter$1 implements View.OnClickListener {
    public final SearchAllAdapter this$0;
    public final RecyclerView.ViewHolder val$holder;

    public SearchAllAdapter$1(SearchAllAdapter this$0, RecyclerView.ViewHolder viewHolder) {
        InstantFixClassMap.get(6308, 49394);
        this.this$0 = this$0;
        this.val$holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(6308, 49395);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(49395, this, v);
            return;
        }
        // The position is read at tap time. A holder reporting NO_POSITION, such as a row just
        // removed, is ignored, so get is never called with -1.
        int position = this.val$holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && SearchAllAdapter.access$200(this.this$0) != null) {
            SearchAllAdapter.access$200(this.this$0).onClick(v, (FansSearchBean) SearchAllAdapter.access$300(this.this$0).get(position));
        }
    }
}
