/*
 * Tests collection codes: a merchant console that sets an amount on its code, a personal code with
 * an amount, a payer who scans them and pays from the balance, and the records each payee then
 * sees. The shared setup consoleAskingTwenty leaves two short codes in the backend store. Index 0
 * is the code from before the amount was set and index 1 the code carrying 20, and the tests build
 * their scanned URLs from those ids. Balances are checked through Wallets before and after to show
 * money moved from payer to payee.
 */
package com.dradano.activity.ttdPay;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static com.dradano.TestApp.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.model.MerChantRecordModel;
import com.dradano.model.MerChantRecordBean;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J9 and J10: a merchant's and a person's collection code with an amount set, paid by a scan, and the records. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    static final String PAYER = "13800000081", MERCHANT = "13800000082";

    @Rule
    public final TestApp app = new TestApp();

    /** Types the amount into the screen's set-amount dialog and confirms. */
    static void setAmount(String amount) {
        // Goes through every shown dialog and uses only one that is still showing and has the
        // amount field. If none matches, nothing is typed or confirmed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.et_input_sum) != null) {
                ((TextView) dialog.findViewById(R.id.et_input_sum)).setText(amount);
                dialog.findViewById(R.id.bt_sure).performClick();
            }
        }
        // Runs pending main-thread work so the confirm click has taken effect before the caller
        // goes on.
        TestApp.idle();
    }

    /** The payer with 100 in cash, and shop 1's console with 20 set as the amount of its code. */
    private static MerChantDetailActivity consoleAskingTwenty() throws Exception {
        // The payer is set up before the merchant logs in, and shop 1 is then bound to the user id
        // that login returns, so the console's shop belongs to the merchant.
        TestApp.register(PAYER, "abc123");
        Wallets.fund(PAYER, "123456", "dMoney", 100);
        TestApp.backend.store.find("shops", "id", "1").put("lUserId", Wallets.login(MERCHANT));
        TTDSharedPreferencesUtil prefs = new TTDSharedPreferencesUtil(RuntimeEnvironment.getApplication());
        // These preference entries give the console its account, code id "1", shop name and phone;
        // the records screen later asks with the same id and phone.
        prefs.setSharedUserDate(MERCHANT, "bsAccount");
        prefs.setSharedUserDate("1", "bsQrCodeID");
        prefs.setSharedUserDate("优选小店", "bsShopName");
        prefs.setSharedUserDate("075500000001", "bsShopPhone");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerChantDetailActivity.class).putExtra("merChantType", 0);
        MerChantDetailActivity console = Robolectric.buildActivity(MerChantDetailActivity.class, intent).setup().get();
        JSONArray codes = TestApp.backend.store.list("shortCodes");
        // Both waits poll the same JSONArray fetched once above: the first for the plain code the
        // console makes on opening, the second for the code carrying the amount.
        waitFor(() -> codes.size() == 1);
        click(console, R.id.tv_setmoney);
        setAmount("20");
        waitFor(() -> codes.size() == 2);
        return console;
    }

    @Test
    public void aMerchantCodeWithAnAmountIsPaidByAScanAndTheMerchantSeesThePayment() throws Exception {
        MerChantDetailActivity console = consoleAskingTwenty();
        JSONArray codes = TestApp.backend.store.list("shortCodes");
        assertEquals("20.00", text(console, R.id.tv_mer_sum));
        // Builds the text a scanner would read: the id of the amount code, index 1, followed by
        // the merchant-code query marker.
        String shown = "http://code.portal.example/" + codes.getJSONObject(1).getString("id") + "?ttd_merchants_qr";

        Wallets.login(PAYER);
        MerChantPayActivity pay = MerChantPayTest.scan(shown, MerChantPayActivity.class);
        // The payment screen takes 20.00 from the scanned code, so the payer types no amount
        // before confirming.
        waitFor(() -> text(pay, R.id.tv_merchantpay_sum).equals("20.00"));
        click(pay, R.id.bt_sure);
        Wallets.pay("123456");
        waitFor(TestApp::started);
        TestApp.next(PayOrderSuccessActivity.class);
        // 100 minus 20 leaves 80 for the payer, and the merchant goes from 0 to 20.
        assertEquals(80, Wallets.balance(PAYER, "dMoney"), 0.001);
        assertEquals(20, Wallets.balance(MERCHANT, "dMoney"), 0.001);

        Intent more = new Intent(RuntimeEnvironment.getApplication(), MerChantGatherRecordActivity.class).putExtra("sQrCodeID", "1")
                .putExtra("iRecType", 0).putExtra("sRecPhone", "075500000001").putExtra("mIRecType", 0);
        MerChantGatherRecordActivity records = Robolectric.buildActivity(MerChantGatherRecordActivity.class, more).setup().get();
        RecyclerView list = records.findViewById(R.id.rV_MerChantGatherRecord);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list's adapter is cast to the quick-adapter type to read the first record as a
        // model.
        MerChantRecordModel paid = ((com.chad.library.adapter.base.BaseQuickAdapter<MerChantRecordModel, ?>) list.getAdapter()).getItem(0);
        assertEquals(20, paid.getDMoney(), 0.001);
        // A payment from the balance is recorded with the pay type 余额.
        assertEquals("余额", paid.getSPayType());
    }

    @Test
    public void aPaymentAfterTheMerchantClearsTheAmountShowsOnTheConsole() throws Exception {
        MerChantDetailActivity console = consoleAskingTwenty();
        JSONArray codes = TestApp.backend.store.list("shortCodes");
        // Pressing set-money again while an amount is set clears it, so the label reads 设置金额
        // again.
        click(console, R.id.tv_setmoney);
        assertEquals("设置金额", text(console, R.id.tv_setmoney));

        Wallets.login(PAYER);
        // Scans the plain code, index 0, so payFifty has to type the amount itself.
        MerChantPayActivity pay = MerChantPayTest.scan("http://code.portal.example/" + codes.getJSONObject(0).getString("id") + "?ttd_merchants_qr",
                MerChantPayActivity.class);
        MerChantPayTest.payFifty(pay);

        // The merchant looks at the console again: its polling shows the new payment.
        click(console, R.id.rv_detail);
        waitFor(() -> console.mRvDetail.getAdapter().getItemCount() > 0);
        // The console's first record is expected to be the 50 paid just before.
        assertEquals(50, ((MerChantRecordBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) console.mRvDetail.getAdapter()).getItem(0)).getDMoney(), 0.001);
    }

    @Test
    public void myPersonalCodeWithAnAmountIsPaidByAScanAndShowsInMyRecords() throws Exception {
        TestApp.register(PAYER, "abc123");
        Wallets.fund(PAYER, "123456", "dMoney", 100);
        String me = Wallets.login(MERCHANT);
        // The personal screen is opened with no intent extras; its code is set to 30, and the
        // order in recOrders gives the order number and pay id for the scanned URL.
        PersonalDetailAcitivity mine = Robolectric.buildActivity(PersonalDetailAcitivity.class).setup().get();
        click(mine, R.id.tv_setmoney);
        setAmount("30");
        waitFor(() -> text(mine, R.id.tv_mer_sum).equals("30.00"));
        JSONObject order = TestApp.backend.store.list("recOrders").getJSONObject(0);
        String shown = "http://pay.example:8080/appbs/pay/personal.html?refuserid=" + me + "&lrefereeid=0&type=1&order="
                + order.getString("sOrderNo") + "&pay=" + order.getString("iPayId") + "&ttd_personal_q";

        Wallets.login(PAYER);
        PersonalPayActivity pay = MerChantPayTest.scan(shown, PersonalPayActivity.class);
        waitFor(() -> text(pay, R.id.tv_pson_sum).equals("30.00"));
        click(pay, R.id.bt_pson_sure);
        Wallets.pay("123456");
        waitFor(TestApp::started);
        TestApp.next(PayPersonSuccessActivity.class);
        // The balances move by 30: the payer goes from 100 to 70 and the payee from 0 to 30.
        assertEquals(70, Wallets.balance(PAYER, "dMoney"), 0.001);
        assertEquals(30, Wallets.balance(MERCHANT, "dMoney"), 0.001);

        Wallets.login(MERCHANT);
        // A new personal screen is built after logging the payee back in, so its records list
        // loads after the payment.
        PersonalDetailAcitivity again = Robolectric.buildActivity(PersonalDetailAcitivity.class).setup().get();
        RecyclerView records = again.findViewById(R.id.rv_detail);
        waitFor(() -> records.getAdapter().getItemCount() > 0);
        MerChantRecordBean paid = ((com.chad.library.adapter.base.BaseQuickAdapter<MerChantRecordBean, ?>) records.getAdapter()).getItem(0);
        assertEquals(30, paid.getDMoney(), 0.001);
    }
}
