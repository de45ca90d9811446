/*
 * Checks the exclusive points purse. Two merchant balances are placed in exShopCoins and summed on
 * the purse screen. Both are then converted with the pay password, which adds the total to the
 * common points and removes the rows. The detail screen afterwards lists two entries.
 */
package com.dradano.payHome.activity;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pay J17: the exclusive points of merchants, changed into common points with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class ExclusivePurseActivityTest {
    static final String PHONE = "13800000121";

    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theChosenExclusivePointsBecomeCommonPoints() throws Exception {
        // One common point to start with, so the result shows the addition: 1 + 20 = 21.
        Wallets.payer(PHONE, "dShopCoin", 1);
        TestApp.backend.store.list("exShopCoins").add(Req.map("ID", 1, "sPhone", PHONE, "lPlatformId", "1", "sShopName", "优选小店", "dBalance", 12.5));
        TestApp.backend.store.list("exShopCoins").add(Req.map("ID", 2, "sPhone", PHONE, "lPlatformId", "2", "sShopName", "邻家超市", "dBalance", 7.5));
        ExclusivePurseActivity purse = Robolectric.buildActivity(ExclusivePurseActivity.class).setup().get();
        RecyclerView list = purse.findViewById(R.id.exclusive_info_rl);
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
        // The header total is the sum of the two rows, 12.5 + 7.5 = 20.00.
        assertEquals("20.00", ((TextView) purse.findViewById(R.id.tV_Snatch)).getText().toString());

        click(purse, R.id.send_go_select_bt);
        ExclusiveSelectActivity select = TestApp.next(ExclusiveSelectActivity.class);
        RecyclerView choices = select.findViewById(R.id.exclusive_info_rl);
        waitFor(() -> ((BaseQuickAdapter) choices.getAdapter()).getData().size() == 2);
        // After mBtn, the convert button converts both rows, as the 20.0 on the success screen
        // shows.
        click(select, R.id.mBtn);
        click(select, R.id.exclusive_promptly_bt);
        Wallets.pay("123456");
        waitFor(select::isFinishing);
        ExclusiveOkActivity ok = TestApp.next(ExclusiveOkActivity.class);
        assertEquals("20.0", ((TextView) ok.findViewById(R.id.ok_exclusive_tv)).getText().toString());
        assertEquals(21, Wallets.balance(PHONE, "dShopCoin"), 0.001);
        // Converted rows are removed from exShopCoins.
        assertEquals(0, TestApp.backend.store.list("exShopCoins").size());

        // The purse screen is still open underneath; its mBtn opens the detail, which must list
        // two entries.
        click(purse, R.id.mBtn);
        ExclusiveDetailActivity detail = TestApp.next(ExclusiveDetailActivity.class);
        RecyclerView flow = detail.findViewById(R.id.exclusive_detail_rl);
        waitFor(() -> ((BaseQuickAdapter) flow.getAdapter()).getData().size() == 2);
    }
}
