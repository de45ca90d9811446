/*
 * Checks the personal QR screen and the promotion counts of one logged-in user. The QR screen is
 * opened with QrType PersonQrCode. Its platform label and its mUrl must both end with the user id.
 * Three users are then added to the backend store so the promotion screen has known counts to
 * show.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.standin.Req;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8: the personal QR code (referral link) and the promotion counts of the users one brought. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanBusineseQrcodeActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theUserGetsHisQrCodeAndSeesWhomHeBrought() throws Exception {
        Personal.grant();
        String userId = TestApp.login("13800000083", "abc123");
        SalesmanBusineseQrcodeActivity qr = Robolectric.buildActivity(SalesmanBusineseQrcodeActivity.class,
                new Intent().putExtra("QrType", "PersonQrCode")).setup().get();
        TextView platform = qr.findViewById(R.id.tV_PlatformNo);
        // The label is filled only after loading, so the test waits for any text first.
        waitFor(() -> platform.getText().length() > 0);
        assertTrue(platform.getText().toString().endsWith("示例号:" + userId));
        // The referral link carries the logged-in user's id as recuserid.
        assertEquals("http://register.example:8080/appbs/TTD-register/register.html?lrefereeid=100012&recuserid=" + userId, qr.mUrl);

        // 700001 and 700002 name this user as referrer, so 2 were brought. Their lLoginTime values
        // of 1 and 0 give 1 activated and 1 inactive. 700003 was referred by 700001, which gives 1
        // indirect.
        backend.store.list("users").add(Req.map("lUserId", "700001", "sAccount", "13800000084", "lRefUserId", userId, "lLoginTime", 1L));
        backend.store.list("users").add(Req.map("lUserId", "700002", "sAccount", "13800000085", "lRefUserId", userId, "lLoginTime", 0L));
        backend.store.list("users").add(Req.map("lUserId", "700003", "sAccount", "13800000086", "lRefUserId", "700001", "lLoginTime", 0L));
        NationalPromotionActivity promotion = Robolectric.buildActivity(NationalPromotionActivity.class).setup().get();
        TextView brought = promotion.findViewById(R.id.tV_PromotionNum);
        // The other three counts are read once the brought count shows 2.
        waitFor(() -> "2".equals(brought.getText().toString()));
        assertEquals("1", ((TextView) promotion.findViewById(R.id.tV_ActivatedNum)).getText().toString());
        assertEquals("1", ((TextView) promotion.findViewById(R.id.tV_InactiveNum)).getText().toString());
        assertEquals("1", ((TextView) promotion.findViewById(R.id.tV_IndirectPromotionNum)).getText().toString());
    }
}
