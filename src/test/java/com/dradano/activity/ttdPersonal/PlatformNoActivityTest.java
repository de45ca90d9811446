/*
 * Checks the merchant's platform list and the shop-data screen against shop 2 in the backend
 * store. Each test first assigns shop 2 to the logged-in user by setting its lUserId. The first
 * test waits for a single row, opens it, and reads the name and number on the info screen. The
 * second edits the shop record directly and opens ReplenishDataActivity with the shop key as an
 * extra. It then saves without touching the coin and checks that the coin type survives.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.individual.activity.ReplenishDataActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23: a merchant's platforms (the shops he owns) and a platform's page. */
@RunWith(RobolectricTestRunner.class)
public class PlatformNoActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theMerchantSeesHisOwnShopAndOpensIt() throws Exception {
        Personal.grant();
        String userId = TestApp.login("13800000082", "abc123");
        // Shop 2 is handed to this user before the screen loads, so the list query finds it.
        backend.store.find("shops", "id", 2).put("lUserId", userId);
        PlatformNoActivity screen = Robolectric.buildActivity(PlatformNoActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rV_PlatformNo);
        // Exactly one row means only this shop matches the user.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);

        // The click goes to a view inside the row, not to the row itself.
        TestApp.row(rows, 0).findViewById(R.id.rl_DeputyDistrictBelongs).performClick();
        TestApp.idle();
        PlatformNoInfoActivity info = TestApp.next(PlatformNoInfoActivity.class);
        assertEquals("邻家超市", ((TextView) info.findViewById(R.id.tV_PlatformName)).getText().toString());
        // The number shown is the shop's id 2, as text.
        assertEquals("2", ((TextView) info.findViewById(R.id.tV_PlatformNo)).getText().toString());
    }

    @Test
    public void savingTheShopDataWithoutTouchingTheCoinKeepsItsExclusiveCoin() throws Exception {
        Personal.grant();
        String userId = TestApp.login("13800000082", "abc123");
        JSONObject shop = backend.store.find("shops", "id", 2);
        shop.put("lUserId", userId);
        shop.put("coinType", 1);
        shop.put("iOffLineDisCount", 90);
        // sPrimaryKey carries the shop id as a string, matching the shop set up above.
        ReplenishDataActivity screen = Robolectric.buildActivity(ReplenishDataActivity.class,
                new Intent().putExtra("sPrimaryKey", "2")).setup().get();
        // Waiting for the exclusive-coin label makes sure the loaded coinType 1 has reached the
        // form before saving.
        waitFor(() -> "专属积分".equals(TestApp.text(screen, R.id.type_select_coin)));
        click(screen, R.id.bt_xia);
        waitFor(() -> "修改成功".equals(TestApp.toast()));
        // shop is the store's own record, so it shows what the save wrote. Its coinType must still
        // be 1.
        assertEquals(1, shop.getIntValue("coinType"));
    }
}
