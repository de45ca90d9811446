/*
 * Checks what the order detail screen lets the user do in each order state. A shipped order's
 * receipt is confirmed with the pay password, and a wrong password is refused. An unpaid order is
 * cancelled and then deleted. For a paid order the seller is reminded and contacted. Orders are
 * added to the backend store by MallOrders.order and opened by detail, which the logistics tests
 * also use. Assertions read the same JSON objects the backend changes, so new states show without
 * a reload.
 */
package com.dradano.activity.ttdMall;

import static com.dradano.TestApp.click;
import static com.dradano.TestApp.text;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.PublicWebViewActivity;
import com.dradano.wallet.Wallets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J13: an order's detail and what the user does with it: confirm receipt, cancel, delete, remind, contact. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    /**
     * Every test here uses this phone. The rule field is created anew for each test.
     */
    static final String PHONE = "13800000311";

    @Rule
    public final TestApp app = new TestApp();

    /** The detail as the order lists open it. */
    static OrderDetailActivity detail(JSONObject order) throws Exception {
        // Passes the order id, the shop id and a fixed summary text matching MallOrders' goods of
        // 2 × 红富士苹果 5斤.
        Intent intent = new Intent().putExtra("sOrderNum", order.getString("id")).putExtra("iShopId", order.getIntValue("shop_id"))
                .putExtra("sDetail", "红富士苹果 5斤-2件");
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Waits until the store name has text, a sign that the order request has answered.
        waitFor(() -> !text(screen, R.id.tV_StoreName).isEmpty());
        return screen;
    }

    @Test
    public void theUserConfirmsReceiptOfAShippedOrderOpenedFromTheList() throws Exception {
        String me = Wallets.payer(PHONE);
        // State 2 is shipped. gift_coin 5 is checked afterwards as a dShopCoin balance of 5.
        JSONObject order = MallOrders.order(me, 2, "gift_coin", 5);
        // Opens the order list on tab 3, where this order is listed, and reaches the detail
        // through the row's status view.
        OrderManageActivity orders = OrderManageActivityTest.open(3);
        waitFor(() -> OrderManageActivityTest.data(OrderManageActivityTest.list(orders, 3)).size() == 1);
        TestApp.row(OrderManageActivityTest.list(orders, 3), 0).findViewById(R.id.tV_Status).performClick();
        OrderDetailActivity screen = TestApp.next(OrderDetailActivity.class);
        waitFor(() -> "待收货".equals(text(screen, R.id.tV_OrderStr)));
        assertEquals("林小满", text(screen, R.id.tV_Shiper));

        click(screen, R.id.btn_Right);
        // Confirming receipt asks for the pay password. 123456 passes, while the next test shows
        // 654321 is refused.
        Wallets.pay("123456");
        waitFor(() -> "待评价".equals(text(screen, R.id.tV_OrderStr)));
        assertEquals("确认收货成功", TestApp.toast());
        // The order object is the store's own record, so its state reads 4 without reloading.
        assertEquals(4, order.getIntValue("order_state"));
        assertEquals(5, Wallets.balance(PHONE, "dShopCoin"), 0.001);
    }

    @Test
    public void aWrongPayPasswordDoesNotConfirmReceipt() throws Exception {
        String me = Wallets.payer(PHONE);
        JSONObject order = MallOrders.order(me, 2);
        OrderDetailActivity screen = detail(order);
        click(screen, R.id.btn_Right);
        Wallets.pay("654321");
        waitFor(() -> "支付密码错误".equals(TestApp.toast()));
        assertEquals(2, order.getIntValue("order_state"));
        assertEquals("待收货", text(screen, R.id.tV_OrderStr));
    }

    @Test
    public void anUnpaidOrderIsCancelledThenDeleted() throws Exception {
        String me = Wallets.login(PHONE);
        // State 0 is unpaid. MallOrders took 2 from spec 11's stock, and after cancelling that
        // stock reads 100.
        JSONObject order = MallOrders.order(me, 0);
        OrderDetailActivity screen = detail(order);
        assertEquals("取消订单", text(screen, R.id.btn_Center));
        click(screen, R.id.btn_Center);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm).performClick();
        waitFor(screen::isFinishing);
        assertEquals("订单已取消", TestApp.toast());
        assertEquals(3, order.getIntValue("order_state"));
        assertEquals(100, Mall.spec("11").getIntValue("sp_count"));

        OrderDetailActivity cancelled = detail(order);
        assertEquals("订单已取消", text(cancelled, R.id.tV_OrderStr));
        // For a cancelled order the right button deletes, after the same confirm dialog.
        click(cancelled, R.id.btn_Right);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_Confirm).performClick();
        waitFor(cancelled::isFinishing);
        assertEquals("订单已删除", TestApp.toast());
        // Deleting removes the record from the backend store, so find returns null.
        assertNull(TestApp.backend.store.find("orders", "id", order.getString("id")));
    }

    @Test
    public void aPaidOrderCanOnlyBeRemindedAndTheSellerContacted() throws Exception {
        String me = Wallets.login(PHONE);
        JSONObject order = MallOrders.order(me, 1);
        OrderDetailActivity screen = detail(order);
        assertEquals("待发货", text(screen, R.id.tV_OrderStr));
        // For a paid order awaiting shipment the right button sends a reminder, shown by its
        // toast.
        click(screen, R.id.btn_Right);
        assertEquals("提醒发货成功", TestApp.toast());
        click(screen, R.id.lL_ContactSeller);
        // The contact button opens a web page whose loadUrl carries the user's id as clientId.
        assertTrue(TestApp.nextIntent(PublicWebViewActivity.class).getStringExtra("loadUrl").contains("clientId=" + me));
    }
}
