/*
 * Binds the ordinary product detail screen's views onto a ProductDetailInfo2Activity. It follows
 * the same pattern as the merchant-zone binding, but its bottom bar is llOrdinaryProd with
 * join-cart, buy-now and help-bargain buttons. The constructor chains to the
 * TTdMallBaseActivity_ViewBinding superclass before its own lookups. unbind clears the subclass
 * fields and then calls the superclass.
 */
package com.dradano.activity.ttdMall.goods;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.activity.ttdMall.TTdMallBaseActivity_ViewBinding;

public class ProductDetailInfo2Activity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public ProductDetailInfo2Activity target;

  @UiThread
  public ProductDetailInfo2Activity_ViewBinding(ProductDetailInfo2Activity target) {
    // The decor view root means the activity's content view must be set before this runs, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailInfo2Activity_ViewBinding(ProductDetailInfo2Activity target, View source) {
    super(target, source);
    this.target = target;

    // Any id missing from the layout, or any view of another type, makes these lookups throw with
    // the quoted field name.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.llFailure = Utils.findRequiredViewAsType(source, R.id.lL_Failure, "field 'llFailure'", LinearLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.lL_Bottom, "field 'llBottom'", LinearLayout.class);
    target.llKeFu = Utils.findRequiredViewAsType(source, R.id.lL_Kefu, "field 'llKeFu'", LinearLayout.class);
    // llOrdinaryProd, btnJoinCar, btnNowBuy and btnHelpBargain are the ids that differ from the
    // merchant-zone screen, so the layout must contain all of them.
    target.llOrdinaryProd = Utils.findRequiredViewAsType(source, R.id.lL_OrdinaryProd, "field 'llOrdinaryProd'", LinearLayout.class);
    target.btnJoinCar = Utils.findRequiredViewAsType(source, R.id.btn_JoinCar, "field 'btnJoinCar'", Button.class);
    target.btnNowBuy = Utils.findRequiredViewAsType(source, R.id.btn_NowBuy, "field 'btnNowBuy'", Button.class);
    // btnHelpBargain is the last lookup, and unbind releases it before handing over to the
    // superclass.
    target.btnHelpBargain = Utils.findRequiredViewAsType(source, R.id.btn_HelpBargain, "field 'btnHelpBargain'", Button.class);
  }

  @Override
  public void unbind() {
    ProductDetailInfo2Activity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.toolbar = null;
    target.mViewPager = null;
    target.llFailure = null;
    target.vLine = null;
    target.llBottom = null;
    target.llKeFu = null;
    target.llOrdinaryProd = null;
    target.btnJoinCar = null;
    target.btnNowBuy = null;
    target.btnHelpBargain = null;
    // The superclass is released last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
