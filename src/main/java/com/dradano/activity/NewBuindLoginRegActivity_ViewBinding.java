/*
 * Binds the views of NewBuindLoginRegActivity's layout to its fields with the ButterKnife library,
 * and wires six clickable views to the activity's single onViewClicked handler. The constructor
 * looks up each view by id under a root view, casts it and stores it on the activity. For each
 * clickable view it also keeps the view here, so that its listener can be detached later. unbind
 * reverses this: it clears the activity's view fields and removes every listener, and it works
 * only once per binding.
 */
package com.dradano.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.ClearEditText;

public class NewBuindLoginRegActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  public NewBuindLoginRegActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the five view fields below serve
   * the same purpose for their views.
   */
  public View view2131690308;
  public View view2131690310;
  public View view2131689786;
  public View view2131690641;
  public View view2131690406;
  public View view2131690305;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups below fail.
   */
  @UiThread
  public NewBuindLoginRegActivity_ViewBinding(NewBuindLoginRegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBuindLoginRegActivity_ViewBinding(final NewBuindLoginRegActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if the id is
    // absent under source. A layout missing any of these views therefore fails here rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    view2131690308 = view;
    // Each listener captures target, which is why it is final, and forwards to the same
    // onViewClicked, so that handler must tell the views apart by the view it receives. The
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only the typed lookup, which also checks the class, and
    // they are not kept in a field here.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_loginandreg, "field 'rlLoginandreg' and method 'onViewClicked'");
    target.rlLoginandreg = Utils.castView(view, R.id.rl_loginandreg, "field 'rlLoginandreg'", RelativeLayout.class);
    view2131690310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPswlogin = Utils.findRequiredViewAsType(source, R.id.ll_pswlogin, "field 'llPswlogin'", LinearLayout.class);
    target.eTPhoneNum = Utils.findRequiredViewAsType(source, R.id.eT_PhoneNum, "field 'eTPhoneNum'", ClearEditText.class);
    target.eTCode = Utils.findRequiredViewAsType(source, R.id.eT_code, "field 'eTCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_CheckCode, "field 'btnCheckCode' and method 'onViewClicked'");
    target.btnCheckCode = Utils.castView(view, R.id.btn_CheckCode, "field 'btnCheckCode'", Button.class);
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eTPsw = Utils.findRequiredViewAsType(source, R.id.eT_psw, "field 'eTPsw'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.im_lookpsw, "field 'imLookpsw' and method 'onViewClicked'");
    target.imLookpsw = Utils.castView(view, R.id.im_lookpsw, "field 'imLookpsw'", ImageView.class);
    view2131690641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tV_TtdProtocol, "field 'tVTtdProtocol' and method 'onViewClicked'");
    target.tVTtdProtocol = Utils.castView(view, R.id.tV_TtdProtocol, "field 'tVTtdProtocol'", TextView.class);
    view2131690406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131690305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBuindLoginRegActivity target = this.target;
    // Reading target and then clearing it at once makes any later call fail here instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLogin = null;
    target.llLogin = null;
    target.rlLoginandreg = null;
    target.llPswlogin = null;
    target.eTPhoneNum = null;
    target.eTCode = null;
    target.btnCheckCode = null;
    target.eTPsw = null;
    target.imLookpsw = null;
    target.tVTtdProtocol = null;
    target.btnSure = null;

    // Removing each listener drops the anonymous object that holds the activity, so these views no
    // longer keep it reachable.
    view2131690308.setOnClickListener(null);
    view2131690308 = null;
    view2131690310.setOnClickListener(null);
    view2131690310 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131690641.setOnClickListener(null);
    view2131690641 = null;
    view2131690406.setOnClickListener(null);
    view2131690406 = null;
    view2131690305.setOnClickListener(null);
    view2131690305 = null;
  }
}
