/*
 * Scroll listener for a list laid out by a LinearLayoutManager, holding the MerchantShopActivity
 * and that layout manager. When scrolling comes to rest with the first item fully visible, it
 * calls setExpanded(true, true) on the object that MerchantShopActivity.access$100 returns for the
 * activity.
 */
package com.dradano.activity.ttdMall;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;

public class MerchantShopActivity$1 extends RecyclerView.OnScrollListener {
    public final MerchantShopActivity this$0;
    public final LinearLayoutManager val$layoutManager;

    public MerchantShopActivity$1(MerchantShopActivity activity, LinearLayoutManager layoutManager) {
        InstantFixClassMap.get(6990, 52873);
        this.this$0 = activity;
        this.val$layoutManager = layoutManager;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // If InstantFixClassMap returns a change for this method, the whole call goes to it and
        // the body below is skipped.
        IncrementalChange incrementalChange = InstantFixClassMap.get(6990, 52874);
        if (incrementalChange != null) {
            incrementalChange._access$dispatch(52874, this, recyclerView, new Integer(newState));
        } else {
            super.onScrollStateChanged(recyclerView, newState);
            // 0 is RecyclerView's idle state. The check passes only when item 0 is fully shown; a
            // partly hidden first item gives 1 or more, and no fully visible item gives -1, so
            // nothing happens.
            if (newState == 0) {
                int t = this.val$layoutManager.findFirstCompletelyVisibleItemPosition();
                if (t == 0) {
                    MerchantShopActivity.access$100(this.this$0).setExpanded(true, true);
                }
            }
        }

    }
}
