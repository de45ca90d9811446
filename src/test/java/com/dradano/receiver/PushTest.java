/*
 * Drives the chat push path under Robolectric. Each test makes two users friends, starts
 * TargetService, sends a message from the other user through ChatCallBack, and waits until ChatDao
 * counts it in the local chat store. TargetService.broadcastReceiver is set to null before each
 * service is built, so that static field holds nothing left from an earlier test. The
 * TTDWebSocketClient singleton is stopped and started to model going offline and coming back. The
 * desktop badge count kept in shared preferences is read before and after, to show a message is
 * counted once.
 */
package com.dradano.receiver;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.bc.callBacks.MyCallBack;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.chat.Chats;
import com.dradano.dal.ChatDao;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J18: pushes through the socket: kept while offline, delivered on connecting, and not again once handled. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aMessageSentWhileOfflineArrivesOnceWhenTheSocketIsBack() throws Exception {
        String he = Chats.user("13800000271", "小明");
        String me = Wallets.login("13800000272");
        Chats.friends(me, he);
        // The send below happens with the socket stopped, so its arrival depends on what the
        // service does once it starts.
        TTDWebSocketClient.getInstance().stopSocket();
        Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "你不在线吧", done));
        TargetService.broadcastReceiver = null;
        Robolectric.buildService(TargetService.class).create().startCommand(0, 1);
        // Exactly one row means the offline message arrived; the badge read after it is the
        // baseline for the second message.
        waitFor(() -> ChatDao.queryChatNumById(me, he) == 1);
        TTDSharedPreferencesUtil prefs = new TTDSharedPreferencesUtil(RuntimeEnvironment.getApplication());
        int badge = prefs.getZhuoMianNums();

        // Stopping and then starting the socket is the reconnect. The asserts below expect exactly
        // one more row and a badge just one higher, so the offline message being handled a second
        // time would show as an extra increment.
        TTDWebSocketClient.getInstance().stopSocket();
        TTDWebSocketClient.getInstance().startSocket(RuntimeEnvironment.getApplication());
        Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "上线了", done));
        waitFor(() -> ChatDao.queryChatNumById(me, he) == 2);
        // Lets work queued on the main thread by the delivery run before the badge is compared.
        TestApp.idle();
        assertEquals(badge + 1, prefs.getZhuoMianNums());
    }

    @Test
    public void myRedPacketTakenAfterIClearedTheChatLeavesLaterMessagesArriving() throws Exception {
        String he = Chats.user("13800000273", "小明");
        String me = Wallets.login("13800000274");
        Chats.friends(me, he);
        Wallets.fund("13800000274", "654321", "dMoney", 20);
        TargetService.broadcastReceiver = null;
        Robolectric.buildService(TargetService.class).create().startCommand(0, 1);
        Chats.call(done -> MyCallBack.sendPRedbToServer(me, he, 5, 5f, "654321", false, 1, 0, done));
        // Clearing every local chat row after the red packet is sent empties the chat, so the
        // later count of 1 can only be the thank-you message.
        ChatDao.deleteAllChat();

        UserLoginInfoCACHE login = new UserLoginInfoCACHE(RuntimeEnvironment.getApplication());
        String mine = login.getToken();
        // Swaps the session token for the other user's, read from the backend's tokens table, so
        // the packet is opened as that user; the token is restored before the next send.
        login.setToken(backend.store.find("tokens", "lUserId", he).getString("token"));
        // The packet key comes from the first entry in the backend's redPackets list.
        Chats.call(done -> ChatCallBack.openRedBag(backend.store.list("redPackets").getJSONObject(0).getString("sKey"), done));
        login.setToken(mine);
        Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "谢谢红包", done));
        waitFor(() -> ChatDao.queryChatNumById(me, he) == 1);
    }

    @Test
    public void aRestartedServiceReceivesTheMessagesWithItsOwnReceiver() throws Exception {
        String he = Chats.user("13800000275", "小明");
        String me = Wallets.login("13800000276");
        Chats.friends(me, he);
        TargetService.broadcastReceiver = null;
        // Creating, starting and destroying one service must leave no chat receiver registered;
        // the second service must then register exactly one.
        Robolectric.buildService(TargetService.class).create().startCommand(0, 1).destroy();
        assertEquals(0, chatReceivers());
        Robolectric.buildService(TargetService.class).create().startCommand(0, 1);
        assertEquals(1, chatReceivers());
        Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "还在吗", done));
        waitFor(() -> ChatDao.queryChatNumById(me, he) == 1);
    }

    /**
     * Counts the receivers on Robolectric's shadow application whose object is a
     * ChatsBroadcastReceiver, so the 0 and 1 asserts ignore every other kind of receiver.
     */
    private static long chatReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof ChatsBroadcastReceiver).count();
    }
}
