package com.dradano.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Wallet test data on the stand-in and the pay password keypad. */
public final class Wallets {
    /** TestApp.login with the tests' password; the screens login started are left behind. */
    public static String login(String phone) throws InterruptedException {
        String userId = TestApp.login(phone, "abc123");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            TestApp.idle();
        }
        return userId;
    }

    /** login() with pay password 123456 and these balances (field, amount, ...). */
    public static String payer(String phone, Object... balances) throws InterruptedException {
        String userId = login(phone);
        fund(phone, "123456", balances);
        return userId;
    }

    /** Gives the user a pay password and balances (field, amount, ...), as the stand-in's wallet holds them. */
    public static void fund(String phone, String payPass, Object... balances) {
        JSONObject user = TestApp.backend.store.find("users", "sAccount", phone);
        user.put("sPayPassword", payPass);
        for (int i = 0; i < balances.length; i += 2) {
            user.put((String) balances[i], balances[i + 1]);
        }
    }

    public static double balance(String phone, String field) {
        return TestApp.backend.store.find("users", "sAccount", phone).getDoubleValue(field);
    }

    /** Types the pay password into the app's keypad dialog (SecurityDialog and the like) once it shows. */
    public static void pay(String digits) throws InterruptedException {
        Dialog[] keypad = new Dialog[1];
        TestApp.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                keypad[0] = d.isShowing() && d.findViewById(R.id.gvKeyboard) != null ? d : keypad[0];
            }
            return keypad[0] != null;
        });
        pin(keypad[0].getWindow().getDecorView(), digits);
    }

    /** Types the digits on the six-box keypad inside root (Wallet_PasswordView, 2 or 3). */
    public static void pin(View root, String digits) {
        GridView keys = (GridView) root.findViewById(R.id.gvKeyboard);
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(keys.getChildAt(position), position, position);
        }
        TestApp.idle();
    }
}
