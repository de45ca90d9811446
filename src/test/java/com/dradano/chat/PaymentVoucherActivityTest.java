/*
 * Checks the payment-voucher list opened for account "29". A transfer to the logged-in user shows
 * up as a card with the amount and payer. A later transfer is added while the screen is open. An
 * intent without lUserId closes the activity without a crash.
 */
package com.dradano.chat;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: the payment vouchers of account 29. */
@RunWith(RobolectricTestRunner.class)
public class PaymentVoucherActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aTransferToMeLeavesAVoucher() throws Exception {
        String he = Chats.user("13800000231", "小明");
        String me = Wallets.login("13800000232");
        // Funds the payer with 20, which covers both transfers below: 20 − 12.5 − 2 leaves 5.5.
        Wallets.fund("13800000231", "123456", "dMoney", 20);
        Chats.call(done -> MyCallBack.transferAccounts(he, me, 6, 12.5f, "123456", 1, done));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentVoucherActivity.class).putExtra("lUserId", "29");
        PaymentVoucherActivity vouchers = Robolectric.buildActivity(PaymentVoucherActivity.class, intent).setup().get();
        waitFor(() -> vouchers.recyclerView.getChildCount() > 0);
        String card = ((TextView) vouchers.recyclerView.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
        // 12.5f is shown with two decimals as 12.50. The card text is passed as the assertion
        // message so it appears on failure.
        assertTrue(card, card.contains("收款金额：12.50元") && card.contains("付款人：小明"));
        int shown = vouchers.recyclerView.getAdapter().getItemCount();
        Chats.call(done -> MyCallBack.transferAccounts(he, me, 6, 2f, "123456", 1, done));
        // The open list must grow by one without being rebuilt.
        waitFor(() -> vouchers.recyclerView.getAdapter().getItemCount() == shown + 1);
    }

    @Test
    public void openedWithoutAUserItClosesWithoutACrash() {
        // finish() in onCreate goes straight on to onDestroy, as Android does, with no onResume.
        PaymentVoucherActivity vouchers = Robolectric.buildActivity(PaymentVoucherActivity.class).create().destroy().get();
        assertTrue(vouchers.isFinishing());
    }
}
