/*
 * Connects a LookJdProdTrackActivity to its layout. The constructor looks up each required view
 * under the given root and stores it in the activity's fields, and routes taps on the copy button
 * to doCopyLogisticCode. unbind later clears the same fields and the listener. The constructor
 * must run before the activity uses those fields, and unbind may run only once for each binding.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class LookJdProdTrackActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public LookJdProdTrackActivity target;

  public View btn_CopyLogisticCode;

  @UiThread
  public LookJdProdTrackActivity_ViewBinding(LookJdProdTrackActivity target) {
    // With no root given, the window's decor view is used, so the activity's content view must
    // already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(6875, 52174);
  }

  @UiThread
  public LookJdProdTrackActivity_ViewBinding(final LookJdProdTrackActivity target, View source) {
    super(target, source);
    InstantFixClassMap.get(6875, 52175);

    this.target = target;

    // Each required lookup throws if the id is missing under the root or the view is not of the
    // given class; the quoted text names the field in that error.
    target.iV_ShowPic = Utils.findRequiredViewAsType(source, R.id.iV_ShowPic, "field 'iV_ShowPic'", ImageView.class);
    target.rcV_LogisticsTrace = Utils.findRequiredViewAsType(source, R.id.rcV_LogisticsTrace, "field 'rcV_LogisticsTrace'", RecyclerView.class);
    target.lL_NoLogistics = Utils.findRequiredViewAsType(source, R.id.lL_NoLogistics, "field 'lL_NoLogistics'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_CopyLogisticCode, "method 'doCopyLogisticCode'");
    btn_CopyLogisticCode = view;
    // Taps go through ButterKnife's debouncing listener, which drops a tap that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6670, 51250);
      }

      @Override
      public void doClick(View p0) {
        // When InstantFixClassMap returns an IncrementalChange for this method id, the call is
        // forwarded to it and the activity method is not invoked here.
        IncrementalChange change = InstantFixClassMap.get(6670, 51251);
        if (change != null) {
          change._access$dispatch(51251, this, p0);
        } else {
          target.doCopyLogisticCode(p0);
        }
      }
    });
    // The order of this list fixes the indexes the activity reads: 0 is tV_ProdSize, 1 is
    // tV_LogisticName, 2 is tV_LogisticCode.
    target.mTextViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tV_ProdSize, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tV_LogisticName, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tV_LogisticCode, "field 'mTextViewList'", TextView.class));
  }

  @Override
  public void unbind() {
    IncrementalChange change = InstantFixClassMap.get(6875, 52176);
    if (change != null) {
      change._access$dispatch(52176, this);
    } else {
      LookJdProdTrackActivity target = this.target;
      if (target == null) {
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.target = null;

        target.iV_ShowPic = null;
        target.rcV_LogisticsTrace = null;
        target.lL_NoLogistics = null;
        target.mTextViewList = null;

        // The listener is removed before the view reference is dropped, because the anonymous
        // listener holds the activity and would keep it reachable from the view.
        btn_CopyLogisticCode.setOnClickListener(null);
        btn_CopyLogisticCode = null;

        super.unbind();
      }
    }
  }
}
