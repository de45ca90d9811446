/*
 * Tests FanBankOrMarketActivity in two modes: iType 5 shows the current user's fans and their
 * worth, priced from the backend's formPrice entry, and iType 4 shows a share holder's market view
 * for Fans.SELLER. Each test also opens VermicelliDetailActivity, once from the details row with
 * ten fans listed and once directly for a user with no fans.
 */
package com.dradano.activity.ttdFanbank;

import static com.dradano.TestApp.next;
import static com.dradano.TestApp.toast;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dradano.TestApp;
import com.dradano.wallet.Wallets;
import com.dradano.standin.Req;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J19: my fans wallet (mine tab, iType 5), a share's market view and the list of fans. */
@RunWith(RobolectricTestRunner.class)
public class FanBankOrMarketActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void myFansWalletShowsMyFansAndTheirWorth() throws Exception {
        String me = Wallets.payer("13800000121");
        // With 10 fans at money 0.8 and moneyb 0.2, the screen is expected to show ¥8.00 (10 ×
        // 0.8) and 2.00 coins (10 × 0.2).
        TestApp.backend.store.data().put("formPrice", Req.map("money", "0.8", "moneyb", "0.2"));
        Fans.giveFans(me, 10);
        FanBankOrMarketActivity wallet = Robolectric.buildActivity(FanBankOrMarketActivity.class, new Intent().putExtra("iType", 5)).setup().get();
        waitFor(() -> "10".contentEquals(wallet.tv_fannums.getText()));
        assertEquals("¥8.00", wallet.tv_fansallmoney.getText().toString());
        assertEquals("2.00", wallet.tv_fansallcoins.getText().toString());
        assertEquals(View.VISIBLE, wallet.rl_fans_details.getVisibility());

        wallet.rl_fans_details.performClick();
        VermicelliDetailActivity fans = next(VermicelliDetailActivity.class);
        waitFor(() -> fans.platformFansModelList.size() == 10);
        // The first listed fan is checked by nickname, so the list's order matters.
        assertEquals("小林", fans.platformFansModelList.get(0).getsNickName());
    }

    @Test
    public void aSharesMarketShowsItsHoldersFansAndAnEmptyFansListSaysSo() throws Exception {
        String me = Wallets.payer("13800000122");
        Intent share = new Intent().putExtra("iType", 4).putExtra("ctype", 1).putExtra("sId", Fans.SELLER).putExtra("sName", "林小满");
        FanBankOrMarketActivity market = Robolectric.buildActivity(FanBankOrMarketActivity.class, share).setup().get();
        waitFor(() -> "20".contentEquals(market.tv_fannums.getText()));
        assertEquals("¥24.00", market.tv_fansallmoney.getText().toString());

        // The current user has no fans, so the detail screen is expected to toast its empty-data
        // message.
        Robolectric.buildActivity(VermicelliDetailActivity.class, new Intent().putExtra("sPrimaryKey", me).putExtra("iType", 2)).setup();
        waitFor(() -> "暂无数据".equals(toast()));
    }
}
