/*
 * Attaches the business-zone screen's views to fields of BusinessZoneActivity and detaches them
 * again. The constructor looks up every view by id under one root view, after the base binding has
 * filled the inherited fields from the same root. Same-role views are grouped into lists: four
 * sort-tab containers, three tab labels and three underline views. Code that reads these lists by
 * index depends on the order set here (comprehensive, sales, ProSort, and Sort for the fourth
 * container). unbind clears this class's fields before the base clears its own, and it may run
 * only once per binding.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dradano.R;

public class BusinessZoneActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public BusinessZoneActivity target;

  @UiThread
  public BusinessZoneActivity_ViewBinding(BusinessZoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessZoneActivity_ViewBinding(BusinessZoneActivity target, View source) {
    // Binds the inherited base-activity fields first, from the same root.
    super(target, source);
    this.target = target;

    // ButterKnife's required lookups throw IllegalStateException if the id is missing from the
    // layout or the view has a different type.
    target.iV_Sort = Utils.findRequiredViewAsType(source, R.id.iV_Sort, "field 'iV_Sort'", ImageView.class);
    target.rcV_BusinessZone = Utils.findRequiredViewAsType(source, R.id.rcV_BusinessZone, "field 'rcV_BusinessZone'", RecyclerView.class);
    target.rcV_Interval = Utils.findRequiredViewAsType(source, R.id.rcV_Interval, "field 'rcV_Interval'", RecyclerView.class);
    target.lL_NoBusinessZone = Utils.findRequiredViewAsType(source, R.id.lL_NoBusinessZone, "field 'lL_NoBusinessZone'", LinearLayout.class);
    // The index in each list follows the argument order, so index 0 is always the comprehensive
    // tab in all three lists.
    target.mRelativeList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rL_Comprehensive, "field 'mRelativeList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rL_Sales, "field 'mRelativeList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rL_ProSort, "field 'mRelativeList'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rL_Sort, "field 'mRelativeList'", RelativeLayout.class));
    target.mTextViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tV_Comprehensive, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_Sales, "field 'mTextViewList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tV_ProSort, "field 'mTextViewList'", TextView.class));
    target.mViewList = Utils.listOf(
        Utils.findRequiredView(source, R.id.v_Comprehensive, "field 'mViewList'"), 
        Utils.findRequiredView(source, R.id.v_Sales, "field 'mViewList'"), 
        Utils.findRequiredView(source, R.id.v_ProSort, "field 'mViewList'"));
  }

  @Override
  public void unbind() {
    BusinessZoneActivity target = this.target;
    // A second unbind on the same binding fails here instead of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iV_Sort = null;
    target.rcV_BusinessZone = null;
    target.rcV_Interval = null;
    target.lL_NoBusinessZone = null;
    target.mRelativeList = null;
    target.mTextViewList = null;
    target.mViewList = null;

    // Runs after the subclass fields are cleared, so the base binding releases its own views last.
    super.unbind();
  }
}
