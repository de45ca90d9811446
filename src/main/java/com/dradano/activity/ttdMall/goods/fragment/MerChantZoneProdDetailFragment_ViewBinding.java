/*
 * Binds the views of the merchant-zone product detail layout onto fields of a
 * MerChantZoneProdDetailFragment, and later clears them. The constructor takes the fragment and
 * the root View of its inflated layout. It looks up thirty views by resource id through
 * ButterKnife's Utils and assigns each one, checked against its expected class, to the matching
 * fragment field. unbind() reverses this by setting the same thirty fields to null and dropping
 * the binding's own reference to the fragment, so each binding object can be unbound only once.
 */
package com.dradano.activity.ttdMall.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.widget.CircleImageView;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it can later call unbind() to release the
 * fragment's view references. Until then the binding keeps the fragment reachable through target.
 */
public class MerChantZoneProdDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this object filled. It is non-null from construction until the
     * first unbind(), and unbind() checks for null to reject a second call.
     */
    public MerChantZoneProdDetailFragment target;

    /**
     * Runs on the UI thread, as the annotation states. source must be the root of a layout that
     * contains every id below. Utils.findRequiredViewAsType throws an IllegalStateException that
     * quotes the field name when an id is absent or the view found is not of the requested class.
     * Binding then stops at that lookup, with the earlier fields assigned and the later ones not.
     */
    @UiThread
    public MerChantZoneProdDetailFragment_ViewBinding(MerChantZoneProdDetailFragment target, View source) {
        InstantFixClassMap.get(6925, 52426);
        this.target = target;

        // Banner comes from the com.youth.banner library. The lookup checks that the view at
        // R.id.banner really is a Banner before it is stored.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tV_WelfareValue = Utils.findRequiredViewAsType(source, R.id.tV_WelfareValue, "field 'tV_WelfareValue'", TextView.class);
        target.tV_ProductName = Utils.findRequiredViewAsType(source, R.id.tV_ProductName, "field 'tV_ProductName'", TextView.class);
        target.lL_RightCollection = Utils.findRequiredViewAsType(source, R.id.lL_RightCollection, "field 'lL_RightCollection'", LinearLayout.class);
        target.iV_CollectionPic = Utils.findRequiredViewAsType(source, R.id.iV_CollectionPic, "field 'iV_CollectionPic'", ImageView.class);
        target.tV_Collection = Utils.findRequiredViewAsType(source, R.id.tV_Collection, "field 'tV_Collection'", TextView.class);
        target.tV_ProductDescribe = Utils.findRequiredViewAsType(source, R.id.tV_ProductDescribe, "field 'tV_ProductDescribe'", TextView.class);
        target.tV_ProductPrice = Utils.findRequiredViewAsType(source, R.id.tV_ProductPrice, "field 'tV_ProductPrice'", TextView.class);
        target.tV_ProductCoin = Utils.findRequiredViewAsType(source, R.id.tV_ProductCoin, "field 'tV_ProductCoin'", TextView.class);
        target.tV_OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tV_OriginalPrice, "field 'tV_OriginalPrice'", TextView.class);
        target.tV_Freight = Utils.findRequiredViewAsType(source, R.id.tV_Freight, "field 'tV_Freight'", TextView.class);
        target.tV_Spot = Utils.findRequiredViewAsType(source, R.id.tV_Spot, "field 'tV_Spot'", TextView.class);
        target.tV_Address = Utils.findRequiredViewAsType(source, R.id.tV_Address, "field 'tV_Address'", TextView.class);
        target.lL_ProdTag = Utils.findRequiredViewAsType(source, R.id.lL_ProdTag, "field 'lL_ProdTag'", LinearLayout.class);
        target.tV_ProdTag = Utils.findRequiredViewAsType(source, R.id.tV_ProdTag, "field 'tV_ProdTag'", TextView.class);
        target.rL_ProductAttribute = Utils.findRequiredViewAsType(source, R.id.rL_ProductAttribute, "field 'rL_ProductAttribute'", RelativeLayout.class);
        target.tV_NoUserEval = Utils.findRequiredViewAsType(source, R.id.tV_NoUserEval, "field 'tV_NoUserEval'", TextView.class);
        target.rL_HaveUserEval = Utils.findRequiredViewAsType(source, R.id.rL_HaveUserEval, "field 'rL_HaveUserEval'", RelativeLayout.class);
        // CircleImageView is the app's own widget class, so the layout must declare that class, or
        // a subclass, at ciV_UserHeadPic for the type check to pass.
        target.ciV_UserHeadPic = Utils.findRequiredViewAsType(source, R.id.ciV_UserHeadPic, "field 'ciV_UserHeadPic'", CircleImageView.class);
        target.tV_UserName = Utils.findRequiredViewAsType(source, R.id.tV_UserName, "field 'tV_UserName'", TextView.class);
        target.tV_UserEvalContent = Utils.findRequiredViewAsType(source, R.id.tV_UserEvalContent, "field 'tV_UserEvalContent'", TextView.class);
        target.btn_MoreEval = Utils.findRequiredViewAsType(source, R.id.btn_MoreEval, "field 'btn_MoreEval'", Button.class);
        target.rL_EnterStore = Utils.findRequiredViewAsType(source, R.id.rL_EnterStore, "field 'rL_EnterStore'", RelativeLayout.class);
        target.iV_StorePic = Utils.findRequiredViewAsType(source, R.id.iV_StorePic, "field 'iV_StorePic'", ImageView.class);
        target.tV_StoreName = Utils.findRequiredViewAsType(source, R.id.tV_StoreName, "field 'tV_StoreName'", TextView.class);
        target.tV_TagOne = Utils.findRequiredViewAsType(source, R.id.tV_TagOne, "field 'tV_TagOne'", TextView.class);
        // Held as a plain WebView reference. unbind() only nulls this field and does nothing else
        // to the WebView.
        target.detailPicWebView = Utils.findRequiredViewAsType(source, R.id.detailPicWebView, "field 'detailPicWebView'", WebView.class);
        target.lL_LikeProd = Utils.findRequiredViewAsType(source, R.id.lL_LikeProd, "field 'lL_LikeProd'", LinearLayout.class);
        target.rcV_LikeProd = Utils.findRequiredViewAsType(source, R.id.rcV_LikeProd, "field 'rcV_LikeProd'", RecyclerView.class);
        target.tV_ProductAttribute = Utils.findRequiredViewAsType(source, R.id.tV_ProductAttribute, "field 'tV_ProductAttribute'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // If InstantFixClassMap returns an IncrementalChange for this method, the call is handed
        // to it with this binding, and the else branch never runs, so both the target check and
        // the field clearing are skipped on that path.
        IncrementalChange change = InstantFixClassMap.get(6925, 52427);
        if (change != null) {
            change._access$dispatch(52427, this);
        } else {
            MerChantZoneProdDetailFragment target = this.target;
            // A second unbind() on the same object finds target already null and throws, so the
            // owner must unbind exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The binding's reference is dropped first so it no longer holds the fragment. The
            // local copy is used to null the fields below.
            this.target = null;

            // Nulls the same thirty fields the constructor set, in the same order. After this the
            // fragment holds no view references, and any code reading these fields gets null.
            target.banner = null;
            target.tV_WelfareValue = null;
            target.tV_ProductName = null;
            target.lL_RightCollection = null;
            target.iV_CollectionPic = null;
            target.tV_Collection = null;
            target.tV_ProductDescribe = null;
            target.tV_ProductPrice = null;
            target.tV_ProductCoin = null;
            target.tV_OriginalPrice = null;
            target.tV_Freight = null;
            target.tV_Spot = null;
            target.tV_Address = null;
            target.lL_ProdTag = null;
            target.tV_ProdTag = null;
            target.rL_ProductAttribute = null;
            target.tV_NoUserEval = null;
            target.rL_HaveUserEval = null;
            target.ciV_UserHeadPic = null;
            target.tV_UserName = null;
            target.tV_UserEvalContent = null;
            target.btn_MoreEval = null;
            target.rL_EnterStore = null;
            target.iV_StorePic = null;
            target.tV_StoreName = null;
            target.tV_TagOne = null;
            target.detailPicWebView = null;
            target.lL_LikeProd = null;
            target.rcV_LikeProd = null;
            target.tV_ProductAttribute = null;
        }
    }
}
