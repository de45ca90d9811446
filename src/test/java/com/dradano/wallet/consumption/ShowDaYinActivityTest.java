/*
 * Opens the printable QR screen twice: id 10 with an empty shop name fills erweima_iv with the
 * download code, and id 120 with a shop name and phone fills erweima_iv2 with the payment code. A
 * drawable on the view shows that the code was drawn.
 */
package com.dradano.wallet.consumption;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;

import com.dradano.R;
import com.dradano.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The printable QR screen: the download (referral) code, or the shop's payment code. */
@RunWith(RobolectricTestRunner.class)
public class ShowDaYinActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void anIdEndingInZeroGetsItsCodes() throws Exception {
        Intent download = new Intent(RuntimeEnvironment.getApplication(), ShowDaYinActivity.class)
                .putExtra("sQrCodeID", "10").putExtra("sShopName", "");
        ShowDaYinActivity screen = Robolectric.buildActivity(ShowDaYinActivity.class, download).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.erweima_iv)).getDrawable());

        Intent payment = new Intent(RuntimeEnvironment.getApplication(), ShowDaYinActivity.class)
                .putExtra("sQrCodeID", "120").putExtra("sShopName", "小店").putExtra("sShopPhone", "13800000001");
        screen = Robolectric.buildActivity(ShowDaYinActivity.class, payment).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.erweima_iv2)).getDrawable());
    }
}
