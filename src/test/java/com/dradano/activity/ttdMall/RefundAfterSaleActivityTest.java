/*
 * Robolectric tests of the after-sales list and a refund's detail. returned seeds an order
 * carrying refund fields, and detailFromList opens the list and taps its first row into
 * RefundOrderDetailActivity. Each test then acts on the detail and checks the refund code stored
 * on the order.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.text;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.standin.Req;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J16: the after-sales list (mine, 售后) and a refund's detail, where the user withdraws it or asks customer service. */
@RunWith(RobolectricTestRunner.class)
public class RefundAfterSaleActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    /**
     * refund is the order's refund code. On the detail, the refund_info reasonType 12 is shown as
     * 少件/漏发 and money 39.9 as ¥39.90.
     */
    static JSONObject returned(String me, int refund) {
        return MallOrders.order(me, 2, "refund", refund, "refund_shipment_name", "中通快递", "refund_shipment_code", "ZT2001",
                "refund_info", Req.map("money", 39.9, "coin", 0, "welfare", 0, "reasonType", "12", "remark", "少了一袋"));
    }

    /** Opens the after-sales list, then the detail of its first row. */
    static RefundOrderDetailActivity detailFromList() throws Exception {
        // The list must hold exactly one row, so only one refunding order may exist when this
        // runs.
        RefundAfterSaleActivity list = Robolectric.buildActivity(RefundAfterSaleActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcV_RefundAfterSale);
        waitFor(() -> OrderManageActivityTest.data(rows).size() == 1);
        // Tapping the row's tV_Status view opens the detail.
        TestApp.row(rows, 0).findViewById(R.id.tV_Status).performClick();
        RefundOrderDetailActivity detail = TestApp.next(RefundOrderDetailActivity.class);
        // The store name fills in once the detail has loaded, which the test takes as the point
        // where the other fields are ready.
        waitFor(() -> !text(detail, R.id.tV_StoreName).isEmpty());
        return detail;
    }

    @Test
    public void theUserWithdrawsAReturnFromItsDetail() throws Exception {
        String me = TestApp.login("13800000341", "abc123");
        // A plain order without refund fields does not appear in the list, which still holds only
        // one row.
        MallOrders.order(me, 2);
        JSONObject order = returned(me, 1);
        RefundOrderDetailActivity detail = detailFromList();
        // Refund code 1 shows 已申请退款 and offers withdrawing on the right button.
        assertEquals("已申请退款", text(detail, R.id.mBtn));
        assertEquals("退款原因：少件/漏发", text(detail, R.id.tV_RefundResult));
        assertEquals("快递单号：ZT2001", text(detail, R.id.tV_CourierCode));
        assertEquals("退款金额：¥39.90", text(detail, R.id.tV_Money));

        click(detail, R.id.btn_Right);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm).performClick();
        // Withdrawing is confirmed in a dialog, finishes the detail and sets refund back to 0.
        waitFor(detail::isFinishing);
        assertEquals("已取消退款申请", TestApp.toast());
        assertEquals(0, order.getIntValue("refund"));
    }

    @Test
    public void aRefusedRefundGoesToCustomerServiceAndAnEmptyListSaysSo() throws Exception {
        String me = TestApp.login("13800000342", "abc123");
        // Built before any order exists, so the list is empty and lL_NoRefundAfterSale shows.
        RefundAfterSaleActivity empty = Robolectric.buildActivity(RefundAfterSaleActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.lL_NoRefundAfterSale).getVisibility() == View.VISIBLE);

        JSONObject order = returned(me, 3);
        RefundOrderDetailActivity detail = detailFromList();
        // Refund code 3 offers 联系客服 on the left button. Confirming hands the refund to customer
        // service and sets refund to 5.
        assertEquals("联系客服", text(detail, R.id.btn_Left));
        click(detail, R.id.btn_Left);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm).performClick();
        waitFor(detail::isFinishing);
        assertEquals("已提交客服处理", TestApp.toast());
        assertEquals(5, order.getIntValue("refund"));
    }
}
