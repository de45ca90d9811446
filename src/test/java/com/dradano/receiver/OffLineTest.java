/*
 * Covers the forced logout and the clearing of chats. A push of type 101 to the logged-in user
 * must clear the login cache and show a notice whose button reopens the main screen with IsOffLine
 * set and resets the desktop count. It must also reach the main screen when another screen has
 * just finished. Clearing all chats in ClearCacheActivity, after the confirm button, must empty
 * the stored history.
 */
package com.dradano.receiver;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.ClearCacheActivity;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.ChatActivity;
import com.dradano.chat.Chats;
import com.dradano.dal.ChatDao;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** J19: logged in elsewhere: the push ends this login, resets the local state and goes back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OffLineTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aLoginElsewhereEndsThisOne() throws Exception {
        String me = Wallets.login("13800000281");
        TTDMainHomeActivity home = Robolectric.buildActivity(TTDMainHomeActivity.class).setup().get();
        // A count of 4 set before the push must read 0 afterwards.
        new TTDSharedPreferencesUtil(RuntimeEnvironment.getApplication()).setZhuoMianNums(4);
        // The push is addressed to this user's id through the backend.
        backend.push(me, 101, new JSONObject());
        UserLoginInfoCACHE login = new UserLoginInfoCACHE(RuntimeEnvironment.getApplication());
        waitFor(() -> !login.getIsLogin());
        // The user id is emptied along with the login flag.
        assertEquals("", login.getUserId());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("此帐号已在其他地方登录，您已下线，请您尽快修改登录密码！", ((TextView) notice.findViewById(R.id.mTvPhoneNumber)).getText().toString());
        // The main screen is started only after the notice's button is clicked and pending work
        // has run, so the intent check comes after both.
        notice.findViewById(R.id.mBtnSure).performClick();
        TestApp.idle();
        assertTrue(Shadows.shadowOf(home).getNextStartedActivity().getBooleanExtra("IsOffLine", false));
        assertEquals(0, new TTDSharedPreferencesUtil(RuntimeEnvironment.getApplication()).getZhuoMianNums());
    }

    @Test
    public void aLoginElsewhereWhileTheScreenIsClosingGoesBackToTheMainScreen() throws Exception {
        String me = Wallets.login("13800000284");
        // The main screen is built but not kept, and the finished ClearCacheActivity is the newest
        // screen when the push arrives.
        Robolectric.buildActivity(TTDMainHomeActivity.class).setup();
        ClearCacheActivity closing = Robolectric.buildActivity(ClearCacheActivity.class).setup().get();
        closing.finish();
        backend.push(me, 101, new JSONObject());
        UserLoginInfoCACHE login = new UserLoginInfoCACHE(RuntimeEnvironment.getApplication());
        waitFor(() -> !login.getIsLogin());
        TestApp.idle();
        // The start of the main screen with IsOffLine true must still be found, even with no live
        // screen in front.
        assertTrue(TestApp.nextIntent(TTDMainHomeActivity.class).getBooleanExtra("IsOffLine", false));
    }

    @Test
    public void clearingAllChatsEmptiesTheLocalHistory() throws Exception {
        String he = Chats.user("13800000282", "小明");
        String me = Wallets.login("13800000283");
        Chats.friends(me, he);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("lUserId", he);
        // The chat is opened before the message is sent, and the wait then reads that one message
        // back from ChatDao.
        Robolectric.buildActivity(ChatActivity.class, intent).setup();
        Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "记得回我", done));
        waitFor(() -> ChatDao.queryChatById(me, he, 20, 0).size() == 1);
        ClearCacheActivity clear = Robolectric.buildActivity(ClearCacheActivity.class).setup().get();
        clear.ClearAllChat(null);
        // Confirms with btn_setright, after which the toast and the empty query show that the
        // history is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_setright).performClick();
        assertEquals("已清空全部聊天信息", TestApp.toast());
        assertTrue(ChatDao.queryChatById(me, he, 20, 0).isEmpty());
    }
}
