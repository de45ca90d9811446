/*
 * Connects the seven @BindView fields of SubmitIdCardActivity to views found in a source view, on
 * top of the bindings the base class sets up, and clears them again in unbind.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dradano.R;

public class SubmitIdCardActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  private SubmitIdCardActivity target;

  @UiThread
  public SubmitIdCardActivity_ViewBinding(SubmitIdCardActivity target) {
    // When no source view is given, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitIdCardActivity_ViewBinding(SubmitIdCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires a view with this id and type to exist; the quoted field name is used in
    // the error if it does not.
    target.lL_Checked = Utils.findRequiredViewAsType(source, R.id.lL_Checked, "field 'lL_Checked'", LinearLayout.class);
    target.eT_Shiper = Utils.findRequiredViewAsType(source, R.id.eT_Shiper, "field 'eT_Shiper'", EditText.class);
    target.eT_IdCardNum = Utils.findRequiredViewAsType(source, R.id.eT_IdCardNum, "field 'eT_IdCardNum'", EditText.class);
    target.eT_ExpiryDates = Utils.findRequiredViewAsType(source, R.id.eT_ExpiryDates, "field 'eT_ExpiryDates'", EditText.class);
    target.btn_SubmitIdCardInfo = Utils.findRequiredViewAsType(source, R.id.btn_SubmitIdCardInfo, "field 'btn_SubmitIdCardInfo'", Button.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.btn_ReScan = Utils.findRequiredViewAsType(source, R.id.btn_ReScan, "field 'btn_ReScan'", Button.class);
  }

  @Override
  public void unbind() {
    SubmitIdCardActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lL_Checked = null;
    target.eT_Shiper = null;
    target.eT_IdCardNum = null;
    target.eT_ExpiryDates = null;
    target.btn_SubmitIdCardInfo = null;
    target.cb = null;
    target.btn_ReScan = null;

    // The subclass fields are cleared before the base class unbinds its own.
    super.unbind();
  }
}
