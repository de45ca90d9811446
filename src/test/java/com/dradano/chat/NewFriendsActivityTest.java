/*
 * Drives the friend-request flows. Requests sent through ChatCallBack appear in the open requests
 * screen and can be refused or accepted. Accepting opens a chat and records the friendship both
 * locally and on the backend. The last test walks the search-by-phone path to a request with a
 * remark. It then checks the backend's answers once the two users are friends or blocked, and the
 * screen shown for an unknown number.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.dal.FriendsDao;
import com.dradano.wallet.Wallets;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J8: find a user and ask, and answer the requests made to me. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendsActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aRequestToMeIsRefusedAndTheOtherAcceptedAndTheChatOpens() throws Exception {
        String she = Chats.user("13800000171", "小红");
        String he = Chats.user("13800000172", "小明");
        String me = Wallets.login("13800000173");
        Chats.call(done -> ChatCallBack.friendResquest(she, me, "我是小红", done));
        // The screen is built after the first request exists, so that request must appear on the
        // first load.
        NewFriendsActivity requests = Robolectric.buildActivity(NewFriendsActivity.class).setup().get();
        RecyclerView list = requests.recyclerView;
        Chats.row(list, "我是小红");
        // This request is sent while the screen is already open. Finding its row shows the list
        // picks up new requests without being rebuilt.
        Chats.call(done -> ChatCallBack.friendResquest(he, me, "我是小明", done));
        Chats.row(list, "我是小明").findViewById(R.id.tv_delete).performClick();
        // Refusing removes only the refused row, leaving the other one.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Chats.row(list, "我是小红").findViewById(R.id.btn_accept).performClick();
        // Accepting closes the requests screen and starts a ChatActivity with the accepted user.
        waitFor(requests::isFinishing);
        assertEquals(she, TestApp.next(ChatActivity.class).lToUserId);
        assertEquals(1, FriendsDao.getFriends(she).getIType());
        assertEquals(2, backend.store.list("friends").size());
        // Both the refused and the accepted request are gone from the pending list the backend
        // returns for me.
        assertEquals(0, ((List<?>) Chats.call(done -> ChatCallBack.resquestReqToMe(me, done)).get("list")).size());
    }

    @Test
    public void aRequestArrivingAfterAnEmptyFirstLoadIsShown() throws Exception {
        String she = Chats.user("13800000176", "小红");
        String me = Wallets.login("13800000177");
        NewFriendsActivity requests = Robolectric.buildActivity(NewFriendsActivity.class).setup().get();
        RecyclerView list = requests.recyclerView;
        // With no requests the list is hidden. Waiting for GONE makes sure the empty first load
        // has finished before the request is sent.
        waitFor(() -> list.getVisibility() == android.view.View.GONE);
        Chats.call(done -> ChatCallBack.friendResquest(she, me, "我是小红", done));
        Chats.row(list, "我是小红");
    }

    @Test
    public void aRequestIsRefusedWhenAlreadyFriendsOrBlocked() throws Exception {
        String he = Chats.user("13800000174", "小明");
        String me = Wallets.login("13800000175");
        ChatFindContactActivity find = Robolectric.buildActivity(ChatFindContactActivity.class).setup().get();
        type(find, R.id.et_inphone, "13800000174");
        // Called directly with a null view in place of a button tap.
        find.findphone(null);
        // The lookup result opens ChatAddContactActivity once it returns.
        waitFor(() -> Shadows.shadowOf(find).peekNextStartedActivity() != null);
        ChatAddContactActivity add = TestApp.next(ChatAddContactActivity.class);
        click(add, R.id.btn_clicks);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_sendinfo)).setText("加个好友");
        popup.getContentView().findViewById(R.id.tv_send).performClick();
        waitFor(add::isFinishing);
        // The remark typed in the popup is stored with the request.
        assertEquals("加个好友", backend.store.list("friendRequests").getJSONObject(0).getString("sRemark"));

        Chats.call(done -> ChatCallBack.agreeToFriend(he, me, done));
        // Once he has agreed, a new request from me to him is answered with this message.
        assertEquals("已经是好友", Chats.call(done -> ChatCallBack.friendResquest(me, he, "", done)).get("sMsg"));
        Chats.call(done -> ChatCallBack.blackUserRelation(he, me, done));
        // After he blocks me, the backend answers with the blocked message in place of the
        // already-friends one.
        assertEquals("你已被拉黑", Chats.call(done -> ChatCallBack.friendResquest(me, he, "", done)).get("sMsg"));
        type(find, R.id.et_inphone, "13800000199");
        find.findphone(null);
        // A number with no account shows the no-result layout.
        waitFor(() -> find.rl_nophone.getVisibility() == android.view.View.VISIBLE);
    }
}
