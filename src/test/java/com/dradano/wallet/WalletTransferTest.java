/*
 * Tests transfers from one user to another. The sure helper registers the receiver, logs the
 * sender in and opens the confirm screen with a currency type and amount, then waits for the
 * pay-password popup. The first test walks the whole path from the transfer menu, through the
 * search by phone and the currency choice (cash checked by default), to the success screen, moving
 * 12.5 out of 50. The second checks that friends loaded from the backend reach the search screen,
 * and the third that a wrong pay password or too small a balance moves nothing.
 */
package com.dradano.wallet;

import static com.dradano.TestApp.popup;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.chat.ChatSearchActivity;
import com.dradano.dal.FriendsDao;
import com.dradano.entity.dal.FriendBean;
import com.dradano.standin.Req;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J12: transfer to a person, from the currency choice on, with the pay password popup. */
@RunWith(RobolectricTestRunner.class)
public class WalletTransferTest {
    static final String FROM = "13800000041", TO = "13800000042";

    @Rule
    public final TestApp app = new TestApp();

    /**
     * stype picks the currency, and the third test passes 2 and checks dBindMoney. The helper sets
     * no balance or pay password, so its callers must fund the sender.
     */
    private WalletTransferToSureActivity sure(int stype, String amount) throws Exception {
        String toId = TestApp.register(TO, "abc123");
        Wallets.login(FROM);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletTransferToSureActivity.class).putExtra("stype", stype)
                .putExtra("sNickName", "未设置昵称").putExtra("sHeadImage", "").putExtra("sAccount", TO).putExtra("lUserId", toId).putExtra("type", 2);
        WalletTransferToSureActivity sure = Robolectric.buildActivity(WalletTransferToSureActivity.class, intent).setup().get();
        type(sure, R.id.et_moneys, amount);
        sure.tosure(null);
        waitFor(() -> popup() != null && popup().isShowing());
        return sure;
    }

    @Test
    public void aTransferMovesCashFromTheSenderToTheReceiver() throws Exception {
        TestApp.register(TO, "abc123");
        Wallets.payer(FROM, "dMoney", 50);
        WalletTransferAccountsActivity menu = Robolectric.buildActivity(WalletTransferAccountsActivity.class).setup().get();
        // Handlers are called directly with a null view, here and in the next steps.
        menu.tottd(null);
        WalletTransferToTTDActivity byPhone = TestApp.next(WalletTransferToTTDActivity.class);
        type(byPhone, R.id.et_userid, TO);
        byPhone.tonext(null);
        // The lookup by phone runs before the choice screen starts, so the test waits for the
        // start.
        TestApp.waitFor(TestApp::started);
        WalletTransferToSelectActivity select = TestApp.next(WalletTransferToSelectActivity.class);
        // Cash is the currency checked by default.
        assertTrue(((CheckBox) select.findViewById(R.id.mCheckcash)).isChecked());
        select.tonext(null);
        WalletTransferToSureActivity sure = TestApp.next(WalletTransferToSureActivity.class);
        assertEquals("余额/元", ((TextView) sure.findViewById(R.id.tv_mtype)).getText().toString());
        type(sure, R.id.et_moneys, "12.5");
        sure.tosure(null);
        waitFor(() -> popup() != null && popup().isShowing());
        // The pay password set by Wallets.payer.
        Wallets.pin(popup().getContentView(), "123456");
        TestApp.waitFor(TestApp::started);
        WalletTransferToScuessActivity done = TestApp.next(WalletTransferToScuessActivity.class);
        assertEquals("12.50元", ((TextView) done.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(37.5, Wallets.balance(FROM, "dMoney"), 0.001);
        // The sender goes from 50 to 37.5, and the receiver from 0 to 12.5.
        assertEquals(12.5, Wallets.balance(TO, "dMoney"), 0.001);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theSearchOfTheFriendListFindsTheFriendsLoadedFromTheServer() throws Exception {
        String toId = TestApp.register(TO, "abc123");
        String me = Wallets.login(FROM);
        // A friend row written straight into the backend for the screen to load.
        TestApp.backend.store.list("friends").add(Req.map("lUserId", me, "lToUserId", toId, "iType", 1, "sMark", "", "lUpTime", 1L));
        WalletTransferToFriendActivity friends = Robolectric.buildActivity(WalletTransferToFriendActivity.class).setup().get();
        // The screen stores loaded friends in the local FriendsDao; the test waits until the one
        // friend is there.
        waitFor(() -> FriendsDao.getAllFriends().size() == 1);
        // Runs pending main-thread work, so the screen's list is filled before the search uses it.
        TestApp.idle();
        friends.search(null);
        // The search hands its friend list to ChatSearchActivity as a serializable extra.
        List<FriendBean> found = (List<FriendBean>) TestApp.nextIntent(ChatSearchActivity.class).getSerializableExtra("userentity");
        assertEquals(1, found.size());
        assertEquals(toId, found.get(0).getLToUserId());
    }

    @Test
    public void aWrongPayPasswordOrTooLittleBalanceMovesNothing() throws Exception {
        WalletTransferToSureActivity sure = sure(2, "20");
        // The password and the 15 in dBindMoney are set after the popup shows; the test relies on
        // them being read when the digits are entered.
        Wallets.fund(FROM, "123456", "dBindMoney", 15);
        // 654321 does not match the 123456 just stored.
        Wallets.pin(popup().getContentView(), "654321");
        waitFor(() -> "支付密码错误".equals(TestApp.toast()));

        // Reopens the popup after the refused password.
        sure.tosure(null);
        waitFor(() -> popup().isShowing());
        Wallets.pin(popup().getContentView(), "123456");
        // With the right password, 20 against 15 is refused as too little balance.
        waitFor(() -> "余额不足".equals(TestApp.toast()));
        assertEquals(15, Wallets.balance(FROM, "dBindMoney"), 0.001);
        assertEquals(0, Wallets.balance(TO, "dBindMoney"), 0.001);
        // Neither attempt writes a bill or changes either balance.
        assertEquals(0, TestApp.backend.store.list("bills").size());
    }
}
