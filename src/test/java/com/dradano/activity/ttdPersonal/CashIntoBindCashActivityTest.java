/*
 * Checks moving cash into bound cash with the pay password. `screen` sets up a payer with 50 in
 * cash and waits until the screen shows that balance. The tests then check that a valid amount
 * moves and that the refused cases move nothing.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Personal J15: cash moved into bound cash with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class CashIntoBindCashActivityTest {
    static final String PHONE = "13800000091";

    @Rule
    public final TestApp app = new TestApp();

    /**
     * Seeds dMoney 50 and returns only once the screen shows "50.00".
     */
    private static CashIntoBindCashActivity screen() throws Exception {
        Wallets.payer(PHONE, "dMoney", 50);
        CashIntoBindCashActivity into = Robolectric.buildActivity(CashIntoBindCashActivity.class).setup().get();
        waitFor(() -> "50.00".equals(((TextView) into.findViewById(R.id.tV_Money)).getText().toString()));
        return into;
    }

    @Test
    public void cashGoesIntoBoundCash() throws Exception {
        CashIntoBindCashActivity into = screen();
        type(into, R.id.eT_Money, "20");
        click(into, R.id.btn_ConfirmAllInto);
        // 123456 is the pay password this payer's transfer accepts.
        Wallets.pay("123456");
        waitFor(into::isFinishing);
        CashIntoBindCashSuccessActivity done = TestApp.next(CashIntoBindCashSuccessActivity.class);
        assertEquals("20.00元", ((TextView) done.findViewById(R.id.tV_BuckleCash)).getText().toString());
        // 50 minus the 20 moved leaves 30 in cash and 20 in bound cash.
        assertEquals(30, Wallets.balance(PHONE, "dMoney"), 0.001);
        assertEquals(20, Wallets.balance(PHONE, "dBindMoney"), 0.001);
    }

    @Test
    public void moreThanTheCashOrAWrongPayPasswordMovesNothing() throws Exception {
        CashIntoBindCashActivity into = screen();
        // 50.01 is above the 50 held, so the refusal comes before any pay password is asked for.
        type(into, R.id.eT_Money, "50.01");
        click(into, R.id.btn_ConfirmAllInto);
        assertEquals("抱歉，余额不足", TestApp.toast());

        // Fills in the whole balance, then a wrong password 123450 is refused, leaving cash at 50
        // and bound cash at 0.
        click(into, R.id.btn_onAllInto);
        click(into, R.id.btn_ConfirmAllInto);
        Wallets.pay("123450");
        waitFor(() -> "支付密码错误".equals(TestApp.toast()));
        assertEquals(50, Wallets.balance(PHONE, "dMoney"), 0.001);
        assertEquals(0, Wallets.balance(PHONE, "dBindMoney"), 0.001);
    }
}
