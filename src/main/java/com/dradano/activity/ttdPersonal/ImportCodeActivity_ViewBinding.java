/*
 * Binds ImportCodeActivity's password field and sure button from a root view and sends button taps
 * to onViewClicked through a DebouncingOnClickListener. The button view is kept so unbind can
 * detach its listener after clearing the activity's view fields.
 */
package com.dradano.activity.ttdPersonal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradano.R;

public class ImportCodeActivity_ViewBinding implements Unbinder {
    private ImportCodeActivity target;

    /**
     * Held only so unbind can remove the click listener from this view.
     */
    private View view2131689908;

    @UiThread
    public ImportCodeActivity_ViewBinding(ImportCodeActivity target) {
        // Uses the window's decor view as the root to search, so both IDs must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImportCodeActivity_ViewBinding(final ImportCodeActivity target, View source) {
        this.target = target;

        target.mEtImportcode = Utils.findRequiredViewAsType(source, R.id.et_importcode, "field 'mEtImportcode'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.bt_sure, "field 'mBtSure' and method 'onViewClicked'");
        target.mBtSure = Utils.castView(view, R.id.bt_sure, "field 'mBtSure'", Button.class);
        view2131689908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImportCodeActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtImportcode = null;
        target.mBtSure = null;

        view2131689908.setOnClickListener(null);
        view2131689908 = null;
    }
}
