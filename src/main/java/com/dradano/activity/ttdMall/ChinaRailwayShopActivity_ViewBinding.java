/*
 * Attaches the railway-shop screen's views to fields of ChinaRailwayShopActivity and detaches them
 * again. The constructor finds each view by id under one root, after the base binding has filled
 * the inherited fields from the same root. Views are grouped into lists whose order is fixed here:
 * three tab containers, three tab labels and three underline views, each ordered comprehensive,
 * sale, filter. A two-item list holds the recycler views, with the country-name list first and the
 * product list second. unbind clears these fields and then calls the base unbind.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradano.R;

public class ChinaRailwayShopActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public ChinaRailwayShopActivity target;

  @UiThread
  public ChinaRailwayShopActivity_ViewBinding(ChinaRailwayShopActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChinaRailwayShopActivity_ViewBinding(ChinaRailwayShopActivity target, View source) {
    super(target, source);
    this.target = target;

    target.lL_NoProduct = Utils.findRequiredViewAsType(source, R.id.lL_NoProduct, "field 'lL_NoProduct'", LinearLayout.class);
    // The same index in the container, label and underline lists refers to the same tab, so these
    // three lists must stay in matching order.
    target.mRelativeList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rL_Comprehensive, "field 'mRelativeList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rL_Sale, "field 'mRelativeList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rL_Filter, "field 'mRelativeList'", RelativeLayout.class));
    target.mTextViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tV_Comprehensive, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_Sale, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_Filter, "field 'mTextViewList'", TextView.class));
    target.mViewList = Utils.listOf(
        Utils.findRequiredView(source, R.id.v_Comprehensive, "field 'mViewList'"), 
        Utils.findRequiredView(source, R.id.v_Sale, "field 'mViewList'"), 
        Utils.findRequiredView(source, R.id.v_Filter, "field 'mViewList'"));
    // Index 0 is the country-name list and index 1 is the product list.
    target.mRecyclerViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rcV_CountryName, "field 'mRecyclerViewList'", RecyclerView.class), 
        Utils.findRequiredViewAsType(source, R.id.rcV_ProductList, "field 'mRecyclerViewList'", RecyclerView.class));
  }

  @Override
  public void unbind() {
    ChinaRailwayShopActivity target = this.target;
    // Fails if this binding was already cleared; unbind may run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lL_NoProduct = null;
    target.mRelativeList = null;
    target.mTextViewList = null;
    target.mViewList = null;
    target.mRecyclerViewList = null;

    super.unbind();
  }
}
