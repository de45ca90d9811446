/*
 * Logs in, opens settings from the Mine tab of the home screen, and confirms logout in a dialog.
 * After the logout toast, settings must be finishing and the login cache cleared: not logged in,
 * with an empty user id and token. The home intent queued by the logout is then passed to the
 * existing home activity through onNewIntent. After that, its current fragment must be the pay
 * page fragment.
 */
package com.dradano.activity.ttdPersonal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.fragment.TTDMainHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityLogoutTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void loggingOutInSettingsClearsTheUserAndShowsThePayTab() throws Exception {
        TestApp.login("13800000003", "abc123");
        TTDMainHomeActivity home = Robolectric.buildActivity(TTDMainHomeActivity.class).setup().get();
        TestApp.click(home, R.id.lL_MineFragment);
        TestApp.click(home, R.id.setting);
        SettingActivity settings = TestApp.next(SettingActivity.class);
        // LoginOut is called directly with a null view, which opens the confirmation dialog whose
        // button is clicked next.
        settings.LoginOut(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_LoginOut).performClick();
        TestApp.idle();

        assertEquals("退出成功", TestApp.toast());
        assertTrue(settings.isFinishing());
        UserLoginInfoCACHE cache = new UserLoginInfoCACHE(RuntimeEnvironment.getApplication());
        assertFalse(cache.getIsLogin());
        assertEquals("", cache.getUserId());
        assertEquals("", cache.getToken());
        home.onNewIntent(TestApp.nextIntent(TTDMainHomeActivity.class));
        assertSame(home.mPayPageFragment, home.currentFragment);
    }
}
