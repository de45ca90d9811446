/*
 * Connects GoGatherTogetherSingleActivity to its layout. Ten views are looked up under the root
 * and written into the activity's fields: an empty placeholder, a bottom bar, a product list,
 * several text views, an arrow image, a row and an expandable text view. Three clickable views get
 * debounced listeners that all forward to the same activity onClick, with the clicked view as the
 * argument. Those three views are kept in fields so unbind can detach their listeners after it
 * nulls the activity's fields. The parent binding is unbound last.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.widget.ExpandTextView;

public class GoGatherTogetherSingleActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public GoGatherTogetherSingleActivity target;

  /**
   * Each of the three view fields holds a view that has a listener, so unbind can clear that
   * listener; nothing else reads them.
   */
  public View view2131689880;

  public View view2131689883;

  public View view2131690359;

  @UiThread
  public GoGatherTogetherSingleActivity_ViewBinding(GoGatherTogetherSingleActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoGatherTogetherSingleActivity_ViewBinding(final GoGatherTogetherSingleActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the given class, so a layout
    // that lacks any of these views fails at bind time instead of leaving a null field.
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.rlProdBottom = Utils.findRequiredViewAsType(source, R.id.rL_ProdBottom, "field 'rlProdBottom'", RelativeLayout.class);
    target.rcvGatherTogether = Utils.findRequiredViewAsType(source, R.id.rcv_GatherTogether, "field 'rcvGatherTogether'", RecyclerView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tV_Sales, "field 'tvSales'", TextView.class);
    target.tvSumPriceCoin = Utils.findRequiredViewAsType(source, R.id.tV_SumPriceCoin, "field 'tvSumPriceCoin'", TextView.class);
    target.tvFullReduce = Utils.findRequiredViewAsType(source, R.id.tV_FullReduce, "field 'tvFullReduce'", TextView.class);
    target.tVComprehensive = Utils.findRequiredViewAsType(source, R.id.tV_Comprehensive, "field 'tVComprehensive'", TextView.class);
    target.ivRedArrow = Utils.findRequiredViewAsType(source, R.id.iV_RedArrow, "field 'ivRedArrow'", ImageView.class);
    target.llFullReduce = Utils.findRequiredViewAsType(source, R.id.lL_FullReduce, "field 'llFullReduce'", LinearLayout.class);
    target.tvExpandTextView = Utils.findRequiredViewAsType(source, R.id.tV_ExpandTextView, "field 'tvExpandTextView'", ExpandTextView.class);
    // The same local is reused for each clickable view, so each view is saved to its own field
    // before the next lookup overwrites it.
    View view = Utils.findRequiredView(source, R.id.rL_Comprehensive, "method 'onClick'");
    view2131689880 = view;
    view.setOnClickListener(new RLComprehensiveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rL_Sales, "method 'onClick'");
    view2131689883 = view;
    view.setOnClickListener(new RLSalesClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_GoCar, "method 'onClick'");
    view2131690359 = view;
    view.setOnClickListener(new BtnGoCarClickListener(this, target));
  }

  @Override
  public void unbind() {
    // When a replacement for this method is registered, it runs instead and the body below is
    // skipped.
    IncrementalChange incrementalChange = InstantFixClassMap.get(6750, 51646);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(51646, this);
      return;
    }
    GoGatherTogetherSingleActivity target = this.target;
    // target is cleared on the next line, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutEmpty = null;
    target.rlProdBottom = null;
    target.rcvGatherTogether = null;
    target.tvSales = null;
    target.tvSumPriceCoin = null;
    target.tvFullReduce = null;
    target.tVComprehensive = null;
    target.ivRedArrow = null;
    target.llFullReduce = null;
    target.tvExpandTextView = null;

    // Removing the listeners drops the references each listener holds to the activity and to this
    // binding.
    view2131689880.setOnClickListener(null);
    view2131689880 = null;
    view2131689883.setOnClickListener(null);
    view2131689883 = null;
    view2131690359.setOnClickListener(null);
    view2131690359 = null;

    // The parent is unbound last, the reverse of construction, where the parent binds first.
    super.unbind();
  }

  /**
   * All three listener classes differ only in the view they are attached to; each forwards to the
   * same onClick.
   */
  public static class RLComprehensiveClickListener extends DebouncingOnClickListener {
    public final GoGatherTogetherSingleActivity_ViewBinding binding;
    public final GoGatherTogetherSingleActivity target;

    public RLComprehensiveClickListener(GoGatherTogetherSingleActivity_ViewBinding binding, GoGatherTogetherSingleActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      // When a replacement is registered, the click goes to it and the activity is not called.
      IncrementalChange incrementalChange = InstantFixClassMap.get(6856, 52099);
      if (incrementalChange != null) {
        incrementalChange._access$dispatch(52099, this, p0);
        return;
      }
      target.onClick(p0);
    }
  }

  public static class RLSalesClickListener extends DebouncingOnClickListener {
    public final GoGatherTogetherSingleActivity_ViewBinding binding;
    public final GoGatherTogetherSingleActivity target;

    public RLSalesClickListener(GoGatherTogetherSingleActivity_ViewBinding binding, GoGatherTogetherSingleActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      IncrementalChange incrementalChange = InstantFixClassMap.get(7050, 53180);
      if (incrementalChange != null) {
        incrementalChange._access$dispatch(53180, this, p0);
        return;
      }
      target.onClick(p0);
    }
  }

  public static class BtnGoCarClickListener extends DebouncingOnClickListener {
    public final GoGatherTogetherSingleActivity_ViewBinding binding;
    public final GoGatherTogetherSingleActivity target;

    public BtnGoCarClickListener(GoGatherTogetherSingleActivity_ViewBinding binding, GoGatherTogetherSingleActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      IncrementalChange incrementalChange = InstantFixClassMap.get(6849, 52046);
      if (incrementalChange != null) {
        incrementalChange._access$dispatch(52046, this, p0);
        return;
      }
      target.onClick(p0);
    }
  }
}
