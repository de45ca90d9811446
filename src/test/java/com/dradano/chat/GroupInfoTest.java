/*
 * Robolectric tests for making a group from a one-to-one chat and handling it afterwards. The
 * setup makes 小明 and 小红 my friends locally and on the server. It then goes from ChatActivity
 * through its settings to GroupSelectFriendsActivity. Each test picks friends there and confirms.
 * The tests follow the group into its info screen for renaming, leaving and the QR code share,
 * check the three-person minimum, and check which broadcast actions the chat screens accept
 * without the app's permission.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.entity.ToShareInfosBean;
import com.dradano.dal.GroupsDao;
import com.dradano.TestApp;
import com.dradano.standin.Req;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.wallet.Wallets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** J5: create a group from a chat, its members and its name. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {
    @Rule
    public final TestApp app = new TestApp();

    private String he, she, me;
    /**
     * The friend picker screen every test starts from.
     */
    private GroupSelectFriendsActivity select;

    @Before
    public void friends() throws Exception {
        she = Chats.user("13800000141", "小红");
        he = Chats.user("13800000142", "小明");
        me = Wallets.login("13800000143");
        Chats.friends(me, he);
        Chats.friends(me, she);
        // The chat is opened with 小明, so the group is made from that conversation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("lUserId", he);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        click(chat, R.id.chat_set);
        waitFor(() -> Shadows.shadowOf(chat).peekNextStartedActivity() != null);
        ChatSetActivity set = TestApp.next(ChatSetActivity.class);
        // getmorefriends on the chat settings leads to the friend picker.
        click(set, R.id.getmorefriends);
        select = TestApp.next(GroupSelectFriendsActivity.class);
    }

    /**
     * Taps the friend's row and lets the main looper run so the selection is applied before the
     * next pick or confirm.
     */
    private void pick(String name) throws InterruptedException {
        Chats.row((RecyclerView) select.findViewById(R.id.recyclerView), name).performClick();
        TestApp.idle();
    }

    @Test
    public void aGroupMadeFromAChatHoldsThePickedFriendsAndTakesANewName() throws Exception {
        pick("小明");
        pick("小红");
        click(select, R.id.bt_select);
        waitFor(() -> Shadows.shadowOf(select).peekNextStartedActivity() != null);
        GroupChatActivity group = TestApp.next(GroupChatActivity.class);
        // Three member rows on the server: me plus the two picked friends.
        assertEquals(3, backend.store.list("groupMembers").size());
        click(group, R.id.group_chatinfo);
        GroupChatInfoActivity info = TestApp.next(GroupChatInfoActivity.class);
        // The info title shows the member count in brackets once the members are loaded.
        waitFor(() -> "聊天信息(3)".equals(((TextView) info.findViewById(R.id.mTvTitleBar)).getText().toString()));
        click(info, R.id.rl_groupname);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_sendinfo)).setText("周末爬山");
        popup.getContentView().findViewById(R.id.tv_send).performClick();
        waitFor(() -> "周末爬山".equals(((TextView) info.findViewById(R.id.tv_groupname)).getText().toString()));
        // This is the only group in the store, so index 0 is the one just renamed.
        assertEquals("周末爬山", backend.store.list("groups").getJSONObject(0).getString("sGroupName"));
    }

    @Test
    public void leavingAGroupDropsItHereAndThere() throws Exception {
        pick("小明");
        pick("小红");
        click(select, R.id.bt_select);
        waitFor(() -> Shadows.shadowOf(select).peekNextStartedActivity() != null);
        GroupChatActivity group = TestApp.next(GroupChatActivity.class);
        click(group, R.id.group_chatinfo);
        GroupChatInfoActivity info = TestApp.next(GroupChatInfoActivity.class);
        // outgroup is called directly with a null view; the leave confirmation is then accepted
        // through the dialog's mBtnCallPhone button.
        info.outgroup(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnCallPhone).performClick();
        waitFor(info::isFinishing);
        // Leaving finishes the group chat screen underneath as well as the info screen.
        assertTrue(group.isFinishing());
        assertNull(GroupsDao.getGroups(group.groupID));
        // Among the server's member rows, only me has iType 0 after leaving.
        assertEquals("[" + me + "]", backend.store.list("groupMembers").stream().filter(m -> ((JSONObject) m).getIntValue("iType") == 0)
                .map(m -> ((JSONObject) m).getString("lMemberId")).collect(Collectors.toList()).toString());
    }

    @Test
    public void theGroupsQrCodeSharesALinkWithTheSharersPlatform() throws Exception {
        pick("小明");
        pick("小红");
        click(select, R.id.bt_select);
        waitFor(() -> Shadows.shadowOf(select).peekNextStartedActivity() != null);
        click(TestApp.next(GroupChatActivity.class), R.id.group_chatinfo);
        click(TestApp.next(GroupChatInfoActivity.class), R.id.rl_groupcode);
        GroupQrcodeActivity qr = TestApp.next(GroupQrcodeActivity.class);
        click(qr, R.id.fenxiang_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.rL_ShareTtdFriends).performClick();
        // The share screen's intent is read rather than launched, and the shared bean travels as a
        // Serializable extra.
        ToShareInfosBean shared = (ToShareInfosBean) TestApp.nextIntent(ShareToFriendsActivity.class).getSerializableExtra("ToShareInfosBean");
        String platform = new UserLoginInfoCACHE(qr).getPTH();
        // The platform id from the login cache must be non-empty and appear in the QR link as an
        // lrefereeId parameter followed by &; the link itself is the failure message.
        assertTrue(shared.getsQRcodeUrl(), !platform.isEmpty() && shared.getsQRcodeUrl().contains("lrefereeId=" + platform + "&"));
    }

    @Test
    public void aGroupNeedsThreePeople() throws Exception {
        pick("小明");
        click(select, R.id.bt_select);
        assertEquals("创建失败三人才能成群", TestApp.toast());
        // The refusal happens before any server call, so no group is stored.
        assertEquals(0, backend.store.list("groups").size());
    }

    @Test
    public void theChatScreensTakeTheirOwnActionsOnlyFromTheApp() throws Exception {
        pick("小明");
        pick("小红");
        click(select, R.id.bt_select);
        waitFor(() -> Shadows.shadowOf(select).peekNextStartedActivity() != null);
        click(TestApp.next(GroupChatActivity.class), R.id.group_chatinfo);
        TestApp.next(GroupChatInfoActivity.class);
        Robolectric.buildActivity(NewFriendsActivity.class).setup();
        // Each screen gets only the extras its setup reads, so empty or minimal values are enough.
        Robolectric.buildActivity(ChatSearchActivity.class, new Intent().putExtra("userentity", new ArrayList<>())).setup();
        Robolectric.buildActivity(ChatAddContactActivity.class, new Intent().putExtra("type", 222).putExtra("lToUserId", he)).setup();
        String info = Req.map("lUserId", he, "sNickName", "小明", "sHeadImage", "", "iSex", 1, "sProvince", "", "sCity", "").toString();
        Robolectric.buildActivity(ContactDetailsActivity.class, new Intent().putExtra("userinfo", info)).setup();
        List<String> listed = Arrays.asList("TO_DOCHATCONTACTS2", "TO_DOCHATCONTACTS8", "TO_DOCHATCONTACTS4", "TO_DOCHATCONTACTS5",
                "TO_DOCHATCONTACTS", "TO_DOCHATCONTACTS6", "TO_DOCHATCONTACTS613", "TO_DOCHATCONTACTS202", "TO_DOCHATCONTACTS203",
                "CHAT_NOTIFICATION_ACTION");
        // Every registered action is sorted by whether its receiver requires
        // TTDBroadcastAction.PERMISSION; open is a TreeSet so a failure message lists the actions
        // in a fixed order.
        Set<String> guarded = new HashSet<>(), open = new TreeSet<>();
        for (ShadowApplication.Wrapper r : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            r.intentFilter.actionsIterator().forEachRemaining((TTDBroadcastAction.PERMISSION.equals(r.broadcastPermission) ? guarded : open)::add);
        }
        // Only the listed actions matter; any that remain in open had a receiver without the
        // permission.
        open.retainAll(listed);
        assertEquals("[]", open.toString());
        assertTrue(guarded.containsAll(listed));
    }
}
