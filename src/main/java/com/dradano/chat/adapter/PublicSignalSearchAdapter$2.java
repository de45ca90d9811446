/*
 * Search filter for PublicSignalSearchAdapter that keeps the entries from access$300 whose public
 * name contains the typed text. performFiltering builds a new match list wrapped in FilterResults.
 * publishResults clears the collection returned by access$100, refills it when there are matches
 * and refreshes the adapter. It also tells the access$000 listener, through onClick2, whether
 * there were matches ("haveresult") or not ("noresult").
 */
package com.dradano.chat.adapter;

import android.widget.Filter;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.entity.dal.PublicSignalBean;

import java.util.ArrayList;

public class PublicSignalSearchAdapter$2 extends Filter {
    public final PublicSignalSearchAdapter this$0;

    public PublicSignalSearchAdapter$2(PublicSignalSearchAdapter this$0) {
        InstantFixClassMap.get(5278, 43481);
        this.this$0 = this$0;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5278, 43482);
        if (incrementalChange != null) {
            return (FilterResults) incrementalChange._access$dispatch(43482, this, constraint);
        }
        // Android's Filter runs this step on a worker thread, so it only reads the source entries
        // and collects matches in a fresh list rather than touching the shown collection.
        ArrayList<PublicSignalBean> resultsTemp = new ArrayList<>();
        for (PublicSignalBean data : PublicSignalSearchAdapter.access$300(this.this$0)) {
            // Matching is a case-sensitive substring test; for example, "ew" matches the name
            // "News" but "NE" does not.
            if (data.getSPublicName().contains(constraint)) {
                resultsTemp.add(data);
            }
        }
        FilterResults filterResults = new FilterResults();
        filterResults.count = resultsTemp.size();
        filterResults.values = resultsTemp;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        IncrementalChange incrementalChange = InstantFixClassMap.get(5278, 43483);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(43483, this, constraint, results);
            return;
        }
        // This step runs on the UI thread, so it is where the shown collection is replaced and the
        // listener notified.
        ArrayList<PublicSignalBean> contactList = (ArrayList) results.values;
        PublicSignalSearchAdapter.access$100(this.this$0).clear();
        // The collection is already cleared at this point, so zero matches leave the list empty
        // and the listener receives "noresult".
        if (results.count == 0) {
            if (PublicSignalSearchAdapter.access$000(this.this$0) != null) {
                PublicSignalSearchAdapter.access$000(this.this$0).onClick2("noresult");
            }
        } else {
            PublicSignalSearchAdapter.access$100(this.this$0).addAll(contactList);
            if (PublicSignalSearchAdapter.access$000(this.this$0) != null) {
                PublicSignalSearchAdapter.access$000(this.this$0).onClick2("haveresult");
            }
        }
        // Runs in both branches, so the emptied or refilled collection is always redrawn.
        this.this$0.notifyDataSetChanged();
    }
}
