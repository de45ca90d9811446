/*
 * Binds PayPersonSuccessActivity's views and click handlers: the two-argument constructor looks up
 * mBtn, four display views and bt_person_sure from source, and gives mBtn and bt_person_sure
 * debounced listeners that call the activity's onViewClicked. The two clickable views are also
 * kept in view2131692022 and view2131690798 so unbind can remove their listeners. unbind nulls the
 * activity fields and listeners once; a second call throws.
 */
package com.dradano.activity.ttdPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;

public class PayPersonSuccessActivity_ViewBinding implements Unbinder {
    public PayPersonSuccessActivity target;
    /**
     * view2131692022 holds the mBtn view and view2131690798 holds bt_person_sure, both kept only
     * so unbind can detach their listeners.
     */
    public View view2131692022;
    public View view2131690798;

    @UiThread
    public PayPersonSuccessActivity_ViewBinding(PayPersonSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
        InstantFixClassMap.get(5696, 46060);
    }

    @UiThread
    public PayPersonSuccessActivity_ViewBinding(PayPersonSuccessActivity target, View source) {
        InstantFixClassMap.get(5696, 46061);
        this.target = target;
        // mBtn is fetched once as a plain View and then checked as a Button by castView, so the
        // same object serves as field and click source.
        View view = Utils.findRequiredView(source, R.id.mBtn, "field 'mMBtn' and method 'onViewClicked'");
        target.mMBtn = Utils.castView(view, R.id.mBtn, "field 'mMBtn'", Button.class);
        this.view2131692022 = view;
        // The anonymous listener calls the target captured from the constructor parameter, not
        // this.target, so it keeps reaching the activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(5610, 45661);
            }

            @Override
            public void doClick(View p0) {
                IncrementalChange change = InstantFixClassMap.get(5610, 45662);
                if (change != null) {
                    change._access$dispatch(45662, new Object[]{this, p0});
                } else {
                    target.onViewClicked(p0);
                }

            }
        });
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_person_success_money, "field 'mTvMoney'", TextView.class);
        target.mTvPayee = Utils.findRequiredViewAsType(source, R.id.tv_person_success_payee, "field 'mTvPayee'", TextView.class);
        target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_person_success_cash, "field 'mTvCash'", TextView.class);
        target.mIvCoin = Utils.findRequiredViewAsType(source, R.id.iv_person_success_coin, "field 'mIvCoin'", ImageView.class);
        // bt_person_sure is bound for its click only; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.bt_person_sure, "method 'onViewClicked'");
        this.view2131690798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            {
                InstantFixClassMap.get(5653, 45843);
            }

            @Override
            public void doClick(View p0) {
                IncrementalChange change = InstantFixClassMap.get(5653, 45844);
                if (change != null) {
                    change._access$dispatch(45844, new Object[]{this, p0});
                } else {
                    target.onViewClicked(p0);
                }

            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IncrementalChange change = InstantFixClassMap.get(5696, 46062);
        if (change != null) {
            change._access$dispatch(46062, new Object[]{this});
        } else {
            // The local copy keeps the activity while its fields are cleared; a null target means
            // unbind already ran.
            PayPersonSuccessActivity target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.mMBtn = null;
            target.mTvMoney = null;
            target.mTvPayee = null;
            target.mTvCash = null;
            target.mIvCoin = null;
            // Removing the listeners drops the views' references to the anonymous listeners; both
            // fields are set by the constructor before unbind can run.
            this.view2131692022.setOnClickListener(null);
            this.view2131692022 = null;
            this.view2131690798.setOnClickListener(null);
            this.view2131690798 = null;
        }
    }
}
