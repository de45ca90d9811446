/*
 * Covers a public account the user follows. The @Before step gives a fixed account in the backend
 * store a new owner and adds the logged-in user as a fan. It then has the owner send a welcome
 * message, opens the list of followed accounts and taps its single row. That reaches
 * PublicSignalChatActivity, which each test reuses through the chat field. The tests then send a
 * message to the owner, refresh offline, and unfollow through the details screen.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.dal.PublicSignalDao;
import com.dradano.standin.Req;
import com.dradano.wallet.Wallets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J10: the public accounts I follow, chatting with one, its details and unfollowing. */
@RunWith(RobolectricTestRunner.class)
public class PublicSignalTest {
    static final String SHOP = "700001";

    @Rule
    public final TestApp app = new TestApp();

    private String owner, me;
    private PublicSignalChatActivity chat;

    @Before
    public void follow() throws Exception {
        owner = Chats.user("13800000191", "店长");
        me = Wallets.login("13800000192");
        // The account record already exists in the store; only its owner is replaced.
        backend.store.find("publics", "Id", SHOP).put("lMasterId", owner);
        backend.store.list("publicFans").add(Req.map("Id", SHOP, "lUserId", me));
        Chats.call(done -> ChatCallBack.sPublicFansChatUrl(owner, me, SHOP, 1, "欢迎光临", done));
        PublicSignalActivity list = Robolectric.buildActivity(PublicSignalActivity.class).setup().get();
        ListView rows = list.sortListView;
        // The adapter is set only after the list loads, so both null and the count are checked.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        chat = TestApp.next(PublicSignalChatActivity.class);
    }

    @Test
    public void aFollowedAccountChatsWithItsFans() throws Exception {
        Chats.row(chat.rV_chat, "欢迎光临");
        type(chat, R.id.et_txt, "有苹果吗");
        click(chat, R.id.rl_sendtotxt);
        // Two messages are stored: the owner's welcome and the one just sent.
        waitFor(() -> backend.store.list("publicMessages").size() == 2);
        JSONObject asked = backend.store.list("publicMessages").getJSONObject(1);
        assertEquals(owner, asked.getString("lToUserId"));
        assertEquals("有苹果吗", asked.getString("sContent"));
    }

    @Test
    public void aPullToRefreshWithoutNetworkStopsSpinning() throws Exception {
        Chats.row(chat.rV_chat, "欢迎光临");
        // Removing the active network sends the refresh down its offline path.
        Shadows.shadowOf((ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        chat.mSwipeRefreshWidget.setRefreshing(true);
        chat.onRefresh();
        // This is checked at once, with no wait, so the offline path must stop the spinner
        // synchronously.
        assertFalse(chat.mSwipeRefreshWidget.isRefreshing());
    }

    @Test
    public void anUnfollowedAccountIsGoneAndTakesNoMoreMessages() throws Exception {
        click(chat, R.id.add_ibtn);
        chat.mPopWindow.getContentView().findViewById(R.id.ll_details).performClick();
        DetailedInformationActivity details = TestApp.next(DetailedInformationActivity.class);
        click(details, R.id.ibtn_more);
        // Here the btnCameraPic button in the more popup unfollows the account, and the details
        // screen then closes.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnCameraPic).performClick();
        waitFor(details::isFinishing);
        assertNull(PublicSignalDao.getPublicSignal(SHOP));
        assertEquals("对方不是该公众号的粉丝", Chats.call(done -> ChatCallBack.sPublicFansChatUrl(me, owner, SHOP, 1, "在吗", done)).get("sMsg"));
    }
}
