/*
 * Exercises the form account screens under Robolectric. A recharge moves wallet dMoney into the
 * form account, and a withdraw moves form cash back to the wallet. Each needs the pay password,
 * entered through Wallets, before the form record in backend.store and the wallet balance are
 * checked.
 */
package com.dradano.activity.ttdFanbank;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static com.dradano.TestApp.topToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.FormAccountActivity;
import com.dradano.activity.ttdPersonal.MyAccountNewActivity;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J22: the form (BD member) account: recharge from the wallet and withdraw to it, each an order paid with the pay
 * password; its holder reaches it from the assets hub's match entry.
 */
@RunWith(RobolectricTestRunner.class)
public class FormAccountRechargeActivityTest {
    /**
     * Each test sets up this phone afresh as a payer with 100 dMoney.
     */
    static final String PHONE = "13800000141";

    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aRechargeFromTheWalletBalanceFillsTheFormFansBalance() throws Exception {
        Wallets.payer(PHONE, "dMoney", 100);
        // The extras give the screen zero shown balances.
        Intent extras = new Intent().putExtra("fans", "0.00").putExtra("ji", "0.00").putExtra("from", 1000);
        FormAccountRechargeActivity recharge = Robolectric.buildActivity(FormAccountRechargeActivity.class, extras).setup().get();
        type(recharge, R.id.eT_Money, "30");
        click(recharge, R.id.rL_BalancePay);
        // Paying 30 from the wallet closes the screen and leaves 70 of the 100.
        Wallets.pay("123456");
        waitFor(recharge::isFinishing);
        assertEquals("充值成功", topToast());
        assertEquals(70, Wallets.balance(PHONE, "dMoney"), 0.001);

        MyAccountNewActivity hub = Robolectric.buildActivity(MyAccountNewActivity.class).setup().get();
        // The match entry is waited for only after the recharge, because the hub shows it to the
        // form account's holder.
        waitFor(() -> hub.findViewById(R.id.match).getVisibility() == View.VISIBLE);
        click(hub, R.id.match);
        FormAccountActivity account = TestApp.next(FormAccountActivity.class);
        // The new form account shows the 30 recharged.
        waitFor(() -> "￥30.00".contentEquals(((TextView) account.findViewById(R.id.tV_fans_money)).getText()));
    }

    @Test
    public void aWithdrawNeedsTheRightPasswordAndEnoughInTheFormAccount() throws Exception {
        String me = Wallets.payer(PHONE, "dMoney", 100);
        // The form account starts with 50.00 cash.
        backend.store.list("formAccounts").add(Req.map("membersid", me, "integral", "0.00", "cash", "50.00", "Fanscash", "0.00"));
        FormSubmitActivity submit = Robolectric.buildActivity(FormSubmitActivity.class, new Intent().putExtra("cash", "50.00")).setup().get();
        type(submit, R.id.et_money, "20");
        click(submit, R.id.btn_submit);
        // The wrong password is refused first. The right one then withdraws 20: form cash goes
        // from 50.00 to 30.00 and the wallet from 100 to 120.
        Wallets.pay("654321");
        waitFor(() -> "支付密码错误".equals(topToast()));
        click(submit, R.id.btn_submit);
        Wallets.pay("123456");
        waitFor(submit::isFinishing);
        assertEquals("30.00", backend.store.find("formAccounts", "membersid", me).getString("cash"));
        assertEquals(120, Wallets.balance(PHONE, "dMoney"), 0.001);

        // The extra still says 50.00, so the refusal of 40 can only come from the 30.00 the
        // backend holds; the wallet stays at 120.
        FormSubmitActivity stale = Robolectric.buildActivity(FormSubmitActivity.class, new Intent().putExtra("cash", "50.00")).setup().get();
        type(stale, R.id.et_money, "40");
        click(stale, R.id.btn_submit);
        Wallets.pay("123456");
        waitFor(() -> "余额不足".equals(topToast()));
        assertEquals(120, Wallets.balance(PHONE, "dMoney"), 0.001);
    }
}
