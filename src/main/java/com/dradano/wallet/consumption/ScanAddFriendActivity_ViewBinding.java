/*
 * Binds the three scan-screen icons of ScanAddFriendActivity to its onViewClicked handler, on top
 * of the base class bindings, and detaches them again in unbind. Each listener is a debouncing
 * one, so rapid repeat taps are dropped. Each view is kept in a field so that unbind can clear its
 * listener.
 */
package com.dradano.wallet.consumption;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.BaseScanActivity_ViewBinding;
import com.dradano.R;

public class ScanAddFriendActivity_ViewBinding extends BaseScanActivity_ViewBinding {
    private ScanAddFriendActivity target;

    private View view2131690997;
    private View view2131690998;
    private View view2131690996;

    @UiThread
    public ScanAddFriendActivity_ViewBinding(ScanAddFriendActivity target) {
        // Uses the window's decor view as the root for the lookups, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanAddFriendActivity_ViewBinding(final ScanAddFriendActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is absent from the source view, and its
        // message names the handler.
        view = Utils.findRequiredView(source, R.id.mIvGallery, "method 'onViewClicked'");
        view2131690997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvLight, "method 'onViewClicked'");
        view2131690998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan_doBack, "method 'onViewClicked'");
        view2131690996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind is rejected with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are cleared before the fields are nulled so the views no longer reach the
        // activity; the base bindings are released last.
        view2131690997.setOnClickListener(null);
        view2131690997 = null;
        view2131690998.setOnClickListener(null);
        view2131690998 = null;
        view2131690996.setOnClickListener(null);
        view2131690996 = null;

        super.unbind();
    }
}
