/*
 * Binds views of MallHomeNewFragment's layout to that fragment's fields, and clears them again.
 * The constructor looks up each id in source and casts it to the field's type. unbind nulls the
 * same twelve fields and can run only once per binding. Each field set in the constructor must
 * also be cleared in unbind.
 */
package com.dradano.fragment.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.utils.PullToRefreshView;
import com.dradano.widget.BannerLayout;

public class MallHomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which is how a second unbind is detected.
   */
  public MallHomeNewFragment target;

  @UiThread
  public MallHomeNewFragment_ViewBinding(final MallHomeNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the inflated layout must contain every id below.
    target.tV_NotReadNum = Utils.findRequiredViewAsType(source, R.id.tV_NotReadNum, "field 'tV_NotReadNum'", TextView.class);
    target.banner_Ad = Utils.findRequiredViewAsType(source, R.id.banner_Ad, "field 'banner_Ad'", BannerLayout.class);
    target.rcV_HotRecommend = Utils.findRequiredViewAsType(source, R.id.rcV_HotRecommend, "field 'rcV_HotRecommend'", RecyclerView.class);
    target.rcV_Channel = Utils.findRequiredViewAsType(source, R.id.rcV_Channel, "field 'rcV_Channel'", RecyclerView.class);
    target.lL_SpecialAd = Utils.findRequiredViewAsType(source, R.id.lL_SpecialAd, "field 'lL_SpecialAd'", LinearLayout.class);
    target.iV_SpecialAd = Utils.findRequiredViewAsType(source, R.id.iV_SpecialAd, "field 'iV_SpecialAd'", ImageView.class);
    target.pull_refresh_view = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'pull_refresh_view'", PullToRefreshView.class);
    target.rcV_NewProdType = Utils.findRequiredViewAsType(source, R.id.rcV_NewProdType, "field 'rcV_NewProdType'", RecyclerView.class);
    target.lL_LikeProd = Utils.findRequiredViewAsType(source, R.id.lL_LikeProd, "field 'lL_LikeProd'", LinearLayout.class);
    target.tV_ShowFinish = Utils.findRequiredViewAsType(source, R.id.tV_ShowFinish, "field 'tV_ShowFinish'", TextView.class);
    target.rcV_LikeProd = Utils.findRequiredViewAsType(source, R.id.rcV_LikeProd, "field 'rcV_LikeProd'", RecyclerView.class);
    // The field name mShopCar differs from its id shopCar; renaming either side means changing
    // this line.
    target.mShopCar = Utils.findRequiredViewAsType(source, R.id.shopCar, "field 'mShopCar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHomeNewFragment target = this.target;
    // A second call throws IllegalStateException because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old views be collected after the fragment's view goes
    // away while the fragment object itself lives on.
    target.tV_NotReadNum = null;
    target.banner_Ad = null;
    target.rcV_HotRecommend = null;
    target.rcV_Channel = null;
    target.lL_SpecialAd = null;
    target.iV_SpecialAd = null;
    target.pull_refresh_view = null;
    target.rcV_NewProdType = null;
    target.lL_LikeProd = null;
    target.tV_ShowFinish = null;
    target.rcV_LikeProd = null;
    target.mShopCar = null;
  }
}
