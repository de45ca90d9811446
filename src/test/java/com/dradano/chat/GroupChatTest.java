/*
 * Robolectric tests for a group chat screen opened as a member. The setup has 小明 create a group
 * holding me and 小红, then waits for the socket pushes. It opens GroupChatActivity on the new group
 * id and waits for its title. The tests check messages both ways, being kicked out, and a red
 * packet shared between members, using server calls made as other users.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.dal.GroupsDao;
import com.dradano.wallet.Wallets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J4: group chat (and J3 for red packets in a group). */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * he owns the group; she and me are the two members he adds.
     */
    private String he, she, me, group;
    private GroupChatActivity chat;

    @Before
    public void group() throws Exception {
        she = Chats.user("13800000131", "小红");
        he = Chats.user("13800000132", "小明");
        me = Wallets.login("13800000133");
        // The group is created through the app's own call as he, with me and she as members; the
        // answer carries the new lGroupId.
        JSONObject created = new JSONObject(Chats.call(done -> ChatCallBack.createGroup(he, JSONArray.parseArray("[\"" + me + "\",\"" + she + "\"]"), done)));
        group = created.getString("lGroupId");
        // Waits until two broadcasts with command 140 have arrived before the screen opens.
        Chats.pushed(140, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("groupID", group);
        chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        // The title reading the group's default name shows the screen has loaded the group.
        waitFor(() -> "多人聊天群组".equals(chat.getNavTitle()));
    }

    @Test
    public void theGroupShowsWhatMembersSayAndSendsWhatITyped() throws Exception {
        Chats.call(done -> ChatCallBack.sendGroupNews(she, group, 1, "大家好", done));
        View row = Chats.row(chat.rV_chat, "大家好");
        assertEquals("小红", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        type(chat, R.id.et_txt, "你好");
        click(chat, R.id.rl_sendtotxt);
        // The server's group messages then hold she's message at index 0 and mine at index 1.
        waitFor(() -> backend.store.list("groupMessages").size() == 2);
        JSONObject mine = backend.store.list("groupMessages").getJSONObject(1);
        assertEquals("你好", mine.getString("sContent"));
        assertEquals(me, mine.getString("lSendId"));
        // The local entry at index 1 is mine; the wait ends when its send type becomes 1.
        waitFor(() -> chat.chatMsgEntityList.get(1).getSendType() == 1);
    }

    @Test
    public void aMemberKickedOutLosesTheGroupAndCannotSend() throws Exception {
        // Only the owner may kick; once he removes me the open screen finishes and the local group
        // record is dropped.
        Chats.call(done -> ChatCallBack.getKickOut(he, group, JSONArray.parseArray("[\"" + me + "\"]"), done));
        waitFor(chat::isFinishing);
        assertNull(GroupsDao.getGroups(group));
        assertEquals("你已不在本群", Chats.call(done -> ChatCallBack.sendGroupNews(me, group, 1, "还在吗", done)).get("sMsg"));
        // 小红 is a member but not the owner, so her attempt to kick is refused with that message.
        assertEquals("只有群主才能踢人", Chats.call(done -> ChatCallBack.getKickOut(she, group, JSONArray.parseArray("[\"" + he + "\"]"), done)).get("sMsg"));
    }

    @Test
    public void aGroupRedPacketIsSharedOutOnceToEachMember() throws Exception {
        // he gets 30 dMoney and the pin used to pay.
        Wallets.fund("13800000132", "123456", "dMoney", 30);
        // The balances below trace the packet: 10 leaves he's 30, leaving 20, and me receives 5 of
        // it.
        Chats.call(done -> MyCallBack.sendGroupNews(he, group, 5, "10,2", "123456", false, 1, 0, done));
        View row = Chats.row(chat.rV_chat, "10");
        row.findViewById(R.id.rl_red).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.tv_open).performClick();
        // Opening the packet starts the red packet state screen, which is taken off the queue
        // next.
        waitFor(() -> Shadows.shadowOf(chat).peekNextStartedActivity() != null);
        TestApp.next(GroupChatRedStateActivity.class);
        assertEquals(5, Wallets.balance("13800000133", "dMoney"), 0.001);
        assertEquals("您已领取过该红包", Chats.call(done -> ChatCallBack.openGRedBag(chat.chatMsgEntityList.get(0).getSKey(), me, done)).get("sMsg"));
        // she takes the remaining share, so he's own later attempt finds the packet empty.
        Chats.call(done -> ChatCallBack.openGRedBag(chat.chatMsgEntityList.get(0).getSKey(), she, done));
        assertEquals("手慢了，红包派完了", Chats.call(done -> ChatCallBack.openGRedBag(chat.chatMsgEntityList.get(0).getSKey(), he, done)).get("sMsg"));
        assertEquals(20, Wallets.balance("13800000132", "dMoney"), 0.001);
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
