/*
 * Wires the views of one collected-product row into a DefaultViewHolder and releases them again.
 * The constructor looks up each view by id in the row's root view and stores it in the holder's
 * fields, and fails on a missing or wrongly typed view. unbind then clears those fields and the
 * binding's own reference, and it may run only once.
 */
package com.dradano.adapter.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.adapter.ttdMall.CollectionProductSwipeAdapter.DefaultViewHolder;

public class CollectionProductSwipeAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
    public DefaultViewHolder target;

    @UiThread
    public CollectionProductSwipeAdapter$DefaultViewHolder_ViewBinding(DefaultViewHolder target, View source) {
        this.target = target;

        target.llPrice = Utils.findRequiredViewAsType(source, R.id.lL_Price, "field 'llPrice'", LinearLayout.class);
        target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iV_Label, "field 'ivLabel'", ImageView.class);
        // The order in this list fixes the indexes that setData uses: 0 is the product picture and
        // 1 is the coin icon.
        target.mImageViewList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.iV_ProductPic, "field 'mImageViewList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iV_CoinIcon, "field 'mImageViewList'", ImageView.class));
        // The indexes follow this order: 0 name, 1 welfare, 2 price, 3 coin, 4 state.
        target.mTextViewList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.tV_ProductName, "field 'mTextViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tV_Welfare, "field 'mTextViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tV_ProductPrice, "field 'mTextViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tV_ProductCoin, "field 'mTextViewList'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tV_State, "field 'mTextViewList'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        DefaultViewHolder target = this.target;
        // A second unbind finds the reference already cleared and fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPrice = null;
        target.ivLabel = null;
        target.mImageViewList = null;
        target.mTextViewList = null;
    }
}
