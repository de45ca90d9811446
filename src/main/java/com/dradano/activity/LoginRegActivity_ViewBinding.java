/*
 * Connects LoginRegActivity's view fields to the login layout and routes clicks on seven of those
 * views to target.onViewClicked. The constructor looks up thirteen views in source; a missing id
 * or a view of the wrong class throws at once, with the field named in the message. Each clickable
 * view is also kept in a view_ field, so unbind can remove its listener after clearing the
 * activity's fields. Binding is one-shot: once unbind has run, a second call throws.
 */
package com.dradano.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.widget.ClearEditText;

public class LoginRegActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public LoginRegActivity target;
  /**
   * The view_ fields hold each view that got a click listener, so unbind can detach it.
   */
  public View view_btn_login;
  public View view_tV_TtdProtocol;
  public View view_wechat_login;
  public View view_btn_CheckCode;
  public View view_ali_login;
  public View view_forget;
  public View view_fast_login;

  @UiThread
  public LoginRegActivity_ViewBinding(LoginRegActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegActivity_ViewBinding(final LoginRegActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view has another class.
    target.mTVNavTitle = Utils.findRequiredViewAsType(source, R.id.tV_NavTitle, "field 'mTVNavTitle'", TextView.class);
    target.mETPhoneNum = Utils.findRequiredViewAsType(source, R.id.eT_PhoneNum, "field 'mETPhoneNum'", ClearEditText.class);
    target.mETCode = Utils.findRequiredViewAsType(source, R.id.eT_code, "field 'mETCode'", ClearEditText.class);
    target.mETPsw = Utils.findRequiredViewAsType(source, R.id.eT_psw, "field 'mETPsw'", ClearEditText.class);
    // Clickable views are found once, cast for the field and kept for unbind; the description
    // names both the field and onViewClicked for the error message.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view_btn_login = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled it
    // after the previous one, so a quick double tap on login calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked with the clicked view, so that method
        // has to tell them apart by the view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tV_TtdProtocol, "field 'mTVTtdProtocol' and method 'onViewClicked'");
    target.mTVTtdProtocol = Utils.castView(view, R.id.tV_TtdProtocol, "field 'mTVTtdProtocol'", TextView.class);
    view_tV_TtdProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "field 'mWechatLogin' and method 'onViewClicked'");
    target.mWechatLogin = Utils.castView(view, R.id.wechat_login, "field 'mWechatLogin'", ImageView.class);
    view_wechat_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLlBottom, like mGetCode below, gets no listener and is only stored.
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_CheckCode, "field 'mBtnCheckCode' and method 'onViewClicked'");
    target.mBtnCheckCode = Utils.castView(view, R.id.btn_CheckCode, "field 'mBtnCheckCode'", Button.class);
    view_btn_CheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_login, "field 'mAliLogin' and method 'onViewClicked'");
    target.mAliLogin = Utils.castView(view, R.id.ali_login, "field 'mAliLogin'", ImageView.class);
    view_ali_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget, "field 'mForget' and method 'onViewClicked'");
    target.mForget = Utils.castView(view, R.id.forget, "field 'mForget'", TextView.class);
    view_forget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_login, "field 'mFastLogin' and method 'onViewClicked'");
    target.mFastLogin = Utils.castView(view, R.id.fast_login, "field 'mFastLogin'", TextView.class);
    view_fast_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'mGetCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on.
    target.mTVNavTitle = null;
    target.mETPhoneNum = null;
    target.mETCode = null;
    target.mETPsw = null;
    target.mBtnLogin = null;
    target.mTVTtdProtocol = null;
    target.mWechatLogin = null;
    target.mLlBottom = null;
    target.mBtnCheckCode = null;
    target.mAliLogin = null;
    target.mForget = null;
    target.mFastLogin = null;
    target.mGetCode = null;

    // Each listener captures target, so removing them stops the views from calling into an unbound
    // activity.
    view_btn_login.setOnClickListener(null);
    view_btn_login = null;
    view_tV_TtdProtocol.setOnClickListener(null);
    view_tV_TtdProtocol = null;
    view_wechat_login.setOnClickListener(null);
    view_wechat_login = null;
    view_btn_CheckCode.setOnClickListener(null);
    view_btn_CheckCode = null;
    view_ali_login.setOnClickListener(null);
    view_ali_login = null;
    view_forget.setOnClickListener(null);
    view_forget = null;
    view_fast_login.setOnClickListener(null);
    view_fast_login = null;
  }
}
