/*
 * Narrows the friends that can be added to a group and lets the user check them. The filter keeps
 * a friend when the query is contained in the nickname or, when present, in the mark, ignoring
 * case. Results go through CheckAdapter.publish, and its status string reaches the listener's
 * onClick2. Check changes reach onClick with the friend and its new state.
 */
package com.dradano.chat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.dradano.entity.dal.FriendBean;

import java.util.ArrayList;

/**
 * Search among the friends that can be added to a group, by nickname or mark.
 */
public class GroupSelectSearchAdapter extends CheckAdapter<FriendBean> implements Filterable {
    /**
     * Stays null until setClickListener is called; callbacks are skipped until then.
     */
    public OnItemClickListener clickListener;

    public GroupSelectSearchAdapter(Context context) {
        super(context);
    }

    public void setClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public String nameOf(FriendBean bean) {
        return bean.getSNickName();
    }

    @Override
    public String headOf(FriendBean bean) {
        return bean.getSHeadImage();
    }

    @Override
    public void onChecked(View v, int position, FriendBean bean, boolean isChecked) {
        if (clickListener != null) {
            clickListener.onClick(v, bean, isChecked);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                ArrayList<FriendBean> list = new ArrayList<>();
                for (FriendBean item : mDatas) {
                    // Lower-casing both sides makes "li" match "Li" in either field. A friend with
                    // a null mark is matched by nickname alone, and an empty query keeps every
                    // friend.
                    if (item.getSNickName().toLowerCase().contains(constraint.toString().toLowerCase()) || (item.getSMark() != null && item.getSMark().toLowerCase().contains(constraint.toString().toLowerCase()))) {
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
                // Swaps in the matches and turns the count into "noresult" or "haveresult" for the
                // listener.
                String result = publish(filterResults.values, filterResults.count);
                if (clickListener != null) {
                    clickListener.onClick2(result);
                }
            }
        };
    }

    public interface OnItemClickListener {
        void onClick(View mychose, FriendBean userEntity, boolean ischose);

        void onClick2(String type);
    }
}
