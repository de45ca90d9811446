/*
 * Robolectric tests for a public account owner's screens. The fans helper seeds three fans of shop
 * 700001, with one consumption record, and logs in as the owner. The tests check the fan
 * statistics, send lucky money and have a fan open it once. They also check the total on the send
 * screen and a fan's message read and answered in the owner's inbox.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J11: a public account's owner looks at the fans and sends them lucky money. */
@RunWith(RobolectricTestRunner.class)
public class MemberAnalyzeActivityTest {
    /**
     * SHOP must match a public account row in the backend store; OWNER is the phone the owner logs
     * in with.
     */
    static final String SHOP = "700001", OWNER = "13800000204";

    @Rule
    public final TestApp app = new TestApp();

    private String[] fans = new String[3];

    /**
     * Registers three fans, sets 小红's iSex to 0, and makes the last logged-in user, the owner, the
     * account's master. It adds a fan row per user and gives only the first fan a 30.0
     * consumption.
     */
    private void fans() throws Exception {
        fans[0] = Chats.user("13800000201", "小明");
        fans[1] = Chats.user("13800000202", "小红");
        fans[2] = Chats.user("13800000203", "小刚");
        backend.store.find("users", "lUserId", fans[1]).put("iSex", "0");
        String owner = Wallets.login(OWNER);
        backend.store.find("publics", "Id", SHOP).put("lMasterId", owner);
        for (String fan : fans) {
            backend.store.list("publicFans").add(Req.map("Id", SHOP, "lUserId", fan, "lAddTime", System.currentTimeMillis()));
        }
        // One consuming fan gives the count 1 and the total ￥30.00 checked below.
        backend.store.list("publicFans").getJSONObject(0).fluentPut("dConsume", 30.0).put("lConsumeTime", System.currentTimeMillis());
    }

    private MemberAnalyzeActivity open() throws Exception {
        fans();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberAnalyzeActivity.class).putExtra("Id", SHOP).putExtra("sPublicName", "优选小店");
        MemberAnalyzeActivity screen = Robolectric.buildActivity(MemberAnalyzeActivity.class, intent).setup().get();
        // The fan count reaching 3 means the fan list has loaded.
        waitFor(() -> "3".equals(screen.fansMunberMA().getText().toString()));
        return screen;
    }

    @Test
    public void theOwnerSeesTheFansAndSendsThemLuckyMoney() throws Exception {
        MemberAnalyzeActivity screen = open();
        assertEquals("1", screen.membemConsumeMA().getText().toString());
        assertEquals("￥30.00", screen.allianceMA().getText().toString());
        // The owner gets 10 shop coins and the pin used to pay.
        Wallets.fund(OWNER, "123456", "dShopCoin", 10);
        click(screen, R.id.spell_luck_tv);
        SendRedPackgePSActivity send = TestApp.next(SendRedPackgePSActivity.class);
        // After tv_updatetype switches the type, the total is count times amount: 3 packets of 2
        // give 6.00, leaving the owner 10 - 6 = 4.
        click(send, R.id.tv_updatetype);
        type(send, R.id.et_redpnums, "3");
        type(send, R.id.et_redcoins, "2");
        assertEquals("6.00", ((TextView) send.findViewById(R.id.tv_coins)).getText().toString());
        // inredpackge is called directly with the amount field, and the pin popup it opens is
        // filled in.
        send.inredpackge(send.findViewById(R.id.et_redcoins));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Wallets.pin(popup.getContentView(), "123456");
        waitFor(send::isFinishing);
        assertEquals(4, Wallets.balance(OWNER, "dShopCoin"), 0.001);
        // The first stored red packet is the one just sent, and its sKey is what a fan opens.
        String sKey = backend.store.list("redPackets").getJSONObject(0).getString("sKey");
        Chats.call(done -> ChatCallBack.sUnPackLkUrl(fans[1], sKey, done));
        // 小红 receives one share of 2 shop coins.
        assertEquals(2, Wallets.balance("13800000202", "dShopCoin"), 0.001);
        assertEquals("您已领取过该红包", Chats.call(done -> ChatCallBack.sUnPackLkUrl(fans[1], sKey, done)).get("sMsg"));
    }

    @Test
    public void switchingToNormalShowsTheTotalInTwoDecimals() throws Exception {
        Wallets.login(OWNER);
        // Only login is needed here; the send screen is built without extras.
        SendRedPackgePSActivity send = Robolectric.buildActivity(SendRedPackgePSActivity.class).setup().get();
        type(send, R.id.et_redpnums, "3");
        type(send, R.id.et_redcoins, "0.1");
        click(send, R.id.tv_updatetype);
        // 3 packets of 0.1 after the switch show as 0.30, two decimals.
        assertEquals("0.30", ((TextView) send.findViewById(R.id.tv_coins)).getText().toString());
    }

    @Test
    public void theOwnerReadsAFansMessageAndAnswersIt() throws Exception {
        fans();
        // The fan writes to the shop's public account through the app's own call.
        Chats.call(done -> ChatCallBack.sPublicFansChatUrl(fans[0], "", SHOP, 1, "明天有货吗", done));
        PublicSignalChatsActivity inbox = Robolectric.buildActivity(PublicSignalChatsActivity.class).setup().get();
        Chats.row(inbox.recyclerView, "明天有货吗").findViewById(R.id.rl_item).performClick();
        PublicSignalChatActivity chat = TestApp.next(PublicSignalChatActivity.class);
        Chats.row(chat.rV_chat, "明天有货吗");
        type(chat, R.id.et_txt, "有的");
        click(chat, R.id.rl_sendtotxt);
        waitFor(() -> backend.store.list("publicMessages").size() == 2);
        // The owner's reply must be addressed to the fan who wrote.
        assertEquals(fans[0], backend.store.list("publicMessages").getJSONObject(1).getString("lToUserId"));
    }
}
