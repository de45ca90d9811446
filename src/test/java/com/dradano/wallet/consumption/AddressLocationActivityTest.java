/*
 * Opens the area picker with Beijing extras, feeds it a location fix that has a province but no
 * city, and taps the current location. The screen finishes and broadcasts the located area rather
 * than the one passed in.
 */
package com.dradano.wallet.consumption;

import static com.dradano.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.dradano.R;
import com.dradano.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The old pay screen's area picker: the located area or a chosen one goes back by broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AddressLocationActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void aLocatedProvinceWithoutACityIsTakenAsTheArea() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressLocationActivity.class)
                .putExtra("province", "北京").putExtra("city", "北京").putExtra("sType", true);
        AddressLocationActivity picker = Robolectric.buildActivity(AddressLocationActivity.class, intent).setup().get();
        // A fix with no city set, so that the province-only case is taken.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.13);
        fix.setLongitude(113.26);
        fix.setProvince("广东省");
        // Calls the screen's listener directly instead of waiting on the location SDK.
        picker.myListener.onLocationChanged(fix);

        click(picker, R.id.current_location);

        assertTrue(picker.isFinishing());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent area = sent.get(sent.size() - 1);
        assertEquals("com.dradano.select.area", area.getAction());
        // The trailing 省 is dropped from 广东省, and the missing city goes out as an empty string.
        assertEquals("广东", area.getStringExtra("province"));
        assertEquals("", area.getStringExtra("city"));
    }
}
