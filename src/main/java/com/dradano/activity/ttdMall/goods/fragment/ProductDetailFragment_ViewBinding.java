/*
 * Binds the views of the product detail layout onto fields of a ProductDetailFragment, and later
 * releases them. The constructor resolves forty-five ids from the root View through ButterKnife's
 * Utils and stores each view, checked against its class, in the fragment field of the same name.
 * unbind() nulls those forty-five fields and its own target reference. The nulled fields include
 * tV_ProductAttribute, which ProductDetailFragment$2.selSpec writes to, so spec callbacks depend
 * on this binding being live.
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
 * Its unbind() must be called exactly once to release the view references held by the fragment.
 * The fragment stays reachable from target until then.
 */
public class ProductDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind(). A null value marks the binding as
     * already released.
     */
    public ProductDetailFragment target;

    /**
     * Runs on the UI thread only. Every lookup is required: a missing id, or a view of the wrong
     * class, makes Utils throw an IllegalStateException that quotes the field name. Binding then
     * aborts with the earlier fields set and the later ones unset.
     */
    @UiThread
    public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
        InstantFixClassMap.get(6924, 52424);
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tV_ProductName = Utils.findRequiredViewAsType(source, R.id.tV_ProductName, "field 'tV_ProductName'",
                TextView.class);
        target.lL_RightCollection = Utils.findRequiredViewAsType(source, R.id
                .lL_RightCollection, "field 'lL_RightCollection'", LinearLayout.class);
        target.iV_CollectionPic = Utils.findRequiredViewAsType(source, R.id
                .iV_CollectionPic, "field 'iV_CollectionPic'", ImageView.class);
        target.tV_Collection = Utils.findRequiredViewAsType(source, R.id.tV_Collection,
                "field 'tV_Collection'", TextView.class);
        // These resource ids use snake_case (tv_price, tv_price_cash, iv_type, and later
        // layout_price) while the fragment fields are camelCase. The quoted description names the
        // field rather than the id, so an error for this line mentions tvPrice, not tv_price.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'",
                TextView.class);
        target.tvPriceCash = Utils.findRequiredViewAsType(source, R.id.tv_price_cash, "field " +
                "'tvPriceCash'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'",
                ImageView.class);

        target.tV_ProductDescribe = Utils.findRequiredViewAsType(source, R.id
                .tV_ProductDescribe, "field 'tV_ProductDescribe'", TextView.class);
        target.tV_ProductPrice = Utils.findRequiredViewAsType(source, R.id.tV_ProductPrice,
                "field 'tV_ProductPrice'", TextView.class);
        target.tV_ProductCoin = Utils.findRequiredViewAsType(source, R.id.tV_ProductCoin,
                "field 'tV_ProductCoin'", TextView.class);
        target.tV_OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tV_OriginalPrice,
                "field 'tV_OriginalPrice'", TextView.class);
        target.tV_Freight = Utils.findRequiredViewAsType(source, R.id.tV_Freight,
                "field 'tV_Freight'", TextView.class);
        target.tV_Spot = Utils.findRequiredViewAsType(source, R.id.tV_Spot, "field " +
                "'tV_Spot'", TextView.class);
        target.tV_Address = Utils.findRequiredViewAsType(source, R.id.tV_Address,
                "field 'tV_Address'", TextView.class);
        target.lL_ProdTag = Utils.findRequiredViewAsType(source, R.id
                .lL_ProdTag, "field 'lL_ProdTag'", LinearLayout.class);
        target.tV_ProdTag = Utils.findRequiredViewAsType(source, R.id.tV_ProdTag,
                "field 'tV_ProdTag'", TextView.class);
        // Unlike the merchant-zone binding, rL_ProductAttribute is requested here as a
        // LinearLayout. The layout behind this fragment must therefore place a LinearLayout, or a
        // subclass, at that id, and the fragment field must accept that type.
        target.rL_ProductAttribute = Utils.findRequiredViewAsType(source, R.id
                .rL_ProductAttribute, "field 'rL_ProductAttribute'", LinearLayout
                .class);
        target.tV_NoUserEval = Utils
                .findRequiredViewAsType(source, R.id.tV_NoUserEval, "field " +
                        "'tV_NoUserEval'", TextView.class);
        target.rL_HaveUserEval = Utils.findRequiredViewAsType(source, R.id
                .rL_HaveUserEval, "field 'rL_HaveUserEval'", RelativeLayout
                .class);
        target.ciV_UserHeadPic = Utils.findRequiredViewAsType(source, R.id
                .ciV_UserHeadPic, "field 'ciV_UserHeadPic'", CircleImageView
                .class);
        target.tV_UserName = Utils.findRequiredViewAsType(source, R.id.tV_UserName,
                "field 'tV_UserName'", TextView.class);
        target.tV_UserEvalContent = Utils.findRequiredViewAsType(source, R.id
                .tV_UserEvalContent, "field 'tV_UserEvalContent'", TextView
                .class);
        target.btn_MoreEval = Utils.findRequiredViewAsType(source, R.id.btn_MoreEval,
                "field 'btn_MoreEval'", Button.class);
        target.rL_EnterStore = Utils.findRequiredViewAsType(source, R.id
                .rL_EnterStore, "field 'rL_EnterStore'", RelativeLayout.class);
        target.iV_StorePic = Utils.findRequiredViewAsType(source, R.id.iV_StorePic,
                "field 'iV_StorePic'", ImageView.class);
        target.tV_StoreName = Utils.findRequiredViewAsType(source, R.id.tV_StoreName,
                "field 'tV_StoreName'", TextView.class);
        target.tV_TagOne = Utils.findRequiredViewAsType(source, R.id.tV_TagOne,
                "field 'tV_TagOne'", TextView.class);
        target.detailPicWebView = Utils.findRequiredViewAsType(source, R.id
                .detailPicWebView, "field 'detailPicWebView'", WebView.class);
        target.lL_LikeProd = Utils.findRequiredViewAsType(source,
                R.id.lL_LikeProd, "field 'lL_LikeProd'", LinearLayout.class);
        target.rcV_LikeProd = Utils.findRequiredViewAsType(source, R.id.rcV_LikeProd,
                "field 'rcV_LikeProd'", RecyclerView.class);
        // The bindings from tV_EndTime through lL_PackageMail have no counterpart in the
        // merchant-zone binding. They are still required lookups, so the layout must contain every
        // one of these ids.
        target.tV_EndTime = Utils.findRequiredViewAsType(source, R.id.tV_EndTime,
                "field 'tV_EndTime'", TextView.class);
        target.tV_bargainTip = Utils.findRequiredViewAsType(source, R.id.tV_bargainTip,
                "field 'tV_bargainTip'", TextView.class);
        target.tV_OnlyNum = Utils.findRequiredViewAsType(source, R.id.tV_OnlyNum, "field " +
                "'tV_OnlyNum'", TextView.class);
        target.lL_MyBargainPrice = Utils.findRequiredViewAsType(source, R.id
                .lL_MyBargainPrice, "field 'lL_MyBargainPrice'", LinearLayout.class);
        target.tV_MyBargainPrice = Utils.findRequiredViewAsType(source, R.id
                .tV_MyBargainPrice, "field 'tV_MyBargainPrice'", TextView.class);
        target.rL_FullSend = Utils.findRequiredViewAsType(source, R.id.rL_FullSend,
                "field 'rL_FullSend'", RelativeLayout.class);
        target.tV_FullReduce = Utils.findRequiredViewAsType(source, R.id.tV_FullReduce,
                "field 'tV_FullReduce'", TextView.class);
        target.tV_PackageMail = Utils.findRequiredViewAsType(source, R.id.tV_PackageMail,
                "field 'tV_PackageMail'", TextView.class);
        target.tV_FullNumber = Utils.findRequiredViewAsType(source, R.id.tV_FullNumber,
                "field 'tV_FullNumber'", TextView.class);
        target.lL_FullNumber = Utils.findRequiredViewAsType(source, R.id
                .lL_FullNumber, "field 'lL_FullNumber'", LinearLayout.class);
        target.lL_FullReduce = Utils.findRequiredViewAsType(source, R.id
                .lL_FullReduce, "field 'lL_FullReduce'", LinearLayout.class);
        target.lL_PackageMail = Utils.findRequiredViewAsType(source, R.id
                .lL_PackageMail, "field 'lL_PackageMail'", LinearLayout.class);
        // This is the view that ProductDetailFragment$2.selSpec fills with the chosen spec name,
        // so the binding must exist before any spec callback arrives.
        target.tV_ProductAttribute = Utils.findRequiredViewAsType(source, R.id
                .tV_ProductAttribute, "field " +
                "'tV_ProductAttribute'", TextView.class);
        target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price,
                "field 'layoutPrice'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // If an IncrementalChange is registered for this method, the whole call goes to it, and
        // the else branch, with its guard and field clearing, does not run.
        IncrementalChange change = InstantFixClassMap.get(6924, 52425);
        if (change != null) {
            change._access$dispatch(52425, this);
        } else {
            ProductDetailFragment target = this.target;
            // Throws on any second call, so the owner has to track whether it has already unbound.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Cleared before the fields so this object stops referencing the fragment. The local
            // copy serves the rest of the method.
            this.target = null;

            // Nulls all forty-five fields the constructor assigned, one for one. Afterwards
            // ProductDetailFragment$2.selSpec, and any other code reading these fields, sees null.
            target.banner = null;
            target.tV_ProductName = null;
            target.lL_RightCollection = null;
            target.iV_CollectionPic = null;
            target.tV_Collection = null;
            target.tvPrice = null;
            target.tvPriceCash = null;
            target.ivType = null;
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
            target.tV_EndTime = null;
            target.tV_bargainTip = null;
            target.tV_OnlyNum = null;
            target.lL_MyBargainPrice = null;
            target.tV_MyBargainPrice = null;
            target.rL_FullSend = null;
            target.tV_FullReduce = null;
            target.tV_PackageMail = null;
            target.tV_FullNumber = null;
            target.lL_FullNumber = null;
            target.lL_FullReduce = null;
            target.lL_PackageMail = null;
            target.tV_ProductAttribute = null;
            target.layoutPrice = null;
        }
    }
}
