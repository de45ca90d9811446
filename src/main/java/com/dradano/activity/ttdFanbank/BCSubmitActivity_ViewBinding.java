/*
 * Binds the views of BCSubmitActivity's layout to its fields and routes clicks on type_select,
 * all_submit and btn_submit to the activity's one onViewClicked handler. unbind undoes that
 * binding. The two-argument constructor does the lookups. unbind may run only once after it,
 * because a second call finds target null and throws. The three view fields keep the clickable
 * views so unbind can detach their listeners after the activity's own fields are cleared.
 */
package com.dradano.activity.ttdFanbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class BCSubmitActivity_ViewBinding implements Unbinder {
  public BCSubmitActivity target;

  /**
   * Holds the type_select view only so unbind can remove its listener. The next two fields do the
   * same for all_submit and btn_submit.
   */
  public View view2131689806;

  public View view2131689822;

  public View view2131689825;

  @UiThread
  public BCSubmitActivity_ViewBinding(BCSubmitActivity target) {
    // Passing the decor view as root searches the whole window, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(6245, 49013);
  }

  @UiThread
  public BCSubmitActivity_ViewBinding(final BCSubmitActivity target, View source) {
    InstantFixClassMap.get(6245, 49014);
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.mSubmitTitle = Utils.findRequiredViewAsType(source, R.id.submit_title, "field 'mSubmitTitle'", TextView.class);
    target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIcon'", ImageView.class);
    target.mBalanceMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'mBalanceMoney'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Views that also need a click handler are fetched untyped first. The same instance can then
    // be cast into the field, stored for unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.type_select, "field 'mTypeSelect' and method 'onViewClicked'");
    target.mTypeSelect = Utils.castView(view, R.id.type_select, "field 'mTypeSelect'", LinearLayout.class);
    view2131689806 = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending. It
    // passes the view on, so onViewClicked can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6395, 49811);
      }

      @Override
      public void doClick(View p0) {
        // Every method here first asks InstantFixClassMap for a replacement. When one is returned,
        // the call goes to it and the body below is skipped.
        IncrementalChange change = InstantFixClassMap.get(6395, 49812);
        if (change != null) {
          change._access$dispatch(49812, this, p0);
          return;
        }

        target.onViewClicked(p0);
      }
    });
    target.mAlMoney = Utils.findRequiredViewAsType(source, R.id.al_money, "field 'mAlMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_submit, "field 'mAllSubmit' and method 'onViewClicked'");
    target.mAllSubmit = Utils.castView(view, R.id.all_submit, "field 'mAllSubmit'", TextView.class);
    view2131689822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6430, 49954);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(6430, 49955);
        if (change != null) {
          change._access$dispatch(49955, this, p0);
          return;
        }

        target.onViewClicked(p0);
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131689825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6406, 49851);
      }

      @Override
      public void doClick(View p0) {
        IncrementalChange change = InstantFixClassMap.get(6406, 49852);
        if (change != null) {
          change._access$dispatch(49852, this, p0);
          return;
        }

        target.onViewClicked(p0);
      }
    });
    target.mBtnUn = Utils.findRequiredViewAsType(source, R.id.btn_un,"field 'mBtnUn'",Button.class);
    target.mTvSub = Utils.findRequiredViewAsType(source,R.id.tv_sub,"field 'mTvSub'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementalChange change = InstantFixClassMap.get(6245, 49015);
        if (change != null) {
            change._access$dispatch(49015, this);
            return;
        }
    BCSubmitActivity target = this.target;
    // Reading target and then clearing it makes unbind one-shot, so a repeat call throws instead
    // of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitTitle = null;
    target.mTypeIcon = null;
    target.mBalanceMoney = null;
    target.mTitle = null;
    target.mTypeSelect = null;
    target.mAlMoney = null;
    target.mAllSubmit = null;
    target.mEtMoney = null;
    target.mBtnSubmit = null;
    target.mBtnUn = null;
    target.mTvSub = null;

    // The listeners are removed as well as the references dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable through these views.
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689822.setOnClickListener(null);
    view2131689822 = null;
    view2131689825.setOnClickListener(null);
    view2131689825 = null;
  }
}
