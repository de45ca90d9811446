/*
 * Drives Personal_SupplierActivity the way the shop form is tested. Three licence photos are
 * picked, and the test checks that they are stored by the backend before the grid shows them. The
 * grid's adapter count starts at 1 with no photos and must reach 4 after three, so it holds one
 * entry beyond the photos. A location fix and a map result are then fed in, through the private
 * listener and coordinate fields read by reflection.
 */
package com.dradano.wallet;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dradano.R;
import com.dradano.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The supplier application (我要成为供应商): its photos go to OSS and show in their grids. */
@RunWith(RobolectricTestRunner.class)
public class Personal_SupplierActivityTest {
    @Rule
    public final TestApp app = new TestApp();
    private Personal_SupplierActivity screen;

    @Test
    public void licencePhotosUploadedTogetherJoinTheGridOnTheMainThread() throws Exception {
        screen = Robolectric.buildActivity(Personal_SupplierActivity.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridView_photos);
        // Baseline count, so the loop below waits for exactly three more stored files.
        int stored = backend.store.files.size();
        TestApp.pickPhotos(screen, R.id.gridView_photos, 3);
        // The uploads end on their own threads; the main thread runs nothing meanwhile.
        for (long end = System.currentTimeMillis() + 10000; backend.store.files.size() < stored + 3 && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        // After the uploads have stored their files, the count must still be 1 while the main
        // looper has not run; the photos are added only when it runs.
        Thread.sleep(500);
        assertEquals(1, grid.getAdapter().getCount());
        waitFor(() -> grid.getAdapter().getCount() == 4);
    }

    @Test
    public void aFixWhoseAddressEndsWithItsCityKeepsItsCoordinatesGivesTheAreaAndLeavesTheStreetToType() throws Exception {
        screen = Robolectric.buildActivity(Personal_SupplierActivity.class).setup().get();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.54);
        fix.setLongitude(114.05);
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        fix.setAddress("广东省深圳市");
        // A fix whose address is only province plus city: the coordinates are kept, the address
        // fills tv_showaddress and the street field stays blank.
        ReflectionHelpers.<AMapLocationListener>getField(screen, "myListener").onLocationChanged(fix);
        assertEquals(22.54, ReflectionHelpers.<Double>getField(screen, "getlatituded"), 0);
        assertEquals(114.05, ReflectionHelpers.<Double>getField(screen, "getlongituded"), 0);
        assertEquals("广东省深圳市", TestApp.text(screen, R.id.tv_showaddress));
        assertEquals("", TestApp.text(screen, R.id.et_shopaddress));

        click(screen, R.id.rl_shopaddress);
        Intent map = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The map result is returned by hand against the started intent; the city alone replaces
        // the shown area.
        shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("laddress", "杭州市").putExtra("latng", "30.0,120.0"));
        assertEquals("杭州市", TestApp.text(screen, R.id.tv_showaddress));
        assertEquals("", TestApp.text(screen, R.id.et_shopaddress));
    }
}
