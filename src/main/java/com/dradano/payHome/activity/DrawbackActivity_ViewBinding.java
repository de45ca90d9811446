/*
 * Finds the list, amount texts, reason input and coin icon of a DrawbackActivity by resource id
 * and stores them into its fields, then clears them on unbind. The one-argument constructor
 * searches from the window decor view, and the two-argument constructor does the lookups from any
 * given root. Build the binding once and unbind once; a second unbind throws.
 */
package com.dradano.payHome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class DrawbackActivity_ViewBinding implements Unbinder {
  public DrawbackActivity target;

  @UiThread
  public DrawbackActivity_ViewBinding(DrawbackActivity target) {
    // Needs the activity's content view to be set already, because the lookups search the decor
    // view.
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(8301, 61995);
  }

  @UiThread
  public DrawbackActivity_ViewBinding(DrawbackActivity target, View source) {
    InstantFixClassMap.get(8301, 61996);
    this.target = target;

    // Throws when an id is missing or has another type; the quoted field name goes into that error
    // message.
    target.mVerificationRv = Utils.findRequiredViewAsType(source, R.id.verification_rv, "field 'mVerificationRv'", RecyclerView.class);
    target.mTvkCash = Utils.findRequiredViewAsType(source, R.id.tv_drawback_cash, "field 'mTvkCash'", TextView.class);
    target.mTvGwb = Utils.findRequiredViewAsType(source, R.id.tv_drawback_gwb, "field 'mTvGwb'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_drawback_coin, "field 'mIvCoin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A non-null IncrementalChange takes over the call, and the fields are then not cleared here.
    IncrementalChange change = InstantFixClassMap.get(8301, 61997);
    if (change != null) {
      change._access$dispatch(61997, this);
    } else {
      DrawbackActivity target = this.target;
      // target is nulled on the first unbind, so calling it again fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Drops the activity's view references, including the RecyclerView that holds the adapter.
      target.mVerificationRv = null;
      target.mTvkCash = null;
      target.mTvGwb = null;
      target.mContentEt = null;
      target.mIvCoin = null;
    }
  }
}
