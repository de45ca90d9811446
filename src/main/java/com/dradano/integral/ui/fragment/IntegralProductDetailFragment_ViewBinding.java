/*
 * Connects an IntegralProductDetailFragment to its layout by looking up twenty-eight required
 * views under source and writing each into a fragment field, then later clears those same fields.
 * No listeners are attached, so the only state the binding holds is the target, which unbind()
 * uses to reach the fields and then drops. The constructor must run on the UI thread after the
 * layout is inflated, and unbind() may be called only once.
 */
package com.dradano.integral.ui.fragment;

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

public class IntegralProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() begins; a null value marks the binding as already
   * cleared.
   */
  public IntegralProductDetailFragment target;

  /**
   * Each lookup throws if its id is missing under source or the view is not of the requested
   * class, and the message names the field from the quoted description. Fields bound before the
   * failing line keep their values. For example, a layout without R.id.tV_EndTime stops
   * construction with the first twenty-four fields set and the last four untouched.
   */
  @UiThread
  public IntegralProductDetailFragment_ViewBinding(IntegralProductDetailFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tV_ProductName = Utils.findRequiredViewAsType(source, R.id.tV_ProductName, "field 'tV_ProductName'", TextView.class);
    target.lL_RightCollection = Utils.findRequiredViewAsType(source, R.id.lL_RightCollection, "field 'lL_RightCollection'", LinearLayout.class);
    target.iV_CollectionPic = Utils.findRequiredViewAsType(source, R.id.iV_CollectionPic, "field 'iV_CollectionPic'", ImageView.class);
    target.tV_Collection = Utils.findRequiredViewAsType(source, R.id.tV_Collection, "field 'tV_Collection'", TextView.class);
    target.tV_ProductDescribe = Utils.findRequiredViewAsType(source, R.id.tV_ProductDescribe, "field 'tV_ProductDescribe'", TextView.class);
    target.tV_ProductPrice = Utils.findRequiredViewAsType(source, R.id.tV_ProductPrice, "field 'tV_ProductPrice'", TextView.class);
    target.tV_ProductCoin = Utils.findRequiredViewAsType(source, R.id.tV_ProductCoin, "field 'tV_ProductCoin'", TextView.class);
    target.tV_Freight = Utils.findRequiredViewAsType(source, R.id.tV_Freight, "field 'tV_Freight'", TextView.class);
    target.tV_Address = Utils.findRequiredViewAsType(source, R.id.tV_Address, "field 'tV_Address'", TextView.class);
    target.rL_ProductAttribute = Utils.findRequiredViewAsType(source, R.id.rL_ProductAttribute, "field 'rL_ProductAttribute'", RelativeLayout.class);
    target.tV_NoUserEval = Utils.findRequiredViewAsType(source, R.id.tV_NoUserEval, "field 'tV_NoUserEval'", TextView.class);
    target.rL_HaveUserEval = Utils.findRequiredViewAsType(source, R.id.rL_HaveUserEval, "field 'rL_HaveUserEval'", RelativeLayout.class);
    // CircleImageView and Banner are looked up like any other view. The class check accepts the
    // named class or a subclass, so a layout element of a subtype also binds.
    target.ciV_UserHeadPic = Utils.findRequiredViewAsType(source, R.id.ciV_UserHeadPic, "field 'ciV_UserHeadPic'", CircleImageView.class);
    target.tV_UserName = Utils.findRequiredViewAsType(source, R.id.tV_UserName, "field 'tV_UserName'", TextView.class);
    target.tV_UserEvalContent = Utils.findRequiredViewAsType(source, R.id.tV_UserEvalContent, "field 'tV_UserEvalContent'", TextView.class);
    target.btn_MoreEval = Utils.findRequiredViewAsType(source, R.id.btn_MoreEval, "field 'btn_MoreEval'", Button.class);
    target.rL_EnterStore = Utils.findRequiredViewAsType(source, R.id.rL_EnterStore, "field 'rL_EnterStore'", RelativeLayout.class);
    target.iV_StorePic = Utils.findRequiredViewAsType(source, R.id.iV_StorePic, "field 'iV_StorePic'", ImageView.class);
    target.tV_StoreName = Utils.findRequiredViewAsType(source, R.id.tV_StoreName, "field 'tV_StoreName'", TextView.class);
    target.tV_TagOne = Utils.findRequiredViewAsType(source, R.id.tV_TagOne, "field 'tV_TagOne'", TextView.class);
    target.detailPicWebView = Utils.findRequiredViewAsType(source, R.id.detailPicWebView, "field 'detailPicWebView'", WebView.class);
    target.lL_LikeProd = Utils.findRequiredViewAsType(source, R.id.lL_LikeProd, "field 'lL_LikeProd'", LinearLayout.class);
    target.rcV_LikeProd = Utils.findRequiredViewAsType(source, R.id.rcV_LikeProd, "field 'rcV_LikeProd'", RecyclerView.class);
    target.tV_EndTime = Utils.findRequiredViewAsType(source, R.id.tV_EndTime, "field 'tV_EndTime'", TextView.class);
    target.lL_MyBargainPrice = Utils.findRequiredViewAsType(source, R.id.lL_MyBargainPrice, "field 'lL_MyBargainPrice'", LinearLayout.class);
    target.tV_MyBargainPrice = Utils.findRequiredViewAsType(source, R.id.tV_MyBargainPrice, "field 'tV_MyBargainPrice'", TextView.class);
    target.tV_ProductAttribute = Utils.findRequiredViewAsType(source, R.id.tV_ProductAttribute, "field 'tV_ProductAttribute'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralProductDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here mirror the constructor's lookups one for one. A view added to the
    // constructor needs a matching line here, or the fragment keeps holding that view after
    // unbinding.
    target.banner = null;
    target.tV_ProductName = null;
    target.lL_RightCollection = null;
    target.iV_CollectionPic = null;
    target.tV_Collection = null;
    target.tV_ProductDescribe = null;
    target.tV_ProductPrice = null;
    target.tV_ProductCoin = null;
    target.tV_Freight = null;
    target.tV_Address = null;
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
    target.lL_MyBargainPrice = null;
    target.tV_MyBargainPrice = null;
    target.tV_ProductAttribute = null;
  }
}
