/*
 * Checks the wallet screen and the Mine tab against balances set on one user. It also checks the
 * account-book entry against that user's shop. The first test seeds a payer with four balances
 * through Wallets.payer and reads the formatted values. The second assigns shop 2 to the payer and
 * sets three of its fields. It then removes one field and uses the TO_UPDATE broadcast to make the
 * wallet reload.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.fragment.ttdPersonal.TTdMineFragment;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTdWalletActivityTest {
    /**
     * Both tests use this phone number for the payer.
     */
    static final String PHONE = "13800000031";

    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theWalletAndTheMineTabShowTheBalancesOfTheUser() throws Exception {
        Wallets.payer(PHONE, "dMoney", 120.5, "dBindMoney", 30, "dShopCoin", 8, "dBindShopCoin", 2);
        TTdWalletActivity wallet = Robolectric.buildActivity(TTdWalletActivity.class).setup().get();
        TextView cash = wallet.findViewById(R.id.tV_Cash);
        // Money is shown with two decimals: 120.5 becomes ¥120.50.
        waitFor(() -> cash.getText().toString().equals("¥120.50"));
        assertEquals("¥30.00", ((TextView) wallet.findViewById(R.id.tV_BindCash)).getText().toString());
        // The coin label is dShopCoin plus dBindShopCoin: 8 + 2 = 10.00.
        assertEquals("10.00", ((TextView) wallet.findViewById(R.id.tV_Currency)).getText().toString());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is hosted in a plain FragmentActivity and committed at once so its views
        // exist right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TTdMineFragment()).commitNow();
        TextView total = host.findViewById(R.id.tV_TotalWallet);
        // The total counts all four balances: 120.5 + 30 + 8 + 2 = 160.50.
        waitFor(() -> "总资产160.50".equals(total.getText().toString()));
    }

    @Test
    public void theAccountBookEntryGoesOnceTheUsersShopIsNoLongerComplete() throws Exception {
        JSONObject shop = TestApp.backend.store.find("shops", "id", 2);
        // Called with only the phone number, payer returns the user id that becomes the shop
        // owner.
        shop.put("lUserId", Wallets.payer(PHONE));
        shop.put("iPark", 1);
        shop.put("iWifi", 1);
        shop.put("iDelivery", 1);
        TTdWalletActivity wallet = Robolectric.buildActivity(TTdWalletActivity.class).setup().get();
        View book = wallet.findViewById(R.id.ll_account_book_empty);
        // With iPark, iWifi and iDelivery all set, the empty account-book entry is shown.
        waitFor(() -> book.getVisibility() == View.VISIBLE);

        // Removing iDelivery leaves the shop incomplete, and the broadcast makes the screen reload
        // so the entry hides.
        shop.remove("iDelivery");
        wallet.sendBroadcast(new Intent("TO_UPDATE"));
        waitFor(() -> book.getVisibility() == View.GONE);
    }
}
