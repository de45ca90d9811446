/*
 * Adds and deletes shipping addresses through the list and edit screens. It checks the list order
 * and the backend's addresses list. Before each test a user logs in and the list opens, and setup
 * waits for the empty view, so each test starts with no addresses. add fills the edit form, takes
 * the region from a broadcast instead of the picker, sets the default switch and saves. It then
 * resumes the list and waits for one more row. row joins a row's name text and address text with a
 * space.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.type;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdMall.MallSelectProvicesActivity;
import com.dradano.widget.UISwitchButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J9: shipping addresses, kept per user on the server; the default comes first. */
@RunWith(RobolectricTestRunner.class)
public class ShipAddressActivityTest {
    @Rule
    public final TestApp app = new TestApp();
    /**
     * The list is kept as a controller so tests can call resume and pause to make it reload.
     */
    private ActivityController<ShipAddressActivity> list;
    private RecyclerView rows;

    @Before
    public void open() throws Exception {
        TestApp.login("13800000072", "abc123");
        list = Robolectric.buildActivity(ShipAddressActivity.class).setup();
        rows = list.get().findViewById(R.id.rcV_ShipAddress);
        // The empty view showing means the first load finished with no addresses.
        waitFor(() -> list.get().findViewById(R.id.lL_NoShipAddress).getVisibility() == View.VISIBLE);
    }

    private void add(String name, String district, boolean asDefault) throws Exception {
        TestApp.tap(list.get(), "添加新地址");
        AddEditAddressActivity edit = TestApp.next(AddEditAddressActivity.class);
        type(edit, R.id.eT_Shiper, name);
        type(edit, R.id.eT_ShiperPhone, "13800000072");
        type(edit, R.id.eT_DetailAdr, "科技园1号");
        click(edit, R.id.rL_CurrentLocation);
        // The location row starts the mall region picker. Only its start is checked, and
        // getNextStartedActivity takes it off the queue.
        assertEquals(MallSelectProvicesActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // This broadcast fills in the region without going through the picker: province, city and
        // district, with an empty street.
        edit.sendBroadcast(new Intent("MallSelectShipAddress.Action").putExtra("FinishPreviousPage", true)
                .putExtra("mProvince", "广东省").putExtra("mCity", "深圳市")
                .putExtra("mDistrict", district).putExtra("mStreet", ""));
        // idle lets the receiver handle the region before the switch is set.
        TestApp.idle();
        ((UISwitchButton) edit.findViewById(R.id.mUISwitchButton)).setChecked(asDefault);
        click(edit, R.id.mBtn);
        waitFor(edit::isFinishing);
        assertEquals("添加成功", TestApp.toast());
        list.resume();
        // count is the number of rows before the reload plus one, so the wait ends when the new
        // address appears.
        int count = rows.getAdapter().getItemCount() + 1;
        waitFor(() -> rows.getAdapter().getItemCount() == count);
    }

    private String row(int i) {
        View row = TestApp.row(rows, i);
        return ((TextView) row.findViewById(R.id.tV_Shiper)).getText() + " " + ((TextView) row.findViewById(R.id.tV_ShipAdr)).getText();
    }

    @Test
    public void theUserAddsAnAddressAndSeesItInTheList() throws Exception {
        add("林小满", "南山区", false);
        // Expected text: the name, a space, then the province, city, district and detail run
        // together.
        assertEquals("林小满 广东省深圳市南山区科技园1号", row(0));
        assertEquals(1, backend.store.list("addresses").size());
        // The only address is stored as the default, even though it was added with the switch off.
        assertEquals(true, backend.store.list("addresses").getJSONObject(0).getBooleanValue("bDefault"));
    }

    @Test
    public void aNewDefaultComesFirstAndDeletingItMakesTheOtherTheDefault() throws Exception {
        add("林小满", "南山区", false);
        add("王大力", "福田区", true);
        // The later address, added as default, is listed first.
        assertEquals("王大力 广东省深圳市福田区科技园1号", row(0));

        // Row 0, the default address, is deleted and the dialog is confirmed.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.lL_DeleteAdr).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnCallPhone).performClick();
        waitFor(() -> "删除成功".equals(TestApp.toast()));
        // pause then resume makes the list reload after the delete.
        list.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("林小满 广东省深圳市南山区科技园1号", row(0));
        // The remaining address becomes the default.
        assertEquals(true, backend.store.list("addresses").getJSONObject(0).getBooleanValue("bDefault"));
    }
}
