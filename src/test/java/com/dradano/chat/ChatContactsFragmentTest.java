/*
 * Robolectric tests for a friend's details screen, reached from the chat tab's contacts list. The
 * setup seeds two friendships in the backend store, opens the chat tab, switches to contacts and
 * taps 小明. It then follows the contact popup's more button to ContactDetailsActivity. Both tests
 * start from that details screen: one saves a remark and checks it on screen, locally and on the
 * server. The other deletes the friend and checks the friend is gone and that the friend's
 * messages to me are refused.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.dal.FriendsDao;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J7: the contacts of the chat tab, a friend's details, remark and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ChatContactsFragmentTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * he is the friend whose details are opened; me is the user logged in last, so the app runs as
     * me.
     */
    private String he, me;
    private ContactDetailsActivity details;

    @Before
    public void details() throws Exception {
        he = Chats.user("13800000161", "小明");
        String she = Chats.user("13800000162", "小红");
        me = Wallets.login("13800000163");
        // Friend rows go in both directions, but only on the server; nothing is added to
        // FriendsDao here, so the contacts list has to fetch them itself.
        for (String[] pair : new String[][]{{me, he}, {he, me}, {me, she}, {she, me}}) {
            backend.store.list("friends").add(Req.map("lUserId", pair[0], "lToUserId", pair[1], "iType", 1, "sMark", "", "lUpTime", 1L));
        }
        TTDMainHomeActivity home = Chats.chatTab();
        home.mChatsFragment.tv_contacts.performClick();
        TestApp.idle();
        ChatContactsFragment contacts = home.mChatsFragment.chatContactsFragment;
        // Waiting for 小红 as well means the whole synced list is shown before 小明 is tapped.
        Chats.item(contacts.getView(), "小红");
        Chats.item(contacts.getView(), "小明").performClick();
        // Tapping a contact opens a popup rather than a screen, and its iv_more button leads on to
        // the details.
        waitFor(() -> popup() != null && popup().isShowing());
        popup().getContentView().findViewById(R.id.iv_more).performClick();
        details = TestApp.next(ContactDetailsActivity.class);
    }

    /**
     * Answers the newest popup of the application, so callers must ask right after the action that
     * opens the one they want.
     */
    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aFriendFromTheListGetsARemark() throws Exception {
        assertEquals("小明", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        // setremarks opens a popup holding the remark field and its save button.
        click(details, R.id.setremarks);
        ((EditText) popup().getContentView().findViewById(R.id.et_remark)).setText("明哥");
        popup().getContentView().findViewById(R.id.tv_save).performClick();
        waitFor(() -> "备注成功！".equals(TestApp.toast()));
        assertEquals("明哥", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        // The remark must reach the local friend record, keyed by the friend's id, and the
        // server's friend row whose lUserId is me.
        assertEquals("明哥", FriendsDao.getFriends(he).getSMark());
        assertEquals("明哥", backend.store.find("friends", "lUserId", me).getString("sMark"));
    }

    @Test
    public void aDeletedFriendIsGoneHereAndCannotWriteToMe() throws Exception {
        click(details, R.id.delfriend);
        // mBtnCallPhone is the confirm button of the delete dialog; the screen finishes only after
        // the server has answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnCallPhone).performClick();
        waitFor(details::isFinishing);
        assertEquals("删除成功！", TestApp.toast());
        assertNull(FriendsDao.getFriends(he));
        // The deleted friend sending to me through the app's own call gets iRet -136; only that
        // code is checked.
        assertEquals("-136", Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "你好", done)).get("iRet").toString());
    }
}
