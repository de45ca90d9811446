/*
 * Checks an agent taking and giving back merchant applications. Before each test the user is made
 * an agent and two waiting applications are stored, one in 深圳南山区 and one in 北京朝阳区. Then the list
 * is opened and fed a location fix in 南山区. Only the local application is listed. Taking it sets
 * `sWaithandle` to 1 and records the agent's phone, and giving it back resets it to 0. The tests
 * hold the stored objects, so they see the backend's updates.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.standin.Req;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J22: an agent takes the merchant applications of the area he is in, and can give them back. */
@RunWith(RobolectricTestRunner.class)
public class MerchantListActivityTest {
    static final String PHONE = "13800000081";
    @Rule
    public final TestApp app = new TestApp();
    /**
     * Replaced by `openList` whenever the list is reopened.
     */
    private MerchantListActivity list;
    private RecyclerView rows;
    /**
     * References to the stored applications, so the backend's changes show here.
     */
    private JSONObject here, elsewhere;

    @Before
    public void open() throws Exception {
        Personal.grant();
        TestApp.login(PHONE, "abc123");
        // Only a user flagged as an agent works this list.
        backend.store.find("users", "sAccount", PHONE).put("bIsPerAgent", true);
        here = application("1", "深圳南山区", "小满水果");
        elsewhere = application("2", "北京朝阳区", "京城小馆");
        openList();
    }

    /**
     * Opens the list, delivers the fix and waits until the one application of the fix's area is
     * listed.
     */
    private void openList() throws Exception {
        list = Robolectric.buildActivity(MerchantListActivity.class, new Intent().putExtra("type", 0)).setup().get();
        rows = list.findViewById(R.id.listView);
        fix();
        waitFor(() -> count() == 1);
    }

    private static JSONObject application(String key, String city, String shop) {
        // Waiting applications (`sWaithandle` 0); key "1" gives user id "91" and shop phone
        // "13900000001".
        JSONObject join = Req.map("sPrimaryKey", key, "lUserId", "9" + key, "sWaithandle", 0, "sCity", city, "sShopName", shop,
                "lUserName", "申请人" + key, "sShopPhone", "1390000000" + key);
        backend.store.list("joins").add(join);
        return join;
    }

    /** The device's location fix, in 深圳南山区. */
    private void fix() {
        // The city and district set here match the first application's "深圳南山区".
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setCity("深圳市");
        fix.setDistrict("南山区");
        // Feeds the fix straight to the screen's location listener.
        list.aMapLocationListener.onLocationChanged(fix);
    }

    private int count() {
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }

    private View row() {
        return TestApp.row(rows, 0);
    }

    @Test
    public void theAgentTakesAnApplicationOfHisArea() throws Exception {
        assertEquals(View.VISIBLE, row().findViewById(R.id.sure).getVisibility());
        // Takes the application; a fix is delivered again before waiting for the store to change.
        row().findViewById(R.id.sure).performClick();
        fix();
        waitFor(() -> here.getIntValue("sWaithandle") == 1);
        assertEquals(PHONE, here.getString("IperagentPhone"));
        // Still one row, now offering the cancel button.
        waitFor(() -> count() == 1 && row().findViewById(R.id.cancel).getVisibility() == View.VISIBLE);
        assertEquals(0, elsewhere.getIntValue("sWaithandle"));
    }

    @Test
    public void anApplicationTakenByAnotherAgentCannotBeTakenAgainButHisOwnCanBeGivenBack() throws Exception {
        // The application is made as if another agent already took it, so taking it is refused
        // with "该申请已被处理" and the other agent's phone is kept.
        here.put("sWaithandle", 1);
        here.put("IperagentPhone", "13800000099");
        row().findViewById(R.id.sure).performClick();
        fix();
        waitFor(() -> "该申请已被处理".equals(TestApp.topToast()));
        assertEquals("13800000099", here.getString("IperagentPhone"));

        // Makes the taken application this agent's own and reopens the list, which then offers
        // cancel; cancelling sets it back to waiting.
        here.put("IperagentPhone", PHONE);
        openList();
        assertEquals(View.VISIBLE, row().findViewById(R.id.cancel).getVisibility());
        row().findViewById(R.id.cancel).performClick();
        waitFor(() -> here.getIntValue("sWaithandle") == 0);
    }
}
