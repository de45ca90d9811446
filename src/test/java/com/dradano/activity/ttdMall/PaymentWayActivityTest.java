/*
 * Robolectric tests of paying a freshly placed order on PaymentWayActivity. checkout seeds a buyer
 * with the given wallet balances, buys the apples through ConfirmOrderInfoActivity and returns the
 * payment screen. Each test then picks a method, enters a pay password through Wallets.pay, and
 * checks the wallets and order_state.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import com.allinpay.appayassistex.APPayActivity;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.utils.CustomToast;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: paying an order with the balance and the pay password; the payment services leave it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentWayActivityTest {
    static final String PHONE = "13800000231";
    @Rule
    public final TestApp app = new TestApp();

    /** An order of 5斤 apples (34.90 + 8.00 freight + 5 points) on its payment screen. */
    private PaymentWayActivity checkout(Object... balances) throws Exception {
        // balances are name/value pairs such as "dMoney", 100, passed straight to Mall.buyer.
        Mall.buyer(PHONE, balances);
        ConfirmOrderInfoActivity confirm = Mall.buyNow("1", "5斤");
        click(confirm, R.id.mBtnSubmitOrder);
        // Submitting starts the payment screen asynchronously, so the test waits for a started
        // activity before taking it.
        waitFor(TestApp::started);
        PaymentWayActivity pay = TestApp.next(PaymentWayActivity.class);
        TestApp.idle();
        return pay;
    }

    @Test
    public void theBalanceAndPointsPayTheOrder() throws Exception {
        // The order costs 42.90 in cash plus 5 points. dMoney goes 100 − 42.90 = 57.10. The 3
        // bound points are used up and the other 2 come from dShopCoin, leaving 10 − 2 = 8.
        PaymentWayActivity pay = checkout("dMoney", 100, "dBindShopCoin", 3, "dShopCoin", 10);
        click(pay, R.id.mBtnNowPay);
        Wallets.pay("123456");
        waitFor(TestApp::started);
        // payWay 6 marks a balance payment on the success screen, and order_state moves from 0 to
        // 1.
        assertEquals(6, TestApp.next(OrderPaySuccessActivity.class).getIntent().getIntExtra("payWay", 0));
        assertEquals(57.1, Wallets.balance(PHONE, "dMoney"), 0.001);
        assertEquals(0, Wallets.balance(PHONE, "dBindShopCoin"), 0.001);
        assertEquals(8, Wallets.balance(PHONE, "dShopCoin"), 0.001);
        assertEquals(1, Mall.order(0).getIntValue("order_state"));
    }

    @Test
    public void aWrongPasswordOrTooLittleBoundBalanceLeavesTheOrderUnpaid() throws Exception {
        PaymentWayActivity pay = checkout("dMoney", 100, "dBindMoney", 10, "dShopCoin", 10);
        click(pay, R.id.mBtnNowPay);
        // A wrong password shows 支付密码错误, and the flow continues on the same screen.
        Wallets.pay("654321");
        waitFor(() -> "支付密码错误".equals(TestApp.toast()));
        // mCbPay2 selects the bound balance. Its 10 cannot cover 42.90, so nothing is taken from
        // any wallet and the order stays at 0.
        click(pay, R.id.mCbPay2);
        click(pay, R.id.mBtnNowPay);
        Wallets.pay("123456");
        waitFor(() -> "余额不足".equals(TestApp.toast()));
        assertEquals(10, Wallets.balance(PHONE, "dBindMoney"), 0.001);
        assertEquals(10, Wallets.balance(PHONE, "dShopCoin"), 0.001);
        assertEquals(0, Mall.order(0).getIntValue("order_state"));
    }

    @Test
    public void alipayAndUnionPayEndUnpaid() throws Exception {
        PaymentWayActivity pay = checkout("dMoney", 100);
        // mCbPay4 fails at once with a top toast and leaves the screen in place.
        click(pay, R.id.mCbPay4);
        click(pay, R.id.mBtnNowPay);
        waitFor(() -> "支付失败".equals(TestApp.topToast()));
        // The old 支付失败 message is cleared, so the later assertion passes only on a new failure.
        CustomToast.msg.setText("");
        click(pay, R.id.mCbPay3);
        click(pay, R.id.mBtnNowPay);
        waitFor(TestApp::started);
        // mCbPay3 starts APPayActivity. Returning from it shows the same failure, and neither the
        // balance nor the order changes.
        TestApp.returnTo(pay, TestApp.next(APPayActivity.class));
        assertEquals("支付失败", TestApp.topToast());
        assertEquals(0, Mall.order(0).getIntValue("order_state"));
        assertEquals(100, Wallets.balance(PHONE, "dMoney"), 0.001);
    }
}
