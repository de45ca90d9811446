/*
 * Binds the views of a ForgotPasswordActivity layout to fields on the activity and routes clicks
 * on four of them to its onViewClicked method. The two-argument constructor finds each required
 * view under a root view and stores it on the target. For the four clickable views it also keeps
 * its own reference and sets a listener. Later, unbind nulls every bound field on the target and
 * detaches those listeners. Every listener passes the clicked view along, so onViewClicked must
 * tell the four apart by the view itself.
 */
package com.dradano.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.R;
import com.dradano.widget.ClearEditText;

/**
 * A binding holds its target from construction until unbind. After that the instance is spent.
 */
public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    public ForgotPasswordActivity target;
    /**
     * The four view fields hold rl_login, rl_loginandreg, btn_CheckCode and btn_sure, in
     * declaration order. They exist so that unbind can still reach those views after the target's
     * own fields have been nulled.
     */
    public View view2131690308;
    public View view2131690310;
    public View view2131689786;
    public View view2131690305;

    @UiThread
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        // Searches the window's decor view, so the layout holding every id below must already be
        // set on the activity. Otherwise findRequiredView throws.
        this(target, target.getWindow().getDecorView());
        InstantFixClassMap.get(7066, 53222);
    }

    @UiThread
    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        InstantFixClassMap.get(7066, 53223);
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent. The quoted text only names the field and
        // method in that error. The view stays in a local so it can be cast for the field and also
        // given a listener.
        view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
        target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
        view2131690308 = view;
        view.setOnClickListener(new RlLoginClickListener(this, target));
        // Views with no click handling are found and cast in one step, and the binding keeps no
        // reference of its own to them.
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_loginandreg, "field 'rlLoginandreg' and method 'onViewClicked'");
        target.rlLoginandreg = Utils.castView(view, R.id.rl_loginandreg, "field 'rlLoginandreg'", RelativeLayout.class);
        view2131690310 = view;
        view.setOnClickListener(new RlLoginandregClickListener(this, target));
        target.llPswlogin = Utils.findRequiredViewAsType(source, R.id.ll_pswlogin, "field 'llPswlogin'", LinearLayout.class);
        target.eTPhoneNum = Utils.findRequiredViewAsType(source, R.id.eT_PhoneNum, "field 'eTPhoneNum'", ClearEditText.class);
        target.eTCode = Utils.findRequiredViewAsType(source, R.id.eT_code, "field 'eTCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_CheckCode, "field 'btnCheckCode' and method 'onViewClicked'");
        target.btnCheckCode = Utils.castView(view, R.id.btn_CheckCode, "field 'btnCheckCode'", Button.class);
        view2131689786 = view;
        view.setOnClickListener(new BtnCheckCodeClickListener(this, target));
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.llForgetpsw = Utils.findRequiredViewAsType(source, R.id.ll_forgetpsw, "field 'llForgetpsw'", LinearLayout.class);
        target.eTPsw = Utils.findRequiredViewAsType(source, R.id.eT_psw, "field 'eTPsw'", ClearEditText.class);
        target.eTSurepsw = Utils.findRequiredViewAsType(source, R.id.eT_surepsw, "field 'eTSurepsw'", ClearEditText.class);
        target.llNewpsw = Utils.findRequiredViewAsType(source, R.id.ll_newpsw, "field 'llNewpsw'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        view2131690305 = view;
        view.setOnClickListener(new BtnSureClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // When a replacement is registered for this method, the whole call goes to it and the body
        // below is skipped.
        IncrementalChange change = InstantFixClassMap.get(7066, 53224);
        if (change != null) {
            change._access$dispatch(53224, this);
            return;
        }
        ForgotPasswordActivity target = this.target;
        // A repeat call finds target already null and throws, so each binding can be unbound once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else is what makes the check above fail on a second
        // call.
        this.target = null;

        target.rlLogin = null;
        target.llLogin = null;
        target.rlLoginandreg = null;
        target.llPswlogin = null;
        target.eTPhoneNum = null;
        target.eTCode = null;
        target.btnCheckCode = null;
        target.llCode = null;
        target.llForgetpsw = null;
        target.eTPsw = null;
        target.eTSurepsw = null;
        target.llNewpsw = null;
        target.btnSure = null;

        // Listeners are removed through the binding's own references, because the target's fields
        // were nulled above. Each listener holds the target, so a listener left on a view would
        // keep the activity reachable from it.
        view2131690308.setOnClickListener(null);
        view2131690308 = null;
        view2131690310.setOnClickListener(null);
        view2131690310 = null;
        view2131689786.setOnClickListener(null);
        view2131689786 = null;
        view2131690305.setOnClickListener(null);
        view2131690305 = null;
    }

    /**
     * Set on rl_login. DebouncingOnClickListener filters rapid repeat clicks before calling
     * doClick.
     */
    public static class RlLoginClickListener extends DebouncingOnClickListener {
        public final ForgotPasswordActivity_ViewBinding binding;
        public final ForgotPasswordActivity target;

        public RlLoginClickListener(ForgotPasswordActivity_ViewBinding binding,
                ForgotPasswordActivity target) {
            InstantFixClassMap.get(5753, 46424);
            this.binding = binding;
            this.target = target;
        }

        @Override
        public void doClick(View param) {
            IncrementalChange change = InstantFixClassMap.get(5753, 46425);
            if (change != null) {
                change._access$dispatch(46425, this, param);
            } else {
                this.target.onViewClicked(param);
            }
        }
    }

    /**
     * Set on rl_loginandreg. Its clicks reach the same onViewClicked as the other three listeners.
     */
    public static class RlLoginandregClickListener extends DebouncingOnClickListener {
        public final ForgotPasswordActivity_ViewBinding binding;
        public final ForgotPasswordActivity target;

        public RlLoginandregClickListener(ForgotPasswordActivity_ViewBinding binding,
                ForgotPasswordActivity target) {
            InstantFixClassMap.get(6181, 48475);
            this.binding = binding;
            this.target = target;
        }

        @Override
        public void doClick(View param) {
            IncrementalChange change = InstantFixClassMap.get(6181, 48476);
            if (change != null) {
                change._access$dispatch(48476, this, param);
            } else {
                this.target.onViewClicked(param);
            }
        }
    }

    /**
     * Set on btn_CheckCode. Like the others, it forwards the Button itself as the clicked view.
     */
    public static class BtnCheckCodeClickListener extends DebouncingOnClickListener {
        public final ForgotPasswordActivity_ViewBinding binding;
        public final ForgotPasswordActivity target;

        public BtnCheckCodeClickListener(ForgotPasswordActivity_ViewBinding binding,
                ForgotPasswordActivity target) {
            InstantFixClassMap.get(5744, 46341);
            this.binding = binding;
            this.target = target;
        }

        @Override
        public void doClick(View param) {
            IncrementalChange change = InstantFixClassMap.get(5744, 46342);
            if (change != null) {
                change._access$dispatch(46342, this, param);
            } else {
                this.target.onViewClicked(param);
            }
        }
    }

    /**
     * Set on btn_sure, the last of the four clickable views the constructor wires.
     */
    public static class BtnSureClickListener extends DebouncingOnClickListener {
        public final ForgotPasswordActivity_ViewBinding binding;
        public final ForgotPasswordActivity target;

        public BtnSureClickListener(ForgotPasswordActivity_ViewBinding binding,
                ForgotPasswordActivity target) {
            InstantFixClassMap.get(6463, 50091);
            this.binding = binding;
            this.target = target;
        }

        @Override
        public void doClick(View param) {
            IncrementalChange change = InstantFixClassMap.get(6463, 50092);
            if (change != null) {
                change._access$dispatch(50092, this, param);
            } else {
                this.target.onViewClicked(param);
            }
        }
    }
}
