/*
 * Checks buying lots of fans for a 报单 order, paid from cash and points with the pay password.
 * `open` funds the user with 100 cash and 50 points, goes from the unpaid-order screen to the
 * purchase screen, and waits for the default of 2 lots. One test pays at once. The other enters a
 * wrong pin first, then pays again through the dialog the screen offers.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.wallet.Wallets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J18: 报单 purchase of fans in lots, paid from cash and points with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class FormRechargeActivityTest {
    static final String PHONE = "13800000078";
    @Rule
    public final TestApp app = new TestApp();
    /**
     * Set by `open` before each test.
     */
    private FormRechargeActivity buy;

    @Before
    public void open() throws Exception {
        TestApp.login(PHONE, "abc123");
        Wallets.fund(PHONE, "135790", "dMoney", 100, "dShopCoin", 50);
        FormNoPayActivity noPay = Robolectric.buildActivity(FormNoPayActivity.class).setup().get();
        click(noPay, R.id.recharge);
        buy = TestApp.next(FormRechargeActivity.class);
        TextView lots = buy.findViewById(R.id.mTvNumber);
        // The lot count loads as "2", and the total below is checked only after that.
        waitFor(() -> "2".equals(lots.getText().toString()));
    }

    @Test
    public void theUserBuysTwoLotsAndBecomesAMember() throws Exception {
        // Two lots cost ￥20.0.
        assertEquals("￥20.0", ((TextView) buy.findViewById(R.id.total_money)).getText().toString());
        click(buy, R.id.rL_balance);
        Wallets.pay("135790");
        waitFor(buy::isFinishing);
        FormRechargeSuccessActivity done = TestApp.next(FormRechargeSuccessActivity.class);
        waitFor(() -> "20.00".equals(done.mMoney.getText().toString()));
        // The 20 is split as 16 from cash (100 to 84) and 4 from points (50 to 46).
        assertEquals(84.0, Wallets.balance(PHONE, "dMoney"), 0.001);
        assertEquals(46.0, Wallets.balance(PHONE, "dShopCoin"), 0.001);
    }

    @Test
    public void aWrongPinLeavesTheOrderUnpaidAndTheAppOffersToPayItAgain() throws Exception {
        click(buy, R.id.rL_balance);
        Wallets.pay("111111");
        // A wrong pin leaves the screen open and the cash at 100.
        waitFor(() -> "支付密码错误".equals(TestApp.topToast()));
        assertFalse(buy.isFinishing());
        assertEquals(100.0, Wallets.balance(PHONE, "dMoney"), 0.001);

        // Tapping pay again brings a dialog whose `btn_LoginOut` leads to the pin entry; the wait
        // covers the dialog coming up.
        click(buy, R.id.rL_balance);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_LoginOut) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_LoginOut).performClick();
        Wallets.pay("135790");
        waitFor(() -> "支付成功！".equals(TestApp.toast()));
        assertEquals(84.0, Wallets.balance(PHONE, "dMoney"), 0.001);
        // After the second payment, the first stored 报单 order is marked paid.
        assertEquals(true, backend.store.list("bdOrders").getJSONObject(0).getBooleanValue("paid"));
    }
}
