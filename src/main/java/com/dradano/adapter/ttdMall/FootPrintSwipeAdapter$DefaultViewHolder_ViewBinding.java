/*
 * Links a footprint row holder's two view lists to their views by id, and clears them on unbind.
 * The order of ids in each Utils.listOf call sets the list indexes that DefaultViewHolder.setData
 * reads. Reordering the ids here, or in the matching @BindViews annotation, changes which view
 * gets which value.
 */
package com.dradano.adapter.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class FootPrintSwipeAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
    public FootPrintSwipeAdapter.DefaultViewHolder target;

    @UiThread
    public FootPrintSwipeAdapter$DefaultViewHolder_ViewBinding(FootPrintSwipeAdapter.DefaultViewHolder target,
                                                               View source) {
        InstantFixClassMap.get(7430, 56048);
        this.target = target;
        // Index 0 is the product picture. Index 1 is the coin icon, whose drawable setData
        // switches between blue and red.
        target.mImageViewList = Utils.listOf(Utils.findRequiredViewAsType(source,
                R.id.iV_ProductPic, "field 'mImageViewList'", ImageView.class), Utils
                .findRequiredViewAsType(source, R.id.iV_CoinIcon, "field 'mImageViewList'",
                        ImageView.class));
        // Indexes run 0 name, 1 date, 2 welfare label, 3 price, 4 coin. setData reads all five,
        // and a missing id in foot_print_item makes binding throw.
        target.mTextViewList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id
                        .tV_ProductName, "field 'mTextViewList'", TextView.class), Utils
                .findRequiredViewAsType(source, R.id.tV_Date, "field 'mTextViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tV_Welfare, "field 'mTextViewList'",
                        TextView.class), Utils.findRequiredViewAsType(source, R.id.tV_ProductPrice, "field " +
                                "'mTextViewList'",
                        TextView.class), Utils.findRequiredViewAsType(source, R.id.tV_ProductCoin, "field " +
                                "'mTextViewList'",
                        TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the runtime map returns a change object, the call is forwarded to it and both lists
        // are left as they are.
        IncrementalChange change = InstantFixClassMap.get(7430, 56049);
        if (change != null) {
            change._access$dispatch(56049, this);
        } else {
            FootPrintSwipeAdapter.DefaultViewHolder target;
            target = this.target;
            // A second unbind throws here, because the first call nulls target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
            target.mImageViewList = null;
            target.mTextViewList = null;
        }
    }
}
