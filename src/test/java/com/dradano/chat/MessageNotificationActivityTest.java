/*
 * Checks the message centre against notices put straight into the backend store. Only the
 * logged-in user's notices are listed. Opening the centre lowers a stored badge count and marks
 * notices read on the server. Tapping a notice starts the screen its jump fields name, or starts
 * nothing when those fields are incomplete. Each test logs in a fresh number and seeds its notices
 * before building the activity, so the first load sees them.
 */
package com.dradano.chat;

import static com.dradano.TestApp.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.dradano.TestApp;
import com.dradano.payHome.activity.CouponDetailsActivity;
import com.dradano.standin.Req;
import com.dradano.utils.TTDSharedPreferencesUtil;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J15: the message centre. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theNoticesForMeAreListedAndOpenWhatTheyName() throws Exception {
        String other = Chats.user("13800000241", "小明");
        String me = Wallets.login("13800000242");
        long now = System.currentTimeMillis() * 1000;
        backend.store.list("notices").add(Req.map("sTitle", "优惠券到账", "sContent", "满50减10已放入卡包", "lAddTime", now, "lUserId", me,
                "iJumpType", 3, "sUrl", "1,1"));
        // This notice is addressed to the other user, so it must not be listed. The item count of
        // 2 checked below is the welcome row plus the coupon notice.
        backend.store.list("notices").add(Req.map("sTitle", "别人的消息", "sContent", "", "lAddTime", now, "lUserId", other));
        TTDSharedPreferencesUtil prefs = new TTDSharedPreferencesUtil(RuntimeEnvironment.getApplication());
        prefs.setZhuoMianNums(5);
        prefs.setNoticeNums(2);
        MessageNotificationActivity centre = Robolectric.buildActivity(MessageNotificationActivity.class).setup().get();
        // Expects 5 minus the 2 notices set above, so opening the centre must take the notice
        // count off this stored count.
        assertEquals(3, prefs.getZhuoMianNums());
        // The centre lists a welcome row that this test never adds.
        Chats.row(centre.rV_message, "欢迎使用");
        Chats.row(centre.rV_message, "优惠券到账").performClick();
        Intent coupon = Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(CouponDetailsActivity.class.getName(), coupon.getComponent().getClassName());
        // The first field of sUrl "1,1" becomes the idProduct extra.
        assertEquals("1", coupon.getStringExtra("idProduct"));
        assertEquals(2, centre.rV_message.getAdapter().getItemCount());
        // The read mark reaches the user record after the screen opens, so the test polls until
        // lNoticeRead is set.
        TestApp.waitFor(() -> backend.store.find("users", "lUserId", me).getLongValue("lNoticeRead") > 0);
    }

    @Test
    public void aProductNoticeWithoutItsTypeOpensNothing() throws Exception {
        String me = Wallets.login("13800000243");
        backend.store.list("notices").add(Req.map("sTitle", "新品上架", "sContent", "", "lAddTime", System.currentTimeMillis() * 1000, "lUserId", me,
                "iJumpType", 4, "sUrl", "12,"));
        MessageNotificationActivity centre = Robolectric.buildActivity(MessageNotificationActivity.class).setup().get();
        Chats.row(centre.rV_message, "新品上架").performClick();
        assertNull(Shadows.shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void aPageNoticeWithoutALinkOpensNothing() throws Exception {
        String me = Wallets.login("13800000244");
        backend.store.list("notices").add(Req.map("sTitle", "活动通知", "sContent", "", "lAddTime", System.currentTimeMillis() * 1000, "lUserId", me,
                "iJumpType", 0));
        MessageNotificationActivity centre = Robolectric.buildActivity(MessageNotificationActivity.class).setup().get();
        Chats.row(centre.rV_message, "活动通知").performClick();
        assertNull(Shadows.shadowOf(centre).getNextStartedActivity());
    }
}
