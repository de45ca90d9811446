/*
 * Binds LookIdCardDetailActivity's five views: three text views and two image views are found by
 * id under the root and assigned to the activity's fields. unbind nulls them, then unbinds the
 * parent. No click listeners are bound here, because the activity attaches its own image listeners
 * in onCreate.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class LookIdCardDetailActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public LookIdCardDetailActivity target;

  @UiThread
  public LookIdCardDetailActivity_ViewBinding(LookIdCardDetailActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookIdCardDetailActivity_ViewBinding(LookIdCardDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, quoting the field name, if the id is absent or the view has another
    // class.
    target.tV_Shiper = Utils.findRequiredViewAsType(source, R.id.tV_Shiper, "field 'tV_Shiper'", TextView.class);
    target.tV_IdCardNum = Utils.findRequiredViewAsType(source, R.id.tV_IdCardNum, "field 'tV_IdCardNum'", TextView.class);
    target.tV_ExpiryDates = Utils.findRequiredViewAsType(source, R.id.tV_ExpiryDates, "field 'tV_ExpiryDates'", TextView.class);
    target.iV_FrontPic = Utils.findRequiredViewAsType(source, R.id.iV_FrontPic, "field 'iV_FrontPic'", ImageView.class);
    target.iV_BackPic = Utils.findRequiredViewAsType(source, R.id.iV_BackPic, "field 'iV_BackPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    // When a replacement for this method is registered, it runs instead and the rest is skipped.
    IncrementalChange incrementalChange = InstantFixClassMap.get(6597, 50899);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(50899, this);
      return;
    }
    LookIdCardDetailActivity target = this.target;
    // target is cleared next, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tV_Shiper = null;
    target.tV_IdCardNum = null;
    target.tV_ExpiryDates = null;
    target.iV_FrontPic = null;
    target.iV_BackPic = null;

    super.unbind();
  }
}
