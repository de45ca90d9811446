/*
 * Checks that a chat message stored on the device can be read only while the user who received it
 * is logged in, and that a search term typed by one user is still listed in the search history
 * after a different user logs in. A second test renames a stored tag through TagLibDao and checks
 * that only the new name still exists.
 */
package com.dradano.dal;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.SearchProductActivity;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.chat.ChatActivity;
import com.dradano.chat.Chats;
import com.dradano.entity.dal.TagLibBean;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J20: search history is kept for the device, chat history for each user. */
@RunWith(RobolectricTestRunner.class)
public class LocalHistoryTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void searchHistoryStaysAcrossUsersWhileChatsStayWithTheirUser() throws Exception {
        String he = Chats.user("13800000291", "小明");
        String me = Wallets.login("13800000292");
        Chats.friends(me, he);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("lUserId", he);
        Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // Chats.call passes the completion callback into sendNews and returns the reply, whose
        // sKey entry is the key every later ChatDao lookup uses.
        String sKey = Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "只给你看", done)).get("sKey").toString();
        // Polls until the message is stored, so the null check after the user switch cannot pass
        // just because the message was never written.
        waitFor(() -> ChatDao.getChat(sKey) != null);
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        type(search, R.id.eT_SearchContent, "脐橙");
        click(search, R.id.btn_Search);

        Wallets.login("13800000293");
        // The same key finds nothing under another user, because chat storage goes with the
        // logged-in user.
        assertNull(ChatDao.getChat(sKey));
        SearchProductActivity again = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.rV_HistorySearch);
        // Chats.row serves as the assertion that the rebuilt history list holds a row with the
        // term the earlier user typed.
        Chats.row(history, "脐橙");

        Wallets.login("13800000292");
        // Logging the first user back in makes the stored message readable again, with its content
        // unchanged.
        assertEquals("只给你看", ChatDao.getChat(sKey).getSContent());
    }

    @Test
    public void aStoredSearchTagIsRenamed() {
        TagLibDao.addTag(new TagLibBean(null, "脐橙", 1L));
        // The update reuses the id read back for the stored tag, so it renames that row rather
        // than adding a second tag.
        TagLibDao.updateTagName(new TagLibBean(TagLibDao.getTagLib("脐橙").getId(), "赣南脐橙", 1L));
        // isExists returns a count, so exactly one tag holds the new name and none keeps the old
        // one.
        assertEquals(1, TagLibDao.isExists("赣南脐橙"));
        assertEquals(0, TagLibDao.isExists("脐橙"));
    }
}
