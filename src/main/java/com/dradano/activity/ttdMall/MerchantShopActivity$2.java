/*
 * Scroll listener for a list laid out by a GridLayoutManager, holding the MerchantShopActivity and
 * that layout manager. When scrolling comes to rest with the first grid item fully visible, it
 * calls setExpanded(true, true) on the object that MerchantShopActivity.access$100 returns for the
 * activity.
 */
package com.dradano.activity.ttdMall;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class MerchantShopActivity$2 extends RecyclerView.OnScrollListener {
    public final MerchantShopActivity this$0;
    public final GridLayoutManager val$layoutManager;

    public MerchantShopActivity$2(MerchantShopActivity activity, GridLayoutManager layoutManager) {
        InstantFixClassMap.get(6805, 51812);
        this.this$0 = activity;
        this.val$layoutManager = layoutManager;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // If InstantFixClassMap returns a change for this method, the whole call goes to it and
        // the body below is skipped.
        IncrementalChange incrementalChange = InstantFixClassMap.get(6805, 51813);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(51813, this, recyclerView, new Integer(newState));
        } else {
            super.onScrollStateChanged(recyclerView, newState);
            // 0 is RecyclerView's idle state. In a grid, item 0 is fully visible only when the top
            // row is fully shown; otherwise the position is 1 or more, or -1, and nothing happens.
            if (newState == 0) {
                int t = this.val$layoutManager.findFirstCompletelyVisibleItemPosition();
                if (t == 0) {
                    MerchantShopActivity.access$100(this.this$0).setExpanded(true, true);
                }
            }
        }

    }
}
