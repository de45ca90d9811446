/*
 * Attaches the choose-ID-card screen's "manage" button and card list to ChooseIdCardActivity,
 * after the base binding has filled its own fields from the same root. With only the activity
 * given, it searches the window's decor view. unbind clears both fields and then calls the base
 * unbind.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.dradano.R;

public class ChooseIdCardActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public ChooseIdCardActivity target;

  @UiThread
  public ChooseIdCardActivity_ViewBinding(ChooseIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseIdCardActivity_ViewBinding(ChooseIdCardActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mBtn = Utils.findRequiredViewAsType(source, R.id.mBtn, "field 'mBtn'", Button.class);
    target.rcV_IdCardList = Utils.findRequiredViewAsType(source, R.id.rcV_IdCardList, "field 'rcV_IdCardList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseIdCardActivity target = this.target;
    // A second call on the same binding throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;
    target.rcV_IdCardList = null;

    super.unbind();
  }
}
