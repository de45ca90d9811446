package com.dradano.wallet;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The six-box password keypad of the red packet and transfer popup; it works as Wallet_PasswordView2.
 */
public class Wallet_PasswordView3 extends Wallet_PasswordView2 {

    public Wallet_PasswordView3(Context context) {
        super(context);
    }

    public Wallet_PasswordView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
