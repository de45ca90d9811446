/*
 * Exercises the recharge screens. The first test picks the first amount on the cash charge screen
 * and tries Alipay, then UnionPay through the APPay activity. Both end in the payment-failed top
 * toast, leave two recharge orders, no bills, and the balance at 5. The second redeems a recharge
 * code once for 50 points, then is refused for the same code again and for an unknown one. The
 * third only checks that back closes the web recharge page.
 */
package com.dradano.wallet;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.allinpay.appayassistex.APPayActivity;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.AddMoneyActivity;
import com.dradano.activity.ttdPersonal.CoinRechargeActivity;
import com.dradano.activity.ttdPersonal.CoinRechargeSuccessActivity;
import com.dradano.utils.CustomToast;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pay J11 / personal J14: recharge. The payment SDKs answer cancelled, so no balance changes; a recharge code works. */
@RunWith(RobolectricTestRunner.class)
public class WalletTopUpTest {
    static final String PHONE = "13800000081";

    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aTopUpThroughAlipayOrUnionPayIsCancelledAndTheBalanceStays() throws Exception {
        Wallets.payer(PHONE, "dMoney", 5);
        AddMoneyActivity add = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
        click(add, R.id.rl_add_cash);
        // The click starts the charge screen; the test waits for that before TestApp.next takes
        // it.
        TestApp.waitFor(TestApp::started);
        Wallet_CashChargeActivity charge = TestApp.next(Wallet_CashChargeActivity.class);
        GridView amounts = charge.findViewById(R.id.gV_PriceType);
        // Selects the first price in the grid, so that the payment buttons have an amount to
        // order.
        amounts.performItemClick(amounts.getChildAt(0), 0, 0);
        click(charge, R.id.rL_AliPay);
        waitFor(() -> "支付失败".equals(TestApp.topToast()));

        // Clears the stored toast text, so that the UnionPay check below cannot pass on the Alipay
        // message left behind.
        CustomToast.msg = null;
        click(charge, R.id.rL_UnionPay);
        TestApp.waitFor(TestApp::started);
        APPayActivity allinpay = TestApp.next(APPayActivity.class);
        // Hands the APPay activity's result back to the charge screen, which then reports the
        // failure.
        TestApp.returnTo(charge, allinpay);
        assertEquals("支付失败", TestApp.topToast());
        assertEquals(5, Wallets.balance(PHONE, "dMoney"), 0.001);
        // Each attempted payment leaves its own recharge order even though none was paid, so two;
        // no bill is written.
        assertEquals(2, TestApp.backend.store.list("rechargeOrders").size());
        assertEquals(0, TestApp.backend.store.list("bills").size());
    }

    @Test
    public void aRechargeCodeAddsItsPointsOnlyOnce() throws Exception {
        // Only a login, with no shop coins set; a missing field reads as 0, so the 50 checked
        // below is all from the code.
        Wallets.login(PHONE);
        CoinRechargeActivity code = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        TestApp.type(code, R.id.eT_CoinCode, "DB2024000001");
        // Calls the submit handler directly with a null view.
        code.nowPay(null);
        waitFor(code::isFinishing);
        CoinRechargeSuccessActivity done = TestApp.next(CoinRechargeSuccessActivity.class);
        // The success screen shows the 50 points with two decimals.
        assertEquals("积分50.00", ((TextView) done.findViewById(R.id.tV_Currency)).getText().toString());
        assertEquals(50, Wallets.balance(PHONE, "dShopCoin"), 0.001);

        CoinRechargeActivity again = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        TestApp.type(again, R.id.eT_CoinCode, "DB2024000001");
        again.nowPay(null);
        // The same code again is refused as already used, and an unknown code as invalid; neither
        // changes the 50.
        waitFor(() -> "充值码已使用".equals(TestApp.toast()));
        TestApp.type(again, R.id.eT_CoinCode, "DB2024999999");
        again.nowPay(null);
        waitFor(() -> "充值码无效".equals(TestApp.toast()));
        assertEquals(50, Wallets.balance(PHONE, "dShopCoin"), 0.001);
    }

    @Test
    public void backLeavesTheOnlineRechargePageBeforeItsCallback() throws Exception {
        // The extras the page reads at start; back is pressed before any payment callback arrives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wallet_CashChargeWeb.class)
                .putExtra("ldata", "Money=100").putExtra("sOrderNo", "R1").putExtra("selectmoney", "100");
        Wallet_CashChargeWeb page = Robolectric.buildActivity(Wallet_CashChargeWeb.class, intent).setup().get();
        click(page, R.id.back_ibtn);
        assertTrue(page.isFinishing());
    }
}
