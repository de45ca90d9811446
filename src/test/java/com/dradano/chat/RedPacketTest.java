/*
 * Tests red packets in a one-to-one chat. The @Before step makes the two users friends, funds the
 * other user with 50 and opens the chat with him. One test opens his packet and checks both
 * balances. One test sends a packet through the chat's send screen and has him claim it by
 * borrowing his login token. One test ages a packet past its validity and checks that nothing can
 * be claimed.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.wallet.WalletSendRedPackgeActivity;
import com.dradano.wallet.Wallets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J3: red packets in a one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    static final String HE = "13800000121", ME = "13800000122";

    @Rule
    public final TestApp app = new TestApp();

    private String he, me;
    private ChatActivity chat;

    @Before
    public void chat() throws Exception {
        he = Chats.user(HE, "小明");
        me = Wallets.login(ME);
        Chats.friends(me, he);
        // His starting balance is 50; the balance checks below are worked from it.
        Wallets.fund(HE, "123456", "dMoney", 50);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("lUserId", he);
        chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Has him send a packet of the given amount through the backend, then finds its row by
     * String.valueOf(amount). So 8.8f is matched as "8.8" and 3f as "3.0". It then checks that the
     * row shows the unclaimed state.
     */
    private View packetFromHim(float amount) throws InterruptedException {
        Chats.call(done -> MyCallBack.sendPRedbToServer(he, me, 5, amount, "123456", false, 1, 0, done));
        View row = Chats.row(chat.rV_chat, String.valueOf(amount));
        assertEquals("领取红包", ((TextView) row.findViewById(R.id.tv_red_state)).getText().toString());
        return row;
    }

    @Test
    public void aRedPacketFromAFriendOpensIntoMyBalance() throws Exception {
        View row = packetFromHim(8.8f);
        row.findViewById(R.id.rl_red).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.tv_open).performClick();
        waitFor(() -> Shadows.shadowOf(chat).peekNextStartedActivity() != null);
        ChatRedStateActivity state = TestApp.next(ChatRedStateActivity.class);
        waitFor(() -> "8.80".equals(((TextView) state.findViewById(R.id.tV_icon)).getText().toString()));
        assertEquals(8.8, Wallets.balance(ME, "dMoney"), 0.001);
        // 50 minus the 8.8 he sent.
        assertEquals(41.2, Wallets.balance(HE, "dMoney"), 0.001);
        // After opening, the packet's row in the chat changes to the claimed text.
        assertEquals("红包已领取", ((TextView) Chats.row(chat.rV_chat, "8.8").findViewById(R.id.tv_red_state)).getText().toString());
    }

    @Test
    public void aRedPacketSentFromTheChatAppearsInIt() throws Exception {
        // Gives me my own funds and PIN, separate from his, so the send popup can be paid.
        Wallets.fund(ME, "654321", "dMoney", 20);
        click(chat, R.id.rl_sendgwb);
        WalletSendRedPackgeActivity send = TestApp.next(WalletSendRedPackgeActivity.class);
        click(send, R.id.rl_cash);
        type(send, R.id.et_redcoins, "5");
        // Called directly with the amount field in place of a button tap.
        send.inredpackge(send.findViewById(R.id.et_redcoins));
        waitFor(() -> popup() != null && popup().isShowing());
        // The PIN entered in the popup must match the one used to fund my balance.
        Wallets.pin(popup().getContentView(), "654321");
        waitFor(send::isFinishing);
        View row = Chats.row(chat.rV_chat, "5");
        // 20 minus the 5 sent.
        assertEquals(15, Wallets.balance(ME, "dMoney"), 0.001);
        row.findViewById(R.id.rl_red).performClick();
        waitFor(() -> Shadows.shadowOf(chat).peekNextStartedActivity() != null);
        ChatRedStateActivity state = TestApp.next(ChatRedStateActivity.class);
        // As the sender, viewing my own unclaimed packet shows that it is waiting for the other
        // side.
        waitFor(() -> "等待对方领取".equals(((TextView) state.findViewById(R.id.tv_shuomingtwo)).getText().toString()));

        UserLoginInfoCACHE login = new UserLoginInfoCACHE(RuntimeEnvironment.getApplication());
        String mine = login.getToken();
        // The openRedBag call carries no user id, so his token goes into the login cache to claim
        // as him. Mine is put back right after, so later calls in the chat act as me.
        login.setToken(backend.store.find("tokens", "lUserId", he).getString("token"));
        // The packet is the first message of this new chat.
        Chats.call(done -> ChatCallBack.openRedBag(chat.chatMsgEntityList.get(0).getSKey(), done));
        login.setToken(mine);
        // 50 plus the 5 he claimed.
        assertEquals(55, Wallets.balance(HE, "dMoney"), 0.001);
        // The open chat learns of the claim without any action here, so the test polls its message
        // entity.
        waitFor(() -> chat.chatMsgEntityList.get(0).getRedPacketType() == 4);
        assertEquals("红包已领取", ((TextView) Chats.row(chat.rV_chat, "5").findViewById(R.id.tv_red_state)).getText().toString());
    }

    @Test
    public void anExpiredRedPacketOnlyShowsThatItExpired() throws Exception {
        View row = packetFromHim(3f);
        // Moves the packet's stored lAddTime 25 hours back: 25 × 3600 × 1000 = 90,000,000 ms.
        backend.store.list("redPackets").getJSONObject(0).put("lAddTime", System.currentTimeMillis() - 25 * 3600 * 1000L);
        row.findViewById(R.id.rl_red).performClick();
        waitFor(() -> Shadows.shadowOf(chat).peekNextStartedActivity() != null);
        ChatRedStateActivity state = TestApp.next(ChatRedStateActivity.class);
        waitFor(() -> "该红包已过期。".equals(((TextView) state.findViewById(R.id.tv_shuomingone)).getText().toString()));
        // Nothing reached my balance.
        assertEquals(0, Wallets.balance(ME, "dMoney"), 0.001);
    }
}
