/*
 * Connects BCSubmitPayWayActivity's title and two icon views to its fields. It sends clicks from
 * the back button, both option rows and the confirm button to the activity's onViewClicked method.
 * These four clickable views are not stored in the activity; each is kept in a field here only so
 * unbind can detach its listener. The binding is single-use: unbind clears the activity's fields
 * and listeners once, and a second call throws.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class BCSubmitPayWayActivity_ViewBinding implements Unbinder {
  public BCSubmitPayWayActivity target;

  public View view2131689970;

  public View view2131689800;

  public View view2131689802;

  public View view2131689804;

  @UiThread
  public BCSubmitPayWayActivity_ViewBinding(BCSubmitPayWayActivity target) {
    // Using the decor view as root searches the whole window, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(6210, 48645);
  }

  @UiThread
  public BCSubmitPayWayActivity_ViewBinding(final BCSubmitPayWayActivity target, View source) {
    InstantFixClassMap.get(6210, 48646);
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type. The quoted text
    // identifies the field in the error message.
    target.mMTvTitleBar = Utils.findRequiredViewAsType(source, R.id.mTvTitleBar, "field 'mMTvTitleBar'", TextView.class);
    target.mIvCash = Utils.findRequiredViewAsType(source, R.id.iv_paytype_cssh, "field 'mIvCash'", ImageView.class);
    target.mIvBindingcssh = Utils.findRequiredViewAsType(source, R.id.iv_paytype_bindingcssh, "field 'mIvBindingcssh'", ImageView.class);
    // These four views bind only a method, so the description names no field and no cast into an
    // activity field is needed.
    View view = Utils.findRequiredView(source, R.id.back_ibtn, "method 'onViewClicked'");
    view2131689970 = view;
    // Each view gets its own debouncing listener, so a click arriving while one is pending is
    // dropped. onViewClicked then switches on p0's id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6444, 49992);
      }

      @Override
      public void doClick(View p0) {
        // When InstantFixClassMap returns a replacement, the click is forwarded to it and the
        // default call to target is skipped.
        IncrementalChange change = InstantFixClassMap.get(6444, 49993);
        if (change != null) {
          change._access$dispatch(49993, this, p0);
          return;
        }

        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paytype_cashgwb, "method 'onViewClicked'");
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6408, 49856);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(6408, 49857);
        if (change != null) {
          change._access$dispatch(49857, this, p0);
          return;
        }

        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paytype_bindinggwb, "method 'onViewClicked'");
    view2131689802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6436, 49971);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(6436, 49972);
        if (change != null) {
          change._access$dispatch(49972,this,p0);
          return;
        }

        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_paytype_sure, "method 'onViewClicked'");
    view2131689804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6349, 49589);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(6349, 49590);
        if (change != null) {
          change._access$dispatch(49590, this, p0);
          return;
        }

        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange change = InstantFixClassMap.get(6210, 48647);
    if (change != null) {
      change._access$dispatch(48647,this);
      return;
    }

    BCSubmitPayWayActivity target = this.target;
    // Clearing target after this check makes a second unbind throw rather than repeat the
    // clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMTvTitleBar = null;
    target.mIvCash = null;
    target.mIvBindingcssh = null;

    // Removing the listeners matters because each one captures target, and the views would
    // otherwise keep the finished activity reachable.
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131689802.setOnClickListener(null);
    view2131689802 = null;
    view2131689804.setOnClickListener(null);
    view2131689804 = null;
  }
}
