package com.dradano.receiver;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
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
        TTDWebSocketClient.getInstance().stopSocket();
        Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "你不在线吧", done));
        TargetService.broadcastReceiver = null;
        Robolectric.buildService(TargetService.class).create().startCommand(0, 1);
        waitFor(() -> ChatDao.queryChatNumById(me, he) == 1);
        TTDSharedPreferencesUtil prefs = new TTDSharedPreferencesUtil(RuntimeEnvironment.getApplication());
        int badge = prefs.getZhuoMianNums();

        TTDWebSocketClient.getInstance().stopSocket();
        TTDWebSocketClient.getInstance().startSocket(RuntimeEnvironment.getApplication());
        Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "上线了", done));
        waitFor(() -> ChatDao.queryChatNumById(me, he) == 2);
        TestApp.idle();
        assertEquals(badge + 1, prefs.getZhuoMianNums());
    }
}
