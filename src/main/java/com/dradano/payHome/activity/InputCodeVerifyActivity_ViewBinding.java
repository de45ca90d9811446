/*
 * Connects InputCodeVerifyActivity to its layout. The constructor looks up the four ids under the
 * given root view and fills the activity's two view fields. It attaches click listeners to
 * ib_bank, bt_tiket_sure and bt_scan, and each of these forwards to onViewClicked. The clickable
 * views are kept in fields so that unbind() can detach their listeners and clear the activity's
 * fields. unbind() works only once per binding.
 */
package com.dradano.payHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class InputCodeVerifyActivity_ViewBinding implements Unbinder {
  private InputCodeVerifyActivity target;

  /**
   * Holds the ib_bank view so unbind() can remove its listener; the next two fields do the same
   * for bt_tiket_sure and bt_scan.
   */
  private View view2131690390;

  private View view2131690392;

  private View view2131690393;

  @UiThread
  public InputCodeVerifyActivity_ViewBinding(InputCodeVerifyActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeVerifyActivity_ViewBinding(final InputCodeVerifyActivity target, View source) {
    this.target = target;

    View view;
    // The message string names the field and method bound to this id and is used in the error
    // raised when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.ib_bank, "field 'mIbBank' and method 'onViewClicked'");
    target.mIbBank = Utils.castView(view, R.id.ib_bank, "field 'mIbBank'", ImageButton.class);
    view2131690390 = view;
    // Since ib_bank is both a field and a click target, one lookup fills the field and gets the
    // listener.
    view.setOnClickListener(new IbBankClickListener(this, target));
    // The edit text only gets a field; it has no click handling here.
    target.mEtInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'mEtInputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_tiket_sure, "method 'onViewClicked'");
    view2131690392 = view;
    view.setOnClickListener(new BtTiketSureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bt_scan, "method 'onViewClicked'");
    view2131690393 = view;
    view.setOnClickListener(new BtScanClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCodeVerifyActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbBank = null;
    target.mEtInputCode = null;

    view2131690390.setOnClickListener(null);
    view2131690390 = null;
    view2131690392.setOnClickListener(null);
    view2131690392 = null;
    view2131690393.setOnClickListener(null);
    view2131690393 = null;
  }

  /**
   * Debouncing suppresses a second click that arrives while a previous one is still being handled,
   * so a double tap triggers onViewClicked once. The two listener classes below differ only in the
   * ids they pass to InstantFixClassMap.
   */
  public static class IbBankClickListener extends DebouncingOnClickListener {
    final InputCodeVerifyActivity_ViewBinding binding;

    final InputCodeVerifyActivity target;

    IbBankClickListener(InputCodeVerifyActivity_ViewBinding binding,
                        InputCodeVerifyActivity target) {
      super();
      // The value returned here is discarded.
      InstantFixClassMap.get(8283, 61889);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      // When get returns a change object, the click is dispatched to it and onViewClicked is
      // skipped.
      IncrementalChange change = InstantFixClassMap.get(8283, 61890);
      if (change != null) {
        change._access$dispatch(61890, this, view);
        return;
      }
      target.onViewClicked(view);
    }
  }

  public static class BtTiketSureClickListener extends DebouncingOnClickListener {
    final InputCodeVerifyActivity_ViewBinding binding;

    final InputCodeVerifyActivity target;

    BtTiketSureClickListener(InputCodeVerifyActivity_ViewBinding binding,
                             InputCodeVerifyActivity target) {
      super();
      InstantFixClassMap.get(8314, 62030);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(8314, 62031);
      if (change != null) {
        change._access$dispatch(62031, this, view);
        return;
      }
      target.onViewClicked(view);
    }
  }

  public static class BtScanClickListener extends DebouncingOnClickListener {
    final InputCodeVerifyActivity_ViewBinding binding;

    final InputCodeVerifyActivity target;

    BtScanClickListener(InputCodeVerifyActivity_ViewBinding binding,
                        InputCodeVerifyActivity target) {
      super();
      InstantFixClassMap.get(8280, 61829);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(8280, 61830);
      if (change != null) {
        change._access$dispatch(61830, this, view);
        return;
      }
      target.onViewClicked(view);
    }
  }
}
