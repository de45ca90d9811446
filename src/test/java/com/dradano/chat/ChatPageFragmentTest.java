/*
 * Robolectric tests for the chat tab's conversation list. Other users send messages through the
 * app's own server calls, and the tests then wait for the matching rows. The first test checks a
 * row's text, unread count and the search screen leading to the chat. The second checks that the
 * newest conversation comes first, that pinning moves a row to the top and that deleting drops the
 * local record. It also checks that opening a conversation clears its unread count.
 */
package com.dradano.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.dal.ChatInfosDao;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the conversation list of the chat tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatPageFragmentTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aMessageFromAFriendComesUpInTheConversationList() throws Exception {
        String he = Chats.user("13800000101", "小明");
        String me = Wallets.login("13800000102");
        Chats.friends(me, he);
        TTDMainHomeActivity home = Chats.chatTab();
        // The message is sent as 小明, the way another user's phone would send it, and reaches me
        // through the backend.
        Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "晚上一起吃饭吗", done));
        RecyclerView list = home.mChatsFragment.chatPageFragment.recyclerView;
        View row = Chats.row(list, "小明");
        assertEquals("晚上一起吃饭吗", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // tv_num is the unread count: one message has arrived and none has been read.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        // The home screen's image view at index 5 must be visible once an unread message exists.
        assertEquals(View.VISIBLE, home.mImageViewList.get(5).getVisibility());
        home.mChatsFragment.chatPageFragment.getView().findViewById(R.id.rl_search).performClick();
        ChatSearchActivity search = TestApp.next(ChatSearchActivity.class);
        TestApp.type(search, R.id.et_searchinfo, "小明");
        // The search must narrow to exactly one result before its row is looked up and tapped.
        TestApp.waitFor(() -> search.recyclerView.getAdapter().getItemCount() == 1);
        TestApp.idle();
        Chats.row(search.recyclerView, "小明").performClick();
        assertEquals(he, TestApp.next(ChatActivity.class).lToUserId);
    }

    @Test
    public void theNewestIsFirstAPinnedOneStaysOnTopAndAHiddenOneGoes() throws Exception {
        String he = Chats.user("13800000103", "小明");
        String she = Chats.user("13800000104", "小红");
        String me = Wallets.login("13800000105");
        TTDMainHomeActivity home = Chats.chatTab();
        RecyclerView list = home.mChatsFragment.chatPageFragment.recyclerView;
        Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "我是小明", done));
        // Waiting for each row before the next send fixes the arrival order, so 小红's message is
        // the newest and sits at position 0.
        Chats.row(list, "我是小明");
        Chats.call(done -> ChatCallBack.sendNews(she, me, 1, "我是小红", done));
        Chats.row(list, "我是小红");
        assertEquals("小红", name(list, 0));
        // Pinning 小明 puts the older conversation back at position 0 ahead of the newer one.
        Chats.row(list, "小明").findViewById(R.id.tv_top).performClick();
        TestApp.idle();
        assertEquals("小明", name(list, 0));
        // Deleting a row also removes the local chat record for that user, not just the view.
        Chats.row(list, "小红").findViewById(R.id.tv_delete).performClick();
        TestApp.idle();
        assertNull(ChatInfosDao.getChatinfo(she));
        Chats.row(list, "小明").findViewById(R.id.rl_item).performClick();
        // Opening a conversation resets its unread count to 0.
        assertEquals(0, (int) ChatInfosDao.getChatinfo(he).getNotReadNum());
        assertEquals(he, TestApp.next(ChatActivity.class).lToUserId);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so callers
     * only ask for rows on screen.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }
}
