/*
 * Filter behind ChatSearchAdapter's search. performFiltering scans the full list from
 * ChatSearchAdapter.access$600 for chat entries whose content, nickname or non-empty mark contains
 * the query. publishResults replaces the shown list from access$100 with the matches, tells the
 * access$000 callback whether anything matched, and redraws the adapter. Android's Filter runs
 * performFiltering on a worker thread and publishResults on the UI thread.
 */
package com.dradano.chat.adapter;

import android.widget.Filter;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.ChatInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;

public class ChatSearchAdapter$2 extends Filter {
    public final ChatSearchAdapter this$0;

    public ChatSearchAdapter$2(final ChatSearchAdapter this$0) {
        super();
        InstantFixClassMap.get(5240, 43268);

        this.this$0 = this$0;
    }

    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5240, 43269);
        if (localIncrementalChange != null) {
            return (Filter.FilterResults) localIncrementalChange._access$dispatch(43269, new Object[]{this, charSequence});
        }

        final ArrayList<ChatInfoEntity> filtered = new ArrayList<ChatInfoEntity>();
        final Iterator iterator = (Iterator) ChatSearchAdapter.access$600(this.this$0).iterator();
        while (iterator.hasNext()) {
            final ChatInfoEntity next = (ChatInfoEntity) iterator.next();
            final String sMark = next.getSMark();
            // Content is tested first, then nickname, and the mark only when it is non-null and
            // not empty. For example, query "an" matches an entry with content "hi", nickname
            // "Bob" and mark "Dan" through the mark, but the same entry with no mark is skipped.
            // An empty query is contained in every string, so it matches every entry.
            if (sMark == null || sMark.equals("")) {
                if (!next.getSContent().contains(charSequence)) {
                    if (!next.getSNickName().contains(charSequence)) {
                        continue;
                    }
                }
                filtered.add(next);
            } else {
                if (!next.getSContent().contains(charSequence)) {
                    if (!next.getSNickName().contains(charSequence)) {
                        if (!sMark.contains(charSequence)) {
                            continue;
                        }
                    }
                }
                filtered.add(next);
            }
        }
        // count mirrors the list size so that publishResults can branch on it without inspecting
        // the list.
        final FilterResults filterResults = new FilterResults();
        filterResults.count = filtered.size();
        filterResults.values = filtered;
        return filterResults;
    }

    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        IncrementalChange localIncrementalChange = InstantFixClassMap.get(5240, 43270);
        if (localIncrementalChange != null) {
            localIncrementalChange._access$dispatch(43270, new Object[]{this, charSequence, filterResults});
            return;
        }

        final ArrayList list = (ArrayList) filterResults.values;
        // The shown list is cleared before either branch, so a search with no matches leaves it
        // empty.
        ChatSearchAdapter.access$100(this.this$0).clear();
        if (filterResults.count == 0) {
            // The callback receives "noresult" here and "haveresult" below; in both branches it is
            // skipped when null.
            if (ChatSearchAdapter.access$000(this.this$0) != null) {
                ChatSearchAdapter.access$000(this.this$0).onClick2("noresult");
            }
        } else {
            ChatSearchAdapter.access$100(this.this$0).addAll(list);
            if (ChatSearchAdapter.access$000(this.this$0) != null) {
                ChatSearchAdapter.access$000(this.this$0).onClick2("haveresult");
            }
        }
        // Notified in both branches, so a list emptied by a failed search is redrawn too.
        this.this$0.notifyDataSetChanged();
    }
}
