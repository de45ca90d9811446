/*
 * Binds FootPrintActivity's three view fields to their layout ids after the base class bindings
 * are made, and clears them again on unbind.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dradano.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FootPrintActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public FootPrintActivity target;

  @UiThread
  public FootPrintActivity_ViewBinding(FootPrintActivity target) {
    // The one-argument form looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootPrintActivity_ViewBinding(FootPrintActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.smrcvFootPrint = Utils.findRequiredViewAsType(source, R.id.smrV_FootPrint, "field 'smrcvFootPrint'", SwipeMenuRecyclerView.class);
    target.llNoFootPrint = Utils.findRequiredViewAsType(source, R.id.lL_NoFootPrint, "field 'llNoFootPrint'", LinearLayout.class);
    target.ibDeleteIcon = Utils.findRequiredViewAsType(source, R.id.iB_DeleteIcon, "field 'ibDeleteIcon'", ImageButton.class);
  }

  @Override
  public void unbind() {
    FootPrintActivity target = this.target;
    // A second unbind throws because target is nulled on the first call; this class's fields are
    // cleared before the base class's.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smrcvFootPrint = null;
    target.llNoFootPrint = null;
    target.ibDeleteIcon = null;

    super.unbind();
  }
}
