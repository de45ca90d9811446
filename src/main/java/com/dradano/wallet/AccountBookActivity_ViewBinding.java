/*
 * Binds the views of AccountBookActivity's layout into its fields and wires three click areas to
 * its onViewClicked method, then undoes all of it in unbind. The constructors look up each view by
 * id under the source view. They keep the clickable views in fields so unbind can detach their
 * listeners later. unbind is meant to run once after construction; a second call throws because
 * target has already been cleared.
 */
package com.dradano.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class AccountBookActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which also guards against
     * unbinding twice.
     */
    public AccountBookActivity target;
    /**
     * Clicked view kept only so unbind can remove its listener; the same holds for the two fields
     * below.
     */
    public View view2131689672;
    public View view2131689675;
    public View view2131689676;

    @UiThread
    public AccountBookActivity_ViewBinding(AccountBookActivity target) {
        // Uses the window's decor view as the search root, so each id may sit anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBookActivity_ViewBinding(final AccountBookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvBookNum = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'mTvBookNum'", TextView.class);
        target.mTvBookCash = Utils.findRequiredViewAsType(source, R.id.tv_book_cash, "field 'mTvBookCash'", TextView.class);
        target.mTvBookCoin = Utils.findRequiredViewAsType(source, R.id.tv_book_coin, "field 'mTvBookCoin'", TextView.class);
        // This view gets both a field and a click listener, so it is looked up untyped first and
        // cast on the next line.
        view = Utils.findRequiredView(source, R.id.rl_book_accountsInfo, "field 'mRl_rl_book_accountsInfo' and method 'onViewClicked'");
        target.mRl_rl_book_accountsInfo = Utils.castView(view, R.id.rl_book_accountsInfo, "field 'mRl_rl_book_accountsInfo'", RelativeLayout.class);
        view2131689672 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches onViewClicked once. Each of the three listeners passes the clicked
        // view on, so the activity can tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // When InstantFixClassMap returns a change for this method, the click goes to it
                // and the forward below is skipped; the same check opens the other methods here.
                IncrementalChange change = InstantFixClassMap.get(7943, 59820);
                if (change != null) {
                    change._access$dispatch(59820, this, p0);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        target.mTvLastInfo = Utils.findRequiredViewAsType(source, R.id.tv_last_info, "field 'mTvLastInfo'", TextView.class);
        // Only a listener is attached here; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.ll_book_record, "method 'onViewClicked'");
        view2131689675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                IncrementalChange change = InstantFixClassMap.get(7987, 59996);
                if (change != null) {
                    change._access$dispatch(59996, this, p0);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_book_bulletin, "method 'onViewClicked'");
        view2131689676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                IncrementalChange change = InstantFixClassMap.get(7946, 59828);
                if (change != null) {
                    change._access$dispatch(59828, this, p0);
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(7897, 59595);
        if (change != null) {
            change._access$dispatch(59595, this);
            return;
        }

        AccountBookActivity target = this.target;
        // target is cleared before the fields, so a second call fails at this check instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvBookNum = null;
        target.mTvBookCash = null;
        target.mTvBookCoin = null;
        target.mRl_rl_book_accountsInfo = null;
        target.mTvLastInfo = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        view2131689672.setOnClickListener(null);
        view2131689672 = null;
        view2131689675.setOnClickListener(null);
        view2131689675 = null;
        view2131689676.setOnClickListener(null);
        view2131689676 = null;
    }
}
