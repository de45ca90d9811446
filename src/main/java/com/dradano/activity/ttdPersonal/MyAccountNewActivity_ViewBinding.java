/*
 * Connects the views of MyAccountNewActivity's layout to that activity's fields and sends their
 * clicks to its one onViewClicked handler. The constructor looks up each required view under a
 * root view, casts it to the field's type and stores it on the activity. For sixteen of those
 * views it also keeps the view in a field of this binding and attaches a debouncing listener that
 * forwards the click. unbind undoes this: it nulls every activity field it set, detaches those
 * sixteen listeners and drops the stored views, and it may succeed only once per binding.
 * Constructors, unbind and each listener all consult InstantFixClassMap, and unbind and doClick
 * hand their work to a returned IncrementalChange instead of running their own body.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.widget.SquareLayout;

/**
 * Holds the bound activity plus the sixteen clickable views, so that unbind can reach them without
 * searching the layout again.
 */
public class MyAccountNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses a null value here to detect a
   * second call.
   */
  public MyAccountNewActivity target;

  /**
   * Each view field pairs with exactly one setOnClickListener call in the constructor and one
   * removal in unbind, so adding a clickable view means adding all three.
   */
  public View view2131689970;

  public View view2131690613;

  public View view2131690614;

  public View view2131690615;

  public View view2131690616;

  public View view2131690617;

  public View view2131690618;

  public View view2131690619;

  public View view2131690620;

  public View view2131690621;

  public View view2131690622;

  public View view2131690626;

  public View view2131690628;

  public View view2131690630;

  public View view2131690631;

  public View view2131690624;

  /**
   * Binds against the activity's window decor view, so the content view must already be set, or
   * the required lookups throw.
   */
  @UiThread
  public MyAccountNewActivity_ViewBinding(MyAccountNewActivity target) {
    this(target, target.getWindow().getDecorView());
    // Comes after the delegation because Java requires this(...) to be the first statement of a
    // constructor; the returned value is not used.
    InstantFixClassMap.get(6111, 48191);
  }

  /**
   * When no view has a given id, or the view has the wrong type, ButterKnife's Utils throws
   * IllegalStateException naming the field from the description string. Fields bound before that
   * point stay assigned on the activity.
   */
  @UiThread
  public MyAccountNewActivity_ViewBinding(MyAccountNewActivity target, View source) {
    // The result is discarded, so the full binding below always runs.
    InstantFixClassMap.get(6111, 48192);
    // Stored so unbind later clears the fields of this same activity.
    this.target = target;

    // view is reused for every clickable entry: it is found once, cast into the activity field,
    // kept in the matching view field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.back_ibtn, "field 'mBackIbtn' and method 'onViewClicked'");
    target.mBackIbtn = Utils.castView(view, R.id.back_ibtn, "field 'mBackIbtn'", ImageButton.class);
    view2131689970 = view;
    // Every listener captures both this binding and the activity, and each one calls the same
    // onViewClicked, so the activity must tell the views apart by the View it receives.
    view.setOnClickListener(new BackIbtnClickListener(this, target));
    // Views without click handling use findRequiredViewAsType, which finds and casts in one step
    // and keeps no reference in this binding.
    target.mRLAppTitle = Utils.findRequiredViewAsType(source, R.id.rL_appTitle, "field 'mRLAppTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_scan_ll, "field 'mPayScanLl' and method 'onViewClicked'");
    target.mPayScanLl = Utils.castView(view, R.id.pay_scan_ll, "field 'mPayScanLl'", LinearLayout.class);
    view2131690613 = view;
    view.setOnClickListener(new PayScanLlClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_MerchantCollection, "field 'mLlMerchantCollection' and method 'onViewClicked'");
    target.mLlMerchantCollection = Utils.castView(view, R.id.ll_MerchantCollection, "field 'mLlMerchantCollection'", LinearLayout.class);
    view2131690614 = view;
    view.setOnClickListener(new LlMerchantCollectionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_wallet, "field 'mLlWallet' and method 'onViewClicked'");
    target.mLlWallet = Utils.castView(view, R.id.ll_wallet, "field 'mLlWallet'", LinearLayout.class);
    view2131690615 = view;
    view.setOnClickListener(new LlWalletClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'mLlRecharge' and method 'onViewClicked'");
    target.mLlRecharge = Utils.castView(view, R.id.ll_recharge, "field 'mLlRecharge'", LinearLayout.class);
    view2131690616 = view;
    view.setOnClickListener(new LlRechargeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.good_ticket, "field 'mGoodTicket' and method 'onViewClicked'");
    target.mGoodTicket = Utils.castView(view, R.id.good_ticket, "field 'mGoodTicket'", SquareLayout.class);
    view2131690617 = view;
    view.setOnClickListener(new GoodTicketClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.transfer, "field 'mTransfer' and method 'onViewClicked'");
    target.mTransfer = Utils.castView(view, R.id.transfer, "field 'mTransfer'", SquareLayout.class);
    view2131690618 = view;
    view.setOnClickListener(new TransferClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.bill_detail, "field 'mBillDetail' and method 'onViewClicked'");
    target.mBillDetail = Utils.castView(view, R.id.bill_detail, "field 'mBillDetail'", SquareLayout.class);
    view2131690619 = view;
    view.setOnClickListener(new BillDetailClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.kan_jia, "field 'mKanJia' and method 'onViewClicked'");
    target.mKanJia = Utils.castView(view, R.id.kan_jia, "field 'mKanJia'", SquareLayout.class);
    view2131690620 = view;
    view.setOnClickListener(new KanJiaClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.invent, "field 'mInvent' and method 'onViewClicked'");
    target.mInvent = Utils.castView(view, R.id.invent, "field 'mInvent'", SquareLayout.class);
    view2131690621 = view;
    view.setOnClickListener(new InventClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.customer_service, "field 'mCustomerService' and method 'onViewClicked'");
    target.mCustomerService = Utils.castView(view, R.id.customer_service, "field 'mCustomerService'", SquareLayout.class);
    view2131690622 = view;
    view.setOnClickListener(new CustomerServiceClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.c_port, "field 'mCPort' and method 'onViewClicked'");
    target.mCPort = Utils.castView(view, R.id.c_port, "field 'mCPort'", SquareLayout.class);
    view2131690626 = view;
    view.setOnClickListener(new CPortClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.b_port, "field 'mBPort' and method 'onViewClicked'");
    target.mBPort = Utils.castView(view, R.id.b_port, "field 'mBPort'", SquareLayout.class);
    view2131690628 = view;
    view.setOnClickListener(new BPortClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.form_qr, "field 'mFormQr' and method 'onViewClicked'");
    target.mFormQr = Utils.castView(view, R.id.form_qr, "field 'mFormQr'", SquareLayout.class);
    view2131690630 = view;
    view.setOnClickListener(new FormQrClickListener(this, target));
    // mC, mB and mF are assigned the plain View returned by findRequiredView, so only their
    // presence is checked, not their type.
    target.mC = Utils.findRequiredView(source, R.id.c, "field 'mC'");
    target.mB = Utils.findRequiredView(source, R.id.b, "field 'mB'");
    // The three Space lookups fail unless views with those ids are actually Space instances.
    target.mViewB = Utils.findRequiredViewAsType(source, R.id.view_b, "field 'mViewB'", Space.class);
    target.mViewC = Utils.findRequiredViewAsType(source, R.id.view_c, "field 'mViewC'", Space.class);
    target.mViewF = Utils.findRequiredViewAsType(source, R.id.view_f, "field 'mViewF'", Space.class);
    target.mOther = Utils.findRequiredViewAsType(source, R.id.other, "field 'mOther'", TextView.class);
    target.mF = Utils.findRequiredView(source, R.id.ff, "field 'mF'");
    // The last two clickable views are bound after the non-clickable ones, but they follow the
    // same find, cast, store and listen steps.
    view = Utils.findRequiredView(source, R.id.match, "field 'mMatch' and method 'onViewClicked'");
    target.mMatch = Utils.castView(view, R.id.match, "field 'mMatch'", SquareLayout.class);
    view2131690631 = view;
    view.setOnClickListener(new MatchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.contribute, "field 'mContribute' and method 'onViewClicked'");
    target.mContribute = Utils.castView(view, R.id.contribute, "field 'mContribute'", SquareLayout.class);
    view2131690624 = view;
    view.setOnClickListener(new ContributeClickListener(this, target));
    // The final lookup has no listener, so unbind only nulls its activity field.
    target.mContributeLayout = Utils.findRequiredViewAsType(source, R.id.contribute_layout, "field 'mContributeLayout'", LinearLayout.class);
  }

  /**
   * Calling this a second time finds target already null and throws IllegalStateException, so
   * callers must unbind once, usually when the activity is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    // When a change is returned, the body is skipped entirely, and this method then clears neither
    // the fields nor the listeners.
    IncrementalChange change = InstantFixClassMap.get(6111, 48193);
    if (change != null) {
      change._access$dispatch(48193, this);
      return;
    }
    MyAccountNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before anything else is what makes any later call fail the check above.
    this.target = null;

    // Only the activity's references are cleared. The views stay in the layout, and any access to
    // these fields after unbind gets null.
    target.mBackIbtn = null;
    target.mRLAppTitle = null;
    target.mPayScanLl = null;
    target.mLlMerchantCollection = null;
    target.mLlWallet = null;
    target.mLlRecharge = null;
    target.mGoodTicket = null;
    target.mTransfer = null;
    target.mBillDetail = null;
    target.mKanJia = null;
    target.mInvent = null;
    target.mCustomerService = null;
    target.mCPort = null;
    target.mBPort = null;
    target.mFormQr = null;
    target.mC = null;
    target.mB = null;
    target.mViewB = null;
    target.mViewC = null;
    target.mViewF = null;
    target.mOther = null;
    target.mF = null;
    target.mMatch = null;
    target.mContribute = null;
    target.mContributeLayout = null;

    // Removing each listener drops the view's path to the activity through that listener; the view
    // field is then nulled so this binding keeps no views. A finished constructor sets all of
    // these fields, so none is null here.
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
    view2131690613.setOnClickListener(null);
    view2131690613 = null;
    view2131690614.setOnClickListener(null);
    view2131690614 = null;
    view2131690615.setOnClickListener(null);
    view2131690615 = null;
    view2131690616.setOnClickListener(null);
    view2131690616 = null;
    view2131690617.setOnClickListener(null);
    view2131690617 = null;
    view2131690618.setOnClickListener(null);
    view2131690618 = null;
    view2131690619.setOnClickListener(null);
    view2131690619 = null;
    view2131690620.setOnClickListener(null);
    view2131690620 = null;
    view2131690621.setOnClickListener(null);
    view2131690621 = null;
    view2131690622.setOnClickListener(null);
    view2131690622 = null;
    view2131690626.setOnClickListener(null);
    view2131690626 = null;
    view2131690628.setOnClickListener(null);
    view2131690628 = null;
    view2131690630.setOnClickListener(null);
    view2131690630 = null;
    view2131690631.setOnClickListener(null);
    view2131690631 = null;
    // Last of the sixteen pairs; its order differs from the field declarations but matches the
    // order of the constructor's bindings.
    view2131690624.setOnClickListener(null);
    view2131690624 = null;
  }

  /**
   * Forwards clicks on back_ibtn. Because DebouncingOnClickListener ignores clicks until its
   * posted re-enable runs, a fast second tap on any debounced view is dropped.
   */
  public static class BackIbtnClickListener extends DebouncingOnClickListener {
    /**
     * Kept alongside target; doClick reads only target.
     */
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public BackIbtnClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      // The returned value is not used, so construction always assigns both fields.
      InstantFixClassMap.get(5916, 47235);
      this.binding = binding;
      this.target = target;
    }

    /**
     * If InstantFixClassMap returns a change, the click goes to it and onViewClicked is not called
     * here.
     */
    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5916, 47236);
      if (change != null) {
        change._access$dispatch(47236, this, view);
        return;
      }
      // Passes the clicked view through unchanged so the shared handler can branch on it.
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on pay_scan_ll to the same handler as every other listener here.
   */
  public static class PayScanLlClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public PayScanLlClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5816, 46720);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      // The lookup runs on every click, before the forward.
      IncrementalChange change = InstantFixClassMap.get(5816, 46721);
      if (change != null) {
        change._access$dispatch(46721, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on ll_MerchantCollection; it is kept in the binding's view field until unbind.
   */
  public static class LlMerchantCollectionClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public LlMerchantCollectionClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5923, 47258);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5923, 47259);
      if (change != null) {
        change._access$dispatch(47259, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on ll_wallet; it shares the debounce with every other listener.
   */
  public static class LlWalletClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public LlWalletClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5772, 46501);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5772, 46502);
      if (change != null) {
        change._access$dispatch(46502, this, view);
        return;
      }
      // The view is the LinearLayout that was cast into mLlWallet.
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on ll_recharge.
   */
  public static class LlRechargeClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public LlRechargeClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5884, 47086);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5884, 47087);
      if (change != null) {
        change._access$dispatch(47087, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on good_ticket, a SquareLayout, like most of the remaining listeners.
   */
  public static class GoodTicketClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public GoodTicketClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5800, 46632);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5800, 46633);
      if (change != null) {
        change._access$dispatch(46633, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on transfer.
   */
  public static class TransferClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public TransferClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5866, 47000);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5866, 47001);
      if (change != null) {
        change._access$dispatch(47001, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on bill_detail.
   */
  public static class BillDetailClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public BillDetailClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(6165, 48425);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(6165, 48426);
      if (change != null) {
        change._access$dispatch(48426, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on kan_jia.
   */
  public static class KanJiaClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public KanJiaClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(6045, 47870);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(6045, 47871);
      if (change != null) {
        change._access$dispatch(47871, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on invent.
   */
  public static class InventClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public InventClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5771, 46499);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5771, 46500);
      if (change != null) {
        change._access$dispatch(46500, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on customer_service.
   */
  public static class CustomerServiceClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public CustomerServiceClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5882, 47081);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5882, 47082);
      if (change != null) {
        change._access$dispatch(47082, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on c_port. This view is bound separately from the c view, which gets no
   * listener.
   */
  public static class CPortClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public CPortClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5799, 46630);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5799, 46631);
      if (change != null) {
        change._access$dispatch(46631, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on b_port; it is likewise distinct from the b view, which has no listener.
   */
  public static class BPortClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public BPortClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5865, 46998);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5865, 46999);
      if (change != null) {
        change._access$dispatch(46999, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on form_qr.
   */
  public static class FormQrClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public FormQrClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5840, 46875);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5840, 46876);
      if (change != null) {
        change._access$dispatch(46876, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on match, one of the two clickable views bound after the non-clickable
   * lookups.
   */
  public static class MatchClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public MatchClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5914, 47230);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5914, 47231);
      if (change != null) {
        change._access$dispatch(47231, this, view);
        return;
      }
      this.target.onViewClicked(view);
    }
  }

  /**
   * Forwards clicks on contribute. Its surrounding contribute_layout is bound without any
   * listener.
   */
  public static class ContributeClickListener extends DebouncingOnClickListener {
    public final MyAccountNewActivity_ViewBinding binding;
    public final MyAccountNewActivity target;

    public ContributeClickListener(MyAccountNewActivity_ViewBinding binding, MyAccountNewActivity target) {
      InstantFixClassMap.get(5815, 46718);
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      IncrementalChange change = InstantFixClassMap.get(5815, 46719);
      if (change != null) {
        change._access$dispatch(46719, this, view);
        return;
      }
      // The same forwarding as in every other listener, so any per-view behaviour lives only in
      // onViewClicked.
      this.target.onViewClicked(view);
    }
  }
}
