/*
 * Connects a LookProdLogisticsTrackActivity to its layout. The constructor stores the picture,
 * trace list, empty-state layout and the three header texts in the activity's fields, and routes
 * copy-button taps to doCopyLogisticCode. unbind clears those fields and the listener, then lets
 * the base class release its own. The fields are usable only between construction and the single
 * allowed unbind.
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

public class LookProdLogisticsTrackActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public LookProdLogisticsTrackActivity target;

  public View btn_CopyLogisticCode;

  @UiThread
  public LookProdLogisticsTrackActivity_ViewBinding(LookProdLogisticsTrackActivity target) {
    // With no root given, the decor view is the search root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
    InstantFixClassMap.get(6853, 52077);
  }

  @UiThread
  public LookProdLogisticsTrackActivity_ViewBinding(final LookProdLogisticsTrackActivity target,
      View source) {
    super(target, source);
    InstantFixClassMap.get(6853, 52078);

    this.target = target;

    // A required lookup throws when the id is missing or the view has another class, and the
    // quoted field name appears in the error.
    target.iV_ShowPic = Utils.findRequiredViewAsType(source, R.id.iV_ShowPic, "field 'iV_ShowPic'", ImageView.class);
    target.rcV_LogisticsTrace = Utils.findRequiredViewAsType(source, R.id.rcV_LogisticsTrace, "field 'rcV_LogisticsTrace'", RecyclerView.class);
    target.lL_NoLogistics = Utils.findRequiredViewAsType(source, R.id.lL_NoLogistics, "field 'lL_NoLogistics'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_CopyLogisticCode, "method 'doCopyLogisticCode'");
    btn_CopyLogisticCode = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      {
        InstantFixClassMap.get(6844, 52031);
      }

      @Override
      public void doClick(View p0) {
        // When InstantFixClassMap returns an IncrementalChange for this id, the tap is forwarded
        // to it instead of the activity.
        IncrementalChange change = InstantFixClassMap.get(6844, 52032);
        if (change != null) {
          change._access$dispatch(52032, this, p0);
        } else {
          target.doCopyLogisticCode(p0);
        }
      }
    });
    // List order matches the activity's @BindViews order: index 0 is tV_ProdSize, 1 is
    // tV_LogisticName, 2 is tV_LogisticCode.
    target.mTextViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tV_ProdSize, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tV_LogisticName, "field 'mTextViewList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tV_LogisticCode, "field 'mTextViewList'", TextView.class));
  }

  @Override
  public void unbind() {
    IncrementalChange change = InstantFixClassMap.get(6853, 52079);
    if (change != null) {
      change._access$dispatch(52079, this);
    } else {
      LookProdLogisticsTrackActivity target = this.target;
      // target is nulled on the first unbind, so a second call reaches this branch and throws.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.target = null;

        target.iV_ShowPic = null;
        target.rcV_LogisticsTrace = null;
        target.lL_NoLogistics = null;
        target.mTextViewList = null;

        // Clearing the listener first cuts the view's link to the activity that the anonymous
        // listener holds.
        btn_CopyLogisticCode.setOnClickListener(null);
        btn_CopyLogisticCode = null;

        super.unbind();
      }
    }
  }
}
