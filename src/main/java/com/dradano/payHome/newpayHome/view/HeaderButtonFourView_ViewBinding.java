/*
 * Binds a HeaderButtonFourView to the views inside a source view. Each of four clickable layouts
 * is looked up, cast into its field on the target and kept as a raw view, and it gets a debouncing
 * click listener that passes the clicked view to target.onViewClicked. The marquee view and its
 * container are bound as fields only, with no listener. unbind clears the target's fields and
 * detaches the four listeners; after that, a second call throws.
 */
package com.dradano.payHome.newpayHome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;
import com.dradano.payHome.view.MarqueeView;

public class HeaderButtonFourView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  private HeaderButtonFourView target;

  /**
   * Raw view kept so unbind can still remove its listener after the target's field has been
   * nulled.
   */
  private View payScanLlView;

  private View personalCollectionView;

  private View merchantCollectionView;

  private View walletView;

  @UiThread
  public HeaderButtonFourView_ViewBinding(final HeaderButtonFourView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.pay_scan_ll, "field 'payScanLl' and method 'onViewClicked'");
    target.payScanLl = Utils.castView(view, R.id.pay_scan_ll, "field 'payScanLl'", LinearLayout.class);
    payScanLlView = view;
    // Butterknife's debouncing listener ignores clicks that arrive again before the current one
    // has been handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four layouts share one handler, which must tell them apart by the passed view, such
        // as by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_PersonalCollection, "field 'llPersonalCollection' and method 'onViewClicked'");
    target.llPersonalCollection = Utils.castView(view, R.id.ll_PersonalCollection, "field 'llPersonalCollection'", LinearLayout.class);
    personalCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_MerchantCollection, "field 'llMerchantCollection' and method 'onViewClicked'");
    target.llMerchantCollection = Utils.castView(view, R.id.ll_MerchantCollection, "field 'llMerchantCollection'", LinearLayout.class);
    merchantCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'llWallet' and method 'onViewClicked'");
    target.llWallet = Utils.castView(view, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click handler, so no raw view needs keeping for unbind.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", MarqueeView.class);
    target.marqueeRl = Utils.findRequiredViewAsType(source, R.id.marquee_rl, "field 'marqueeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderButtonFourView target = this.target;
    // Calling unbind twice fails here instead of dereferencing the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payScanLl = null;
    target.llPersonalCollection = null;
    target.llMerchantCollection = null;
    target.llWallet = null;
    target.marqueeView = null;
    target.marqueeRl = null;

    // Uses the stored raw views because the target fields were cleared just above.
    payScanLlView.setOnClickListener(null);
    payScanLlView = null;
    personalCollectionView.setOnClickListener(null);
    personalCollectionView = null;
    merchantCollectionView.setOnClickListener(null);
    merchantCollectionView = null;
    walletView.setOnClickListener(null);
    walletView = null;
  }
}
