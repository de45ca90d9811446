/*
 * A bottom-anchored, full-width dialog around a Wallet_PasswordView2. When that view reports
 * finished input, the dialog closes and passes the digits to the listener. The back and
 * forgot-password views forward their taps to the same listener, and each callback is skipped
 * while no listener is set.
 */
package com.dradano.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dradano.R;
import com.dradano.wallet.OnPasswordInputFinish;
import com.dradano.wallet.Wallet_PasswordView2;

/**
 * 支付密码输入框：六位数字输完后关闭，并把各位以逗号连接交给 inputComplete。
 */
public class SecurityDialog extends Dialog {
    private InputCompleteListener mListener;

    public interface InputCompleteListener {
        void inputComplete(String passWord, Context context);

        void backView();

        void forgetPwd(Context context);
    }

    public SecurityDialog(final Context context) {
        super(context);
        // Must run before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_security);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final Wallet_PasswordView2 passwordView = (Wallet_PasswordView2) findViewById(R.id.pv_SecurityPassword);
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Read before dismiss, and passed on after it, so the listener runs with the
                // dialog already closed.
                String digits = passwordView.getStrPassword();
                dismiss();
                if (mListener != null) {
                    // The regex inserts a comma between each pair of adjacent characters, so
                    // "123456" becomes "1,2,3,4,5,6". A single character gets no comma.
                    mListener.inputComplete(digits.replaceAll("(?<=.)(?=.)", ","), context);
                }
            }
        });
        findViewById(R.id.iv_SecurityBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.backView();
                }
            }
        });
        findViewById(R.id.tv_SecurityForget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.forgetPwd(context);
                }
            }
        });
    }

    /**
     * May be set after construction, because every handler reads mListener only when it fires.
     */
    public void setOnInputCompleteListener(InputCompleteListener listener) {
        mListener = listener;
    }
}
