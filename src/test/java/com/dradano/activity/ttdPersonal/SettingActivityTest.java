/*
 * Runs the about and update-check paths of settings against the version data in the backend store.
 * Each test logs in and reaches the about screen, either from settings or by opening it directly.
 * Some tests first change the store's version object, under the android or NPAndroid key, or add
 * to the versions list. The outcome is read from the toast, from the started VersionUpdateActivity
 * and its ret field, or from the notes list.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.VersionUpdateActivity;
import com.dradano.standin.Req;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J12: settings, about, version notes and the update check against the server's version. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aboutShowsTheVersionNotesAndTheAppIsUpToDate() throws Exception {
        Personal.grant();
        TestApp.login("13800000075", "abc123");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestApp.tap(settings, "关于");
        AboutAppActivity about = TestApp.next(AboutAppActivity.class);

        TestApp.tap(about, "版本说明");
        RecyclerView notes = TestApp.next(VersionInstructActivity.class).findViewById(R.id.rV_VersionInstruct);
        // The version notes screen is expected to list two entries from the backend's version
        // history.
        waitFor(() -> notes.getAdapter().getItemCount() == 2);

        TestApp.tap(about, "检查更新");
        // With the store's version left unchanged, the check reports the app as up to date.
        waitFor(() -> "已是最新版本".equals(TestApp.toast()));
    }

    @Test
    public void aTwoDigitMinorVersionCountsAsNewer() throws Exception {
        Personal.grant();
        TestApp.login("13800000075", "abc123");
        // A plain text comparison would rank "6.10" below "6.9". The test expects 6.10 to count as
        // newer, so the version parts must be compared as numbers.
        backend.store.data().getJSONObject("version").put("android", "6.10");
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        TestApp.tap(about, "检查更新");
        // A newer version starts the update screen instead of showing a toast, so the test waits
        // for a queued activity.
        waitFor(() -> org.robolectric.Shadows.shadowOf(about).peekNextStartedActivity() != null);
        // ret is 3 when the android value is newer, as in the next test. It is 2 when only
        // NPAndroid is newer, as in the last test.
        assertEquals(3, TestApp.next(VersionUpdateActivity.class).ret);
    }

    @Test
    public void aNewerAndroidVersionForcesTheUpdate() throws Exception {
        Personal.grant();
        TestApp.login("13800000075", "abc123");
        backend.store.data().getJSONObject("version").put("android", "6.4");
        // The new version goes in at index 0, so it is the first history entry. The update screen
        // is expected to show 6.4.
        backend.store.list("versions").add(0, Req.map("id", 3, "version", "6.4", "date", 1540000000000L, "content", "安全更新"));
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        TestApp.tap(about, "检查更新");
        waitFor(() -> org.robolectric.Shadows.shadowOf(about).peekNextStartedActivity() != null);

        VersionUpdateActivity update = TestApp.next(VersionUpdateActivity.class);
        assertEquals(3, update.ret);
        TextView version = update.findViewById(R.id.tv_version);
        waitFor(() -> version.getText().toString().endsWith("6.4"));
    }

    @Test
    public void cancellingAnOptionalUpdateWhileDownloadingLeavesTheUpdateScreen() throws Exception {
        Personal.grant();
        TestApp.login("13800000075", "abc123");
        // Only NPAndroid is raised, which this test treats as an optional update.
        backend.store.data().getJSONObject("version").put("NPAndroid", "6.4");
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        TestApp.tap(about, "检查更新");
        waitFor(TestApp::started);

        VersionUpdateActivity update = TestApp.next(VersionUpdateActivity.class);
        assertEquals(2, update.ret);
        // Both taps come before the download's answer reaches the screen.
        update.upgrade_sure.performClick();
        // Tapping upgrade switches the state label to the cancel text.
        assertEquals("取消升级", update.tv_updatestate.getText().toString());
        // Tapping that label cancels the update and finishes the screen.
        update.tv_updatestate.performClick();
        assertTrue(update.isFinishing());
    }
}
