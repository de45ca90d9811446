/*
 * Checks the logistics track for an ordinary shipped order and for a JD order split into parcels,
 * both opened from the order detail's centre button. Orders are built by MallOrders.order with
 * extra fields and opened through OrderDetailActivityTest.detail. The traces helper reads the
 * trace list's adapter data, so the waits poll until the track request has answered.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.model.JdTracesModel;
import com.dradano.model.TracesModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J14: the shipment of an order, from the express company (KDNiao) or, for a JD order, from JD. */
@RunWith(RobolectricTestRunner.class)
public class LookProdLogisticsTrackActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * Reads the adapter's backing list through OrderManageActivityTest.data, so it yields
     * TracesModel or JdTracesModel objects rather than views.
     */
    static List<?> traces(android.app.Activity screen) {
        return OrderManageActivityTest.data((RecyclerView) screen.findViewById(R.id.rcV_LogisticsTrace));
    }

    @Test
    public void theUserTracksAShippedOrderFromItsDetail() throws Exception {
        String me = TestApp.login("13800000321", "abc123");
        // Marks the order as shipped one hour, 3,600,000 ms, before now.
        long shipped = System.currentTimeMillis() - 3600000;
        OrderDetailActivity detail = OrderDetailActivityTest.detail(MallOrders.order(me, 2, "shipment_name", "顺丰速运",
                "shipment_code", "SF1001", "deliverTime", shipped));
        click(detail, R.id.btn_Center);
        LookProdLogisticsTrackActivity track = TestApp.next(LookProdLogisticsTrackActivity.class);
        waitFor(() -> traces(track).size() == 1);
        assertEquals("顺丰速运", ((TextView) track.findViewById(R.id.tV_LogisticName)).getText().toString());
        assertEquals("运单号:SF1001", ((TextView) track.findViewById(R.id.tV_LogisticCode)).getText().toString());
        assertEquals("优选小店 已发货，顺丰速运已揽收", ((TracesModel) traces(track).get(0)).getAcceptStation());
    }

    @Test
    public void aJdOrderInSeveralParcelsIsTrackedParcelByParcelNewestFirst() throws Exception {
        String me = TestApp.login("13800000322", "abc123");
        long now = System.currentTimeMillis();
        // State 4 with third_type 1 and three JD ids in one comma-separated string. deliverTime is
        // two hours (7,200,000 ms) ago and endTime is now.
        OrderDetailActivity detail = OrderDetailActivityTest.detail(MallOrders.order(me, 4, "third_type", 1,
                "third_id", "JD500,JD501,JD502", "deliverTime", now - 7200000, "endTime", now));
        click(detail, R.id.btn_Center);
        ListView parcels = ShadowDialog.getLatestDialog().findViewById(R.id.logisticsLv);
        // Three JD ids are given, but the parcel dialog lists two entries. Clicking position 1
        // opens the track for JD502.
        assertEquals(2, parcels.getCount());
        parcels.performItemClick(null, 1, 1);
        LookJdProdTrackActivity track = TestApp.next(LookJdProdTrackActivity.class);
        assertEquals("运单号:JD502", ((TextView) track.findViewById(R.id.tV_LogisticCode)).getText().toString());
        waitFor(() -> traces(track).size() == 2);
        // That parcel has two traces, and the signed-for entry comes first.
        assertEquals("已签收，签收人：林小满", ((JdTracesModel) traces(track).get(0)).getContent());
    }
}
