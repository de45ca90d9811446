/*
 * Binds the views of ShopCarFragment's layout to its fields, and releases them. The constructor
 * finds each view by id under source and casts it to the field's declared type; unbind clears the
 * same fourteen fields. unbind may be called once, after which target is null. A field added to
 * the constructor needs a matching null in unbind.
 */
package com.dradano.fragment.ttdMall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.MyExpandableListView;

public class ShopCarFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set in the constructor and cleared by unbind, which uses its null state to
   * refuse a repeat call.
   */
  public ShopCarFragment target;

  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    // The field name cb_check_all does not match its id all_CheckBox, so a search by id will not
    // find this field by name.
    target.cb_check_all = Utils.findRequiredViewAsType(source, R.id.all_CheckBox, "field 'cb_check_all'", CheckBox.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.mExpandableListView, "field 'mExpandableListView'", MyExpandableListView.class);
    target.tV_CountPrice = Utils.findRequiredViewAsType(source, R.id.tV_CountPrice, "field 'tV_CountPrice'", TextView.class);
    target.tV_Welfare = Utils.findRequiredViewAsType(source, R.id.tV_Welfare, "field 'tV_Welfare'", TextView.class);
    target.tv_go_to_pay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tv_go_to_pay'", TextView.class);
    // mLHaveCar and mLNullCar are two separate layouts; the fragment decides which one is visible.
    target.mLHaveCar = Utils.findRequiredViewAsType(source, R.id.mLHaveCar, "field 'mLHaveCar'", LinearLayout.class);
    target.mLNullCar = Utils.findRequiredViewAsType(source, R.id.mLNullCar, "field 'mLNullCar'", LinearLayout.class);
    target.lL_AllCheck = Utils.findRequiredViewAsType(source, R.id.lL_AllCheck, "field 'lL_AllCheck'", LinearLayout.class);
    target.tV_NotReadNum = Utils.findRequiredViewAsType(source, R.id.tV_NotReadNum, "field 'tV_NotReadNum'", TextView.class);
    target.rL_ShowPayItem = Utils.findRequiredViewAsType(source, R.id.rL_ShowPayItem, "field 'rL_ShowPayItem'", RelativeLayout.class);
    target.lL_IsEnoughCut = Utils.findRequiredViewAsType(source, R.id.lL_IsEnoughCut, "field 'lL_IsEnoughCut'", LinearLayout.class);
    target.tV_IsEnoughCut = Utils.findRequiredViewAsType(source, R.id.tV_IsEnoughCut, "field 'tV_IsEnoughCut'", TextView.class);
    // failRecyclerView is bound to the plain id recyclerView; a second view with that id in the
    // layout would make the lookup return whichever one findViewById finds first.
    target.failRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'failRecyclerView'", RecyclerView.class);
    target.mBtnClearCar = Utils.findRequiredViewAsType(source, R.id.mBtnClearCar, "field 'mBtnClearCar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment target = this.target;
    // Throws on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views once the fragment's view is destroyed, while the
    // fragment object may still be kept.
    target.cb_check_all = null;
    target.mExpandableListView = null;
    target.tV_CountPrice = null;
    target.tV_Welfare = null;
    target.tv_go_to_pay = null;
    target.mLHaveCar = null;
    target.mLNullCar = null;
    target.lL_AllCheck = null;
    target.tV_NotReadNum = null;
    target.rL_ShowPayItem = null;
    target.lL_IsEnoughCut = null;
    target.tV_IsEnoughCut = null;
    target.failRecyclerView = null;
    target.mBtnClearCar = null;
  }
}
