/*
 * Drives the red-packet send screen with Robolectric against the backend TestApp holds, then reads
 * the results on the my-red-packets screen. The first test sends one cash packet to a single user.
 * Paying with the pay-password popup finishes the screen, the last broadcast carries the amount
 * into the chat, and the cash drops from 20 to 11.2. The second test sends to a two-member group:
 * it checks the share-count limit and the minimum share, then sends one amount per share and opens
 * a share back to the sender. Each test seeds users, groups and balances before it builds a
 * screen.
 */
package com.dradano.wallet;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.popup;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.standin.Req;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13: red packets sent from a chat, and my red packets. */
@RunWith(RobolectricTestRunner.class)
public class WalletRedPacketTest {
    static final String FROM = "13800000051", TO = "13800000052";

    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aRedPacketToAFriendTakesItsCashAndIsListedAsSent() throws Exception {
        String toId = TestApp.register(TO, "abc123");
        Wallets.payer(FROM, "dMoney", 20);
        // Type 3 with lToUserId opens the screen for one receiver; the group test uses type 1 with
        // groupID instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletSendRedPackgeActivity.class).putExtra("type", 3).putExtra("lToUserId", toId);
        WalletSendRedPackgeActivity send = Robolectric.buildActivity(WalletSendRedPackgeActivity.class, intent).setup().get();
        // Picks cash, the dMoney balance, as the packet's currency; the balance assertion below
        // depends on this choice.
        click(send, R.id.rl_cash);
        type(send, R.id.et_redcoins, "8.8");
        // Calls the send handler directly, passing the amount field as its view.
        send.inredpackge(send.findViewById(R.id.et_redcoins));
        // The popup appears asynchronously, so the test checks for null before it reads isShowing.
        waitFor(() -> popup() != null && popup().isShowing());
        Wallets.pin(popup().getContentView(), "123456");
        // The screen finishes only once the payment has gone through, which makes finishing the
        // signal that the packet was sent.
        waitFor(send::isFinishing);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The newest broadcast is the one that posts the packet to the chat, and its content is
        // the amount exactly as typed.
        Intent toChat = sent.get(sent.size() - 1);
        assertEquals("TO_DOCHATCONTACTS403", toChat.getAction());
        assertEquals("8.8", toChat.getStringExtra("sContent"));
        // 20 − 8.8 = 11.2; the 0.001 tolerance absorbs double rounding.
        assertEquals(11.2, Wallets.balance(FROM, "dMoney"), 0.001);

        WalletMyRedPackgeActivity mine = Robolectric.buildActivity(WalletMyRedPackgeActivity.class).setup().get();
        // Switches the list to the packets this user sent.
        click(mine, R.id.btn_sendredpackge);
        TextView count = mine.findViewById(R.id.tv_rednums);
        // The count is filled in by a request, so the test waits until it reads 1.
        waitFor(() -> "1".equals(count.getText().toString()));
        ListView list = mine.findViewById(R.id.lV_liushui);
        // A null convertView makes the adapter build the first row directly, with no layout pass
        // of the ListView.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("8.80余额", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        // 0/1 means none of the one packet has been opened yet.
        assertEquals("已领取0/1个", ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void aGroupPacketHasAtMostAShareAMemberOfACentOrMoreAndATakenShareIsListed() throws Exception {
        String other = TestApp.register(TO, "abc123");
        String me = Wallets.payer(FROM, "dMoney", 20);
        // Group 900 is written straight into the backend's lists, with the sender as its master.
        TestApp.backend.store.list("groups").add(Req.map("lGroupId", "900", "sGroupName", "家人", "lMasterId", me));
        for (String member : new String[]{me, other}) {
            // Both users become members, so the screen counts 2 people.
            TestApp.backend.store.list("groupMembers").add(Req.map("lGroupId", "900", "lMemberId", member, "sNickName", "未设置昵称", "iType", 1));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletSendRedPackgeActivity.class).putExtra("type", 1).putExtra("groupID", "900");
        WalletSendRedPackgeActivity send = Robolectric.buildActivity(WalletSendRedPackgeActivity.class, intent).setup().get();
        TextView members = send.findViewById(R.id.tv_groupnums);
        // The member count arrives by request and is checked before sending, so the test waits for
        // it.
        waitFor(() -> "本群共 2 人".equals(members.getText().toString()));
        click(send, R.id.rl_cash);
        type(send, R.id.et_redpnums, "3");
        type(send, R.id.et_redcoins, "0.01");
        send.inredpackge(send.findViewById(R.id.et_redcoins));
        // Three packets for a two-member group are refused with a toast before any popup, with at
        // most 2 allowed.
        assertEquals("最多只能发送红包个数为2个", TestApp.toast());

        type(send, R.id.et_redpnums, "2");
        // Two packets from 0.01 pass the count check. Each share would be 0.005, though, so after
        // the pin the send is refused with a toast saying each packet needs at least 0.01.
        send.inredpackge(send.findViewById(R.id.et_redcoins));
        waitFor(() -> popup() != null && popup().isShowing());
        Wallets.pin(popup().getContentView(), "123456");
        waitFor(() -> "每个红包至少0.01".equals(TestApp.toast()));

        // After this click the typed amount counts per share: 1.5 for each of 2 packets shows a
        // total of 3.00.
        click(send, R.id.tv_selectsuiji);
        type(send, R.id.et_redcoins, "1.5");
        assertEquals("3.00", ((TextView) send.findViewById(R.id.tv_coins)).getText().toString());
        send.inredpackge(send.findViewById(R.id.et_redcoins));
        waitFor(() -> popup().isShowing());
        Wallets.pin(popup().getContentView(), "123456");
        waitFor(send::isFinishing);
        JSONObject packet = TestApp.backend.store.list("redPackets").getJSONObject(0);
        // The stored packet holds one amount per share, so 1.5 twice.
        assertEquals("[1.5,1.5]", packet.getJSONArray("shares").toJSONString());
        // 20 − 3.00 = 17.
        assertEquals(17, Wallets.balance(FROM, "dMoney"), 0.001);

        // The sender opens one share of the group packet through the chat callback, using the
        // packet's sKey.
        TestApp.call(cb -> ChatCallBack.openGRedBag(packet.getString("sKey"), me, cb));
        WalletMyRedPackgeActivity mine = Robolectric.buildActivity(WalletMyRedPackgeActivity.class).setup().get();
        TextView got = mine.findViewById(R.id.tv_getrednums);
        // The received count also comes by request, so the test waits for it to read 1.
        waitFor(() -> "1".equals(got.getText().toString()));
        assertEquals("1.5", ((TextView) mine.findViewById(R.id.tv_coins)).getText().toString());
        // 17 + 1.5 = 18.5: the opened share goes back into the same dMoney balance.
        assertEquals(18.5, Wallets.balance(FROM, "dMoney"), 0.001);
    }
}
