/*
 * Connects LoginActivity to its layout: it finds the required views by id, stores most of them in
 * the activity's fields, and routes clicks on six of them to the activity's single onViewClicked
 * method, which must tell them apart by the View it receives. Each clickable view is also kept in
 * one of the numbered fields here so unbind can detach its listener. unbind then clears the
 * activity's fields and may be called only once.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.ClearEditText;

/**
 * 登录
 */

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  public LoginActivity target;
  /**
   * 确定
   */
  public View view2131690305;
  /**
   * 获得验证码
   */
  public View view2131689786;
  /**
   * 天天兑协议
   */
  public View view2131690406;
  /**
   * 忘记密码？
   */
  public View view2131690639;
  /**
   * This field and the next only hold views so that unbind can remove their click listeners; the
   * activity has no fields for them.
   */
  public View view2131690308;
  public View view2131690310;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity's window decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    view2131690305 = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, then
    // passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.eTPhoneNum = Utils.findRequiredViewAsType(source, R.id.eT_PhoneNum, "field 'eTPhoneNum'", ClearEditText.class);
    target.eTCode = Utils.findRequiredViewAsType(source, R.id.eT_code, "field 'eTCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_CheckCode, "field 'btn_CheckCodes' and method 'onViewClicked'");
    target.btn_CheckCodes = Utils.castView(view, R.id.btn_CheckCode, "field 'btn_CheckCodes'", Button.class);
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.eTPsw = Utils.findRequiredViewAsType(source, R.id.eT_psw, "field 'eTPsw'", ClearEditText.class);
    target.llPsw = Utils.findRequiredViewAsType(source, R.id.ll_psw, "field 'llPsw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tV_TtdProtocol, "field 'tVTtdProtocol' and method 'onViewClicked'");
    target.tVTtdProtocol = Utils.castView(view, R.id.tV_TtdProtocol, "field 'tVTtdProtocol'", TextView.class);
    view2131690406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tV_ForgetPwd, "field 'tVForgetPwd' and method 'onViewClicked'");
    target.tVForgetPwd = Utils.castView(view, R.id.tV_ForgetPwd, "field 'tVForgetPwd'", TextView.class);
    view2131690639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llPswlogin = Utils.findRequiredViewAsType(source, R.id.ll_pswlogin, "field 'llPswlogin'", LinearLayout.class);
    // rl_login and rl_loginandreg only get a click listener; no activity field is assigned for
    // them.
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onViewClicked'");
    view2131690308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loginandreg, "method 'onViewClicked'");
    view2131690310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSure = null;
    target.llBottom = null;
    target.eTPhoneNum = null;
    target.eTCode = null;
    target.btn_CheckCodes = null;
    target.llCode = null;
    target.eTPsw = null;
    target.llPsw = null;
    target.tVTtdProtocol = null;
    target.tVForgetPwd = null;
    target.llLogin = null;
    target.llPswlogin = null;

    // Removing each listener drops the views' references to listeners that capture the activity.
    view2131690305.setOnClickListener(null);
    view2131690305 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131690406.setOnClickListener(null);
    view2131690406 = null;
    view2131690639.setOnClickListener(null);
    view2131690639 = null;
    view2131690308.setOnClickListener(null);
    view2131690308 = null;
    view2131690310.setOnClickListener(null);
    view2131690310 = null;
  }
}
