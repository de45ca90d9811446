/*
 * Exercises Personal_LocationActivity's hand-back from the map page by passing a crafted URL
 * straight to its WebView client. The URL carries a latng pair and a percent-encoded addr. The
 * assertions cover three outcomes: an address resolved by a lookup into a full street address, an
 * addr naming a city returned as it is, and a lookup that fails, showing a retry toast and leaving
 * the picker open.
 */
package com.dradano.wallet;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dradano.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23: the location picker of the merchant join screens: the map page hands back a point, the app names its address. */
@RunWith(RobolectricTestRunner.class)
public class Personal_LocationActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /** The map page's hand-back, as the WebView would load it. */
    private static Personal_LocationActivity pick(String latng, String addr) {
        Personal_LocationActivity picker = Robolectric.buildActivity(Personal_LocationActivity.class).setup().get();
        // Calls shouldOverrideUrlLoading directly with name, latng and addr as query parameters,
        // addr still percent-encoded.
        picker.lifeCircleWebViewClient.shouldOverrideUrlLoading(picker.mWebView,
                "http://addressbanck/back.html?name=x&latng=" + latng + "&addr=" + addr);
        return picker;
    }

    @Test
    public void aPointOnTheMapComesBackWithItsAddress() throws Exception {
        // Both the longer address from the lookup and the latng, unchanged, come back in the
        // result intent.
        Personal_LocationActivity picker = pick("22.541,113.951", "%E7%A7%91%E6%8A%80%E5%9B%AD");
        waitFor(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("深圳市南山区科技园1号", shadowOf(picker).getResultIntent().getStringExtra("laddress"));
        assertEquals("22.541,113.951", shadowOf(picker).getResultIntent().getStringExtra("latng"));
    }

    @Test
    public void aNamedCityNeedsNoLookupAndAnUnknownPlaceAsksToRetry() throws Exception {
        Personal_LocationActivity named = pick("30.0,120.0", "%E6%9D%AD%E5%B7%9E%E5%B8%82");
        // There is no wait here, so the result is already set when pick returns: a city name needs
        // no asynchronous lookup.
        assertEquals("杭州市", shadowOf(named).getResultIntent().getStringExtra("laddress"));

        Personal_LocationActivity unknown = pick("30.0,120.0", "%E8%A5%BF%E6%B9%96");
        waitFor(() -> "请稍后重试".equals(TestApp.toast()));
        assertEquals(false, unknown.isFinishing());
    }

    @Test
    public void aLookupThatGetsNoAnswerAsksToRetryAndClosesTheSpinner() throws Exception {
        // A latng of "x" is not a coordinate pair. The picker must still hide its loading dialog
        // and stay open for another try.
        Personal_LocationActivity picker = pick("x", "%E8%A5%BF%E6%B9%96");
        waitFor(() -> "请稍后重试".equals(TestApp.toast()));
        assertFalse(picker.loadingDialog.isShowing());
        assertFalse(picker.isFinishing());
    }
}
