/*
 * Tests paying a merchant or a person after a code is scanned: the balance path, a balance that is
 * too low, the WeChat and UnionPay failures, and the web payment pages' file settings. Its static
 * helpers users, scan and payFifty are also called from CollectionTest and NearbyShopTest, so a
 * change to them affects those tests too. Each test reads the outcome from the backend store's
 * recOrders and from the Wallets balances.
 */
package com.dradano.activity.ttdPay;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.text;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allinpay.appayassistex.APPayActivity;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.ScanProductActivity;
import com.dradano.wallet.Wallet_CashChargeWeb;
import com.dradano.wallet.Wallets;
import com.dradano.wallet.consumption.CashPostWebView;
import com.unionpay.UPPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J7 and J8: paying a merchant or a person whose collection code was scanned, with the wallet or a payment plug-in. */
@RunWith(RobolectricTestRunner.class)
public class MerChantPayTest {
    /**
     * Phone numbers of the payer and of the payee who owns shop 1.
     */
    static final String PAYER = "13800000071", PAYEE = "13800000072";

    @Rule
    public final TestApp app = new TestApp();

    /** The payee (owner of shop 1) and the logged-in payer with a pay password and this cash. */
    static String users(double cash) throws Exception {
        // The payee is registered and bound to shop 1 before the payer is set up, so any merchant
        // screen opened afterwards loads shop 1 under this payee.
        String payee = TestApp.register(PAYEE, "abc123");
        TestApp.backend.store.find("shops", "id", "1").put("lUserId", payee);
        Wallets.payer(PAYER, "dMoney", cash);
        return payee;
    }

    /** Scans the code: the scanner hands its text to the screen, which opens the payment screen. */
    static <T extends Activity> T scan(String code, Class<T> next) throws Exception {
        // The scanner activity is built and handed the code text through SuccessResult, with no
        // camera involved. The helper then waits for the next screen to start and returns it as
        // the given class.
        ScanProductActivity scanner = Robolectric.buildActivity(ScanProductActivity.class).setup().get();
        scanner.SuccessResult(code);
        waitFor(TestApp::started);
        return TestApp.next(next);
    }

    /** Pays 50 from the balance once the payment screen shows shop 1, and opens the success screen. */
    static PayOrderSuccessActivity payFifty(MerChantPayActivity pay) throws Exception {
        // Waits for the title naming shop 1 before typing, so the amount is not entered while the
        // screen is still loading.
        waitFor(() -> text(pay, R.id.tv_mer_chant_name).equals("向商家 (优选小店) 付款"));
        TestApp.type(pay, R.id.et_input_sum, "50");
        click(pay, R.id.bt_sure);
        Wallets.pay("123456");
        waitFor(TestApp::started);
        return TestApp.next(PayOrderSuccessActivity.class);
    }

    @Test
    public void aScannedMerchantCodeIsPaidFromTheBalanceAndTheShopGivesPointsBack() throws Exception {
        String merchant = users(100);
        // A short code with id m1 points to the merchant's payment page for this payee; the
        // scanned text below names m1.
        JSONObject code = new JSONObject();
        code.put("id", "m1");
        code.put("url", "http://pay.example:8080/appbs/pay/pay_register.html?lrefereeid=1&recuserid=" + merchant);
        TestApp.backend.store.list("shortCodes").add(code);
        MerChantPayActivity pay = scan("http://code.portal.example/m1?ttd_merchants_qr", MerChantPayActivity.class);
        PayOrderSuccessActivity done = payFifty(pay);
        assertEquals("50.00", text(done, R.id.tV_TransactionAmount));
        // In this data a payment of 50 brings the payer 5.00 shop points, checked on the success
        // screen and in the dShopCoin balance.
        assertEquals("5.00通用积分", text(done, R.id.tV_Coin));
        assertEquals(50, Wallets.balance(PAYER, "dMoney"), 0.001);
        assertEquals(5, Wallets.balance(PAYER, "dShopCoin"), 0.001);
        assertEquals(50, Wallets.balance(PAYEE, "dMoney"), 0.001);
    }

    /** Picks a pay method in the screen's pay-method dialog. */
    static void method(Activity pay, int chooser, int row) {
        // Clicks the chooser and then picks the row in the dialog that is showing and holds that
        // row; the loop does the same as setAmount in CollectionTest.
        click(pay, chooser);
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(row) != null) {
                dialog.findViewById(row).performClick();
            }
        }
        TestApp.idle();
    }

    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static int unpaid() {
        int n = 0;
        for (Object o : TestApp.backend.store.list("recOrders")) {
            // The status literal is the receiver of equals, so an order with no status counts as
            // paid.
            n += "未付款".equals(((JSONObject) o).getString("sStatus")) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void tooLittleBalanceOrWeChatOrUnionPayLeaveTheMerchantUnpaid() throws Exception {
        String merchant = users(10);
        // Opens the merchant payment screen straight from an intent with iRecType 0 and the page
        // URL, not through the scanner.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerChantPayActivity.class).putExtra("iRecType", 0)
                .putExtra("loadUrl", "http://pay.example:8080/appbs/pay/pay_register.html?lrefereeid=1&recuserid=" + merchant);
        MerChantPayActivity pay = Robolectric.buildActivity(MerChantPayActivity.class, intent).setup().get();
        waitFor(() -> text(pay, R.id.tv_mer_chant_name).equals("向商家 (优选小店) 付款"));
        TestApp.type(pay, R.id.et_input_sum, "50");
        click(pay, R.id.bt_sure);
        Wallets.pay("123456");
        // A balance of 10 cannot cover 50, so the test waits for a dialog that has a message view
        // and expects the top-up prompt.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("您的余额不足，是否去充值？", message());

        method(pay, R.id.tv_mer_chant_chengepaytype, R.id.rL_WeChatPay);
        click(pay, R.id.bt_sure);
        waitFor(() -> "当前微信版本不支持支付或未安装微信".equals(TestApp.toast()));

        method(pay, R.id.tv_mer_chant_chengepaytype, R.id.rL_ConsumeUnionPay);
        click(pay, R.id.bt_sure);
        waitFor(TestApp::started);
        // Coming back from the plug-in screen is expected to show the failure toast.
        TestApp.returnTo(pay, TestApp.next(APPayActivity.class));
        assertEquals("支付失败", TestApp.topToast());
        // Each of the three attempts, by balance, WeChat and UnionPay, is expected to leave one
        // unpaid order, so 3 in all, with neither balance changed.
        assertEquals(3, unpaid());
        assertEquals(10, Wallets.balance(PAYER, "dMoney"), 0.001);
        assertEquals(0, Wallets.balance(PAYEE, "dMoney"), 0.001);
    }

    /**
     * The %s takes the payee's user id.
     */
    static final String PERSONAL = "http://pay.example:8080/appbs/pay/personal.html?refuserid=%s&lrefereeid=0&type=1&ttd_personal_q";

    @Test
    public void aScannedPersonalCodeIsPaidFromTheBalanceToThatPerson() throws Exception {
        String payee = users(100);
        PersonalPayActivity pay = scan(String.format(PERSONAL, payee), PersonalPayActivity.class);
        waitFor(() -> text(pay, R.id.tv_pson_name).startsWith("向个人用户"));
        TestApp.type(pay, R.id.et_pson_inputsum, "30");
        click(pay, R.id.bt_pson_sure);
        Wallets.pay("123456");
        waitFor(TestApp::started);
        PayPersonSuccessActivity done = TestApp.next(PayPersonSuccessActivity.class);
        assertEquals("30.00", text(done, R.id.tv_person_success_money));
        assertEquals(70, Wallets.balance(PAYER, "dMoney"), 0.001);
        assertEquals(30, Wallets.balance(PAYEE, "dMoney"), 0.001);
    }

    @Test
    public void aPersonPaidThroughUnionPayIsToldThePaymentWasCancelled() throws Exception {
        String payee = users(100);
        // iRecType 1 with the personal URL opens the person payment screen directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalPayActivity.class).putExtra("iRecType", 1)
                .putExtra("loadUrl", String.format(PERSONAL, payee));
        PersonalPayActivity pay = Robolectric.buildActivity(PersonalPayActivity.class, intent).setup().get();
        waitFor(() -> text(pay, R.id.tv_pson_name).startsWith("向个人用户"));
        TestApp.type(pay, R.id.et_pson_inputsum, "30");
        method(pay, R.id.tv_pson_chengepaytype, R.id.rL_ConsumeUnionPay);
        click(pay, R.id.bt_pson_sure);
        waitFor(TestApp::started);
        // Returning from the UnionPay screen is expected to show the cancelled message and leave
        // one unpaid order, with the payer's 100 unchanged.
        TestApp.returnTo(pay, TestApp.next(UPPayActivity.class));
        assertEquals("您已取消了本次订单的支付", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mTvStr)).getText().toString());
        assertEquals(1, unpaid());
        assertEquals(100, Wallets.balance(PAYER, "dMoney"), 0.001);
    }

    @Test
    public void thePaymentPagesGetNoFileAccess() {
        // One intent is shared by all three pages; fileAccess calls setClass on it each time, so
        // every page gets the same extras.
        Intent intent = new Intent().putExtra("wtype", "z").putExtra("ldata", "Money=50").putExtra("sData", "Money=50");
        assertFalse(fileAccess(CashPostWebView.class, intent, R.id.wV_post));
        assertFalse(fileAccess(Wallet_CashChargeWeb.class, intent, R.id.wV_post));
        assertFalse(fileAccess(AliPayWebActivity.class, intent, R.id.wV_AliPay));
    }

    static boolean fileAccess(Class<? extends Activity> page, Intent intent, int web) {
        // Builds the page through setup, then reads the allow-file-access setting of its WebView.
        Activity a = Robolectric.buildActivity(page, intent.setClass(RuntimeEnvironment.getApplication(), page)).setup().get();
        return ((WebView) a.findViewById(web)).getSettings().getAllowFileAccess();
    }
}
