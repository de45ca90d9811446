/*
 * Binds the views of a seckill product detail layout into fields of the fragment, then clears them
 * again. The constructor looks up each view by resource id under the given root, checks its type
 * and stores it in the matching field of the target. unbind nulls those same fields so the
 * fragment keeps no view references. The two calls pair one to one: the binding holds the target
 * until unbind, and a second unbind throws.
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

import com.dradano.R;
import com.dradano.widget.CircleImageView;
import com.youth.banner.Banner;

/**
 * Each field listed here must exist on the fragment and be readable from this package, since the
 * binding writes to them directly.
 */
public class SecKillProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how unbind tells that the bindings were
   * already cleared.
   */
  public SecKillProductDetailFragment target;

  /**
   * Must run on the UI thread, and source must be the inflated root that holds every id below; a
   * missing id or a view of another type makes ButterKnife throw an exception that names the
   * field.
   */
  @UiThread
  public SecKillProductDetailFragment_ViewBinding(SecKillProductDetailFragment target,
      View source) {
    this.target = target;

    // The quoted description is only used to build that error message; it has no effect when the
    // lookup succeeds.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tV_ShowMsg = Utils.findRequiredViewAsType(source, R.id.tV_ShowMsg, "field 'tV_ShowMsg'", TextView.class);
    target.tV_ShowSecondTime = Utils.findRequiredViewAsType(source, R.id.tV_ShowSecondTime, "field 'tV_ShowSecondTime'", TextView.class);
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
    target.tV_Limit = Utils.findRequiredViewAsType(source, R.id.tV_Limit, "field 'tV_Limit'", TextView.class);
    target.rL_ProdTag = Utils.findRequiredViewAsType(source, R.id.rL_ProdTag, "field 'rL_ProdTag'", RelativeLayout.class);
    target.tV_ProdTag = Utils.findRequiredViewAsType(source, R.id.tV_ProdTag, "field 'tV_ProdTag'", TextView.class);
    target.rL_ProductAttribute = Utils.findRequiredViewAsType(source, R.id.rL_ProductAttribute, "field 'rL_ProductAttribute'", RelativeLayout.class);
    target.tV_NoUserEval = Utils.findRequiredViewAsType(source, R.id.tV_NoUserEval, "field 'tV_NoUserEval'", TextView.class);
    target.rL_HaveUserEval = Utils.findRequiredViewAsType(source, R.id.rL_HaveUserEval, "field 'rL_HaveUserEval'", RelativeLayout.class);
    // The layout must declare the app's own CircleImageView at this id, or the type check fails
    // even though it is an image view.
    target.ciV_UserHeadPic = Utils.findRequiredViewAsType(source, R.id.ciV_UserHeadPic, "field 'ciV_UserHeadPic'", CircleImageView.class);
    target.tV_UserName = Utils.findRequiredViewAsType(source, R.id.tV_UserName, "field 'tV_UserName'", TextView.class);
    target.tV_UserEvalContent = Utils.findRequiredViewAsType(source, R.id.tV_UserEvalContent, "field 'tV_UserEvalContent'", TextView.class);
    target.btn_MoreEval = Utils.findRequiredViewAsType(source, R.id.btn_MoreEval, "field 'btn_MoreEval'", Button.class);
    target.rL_EnterStore = Utils.findRequiredViewAsType(source, R.id.rL_EnterStore, "field 'rL_EnterStore'", RelativeLayout.class);
    target.iV_StorePic = Utils.findRequiredViewAsType(source, R.id.iV_StorePic, "field 'iV_StorePic'", ImageView.class);
    target.tV_StoreName = Utils.findRequiredViewAsType(source, R.id.tV_StoreName, "field 'tV_StoreName'", TextView.class);
    target.tV_TagOne = Utils.findRequiredViewAsType(source, R.id.tV_TagOne, "field 'tV_TagOne'", TextView.class);
    // The product detail pictures are shown through a WebView, so this id must hold a WebView
    // rather than an ImageView or list.
    target.detailPicWebView = Utils.findRequiredViewAsType(source, R.id.detailPicWebView, "field 'detailPicWebView'", WebView.class);
    target.lL_LikeProd = Utils.findRequiredViewAsType(source, R.id.lL_LikeProd, "field 'lL_LikeProd'", LinearLayout.class);
    // Only the RecyclerView is bound here; its layout manager and adapter must be set by the
    // fragment itself.
    target.rcV_LikeProd = Utils.findRequiredViewAsType(source, R.id.rcV_LikeProd, "field 'rcV_LikeProd'", RecyclerView.class);
    target.tV_ProductAttribute = Utils.findRequiredViewAsType(source, R.id.tV_ProductAttribute, "field 'tV_ProductAttribute'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be reached after this.target is nulled
    // below.
    SecKillProductDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field loop so that any later unbind call hits the guard above instead of
    // running twice.
    this.target = null;

    // Nulls the same fields in the same order they were bound; any field added to the constructor
    // must also be cleared here.
    target.banner = null;
    target.tV_ShowMsg = null;
    target.tV_ShowSecondTime = null;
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
    target.tV_Limit = null;
    target.rL_ProdTag = null;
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
