/*
 * Wires GiftChoiceActivity to its layout: the constructor looks up the gift list and the confirm
 * button under a root view, stores the list in the activity, and routes confirm clicks through a
 * debounced listener to the activity's onClick. unbind reverses this by clearing the activity
 * field and the button listener, then unbinding the parent, and may run only once per binding.
 */
package com.dradano.activity.ttdMall;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class GiftChoiceActivity_ViewBinding extends TTdMallBaseActivity_ViewBinding {
  public GiftChoiceActivity target;

  public View view2131690349;

  @UiThread
  public GiftChoiceActivity_ViewBinding(GiftChoiceActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftChoiceActivity_ViewBinding(final GiftChoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rcvGiftChoice = Utils.findRequiredViewAsType(source, R.id.rcv_GiftChoice, "field 'rcvGiftChoice'", RecyclerView.class);
    // The quoted text names the bound member in the error raised when the id is missing from the
    // layout.
    View view = Utils.findRequiredView(source, R.id.btn_Confirm, "method 'onClick'");
    // Kept so unbind can detach the listener later.
    view2131690349 = view;
    view.setOnClickListener(new BtnConfirmClickListener(this, target));
  }

  @Override
  public void unbind() {
    // When a replacement for this method is registered, it runs instead and the body below is
    // skipped.
    IncrementalChange incrementalChange = InstantFixClassMap.get(7051, 53183);
    if (incrementalChange != null) {
      incrementalChange._access$dispatch(53183, this);
      return;
    }
    GiftChoiceActivity target = this.target;
    // target is set to null on the next line, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvGiftChoice = null;

    view2131690349.setOnClickListener(null);
    view2131690349 = null;

    super.unbind();
  }

  /**
   * Holds the activity until unbind removes this listener from the button.
   */
  public static class BtnConfirmClickListener extends DebouncingOnClickListener {
    public final GiftChoiceActivity_ViewBinding binding;
    public final GiftChoiceActivity target;

    public BtnConfirmClickListener(GiftChoiceActivity_ViewBinding binding, GiftChoiceActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      IncrementalChange incrementalChange = InstantFixClassMap.get(6756, 51666);
      if (incrementalChange != null) {
        incrementalChange._access$dispatch(51666, this, p0);
        return;
      }
      target.onClick(p0);
    }
  }
}
