/*
 * Tests the BC account screens over the TestApp backend with wallets set up by Wallets: a recharge
 * from the wallet balance, an emptied amount, a withdrawal with wrong and right pay passwords, and
 * a recharge beyond the balance. Each money move is checked on both sides, the BC record read
 * through Fans.bc and the wallet's dMoney through Wallets.balance, and the flow screen is expected
 * to list the recharge as income.
 */
package com.dradano.activity.ttdFanbank;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.next;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static com.dradano.TestApp.row;
import static com.dradano.TestApp.topToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J21: the BC (fans) account: balances, recharge from the wallet, withdraw to it, and the flow. */
@RunWith(RobolectricTestRunner.class)
public class BCAccountActivityTest {
    /**
     * The phone each test sets up its paying wallet user under.
     */
    static final String PHONE = "13800000131";

    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aRechargeFromTheWalletBalanceFillsTheFansBalance() throws Exception {
        // The user starts with 100 in dMoney; Wallets.payer returns the id used to read the BC
        // record.
        String me = Wallets.payer(PHONE, "dMoney", 100);
        BCAccountActivity account = Robolectric.buildActivity(BCAccountActivity.class, new Intent().putExtra("type", 2)).setup().get();
        waitFor(() -> "￥0.00".contentEquals(account.mTVFansMoney.getText()));
        click(account, R.id.recharge);
        BCAccountRechargeActivity recharge = next(BCAccountRechargeActivity.class);
        type(recharge, R.id.eT_Money, "30");
        click(recharge, R.id.rL_BalancePay);
        // Wallets.pay enters the pay password; the tests treat "123456" as correct and expect
        // "654321" to be refused.
        Wallets.pay("123456");
        waitFor(recharge::isFinishing);
        assertEquals("充值成功", topToast());
        assertEquals(30, Fans.bc(me).getDoubleValue("c1"), 0.001);
        // 100 less the 30 recharged leaves 70.
        assertEquals(70, Wallets.balance(PHONE, "dMoney"), 0.001);

        BCAccountFlowActivity flow = Robolectric.buildActivity(BCAccountFlowActivity.class, new Intent().putExtra("type", 1)).setup().get();
        waitFor(() -> flow.billDetailAdapter.getData().size() == 1);
        assertEquals("【+30.00】", ((TextView) row(flow.mRcVInCome, 0).findViewById(R.id.tV_Money)).getText().toString());
    }

    @Test
    public void aRechargeWhoseAmountWasDeletedAsksForAnAmount() throws Exception {
        Wallets.payer(PHONE, "dMoney", 100);
        BCAccountRechargeActivity recharge = Robolectric.buildActivity(BCAccountRechargeActivity.class).setup().get();
        type(recharge, R.id.eT_Money, "3");
        // Typing then clearing the amount checks that an emptied field is refused at once, without
        // waiting for the backend.
        type(recharge, R.id.eT_Money, "");
        click(recharge, R.id.rL_BalancePay);
        assertEquals("请输入您要充值的金额", TestApp.toast());
    }

    @Test
    public void aWithdrawMovesCashToTheWalletButNotWithAWrongPasswordOrBeyondTheBalance() throws Exception {
        String me = Wallets.payer(PHONE, "dMoney", 100);
        // Sets the BC record's starting values before the withdrawal screen opens; its extras give
        // the displayed balances, with cash at 50.00.
        Fans.bc(me, 50, 0, 0);
        Intent extras = new Intent().putExtra("cash", "50.00").putExtra("fans", "0.00").putExtra("ji", "0.00");
        BCSubmitActivity submit = Robolectric.buildActivity(BCSubmitActivity.class, extras).setup().get();
        type(submit, R.id.et_money, "20");
        click(submit, R.id.btn_submit);
        Wallets.pay("654321");
        // A wrong pay password leaves the screen open, so the same button is tapped again.
        waitFor(() -> "支付密码错误".equals(topToast()));
        click(submit, R.id.btn_submit);
        Wallets.pay("123456");
        waitFor(submit::isFinishing);
        assertEquals(30, Fans.bc(me).getDoubleValue("c0"), 0.001);
        // The wallet ends at 120, the 100 it started with plus the 20 withdrawn, while the BC c0
        // value is expected at 30.
        assertEquals(120, Wallets.balance(PHONE, "dMoney"), 0.001);

        BCAccountRechargeActivity recharge = Robolectric.buildActivity(BCAccountRechargeActivity.class).setup().get();
        // 500 exceeds the 120 now in the wallet, so the recharge is refused and c1 stays 0.
        type(recharge, R.id.eT_Money, "500");
        click(recharge, R.id.rL_BalancePay);
        Wallets.pay("123456");
        waitFor(() -> "余额不足".equals(TestApp.toast()));
        assertEquals(0, Fans.bc(me).getDoubleValue("c1"), 0.001);
    }
}
