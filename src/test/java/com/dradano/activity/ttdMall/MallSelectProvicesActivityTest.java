/*
 * Walks the region picker, started from the address form's location row, through province, city,
 * district and street. It checks that the form shows the joined region and that the pickers have
 * finished. pick finds a row by its first text and clicks it, then idles so the next screen has
 * started before TestApp.next takes it. The second test picks a district without streets, and the
 * region written to the form stops at the district.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.AddEditAddressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J24: picking a region for an address, province to street, from the list the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class MallSelectProvicesActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /** Taps the row that shows the name. */
    static void pick(Activity screen, String name) {
        // Each picker screen uses the same list id, so one helper serves all four levels.
        RecyclerView rows = screen.findViewById(R.id.rcV_MallSelectAdr);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Matches the row's first text followed by the "|" separator that Mall.texts adds. A
            // name that is only a prefix of a row's first text therefore does not match.
            if (Mall.texts(TestApp.row(rows, i)).startsWith(name + "|")) {
                TestApp.row(rows, i).findViewById(R.id.lL_ClickItem).performClick();
                // Runs the queued work so the next level has been started and its data requested
                // before the caller asks for it.
                TestApp.idle();
                return;
            }
        }
        // When no row shows the name, the test fails with that name in the message.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void theUserPicksAStreetAndTheAddressFormShowsTheRegion() throws Exception {
        TestApp.login("13800000401", "abc123");
        AddEditAddressActivity form = Robolectric.buildActivity(AddEditAddressActivity.class).setup().get();
        click(form, R.id.rL_CurrentLocation);
        MallSelectProvicesActivity provinces = TestApp.next(MallSelectProvicesActivity.class);
        // Waits for the province list to load; the backend serves two provinces.
        waitFor(() -> ((RecyclerView) provinces.findViewById(R.id.rcV_MallSelectAdr)).getAdapter().getItemCount() == 2);
        pick(provinces, "广东省");
        MallSelectCityActivity cities = TestApp.next(MallSelectCityActivity.class);
        pick(cities, "深圳市");
        MallSelectDistrictActivity districts = TestApp.next(MallSelectDistrictActivity.class);
        pick(districts, "南山区");
        MallSelectCountyActivity streets = TestApp.next(MallSelectCountyActivity.class);
        // Choosing the street writes 广东省深圳市南山区粤海街道 back into the form.
        pick(streets, "粤海街道");

        assertEquals("广东省深圳市南山区粤海街道", ((TextView) form.findViewById(R.id.tV_CurrentLocation)).getText().toString());
        // Every picker in the chain finishes once the street is chosen, not only the last one.
        assertTrue(provinces.isFinishing() && cities.isFinishing() && districts.isFinishing() && streets.isFinishing());
    }

    @Test
    public void aDistrictWithoutStreetsEndsThePick() throws Exception {
        TestApp.login("13800000402", "abc123");
        AddEditAddressActivity form = Robolectric.buildActivity(AddEditAddressActivity.class).setup().get();
        click(form, R.id.rL_CurrentLocation);
        MallSelectProvicesActivity provinces = TestApp.next(MallSelectProvicesActivity.class);
        waitFor(() -> ((RecyclerView) provinces.findViewById(R.id.rcV_MallSelectAdr)).getAdapter().getItemCount() == 2);
        pick(provinces, "广东省");
        pick(TestApp.next(MallSelectCityActivity.class), "深圳市");
        // 福田区 has no streets, so the pick ends at the district and the form shows three levels.
        pick(TestApp.next(MallSelectDistrictActivity.class), "福田区");
        assertEquals("广东省深圳市福田区", ((TextView) form.findViewById(R.id.tV_CurrentLocation)).getText().toString());
        // The first picker has finished here as well.
        assertTrue(provinces.isFinishing());
    }
}
