/*
 * Checks chat notifications with TargetService started by hand and the main screen open. A message
 * sent to the logged-in user through ChatCallBack.sendNews must post one notification with its
 * text, make the chat dot visible and raise the desktop count in shared preferences by one.
 * Opening the chat from the notification's intent brings the count back, and opening the same chat
 * again from the chat list leaves it unchanged.
 */
package com.dradano.receiver;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.bc.callBacks.ChatCallBack;
import com.dradano.chat.ChatActivity;
import com.dradano.chat.Chats;
import com.dradano.dal.ChatInfosDao;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J17: with the app's service running (StartPageActivity starts it), a message away from the chat tab posts a notification, the chat dot and the desktop badge; reading clears the badge, and reading it again leaves the badge as it is. */
@RunWith(RobolectricTestRunner.class)
public class ChatNotificationTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aMessageElsewhereNotifiesAndReadingItClearsTheBadge() throws Exception {
        String he = Chats.user("13800000261", "小明");
        String me = Wallets.login("13800000262");
        Chats.friends(me, he);
        // The service is created and given one start command before the main screen opens, so it
        // is already running when the message arrives.
        Robolectric.buildService(TargetService.class).create().startCommand(0, 1);
        TTDMainHomeActivity home = Robolectric.buildActivity(TTDMainHomeActivity.class).setup().get();
        // Waits until ChatInfosDao holds an entry for 007 before any message is sent.
        waitFor(() -> ChatInfosDao.getChatinfo("007") != null);
        TTDSharedPreferencesUtil prefs = new TTDSharedPreferencesUtil(RuntimeEnvironment.getApplication());
        // The count before the message serves as the baseline for both later checks.
        int badge = prefs.getZhuoMianNums();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The friend sends to this user, so the message arrives while the chat tab isn't shown.
        Chats.call(done -> ChatCallBack.sendNews(he, me, 1, "明天见", done));
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("明天见", shadowOf(notice).getContentText().toString());
        // Entry 5 of mImageViewList must be visible after the message.
        assertEquals(View.VISIBLE, home.mImageViewList.get(5).getVisibility());
        assertEquals(badge + 1, prefs.getZhuoMianNums());

        PendingIntent open = notice.contentIntent;
        // The notification's intent carries the sender's id as lUserId; opening ChatActivity with
        // it brings the count back to the baseline.
        Intent chat = shadowOf(open).getSavedIntent();
        assertEquals(he, chat.getStringExtra("lUserId"));
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
        assertEquals(badge, prefs.getZhuoMianNums());
        TestApp.settle();
        // Switching to the chat tab and opening the same conversation from its list must leave the
        // count at the baseline.
        TestApp.click(home, R.id.lL_ChatFragment);
        waitFor(() -> home.mChatsFragment.isVisible());
        Chats.row(home.mChatsFragment.chatPageFragment.recyclerView, "小明").findViewById(R.id.rl_item).performClick();
        TestApp.next(ChatActivity.class);
        assertEquals(badge, prefs.getZhuoMianNums());
    }
}
