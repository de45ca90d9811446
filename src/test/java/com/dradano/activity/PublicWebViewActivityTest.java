/*
 * Checks the URL PublicWebViewActivity loads for a loadUrl extra with type 2: a logged-in user's
 * page gets referral parameters and the app flag, while a page opened without logging in, whose
 * query already holds "v=1.5", only gets the app flag appended with "&". The first test also taps
 * the share icon and the QQ option in the share dialog and expects the cancel toast.
 */
package com.dradano.activity;

import static com.dradano.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.Personal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J26: an in-app page carries the user's referral, and sharing it through QQ answers cancelled. */
@RunWith(RobolectricTestRunner.class)
public class PublicWebViewActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aLoggedInUserOpensAPageWithHisReferralAndQqSharingIsCancelled() throws Exception {
        Personal.grant();
        String userId = TestApp.login("13800000089", "abc123");
        PublicWebViewActivity page = Robolectric.buildActivity(PublicWebViewActivity.class,
                new Intent().putExtra("loadUrl", "http://promo.example/activity/a.html").putExtra("type", 2)).setup().get();
        // The expected URL joins lrefereeId=100012, refuserid set to the id TestApp.login
        // returned, and isApp=1 to the bare page path with "?".
        assertEquals("http://promo.example/activity/a.html?lrefereeId=100012&refuserid=" + userId + "&isApp=1",
                shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());

        click(page, R.id.iB_ShareIcon);
        ShadowDialog.getLatestDialog().findViewById(R.id.rL_ShareQQ).performClick();
        // idle runs the share callback so its toast exists before it is read.
        TestApp.idle();
        assertEquals("分享取消", TestApp.toast());
    }

    @Test
    public void aPageWhoseQueryHoldsADotGetsTheAppFlagAsOneMoreParameter() {
        PublicWebViewActivity page = Robolectric.buildActivity(PublicWebViewActivity.class,
                new Intent().putExtra("loadUrl", "http://promo.example/activity/a.html?v=1.5").putExtra("type", 2)).setup().get();
        assertEquals("http://promo.example/activity/a.html?v=1.5&isApp=1",
                shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }
}
