/*
 * Closes the sort popup when a touch is released. It always returns true, so every touch counts as
 * handled and the touched view's own handling does not run.
 */
package com.dradano.activity.ttdMall;

import android.view.MotionEvent;
import android.view.View;

public class SortPopupWindowTouchListener implements View.OnTouchListener {
  public final BusinessZoneActivity.SortPopupWindow popupWindow;
  public final BusinessZoneActivity activity;

  public SortPopupWindowTouchListener(BusinessZoneActivity.SortPopupWindow popupWindow, BusinessZoneActivity activity) {
    this.popupWindow = popupWindow;
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      popupWindow.dismiss();
    }
    return true;
  }
}
