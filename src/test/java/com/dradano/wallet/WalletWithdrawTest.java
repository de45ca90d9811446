/*
 * Tests withdrawal of cash to a bank card. The withdraw helper gives the user 100 in cash and one
 * card, opens the withdraw screen from CashActivity and picks the card on the selection screen.
 * One test withdraws 30 and checks the balance of 70 and the −30.00 bill; the other tries more
 * than the balance, then a wrong pay password, and finds nothing moved.
 */
package com.dradano.wallet;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.CashActivity;
import com.dradano.standin.Req;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Personal J16: withdraw cash to a bound bank card, from 现金 → 提现. */
@RunWith(RobolectricTestRunner.class)
public class WalletWithdrawTest {
    static final String PHONE = "13800000101";

    @Rule
    public final TestApp app = new TestApp();

    private static Wallet_PresentApplicationActivity withdraw() throws Exception {
        Wallets.payer(PHONE, "dMoney", 100);
        // phoneNo ties the card to PHONE, and the picker below expects exactly this one card.
        TestApp.backend.store.list("bankCards").add(Req.map("id", "7", "phoneNo", PHONE, "bankCardID", "6222021234567890",
                "name", "张三", "ownedBank", "中国工商银行", "certifTp", "01", "certifId", "440301199001011234", "expired", "借记卡"));
        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        click(cash, R.id.rL_ChangeWithdraw);
        TestApp.waitFor(TestApp::started);
        Wallet_PresentApplicationActivity withdraw = TestApp.next(Wallet_PresentApplicationActivity.class);
        // The balance is loaded by request, so the test waits for 100.00.
        waitFor(() -> "可提现余额￥100.00".equals(((TextView) withdraw.findViewById(R.id.tv_balance)).getText().toString()));
        click(withdraw, R.id.rl_bank);
        WalletSelectBankActivity select = TestApp.next(WalletSelectBankActivity.class);
        ListView cards = select.findViewById(R.id.lv_selectbank);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        // A null view is enough, since only the position 0 is used.
        cards.performItemClick(null, 0, 0);
        // Gives the picker's result back to the withdraw screen.
        TestApp.returnTo(withdraw, select);
        // The bank name plus the last four digits of the card number, 7890.
        assertEquals("中国工商银行  (尾号7890)", ((TextView) withdraw.findViewById(R.id.tv_bankname)).getText().toString());
        return withdraw;
    }

    @Test
    public void cashGoesToTheChosenCard() throws Exception {
        Wallet_PresentApplicationActivity withdraw = withdraw();
        type(withdraw, R.id.et_money, "30");
        click(withdraw, R.id.btn_submit);
        // Waits for the keypad dialog and types the pay password set by Wallets.payer.
        Wallets.pay("123456");
        waitFor(withdraw::isFinishing);
        assertEquals("提现成功", TestApp.topToast());
        assertEquals(70, Wallets.balance(PHONE, "dMoney"), 0.001);
        // 100 − 30 = 70, and the bill records the withdrawal as −30.00.
        assertEquals("-30.00", TestApp.backend.store.list("bills").getJSONObject(0).getString("sMoney"));
    }

    @Test
    public void moreThanTheCashOrAWrongPayPasswordWithdrawsNothing() throws Exception {
        Wallet_PresentApplicationActivity withdraw = withdraw();
        type(withdraw, R.id.et_money, "100.5");
        click(withdraw, R.id.btn_submit);
        // 100.5 is more than the 100 held, so the screen refuses it at once, before any keypad.
        assertEquals("余额不足", TestApp.toast());

        type(withdraw, R.id.et_money, "100");
        click(withdraw, R.id.btn_submit);
        // 123455 is one digit off the stored 123456.
        Wallets.pay("123455");
        waitFor(() -> "支付密码错误".equals(TestApp.toast()));
        assertEquals(100, Wallets.balance(PHONE, "dMoney"), 0.001);
        assertEquals(0, TestApp.backend.store.list("bills").size());
    }
}
